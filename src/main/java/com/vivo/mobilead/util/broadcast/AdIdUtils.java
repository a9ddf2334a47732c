/*
 * Gives ad items a fresh random token id when their config or first material meets one of three
 * conditions. fillAdIdsList applies the same rule to each element of a list.
 */
package com.vivo.mobilead.util.broadcast;

import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdMaterial;

import java.util.List;
import java.util.UUID;

public class AdIdUtils {

    /**
     * 生成唯一id
     */
    public static String generateId() {
        // Each call starts from a new random UUID, so ids differ between calls. Every occurrence
        // of the decoded text is stripped from its canonical string form.
        return UUID.randomUUID().toString().replace(StringDecryptor.decrypt(new byte[]{}, 188), "");
    }


    /**
     * 填充广告相关的各种id
     */
    public static void fillAdIds(AdItem adItem) {
        if (adItem != null && adItem.getAdDetail() != null) {
            AdConfig adConfig = adItem.getAdDetail();
            int extraFlag = adConfig.getExtraFlag();
            int pageMode = adConfig.getPageMode();
            // A nonzero extra flag or page mode forces a new id and overwrites any token already
            // set.
            if (extraFlag != 0 || pageMode != 0) {
                adItem.setTokenId(generateId());
            }
            // The two later checks run only while no token is set, so they never replace one.
            // Example: with both flags 0, no token and a first material of type 11, an id is
            // generated here and the check below is skipped.
            if (TextUtils.isEmpty(adItem.getTokenId())) {
                List<AdMaterial> adMaterialList = adItem.getAdDetail().getItemList();
                if (adMaterialList != null && adMaterialList.size() > 0) {
                    AdMaterial adMaterial = adMaterialList.get(0);
                    if (adMaterial != null && adMaterial.getType() > 10) {
                        adItem.setTokenId(generateId());
                    }
                }
            }
            // This is the last fallback: when earlier steps left no token, a minimum display value
            // of exactly 1 triggers an id.
            if (TextUtils.isEmpty(adItem.getTokenId()) && adConfig.getMinDisplayMs() == 1) {
                adItem.setTokenId(generateId());
            }
        }
    }

    /**
     * 填充广告相关的各种id
     */
    public static void fillAdIdsList(List<AdItem> adItems) {
        // Null or empty lists are ignored, and fillAdIds skips null entries itself.
        if (adItems != null && !adItems.isEmpty()) {
            for (AdItem adItem : adItems) {
                fillAdIds(adItem);
            }
        }
    }
}
