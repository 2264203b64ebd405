package com.callevo.polyester.adapter.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callevo.polyester.R;
import com.callevo.polyester.entity.offer.OfferBean;

import java.util.List;

/**
 * One row per quote: title, price and date. It shows the caller's list itself, so the caller edits
 * that list and notifies.
 */
public class OfferRecyclerAdapter extends RecyclerView.Adapter<OfferRecyclerAdapter.ViewHolder> {
    private final Context mContext;
    private final List<OfferBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public OfferRecyclerAdapter(Context context, List<OfferBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_offer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OfferBean offerBean = mList.get(position);
        holder.mTitleTv.setText(offerBean.getTitle());
        holder.mPriceTv.setText(offerBean.getPrice());
        holder.mTimeTv.setText(offerBean.getCreateTime());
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

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTitleTv;
        TextView mPriceTv;
        TextView mTimeTv;

        ViewHolder(View itemView) {
            super(itemView);
            mTitleTv = itemView.findViewById(R.id.id_tv_offer_title);
            mPriceTv = itemView.findViewById(R.id.id_tv_offer_price);
            mTimeTv = itemView.findViewById(R.id.id_tv_offer_time);
        }
    }
}
