/*
 * Adapter for product pictures: onCreateViewHolder inflates item_manufacturer_picture for each new
 * holder, and bind, which the base adapter calls for every position, fills that holder from one
 * ManufacturerPictureBean.
 */
package com.callevo.polyester.adapter.businesscard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.callevo.polyester.R;
import com.callevo.polyester.adapter.BaseRecyclerAdapter;
import com.callevo.polyester.entity.businesscard.ManufacturerPictureBean;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.List;

/**
 * One cell per product picture, with its caption under it.
 */
public class ManufacturerPictureRecyclerAdapter extends BaseRecyclerAdapter<ManufacturerPictureBean, ManufacturerPictureRecyclerAdapter.ViewHolder> {

    public ManufacturerPictureRecyclerAdapter(Context context, List<ManufacturerPictureBean> list) {
        super(context, list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_manufacturer_picture, parent, false));
    }

    @Override
    protected void bind(ViewHolder holder, ManufacturerPictureBean bean) {
        // The image and the caption are both replaced on every bind, so a recycled cell never
        // keeps the previous item's picture or text.
        ImageLoaderManager.loadImage(mContext, bean.getPic(), holder.mPictureIv);
        holder.mTextTv.setText(bean.getText());
    }

    /**
     * Finds both child views once, when the cell is created, so binding a recycled cell does no
     * view lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mPictureIv;
        TextView mTextTv;

        ViewHolder(View itemView) {
            super(itemView);
            mPictureIv = itemView.findViewById(R.id.id_iv_picture);
            mTextTv = itemView.findViewById(R.id.id_tv_picture_text);
        }
    }
}
