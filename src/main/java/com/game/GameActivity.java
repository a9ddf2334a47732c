/*
 * Runs the game on Unity's player activity and declares native methods for ads, payment,
 * analytics, cash-out, invites, PVP, accounts and device queries; the Android lifecycle and input
 * callbacks it overrides are native too. The Java side only sets up state: a static LifecycleOwner
 * and the LifecycleHelper built from it, shared by every instance, a per-instance TAG decrypted at
 * construction, two private click fields, an SdkCallbacks reference and three public lists. Three
 * methods receive EventBus events on the main thread, and many overload groups differ only in
 * argument types, so the compiler's choice decides which native body runs.
 */
package com.game;

import app.crypto.StringDecryptor;
import app.dialog.LifecycleHelper;
import app.dialog.SdkCallbacks;
import app.sdk.dialog.SessionEvent;
import app.dialog.SessionRecord;
import app.callbacks.Tag;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.util.i6vv;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.android.hgj.zza.IStart;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameActivity extends UnityPlayerActivity  implements  IStart {

    /**
     * Not static, so StringDecryptor.decrypt runs for every new instance during field
     * initialization, before the rest of the constructor; the byte array and 223 go to it
     * unchanged.
     */
    private  String TAG =StringDecryptor.decrypt(new byte[]{105, 117, 83, 78, 50, 114, 106, 53, 109, 117, 54, 72, 56, 90, 106,
            115, 108, 81, 61, 61, 10},223);

    /**
     * Static, so every GameActivity shares this one owner and whatever Lifecycle its native
     * getLifecycle returns.
     */
    private static final LifecycleOwner LIFECYCLE_OWNER;

    private static final LifecycleHelper GAME_LIFECYCLE;

    static {
        // registers the native method bodies of this class
        i6vv.classes2Init0(840);
        // Assigned before GAME_LIFECYCLE is built from it; swapping the two steps would not
        // compile, since a blank static final can't be read before it is definitely assigned.
        LIFECYCLE_OWNER = new LifecycleOwner() {
            static {
                // The anonymous class is initialized when it is instantiated just above, so this
                // call runs inside GameActivity's static initialization, after the outer class's
                // own call.
                i6vv.classes2Init0(892);
            }

            // Marked @NonNull, so the native body must never return null.
            @Override
            @NonNull
            public native Lifecycle getLifecycle();
        };
        GAME_LIFECYCLE = new LifecycleHelper(LIFECYCLE_OWNER);
    }

    /**
     * No Java code in the class reads or writes clickStartTime or clickTime, so only native
     * methods use them; both start at 0.
     */
    private long clickStartTime;
    private int clickTime;
    /**
     * Public and never assigned in Java here, so it stays null until other code sets it; readers
     * must allow for null.
     */
    public SdkCallbacks gameManager;
    /**
     * Each list starts empty per instance, is public and has no synchronization. On payList,
     * remove(int) removes by index and remove(Integer) removes by value: payList.remove(2) drops
     * the third element, not the value 2.
     */
    public ArrayList<Integer> payList = new ArrayList<>();
    /**
     * tradeList and tradeInfoList hold Strings, matching the String[] results of
     * GetLostTradeIdList and GetLostTradeInfoList and the String arguments of ClearTradeIdList and
     * ClearTradeInfoList; payList's Integer pairs with GetPayList's int[] and ClearPayList's int.
     */
    public ArrayList<String> tradeList = new ArrayList<>();
    public ArrayList<String> tradeInfoList = new ArrayList<>();

    public  native  boolean checkHasCutout();//是否有刘海
    public  native  String getAdPositionParam(String adTag, String defValue);//获取广告参数
    /**
     * EventBus calls the ThreadMode.MAIN subscribers on the Android main thread and picks the
     * method by the posted object's type: a SessionRecord reaches adevent, a String reaches
     * event(String), and a SessionEvent reaches event(SessionEvent). Nothing arrives unless this
     * instance is registered, and slow bodies stall the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  native  void adevent(SessionRecord sessionRecord);//广告事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  native  void  event(String value);
    @Subscribe(threadMode = ThreadMode.MAIN)
    public  native  void  event(SessionEvent sessionEvent);
    public  native  void AdResultCall(boolean isSuccess,SessionRecord sessionRecord);//广告事件
    public  native  void AdClickedCall(String adTag);//点击广告事件

    public native  void setPayZfbFirst();//设置支付宝优优先

    public native  void setPayWxFirst();//设置微信优先

    public native  int openZfbDp();

    public native String getCLsn();
    public native void openInnerUrl(String url);

    /**
     * Each order and product call has a separate V3 native with the same parameters, so a change
     * to one form leaves its twin untouched.
     */
    public native void getOrderData(String params);

    public native void updateOrderState(String params);

    public native void getProdouctData();

    public native void getOrderDataV3(String params);

    public native void updateOrderStateV3(String params);

    public native void getProdouctDataV3();

    public native void getLostOrderData();

    /**
     * Returns nothing, whereas getUnshippedOrderList returns a String.
     */
    public native void getUnshippedOrderListInThread();

    public native void requestPushInfoCallUnity(boolean enabled);

    public native void authCertifyCallUnity(String result);

    public native void coolSplashCallUnity(String type, String result);

    public native void setTrackArtifact(String artifact);

    public native void getBlackConfig(String params);

    public native void unshippedCallUnity(String status, String data);

    public native void boxCallUnity(int code, String data);

    public native void getChatList();

    public native void OpenWebGLGame(String url);

    public native void useCDKey(String cdKey);

    public native void requestAliyunOSSCallUnity(String result, boolean success);

    public native boolean redeemEnable();

    public native String getRemoteUrl(String key, String defValue);

    public native void openQuestionnaire(String url);

    public native void registerBoxCallback(Tag callback);

    public native void setSceneName(String sceneName);

    public native void requestCDKeyCallUnity(String code, String message, String data);

    /**
     * requestHbGroupInfoCallUnity, requestInviteInfoCallUnity, requestPvpInfoCallUnity and
     * requestNetCashInfoCallUnity share (int type, String code, String data);
     * requestCashInfoCallUnity differs by taking code as an int.
     */
    public native void requestHbGroupInfoCallUnity(int type, String code, String data);

    public native void requestIntegralDataCallUnity(String code, String data);

    public native void requestQuestionCallUnity(String code, String data);

    public native void requestSurveyCallUnity(String code, String data);

    public native void requestInviteInfoCallUnity(int type, String code, String data);

    public native void requestPvpInfoCallUnity(int type, String code, String data);

    public native void requestNetCashInfoCallUnity(int type, String code, String data);

    public native String wordFilter(String text);

    public native String getNativeData(String key);

    public native void requestGetNodeInfoCallUnity();

    public native void requestGetSceneNameCallUnity();

    public native void pullLaunchAppList(String params);

    public native int authState();

    public native boolean getKeyEnable();

    public native int getSurveyResState();

    public native void getAccountInfo();

    public native String getAssetsFileData(String fileName);

    public native String getDefaultFeeInfo();

    public native String getLanguage();

    public native int getGiftCtrlFlagUse(int giftId);

    public native void ohayooInitCallBack(String code, String message, String userId, String token, String extra);

    public native void ohayooSetInitCallback();

    /**
     * NotifyTaskA holds exactly these five parameter types in this order; delay alone is a long.
     */
    public native void notifyNotification(int id, String title, long delay, int type, HashMap<String, String> extras);

    public native void getCashConfig();

    public native void getQuestionWinConfig();

    public native void getWeChatInfo(int type);

    public native String getUpdateInfo();

    public native void kafkaReport(int type, String data);

    public native void checkAndShowDialogIfBlacklist();

    public native void showCdKeyDialog(String params);

    public native boolean getAuditSwitch();

    public native void pvpTicketReport(int ticket, int count);

    public native void pvpWithDrawList(int page, int size);

    public native void pvpLogin(String userId, String nickName, String avatar);

    public native String getUnshippedOrderList();

    public native void getIntegralData();

    public native void getInviteDevoteList(int page, int size);

    public native void openDB();

    public native void getHbGroupMsg(int type, String params);

    /**
     * TJPay is picked by static argument types: TJPay(6, 60, 1) widens its ints to double and
     * binds TJPay(double, double, int), while TJPay("6", "60", 1) binds the String form.
     */
    public native void TJPay(String money, String coin, int source);

    public native void TJBonus(String item, int num, double price, int source);

    public native String getAppName();

    public native void getSurveyVerForNet();

    public native String getAppKey();

    public native boolean isExistModule(String moduleName);

    public native void share(HashMap<String, String> shareParams);

    public native void closeAutoPos(String positionName);

    public native boolean CDKeyIsSupport();

    public native void openFeedback(String title, String content);

    public native int getHideAdFlag();

    public native void setGameName(String gameName);

    public native String getSignature();

    /**
     * amount is a float, which can't hold most decimal fractions exactly: 0.1f is stored as about
     * 0.100000001, and the netCash methods that take float amounts share this.
     */
    public native void cashMoney(int type, String openId, String userName, float amount, int source);

    public native void reportUserGameInfo(String userId, String userName, int level, String server, String roleId, String roleName, int vipLevel, int power, String extra);

    public native void openMoreGame();

    public native int getChargeStatus();

    public native boolean isBillingPointExist(String billingId);

    public native void setHideAdFlag(int flag);

    public native boolean getConsumeOrderSwitch();

    public native void replenishmentPayOrder();

    public native void getAccountLevel();

    public native String getChannel();

    public native String[] GetLostTradeIdList();

    public native String nativeGetConfigString();

    public native boolean identityCardVerification(String idCard);

    public native String getConfigVigameValue(String key);

    public native int getDefaultPayType();

    public native void setNodeInfo(String nodeInfo);

    public native void loginAndGetUserInfo(int type);

    public native String getDnid();

    public native void finishLevel(String level, String score);

    public native int getQuestionResState();

    public native int getVideoLimitOpenNum();

    /**
     * The two gameSystemReport overloads differ only in the fifth parameter, String or HashMap; a
     * null literal there matches both and won't compile, so cast it, e.g. (String) null.
     */
    public native void gameSystemReport(String event, int level, int stage, int result, String params, String userId, String sign);

    public native String getSubChannel();

    public native void exposure(String adName, String position);

    public native String getCustomSwitch(String key);

    /**
     * gameSystemQuery has three forms: url alone, or twelve arguments ending in a String extra or
     * in HashMap extras; the same null-cast rule applies to the extra.
     */
    public native void gameSystemQuery(String url, String userId, String token, String gameId, int level, int stage, int score, int type, String extra, String channel, String version, String sign);

    /**
     * Android throws SuperNotCalledException when an override of onCreate, onStart, onResume,
     * onPause, onStop or onDestroy skips the superclass call, so each native body must make that
     * call.
     */
    @Override
    public native void onDestroy();

    public native void setCommonParameter(String params);

    public native void getUserInfoResultCallUnity(boolean success, String userInfo);

    public native void getReportUserData();

    /**
     * Returning true marks the key as consumed and skips the default handling; onKeyUp follows the
     * same rule.
     */
    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    public native void netCashBindWX(String openId, String unionId, String nickName, String avatar);

    public native void getDhmInfo(String code);

    public native int getNetState();

    public native void getUserSysInfo(String params);

    public native void pvpAdReport(int type);

    public native String getPkgName();

    /**
     * A new overload, not an override: Activity's own requestPermissions takes a String[] and an
     * int request code and is final.
     */
    public native void requestPermissions(String permission);

    public native boolean isAdReady(String adName);

    public native void initGameConfig(int type);

    public native void TJCustomEvent(String eventId);

    public native int getMusicVolume();

    public native void netCashGetPigglyInfo();

    public native void login(int type);

    public native void wordFilterUpdate();

    public native void reportIntegral(String params);

    public native boolean isMoreGameBtn();

    public native boolean isSupportSocialAgent(int type);

    public native void hideUpdateWin();

    public native void closeAccount();

    public native boolean grantedPermission(String permission);

    public native int getBannerHeight(String adName);

    public native void setKeyEnable(boolean enable);

    public native void getUserInfo(int type);

    public native void openSurveyH5(String url);

    public native String getDefaultFeeItem(int id);

    public native boolean isAdBeOpenInLevel(String adName, int level);

    public native void startLevel(String level);

    public native void showYXDebugDialog();

    public native void openUserAgreementNoCompany();

    public native int getButtonType(int id);

    public native void ohayooGetAbConfig(String key);

    public native void openQuestionH5(String url);

    public native void openNewIntegralActivity(String params);

    public native String getTasksActvitys();

    public native void getInviteInfo();

    /**
     * gameSystemLogin has three forms: this one with gameId and HashMap extras, and two without
     * gameId that take extras as a HashMap or a String; a null extras argument is ambiguous
     * between those two.
     */
    public native void gameSystemLogin(String url, String userId, String token, String gameId, int level, int stage, int score, int type, HashMap<String, String> extras, String channel, String version, String sign);

    public native void getLostOrderDataV3();

    public native void gameSystemReport(String event, int level, int stage, int result, HashMap<String, String> params, String userId, String sign);

    /**
     * With TJCustomEvent(String, String) also present, TJCustomEvent(id, null) is ambiguous;
     * TJEventValue and share have the same String-versus-HashMap split.
     */
    public native void TJCustomEvent(String eventId, HashMap<String, String> params);

    public native void openFeedback(String title);

    public native void TJBonus(double coin, int source);

    public native void getSurveyWinConfig();

    public native boolean isSupportExit();

    public native void getMailConfig(String params);

    /**
     * orderPay has sixteen overloads keyed by an int id, a String feeId or a lone HashMap,
     * resolved from static argument types: orderPay(3, 600) binds (int, int) and orderPay("3",
     * 600) binds (String, int). Null is ambiguous where two reference types share a slot:
     * orderPay(1, null) matches both (int, String) and (int, HashMap), and orderPay(null) matches
     * both (String) and (HashMap), so both need a cast.
     */
    public native void orderPay(String feeId, int price, String name, String desc, int num, String userData, String orderNo, String extra, String sign);

    public native void netCashBindAL(String account);

    public native void openPrivacyPolicy();

    public native void openUrl(String url);

    public native String getAppid();

    public native void openAppraise();

    public native void inviteGetRankInfo();

    public native void openFeedback();

    public native void pvpWithDraw(String params);

    public native String getHostUrl(String key, String defValue);

    public native  String[] GetLostTradeInfoList();

    public native void reportUserDataCallUnity(String key, int code, String data);

    @Override
    public native void onBackPressed();

    public native void orderPay(int id, String userData);

    /**
     * Same parameters as orderPay(String, int, int, String), and orderPayWithType(int, int, int,
     * String) mirrors orderPay(int, int, int, String); each name has its own native body.
     */
    public native void orderPayWithType(String feeId, int price, int payType, String userData);

    public native void getVerForNet();

    public native void gameSystemLogin(String url, String userId, String token, int level, int stage, int score, int type, HashMap<String, String> extras, String channel, String version, String sign);

    public native int[] GetPayList();

    public native void applicationExit();

    public native void setTjParameter(String params);

    @Override
    public native void onStop();

    /**
     * resultCode is RESULT_OK (-1) or RESULT_CANCELED (0) unless the started activity sets another
     * value, and data may be null.
     */
    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    public native void openUserAgreement();

    public native void TJBuy(String item, int num, double price);

    public native void openActivityNotice();

    public native void netCashQuickAward(int type, String params, int amount);

    /**
     * getDefaultFeeItem(7) binds the int form and getDefaultFeeItem("7") binds the String one;
     * getFeeItemByTypeAndId splits its id the same way.
     */
    public native String getDefaultFeeItem(String id);

    public native void requestApkUpdateCallUnity(String result);

    public native void getLoginNoticeConfig();

    public native void inviteADReport(int type);

    @Override
    public native void onPause();

    public native void invitePassReport(int level);

    public native String getConfigValue(String key);

    public native void openIntegralActivity();

    public native void openActivityPage();

    public native void setDebug(boolean debug);

    public native void TJPayCharge(String orderId, int price, int source);

    public native void openActivityWeb(String url, String title);

    public native void TJProfileSignIn(String userId, String provider);

    public native void openUserAgreementByWeb();

    public native void closeMSGAD(String adName);

    public native void gameSystemLogin(String url, String userId, String token, int level, int stage, int score, int type, String extra, String channel, String version, String sign);

    public native void sumbitRankData(String rankId, int score, int level, int time, int type);

    public native void requestXyxConfig(String params);

    public native int getCurBatteryLev();

    public native void orderPay(int id, int price, String userData);

    public native void getInviteDrawList(int page, int size);

    public native void xyxAdClickExposure(boolean click, String params);

    public native boolean isPatch();

    public native void init();

    public native void loginResultCallUnity(boolean success);

    public native String getFeeItemByTypeAndId(int type, int id);

    public native int getMarketType();

    public native void setGameSystemUrl(String url, String key);

    public native int getIsHarmonyOs();

    public native String getScreenSafeRect();

    public native String getOpenGLVersion();

    public native String getBuyChannel();

    /**
     * The double and String forms can't be mixed: a double money with a String price matches
     * neither overload and won't compile.
     */
    public native void TJPayAndBuy(double money, String item, int num, double price, int source);

    public native void onPageEnd(String pageName);

    public native void checkOrderId(String orderId);

    public native void setALiYunUpData(String data);

    public native void reportAbTestAction(String action);

    /**
     * grantResults matches permissions by index, each entry PERMISSION_GRANTED (0) or
     * PERMISSION_DENIED (-1); both arrays can be empty if the request is interrupted. The private
     * requestPermissionsCallUnity takes these three arguments plus an int result.
     */
    @Override
    public native void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    @Override
    public native void onResume();

    public native int openDeepLink(String url);

    public native void openMiniProgram(String appId, String path);

    public native void gameSystemQuery(String url, String userId, String token, String gameId, int level, int stage, int score, int type, HashMap<String, String> extras, String channel, String version, String sign);

    public native void openAuth();

    public native void pvpGameStart(String params);

    /**
     * hasFocus turns false when a dialog, the notification shade or another window takes focus,
     * and true when focus returns.
     */
    @Override
    public native void onWindowFocusChanged(boolean hasFocus);

    public native void inviteLogin();

    public native void netCashLogin();

    public native void openMarket(String packageName);

    public native void updateADCfg();

    public native void netCashGetNewWithDraw(String type, String openId, float amount);

    public native String getRedPacketSwitch();

    public native void TJCustomEvent(String eventId, String value);

    public native void TJPayAndBuy(String money, String item, int num, String price, int source);

    public native void TJChargeResult(String result);

    public native void inviteVisit();

    public native void onPageStart(String pageName);

    public native void orderPay(int id, int price);

    public native String getAutoNodeInfo();

    public native void TJPay(double money, double coin, int source);

    public native String getImei();

    public native void openClientCenter(String url, String title, boolean fullScreen);

    public native void pvpBindWX(String openId, String nickName, String avatar);

    /**
     * netCashLimitWithdraw and netCashWithdraw each come as (String, int, float) and (int, float),
     * picked by whether a leading type string is passed.
     */
    public native void netCashLimitWithdraw(String type, int id, float amount);

    public native void onAdStart(boolean success, String adName);

    public native void downloadApp(String url);

    public native void openNewIntegralActivityV3(String params);

    public native void openWxCustomer(String corpId, String url);

    public native String getFeeInfoByType(int type);

    public native void setDomainType(int type);

    public native String getAndroidId();

    public native void openRank();

    public native String getPrjid();

    public native void netCashLimitWithdraw(int id, float amount);

    public native void orderPay(String feeId, String userData);

    public native void netCashGetCoins();

    public native void netCashWithDrawCoins(String type, int coins, float amount);

    /**
     * Picked by the amount's type: 100 binds this int form, while 100f, or 100L widened to float,
     * binds the float form.
     */
    public native void netCashGetRequireWithDraw(String type, String openId, int amount);

    public native void orderPay(String feeId, int price);

    public native void setAuthForceClose(boolean forceClose);

    public native String getOaid();

    public native void questionnaireUnity(boolean success);

    public native void reportUserData(String data);

    public native void openAutoPos(String positionName);

    public native boolean openNotificationSettings();

    public native void share(String shareParams);

    public native boolean isAdTypeExist(String adType);

    public native void shockPhone();

    /**
     * Static, so its native body runs without a GameActivity and has no this; only the static
     * fields are reachable from it.
     */
    public static native void contentLayoutMoveUp();

    private native void requestPermissionsCallUnity(int requestCode, String[] permissions, int[] grantResults, int result);

    public native void ClearPayList(int id);

    public native void ClearTradeIdList(String tradeId);

    public native void ClearTradeInfoList(String tradeInfo);

    public native void PayResultCallUnity(String result, String feeId, String orderId, String message);

    public native void TJEventValue(String eventId, String label, int value);

    public native void TJEventValue(String eventId, HashMap<String, String> params, int value);

    public native void TJProfileSignOff();

    public native void TJUse(String item, int num, double price);

    public native void abConfigCallUnity(String config);

    public native void accountLevelUnity(String level);

    public native void certification(String name, String idCard);

    public native void closeAd(String adName);

    public native String consumePayOrder(String orderId);

    public native void d(String tag, String message);

    /**
     * Every touch reaches this before any view; unless the native body passes it to
     * super.dispatchTouchEvent, the window's views receive nothing, and returning true reports the
     * event as consumed.
     */
    @Override
    public native boolean dispatchTouchEvent(MotionEvent event);

    /**
     * finishLevel and failLevel take level and score as Strings, so a numeric score must be
     * converted first, e.g. String.valueOf(1200).
     */
    public native void failLevel(String level, String score);

    public native void gameHolidays();

    public native void gameSystemBind(String url, String userId, String token, String account, String sign, int type);

    public native void gameSystemQuery(String url);

    public native void gameSystemRegister(String url, String userId, String token, int level, int stage, int score, int type, HashMap<String, String> extras, String channel, String version, String sign);

    public native String getBuyUserId();

    public native String getCity();

    public native String getCountry();

    public native long getElapsedRealtime();

    public native String getFeeItemByTypeAndId(int type, String id);

    public native void getGameNoticeConfig();

    public native String getImsi();

    public native String getIp();

    public native String getLaunchOption();

    public native String getLsn();

    public native String getUuid();

    public native String getVerName();

    public native String getWifiSSID();

    public native String getXyxConfigString();

    public native void inviteBindWX(String openId, String unionId, String nickName, String avatar);

    public native void inviteShare();

    public native void inviteWithDraw(int id, float amount);

    public native boolean isPayReady();

    public native void msgAdResultCall(String result);

    public native void netCashAliWithDraw(String type, String account, String name, float amount, String userId, String idCard, String phone);

    public native void netCashAwardCoins(int coins);

    public native void netCashCustomWithDraw(String type, float amount);

    public native void netCashEnterWallet();

    public native void netCashGetPiggly();

    public native void netCashGetRecordRequire(String type);

    public native void netCashGetRequireWithDraw(String type, String openId, float amount);

    public native void netCashGetUserInfo(String openId, String token);

    public native void netCashGetWithDrawConfig();

    public native void netCashWXLogin(String code, String openId, String nickName, String avatar);

    public native void netCashWithdraw(int id, float amount);

    public native void netCashWithdraw(String type, int id, float amount);

    /**
     * Android calls this instead of recreating the activity only for changes listed in the
     * manifest's configChanges; otherwise the activity is rebuilt, giving a new TAG, empty lists
     * and a null gameManager, while the static lifecycle fields survive.
     */
    @Override
    public native void onConfigurationChanged(Configuration newConfig);

    /**
     * savedInstanceState is null on a fresh launch and non-null when Android recreates the
     * activity from saved state.
     */
    @Override
    public native void onCreate(Bundle savedInstanceState);

    @Override
    public native boolean onKeyUp(int keyCode, KeyEvent event);

    /**
     * Runs when an existing instance is reused for a new intent; getIntent() keeps returning the
     * old one unless setIntent is called with this one.
     */
    @Override
    public native void onNewIntent(Intent intent);

    @Override
    public native void onStart();

    /**
     * openAd takes a name alone or a name plus x, y, width and height; openYsAd has the four-int
     * form and one with a sixth int type.
     */
    public native void openAd(String adName);

    public native void openAd(String adName, int x, int y, int width, int height);

    public native void openDialogWeb(String url, String title);

    public native void openExitGame();

    public native void openMarketPlus(String packageName, String params);

    public native void openWxCustomerResultCallUnity(String code, String message);

    public native void openYsAd(String adName, int x, int y, int width, int height);

    public native void openYsAd(String adName, int x, int y, int width, int height, int type);

    public native void orderPay(int id);

    public native void orderPay(int id, int price, int payType, String userData);

    public native void orderPay(int id, int price, String name, String desc, int num, String userData, String orderNo, String extra);

    public native void orderPay(int id, int price, String name, String desc, int num, String userData, String orderNo, String extra, String sign);

    public native void orderPay(int id, HashMap<String, String> params);

    public native void orderPay(String feeId);

    public native void orderPay(String feeId, int price, int payType, String userData);

    public native void orderPay(String feeId, int price, String userData);

    public native void orderPay(String feeId, int price, String name, String desc, int num, String userData, String orderNo, String extra);

    public native void orderPay(HashMap<String, String> params);

    public native void orderPayWithType(int id, int price, int payType, String userData);

    public native void pvpReceiveAward(String params);

    public native void reportBalance(int balance, int type);

    public native void requestCashInfoCallUnity(int type, int code, String data);

    public native void requestGameParamCallUnity(String params, int code);

    public native void setAccountId(String accountId);

    public native void setConsumeOrderSwitch(boolean enabled);

    public native void setGameSystemUrl(String url);

    public native void setLogFlag(boolean enabled);

    /**
     * duration is a long, so an int such as 500 widens without a cast; shockPhone takes no
     * duration.
     */
    public native void shockPhoneTime(long duration);

    public native void showMsgAD(String adName, String params);

    public native void showPayFailDialog();

    public native void showTipDialog(String title, String message);

    public native void showToast(String message);

    public native void test();

    public native void upLoadFile(String filePath, String url);

}
