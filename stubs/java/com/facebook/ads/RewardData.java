// Stand-in for Meta Audience Network's reward data of a server-side rewarded view.
package com.facebook.ads;

public class RewardData {
    private final String userId;
    private final String currency;

    public RewardData(String userId, String currency) {
        this.userId = userId;
        this.currency = currency;
    }
}
