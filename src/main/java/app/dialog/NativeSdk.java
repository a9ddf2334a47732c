/*
 * Declares a native-backed SDK facade: every method here has no Java body, so each call goes to
 * native code bound at runtime, and a call with nothing bound throws UnsatisfiedLinkError. The
 * static block calls i6vv.classes2Init0 once, when the class is first initialized, which happens
 * before any of these methods runs. Most methods are static; four, checkAndShowDialogIfBlacklist,
 * registerBoxCallback, showCdKeyDialog and showTipDialog, are instance methods reached through a
 * NativeSdk made with the implicit no-arg constructor. Many names are overloaded, so the static
 * argument types at each call site choose which native entry runs.
 */
package app.dialog;

import android.support.util.i6vv;

import app.callbacks.Tag;

import java.util.HashMap;

/**
 * Declares no fields, so nothing persists between calls in this Java class itself.
 */
public class NativeSdk {
    static {
        // 由原生加载器初始化本类
        i6vv.classes2Init0(628);
    }

    public static native boolean isSupportExit();

    public static native void openExitGame();

    public static native void applicationExit();

    public static native String getChannel();

    public static native String getLanguage();

    public static native String getAppName();

    public static native boolean isPayReady();

    public static native String getPkgName();

    /**
     * Returns a primitive int, unlike the String getters around it, so there is never a null to
     * check here.
     */
    public static native int getChargeStatus();

    /**
     * 判断是否有该模块
     *
     * @param name 模块名称
     * @return true/false
     */
    public static native boolean isExistModule(String name);

    public static native int getNetState();

    /**
     * Like the other String getters here, this returns a reference type, so callers should be
     * ready for null before calling methods on the result.
     */
    public static native String getLaunchOption();
    public static native String getOpenGLVersion();
    public static native String getVerName();
    public static native String getAppKey();
    public static native String getCountry();
    public static native String getCity();
    public static native String getIp();
    public static native String getAppid();
    public static native String getImei();
    public static native String getImsi();
    public static native String getScreenSafeRect();

    /**
     * 获取assets中文件数据
     *
     * @param filePath 文件路径
     */
    public static native String getAssetsFileData(String filePath);

    public static native String getSignature();
    public static native String getAndroidId();
    public static native String getSubChannel();
    public static native int getCurBatteryLev();
    /**
     * Returns a long; narrowing it with (int) wraps once it passes 2,147,483,647, e.g.
     * 2,147,483,648 becomes -2,147,483,648, so keep arithmetic in long.
     */
    public static native long getElapsedRealtime();
    public static native void openMoreGame();

    public static native String getTasksActvitys();
    /**
     * The key is passed as given, with no Java-side checks.
     */
    public static native String getConfigValue(String key);

    public static native String getConfigVigameValue(String key);

    public static native String getNativeData(String key);

    /**
     * Both parameters are Strings, so swapping dataTemp and data compiles; keep the declared
     * order.
     */
    public static native void rankListUserData(String dataTemp, String data);
    public static native int getVideoLimitOpenNum();
    public static native boolean getAuditSwitch();
    public static native void requestXyxConfig(String appId);
    public static native void initGameConfig(int gameId);
    public static native String getXyxConfigString();
    public static native void upScoreUserData(String key, String dataTemp);
    public static native void getInviteInfo();
    /**
     * page and count are both ints; getInviteDevoteList(10, 1) passes page 10 and count 1, so
     * order matters.
     */
    public static native void getInviteDevoteList(int page, int count);
    public static native void getInviteDrawList(int page, int count);
    public static native int getBannerHeight(String s);
    /**
     * First of many orderPay overloads, chosen at compile time by argument count and static types:
     * orderPay("x") binds here and orderPay(5) to orderPay(int). A bare null is ambiguous between
     * this and orderPay(HashMap) and needs a cast such as (String) null.
     */
    public static native void orderPay(String name);
    public static native void getBlackConfig(String key);
    public static native void getDhmInfo(String key);
    public static native void getGameNoticeConfig();
    public static native void getCashConfig();
    public static native int getHideAdFlag();
    public static native boolean isMoreGameBtn();
    public static native void getIntegralData();
    public static native void getVerForNet();
    public static native void getSurveyVerForNet();
    public static native void getSurveyWinConfig();
    public static native int getSurveyResState();
    public static native void getQuestionWinConfig();
    public static native int getQuestionResState();
    public static native void contentLayoutMoveUp();
    public static native void getChatList();
    public static native void getHbGroupMsg(int type, String groupId);
    public static native void showToast(String tip);
    public static native void setKeyEnable(boolean enable);
    public static native boolean getKeyEnable();
    public static native boolean checkHasCutout();
    public static native String getBuyChannel();

