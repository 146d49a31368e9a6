package unnamed;

/**
 * Told whether the device's CDID could be read, and the CDID the core holds.
 */
public interface CdidCallback {
    void onResult(boolean success, String cdid);
}
