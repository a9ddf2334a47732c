package com.reward;

/**
 * Client of the reward service.
 */
public class RewardClient {

    /** Told the reward's answer. */
    public interface RewardCallback {
        void onResponse(String name, int score, int code);
    }
}
