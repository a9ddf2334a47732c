// Stand-in for the native dispatch runtime yaq.gdtadv (outside code). The real one runs the ad
// SDK's functions by number in a native library the tree does not hold; here the entry points stay
// native and unbound, so a call throws UnsatisfiedLinkError.
package yaq;

public final class gdtadv {

    public static native boolean getZresult(int funcId, int version, Object... args);

    public static native int getIresult(int funcId, int version, Object... args);

    public static native Object getobjresult(int funcId, int version, Object... args);
}
