/*
 * Declares, under opaque names, every call an implementing SDK manager must answer; with no fields
 * and no default bodies, all behaviour and any required call order live in the implementation.
 * Most calls take plain Strings, ints, floats, doubles or String-to-String HashMaps and return
 * nothing; a few return a String, int, long, boolean, map or Object, and six hand in an
 * SdkCallbacks callback instead of returning a value.
 */
package app.dialog;

import android.content.Context;
import android.view.MotionEvent;

import androidx.lifecycle.LifecycleOwner;

import java.io.BufferedInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.Tag;
import app.sdk.ad.mediation.ResourceConfig;

/**
 * The actions the app layer's SDK manager answers: each is implemented by com.adsdk.AdManager,
 * whose bodies the native library binds.
 */
public interface ActionHandler {
    void O0O();

    void O0O0(int value);

    void O0O0O();

    void O0O0O0O0();

    void O0O0O0OO(String value);

    /**
     * Takes the ResourceConfig of app.sdk.ad.mediation, the same type AdOpener's listeners
     * receive, not the screen-metrics helper of that name in ads.support; changing the import
     * changes this signature and every implementation's with it.
     */
    boolean O0O0O0o(ResourceConfig config);

    void O0O0OO0();

    void O0O0OOo(String key, String name, String data);

    /**
     * O0O0Ooo, o0ooooO, ooO0OO and oOoooo share one argument order: o0ooooO takes id as a String
     * instead of an int, and ooO0OO and oOoooo drop the trailing extra, with oOoooo's id also a
     * String. Runs of adjacent Strings mean swapped arguments still compile.
     */
    void O0O0Ooo(int id, int giftPrice, String giftId, String giftType, int giftNum, String levelId, String tokenType, String userdata, String extra);

    void O0O0o0o(int id, String name, String data, float amount, int count);

    void O0O0oOO(int value);

    boolean O0O0ooO(int value);

    boolean O0O0ooO0(String key, int value);

    void O0O0ooo(int value);

    /**
     * Returns nothing, so any outcome reaches the caller through callBack; the same holds for the
     * other methods taking an SdkCallbacks callback.
     */
    void O0OO0o(String key, String value, SdkCallbacks.BoolStringCallback callBack);

    void O0OOO0(boolean enable);

    void O0OOO0O();

    /**
     * Many methods share this (String key, String value) void shape, so the compiler cannot catch
     * a call to the wrong one; pick by name with care.
     */
    void O0OOO0O0(String key, String value);

    void O0OOO0o(String key, String value);

    void O0OOOO(String value);

    String O0OOOO0();

    void O0OOOOO0();

    void O0OOOOo0();

    /**
     * Here type comes before name, whereas ooO0ooo0 and ooooOOOO put name first; all three take
     * width, x and y in that order.
     */
    void O0OOOo(int type, String name, int width, int x, int y, String data, String extra, String label);

    void O0OOo(String value);

    void O0OOo0OO(int type, SdkCallbacks.BoolStringCallback callBack);

    String O0OOo0o();

    void O0OOo0oo(String value);

    /**
     * The List holds raw Maps, so keys and values go unchecked at compile time and both sides must
     * agree on their contents; the Object result needs a cast at the call site.
     */
    Object O0OOoO0(String key, List<Map> items);

    void O0OOoo();

    /**
     * O0OOooOO, OOo0o0oo and ooOo0OO all take (String name, int count, float amount), and OOO and
     * OOOo0o both take (String name, String currency, float amount); with identical signatures
     * only the method name selects the behaviour.
     */
    void O0OOooOO(String name, int count, float amount);

    void O0OOoooo(SdkCallbacks.SdkResultCallback callback);

    void O0Oo0();

    void O0Oo0O0();

    /**
     * amount and rate are adjacent doubles, so passing them in reverse order compiles without
     * warning.
     */
    void O0Oo0OO(double amount, double rate, int count);

    void O0Oo0o0();

    void O0OooO(Context context);

    void O0OooOO(int type, int value);

    String O0Oooo();

    void O0Oooo0(String name, int value, String data);

    void O0o0O0O0(String value);

