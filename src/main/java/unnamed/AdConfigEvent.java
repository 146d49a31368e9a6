package unnamed;

/**
 * Posted on EventBus for MainActivity.
 */
public class AdConfigEvent {
}
