package com.vivo.sdkplugin.step;

/**
 * One check of the paid-app authentication flow; it calls {@link StepContext#proceed()} when it passes.
 */
public interface PluginStep {
    void execute(StepContext stepContext);
}
