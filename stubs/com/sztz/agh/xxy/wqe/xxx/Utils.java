// Stand-in for the outside helper com.sztz.agh.xxy.wqe.xxx.Utils (not in the tree, not served).
// Its check flags nothing here, so the app takes its network as usable.
package com.sztz.agh.xxy.wqe.xxx;

public final class Utils {

    public static boolean isFlagged() {
        return false;
    }
}
