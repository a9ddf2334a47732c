package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.vivo.ad.callback.JumpCallback;
import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.LinkInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.Announcement;
import com.vivo.ad.model.VideoInfo;
import com.vivo.mobilead.model.AdClickParams;
import com.vivo.mobilead.web.VivoADSDKWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdJumpHelperTest {

    // the answer's keys are hidden text, so the parsed fields are set as the parser would leave them
    private static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static AdItem ad(int materialType, int jumpType, String deepLink, String linkPackage) throws Exception {
        AdItem item = new AdItem();
        set(item, "materialType", materialType);
        set(item, "jumpType", jumpType);
        set(item, "deepLink", deepLink);
        if (linkPackage != null) {
            LinkInfo link = new LinkInfo(new JSONObject(), 0);
            set(link, "link", linkPackage);
            set(link, "packageName", linkPackage);
            set(item, "linkInfo", link);
        }
        return item;
    }

    @Test
    public void openAdStartsTheLandingPageOrTheInstalledAppAndFallsBackToTheLandingPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdClickParams params = new AdClickParams();
        params.positionId = "pos";

        // a web ad without a deep link: the landing page in the SDK's own web view, as a new task
        assertEquals(0, AdJumpHelper.openAd(app, ad(1, 1, "https://ad.example/page", null), params));
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(VivoADSDKWebView.class.getName(), page.getComponent().getClassName());
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // an app ad whose app is installed: the app's launcher activity is started
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        shadowOf(app.getPackageManager()).installPackage(installed);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.game";
        launcher.activityInfo.name = "com.example.game.Main";
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, launcher);
        AdJumpHelper.openAd(app, ad(9, 1, "", "com.example.game"), params);
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.game.Main", launched.getComponent().getClassName());

        // a deep-link ad: the link's charset is hidden text (AdJumpHelper2.openAdUrl), so the deep link
        // fails and the ad falls back to its landing page
        assertEquals(0, AdJumpHelper.openAd(app, ad(10, 1, "game://open", null), params));
        assertEquals(VivoADSDKWebView.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // an unknown jump type opens nothing
        AdJumpHelper2.dispatchByType(app, ad(1, 3, "https://ad.example/page", null), false, null, "pos", -1, 0, 1);
        assertNull(shadowOf(app).getNextStartedActivity());

        // a quick-app ad set to start by itself, but no quick-app engine on the device: nothing is started
        // (with an engine, HybridHelper.launchHybridAd stops at the request's action, which is hidden text)
        AdItem quickApp = ad(8, 1, "", null);
        AdConfig detail = new AdConfig(new JSONObject(), 0, false);
        set(detail, "autoStartFlag", 1);
        set(quickApp, "adDetail", detail);
        set(quickApp, "tagInfo", new Announcement(new JSONObject()));
        HybridHelper.launchHybridAd(app, quickApp);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anIntentJumpWithoutAVideoLinkTellsTheCallbackItFailed() throws Exception {
        final List<Integer> codes = new ArrayList<>();
        AdJumpHelper2.handleIntentUri(RuntimeEnvironment.getApplication(), ad(1, 1, "", null), null, new JumpCallback() {
            @Override
            public void onSuccess() {
                codes.add(0);
            }

            @Override
            public void onFailure(int code, String message) {
                codes.add(code);
            }
        }, 1);
        assertEquals(6, (int) codes.get(0));
    }

    @Test
    public void aLinkJumpWithoutAVideoLinkIsReportedAsABadLink() throws Exception {
        AdItem item = ad(1, 1, "", null);
        set(item, "videoInfo", new VideoInfo(new JSONObject()));
        JumpResult result = AdJumpHelper2.openLinkInfoUrl(RuntimeEnvironment.getApplication(), item, null, 1);
        assertEquals(6, result.code);
    }
}