    public static native String getBuyUserId();

    public static native String getDnid();

    public static native void getLoginNoticeConfig();

    public static native String getPrjid();

    public static native void upLoadFile(String filePath, String cmd);

    public static native int getMusicVolume();
    public static native String getCLsn();
    public static native void getProdouctData();
    public static native void getUserSysInfo(String uid);

    /**
     * orderPay(100, 7) binds here, orderPay(100, "7") to the roleId form, and orderPay("a", 7) to
     * orderPay(String productType, int money).
     */
    public static native void orderPay(int money, int userId);

    public static native void getUserInfo(int userId);

    public static native String getUuid();

    /**
     * A null second argument is ambiguous between this and orderPay(int, HashMap) and needs a
     * cast.
     */
    public static native void orderPay(int money, String roleId);

    public static native boolean CDKeyIsSupport();

    public static native void useCDKey(String cdKey);

    /**
     * 应用评价
     */
    public static native void openAppraise();
    /**
     * Returns void, so no list comes back through the return value; getUnshippedOrderList returns
     * a String instead.
     */
    public static native void getUnshippedOrderListInThread();
    public static native void getAccountLevel();

    public static native boolean identityCardVerification(String message);
    /**
     * The first five parameters are Strings and action is an int; swapping two identifier Strings
     * compiles without error.
     */
    public static native void gameSystemBind(String uid, String openId, String uuid, String accountId, String autoNode, int action);

    public static native void gameSystemQuery(String uid);

    /**
     * String-extra form: catSN comes before nodeInfo, whereas the HashMap form takes nodeInfo
     * before catSN, so moving between them means reordering those two arguments.
     */
    public static native void gameSystemQuery(String uid, String openId, String uuid, String accountId, int accId, int bv, int ball, int serverId, String extra, String catSN, String nodeInfo, String mySN);

    /**
     * A null ninth argument matches both twelve-parameter forms and is ambiguous; cast it to
     * String or HashMap to choose.
     */
    public static native void gameSystemQuery(String uid, String openId, String uuid, String accountId, int accId, int bv, int ball, int serverId, HashMap<String, String> params, String nodeInfo, String catSN, String mySN);

    /**
     * String form ends with catSN, nodeInfo, mySN; the HashMap form takes nodeInfo then catSN and
     * has no mySN. The final on bv is not part of the signature and changes nothing for callers.
     */
    public static native void gameSystemReport(String accId, final int bv, int ball, int serverId, String catSN, String nodeInfo, String mySN);

    public static native void gameSystemReport(String accId, final int bv, int ball, int serverId, HashMap<String, String> params, String nodeInfo, String catSN);

    /**
     * Both login forms take nodeInfo before catSN, and the eighth argument's type, String or
     * HashMap, picks the overload; a null there needs a cast.
     */
    public static native void gameSystemLogin(String uid, String openId, String uuid, int accId, int bv, int ball, int serverId, String extra, String nodeInfo, String catSN, String mySN);

    public static native void gameSystemLogin(String uid, String openId, String uuid, int accId, int bv, int ball, int serverId, HashMap<String, String> params, String nodeInfo, String catSN, String mySN);

    public static native void OpenWebGLGame(String webLink);

    public static native int authState();

