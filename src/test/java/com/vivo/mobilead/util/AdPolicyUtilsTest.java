/*
 * Tests AdPolicyUtils by changing fields on the config object that AdConfigManager.parse(null)
 * returns and then reading results back through the static helpers. The assertions therefore
 * depend on AdPolicyUtils reading that same instance. The tests cover which sources a position
 * draws, the fallback when none is drawn, load timeouts and the empty title map.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;

import com.vivo.ad.model.AdEventData;
import com.vivo.ad.model.AdPlan;
import com.vivo.mobilead.config.ConfigConstants.ConfigStatus;
import com.vivo.mobilead.manager.AdConfigManager;
import com.vivo.mobilead.model.AdItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

public class AdPolicyUtilsTest {

    /**
     * Builds one source entry of a position with the given code, draw ratio and score.
     */
    private static AdEventData ad(int code, double ratio, float score) {
        AdEventData data = new AdEventData();
        data.code = code;
        data.ratio = ratio;
        data.score = score;
        return data;
    }

    @Test
    public void sourcesOfAPositionAreDrawnByRatioWithTheDefaultSourceAsFallback() {
        AdItem config = AdConfigManager.getInstance().parse(null);
        config.status = ConfigStatus.ENABLED;
        config.adPlans = new ArrayList<>(Arrays.asList(new AdPlan()));
        config.eventAds = new HashMap<>();
        // Codes 2 and 3 have ratio 1.0, so both are drawn; code 4 has ratio 0.0 and is never
        // drawn, which gives the key set {2, 3}.
        config.eventAds.put("always", Arrays.asList(ad(2, 1.0, 1f), ad(3, 1.0, 2f), ad(4, 0.0, 1f)));
        // Code 6 has ratio 1.0 but score 0, and the expected result still holds only code 1, so a
        // zero score keeps an entry out of the draw.
        config.eventAds.put("never", Arrays.asList(ad(5, 0.0, 1f), ad(1, 0.5, 0f), ad(6, 1.0, 0f)));
        // Neither entry is drawn and none has code 1, so the first entry, code 7, is used.
        config.eventAds.put("noDefault", Arrays.asList(ad(7, 0.0, 1f), ad(8, 1.0, 0f)));

        assertEquals(new TreeSet<>(Arrays.asList(2, 3)), new TreeSet<>(AdPolicyUtils.getAdsForPosition("always").keySet()));
        // nothing drawn: the default source's entry of the position is taken, else the position's first entry
        assertEquals(Arrays.asList(1), new ArrayList<>(AdPolicyUtils.getAdsForPosition("never").keySet()));
        assertEquals(Arrays.asList(7), new ArrayList<>(AdPolicyUtils.getAdsForPosition("noDefault").keySet()));
        // a position the configuration does not name gets the default source alone
        List<AdEventData> unknown = new ArrayList<>(AdPolicyUtils.getAdsForPosition("unknown").values());
        assertEquals(1, unknown.size());
        assertEquals(1, unknown.get(0).code);
        assertEquals("unknown", unknown.get(0).name);

        // load timeouts: the configured one, else the default of the ad type
        config.timeouts = new HashMap<>();
        config.timeouts.put(3, 800L);
        assertEquals(Long.valueOf(800L), AdPolicyUtils.getTimeout(3));
        // Type 2 has no configured timeout and falls back to its type default of 1500; type 9
        // falls back to 3000; type 7 has no type default and gets AdItem.DEFAULT_TIMEOUT.
        assertEquals(Long.valueOf(1500L), AdPolicyUtils.getTimeout(2));
        assertEquals(Long.valueOf(3000L), AdPolicyUtils.getTimeout(9));
        assertEquals(AdItem.DEFAULT_TIMEOUT, AdPolicyUtils.getTimeout(7));
    }

    @Test
    public void anEnabledConfigWithoutPlansHasNoAdTitles() {
        AdItem config = AdConfigManager.getInstance().parse(null);
        config.status = ConfigStatus.ENABLED;
        // No adPlans were set on this freshly parsed config, so the title map is empty even though
        // the status is enabled.
        assertEquals(new HashMap<Integer, String>(), AdPolicyUtils.getAdTitleMap());
    }
}
