package com.vivo.ad.model;

/* One ad plan of the ad-source configuration: its id and title. */
public class AdPlan {
    // nothing parses this part: its key in the answer is hidden text, so its values keep their defaults
    public int id;
    public String title;
}
