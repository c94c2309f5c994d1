/*
 * Base RecyclerView adapter that keeps its rows in an in-memory list, inflates the same layout for
 * every row and leaves binding to subclasses. onCreateViewHolder inflates getLayoutId() into a
 * SuperViewHolder. The payload-aware onBindViewHolder sends an empty payload list to the full bind
 * (bindItem) and a non-empty one to onBindPayload. setItems replaces the list contents and redraws
 * every row.
 */
package com.taotao.core.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ListBaseAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    protected Context context;
    /**
     * setItems clears and refills this same instance, so a list obtained from getItems stays
     * current. Changes made directly to that list are followed by no notify call here.
     */
    protected List<T> items = new ArrayList<>();

    protected LayoutInflater inflater;
    public ListBaseAdapter(Context context) {
        this.context = context;
        this.inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public List<T> getItems() {
        return items;
    }
    public abstract int getLayoutId();

    /**
     * bindData
     *
     * @param holder
     * @param pos
     */
    public abstract void bindItem(SuperViewHolder holder, int pos);
    /**
     * 带payload的局部刷新，默认不做处理，子类按需复写
     * payloads为空时走onBindViewHolder(holder,pos)
     * @param holder holder
     * @param pos   pos
     *@param payloads payloads
     */

    public void onBindPayload(SuperViewHolder holder, int pos, List<Object> payloads){ }


    @Override
    public void onBindViewHolder(SuperViewHolder holder, int pos) {
        bindItem(holder, pos);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int pos, List<Object> payloads) {
        // An empty payload list, as after notifyItemChanged(pos) with no payload, means a full
        // rebind; otherwise only the partial update runs.
        if (payloads.isEmpty()){//这里的处理其实就是分两种情况
            onBindViewHolder(holder,pos);
        }else{
            onBindPayload(holder,pos,payloads);
        }
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the XML layout params apply.
        View v = inflater.inflate(getLayoutId(), parent, false);
        return new SuperViewHolder(v);
    }

    /**
     * 用传进来的数据替换全部数据并刷新，为null时不做处理
     * @param items 数据集
     */
    public void setItems(Collection<T> items) {
        // Null leaves the current rows untouched, while an empty collection clears them all.
        if(items == null){
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    public void setRefreshEnabled(boolean refreshEnabled){}
    public void setLoadMoreEnabled(boolean loadMoreEnabled){}

}
