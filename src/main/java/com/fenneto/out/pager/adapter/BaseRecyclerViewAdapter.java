/*
 * Gives RecyclerView adapters shared item click and long-click handling: onBindViewHolder stores
 * the row position in the view's tag and registers the adapter itself as listener, and onClick and
 * onLongClick read the tag back and forward it to the optional listeners. Subclasses must call
 * super.onBindViewHolder for this to work.
 */
package com.fenneto.out.pager.adapter;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseRecyclerViewAdapter<VH extends RecyclerView.ViewHolder>  extends RecyclerView.Adapter<VH> implements View.OnClickListener, View.OnLongClickListener {


    private OnItemLongClickListener onItemLongClickListener;

    private OnItemClickListener onItemClickListener;


    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        holder.itemView.setOnLongClickListener(this);
        System.out.println("====>---------");
    }

    /**
     * Variant that makes only the given button clickable; the item view gets the tag but no
     * listener.
     */
    public void onBindViewHolder(VH holder, Button button , int position) {
        holder.itemView.setTag(position);
        button.setTag(position);
        button.setOnClickListener(this);
        System.out.println("====>---------");
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            // The tag holds the position from the latest bind, so it follows the holder as it is
            // recycled.
            onItemClickListener.onItemClick((int) v.getTag());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (onItemLongClickListener != null)
            return onItemLongClickListener.onLongClick((int) v.getTag());

        // Returning false leaves the long press unconsumed when no listener is set.
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * call this interface into activity when item click event happened
     */
    public interface OnItemClickListener {

        void onItemClick(int position);

    }

    /**
     * call this interface into activity when item long click event happened
     */
    public interface OnItemLongClickListener {

        boolean onLongClick(int position);

    }
}
