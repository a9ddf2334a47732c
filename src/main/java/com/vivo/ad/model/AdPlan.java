package com.vivo.ad.model;

/* One ad plan of the ad-source configuration: its id and title. */
public class AdPlan {
    public int id;
    public String title;
}
