package ad.sdk.core.nativead.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ad.mediation.adapter.AdCallback;
import ad.mediation.adapter.AdModel;
import ad.nativead.NativeAd;

/**
 * Base of the app layer's native-ad views: holds the ad it shows, its model and its image. Each
 * view kind overrides its own set of the steps below (readable or short names); a step a kind
 * does not override does nothing.
 */
public class AdBaseView extends FrameLayout {

    public NativeAd nativeAd;
    public AdModel adModel;
    public Bitmap imageBitmap;

    public AdBaseView(Context context, NativeAd nativeAd) {
        super(context);
        this.nativeAd = nativeAd;
    }

    public void load() {
    }

    public void render() {
    }

    public boolean isReady() {
        return false;
    }

    public void attachView(View view) {
    }

    public void showImage(Bitmap bitmap) {
    }

    public String getAdTag() {
        return null;
    }

    public void handleEvent(AdCallback callback) {
    }

    public void onEvent(AdCallback callback, String eventType) {
    }

    public void setPageIndex(int pageIndex) {
    }

    public void onClick() {
    }

    public void oooOo0() {
    }

    public void O0oOo(AdCallback callback, String tagId) {
    }

    public String OOoo0o0() {
        return null;
    }

    public void OOO0OOO(Bitmap bitmap) {
    }

    public boolean O0O0O0O0() {
        return false;
    }

    public void ooOO0o0() {
    }

    public void oo0(View view) {
    }

    public void ooO0O0o0(TextView titleView) {
    }

    public boolean O0OOO0o() {
        return false;
    }
}
