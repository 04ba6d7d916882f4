/*
 * Shows photo thumbnails from URL strings, each in a SquareImageView loaded by Glide with loading
 * and failure images and no disk cache. A tap hands the optional listener the tapped position
 * together with the adapter's whole URL list.
 */
package com.fennovel.hddteacher.pages.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.fennovel.hddteacher.view.SquareImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PhotosRecyclerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public OnPhotosClickListener photosClickListener;

    public PhotosRecyclerAdapter() {
        super(R.layout.adapter_photos);
    }

    public void setOnPhotosClickListener(OnPhotosClickListener photosClickListener) {
        this.photosClickListener = photosClickListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, String url) {

        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.icon_photoloading)
                .error(R.drawable.icon_photolose);
        SquareImageView squareImageView = holder.getView(R.id.iv_photos_img);
        // dontAnimate skips Glide's transition, so a reused cell switches straight from
        // placeholder to image.
        Glide.with(getContext()).asBitmap().load(url).dontAnimate().apply(requestOptions).into(squareImageView);
        squareImageView.setOnClickListener(new NonFastClickListener() {

            @Override
            public void onViewClick(View v) {
                if (photosClickListener != null) {
                    // The position is read at tap time, so it reflects later shifts; getData is
                    // the adapter's own list, not a copy.
                    photosClickListener.onPhotoClick(holder.getAdapterPosition(), getData());
                }
            }
        });

    }

    public interface OnPhotosClickListener {

        void onPhotoClick(int pos, List<String> datas);
    }
}