    /**
     * OOooo0oo takes the same (adName, width, x, y) arguments, so the two are interchangeable to
     * the compiler.
     */
    void O0o0O0OO(String adName, int width, int x, int y);

    String O0o0OO(String key, String defaultValue);

    void O0o0OO0(int value);

    void O0o0OOO(String value);

    void O0o0OOO0(String key, String value);

    String O0o0OOo();

    String O0o0OOoo(int type, String key);

    void O0o0Oo();

    void O0o0Oo0(String value);

    String O0o0o0();

    /**
     * Takes app.callbacks.Tag, the imported type; the separate Tag interface in
     * app.image.registry.service is not accepted here.
     */
    void O0o0oOO(Tag listener);

    void O0o0ooO(String value);

    String O0o0ooo0();

    void O0oO0O();

    /**
     * Oo, o0oOo0, ooOooO and oooO0OO take the four Strings (name, type, data, extra) alone; this
     * one adds label, and Oo0oO0 adds label plus an int code.
     */
    void O0oO0O0(String name, String type, String data, String extra, String label);

    /**
     * o0oooo and ooOo0OO share this (int code, String message) signature.
     */
    void O0oO0o(int code, String message);

    int O0oOOo0();

    String O0oOOoo();

    void O0oOo();

    void O0oo0O0(int type, float value);

    void O0ooO0(String value);

    void O0ooO0o0(String value);

    void O0ooOO();

    int O0ooOo();

    int O0ooo0O0();

    String O0ooo0o();

    boolean O0oooo();

    void O0ooooOO();

    void O0ooooo(String value);

    String O0ooooo0();

    String OO();

    boolean OO0O();

    String OO0O0OO();

    /**
     * o0OOoo has the identical (type, code, count, data) signature, so a call to the wrong one
     * still compiles.
     */
    void OO0O0o0(int type, int code, int count, String data);

    int OO0OO0();

    void OO0OOO();

    String OO0Ooo();

    String OO0o(String key);

    void OO0o0(String value);

    void OO0o0O(int type, SdkCallbacks.BoolStringCallback callBack);

    void OO0o0O0(boolean enable);

    void OO0oO0();

    String OO0oo(String key);

    /**
     * HashMap rather than Map in this and the other map parameters means callers must pass a
     * HashMap or subclass; a Map from Map.of or a TreeMap needs copying first.
     */
    void OO0ooo0(HashMap<String, String> params, String name, int type, String data, int count);

    void OOO(String name, String currency, float amount);

    void OOO0O0O(String value);

    String OOO0O0o();

    void OOO0OOO(String value);

    void OOO0OOO0(String value);

    String OOO0Oo();

    void OOO0o(String value);

    void OOO0o0oo();

    /**
     * Twelve arguments mix Strings and ints, so swapping two of the same type compiles silently;
     * match each position to the implementation.
     */
    void OOOO0oo(String name, int type, String id, int count, String level, int score, String data, String extra, int status, String tag, String label, int time);

    boolean OOOOO0O0();

    void OOOOO0OO();

    boolean OOOOO0o();

    String OOOOOo0();

    void OOOOo0o0(String value);

    void OOOOoO();

    void OOOOoO0(String key, String value);

    void OOOOoo(String key, String value);

    void OOOOooOO(String key, String value);

    boolean OOOo();

    void OOOo0o(String name, String currency, float amount);

    void OOOo0oo(String key, int value);

    boolean OOOoO0(String key);

    void OOOoo(int type, int value);

    void OOOooO(String value);

    void OOOooo0(String name, int type, int count, String data);

    void OOo0O0o();

    void OOo0O0o0();

    void OOo0OOo(String value);

    void OOo0OOoo(String orderId, String productId, String name, float amount, String currency, String data, String extra);

    void OOo0o0O(String key, String value);

    void OOo0o0o0(String value);

    void OOo0o0oo(String name, int count, float amount);

    String OOo0ooO0();

    void OOoO(double amount, int count);

    void OOoO0o0(int type, int value);

    void OOoo0o0(String value);

    void OOooO0o0();

    int OOooOo();

    void OOooo0O(String name, int type, double amount, int count);

    void OOooo0o();

    void OOooo0oo(String adName, int width, int x, int y);

