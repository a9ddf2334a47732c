/*
 * Follows one advertised app's APK through an external download manager, shows its state on every
 * registered install button, hands the finished file to the system installer and reports each
 * stage with one shared session hash. onStatusChanged is the main entry: depending on the cached
 * status it resumes, pauses or starts the download, and three atomic flags, cleared again in
 * updateStatusView, keep it from acting twice. A finished file goes through checkAndStart; if it
 * fails verification, a delayed task re-enqueues the download up to four times. Once the installer
 * is launched, a 3-second check and a 10-minute timeout run, and the timeout ends in finishInstall
 * or resetDownload depending on whether the package is installed.
 */
package com.vivo.mobilead.download;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.ad.file.FileUriHelper;
import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache.disk.DiskCacheManager;
import com.vivo.mobilead.manager.ActivityStateManager;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.unified.base.view.InstallButton;
import com.vivo.mobilead.util.AdJumpHelper2;
import com.vivo.mobilead.util.AdReportUtils;
import com.vivo.mobilead.util.StringHasher;
import com.vivo.mobilead.util.thread.AdThreadManager;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadController {
    private AdItem adModel;
    private String appName;
    private String appPackage;
    /**
     * Set by onStatusChanged once it pauses a running download, and cleared by updateStatusView,
     * so repeated events pause only once per status update.
     */
    private final AtomicBoolean downloadHandled;
    private String downloadUrl;
    private long downloadId;
    private int eventArg;
    /**
     * Each of the three volatile report flags makes its report fire at most once for the life of
     * this controller.
     */
    private volatile boolean failReported;
    private int eventType;
    /**
     * Keeps the "install finished" report to once per start cycle; startDownload clears it before
     * a fresh enqueue.
     */
    private boolean finishNotified;
    private volatile boolean finishReported;
    /**
     * Fires 3000 ms after the installer is launched; holds this controller only weakly.
     */
    private final Runnable installCheck;
    private final CopyOnWriteArrayList<InstallButton> installViews;
    /**
     * Fires 600000 ms (10 minutes) after the installer is launched and settles the outcome through
     * removeTask.
     */
    private final Runnable timeoutCheck;
    private String sessionId;
    /**
     * Run 15000 ms after a failed verification; the shared retryCount decides whether it
     * re-enqueues or gives up.
     */
    private SafeRunnable timeoutTask;
    /**
     * Counts runs of timeoutTask; cancelDownload sets it back to 0.
     */
    private final AtomicInteger retryCount;
    /**
     * True from the moment the installer is launched until onResume, cancelInstallCheck or the
     * install check clears it; only the clearing path that sees it true sends its report.
     */
    private boolean installPending;
    private final AtomicBoolean pauseHandled;
    private String iconUrl;
    /**
     * 0 means nothing launched, 1 means the installer was launched, 2 means the install finished;
     * getDisplayState maps these to display codes 4, 6 and 7.
     */
    private int installType;
    /**
     * Stops onResume from launching the installer again for a file that is already cached or
     * already handed to the installer.
     */
    private boolean installed;
    private final AtomicBoolean startHandled;
    /**
     * Either 1 for idle or a code tested with the Downloads.Impl predicates, for example 192 or
     * 200.
     */
    private int status;
    private volatile boolean startReported;

    public DownloadController(AdItem adItem) {
        this.installViews = new CopyOnWriteArrayList<InstallButton>();
        this.retryCount = new AtomicInteger(0);
        this.status = 1;
        this.pauseHandled = new AtomicBoolean(false);
        this.downloadHandled = new AtomicBoolean(false);
        this.startHandled = new AtomicBoolean(false);
        this.installType = 0;
        this.eventType = 9;
        this.eventArg = 1;
        this.startReported = false;
        this.finishReported = false;
        this.failReported = false;
        this.installed = false;
        this.installPending = false;
        this.finishNotified = false;
        this.timeoutTask = new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Retry the enqueue a few times before giving up on the download
                if (DownloadController.this.retryCount.incrementAndGet() <= 4) {
                    scheduleEnqueue();
                    return;
                }
                AdThreadManager.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safelyRun() {
                        for (InstallButton view : installViews) {
                            view.setInstallText(StringDecryptor.decrypt2(new byte[0], 214));
                        }
                        showToastMessage(DownloadController.this.appPackage);
                    }
                });
                // Giving up returns the controller to idle, cancels the download and notification,
                // detaches all buttons and unregisters the URL from AdDownloadManager.
                DownloadController.this.status = 1;
                cancelDownload();
                installViews.clear();
                AdDownloadManager.getInstance().remove(downloadUrl);
            }
        };
        this.timeoutCheck = new InstallTimeoutTask(this);
        this.installCheck = new InstallCheckTask(this);
        // With a null item the tasks still exist, but the model, name, package and URL fields stay
        // null.
        if (adItem == null) {
            return;
        }
        this.adModel = adItem;
        LinkInfo adInfo = adItem.getLinkInfo();
        if (adInfo != null) {
            this.appName = adInfo.getTitle2();
            this.iconUrl = adInfo.getIconUrl();
            this.appPackage = adInfo.getTitle();
            this.downloadUrl = adInfo.getDownloadUrl();
            long timestamp = adInfo.getAppSize();
            // A file already cached for this URL with the expected getAppSize value counts as
            // handed over, so onResume will not start the installer for it.
            if (DiskCacheManager.getInstance().isCached(AdContextHolder.getInstance().getContext(), downloadUrl, timestamp)) {
                this.installed = true;
            }
        }
        // One hash per controller, passed along with the start, status and finish reports so they
        // can be grouped.
        sessionId = StringHasher.generateHash();
    }

    /**
     * Called only after the installer launch inside installApp.
     */
    private void scheduleChecks() {
        AdThreadManager.executeDelayed(this.installCheck, 3000L);
        AdThreadManager.executeDelayed(this.timeoutCheck, 600000L);
    }

    public void scheduleEnqueue() {
        AdThreadManager.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                enqueueDownload();
            }
        });
    }

    /**
     * The flag is set before reporting, so even a report that throws is not repeated.
     */
    public void reportStart() {
        if (this.startReported) {
            return;
        }
        this.startReported = true;
        AdReportUtils.reportAdWithSize(this.adModel, this.eventType, this.eventArg, sessionId);
    }

    public void reportFailure() {
        if (this.failReported) {
            return;
        }
        this.failReported = true;
        AdReportUtils.reportAdPosition(this.adModel, 1, -1, sessionId);
    }

    public void resumeDownload() {
        // Does nothing once the file is cached and the status counts as success, because nothing
        // is left to resume.
        if (isInstalledStatus(this.status)) {
            return;
        }
        AdThreadManager.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // Values of 1 or less are treated as an unknown id and looked up again by name and
                // URL before resuming.
                if (downloadId <= 1L) {
                    downloadId = DownloadUtils.getDownloadId(appName, downloadUrl);
                }
                DownloadManager.getInstance().resume(downloadId);
            }
        });
        // This report is sent on the calling thread at once, before the background resume has run.
        AdReportUtils.reportAdStatus2(this.adModel, this.eventType, sessionId);
    }

    public void startDownload() {
        AdThreadManager.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                // A result of -1 means the download manager has no record for this name and URL;
                // any other id is resumed and shown as status 192.
                downloadId = DownloadUtils.getDownloadId(appName, downloadUrl);
                if (downloadId != -1L) {
                    resumeDownload();
                    updateStatusView(192);
                } else {
                    // A fresh download must be able to report its finish again.
                    finishNotified = false;
                    enqueueDownload();
                    AdThreadManager.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast(appPackage);
                        }
                    });
                }
            }
        });
    }

    /**
     * The clearing path used when the install is dismissed from outside; it reports 1, while the
     * timed check in removeInstallCheck reports 0.
     */
    public void cancelInstallCheck() {
        if (this.installPending) {
            this.installPending = false;
            AdThreadManager.removeCallbacks(this.installCheck);
            AdReportUtils.reportAdStatus2(this.adModel, 1);
        }
    }

    public void onResume() {
        // Cleared first so that a pending install check, when it fires, sends no report.
        this.installPending = false;
        if (AdJumpHelper2.isPackageInstalled(AdContextHolder.getInstance().getContext(), downloadUrl)) {
            finishInstall();
            return;
        }
        // Reached when the package is not detected: a cached file that was never handed over gets
        // the installer now, which covers files that finished while the app was in the background.
        if (this.adModel != null && this.adModel.getLinkInfo() != null && DiskCacheManager.getInstance().isCached(AdContextHolder.getInstance().getContext(), downloadUrl, this.adModel.getLinkInfo().getAppSize()) && !this.installed) {
            installApp();
        }

    }

    /**
     * Reached from InstallTimeoutTask; the detected package marks success with status 200,
     * anything else returns to idle and tears down.
     */
    private void removeTask(Runnable task) {
        AdThreadManager.removeCallbacks(task);
        if (AdJumpHelper2.isPackageInstalled(AdContextHolder.getInstance().getContext(), downloadUrl)) {
            this.status = 200;
            finishInstall();
        } else {
            this.status = 1;
            resetDownload();
        }
    }

    /**
     * Removes the task itself from the scheduler in case it is still queued, then reports 0 only
     * if nothing else cleared the pending flag in the 3 seconds.
     */
    private void removeInstallCheck(InstallCheckTask task) {
        AdThreadManager.removeCallbacks(task);
        if (!this.installPending) {
            return;
        }
        this.installPending = false;
        AdReportUtils.reportAdStatus2(this.adModel, 0);
    }

    /**
     * Builds the request from the app name, a fixed value, a file name derived from the URL, the
     * integer 3 and the URL itself; on any exception the old downloadId stays as it was.
     */
    private void enqueueDownload() {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(StringDecryptor.decrypt2(new byte[0], 161), this.appName);
            contentValues.put(StringDecryptor.decrypt2(new byte[0], 172), ByteDecoderAlt.decode(new byte[0], 229));
            contentValues.put(ByteDecoderAlt.decode(new byte[0], 15), DownloadUtils.encodeFileName(this.downloadUrl));
            contentValues.put(StringDecryptor.decrypt2(new byte[0], 128), Integer.valueOf(3));
            contentValues.put(ByteDecoderAlt.decode(new byte[0], 16), this.downloadUrl);
            this.downloadId = DownloadManager.getInstance().start(contentValues);
        } catch (Exception e) {
        }
    }

    /**
     * Null and duplicate buttons are ignored; the copy-on-write list lets main-thread loops run
     * over it while other threads add or remove.
     */
    public void addView(InstallButton installView) {
        if (installView == null) {
            return;
        }
        if (this.installViews.contains(installView)) {
            return;
        }
        this.installViews.add(installView);
    }

    public void removeView(InstallButton installView) {
        if (installView == null) {
            return;
        }
        this.installViews.remove(installView);
    }

    /**
     * True for idle, paused or finished downloads; any running or failed status gives false.
     */
    public boolean isInactive() {
        return this.status == 1 || Downloads.Impl.isStatusPause(this.status) || Downloads.Impl.isStatusSuccess(this.status);
    }

    public void reportFinish(int type) {
        if (this.finishReported) {
            return;
        }
        this.finishReported = true;
        AdReportUtils.reportAdPosition(this.adModel, 0, type, sessionId);
    }

    /**
     * Reads the status fresh from the download manager by URL first, but a cached file wins over
     * it: cached with installType 1 gives 6 whatever the download status.
     */
    public int getDisplayState() {
        this.status = DownloadUtils.queryDownloadStatus(this.downloadUrl);
        if (this.adModel != null && this.adModel.getLinkInfo() != null) {
            LinkInfo adInfo = this.adModel.getLinkInfo();
            if (DiskCacheManager.getInstance().isCached(AdContextHolder.getInstance().getContext(), downloadUrl, adInfo.getAppSize())) {
                if (this.installType == 2) {
                    return 7;
                }
                if (this.installType == 1) {
                    return 6;
                }
                return 4;
            }
        }
        // Without a cached file the status decides: error 5, paused 2, exactly 190 gives 8 because
        // that test comes before isDownloading, running 3; a success with installType outside 0..2
        // falls through to 1.
        if (Downloads.Impl.isStatusSuccess(this.status)) {
            if (this.installType == 2) {
                return 7;
            }
            if (this.installType == 1) {
                return 6;
            }
            if (this.installType == 0) {
                return 4;
            }
        } else {
            if (Downloads.Impl.isStatusError(this.status))
                return 5;
            if (Downloads.Impl.isStatusPause(this.status))
                return 2;
            if (this.status == 190)
                return 8;
            if (Downloads.Impl.isDownloading(this.status))
                return 3;
        }
        return 1;
    }

    /**
     * The order matters: status, installType and installPending are set before the installer
     * starts, so a throw from startActivity still leaves them set but skips scheduleChecks and the
     * installed flag.
     */
    public void installApp() {
        try {
            this.status = 200;
            String path = DownloadUtils.getDownloadPath(AdContextHolder.getInstance().getContext(), downloadUrl);
            AdThreadManager.runOnMainThread(new SafeRunnable() {
                @Override
                public void safelyRun() {
                    for (InstallButton view : installViews) {
                        view.setInstallText(ByteDecoderAlt.decode(new byte[0], 88));
                    }
                }
            });
            AdReportUtils.reportAdBasic(this.adModel);
            this.installType = 1;
            this.installPending = true;
            // API 24 and later need a content URI from FileUriHelper; older releases get a plain
            // file URI through openApk.
            if (Build.VERSION.SDK_INT >= 24) {
                installApk(AdContextHolder.getInstance().getContext(), path);
            } else {
                openApk(AdContextHolder.getInstance().getContext(), path);
            }
            scheduleChecks();
            this.installed = true;
        } catch (Exception e) {
        }

    }

    public boolean isReady() {
        return this.status == 1;
    }

    public void pauseDownload() {
        if (isInstalledStatus(this.status)) {
            return;
        }
        AdThreadManager.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (downloadId <= 1) {
                    downloadId = DownloadUtils.getDownloadId(appName, downloadUrl);
                }
                DownloadManager.getInstance().pause(downloadId);
            }
        });
    }

    /**
     * A paused status is kept; the new status is dropped along with its button update and report.
     */
    public void updateStatus(int status) {
        if (Downloads.Impl.isStatusPause(this.status)) {
            return;
        }
        this.status = status;
        AdThreadManager.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallButton view : installViews) {
                    view.setInstallText(StringDecryptor.decrypt2(new byte[0], 249));
                }
            }
        });
        AdReportUtils.reportAdStatus(this.adModel, sessionId);
    }

    /**
     * Only items that carry link info are taken; downloadUrl is never replaced, so the controller
     * keeps the URL it was built with.
     */
    public void updateModel(AdItem adItem) {
        if (adItem != null && adItem.getLinkInfo() != null) {
            this.adModel = adItem;
            LinkInfo adInfo = adItem.getLinkInfo();
            this.appName = adInfo.getTitle2();
            this.iconUrl = adInfo.getIconUrl();
            this.appPackage = adInfo.getTitle();
        }
    }

    /**
     * The authority is the host package name plus a fixed suffix; flag 268435456 is
     * FLAG_ACTIVITY_NEW_TASK, needed for a non-activity context, and 1 is
     * FLAG_GRANT_READ_URI_PERMISSION so the installer can read the content URI.
     */
    public void installApk(Context context, String path) {
        Uri uri = FileUriHelper.getUriForFile(context, context.getPackageName() + StringDecryptor.decrypt2(new byte[0], 223), new File(path));
        Intent installIntent = new Intent(StringDecryptor.decrypt2(new byte[0], 157));
        installIntent.setFlags(268435456);
        installIntent.addFlags(1);
        installIntent.setDataAndType(uri, ByteDecoderAlt.decode(new byte[0], 107));
        context.startActivity(installIntent);
    }

    public void updateProgress(final long current, final long total) {
        AdThreadManager.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallButton view : installViews) {
                    String text = view.getText().toString();
                    // A button whose text already equals one fixed string keeps it; all others get
                    // the progress text.
                    if (!StringDecryptor.decrypt2(new byte[0], 124).equals(text)) {
                        view.setInstallText(StringDecryptor.decrypt2(new byte[0], 189));
                    }
                }
                // Skipping a total of 0 or less avoids dividing by zero; otherwise the percentage
                // uses whole-number division, so 25 of 200 gives 12.
                if (total <= 0) {
                    return;
                }
                DownloadNotifier.getInstance().updateProgress(100 * current / total, iconUrl, downloadUrl);
            }
        });
    }

    /**
     * Clearing all three guards lets the next onStatusChanged act on the new status.
     */
    public void updateStatusView(final int status) {
        this.startHandled.set(false);
        this.pauseHandled.set(false);
        this.downloadHandled.set(false);
        this.status = status;
        AdThreadManager.runOnMainThread(new SafeRunnable() {

            @Override
            public void safelyRun() {
                if (status == 192) {
                    for (InstallButton view : installViews) {
                        view.setInstallText(ByteDecoderAlt.decode(new byte[0], 126));
                    }
                } else if (Downloads.Impl.isStatusPause(DownloadController.this.status)) {
                    for (InstallButton view : installViews) {
                        view.setInstallText(ByteDecoderAlt.decode(new byte[0], 205));
                    }
                }
            }
        });
    }

    /**
     * Ends the cycle: the finish report goes out once, installType becomes 2, and the buttons and
     * the AdDownloadManager entry are dropped, so later updates reach no button.
     */
    private void finishInstall() {
        AdThreadManager.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallButton view : installViews) {
                    view.setInstallText(StringDecryptor.decrypt2(new byte[0], 174));
                }
            }
        });
        if (!this.finishNotified) {
            this.finishNotified = true;
            AdReportUtils.reportAdStatus(this.adModel, 1);
        }
        this.installType = 2;
        this.installViews.clear();
        AdDownloadManager.getInstance().remove(this.downloadUrl);
    }

    /**
     * Sends the failure status report each time it runs and, like finishInstall, detaches all
     * buttons and unregisters the URL.
     */
    private void resetDownload() {
        this.installType = 0;
        AdThreadManager.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallButton view : installViews) {
                    view.setInstallText(ByteDecoderAlt.decode(new byte[0], 144));
                }
            }
        });
        AdReportUtils.reportAdStatus(this.adModel, 0);
        this.installViews.clear();
        AdDownloadManager.getInstance().remove(this.downloadUrl);
    }

    /**
     * For example, an event while paused resumes once, one while running pauses unless the event
     * type is 14, an error only relabels the buttons, and any other status starts a download once.
     */
    public void onStatusChanged(int eventType, int eventArg) {
        if (Downloads.Impl.isStatusPause(this.status)) {
            if (!this.pauseHandled.get()) {
                this.pauseHandled.set(true);
                this.eventType = eventType;
                resumeDownload();
            }
        } else if (Downloads.Impl.isDownloading(this.status)) {
            if (eventType != 14 && !this.downloadHandled.get()) {
                this.downloadHandled.set(true);
                pauseDownload();
            }
        } else if (Downloads.Impl.isStatusError(this.status)) {
            AdThreadManager.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    for (InstallButton view : installViews) {
                        view.setInstallText(StringDecryptor.decrypt2(new byte[0], 32));
                    }
                }
            });
        } else if (!this.startHandled.get()) {
            this.status = 1;
            this.startHandled.set(true);
            this.eventType = eventType;
            startDownload();
            // Assigned after startDownload has only queued its background work.
            this.eventArg = eventArg;
        }
    }

    /**
     * Both the download record and the notification are cancelled, each on its own thread.
     */
    public void cancelDownload() {
        this.retryCount.set(0);
        AdThreadManager.execute(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadManager.getInstance().cancel(downloadId);
            }
        });
        AdThreadManager.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                DownloadNotifier.getInstance().cancel();
            }
        });
    }

    /**
     * True only when the file is cached with the expected size and the given status is a success.
     */
    public boolean isInstalledStatus(int status) {
        if (this.adModel != null && this.adModel.getLinkInfo() != null) {
            LinkInfo adInfo = this.adModel.getLinkInfo();
            if (DiskCacheManager.getInstance().isCached(AdContextHolder.getInstance().getContext(), downloadUrl, adInfo.getAppSize()) && Downloads.Impl.isStatusSuccess(status)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The file must pass verification against the expected size and be recorded in the cache; if
     * either fails, status 495 and the retry path follow and false is returned. Without link info
     * both checks are skipped.
     */
    public boolean checkAndStart(int status, String filePath) {
        long timestamp;
        if (this.adModel != null && this.adModel.getLinkInfo() != null) {
            LinkInfo adInfo = this.adModel.getLinkInfo();
            timestamp = adInfo.getAppSize();
            if (!DiskCacheManager.getInstance().verifyFile(AdContextHolder.getInstance().getContext(), filePath, timestamp) || !DiskCacheManager.getInstance().put(AdContextHolder.getInstance().getContext(), downloadUrl, timestamp)) {
                startDownloadWithStatus(495);
                return false;
            }
        }
        this.status = status;
        // The installer starts only in the foreground; otherwise the cached file is picked up
        // later by onResume.
        if (ActivityStateManager.getInstance().isForeground()) {
            installApp();
        }
        // Once the file is in the cache, the download record and its notification are no longer
        // needed.
        cancelDownload();
        return true;
    }

    /**
     * Drops the bad download by URL, then timeoutTask, run 15 seconds later, re-enqueues it or
     * gives up.
     */
    public void startDownloadWithStatus(int status) {
        this.status = status;
        AdThreadManager.runOnMainThread(new SafeRunnable() {
            @Override
            public void safelyRun() {
                for (InstallButton view : installViews) {
                    view.setInstallText(StringDecryptor.decrypt2(new byte[0], 170));
                }
                DownloadNotifier.getInstance().cancel();
            }
        });
        DownloadUtils.cancelDownload(downloadUrl);
        AdThreadManager.executeTimeout(this.timeoutTask, 15000L);
    }

    /**
     * The path is joined onto a fixed prefix to form the URI; the new-task flag lets a
     * non-activity context start the installer.
     */
    private void openApk(Context context, String path) {
        Intent installIntent = new Intent(StringDecryptor.decrypt2(new byte[0], 216));
        installIntent.setDataAndType(Uri.parse(StringDecryptor.decrypt2(new byte[0], 192) + path), ByteDecoderAlt.decode(new byte[0], 6));
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(installIntent);
    }

    /**
     * Skipped when the message is empty or no context is held; a fixed suffix follows the message.
     */
    public void showToastMessage(String message) {
        Context context = AdContextHolder.getInstance().getContext();
        if (!TextUtils.isEmpty(message) && context != null) {
            Toast.makeText(context, message + StringDecryptor.decrypt2(new byte[0], 76), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same guards as showToastMessage, but the fixed text comes before the message.
     */
    public void showToast(String message) {
        Context context = AdContextHolder.getInstance().getContext();
        if (!TextUtils.isEmpty(message) && context != null) {
            Toast.makeText(context, ByteDecoderAlt.decode(new byte[0], 127) + message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The weak reference keeps a queued callback from holding the controller; if it has been
     * collected, the task does nothing. It passes itself so that exactly this callback is removed.
     */
    public static class InstallCheckTask extends SafeRunnable {
        private WeakReference<DownloadController> controllerRef;

        public InstallCheckTask(DownloadController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void safelyRun() {
            DownloadController controller = controllerRef.get();
            if (controller != null) {
                controller.removeInstallCheck(this);
            }
        }
    }

    /**
     * Same weak-reference pattern; the 10-minute outcome is decided in removeTask.
     */
    public static class InstallTimeoutTask extends SafeRunnable {
        private WeakReference<DownloadController> controllerRef;

        public InstallTimeoutTask(DownloadController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        @Override
        public void safelyRun() {
            DownloadController controller = controllerRef.get();
            if (controller != null) {
                controller.removeTask(this);
            }
        }
    }
}
