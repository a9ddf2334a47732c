/*
 * Runs a weighted selection among several ad sources that answer asynchronously, then reports one
 * outcome to an AdSelectListener. The constructor sizes a countdown from the source map and
 * pre-logs every source as failed. Each onResponse call records the answer, and the default source
 * can also supply priority ids and server identifiers. When the countdown reaches zero, the task
 * removes its queued copy from the main handler and runs at once. safelyRun works only once: it
 * picks ids, builds the result log and fires either the success-then-selected callbacks or the
 * success-then-error callbacks.
 */
package com.vivo.mobilead.util;

import app.crypto.ByteDecoderAlt;
import app.crypto.StringDecryptor;

import android.text.TextUtils;

import com.vivo.ad.model.AdEventData;
import com.vivo.mobilead.listener.ResponseListener;
import com.vivo.mobilead.model.SelectionResult;
import com.vivo.mobilead.config.JsonParser2;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class AdSelectTask<T> extends SafeRunnable implements ResponseListener {
    /**
     * Weight entries keyed by source id: the lowest count forms the candidate group, and score is
     * each candidate's share of the random draw.
     */
    private HashMap<Integer, AdEventData> adWeights;
    private HashMap<Integer, T> adSources;

    /**
     * Cleared on the first run, so selection and callbacks happen at most once and later responses
     * are ignored.
     */
    private volatile boolean active = true;
    private List<SelectCandidate> responses = new ArrayList<>(2);
    private AdSelectListener listener;
    /**
     * Default error reported when nothing better is known; each failed response overwrites it and
     * errorCode, so the last failure wins.
     */
    private String errorMsg = ByteDecoderAlt.decode(new byte[]{}, 109);
    private int errorCode = 40213;
    private SelectionResult result;
    private HashMap<Integer, String> resultLog = new HashMap<>();
    /**
     * Counts responses still awaited; reaching zero triggers the selection from inside onResponse.
     */
    private AtomicInteger remaining;
    /**
     * Supplied only by the default source's response; resolveAdId prefers these ids, in order,
     * over weighted choice.
     */
    private int[] priorityIds;

    public AdSelectTask(HashMap<Integer, AdEventData> params, HashMap<Integer, T> sources, String requestId, String sessionId) {
        this.adWeights = params;
        this.adSources = sources;
        // The countdown equals the number of sources, so selection fires after that many responses
        // arrive.
        this.remaining = new AtomicInteger(adSources.size());
        this.result = createResult(requestId, sessionId);
        // Pre-filled failure lines keep sources that never answer visible as failed; onResponse
        // replaces a source's line when it answers.
        logResults(sources);
    }

    /**
     * Chooses among all configured weights, not only responders: keep entries with the lowest
     * count, then draw by score; with no positive total score and several ties, selectedId stays
     * -1.
     */
    private void pickAdByWeight() {
        int min = 10000000;
        for (Map.Entry<Integer, AdEventData> entry : adWeights.entrySet()) {
            AdEventData value = entry.getValue();
            int m = value.count;
            if (min > m) {
                min = m;
            }
        }
        List<AdEventData> values = new ArrayList<>();
        float weight = 0f;
        for (Map.Entry<Integer, AdEventData> entry : adWeights.entrySet()) {
            AdEventData value = entry.getValue();
            int m = value.count;
            if (m == min) {
                float w = value.score;
                weight += w;
                values.add(value);
            }
        }
        int adId = -1;
        if (values.size() == 1) {
            adId = values.get(0).code;
        } else if (weight > 0) {
            // Scores 0.3 and 0.7 give d = 100 and random in 0..99; running sums are 30 and 100, so
            // random 0..30 picks the first and 31..99 the second.
            int d = (int) (weight * 100);
            int random = new Random().nextInt(d);
            int sum = 0;
            for (AdEventData value : values) {
                int weights = (int) (value.score * 100);
                sum += weights;
                if (random <= sum) {
                    adId = value.code;
                    break;
                }
            }
        }
        result.selectedId = adId;
    }

    /**
     * Replaces the counter outright, so responses already counted against the old one are
     * forgotten.
     */
    public void setRemaining(int count) {
        this.remaining = new AtomicInteger(count);
    }

    @Override
    public void safelyRun() {
        if (!active)
            return;
        // Cleared before any work so a response arriving during selection returns early.
        active = false;
        pickAdByWeight();
        int targetId = resolveAdId();

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String> entry : resultLog.entrySet()) {
            sb.append(StringDecryptor.decrypt2(new byte[]{}, 225));
            sb.append(entry.getValue());
        }
        result.resultLog = sb.toString().replaceFirst(ByteDecoderAlt.decode(new byte[]{}, 185), "");
        // With no target, onSuccess still delivers the result and onError then carries the last
        // recorded failure.
        if (targetId == -1) {
            if (null != listener) {
                listener.onSuccess(result);
                listener.onError(errorCode, errorMsg);
            }
        } else {
            result.resultId = String.valueOf(targetId);
            if (null != listener) {
                // Only the response whose id matches the target fires callbacks; a failed match
                // sets resolvedId to -1 before reporting the error.
                for (SelectCandidate response : responses) {
                    if (response.getId() == targetId) {
                        if (response.isSuccess()) {
                            result.payload = response.getPayload();
                            listener.onSuccess(result);
                            listener.onSelected(targetId);
                        } else {
                            result.resolvedId = -1;
                            listener.onSuccess(result);
                            listener.onError(errorCode, errorMsg);
                        }
                        break;
                    }
                }
            }
        }
    }

    private SelectionResult createResult(String requestId, String sessionId) {
        SelectionResult data = new SelectionResult();
        data.requestId = requestId;
        data.sessionId = sessionId;
        return data;
    }

    private void logResults(HashMap<Integer, T> sources) {
        if (sources != null) {
            for (Map.Entry entry : sources.entrySet()) {
                resultLog.put((int) entry.getKey(), entry.getKey() + StringDecryptor.decrypt2(new byte[]{}, 61) + JsonParser2.TagStrings.FAILURE_TAG + ByteDecoderAlt.decode(new byte[]{}, 136) + errorMsg);
            }
        }
    }

    /**
     * Like pickAdByWeight, but it only considers successful responses that have a weight entry,
     * and it returns the entry's code or -1.
     */
    private int pickWeightedId(List<SelectCandidate> responses) {
        if (responses != null && responses.size() > 0) {
            int min = Integer.MAX_VALUE;
            List<AdEventData> values = new ArrayList<>();
            for (SelectCandidate response : responses) {
                AdEventData value = adWeights.get(response.getId());
                if (response.isSuccess() && value != null) {
                    values.add(value);
                    int m = value.count;
                    if (min > m) {
                        min = m;
                    }
                }
            }
            if (values.size() > 0) {
                float weight = 0f;
                List<AdEventData> values1 = new ArrayList<>();
                for (AdEventData value : values) {
                    int m = value.count;
                    if (m == min) {
                        float w = value.score;
                        weight += w;
                        values1.add(value);
                    }
                }
                if (values1.size() == 1) {
                    return values1.get(0).code;
                }
                int d = (int) (weight * 100);
                // When all tied scores are zero, d is 0 and random stays 0; the first candidate
                // then wins because 0 <= 0.
                int random = d > 0 ? new Random().nextInt(d) : 0;
                int sum = 0;
                for (AdEventData value : values1) {
                    int weights = (int) (value.score * 100);
                    sum += weights;
                    if (random <= sum) {
                        return value.code;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Resolution order: first priority id that has a successful response, then weighted choice,
     * then the id of the first response received.
     */
    private int resolveAdId() {
        int result = -1;
        if (responses.size() > 0) {
            // Prefer the first priority id that answered successfully.
            if (priorityIds != null && priorityIds.length > 0) {
                for (int id : priorityIds) {
                    for (SelectCandidate response : responses) {
                        if (response.isSuccess()) {
                            Integer respId = response.getId();
                            if (respId == id) {
                                result = respId;
                                break;
                            }
                        }
                    }
                    if (result != -1) {
                        break;
                    }
                }
            }

            if (result != -1) {
                this.result.resolvedId = result;
            } else {
                this.result.resolvedId = pickWeightedId(responses);
                if (this.result.resolvedId == -1) {
                    this.result.resolvedId = responses.get(0).getId();
                }
            }
        }
        // With no responses, the value returned is whatever resolvedId the result already holds.
        return this.result.resolvedId;
    }

    @Override
    public void onResponse(SelectCandidate data) {
        if (!active)
            return;

        // Only the default source carries priority ids, the server session id, the extra code and
        // a replacement request id; empty strings leave the earlier values in place.
        if (data.getId().equals(JsonParser2.SourceIds.DEFAULT_SOURCE)) {
            this.priorityIds = data.getPriorityIds();
            if (!TextUtils.isEmpty(data.getSessionId())) {
                this.result.serverSessionId = data.getSessionId();
            }
            this.result.extraCode = data.getExtraCode();
            if (!TextUtils.isEmpty(data.getRequestId())) {
                this.result.requestId = data.getRequestId();
            }
        }

        String logMsg;
        if (data.isSuccess()) {
            logMsg = data.getId() + StringDecryptor.decrypt2(new byte[]{}, 175) + JsonParser2.TagStrings.SUCCESS_TAG + StringDecryptor.decrypt2(new byte[]{}, 135);
        } else {
            this.errorMsg = data.getMessage();
            this.errorCode = data.getCode();
            logMsg = data.getId() + StringDecryptor.decrypt2(new byte[]{}, 35) + JsonParser2.TagStrings.FAILURE_TAG + StringDecryptor.decrypt2(new byte[]{}, 213) + data.getMessage();
        }

        // idChain lists the response codes in arrival order, joined by a separator.
        if (TextUtils.isEmpty(result.idChain)) {
            result.idChain = String.valueOf(data.getCode());
        } else {
            result.idChain += StringDecryptor.decrypt2(new byte[]{}, 203) + data.getCode();
        }
        resultLog.put(data.getId(), logMsg);
        responses.add(data);

        // The last pending response triggers the selection right away.
        if (remaining.decrementAndGet() == 0) {
            // Removes any copy of this task queued on the main handler so that copy cannot run
            // after this inline run.
            AsyncExecutor.MainHandlerHolder.getHandler().removeCallbacks(this);
            run();
        }
    }

    public void setListener(AdSelectListener listener) {
        this.listener = listener;
    }

    public interface AdSelectListener {
        void onSuccess(SelectionResult result);

        void onError(int code, String message);

        void onSelected(Integer id);
    }
}
