// Stand-in for app.sdk.core.client.start.SdkClient (outside code: a device-security SDK that the ad
// library starts and asks for tokens). It starts once init has been given a context and an app id;
// it has no token service, so query and convert refuse.
package app.sdk.core.client.start;

import android.content.Context;

public final class SdkClient {
    private static final SdkClient INSTANCE = new SdkClient();

    private static Context context;
    private static String appId;

    public interface StartCallback {
        void onStartFailed(Exception e);

        void onStartSuccess();
    }

    public static SdkClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context ctx, String id) {
        context = ctx;
        appId = id;
    }

    public static void start(StartCallback callback) {
        if (context == null || appId == null) {
            callback.onStartFailed(new IllegalStateException("init was not called"));
        } else {
            callback.onStartSuccess();
        }
    }

    public String query(String key) {
        throw new UnsupportedOperationException("no token service in this build");
    }

    public String convert(String url) {
        throw new UnsupportedOperationException("no token service in this build");
    }
}
