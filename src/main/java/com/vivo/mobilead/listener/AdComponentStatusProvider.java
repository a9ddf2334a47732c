package com.vivo.mobilead.listener;

import org.json.JSONArray;
import org.json.JSONObject;

/* An ad view that also describes its ad, button and close components for the click report. */
public interface AdComponentStatusProvider extends AdViewStatusProvider {

    JSONObject getAdCompntInfo();

    JSONArray getBtnCompntInfos();

    JSONObject getCloseCompntInfo();
}
