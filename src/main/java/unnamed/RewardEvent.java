package unnamed;

/**
 * Posted on EventBus when the start's reward ad has been settled: whether an ad was there.
 */
public class RewardEvent {

    public final boolean hasAd;

    public RewardEvent(boolean hasAd) {
        this.hasAd = hasAd;
    }
}
