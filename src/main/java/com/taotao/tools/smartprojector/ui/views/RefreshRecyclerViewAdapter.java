package com.taotao.tools.smartprojector.ui.views;

import com.taotao.core.recyclerview.ListBaseAdapter;
import com.taotao.core.recyclerview.SuperViewHolder;

/**
 * The constructor is protected, so instances come only from subclasses or this package. The
 * defaults are a null argument to ListBaseAdapter, layout id 0 and an empty bindItem.
 */
public class RefreshRecyclerViewAdapter extends ListBaseAdapter {

    protected RefreshRecyclerViewAdapter() {
        super(null);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {

    }
}
