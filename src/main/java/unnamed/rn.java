package unnamed;

/**
 * Whether the interactive ad page has granted its reward.
 */
public class rn {

    public static volatile boolean a;
}