    void OOoooO0();

    int OOooooO0();

    void OOooooOO(String name, int type, double amount);

    /**
     * The stream arrives already built, so opening it is the caller's job; the String returned is
     * its only output.
     */
    String OOooooo(BufferedInputStream stream);

    void Oo(String name, String type, String data, String extra);

    void Oo0O(long time);

    void Oo0O0o(HashMap<String, String> params);

    void Oo0OOoo(String value);

    long Oo0Oo();

    void Oo0o0O();

    void Oo0o0o0(String value);

    void Oo0oO(String value);

    void Oo0oO0(String name, String type, String data, String extra, String label, int code);

    /**
     * Shares its first nine arguments with oO0ooo, but this one puts a HashMap tenth, where oO0ooo
     * puts label and then ends with an extra String info.
     */
    void Oo0oOO(int type, String name, String id, String data, String extra, int count, int status, int code, int flag, HashMap<String, String> params, String label, String tag, String value);

    String Oo0oo(String key);

    String Oo0oo0();

    void OoO0();

    int OoO0o();

    boolean OoO0o0(String key);

    void OoOOo0(String value);

    void OoOOoo(boolean enable, String value);

    boolean OoOo0();

    void OooO0O(String value);

    void OooO0o0(boolean enable, String value);

    String OooOOO(String key, String defaultValue);

    void OooOOOO(String name, String type, int code, String id, String data, String extra, int count, int status, String label);

    String OooOOo0(String key);

    void OooOo0();

    void Oooo(int value);

    String Oooo0o();

    void OooooO(int type, String name, int value);

    String Oooooo0(String key);

    void Ooooooo(int type, int value);

    void d(String tag, String message);

    /**
     * Returns void, unlike Activity.dispatchTouchEvent and View.dispatchTouchEvent, which return a
     * boolean, so the caller learns nothing here about whether the event was consumed.
     */
    void dispatchTouchEvent(MotionEvent event);

    String getAppName();

    String getChannel();

    String getOaid();

    String getSignature();

    void o0O();

    String o0O0O0O();

    void o0O0OOO0();

    void o0O0OOOO(String name, HashMap<String, String> params, int type);

    String o0O0oO();

    void o0O0oO0(String value);

    void o0OO0oo(int type, int value);

    void o0OOO0o(boolean enable);

    boolean o0OOOOO(String key);

    void o0OOOOOO(int type, int value);

    void o0OOOOo(String value);

    void o0OOOOo0(int type, HashMap<String, String> params);

    String o0OOOOoo();

    void o0OOo0o0(String value);

    int o0OOoOO();

    void o0OOoo(int type, int code, int count, String data);

    void o0OOooO(String value);

    int o0Oo0OO();

    void o0Oooo(String key, String value);

    void o0o(String value);

    void o0o0O(int type, SdkCallbacks.BoolStringCallback callBack);

    void o0o0O0O();

    void o0o0OOo0(String value);

    String o0o0OOoo(String key);

    void o0o0Oo(String key, String value);

    void o0o0o0o0();

    void o0o0ooO0(String key, String value);

    void o0oO(String name, String type, String data);

    void o0oO0O(String name, HashMap<String, String> params);

    boolean o0oO0OO();

    void o0oO0oo();

    void o0oOo0(String name, String type, String data, String extra);

    void o0oo0O();

    void o0oo0OO(String key, String value);

    void o0oo0oo(String value);

    String o0ooO0();

    String o0ooO0OO();

    void o0ooOO0(String key, String value);

    void o0ooOo();

    /**
     * The only method here that returns a map, a String-to-String HashMap.
     */
    HashMap<String, String> o0ooOo0();

    void o0ooo0O(String value);

    boolean o0ooo0oo();

    void o0oooO(String key, String value);

    String o0oooO0();

    void o0oooOO();

    void o0oooo(int code, String message);

    void o0ooooO(String id, int giftPrice, String giftId, String giftType, int giftNum, String levelId, String tokenType, String userdata, String extra);

    boolean o0ooooo0();

    int o0oooooo(String key);

    void oO();

    void oO0OOO(String value);

    void oO0OOO0();

