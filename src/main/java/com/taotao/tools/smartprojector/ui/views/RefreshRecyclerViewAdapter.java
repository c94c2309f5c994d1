package com.taotao.tools.smartprojector.ui.views;

import android.content.Context;

import com.taotao.core.recyclerview.ListBaseAdapter;
import com.taotao.core.recyclerview.SuperViewHolder;

/**
 * The constructor is protected, so instances come only from subclasses or this package. The
 * defaults are layout id 0 and an empty bindItem.
 */
public class RefreshRecyclerViewAdapter extends ListBaseAdapter {

    protected RefreshRecyclerViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {

    }
}
