/*
 * Fetches one ad for a placement: the constructor builds a request carrying the placement id and
 * the current time, and call() runs it, handing the result to the optional callback and also
 * returning it.
 */
package com.vivo.mobilead.request;

import app.crypto.StringDecryptor;

import com.vivo.mobilead.config.AdParser;
import com.vivo.mobilead.model.AdItem;
import com.vivo.mobilead.model.ApiConstants;
import com.vivo.mobilead.util.AdUtils;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class AdFetchTask implements Callable<AdItem> {

    private RequestCallback callback;
    private EncryptedRequest request;

    public AdFetchTask(String posId, RequestCallback callback) {
        this.callback = callback;

        HashMap<String, String> param = new HashMap<>();
        param.put(StringDecryptor.decrypt2(new byte[]{}, 133), posId);
        // The time is taken when the task is built, so a task run later still sends its creation
        // time.
        String curTime = String.valueOf(AdUtils.currentTime());
        param.put(StringDecryptor.decrypt2(new byte[]{}, 55), curTime);

        request = new EncryptedRequest(
                2,
                ApiConstants.AD_URL,
                param,
                null,
                new AdParser()
        );
    }

    @Override
    public AdItem call() throws Exception {
        HttpRequestTask requestTask = new HttpRequestTask(request);
        try {
            AdItem adItem = (AdItem) requestTask.execute();
            if (callback != null) {
                callback.onSuccess(adItem);
            }
            return adItem;
        } catch (RequestException e) {
            if (callback != null) {
                callback.onError(e.getErrorCode(), e.getResponse());
            }
        }
        return null;
    }

}
