package com.vivo.mobilead.unified.base.view.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;

import com.vivo.ad.model.AdItem;
import com.vivo.ic.SystemUtils;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class LandingPageWebViewTest {

    @Test
    public void pageDownloadOfAnAppNotInstalledKeepsItsJumpStatusForTheClickReport() throws Exception {
        // a phone of the library's own maker, where the page's download goes to the store jump
        ShadowBuild.setManufacturer(SystemUtils.class.getName().split("\\.")[1]);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // an ad whose link names an app that is not installed, under the keys AdItem and its link read
        AdItem ad = new AdItem(new JSONObject().put(StringDecryptor.decrypt(new byte[0], 204),
                new JSONObject().put(ByteDecoderAlt.decode(new byte[]{}, 80), "com.example.app")));
        LandingPageWebView page = new LandingPageWebView(activity);
        page.bindAd(ad, "pos", null, 1, 0);
        // the user taps the page, then its script asks for the download
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        ((LandingPageWebView.JsInterface) shadowOf(page).getJavascriptInterface(ByteDecoderAlt.decode(new byte[]{}, 152)))
                .streamDownloadApp();

        Field status = LandingPageWebView.class.getDeclaredField("downloadStatus");
        status.setAccessible(true);
        assertEquals(2, status.get(page));
    }
}
