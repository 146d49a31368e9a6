package unnamed;

/**
 * An on/off switch that is kept; {@link #setEnabled(boolean)} tells whether it was saved.
 */
public interface Toggle {
    boolean isEnabled();

    boolean setEnabled(boolean enabled);
}
