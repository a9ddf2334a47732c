// Stand-in for the vendor ad SDK's version info protect.sdk.bridge.vendor.status.info.SdkVersionInfo
// (outside code, not in the tree). No vendor SDK is present here, so it has no version.
package protect.sdk.bridge.vendor.status.info;

public final class SdkVersionInfo {

    public static String getSdkVersion() {
        return null;
    }
}
