/*
 * Holds a ListView, its backing ArrayList and an adapter from createAdapter. initView finds the
 * list view, lets subclasses decorate it via onListViewReady, then creates the items and the
 * adapter. The item helpers change only the list, so callers must call notifyDataSetChanged to
 * refresh the view. releaseViews runs onReleaseList, detaches scroll and adapter, then clears the
 * items and releases the adapter, after which item mutators do nothing. onLoadMore fires from
 * scrolling only after registerScroll.
 */
package com.garnorio.ccpay.download.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garnorio.ccpay.R;
import com.garnorio.ccpay.adapter.BaseListAdapter;
import com.garnorio.ccpay.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ListFragment<T> extends LoadingFragment
        implements AbsListView.OnScrollListener {

    /** 内容列表 */
    private ListView listView;

    /** 内容数据源 */
    private ArrayList<T> items;

    private BaseListAdapter<T> adapter;


    protected abstract BaseListAdapter<T> createAdapter();


    protected List<T> getItems() {
        if (items == null) {
            // Before initView or after release this is a new empty list, so anything added to it
            // is lost.
            return new ArrayList<T>();
        } else {
            return items;
        }
    }

    protected void addItem(int pos, T item) {
        if (items != null) {
            // pos must lie in 0..size, or ArrayList throws IndexOutOfBoundsException.
            items.add(pos, item);
        }
    }

    protected int getItemCount() {
        return (items == null) ? 0 : items.size();
    }


    @Override
    protected void initView(View view) {

        listView = view.findViewById(getListViewId());

        // Runs before items and the adapter exist, so hooks here must not touch them.
        onListViewReady(listView);

        // Created before createAdapter, so a getItems call inside createAdapter returns the list
        // that the mutators fill.
        items = new ArrayList<T>();

        adapter = createAdapter(); // 创建adapter

        listView.setAdapter(adapter);
    }

    protected int getListViewId() {
        return R.id.lion_layout_listview;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lion_layout_listview;
    }

    /** ListView初始化完成后调用 */
    protected void onListViewReady(ListView listView) {

    }

    @Override
    public boolean hasMore() {
        // The adapter's answer wins when it reports more; otherwise the inherited hasMore decides.
        if (adapter != null && adapter.hasMore()) {
            return true;
        }
        return super.hasMore();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Example: first 20, visible 10, total 30 means the last row is shown and onLoadMore runs.
        // This repeats on every scroll callback while the list is at the bottom, and also when all
        // rows fit (0+5==5) or the list is empty, so onLoadMore must tolerate repeated calls.
        if (firstVisibleItem + visibleItemCount == totalItemCount) {
            onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    protected final void releaseViews() {
        // Subclass cleanup runs first, while listView is still set, because removeFooter and
        // removeHeader need it.
        onReleaseList();

        unregisterScroll();

        if (listView != null) {
            listView.setAdapter(null);

            listView = null;
        }

        if (items != null) {
            items.clear();

            items = null;
        }

        if (adapter != null) {
            adapter.release();

            adapter = null;
        }
    }


    public void registerScroll() {
        if (listView != null) {
            listView.setOnScrollListener(this);
        }
    }

    public void unregisterScroll() {
        if (listView != null) {
            listView.setOnScrollListener(null);
        }
    }


    protected void onLoadMore() {

    }


    protected void onScrollIdle() {

    }


    protected abstract void onReleaseList();

    protected void removeHeader(View view) {
        if (view != null && listView != null) {
            listView.removeHeaderView(view);
        }
    }

    protected void removeFooter(View view) {
        if (view != null && listView != null) {
            listView.removeFooterView(view);
        }
    }

    public void addItems(List<T> more) {
        if (items != null) {
            // more must not be null, since ArrayList.addAll throws NullPointerException on null.
            items.addAll(more);
        }
    }

    protected void appendItem(T item) {
        if (items != null) {
            items.add(item);
        }
    }

    public boolean isEmpty() {
        return (items == null) || items.isEmpty();
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    protected int getNextPage() {
        // Pages are counted with a page size of 10 over the current items.
        return ListUtils.getPage(items, 10);
    }

    protected void clearItems() {
        if (items != null)  {
            items.clear();
        }
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.lion_layout_listview;
    }
}