    /**
     * fee is a float: whole numbers above 16,777,216 are not all representable, e.g. 16777217 is
     * stored as 16777216f, so larger values lose precision.
     */
    public static native void cashMoney(int m, String s, String sKey, float fee, int idx);

    public static native void onPageEnd(String s);
    public static native void onPageStart(String s);
    public static native String getLsn();
    public static native void getMailConfig(String key);
    public static native int getMarketType();
    public static native void getAccountInfo();
    public static native void closeAccount();

    public static native String getUnshippedOrderList();
    public static native void gameHolidays();
    /**
     * updateOrderState and getOrderData share their (String sn) signatures with the V3 methods, so
     * the compiler will not flag calling one where the other was meant.
     */
    public static native void updateOrderState(String sn);
    public static native void getOrderData(String sn);
    public static native void getReportUserData();
    public static native void checkOrderId(String orderSN);

    public static native void replenishmentPayOrder();

    public static native void getLostOrderData();

    public static native void getLostOrderDataV3();

    public static native void getProdouctDataV3();
    /**
     * timeDelay is a long, so int arguments widen into it, but offtime is an int: a long there
     * needs a cast, and (int) 3000000000L wraps to -1294967296.
     */
    public static native void notifyNotification(int id, String nTitle, long timeDelay, int offtime, HashMap<String, String> s);
    /**
     * getRemoteUrl and getHostUrl both take defUrl then recordKey, two Strings whose order the
     * compiler cannot check.
     */
    public static native String getRemoteUrl(final String defUrl, final String recordKey);
    public static native String getHostUrl(final String defUrl, final String recordKey);

    public static native void showPayFailDialog();
    public static native void updateOrderStateV3(String sn);
    public static native void getOrderDataV3(String sn);
    /**
     * 检测应用权限
     *
     * @param permission 权限
     * @return 是否允许该权限
     */
    public static native boolean grantedPermission(String permission);

    /**
     * 对没有开启的权限发起申请
     *
     * @param permission 权限
     */
    public static native void requestPermissions(String permission);

    public static native String getWifiSSID();

    public static native void openFeedback();

    /**
     * orderPay(int, int, String) and orderPay(String, int, String) differ only in the first
     * argument's type, which selects between them.
     */
    public static native void orderPay(int money, int buyMoney, String extra);

    /**
     * Same parameter list as orderPayWithType(int, int, int, String); only the method name tells
     * them apart.
     */
    public static native void orderPay(int money, int buyMoney, int payType, String extra);

    /**
     * The nine-argument form below adds itemName before sign; argument count alone separates the
     * two.
     */
    public static native void orderPay(int money, int buyMoney, String productId, String key, int payType, String roleID, String userName, String sign);

    public static native void orderPay(int money, int buyMoney, String itemID, String itemKey, int itemPrice, String roleID, String userName, String itemName, String sign);

    public static native void orderPay(int money, HashMap<String, String> params);

    /**
     * Mirrors the int-first eight-argument form but starts with a String productType; the first
     * argument's type picks between them.
     */
    public static native void orderPay(String productType, int buyMoney, String productId, String key, int payType, String roleID, String userName, String sign);

    public static native void orderPay(String productType, int buyMoney, String itemID, String itemKey, int itemPrice, String roleID, String userName, String itemName, String sign);

    public static native void orderPay(String productType, int money);

    public static native void orderPay(String productType, int buyMoney, int payType, String extra);

    public static native void orderPay(String productType, String extra);

    public static native void orderPay(HashMap<String, String> params);

    /**
     * orderPay(true, "x") binds here; a String first argument goes to orderPay(String, String)
     * instead.
     */
    public static native void orderPay(boolean flag, String productType);

    public static native void orderPayWithType(int money, int buyMoney, int payType, String extra);

    /**
     * Same parameter list as orderPay(String, int, int, String); the method name alone separates
     * them.
     */
    public static native void orderPayWithType(String productType, int buyMoney, int payType, String extra);
    /**
     * idx is a String, so a numeric index has to be passed as text, e.g. "0" rather than 0.
     */
    public static native String getAdPositionParam(String idx, String key);

