/*
 * Binds a list of ChildDeviceBean rows showing id, name and a type label, and reports edit, update
 * and whole-row taps to one OnClickListener set with setOnDeviceClickListener. Each callback gets
 * the device and the position from the bind that set it up. The list is held by reference, so
 * callers change it and then notify the adapter; getItemCount reads its current size.
 */
package com.fenneto.out.pager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenneto.out.pager.R;
import com.fenneto.out.pager.model.ChildDeviceBean;

import java.util.List;

/**
 * Shows child devices with edit, update and item callbacks through its own listener, not the
 * base item-click listener.
 */
public class DeviceAdapter extends BaseRecyclerViewAdapter<DeviceAdapter.ViewHolder> {

    private Context context;
    private List<ChildDeviceBean> deviceList;
    private OnClickListener mListener;

    public DeviceAdapter(Context context, List<ChildDeviceBean> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
        Log.i("tag_main", "deviceList.size1=" + this.deviceList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_device, parent, false);

        ViewHolder holder = new ViewHolder(v);
        holder.idText = v.findViewById(R.id.tv_id);
        holder.nameText = v.findViewById(R.id.tv_name);
        holder.typeText = v.findViewById(R.id.tv_type);
        // The edit callback is wired to the bt_delete view.
        holder.editButton = v.findViewById(R.id.bt_delete);
        holder.updateButton = v.findViewById(R.id.bt_update);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Sets the base tag and listeners; the item-view listener set below replaces the base
        // click listener, while the base long-click listener stays.
        super.onBindViewHolder(holder, position);
        Log.i("tag_main", "position=" + position);

        final ChildDeviceBean device = deviceList.get(position);
        // Concatenating with "" turns the id into a String, so setText shows it as text rather
        // than taking another overload.
        holder.idText.setText("" + device.getId());
        holder.nameText.setText(device.getName());

        // Type 1 gets the plain black style; any other value, including 0, gets the red bold
        // style. Both branches set every property because recycled holders keep the last row's
        // styling.
        if (device.getType() == 1) { // 客户分机
            holder.nameText.setTextColor(Color.BLACK);
            holder.nameText.getPaint().setFakeBoldText(false);
            holder.typeText.setText("客户分机");
            holder.typeText.setTextColor(Color.BLACK);
        } else {
            holder.nameText.setTextColor(Color.RED);
            holder.nameText.getPaint().setFakeBoldText(true);
            holder.typeText.setText("员工分机");
            holder.typeText.setTextColor(Color.RED);
        }

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before a listener is set are ignored.
                if (mListener != null) {
                    mListener.onEdit(device, position);
                }
            }
        });

        holder.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onUpdate(device, position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItem(device, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        Log.i("tag_main", "deviceList.size()=" + deviceList.size());
        return deviceList.size();
    }

    public void setOnDeviceClickListener(OnClickListener l) {
        mListener = l;
    }

    /**
     * Fields are filled once in onCreateViewHolder and reused on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView idText;
        private TextView nameText;
        private TextView typeText;
        private Button editButton;
        private Button updateButton;


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnClickListener {
        void onEdit(ChildDeviceBean d, int position);
        void onUpdate(ChildDeviceBean d, int position);
        void onItem(ChildDeviceBean d, int position);
    }
}
