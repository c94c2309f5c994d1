/*
 * Row holder that caches findViewById results by view id in a SparseArray, so repeated binds of a
 * recycled row skip the view-tree search.
 */
package com.taotao.core.recyclerview;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SuperViewHolder extends RecyclerView.ViewHolder{

    private SparseArray<View> views;//按id缓存itemView中已找到的子view
    private int type;
    public SuperViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }


    public <T extends View> T findView(int id) {
        T view = (T) views.get(id);
        // A null lookup result is stored as null, so an id missing from the row is searched again
        // on every call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id,view);
        }
        return view;
    }

    public int getType() {
        return type;
    }


}
