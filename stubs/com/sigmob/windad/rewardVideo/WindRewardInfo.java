// Stand-in for the Sigmob ads SDK (com.sigmob.windad): only the members the app calls.
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {

    private final boolean reward;

    WindRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
