// Stand-in for the device-id SDK's IdSupplier (outside code): what the SDK hands back.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