    /**
     * Four int parameters follow level in a row; reordering name, module, channel or serverId
     * still compiles.
     */
    public static native void sumbitRankData(String level, int name, int module, int channel, int serverId);
    public static native void pvpLogin(String openId, String uuid, String accountId);
    public static native void pvpBindWX(String userId, String openId, String accountId);
    public static native void pvpGameStart(String uid);
    public static native void pvpReceiveAward(String openId);
    /**
     * userId and accId are both ints, so a swap compiles; pvpTicketReport(1, 2) passes userId 1
     * and accId 2.
     */
    public static native void pvpTicketReport(int userId, int accId);
    public static native void pvpAdReport(int userId);
    public static native void pvpWithDrawList(int count, int accId);
    public static native void pvpWithDraw(String userId);
    public static native void inviteBindWX(String userName, String userId, String accountId, String game);
    public static native void inviteADReport(int userId);
    public static native void invitePassReport(int level);
    public static native void inviteShare();
    public static native void inviteLogin();
    /**
     * The second parameter is a float, so an int argument widens to it, with whole values above
     * 16,777,216 possibly rounded.
     */
    public static native void inviteWithDraw(int accId, float name);
    public static native void inviteGetRankInfo();
    public static native void inviteVisit();
    public static native void setGameName(String name);
    public static native void openActivityPage();
    public static native void openActivityNotice();
    public static native void reportBalance(int userId, int accId);
    public static native void openActivityWeb(String url, String w);
    public static native void openClientCenter(String url, String w, boolean h);
    public static native void updateADCfg();
    public static native void getWeChatInfo(int config);

    public static native String getFeeInfoByType(int type);
    /**
     * getFeeItemByTypeAndId(1, "2") binds here and getFeeItemByTypeAndId(1, 2) to the (int, int)
     * overload.
     */
    public static native String getFeeItemByTypeAndId(int type, String name);

    public static native void setCommonParameter(String parameter);

    public static native void setTjParameter(String parameter);

    public static native boolean isSupportSocialAgent(int cursorPos);

    public static native int getDefaultPayType();

    public static native String getDefaultFeeInfo();

    /**
     * getDefaultFeeItem(3) binds here; a String argument selects the typeAndId overload.
     */
    public static native String getDefaultFeeItem(int type);

    public static native String getDefaultFeeItem(String typeAndId);

    public static native String getFeeItemByTypeAndId(int type, int n);

    /**
     * orderPay(5L) does not compile, because no single-argument overload accepts a long and long
     * never narrows implicitly to int.
     */
    public static native void orderPay(int money);

    public static native void orderPay(String productType, int money, String extra);
    public static native boolean openNotificationSettings();

    public static native void openAd(String url);

    /**
     * openAd with one String and openAd with a name plus four ints are told apart by argument
     * count; x, y, width and height are all ints, so their order is unchecked.
     */
    public static native void openAd(String adName, int x, int y, int width, int height);

    public static native void openYsAd(String adName, int x, int y, int width, int height);

    /**
     * The extra int flag is what routes a call to this six-argument form instead of the
     * five-argument one.
     */
    public static native void openYsAd(String adName, int x, int y, int width, int height, int flag);

    public static native void closeAd(String url);

    public static native boolean isAdReady(String url);

    public static native boolean isAdTypeExist(String title);

    public static native boolean isBillingPointExist(String name);

    public static native String nativeGetConfigString();

    public static native int getGiftCtrlFlagUse(int config);

    public static native int getButtonType(int messagePos);

    /**
     * price is a double, so an int price such as 3 widens to 3.0; TJUse has the identical
     * parameter list.
     */
    public static native void TJBuy(String item, int count, double price);

    public static native void TJUse(String item, int count, double price);

