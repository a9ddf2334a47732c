/*
 * Both accessors pass fixed numeric selectors to gdtadv and return its result, with the label cast
 * to String.
 */
package ads.support;

import yaq.gdtadv;

public class NativeInfo {
    public static int getCode() {
        return gdtadv.getIresult(378, 1);
    }

    public static final String getLabel() {
        return (String) gdtadv.getobjresult(374, 1);
    }
}
