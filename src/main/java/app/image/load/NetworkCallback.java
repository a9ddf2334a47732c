/*
 * OkHttp Callback that keeps the loader, URL and Context belonging to one request, so the outcome
 * can be routed back when the call completes.
 */
package app.image.load;

import android.content.Context;
import android.support.util.i6vv;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class NetworkCallback implements Callback {
    public final ImageLoader loader;
    public final String url;
    public final Context context;

    static {
        i6vv.classes2Init0(192);
    }

    public NetworkCallback(ImageLoader loader, String url, Context context) {
        this.loader = loader;
        this.url = url;
        this.context = context;
    }

    /**
     * OkHttp invokes exactly one of onFailure or onResponse for each enqueued call, on its own
     * worker thread rather than the Android main thread.
     */
    @Override
    public native void onFailure(Call call, IOException e);

    @Override
    public native void onResponse(Call call, Response response);
}
