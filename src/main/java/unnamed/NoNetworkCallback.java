/*
 * Told when the no-network prompt goes away, through its single onDismiss call.
 */
package unnamed;

public interface NoNetworkCallback {

    void onDismiss();
}
