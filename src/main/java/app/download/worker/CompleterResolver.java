/*
 * Adapts a DownloadWorker to CallbackToFutureAdapter, so that the worker's Result can be completed
 * through the Completer the adapter passes to attachCompleter when the future is built.
 */
package app.download.worker;

import android.support.util.i6vv;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

public final class CompleterResolver implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {

    public final DownloadWorker worker;

    static {
        i6vv.classes2Init0(619);
    }

    public CompleterResolver(DownloadWorker worker) {
        this.worker = worker;
    }

    @Override
    public final native Object attachCompleter(@NonNull CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer);
}
