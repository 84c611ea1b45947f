/*
 * Wires a RecyclerView to a BaseQuickAdapter with a vertical linear layout and drives paged
 * loading through a PageLoadListener. The page counter starts at 0 and rises by one on each
 * setData call. When the adapter has the load-more module and autoLoad is on, each load-more
 * request asks the listener for the current page with a fixed size of 20, and a page shorter than
 * that ends load-more.
 */
package paging;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/** Pages a list into a quick adapter: page numbers from 0, load-more asks the listener for the next page. */
public class ListController<T> {
    public interface PageLoadListener {
        void loadMediaPage(int page, int pageSize);
    }

    private final BaseQuickAdapter<T, ?> adapter;
    private final int pageSize = 20;
    private int page;

    private ListController(ListControllerBuilder<T> builder) {
        adapter = builder.adapter;
        builder.recyclerView.setLayoutManager(new LinearLayoutManager(builder.activity));
        builder.recyclerView.setAdapter(adapter);
        if (builder.autoLoad && builder.pageLoadListener != null && adapter instanceof LoadMoreModule) {
            PageLoadListener listener = builder.pageLoadListener;
            // The lambda reads the page field when it runs, so it asks for the page after the last
            // one appended.
            adapter.getLoadMoreModule().setOnLoadMoreListener(() -> listener.loadMediaPage(page, pageSize));
        }
    }

    public int getPage() { return page; }

    public int getPageSize() { return pageSize; }

    public boolean isEmpty() { return adapter.getData().isEmpty(); }

    /** Back to the first page (the caller has emptied the list). */
    public void reset() {
        // Only resets the counter and refreshes the view; the adapter's data is not cleared here.
        page = 0;
        adapter.notifyDataSetChanged();
    }

    /** Appends a loaded page; a short page ends the load-more. */
    public void setData(List<T> data) {
        adapter.addData(data);
        page++;
        if (adapter instanceof LoadMoreModule) {
            // A page of 12 items with page size 20 marks the list finished; a full page of 20
            // leaves load-more open for the next request.
            if (data.size() < pageSize) adapter.getLoadMoreModule().loadMoreEnd();
            else adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    public static class ListControllerBuilder<T> {
        final Activity activity;
        final RecyclerView recyclerView;
        final BaseQuickAdapter<T, ?> adapter;
        public PageLoadListener pageLoadListener;
        public boolean autoLoad;
        public boolean pullToRefresh;

        public ListControllerBuilder(Activity activity, RecyclerView recyclerView, BaseQuickAdapter<T, ?> adapter, View refreshView) {
            this.activity = activity;
            this.recyclerView = recyclerView;
            this.adapter = adapter;
        }

        public ListController<T> build() {
            return new ListController<>(this);
        }
    }
}
