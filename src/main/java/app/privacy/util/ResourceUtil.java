/*
 * Resolves resource ids by name in the app's own package; each public getter passes one fixed
 * resource type to a shared lookup.
 */
package app.privacy.util;

import android.content.Context;

/**
 * Finds the app's resources by name.
 */
public class ResourceUtil {

    private static int find(Context context, String name, String type) {
        // getIdentifier returns 0 when nothing of that name and type exists, and 0 is not a valid
        // resource id.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return find(context, name, "id");
    }

    public static int getStringId(Context context, String name) {
        return find(context, name, "string");
    }

    public static int getColorId(Context context, String name) {
        return find(context, name, "color");
    }

    public static int getStyleId(Context context, String name) {
        return find(context, name, "style");
    }

    public static int getLayoutId(Context context, String name) {
        return find(context, name, "layout");
    }
}
