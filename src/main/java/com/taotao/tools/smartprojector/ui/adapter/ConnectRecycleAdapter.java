/*
 * Shows a list of Cling UPnP devices, one row per device with its friendly name, and passes row
 * taps to an optional OnDeviceClickListener registered through setItemClickListener.
 */
package com.taotao.tools.smartprojector.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taotao.core.recyclerview.ListBaseAdapter;
import com.taotao.core.recyclerview.SuperViewHolder;
import com.taotao.projector.R;

import org.fourthline.cling.model.meta.Device;

public class ConnectRecycleAdapter extends ListBaseAdapter {

    private OnDeviceClickListener itemClickListener;

    public interface OnDeviceClickListener{
        void onItemClick(int position, View itemView, Device device);
    }

    public ConnectRecycleAdapter(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_connect_device;
    }

    @Override
    public void bindItem(SuperViewHolder holder, int position) {
        // The base adapter is used untyped here, so every stored item must be a Device or this
        // cast throws ClassCastException.
        Device device = (Device)getItems().get(position);
        View itemView = holder.findView(R.id.itemView);
        TextView tv_device_name = holder.findView(R.id.tv_device_name);
        tv_device_name.setText(device.getDetails().getFriendlyName());
        // The listener field is read when the tap happens, not at bind time, so a listener set
        // after binding still gets clicks; the position passed is the one captured when this row
        // was bound.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener!=null){
                    itemClickListener.onItemClick(position, itemView, device);
                }
            }
        });
    }


    public void setItemClickListener(OnDeviceClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