    /**
     * Instance method: it needs a NativeSdk object, and NativeSdk.checkAndShowDialogIfBlacklist()
     * will not compile.
     */
    public native void checkAndShowDialogIfBlacklist();
    public native void registerBoxCallback(Tag classz);

    public static native String consumePayOrder(String itemId);
    public static native void loginAndGetUserInfo(int type);

    public static native void login(int type);

    public static native void setLogFlag(boolean alwaysTrue);

    public static native void setDebug(boolean alwaysTrue);

    public static native void setDomainType(int type);

    public static native void TJChargeResult(String orderId);

    /**
     * TJCustomEvent has one-String, String-String and String-HashMap forms; TJCustomEvent("e",
     * null) is ambiguous between the last two and needs a cast.
     */
    public static native void TJCustomEvent(String eventId);

    public static native void TJCustomEvent(String eventId, String label);

    public static native void TJCustomEvent(String eventId, HashMap<String,String> prop);

    /**
     * Same ambiguity as TJCustomEvent: a null second argument matches both TJEventValue forms.
     */
    public static native void TJEventValue(String eventId, String label, int count);

    public static native void TJEventValue(String eventId, HashMap<String,String> prop, int count);

    /**
     * Four-argument String-first form; TJBonus with a double and an int selects the two-argument
     * overload instead.
     */
    public static native void TJBonus(String item, int count, double price, int status);

    /**
     * A String first argument selects this form; TJPayAndBuy(1, "x", 2, 3, 4) goes to the double
     * form, since int widens to double but never converts to String.
     */
    public static native void TJPayAndBuy(String status, String item, int count, String item_price, int price);

    public static native void TJPayCharge(String item, int count, int price);

    public static native void TJPayAndBuy(double status, String item, int count, double item_price, int price);

    /**
     * TJPay("a", "b", 1) binds here, while TJPay(1, 2, 3) widens to the double form.
     */
    public static native void TJPay(String iap, String cash, int gift);

    public static native void TJPay(double iap, double cash, int gift);

    public static native void TJBonus(double bonus, int price);

    public static native void TJProfileSignIn(String level, String provider);

    public static native void TJProfileSignOff();

    public static native String getCustomSwitch(String name);

    public static native String getOaid();

    public static native void downloadApp(String apkUrl);

    public static native void openDB();

    public static native void openIntegralActivity();

    public static native void openNewIntegralActivity(String data);

    public static native void openNewIntegralActivityV3(String data);

    public static native void shockPhone();

    public static native void shockPhoneTime(long timer);

    public static native void showMsgAD(String adtitle, String adcontent);

    public static native void closeMSGAD(String adtitle);

    public static native boolean isAdBeOpenInLevel(String s, int cursorPos);

    /**
     * Returns an int, not a boolean, so callers compare it with a value rather than using it as a
     * condition.
     */
    public static native int getIsHarmonyOs();

    /**
     * Nine mixed parameters: userId, roleticket and payChannel are ints, all others Strings, so
     * mixing up two String positions compiles silently.
     */
    public static native void reportUserGameInfo(String roleId, String roleType, int userId, String content, String id, String level, int roleticket, int payChannel, String headImg);

    public static native void reportUserData(String data);
    /**
     * startLevel, finishLevel and failLevel all take levelName first; the latter two add a second
     * String, so argument order is unchecked.
     */
    public static native void startLevel(String levelName);

    public static native void finishLevel(String levelName, String result);

    public static native void failLevel(String levelName, String reason);

    public static native void setAccountId(String account);

    public static native void reportAbTestAction(String action);

    public static native void ohayooGetAbConfig(String key);

    public static native void ohayooSetInitCallback();

    public static native void openMarket(String marketUrl);
    public static native void openMarketPlus(String marketUrl, String templateUrl);

    public static native void openWxCustomer(String url, String options);

    public static native void openMiniProgram(String ip, String pName);
    public static native void setPayWxFirst();

    public static native void setPayZfbFirst();
    public static native void showYXDebugDialog();
    public static native boolean redeemEnable();

