package app.privacy.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

    /**
     * The version code of the running app, 0 when the package manager does not know it.
     */
    public static long getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
