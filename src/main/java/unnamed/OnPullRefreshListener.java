package unnamed;

/**
 * Told when the user pulls a page down to refresh it.
 */
public interface OnPullRefreshListener {

    void onRefresh(PullRefreshLayout refreshlayout);
}
