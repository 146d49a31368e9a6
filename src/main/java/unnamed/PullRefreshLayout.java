package unnamed;

/**
 * A layout the user pulls down to refresh its content.
 */
public interface PullRefreshLayout {

    void autoRefresh();

    void onRefreshComplete();

    void setEnableRefresh(boolean enable);
}
