/*
 * Reports a VipGiftInfo on success, or an error message on failure.
 */
package unnamed;

public interface ResultCallback {

    void onSuccess(VipGiftInfo info);

    void onError(String msg);
}
