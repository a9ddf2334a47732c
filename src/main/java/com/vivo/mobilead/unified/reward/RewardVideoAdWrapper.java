package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.UnifiedAdWrapper;

/**
 * A reward-video ad.
 */
public class RewardVideoAdWrapper extends UnifiedAdWrapper {
}
