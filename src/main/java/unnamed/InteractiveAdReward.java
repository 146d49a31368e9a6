package unnamed;

/**
 * Whether the interactive ad page has granted its reward.
 */
public class InteractiveAdReward {

    public static volatile boolean granted;
}
