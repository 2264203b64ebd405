/*
 * Base for the list adapters: subclasses inflate their rows and fill them in bind, while this
 * class maps each position to its item and wires the tap on each row.
 */
package com.callevo.polyester.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * What the app's list adapters share: they show the caller's list itself (the caller edits it and
 * notifies), and a tap on a row goes to the click listener with the row's position.
 */
public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected final Context mContext;
    /**
     * This is the caller's list itself, not a copy, so every change to it must be followed by a
     * notify call on this adapter.
     */
    private final List<T> mList;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public BaseRecyclerAdapter(Context context, List<T> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    protected abstract void bind(VH holder, T item);

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bind(holder, mList.get(position));
        // The listener and the position are both read at tap time, so a listener set after binding
        // still works and a row that has moved reports its current position.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
