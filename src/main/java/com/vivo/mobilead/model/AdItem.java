package com.vivo.mobilead.model;

import com.vivo.ad.model.AdEventData;
import com.vivo.ad.model.AdPlan;

import java.util.HashMap;
import java.util.List;

/* The ad-source configuration the server answers: its state, the plans, the ads per position and the load timeouts per type. */
public class AdItem {

    public static final Long DEFAULT_TIMEOUT = 5000L;

    public int status;
    public List<AdPlan> adPlans;
    public HashMap<String, List<AdEventData>> eventAds;
    public HashMap<Integer, Long> timeouts;
    public String raw;
}
