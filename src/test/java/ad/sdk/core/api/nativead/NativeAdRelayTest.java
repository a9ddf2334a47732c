/*
 * Robolectric tests of the native ad loader and proxy: loads queue until the ad network is set up,
 * numeric AdEvent codes become listener callbacks, and setup errors are reported. Fake networks
 * come from FakeLoader and dynamic proxies that record method names, and the tests compare those
 * records with exact expected lists. BaseAd.setup holds global state, which tearDown clears after
 * each test.
 */
package ad.sdk.core.api.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.sdk.core.api.BaseAd;
import ad.sdk.core.api.config.AdLoadConfig;
import ad.sdk.core.api.video.VideoAdListener;
import ad.sdk.core.internal.adapter.AdLoaderImpl;
import ad.sdk.core.internal.adapter.AdProvider;
import ad.sdk.core.internal.event.AdEvent;
import ad.sdk.core.internal.event.AdEventHandler;
import ad.sdk.core.internal.event.AdEventSource;
import ad.sdk.core.internal.load.AdListener;
import ad.sdk.core.internal.util.AdError;

@RunWith(RobolectricTestRunner.class)
public class NativeAdRelayTest {

    /** Loader of a fake ad network: records what it is asked and keeps the event handler. */
    static class FakeLoader implements AdLoaderImpl {
        /**
         * calls keeps each method name with its argument in order; handler and listener keep what
         * the loader passed in, so the test can fire events and check identity.
         */
        final List<String> calls = new ArrayList<>();
        AdEventHandler handler;
        AdListener listener;

        @Override public void setLoadConfig(AdLoadConfig config) { calls.add("config"); }
        @Override public void setAdWidth(int adWidth) { calls.add("width " + adWidth); }
        @Override public void setAdCount(int adCount) { calls.add("count " + adCount); }
        @Override public void setVideoAdListener(VideoAdListener listener) { calls.add("video"); }
        @Override public void loadAd(int adCount) { calls.add("load " + adCount); }
        @Override public void loadAdWithListener(int adCount, AdListener listener) { calls.add("loadWith " + adCount); this.listener = listener; }
    }

    static class RecordingListener implements NativeAdLoader.NativeAdListener {
        final List<String> events = new ArrayList<>();
        List<NativeAd> loaded;

        @Override public void onNoAD(AdError error) { events.add("noAd " + error.getErrorCode()); }
        @Override public void onADLoaded(List<NativeAd> ads) { loaded = ads; events.add("loaded"); }
        @Override public void onADExposure(NativeAd ad) { events.add("exposure"); }
        @Override public void onADLeftApplication(NativeAd ad) { events.add("left"); }
        @Override public void onRenderFail(NativeAd ad) { events.add("renderFail"); }
        @Override public void onRenderSuccess(NativeAd ad) { events.add("renderSuccess"); }
        @Override public void onADClicked(NativeAd ad) { events.add("clicked"); }
        @Override public void onADClosed(NativeAd ad) { events.add("closed"); }
    }

