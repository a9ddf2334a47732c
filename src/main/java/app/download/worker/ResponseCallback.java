package app.download.worker;

import android.support.util.i6vv;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp Callback that bundles, in final fields set once by the constructor, what one response
 * needs. This covers the owning DownloadWorker, a start position, a further Callback, the target
 * File and the download options. Its option parameters match DownloadWorker.writeResponse
 * (overwrite, url, fileName, threadCount, maxRetries, referer), plus the resume flag.
 */
public class ResponseCallback implements Callback {

    public final DownloadWorker worker;
    public final long position;
    public final Callback callback;
    public final boolean overwrite;
    public final String url;
    public final String fileName;
    public final int threadCount;
    public final String referer;
    public final File file;
    public final int maxRetries;
    public final boolean resumable;

    static {
        i6vv.classes2Init0(1015);
    }

    /**
     * maxRetries comes before referer and the File here, unlike the field order. Several arguments
     * share types (three Strings, two ints, two booleans), so swapped arguments would still
     * compile.
     */
    public ResponseCallback(DownloadWorker worker, long position, Callback callback, boolean overwrite, String url, String fileName, int threadCount, int maxRetries, String referer, File file, boolean resumable) {
        this.worker = worker;
        this.position = position;
        this.callback = callback;
        this.overwrite = overwrite;
        this.url = url;
        this.fileName = fileName;
        this.threadCount = threadCount;
        this.maxRetries = maxRetries;
        this.referer = referer;
        this.file = file;
        this.resumable = resumable;
    }

    @Override
    public native void onFailure(Call call, IOException e);

    @Override
    public native void onResponse(Call call, Response response);
}
