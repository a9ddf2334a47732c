// Stand-in for the packer runtime android.support.util.i6vv (outside code). The real one binds
// the bodies of the app layer's `native` methods from a native library the tree does not hold.
// This binds nothing: classes initialise, and a call of a native method throws UnsatisfiedLinkError.
package android.support.util;

public final class i6vv {
    public static void classes2Init0(int index) {
    }
}
