package com.vivo.unionsdk.open;

/**
 * The older init listener a game may still hand over in {@link VivoConfigInfo}.
 */
public interface InitCallback {
}
