package unnamed;

/**
 * A page's presenter: started and stopped with the page; its pending requests can be cancelled.
 */
public interface Presenter {
    void onStart();

    void cancelRequests();

    void onStop();
}