    boolean oO0OOo0();

    void oO0OOoo(HashMap<String, String> params);

    void oO0o0O0(String value);

    void oO0o0o(String value);

    void oO0o0o0(int type, int code, String data);

    void oO0o0oo(String value);

    String oO0oO0();

    void oO0ooO();

    void oO0ooo(int type, String name, String id, String data, String extra, int count, int status, int code, int flag, String label, String tag, String value, String info);

    String oO0oooo();

    void oOO0oo();

    void oOOO(String key, String value);

    int oOOO0OO(String key);

    void oOOOO0(String key, String value, boolean enable);

    String oOOOOO0();

    void oOOOOo();

    void oOOOOoo(SdkCallbacks.ItemCallback callback);

    void oOOo0o();

    void oOOo0o0();

    void oOOoo();

    String oOOoooo(String key);

    int oOo();

    String oOo0o0(int type);

    void oOoOO();

    void oOooo0(String value);

    void oOoooo(String id, int giftPrice, String giftId, String giftType, int giftNum, String levelId, String tokenType, String userdata);

    /**
     * onCreate through onStop have the names and signatures of androidx DefaultLifecycleObserver's
     * callbacks, so a class implementing both interfaces satisfies each with one set of methods.
     */
    void onCreate(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);

    void oo(String value);

    void oo0(String key, String value);

    void oo0O0O(String value);

    void oo0O0O0(int value);

    void oo0O0OO(int value);

    void oo0O0o();

    boolean oo0O0o0(String key);

    void oo0OOo(String value);

    void oo0Ooo();

    String oo0o0(int type);

    void oo0o0OO();

    void oo0o0o(String name, int type, double amount);

    void oo0oO0();

    boolean oo0ooO0(String key);

    String oo0oooo(String key, String defaultValue);

    boolean ooO();

    void ooO0O0O(String value);

    String ooO0O0O0();

    void ooO0O0o0();

    void ooO0OO(int id, int giftPrice, String giftId, String giftType, int giftNum, String levelId, String tokenType, String userdata);

    void ooO0Oo0(String value);

    void ooO0o0O0(String key, String value);

    void ooO0oO(int value);

    void ooO0ooO0(String name, int type, int width, int x, int y, int count);

    String ooO0ooo(int type, int value);

    String ooO0ooo0();

    void ooOO0(String key, String value);

    int ooOO0O0();

    void ooOO0o0();

    void ooOOO();

    void ooOOO0o();

    boolean ooOOOOO();

    String ooOOOOoo();

    void ooOOOo0();

    void ooOOOoo(String value);

    void ooOOo(HashMap<String, String> params);

    void ooOOo0OO();

    void ooOOoO0(boolean enable);

    void ooOOoOO(int value);

    void ooOOooO0(String key, String value);

    void ooOo0O0(int code, String message);

    void ooOo0OO(String name, int count, float amount);

    void ooOooO(String name, String type, String data, String extra);

    void ooOooo(String value);

    void ooo(String value);

    /**
     * The two doubles, amount and rate, sit first and fourth, with currency and count between
     * them.
     */
    void ooo0O0O(double amount, String currency, int count, double rate, int type);

    void ooo0OO(String value);

    void ooo0OO0(String value);

    void ooo0OOO0(String name, float amount);

    /**
     * Pairs its boolean with a long, where OoOOoo and OooO0o0 pair theirs with a String.
     */
    void ooo0OOoo(boolean enable, long time);

    void ooo0o0OO(String value);

    void ooo0oooo(String name, int value, String data);

    void oooO0(String value);

    void oooO0O0();

    void oooO0OO(String name, String type, String data, String extra);

    void oooOO0(String value);

    void oooOOo();

    void oooOo0(String value);

    void oooOoo(String value);

    String oooo0OO();

    boolean ooooO0oo(String key);

    void ooooOOOO(String name, int type, int width, int x, int y);

    String ooooOOoo();

    String ooooOo0(String key);

    void ooooo0O();

    void ooooo0O0(String value);

    void oooooOO(String name, int type, int count, String data);

    void oooooooo(int type, String name, int code, int count, int status, HashMap<String, String> params, String data, String extra);
}
