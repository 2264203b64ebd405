/*
 * Adapter for the quote list: the base class supplies the item for each position and handles the
 * row tap, and this class only inflates item_offer and copies three strings into it.
 */
package com.callevo.polyester.adapter.offer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callevo.polyester.R;
import com.callevo.polyester.adapter.BaseRecyclerAdapter;
import com.callevo.polyester.entity.offer.OfferBean;

import java.util.List;

/**
 * One row per quote: title, price and date.
 */
public class OfferRecyclerAdapter extends BaseRecyclerAdapter<OfferBean, OfferRecyclerAdapter.ViewHolder> {

    public OfferRecyclerAdapter(Context context, List<OfferBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_offer, parent, false));
    }

    @Override
    protected void bind(ViewHolder holder, OfferBean offerBean) {
        holder.mTitleTv.setText(offerBean.getTitle());
        // Price and creation time are shown exactly as the server sent them; nothing here formats
        // them.
        holder.mPriceTv.setText(offerBean.getPrice());
        holder.mTimeTv.setText(offerBean.getCreateTime());
    }

    /**
     * Caches the three text views of item_offer, so binding a recycled row takes only three
     * setText calls.
     */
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
