package com.vivo.mobilead.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdLinkInfo;

import java.util.HashSet;
import java.util.Set;

/* Hands an app link of an ad to the app that can open it (a store or installer page), once per ad session. */
public class AppInstallManager {

    private static volatile AppInstallManager instance;

    private final Context context;
    private final Set<String> sessions = new HashSet<>();

    private AppInstallManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppInstallManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppInstallManager.class) {
                if (instance == null) {
                    instance = new AppInstallManager(context);
                }
            }
        }
        return instance;
    }

    // An ad session hands its app on once.
    public synchronized boolean canInstall(String sessionId) {
        return !TextUtils.isEmpty(sessionId) && sessions.add(sessionId);
    }

    public boolean isReady() {
        return context != null;
    }

    public boolean installApp(AdLinkInfo info) {
        if (info == null || TextUtils.isEmpty(info.url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