    /** A NativeAd that records the calls made on it. */
    static <T> T recorder(Class<T> type, List<String> calls, Class<?>... more) {
        // The proxy implements type plus any extra interfaces, so one object can satisfy several
        // APIs.
        Class<?>[] types = new Class<?>[more.length + 1];
        types[0] = type;
        System.arraycopy(more, 0, types, 1, more.length);
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), types, (proxy, method, args) -> {
            calls.add(method.getName());
            Class<?> r = method.getReturnType();
            // Only boolean and int results get defaults; null for another primitive return type
            // would make the proxy throw NullPointerException. toString, equals and hashCode also
            // pass through here and get recorded.
            return r == boolean.class ? Boolean.FALSE : r == int.class ? Integer.valueOf(0) : null;
        }));
    }

    @After
    public void tearDown() {
        // Clears the global setup so the next test starts without an app id or provider, which the
        // no-setup case relies on.
        BaseAd.setup(null, null);
    }

    @Test
    public void loaderQueuesLoadsUntilReadyAndRelaysEventsByCode() {
        final FakeLoader fake = new FakeLoader();
        final List<String> created = new ArrayList<>();
        BaseAd.setup("app-1", new AdProvider() {
            @Override
            public Object createNativeAd(Context context, AdSize adSize, String placementId, String appId, String customExtra, AdEventHandler handler) {
                created.add(placementId + "/" + appId + "/" + adSize.width);
                fake.handler = handler;
                return fake;
            }
        });
        RecordingListener listener = new RecordingListener();
        NativeAdLoader loader = new NativeAdLoader(RuntimeEnvironment.getApplication(), new AdSize(320, 0), "pos-1", listener);
        // adCount is set directly; it reaches the network as count 3, while each load passes its
        // own count.
        loader.adCount = 3;
        loader.loadAd(2);
        // Before the main looper runs, the network loader has been asked nothing, so the load is
        // held back.
        assertTrue(fake.calls.isEmpty());

        // Running pending main-thread work lets the loader create the network ad once and replay
        // the held load.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("pos-1/app-1/320"), created);
        // Width, count and video listener are applied before the held load, in this order, and
        // setLoadConfig is not called.
        assertEquals(List.of("width 0", "count 3", "video", "load 2"), fake.calls);
        loader.loadAd(1);
        // Once ready, a later load goes straight to the network.
        assertEquals("load 1", fake.calls.get(fake.calls.size() - 1));
        // A listener given with the load reaches the network with it.
        AdListener given = new AdListener() { };
        loader.loadAdWithListener(4, given);
        assertEquals("loadWith 4", fake.calls.get(fake.calls.size() - 1));
        assertSame(given, fake.listener);

        List<String> adCalls = new ArrayList<>();
        NativeAd ad = recorder(NativeAd.class, adCalls);
        List<NativeAd> ads = List.of(ad);
        // 100 carries the list, 103 and 106 carry the ad, and 101 carries an int error code.
        fake.handler.handleEvent(new AdEvent(100, ads));
        fake.handler.handleEvent(new AdEvent(103, ad));
        fake.handler.handleEvent(new AdEvent(101, 5004));
        fake.handler.handleEvent(new AdEvent(106, ad));
        // Listed codes without their parameter are consumed silently; others reach nobody.
        fake.handler.handleEvent(new AdEvent(105));
        fake.handler.handleEvent(new AdEvent(999, ad));
        assertSame(ads, listener.loaded);
        // Each mapped code gives one callback in firing order, and across all these events the ad
        // receives exactly one call, release.
        assertEquals(List.of("loaded", "exposure", "noAd 5004", "closed"), listener.events);
        assertEquals(List.of("release"), adCalls);

        // Video events need the ad first; the error code and ready value come after it.
        List<String> videoCalls = new ArrayList<>();
        loader.eventRelay.videoListener = recorder(VideoListener.class, videoCalls);
        // Clearing the native listener leaves the video listener as the only recipient.
        loader.eventRelay.nativeListener = null;
        fake.handler.handleEvent(new AdEvent(207, ad, 12));
        fake.handler.handleEvent(new AdEvent(210, ad, 1));
        fake.handler.handleEvent(new AdEvent(202));
        // 207 maps to the error and 210 to ready, while 202 without parameters reaches no video
        // method.
        assertEquals(List.of("onVideoError", "onVideoReady"), videoCalls);
    }

    /**
     * Both cases expect init error 2001: a missing size after a load, and a missing setup during
     * construction already, since that list is checked without running the looper.
     */
    @Test
    public void loaderWithoutSizeOrSetupReportsInitErrorAndLoadsNothing() {
        RecordingListener noSize = new RecordingListener();
        NativeAdLoader loader = new NativeAdLoader(RuntimeEnvironment.getApplication(), null, "pos", noSize);
        loader.loadAd(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("noAd 2001"), noSize.events);
        assertFalse(loader.isInitialized());

        RecordingListener noSetup = new RecordingListener();
        NativeAdLoader unset = new NativeAdLoader(RuntimeEnvironment.getApplication(), new AdSize(1, 1), "pos", noSetup);
        assertEquals(List.of("noAd 2001"), noSetup.events);
        assertFalse(unset.isAvailable());
    }

    /**
     * Joins the ad API with AdEventSource so one proxy can act as the delegate and also accept
     * setEventHandler.
     */
    interface EventSourceAd extends NativeAdApi, AdEventSource {
    }

    @Test
    public void proxyForwardsCallsAndRelaysEventsToItsCallbacks() {
        final List<String> delegateCalls = new ArrayList<>();
        final AdEventHandler[] handler = new AdEventHandler[1];
        // setEventHandler is captured rather than recorded; int methods return 7 so forwarded
        // results differ from any default.
        NativeAdApi delegate = (NativeAdApi) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{EventSourceAd.class}, (p, method, args) -> {
            if (method.getName().equals("setEventHandler")) {
                handler[0] = (AdEventHandler) args[0];
            } else {
                delegateCalls.add(method.getName());
            }
            return method.getReturnType() == int.class ? Integer.valueOf(7) : null;
        });
        NativeAdProxy proxy = new NativeAdProxy(delegate);
        assertEquals(7, proxy.getPrice());
        proxy.onResume();
        proxy.release();
        // Each call on the proxy reaches the delegate once, in order, and its result comes back
        // unchanged.
        assertEquals(List.of("getPrice", "onResume", "release"), delegateCalls);

        final List<String> events = new ArrayList<>();
        final View clicked = new View(RuntimeEnvironment.getApplication());
        proxy.setAdCallback(new ClickViewCallback() {
            @Override public void onADClicked(View view) { events.add(view == clicked ? "clickedView" : "clickedNull"); }
            @Override public void onADError(AdError error) { events.add("error " + error.getErrorCode()); }
            @Override public void onADExposed() { events.add("exposed"); }
            @Override public void onADClicked() { events.add("clicked"); }
            @Override public void onADStatusChanged() { events.add("status"); }
        });
        List<String> videoCalls = new ArrayList<>();
        // The video callback is supplied with loadAd, which is itself forwarded to the delegate.
        proxy.loadAd(new AdRequest(), null, recorder(VideoCallback.class, videoCalls));
        proxy.statusListener = () -> events.add("statusEvent");
        // 105 with a view calls the view overload; 105 without one calls the same overload with
        // null, not the no-argument onADClicked.
        handler[0].handleEvent(new AdEvent(105, clicked));
        handler[0].handleEvent(new AdEvent(105));
        // 107 carries the error code, 201 reaches the video callback as onVideoLoaded, 207 without
        // parameters reaches nothing, and 304 goes to statusListener rather than
        // onADStatusChanged.
        handler[0].handleEvent(new AdEvent(107, 3));
        handler[0].handleEvent(new AdEvent(201, 9));
        handler[0].handleEvent(new AdEvent(207));
        handler[0].handleEvent(new AdEvent(304));
        assertEquals(List.of("clickedView", "clickedNull", "error 3", "statusEvent"), events);
        assertEquals(List.of("onVideoLoaded"), videoCalls);
        assertEquals("loadAd", delegateCalls.get(delegateCalls.size() - 1));
    }
}
