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
import com.callevo.polyester.adapter.offer.OfferRecyclerAdapter;
import com.callevo.polyester.entity.businesscard.ManufacturerPictureBean;
import com.radish.framelibrary.utils.imageloader.ImageLoaderManager;

import java.util.List;

/**
 * One cell per product picture, with its caption under it.
 */
public class ManufacturerPictureRecyclerAdapter extends RecyclerView.Adapter<ManufacturerPictureRecyclerAdapter.ViewHolder> {
    private final Context mContext;
    private final List<ManufacturerPictureBean> mList;
    private OfferRecyclerAdapter.OnItemClickListener mOnItemClickListener;

    public ManufacturerPictureRecyclerAdapter(Context context, List<ManufacturerPictureBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OfferRecyclerAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_manufacturer_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ManufacturerPictureBean bean = mList.get(position);
        ImageLoaderManager.loadImage(mContext, bean.getPic(), holder.mPictureIv);
        holder.mTextTv.setText(bean.getText());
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
        ImageView mPictureIv;
        TextView mTextTv;

        ViewHolder(View itemView) {
            super(itemView);
            mPictureIv = itemView.findViewById(R.id.id_iv_picture);
            mTextTv = itemView.findViewById(R.id.id_tv_picture_text);
        }
    }
}
