package com.adsdk;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;
import app.sdk.ad.mediation.ResourceConfig;
import app.dialog.ActionHandler;
import app.dialog.CDKeyDialog;
import app.dialog.NativeHandle;
import app.dialog.SdkCallbacks;
import app.callbacks.Tag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.util.i6vv;
import android.view.MotionEvent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.sztz.agh.xxy.wqe.xxx.Utils;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdManager implements LifecycleObserver, ActionHandler {
    public static AdManager instance;
    private CDKeyDialog adCallback;
    public boolean adEnabled;
    public boolean debugMode;
    private NativeHandle orderCallback;
    public String appId;
    public String channelCode;
    private HashMap<String, String> extras;
    public Context context;
    private boolean ready;
    public final String decodedText = ByteDecoderAlt.decodeBytes(new byte[]{},
            224);
    public int retryCount = 0;
    public boolean loaded = false;
    public int pollInterval = 6;
    public boolean paused = false;
    private boolean started = false;
    private final String hiddenText = ByteDecoderAlt.decodeBytes(new byte[]{}, 100);
    private SdkCallbacks.ItemCallback loginListener = null;
    private boolean networkAvailable = !Utils.isFlagged();
    private SdkCallbacks.SdkResultCallback shareListener = null;
    private String pendingOrderId = "";
    private boolean orderInProgress = false;
    private int lastErrorCode = -1;
    private String lastAdName = "";
    private String lastJson = "";
    private String pendingAdName = "";
    private String lastRewardData = "";
    private final String protectedText = StringDecryptor.decrypt(new byte[]{}, 63);
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        static {
            i6vv.classes2Init0(261);
        }

        @Override
        public native void handleMessage(Message msg);
    };
    private Map<String, Object> eventParams = new HashMap<>();

    static {
        i6vv.classes2Init0(591);
    }

    public static NativeHandle setOrderCallback(AdManager manager, NativeHandle callback) {
        manager.orderCallback = callback;
        return callback;
    }

    public static NativeHandle getOrderCallback(AdManager manager) {
        return manager.orderCallback;
    }

    public static int readStatusCode(AdManager manager) {
        return manager.O0OOooo();
    }

    public static boolean setNetworkAvailable(AdManager manager, boolean available) {
        manager.networkAvailable = available;
        return available;
    }

    public static boolean setReady(AdManager manager, boolean ready) {
        manager.ready = ready;
        return ready;
    }

    public static boolean isReady(AdManager manager) {
        return manager.ready;
    }

    public static boolean isNetworkAvailable(AdManager manager) {
        return manager.networkAvailable;
    }

    public static void triggerUpdate(AdManager manager) {
        manager.OOoOoo();
    }

    public static CDKeyDialog getAdCallback(AdManager manager) {
        return manager.adCallback;
    }

    public static Map getEventParams(AdManager manager) {
        return manager.eventParams;
    }

    public static void triggerReload(AdManager manager) {
        manager.OOo0O();
    }

    private native int O0OOooo();

    private native void O0o0(String value);

    private native void OOo0O();

    private native void OOo0OO(Context context);

    private native void OOo0OOO0(Context context);

    private native void OOoOoo();

    public static native AdManager Oooooo();

    private native void ooOoO(String value);

    private native void oooO0oo();

    private native void ooooooo0(Context context);

    @Override
    public native void O0O();

    @Override
    public native void O0O0(int value);

    @Override
    public native void O0O0O();

    @Override
    public native void O0O0O0O0();

    @Override
    public native void O0O0O0OO(String value);

    @Override
    public native boolean O0O0O0o(ResourceConfig config);

    @Override
    public native void O0O0OO0();

    @Override
    public native void O0O0OOo(String key, String name, String data);

    @Override
    public native void O0O0Ooo(int id, int giftPrice, String giftId, String giftType, int giftNum, String levelId, String tokenType, String userdata, String extra);

    @Override
    public native void O0O0o0o(int id, String name, String data, float amount, int count);

    @Override
    public native void O0O0oOO(int value);

    @Override
    public native boolean O0O0ooO(int value);

    @Override
    public native boolean O0O0ooO0(String key, int value);

    @Override
    public native void O0O0ooo(int value);

    @Override
    public native void O0OO0o(String key, String value, SdkCallbacks.BoolStringCallback callBack);

    @Override
    public native void O0OOO0(boolean enable);

    @Override
    public native void O0OOO0O();

    @Override
    public native void O0OOO0O0(String key, String value);

    @Override
    public native void O0OOO0o(String key, String value);

    @Override
    public native void O0OOOO(String value);

    @Override
    public native String O0OOOO0();

    @Override
    public native void O0OOOOO0();

    @Override
    public native void O0OOOOo0();

    @Override
    public native void O0OOOo(int type, String name, int width, int x, int y, String data, String extra, String label);

    @Override
    public native void O0OOo(String value);

    @Override
    public native void O0OOo0OO(int type, SdkCallbacks.BoolStringCallback callBack);

    @Override
    public native String O0OOo0o();

    @Override
    public native void O0OOo0oo(String value);

    @Override
    public native Object O0OOoO0(String key, List<Map> items);

    @Override
    public native void O0OOoo();

    public native void O0OOoo0();

    @Override
    public native void O0OOooOO(String name, int count, float amount);

    @Override
    public native void O0OOoooo(SdkCallbacks.SdkResultCallback callback);

    @Override
    public native void O0Oo0();

    @Override
    public native void O0Oo0O0();

    @Override
    public native void O0Oo0OO(double amount, double rate, int count);

    @Override
    public native void O0Oo0o0();

    @Override
    public native void O0OooO(Context context);

    @Override
    public native void O0OooOO(int type, int value);

    @Override
    public native String O0Oooo();

    @Override
    public native void O0Oooo0(String name, int value, String data);

    @Override
    public native void O0o0O0O0(String value);

    @Override
    public native void O0o0O0OO(String adName, int width, int x, int y);

    @Override
    public native String O0o0OO(String key, String defaultValue);

    @Override
    public native void O0o0OO0(int value);

    @Override
    public native void O0o0OOO(String value);

    @Override
    public native void O0o0OOO0(String key, String value);

    @Override
    public native String O0o0OOo();

    @Override
    public native String O0o0OOoo(int type, String key);

    @Override
    public native void O0o0Oo();

    @Override
    public native void O0o0Oo0(String value);

    @Override
    public native String O0o0o0();

    @Override
    public native void O0o0oOO(Tag listener);

    @Override
    public native void O0o0ooO(String value);

    @Override
    public native String O0o0ooo0();

    @Override
    public native void O0oO0O();

    @Override
    public native void O0oO0O0(String name, String type, String data, String extra, String label);

    @Override
    public native void O0oO0o(int code, String message);

    @Override
    public native int O0oOOo0();

    @Override
    public native String O0oOOoo();

    @Override
    public native void O0oOo();

    @Override
    public native void O0oo0O0(int type, float value);

    @Override
    public native void O0ooO0(String value);

    @Override
    public native void O0ooO0o0(String value);

    @Override
    public native void O0ooOO();

    @Override
    public native int O0ooOo();

    @Override
    public native int O0ooo0O0();

    @Override
    public native String O0ooo0o();

    @Override
    public native boolean O0oooo();

    @Override
    public native void O0ooooOO();

    @Override
    public native void O0ooooo(String value);

    @Override
    public native String O0ooooo0();

    @Override
    public native String OO();

    @Override
    public native boolean OO0O();

    @Override
    public native String OO0O0OO();

    @Override
    public native void OO0O0o0(int type, int code, int count, String data);

    public native int OO0OO(int value);

    @Override
    public native int OO0OO0();

    @Override
    public native void OO0OOO();

    @Override
    public native String OO0Ooo();

    @Override
    public native String OO0o(String key);

    @Override
    public native void OO0o0(String value);

    @Override
    public native void OO0o0O(int type, SdkCallbacks.BoolStringCallback callBack);

    @Override
    public native void OO0o0O0(boolean enable);

    public native void OO0oO(String key, String value);

    @Override
    public native void OO0oO0();

    @Override
    public native String OO0oo(String key);

    @Override
    public native void OO0ooo0(HashMap<String, String> params, String name, int type, String data, int count);

    @Override
    public native void OOO(String name, String currency, float amount);

    @Override
    public native void OOO0O0O(String value);

    @Override
    public native String OOO0O0o();

    @Override
    public native void OOO0OOO(String value);

    @Override
    public native void OOO0OOO0(String value);

    @Override
    public native String OOO0Oo();

    @Override
    public native void OOO0o(String value);

    public native void OOO0o0O0(String key, String value);

    @Override
    public native void OOO0o0oo();

    public native void OOOO0OO();

    @Override
    public native void OOOO0oo(String name, int type, String id, int count, String level, int score, String data, String extra, int status,
            String tag, String label, int time);

    @Override
    public native boolean OOOOO0O0();

    @Override
    public native void OOOOO0OO();

    @Override
    public native boolean OOOOO0o();

    @Override
    public native String OOOOOo0();

    @Override
    public native void OOOOo0o0(String value);

    @Override
    public native void OOOOoO();

    @Override
    public native void OOOOoO0(String key, String value);

    @Override
    public native void OOOOoo(String key, String value);

    @Override
    public native void OOOOooOO(String key, String value);

    @Override
    public native boolean OOOo();

    @Override
    public native void OOOo0o(String name, String currency, float amount);

    @Override
    public native void OOOo0oo(String key, int value);

    @Override
    public native boolean OOOoO0(String key);

    @Override
    public native void OOOoo(int type, int value);

    @Override
    public native void OOOooO(String value);

    @Override
    public native void OOOooo0(String name, int type, int count, String data);

    @Override
    public native void OOo0O0o();

    @Override
    public native void OOo0O0o0();

    @Override
    public native void OOo0OOo(String value);

    @Override
    public native void OOo0OOoo(String orderId, String productId, String name, float amount, String currency, String data, String extra);

    @Override
    public native void OOo0o0O(String key, String value);

    @Override
    public native void OOo0o0o0(String value);

    @Override
    public native void OOo0o0oo(String name, int count, float amount);

    @Override
    public native String OOo0ooO0();

    @Override
    public native void OOoO(double amount, int count);

    @Override
    public native void OOoO0o0(int type, int value);

    @Override
    public native void OOoo0o0(String value);

    @Override
    public native void OOooO0o0();

    public native void OOooOOO();

    @Override
    public native int OOooOo();

    @Override
    public native void OOooo0O(String name, int type, double amount, int count);

    @Override
    public native void OOooo0o();

    @Override
    public native void OOooo0oo(String adName, int width, int x, int y);

    @Override
    public native void OOoooO0();

    @Override
    public native int OOooooO0();

    @Override
    public native void OOooooOO(String name, int type, double amount);

    @Override
    public native String OOooooo(BufferedInputStream stream);

    @Override
    public native void Oo(String name, String type, String data, String extra);

    @Override
    public native void Oo0O(long time);

    @Override
    public native void Oo0O0o(HashMap<String, String> params);

    public native void Oo0OOo0();

    @Override
    public native void Oo0OOoo(String value);

    @Override
    public native long Oo0Oo();

    @Override
    public native void Oo0o0O();

    @Override
    public native void Oo0o0o0(String value);

    @Override
    public native void Oo0oO(String value);

    @Override
    public native void Oo0oO0(String name, String type, String data, String extra, String label, int code);

    @Override
    public native void Oo0oOO(int type, String name, String id, String data, String extra, int count, int status, int code, int flag,
            HashMap<String, String> params, String label, String tag, String value);

    @Override
    public native String Oo0oo(String key);

    @Override
    public native String Oo0oo0();

    @Override
    public native void OoO0();

    @Override
    public native int OoO0o();

    @Override
    public native boolean OoO0o0(String key);

    @Override
    public native void OoOOo0(String value);

    @Override
    public native void OoOOoo(boolean enable, String value);

    @Override
    public native boolean OoOo0();

    @Override
    public native void OooO0O(String value);

    @Override
    public native void OooO0o0(boolean enable, String value);

    @Override
    public native String OooOOO(String key, String defaultValue);

    @Override
    public native void OooOOOO(String name, String type, int code, String id, String data, String extra, int count, int status, String label);

    @Override
    public native String OooOOo0(String key);

    @Override
    public native void OooOo0();

    @Override
    public native void Oooo(int value);

    @Override
    public native String Oooo0o();

    @Override
    public native void OooooO(int type, String name, int value);

    @Override
    public native String Oooooo0(String key);

    @Override
    public native void Ooooooo(int type, int value);

    @Override
    public native void d(String tag, String message);

    @Override
    public native void dispatchTouchEvent(MotionEvent event);

    @Override
    public native String getAppName();

    @Override
    public native String getChannel();

    @Override
    public native String getOaid();

    @Override
    public native String getSignature();

    @Override
    public native void o0O();

    @Override
    public native String o0O0O0O();

    @Override
    public native void o0O0OOO0();

    @Override
    public native void o0O0OOOO(String name, HashMap<String, String> params, int type);

    @Override
    public native String o0O0oO();

    @Override
    public native void o0O0oO0(String value);

    @Override
    public native void o0OO0oo(int type, int value);

    @Override
    public native void o0OOO0o(boolean enable);

    @Override
    public native boolean o0OOOOO(String key);

    @Override
    public native void o0OOOOOO(int type, int value);

    @Override
    public native void o0OOOOo(String value);

    @Override
    public native void o0OOOOo0(int type, HashMap<String, String> params);

    @Override
    public native String o0OOOOoo();

    public native void o0OOo0(String name, int type, int width, int x, int y);

    @Override
    public native void o0OOo0o0(String value);

    @Override
    public native int o0OOoOO();

    @Override
    public native void o0OOoo(int type, int code, int count, String data);

    @Override
    public native void o0OOooO(String value);

    @Override
    public native int o0Oo0OO();

    @Override
    public native void o0Oooo(String key, String value);

    @Override
    public native void o0o(String value);

    @Override
    public native void o0o0O(int type, SdkCallbacks.BoolStringCallback callBack);

    @Override
    public native void o0o0O0O();

    public native int o0o0OO0();

    @Override
    public native void o0o0OOo0(String value);

    @Override
    public native String o0o0OOoo(String key);

    @Override
    public native void o0o0Oo(String key, String value);

    @Override
    public native void o0o0o0o0();

    public native int o0o0oOO(int value);

    @Override
    public native void o0o0ooO0(String key, String value);

    @Override
    public native void o0oO(String name, String type, String data);

    @Override
    public native void o0oO0O(String name, HashMap<String, String> params);

    @Override
    public native boolean o0oO0OO();

    @Override
    public native void o0oO0oo();

    @Override
    public native void o0oOo0(String name, String type, String data, String extra);

    @Override
    public native void o0oo0O();

    @Override
    public native void o0oo0OO(String key, String value);

    @Override
    public native void o0oo0oo(String value);

    @Override
    public native String o0ooO0();

    @Override
    public native String o0ooO0OO();

    @Override
    public native void o0ooOO0(String key, String value);

    @Override
    public native void o0ooOo();

    @Override
    public native HashMap<String, String> o0ooOo0();

    @Override
    public native void o0ooo0O(String value);

    @Override
    public native boolean o0ooo0oo();

    @Override
    public native void o0oooO(String key, String value);

    @Override
    public native String o0oooO0();

    @Override
    public native void o0oooOO();

    @Override
    public native void o0oooo(int code, String message);

    @Override
    public native void o0ooooO(String id, int giftPrice, String giftId, String giftType, int giftNum, String levelId, String tokenType, String userdata,
            String extra);

    @Override
    public native boolean o0ooooo0();

    @Override
    public native int o0oooooo(String key);

    @Override
    public native void oO();

    public native void oO0OO(Context context);

    @Override
    public native void oO0OOO(String value);

    @Override
    public native void oO0OOO0();

    @Override
    public native boolean oO0OOo0();

    @Override
    public native void oO0OOoo(HashMap<String, String> params);

    @Override
    public native void oO0o0O0(String value);

    @Override
    public native void oO0o0o(String value);

    @Override
    public native void oO0o0o0(int type, int code, String data);

    @Override
    public native void oO0o0oo(String value);

    @Override
    public native String oO0oO0();

    public native void oO0oo();

    @Override
    public native void oO0ooO();

    @Override
    public native void oO0ooo(int type, String name, String id, String data, String extra, int count, int status, int code, int flag,
            String label, String tag, String value, String info);

    @Override
    public native String oO0oooo();

    @Override
    public native void oOO0oo();

    @Override
    public native void oOOO(String key, String value);

    @Override
    public native int oOOO0OO(String key);

    public native void oOOO0o0();

    @Override
    public native void oOOOO0(String key, String value, boolean enable);

    @Override
    public native String oOOOOO0();

    @Override
    public native void oOOOOo();

    @Override
    public native void oOOOOoo(SdkCallbacks.ItemCallback callback);

    @Override
    public native void oOOo0o();

    @Override
    public native void oOOo0o0();

    @Override
    public native void oOOoo();

    @Override
    public native String oOOoooo(String key);

    @Override
    public native int oOo();

    @Override
    public native String oOo0o0(int type);

    @Override
    public native void oOoOO();

    @Override
    public native void oOooo0(String value);

    @Override
    public native void oOoooo(String id, int giftPrice, String giftId, String giftType, int giftNum, String levelId, String tokenType, String userdata);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public native void onCreate(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public native void onDestroy(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public native void onPause(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public native void onResume(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public native void onStart(LifecycleOwner owner);

    @Override
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public native void onStop(LifecycleOwner owner);

    @Override
    public native void oo(String value);

    @Override
    public native void oo0(String key, String value);

    @Override
    public native void oo0O0O(String value);

    @Override
    public native void oo0O0O0(int value);

    @Override
    public native void oo0O0OO(int value);

    @Override
    public native void oo0O0o();

    @Override
    public native boolean oo0O0o0(String key);

    @Override
    public native void oo0OOo(String value);

    @Override
    public native void oo0Ooo();

    @Override
    public native String oo0o0(int type);

    @Override
    public native void oo0o0OO();

    @Override
    public native void oo0o0o(String name, int type, double amount);

    @Override
    public native void oo0oO0();

    @Override
    public native boolean oo0ooO0(String key);

    @Override
    public native String oo0oooo(String key, String defaultValue);

    @Override
    public native boolean ooO();

    public native void ooO0(boolean enable);

    @Override
    public native void ooO0O0O(String value);

    @Override
    public native String ooO0O0O0();

    @Override
    public native void ooO0O0o0();

    @Override
    public native void ooO0OO(int id, int giftPrice, String giftId, String giftType, int giftNum, String levelId, String tokenType, String userdata);

    @Override
    public native void ooO0Oo0(String value);

    @Override
    public native void ooO0o0O0(String key, String value);

    public native void ooO0o0oo(int type, String name, long time, int count, HashMap<String, String> params);

    @Override
    public native void ooO0oO(int value);

    @Override
    public native void ooO0ooO0(String name, int type, int width, int x, int y, int count);

    @Override
    public native String ooO0ooo(int type, int value);

    @Override
    public native String ooO0ooo0();

    @Override
    public native void ooOO0(String key, String value);

    @Override
    public native int ooOO0O0();

    @Override
    public native void ooOO0o0();

    @Override
    public native void ooOOO();

    public native void ooOOO0O0();

    @Override
    public native void ooOOO0o();

    @Override
    public native boolean ooOOOOO();

    @Override
    public native String ooOOOOoo();

    @Override
    public native void ooOOOo0();

    @Override
    public native void ooOOOoo(String value);

    @Override
    public native void ooOOo(HashMap<String, String> params);

    @Override
    public native void ooOOo0OO();

    @Override
    public native void ooOOoO0(boolean enable);

    @Override
    public native void ooOOoOO(int value);

    @Override
    public native void ooOOooO0(String key, String value);

    @Override
    public native void ooOo0O0(int code, String message);

    @Override
    public native void ooOo0OO(String name, int count, float amount);

    @Override
    public native void ooOooO(String name, String type, String data, String extra);

    @Override
    public native void ooOooo(String value);

    @Override
    public native void ooo(String value);

    @Override
    public native void ooo0O0O(double amount, String currency, int count, double rate, int type);

    @Override
    public native void ooo0OO(String value);

    @Override
    public native void ooo0OO0(String value);

    @Override
    public native void ooo0OOO0(String name, float amount);

    @Override
    public native void ooo0OOoo(boolean enable, long time);

    @Override
    public native void ooo0o0OO(String value);

    @Override
    public native void ooo0oooo(String name, int value, String data);

    @Override
    public native void oooO0(String value);

    @Override
    public native void oooO0O0();

    @Override
    public native void oooO0OO(String name, String type, String data, String extra);

    @Override
    public native void oooOO0(String value);

    @Override
    public native void oooOOo();

    public native void oooOOoo();

    @Override
    public native void oooOo0(String value);

    @Override
    public native void oooOoo(String value);

    @Override
    public native String oooo0OO();

    @Override
    public native boolean ooooO0oo(String key);

    @Override
    public native void ooooOOOO(String name, int type, int width, int x, int y);

    @Override
    public native String ooooOOoo();

    @Override
    public native String ooooOo0(String key);

    @Override
    public native void ooooo0O();

    @Override
    public native void ooooo0O0(String value);

    @Override
    public native void oooooOO(String name, int type, int count, String data);

    @Override
    public native void oooooooo(int type, String name, int code, int count, int status, HashMap<String, String> params, String data,
            String extra);
}
