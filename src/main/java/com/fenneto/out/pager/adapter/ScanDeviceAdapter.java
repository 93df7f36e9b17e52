/*
 * Lists FastBle BleDevice results by name with a button per row that hands the device to
 * OnDeviceClickListener.onConnect. The list is shared by reference with the caller, which can add
 * scan results to it and then notify the adapter; getItemCount reads the live size. Row taps still
 * go through the base item-click listener, since only the button gets its own listener here.
 */
package com.fenneto.out.pager.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.fenneto.out.pager.R;

import java.util.List;

public class ScanDeviceAdapter extends BaseRecyclerViewAdapter<ScanDeviceAdapter.ViewHolder> {

    private Context context;
    private List<BleDevice> deviceList;
    private OnDeviceClickListener mListener;

    public ScanDeviceAdapter(Context context, List<BleDevice> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
        Log.i("tag_main", "deviceList.size1=" + this.deviceList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_scan_device, parent, false);

        ViewHolder holder = new ViewHolder(v);
        holder.nameText = v.findViewById(R.id.tv_name);
        // The connect callback is wired to the bt_kick_out view.
        holder.connectButton = v.findViewById(R.id.bt_kick_out);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        Log.i("tag_main", "position=" + position);

        final BleDevice device = deviceList.get(position);
        // The name is shown as returned; setText(null) leaves the row's text empty.
        holder.nameText.setText(device.getName());

        holder.connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // A tap before setOnDeviceClickListener is called does nothing.
               if (mListener != null) {
                        mListener.onConnect(device);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        Log.i("tag_main", "deviceList.size()=" + deviceList.size());
        return deviceList.size();
    }

    public void setOnDeviceClickListener(OnDeviceClickListener l) {
        mListener = l;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText;
        private Button connectButton;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnDeviceClickListener {
        void onConnect(BleDevice device);
        void onDisConnect(BleDevice device);
        void onDetail(BleDevice device);
    }
}
