package com.vivo.mobilead.unified.reward;

/**
 * What a reward-video ad tells the app: shown, clicked, reward earned, closed.
 */
public interface UnifiedVivoRewardVideoAdListener {
    void onAdShow();

    void onAdClick();

    void onRewardVerify();

    void onAdClose();
}
