/*
 * OpenListener's four callbacks each receive the ResourceConfig concerned, one also an
 * AdOpenResult and AdOpenInfo, while StatusListener's four carry no config, only an int failure
 * code.
 */
package app.sdk.ad.mediation;

import ad.mediation.adapter.AdOpenInfo;

public class AdOpener {

    public interface OpenListener {
        void onClicked(ResourceConfig config);

        void onNativeLoaded(ResourceConfig config);

        void onOpenResult(ResourceConfig config, AdOpenResult result, AdOpenInfo info);

        void onStatusChanged(ResourceConfig config, int status);
    }

    public interface StatusListener {
        void onAdLoading();

        void onAdOpenFail(int failCode);

        void onAdOpenSuccess();

        void onAdShow();
    }
}
