/*
 * Shows local images as MediaItem rows with single selection. The selected flag lives on each
 * MediaItem and bindItem paints the row background from it. A tap clears every flag, marks the
 * tapped item, calls the optional listener, then refreshes all rows so only one highlight remains.
 */
package com.taotao.tools.smartprojector.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.taotao.core.recyclerview.ListBaseAdapter;
import com.taotao.core.recyclerview.SuperViewHolder;
import com.taotao.projector.R;

import image.ImageLoader;

import media.MediaItem;

public class LocalImageListAdapter extends ListBaseAdapter<MediaItem> {

    private OnImageClickListener itemClickListener;

    public interface OnImageClickListener {
        void onItemClick(MediaItem item, View view);
    }

    public LocalImageListAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_localimage_item;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        View rl_wraper = holder.findView(R.id.rl_wraper);
        ImageView iv_image = holder.findView(R.id.iv_image);
        MediaItem item = getItems().get(position);
        ImageLoader.getInstance().displayImage(context, item.getPath(), iv_image);
        // The background follows the item's own flag rather than the view, so a recycled view is
        // repainted correctly for whichever item it now shows.
        if (item.isSelected()) {
            rl_wraper.setBackgroundResource(com.taotao.projector.R.color.colorPrimary2);
            item.setSelected(true);
        } else {
            rl_wraper.setBackgroundResource(com.just.agentweb.R.color.white);
            item.setSelected(false);
        }
        rl_wraper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearSelection();
                item.setSelected(true);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item, rl_wraper);
                }
                // Rebinds all rows so the previously highlighted row loses its colour; without
                // this only the model flags would change on screen.
                notifyDataSetChanged();
            }
        });

    }


    public void setItemClickListener(OnImageClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Resets the flag on every item in the list, including rows that are not on screen.
     */
    void clearSelection(){
        for(MediaItem item:getItems()){
            item.setSelected(false);
        }
    }
}