    public static native String getUpdateInfo();
    public static native void hideUpdateWin();
    /**
     * Instance method, like showTipDialog below; both need a NativeSdk object rather than a static
     * call.
     */
    public native void showCdKeyDialog(String cdKey);

    public native void showTipDialog(String url, String content);

    public static native void certification(String userName, String uuid);

    public static native boolean isPatch();
    public static native void setTrackArtifact(String info);

    public static native void setALiYunUpData(String data);

    public static native void netCashWithDrawCoins(String name, int coins, float num);

    public static native void netCashLogin();

    public static native void netCashEnterWallet();

    public static native void reportIntegral(String userId);
    public static native String getAutoNodeInfo();
    public static native void setNodeInfo(String url);
    /**
     * A single float, account, sits fourth among six Strings; passing a String there fails to
     * compile, and whole values above 16,777,216 may round.
     */
    public static native void netCashAliWithDraw(String userId, String name, String token,float account, String channelId, String userName, String content);
    public static native void netCashWXLogin(String userId, String name, String email, String accountId);

    public static native void netCashBindAL(String cardId);

    public static native void netCashBindWX(String userId, String name, String voiceId, String uuid);

    public static native void netCashGetUserInfo(String avatar, String nickName);

    public static native void netCashAwardCoins(int coins);

    public static native void netCashCustomWithDraw(String channelId, float amount);

    public static native void netCashGetCoins();

    public static native void netCashGetPiggly();

    public static native void netCashGetPigglyInfo();

    public static native void netCashGetRecordRequire(String type);

    public static native void netCashGetRequireWithDraw(String channelId, String userId, float amount);

    public static native void netCashGetWithDrawConfig();

    /**
     * netCashLimitWithdraw and netCashWithdraw each have an (int, float) and a (String, int,
     * float) form; a leading String channelId picks the latter.
     */
    public static native void netCashLimitWithdraw(int id, float amount);

    public static native void netCashLimitWithdraw(String channelId, int id, float amount);

    public static native void netCashQuickAward(int id, String key, int coins);

    public static native void netCashWithdraw(int id, float amount);

    public static native void netCashWithdraw(String channelId, int id, float amount);

    public static native void setSceneName(String name);
    public static native void openAutoPos(String pos);
    public static native void setGameSystemUrl(String url);
    public static native void setGameSystemUrl(String url, String backupUrl);
    public static native void openPrivacyPolicy();

    public static native void openUserAgreement();

    public static native void openUserAgreementByWeb();

    public static native void openUserAgreementNoCompany();

    public static native void netCashGetNewWithDraw(String channelId, String userId, float account);

    public static native void closeAutoPos(String pos);

    public static native void share(String content);

    /**
     * share(null) is ambiguous between share(String) and share(HashMap) and needs a cast.
     */
    public static native void share(HashMap<String, String> params);

    public static native void openUrl(String url);

    public static native String getRedPacketSwitch();

    public static native void openFeedback(String content);

    public static native void openFeedback(String content, String type);

    public static native void openQuestionH5(String url);

    public static native void openQuestionnaire(String url);

    public static native void openSurveyH5(String url);

    public static native void setAuthForceClose(boolean flag);

    public static native void openAuth();

    public static native void pullLaunchAppList(String text);
    public static native void setHideAdFlag(int code);

    public static native void openInnerUrl(String url);

    public static native void openRank();

    public static native void setConsumeOrderSwitch(boolean flag);

    public static native boolean getConsumeOrderSwitch();

    public static native void updateWxInfoUserData(String sceneId, String userId, String token, String accountId);
    public static native int openZfbDp();

    public static native void xyxAdClickExposure(boolean flag, String data);

    public static native void exposure(String type, String data);

    public static native void kafkaReport(int type, String data);

    public static native int openDeepLink(String deepLink);

    public static native void openDialogWeb(String url, String title);

    public static native void d(String title, String content);

    public static native String wordFilter(String text);

    public static native void wordFilterUpdate();

}
