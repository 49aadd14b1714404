package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over mList: newView makes a row, bindView fills it.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;

    protected List<T> mList;

    public BaseListAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    public abstract View newView(Context context, int position, View convertView);

    public abstract void bindView(Context context, int position, View convertView);

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = newView(mContext, position, null);
        }
        bindView(mContext, position, convertView);
        return convertView;
    }

    /** True when more rows can be loaded than the list holds. */
    public boolean hasMore() {
        return false;
    }

    /** Clears a selected row; true when one was selected. */
    public boolean resetSelection() {
        return false;
    }

    /** Called when the list is released; subclasses drop their listeners. */
    public void release() {
    }
}
