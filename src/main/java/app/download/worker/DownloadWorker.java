/*
 * WorkManager worker that runs one download over OkHttp, with its settings taken from the worker's
 * input Data. beginDownload reads those settings, creates an OkHttp Callback, and passes both to
 * downloadFile. It then returns the callback as the value CallbackToFutureAdapter expects from a
 * resolver. The Call, OkHttpClient, RandomAccessFile, byte count and attempt counter are instance
 * state shared by the worker's native methods.
 */
package app.download.worker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.util.i6vv;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.IOException;
import java.io.RandomAccessFile;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class DownloadWorker extends ListenableWorker {

    public Call httpCall;
    public OkHttpClient httpClient;
    public RandomAccessFile outputFile;

    public long downloadedBytes;
    public int attempt;

    static {
        i6vv.classes2Init0(421);
    }

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        // super must run first, because getInputData in beginDownload depends on the
        // WorkerParameters stored there.
        super(context, params);
        ByteDecoderAlt.decode(new byte[]{}, 50);
    }

    @NonNull
    @Override
    public native ListenableFuture<Result> startWork();

    @SuppressLint("RestrictedApi")
    @Override
    public native void onStopped();

    /**
     * This has the shape of CallbackToFutureAdapter.Resolver.attachCompleter. The adapter uses the
     * returned object only as a debug tag for the future.
     */
    private Object beginDownload(CallbackToFutureAdapter.Completer<Result> completer) {
        // A new anonymous Callback is made on each call. The same instance is handed to
        // downloadFile and returned.
        Callback responseCallback = new Callback() {

            static {
                i6vv.classes2Init0(162);
            }

            @Override
            public native void onFailure(Call call, IOException e);

            @Override
            public native void onResponse(Call call, Response response);
        };

        Data taskData = getInputData();
        String taskUrl = taskData.getString(StringDecryptor.decrypt2(new byte[]{}, 91));
        String taskFileName = taskData.getString(ByteDecoderAlt.decode(new byte[]{}, 201));
        // Absent keys fall back to defaults: overwrite false, 1 thread, 1 retry, task ID -1 and
        // resume true. The string values come back null when missing, as Data.getString returns.
        boolean isOverwrite = taskData.getBoolean(ByteDecoderAlt.decode(new byte[]{}, 105), false);
        int taskThreadCount = taskData.getInt(StringDecryptor.decrypt2(new byte[]{}, 52), 1);
        int maxRetries = taskData.getInt(ByteDecoderAlt.decode(new byte[]{}, 50), 1);
        long taskId = taskData.getLong(ByteDecoderAlt.decode(new byte[]{}, 156), -1);
        boolean isResumable = taskData.getBoolean(StringDecryptor.decrypt2(new byte[]{}, 253), true);
        String userAgent = taskData.getString(ByteDecoderAlt.decode(new byte[]{}, 230));
        String referer = taskData.getString(StringDecryptor.decrypt2(new byte[]{}, 2));

        // The argument order differs from the read order above: task ID, userAgent and referer
        // come before the two flags, so reordering needs care.
        downloadFile(taskUrl, taskFileName, taskId, userAgent, referer, isOverwrite, isResumable, taskThreadCount, maxRetries, responseCallback);

        return responseCallback;
    }

    public final native void writeResponse(boolean overwrite, String url, String fileName, int threadCount, int maxRetries, String referer);

    public native void downloadFile(String taskUrl, String fileName, long taskId, String userAgent, String referer, boolean overwrite, boolean isResumable, int taskThreadCount, int maxRetries, Callback callback);

    public final native void prepareFile(String url, String fileName, boolean append, boolean supportResume);

    /**
     * 报告下载进度
     */
    public native void reportProgress(DownloadRecord downloadRecord);

    /**
     * 报告执行结果
     */
    public final native void notifyResult(int type, String message, boolean started);
}
