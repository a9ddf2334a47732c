/*
 * Reads the ad configuration held by AdConfigManager and turns it into answers for callers: which
 * ad event entries to use for a position, whether any of them is active, a map from plan id to
 * title, and a wait time for a view type. getAdsForPosition makes a separate random draw for each
 * eligible entry against its ratio. It then falls back step by step, so it never returns an empty
 * map, and hasValidAd works on that result. Every method reads the current config on each call and
 * keeps no state of its own.
 */
package com.vivo.mobilead.util;

import app.crypto.StringDecryptor;

import com.vivo.ad.model.AdEventData;
import com.vivo.ad.model.AdPlan;
import com.vivo.mobilead.config.ConfigConstants.AdConfig;
import com.vivo.mobilead.config.ConfigConstants.ConfigStatus;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.model.AdItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class AdPolicyUtils {

    /*获取广告的信息*/
    public static HashMap<Integer, AdEventData> getAdsForPosition(String pos) {
        // load ads for requested position/type id
        //首先获取得到广告的配置
        /*获取到的广告配置*/
        AdItem adconfig = AdConfigManager.getInstance().getAdItem();
        /*申请一个map*/
        HashMap<Integer, AdEventData> searchads = new HashMap<Integer, AdEventData>();
        /*进行空值的判断*/
        if (adconfig != null) {
            // Any exception while walking the config is logged with its message and swallowed; if
            // nothing was picked by then, the synthesized default below is still returned.
            try {
                /*配置状态可用时才处理*/
                if (adconfig.status != ConfigStatus.DISABLED) {

                    List<AdPlan> codepositions = adconfig.adPlans;
                    // The plan list must be non-empty for a configured ad to be chosen, even
                    // though only eventAds is read after this check.
                    if (codepositions != null && codepositions.size() > 0) {
                        /*按位置取对应的广告列表*/
                        HashMap<String, List<AdEventData>> eventads = adconfig.eventAds;
                        if (eventads != null) {
                            /*获取了随机对象*/
                            Random rand = new Random();
                            /*广告数据*/
                            List<AdEventData> ads = eventads.get(pos);
                            if (ads != null && ads.size() > 0) {
                                for (int i = 0; i < ads.size(); i++) {
                                    AdEventData adEvent = ads.get(i);
                                    /*如果ratio和score都大于0的话*/
                                    if (adEvent.ratio > 0 && adEvent.score > 0) {
                                        /*获取到一个随机数,判断随机数是不是小于等于*/
                                        int randInt = rand.nextInt(100);
                                            // An entry is kept when a draw from 0 to 99 is at most
                                            // 100 times its ratio. With ratio 0.3, the draws 0 to
                                            // 30 pass, which is 31 of 100, and any ratio of 0.99
                                            // or more always passes. Each entry draws on its own,
                                            // so several entries can be kept.
                                            if (randInt <= (100 * adEvent.ratio)) {
                                            // Entries are keyed by code, so a later entry with the
                                            // same code replaces an earlier one.
                                            searchads.put(adEvent.code, adEvent);
                                        }
                                    }
                                }
                                /*按概率没有选中时,优先选默认code的广告*/
                                if (searchads.isEmpty()) {
                                    // First fallback: the first entry in list order whose code
                                    // equals the default code, whatever its ratio or score.
                                    Iterator<AdEventData> it = ads.iterator();
                                    while (it.hasNext()) {
                                        AdEventData adEvent = it.next();
                                        /*选择默认code的广告*/
                                        if (adEvent.code == AdConfig.DEFAULT_CODE) {
                                            searchads.put(adEvent.code, adEvent);
                                            break;
                                        }
                                    }
                                }

                                // Second fallback: the first entry of the list, even if its ratio
                                // or score is zero.
                                if (searchads.isEmpty()) {
                                    AdEventData adEvent = ads.get(0);
                                    searchads.put(adEvent.code, adEvent);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                String msg = "" + e.getMessage();
                // 出错时记录日志
                Logger.logWarning(StringDecryptor.decrypt2(new byte[0], 44), msg);
            }
        }

        /*检查的广告是不是空值*/
        if (searchads.isEmpty()) {
            /*广告数据*/
            AdEventData adEvent = new AdEventData();
            // Reached when the config is missing or disabled, has no plans or no entries for this
            // position, or failed before anything was picked. The map then holds exactly one
            // synthesized entry under the default code, named after the requested position.
            adEvent.code = AdConfig.DEFAULT_CODE;
            /*默认的比例和分数*/
            adEvent.ratio = 1.0;
            adEvent.score = 1f;
            adEvent.name = pos;
            searchads.put(adEvent.code, adEvent);
        }
        /*返回ads的批次*/
        return searchads;
    }

    /*是否有广告*/
    public static boolean hasValidAd(String pos) {
        // This map is never empty, so the result depends only on whether some stored entry reports
        // itself active; the loop stops at the first such entry.
        HashMap<Integer, AdEventData> ads = getAdsForPosition(pos);
        boolean hasAd = false;
        if (!ads.isEmpty()) {
            Collection<AdEventData> adLst = ads.values();
            for (AdEventData ad : adLst) {
                if (ad != null && ad.isActive()) {
                    hasAd = true;
                    break;
                }
            }
        }
        return hasAd;
    }

    /**
     * 获取广告标题
     * @return
     */
    public static HashMap<Integer, String> getAdTitleMap() {
        AdItem adconfig = AdConfigManager.getInstance().getAdItem();
        HashMap<Integer, String> map = new HashMap<Integer, String>();
        if (adconfig != null) {
            // Returns an empty map when the config is missing, disabled or has no plans; plans
            // that share an id keep the title of the last one.
            if (adconfig.status != ConfigStatus.DISABLED && adconfig.adPlans != null) {
                List<AdPlan> adplans = adconfig.adPlans;
                for (AdPlan adPlan : adplans) {
                    map.put(adPlan.id, adPlan.title);
                }
            }
        }
        return map;
    }

    /**
     * 获取超时时间
     * @param type
     * @return
     */
    public static Long getTimeout(int type) {
        // waitting time for kind of view
        /*获取广告配置*/
        AdItem adconfig = AdConfigManager.getInstance().getAdItem();
        /*default*/
        Long timeout = AdItem.DEFAULT_TIMEOUT;
        // With no config or no timeout map, every type gets DEFAULT_TIMEOUT, including types 2, 3,
        // 4, 5 and 9.
        if (adconfig != null) {
            /*各类型对应的超时时间*/
            HashMap<Integer, Long> type2Timeouts = adconfig.timeouts;
            if (type2Timeouts != null) {
                /*超时时间*/
                timeout = type2Timeouts.get(type);
                /*进行超时的处理*/
                if (timeout == null) {
                    // These built-in values apply only to a type missing from a map that exists:
                    // type 2 gets 1500, types 3, 4, 5 and 9 get 3000, and others get the default.
                    // For example, an empty map with type 4 returns 3000.
                    switch (type) {
                        case 2:
                            timeout = 1500L;
                            break;
                        case 3:
                        case 4:
                        case 5:
                        case 9:
                            timeout = 3000L;
                            break;
                        default:
                            timeout = AdItem.DEFAULT_TIMEOUT;
                    }
                }
            }
        }
        return timeout;
    }
}
