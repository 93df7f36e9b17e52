/*
 * Shows a read-only list of ChildDeviceBean rows with id and name. It has no listener of its own,
 * so taps reach the base item-click and long-click listeners through super.onBindViewHolder, which
 * tags each row with its position.
 */
package com.fenneto.out.pager.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenneto.out.pager.R;
import com.fenneto.out.pager.model.ChildDeviceBean;

import java.util.List;

public class HistoryDeviceAdapter extends BaseRecyclerViewAdapter<HistoryDeviceAdapter.ViewHolder> {

    private Context context;
    private List<ChildDeviceBean> deviceList;

    public HistoryDeviceAdapter(Context context, List<ChildDeviceBean> deviceList) {
        this.context = context;
        this.deviceList = deviceList;
        Log.i("tag_main", "deviceList.size1=" + this.deviceList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_history_device, parent, false);

        ViewHolder holder = new ViewHolder(v);
        holder.idText = v.findViewById(R.id.tv_id);
        holder.nameText = v.findViewById(R.id.tv_name);
        System.out.println(" holder.idText==" + holder.idText);
        System.out.println(" holder.nameText==" + holder.nameText);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Log.i("tag_main", "position=" + position);

        ChildDeviceBean device = deviceList.get(position);
        // The empty-string concatenation makes the id text, not an argument for another setText
        // overload.
        holder.idText.setText("" + device.getId());
        holder.nameText.setText(device.getName());
    }

    @Override
    public int getItemCount() {
        Log.i("tag_main", "deviceList.size()=" + deviceList.size());
        // Reads the list's current size, so the shared list must not change without notifying the
        // adapter.
        return deviceList.size();
    }

    /**
     * Fields are set in onCreateViewHolder and read on each bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView idText;
        private TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
