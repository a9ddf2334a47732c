package com.adsdk;

/**
 * One page of an onboarding ad view.
 */
public class AdSlot {
}
