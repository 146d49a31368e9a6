/*
 * Base presenter for page-by-page list loading: refresh resets the page counter and calls the
 * subclass's loadData, and the subclass reports results through onPageLoaded, onLoadSuccess,
 * onLoadError or postError. The first page replaces the view's data and ends its refresh; later
 * pages append and end load-more. NetRequests added to requests are cancelled together by
 * cancelRequests.
 */
package unnamed;

import com.syvetor.business.net.NetRequest;
import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedPresenter<IView extends PageView<Data>, Data>
        implements Presenter {

    protected IView view;
    protected int firstPage = 1;
    /**
     * Starts at 0, not firstPage, so a load before refresh is treated as a later page.
     */
    protected int currentPage;
    protected List<NetRequest> requests = new ArrayList<>();

    public PagedPresenter(IView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    public abstract void loadData();

    @Override
    public void cancelRequests() {
        for (NetRequest request : requests) {
            NetRequest.cancel(request);
        }
    }

    @Override
    public void onStop() {
    }

    public void refresh() {
        currentPage = firstPage;
        loadData();
    }

    /**
     * The counter advances only after a non-empty page below totalPages; e.g. with totalPages 3,
     * page 3 calls loadMoreEnd and stays at 3. A null list counts as empty and also ends loading.
     */
    protected void onPageLoaded(int totalPages, List<Data> items) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (currentPage == firstPage) {
            view.setNewData(items);
            view.finishRefresh();
        } else {
            view.addData(items);
            view.finishLoadMore();
        }

        if (items.isEmpty()) {
            view.loadMoreEnd();
        } else {
            if (currentPage < totalPages) {
                currentPage++;
            } else {
                view.loadMoreEnd();
            }
        }
    }

    protected void onLoadSuccess(List<Data> items) {
        try {
            // Integer.MAX_VALUE leaves the page count open, so loading ends only on an empty page;
            // an exception thrown by the view becomes a load error with a decoded message.
            onPageLoaded(Integer.MAX_VALUE, items);
        } catch (Exception e) {
            e.printStackTrace();
            onLoadError(StringDecoder.decode(new byte[]{}, new byte[]{} ));
        }
    }

    protected void onLoadError(String error) {
        if (currentPage == firstPage) {
            view.finishRefresh();
            view.showRefreshError(error);
        } else {
            view.finishLoadMore();
            view.showLoadMoreError(error);
        }
    }

    private void handleError(String error) {
        onLoadError(error);
    }

    protected void postError(final String error) {
        // Runs the error handling through ThreadHelper.execute rather than in the caller.
        ThreadHelper.execute(() -> handleError(error));
    }
}
