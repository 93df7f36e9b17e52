/*
 * Binds RoomHistoryBean records into rows showing add time, id, channel and device count, and
 * reports use-button and row taps to an OnDeviceClickListener. onBindViewHolder pulls each record
 * by position from the list passed in, which the adapter keeps by reference. The row's own
 * listener replaces the base item-click listener set in super, so only the base long-click path
 * remains.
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

import com.fenneto.out.pager.R;
import com.fenneto.out.pager.model.RoomHistoryBean;
import com.gw.util.android.date.DateUtils;

import java.util.Date;
import java.util.List;

public class HistoryAdapter extends BaseRecyclerViewAdapter<HistoryAdapter.ViewHolder> {

    private Context context;
    private List<RoomHistoryBean> historyList;
    private OnDeviceClickListener mListener;

    public HistoryAdapter(Context context, List<RoomHistoryBean> historyList) {
        this.context = context;
        this.historyList = historyList;
        Log.i("tag_main", "deviceList.size1=" + this.historyList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);

        ViewHolder holder = new ViewHolder(v);
        holder.timeText = v.findViewById(R.id.tv_time);
        holder.idText = v.findViewById(R.id.tv_id);
        holder.channelText = v.findViewById(R.id.tv_channel);
        holder.countText = v.findViewById(R.id.tv_count);
        holder.useButton = v.findViewById(R.id.bt_use);

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        Log.i("tag_main", "position=" + position);

        final RoomHistoryBean history = historyList.get(position);

        // getAddTime is passed to new Date(long), so it is taken as milliseconds since the epoch
        // before DateUtils formats it.
        String dateStr = DateUtils.date2String(new Date(history.getAddTime()));

        holder.timeText.setText(dateStr);
        holder.idText.setText("ID：" + history.getId());
        holder.channelText.setText("频道：" + history.getChannel());
        // Requires getDeviceList to return a non-null list; an empty list shows 0.
        holder.countText.setText("设备数：" + history.getDeviceList().size());

        holder.useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is the bind-time value captured by the final parameter, not the
                    // holder's current position.
                    mListener.onUse(history, position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDetail(history, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        Log.i("tag_main", "deviceList.size()=" + historyList.size());
        return historyList.size();
    }

    public void setOnDeviceClickListener(OnDeviceClickListener l) {
        mListener = l;
    }

    /**
     * Holds view lookups done once per inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView timeText;
        private TextView idText;
        private TextView channelText;
        private TextView countText;
        private Button useButton;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnDeviceClickListener {
        void onUse(RoomHistoryBean h, int position);
        void onDelete(RoomHistoryBean h, int position);
        void onDetail(RoomHistoryBean h, int position);
    }
}
