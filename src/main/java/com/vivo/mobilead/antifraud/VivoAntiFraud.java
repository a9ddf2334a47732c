package com.vivo.mobilead.antifraud;

import android.app.Application;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

import java.util.HashSet;
import java.util.Set;

/* Entry of the anti-fraud part: started once with its options, it keeps them and the callback that
   receives the device id the server gives. */
public class VivoAntiFraud {

    public static volatile VivoOption option;

    private static volatile IServerSmidCallback serverIdCallback;

    public static boolean create(Application application, VivoOption vivoOption) {
        if (application == null || vivoOption == null) {
            return false;
        }
        AppContextHolder.context = application.getApplicationContext();
        option = vivoOption;
        return true;
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        serverIdCallback = callback;
    }

    public static IServerSmidCallback getServerIdCallback() {
        return serverIdCallback;
    }

    /* Receives the device id the server gives, or an error code. */
    public interface IServerSmidCallback {
        void onSuccess(String id);

        void onError(int code);
    }

    /* Receives the device id asked for. */
    public interface IDeviceIdCallback {
        void onSuccess(String id);

        void onError(int code);
    }

    /* How the anti-fraud part runs: who the app is, where it reports, what it must not collect. */
    public static class VivoOption {
        private String organization;
        private String appId;
        private String publicKey;
        private String url;
        private String confUrl;
        private String channel;
        private String sdkVersion;
        private String mediaId;
        private boolean enabled = true;
        private boolean serverEnabled = true;
        private Set<String> notCollect = new HashSet<>();

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getOrganization() {
            return organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setConfUrl(String confUrl) {
            this.confUrl = confUrl;
        }

        public void setNotCollect(Set<String> notCollect) {
            this.notCollect = notCollect;
        }

        public Set<String> getExcludedKeys() {
            return notCollect;
        }

        public String getChannel() {
            return channel;
        }

        public String getMediaId() {
            return mediaId;
        }

        public String getSdkVersion() {
            return sdkVersion;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isServerEnabled() {
            return serverEnabled;
        }
    }
}
