/*
 * Tests how AdSelectTask picks one answer from several ad sources, each with a weight entry and a
 * name. SelectCandidate answers are fed in through onResponse. A listener writes each callback
 * into a list in the order it arrives, so one string compares both the choice and the callback
 * order. The last test checks that no other network counts as available in this environment.
 */
package com.vivo.mobilead.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.ad.model.AdEventData;
import com.vivo.mobilead.manager.AdContextHolder;
import com.vivo.mobilead.model.SelectionResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSelectTaskTest {

    /**
     * Weight entry of a source, keyed by its code in the task's weights map.
     */
    private static AdEventData source(int code, float score) {
        AdEventData data = new AdEventData();
        data.code = code;
        data.score = score;
        return data;
    }

    private static AdSelectTask<String> task(List<String> events) {
        return task(events, 1f);
    }

    /**
     * Sources 1 ("own") and 2 ("other") get the same score. With score 0 neither has a score
     * advantage, which is what the second test relies on.
     */
    private static AdSelectTask<String> task(List<String> events, float score) {
        HashMap<Integer, AdEventData> weights = new HashMap<>();
        weights.put(1, source(1, score));
        weights.put(2, source(2, score));
        HashMap<Integer, String> sources = new HashMap<>();
        sources.put(1, "own");
        sources.put(2, "other");
        AdSelectTask<String> task = new AdSelectTask<>(weights, sources, "req", "session");
        // Each callback appends one tagged string, so the assertions check both the content and
        // the order of the calls.
        task.setListener(new AdSelectTask.AdSelectListener() {
            @Override
            public void onSuccess(SelectionResult result) {
                events.add("success:" + result.resultId + ":" + result.payload + ":" + result.serverSessionId);
            }

            @Override
            public void onError(int code, String message) {
                events.add("error:" + code + ":" + message);
            }

            @Override
            public void onSelected(Integer id) {
                events.add("selected:" + id);
            }
        });
        return task;
    }

    @Test
    public void picksTheFirstAnsweringSourceOfTheOwnSourcesPriorityOrder() {
        List<String> events = new ArrayList<>();
        AdSelectTask<String> task = task(events);
        // Source 1 fails but supplies the priority order {2, 1} and the server session. Its
        // session id, "server-session", later shows up in the success result of source 2.
        task.onResponse(new SelectCandidate(1, false, 40218, "no fill", null)
                .setSourceInfo(new int[]{2, 1}, "server-session", "server-req", 0));
        task.onResponse(new SelectCandidate(2, true, 0, "", "ad of 2"));
        // onSuccess comes before onSelected, and the payload is the one from source 2's answer.
        assertEquals("[success:2:ad of 2:server-session, selected:2]", events.toString());

        // every source failed: the first answer is taken and its failure is passed on
        events.clear();
        task = task(events);
        task.onResponse(new SelectCandidate(2, false, 40216, "timeout", null));
        task.onResponse(new SelectCandidate(1, false, 40218, "no fill", null));
        assertEquals(2, events.size());
        // The success callback names source 2 with a null payload. The error that follows carries
        // source 1's code and message, 40218 "no fill".
        assertTrue(events.get(0).startsWith("success:2:null"));
        assertEquals("error:40218:no fill", events.get(1));
    }

    @Test
    public void successfulSourcesWithoutScoreStillGiveAnAnswer() {
        List<String> events = new ArrayList<>();
        AdSelectTask<String> task = task(events, 0f);
        task.onResponse(new SelectCandidate(1, true, 0, "", "ad of 1"));
        task.onResponse(new SelectCandidate(2, true, 0, "", "ad of 2"));
        // Both sources succeed with score 0, and source 1 is chosen. No source info was given, so
        // the server session id is null.
        assertEquals("[success:1:ad of 1:null, selected:1]", events.toString());
    }

    // The other networks are chosen only when their SDK is in the app: the marker classes are looked up by hidden names
    // (SdkAvailability.java:268, isTtSdkReady), so here no other network is ever available, even when the app allows them.
    @Test
    public void otherNetworksNeedTheirSdkInTheApp() {
        AdContextHolder.getInstance().getConfig().set(true, true, true, true);
        // The same check runs for each of these ad type codes, and all three networks must report
        // false for every one of them.
        for (int type : new int[]{1, 2, 3, 5, 9, 51, 7}) {
            assertFalse(SdkAvailability.isTtForType(type));
            assertFalse(SdkAvailability.isGdtForType(type));
            assertFalse(SdkAvailability.isKsForType(type));
        }
    }
}
