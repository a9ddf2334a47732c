package ad.sdk.core.internal.listener;

import java.util.Map;

/**
 * Told when a reward is granted, with the reward's values.
 */
public interface RewardListener {
    void onReward(Map<String, Object> rewardInfo);
}
