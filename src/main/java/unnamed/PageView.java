package unnamed;

import java.util.List;

/**
 * A paged list view as its presenter drives it: first page, further pages, the end, and errors.
 */
public interface PageView<Data> {
    void setNewData(List<Data> items);

    void addData(List<Data> items);

    void finishRefresh();

    void finishLoadMore();

    void loadMoreEnd();

    void showRefreshError(String error);

    void showLoadMoreError(String error);
}
