/*
 * Binds folder rows for an image picker. Each row shows the folder name, its image count, the
 * first image as a thumbnail, and a check mark if it is the selected row. A click stores the row's
 * position in selectedPosition and rebinds every row so that only this row shows the mark. It then
 * reports the folder to the listener set with setOnFolderSelectListener.
 */
package com.fennovel.hddteacher.pages.adapter.multiple;

import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.entity.multiple.Folder;
import com.fennovel.hddteacher.pages.entity.multiple.Image;
import com.fennovel.hddteacher.tools.NonFastClickListener;

import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FolderRecyclerAdapter extends BaseQuickAdapter<Folder, BaseViewHolder> {

    /**
     * Starts at 0 as an int field, so the first row shows as selected before any click.
     */
    public int selectedPosition;

    public boolean useUri;
    public OnFolderSelectListener selectListener;

    public FolderRecyclerAdapter(@Nullable List<Folder> data) {
        super(R.layout.adapter_multi_folder, data);
        // On Android Q and later, thumbnails load from the image Uri; earlier versions load the
        // file path.
        useUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public void setOnFolderSelectListener(OnFolderSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void convert(@NotNull final BaseViewHolder holder, Folder item) {
        List<Image> images = item.getImages();
        AppCompatImageView imgThumb = holder.getView(R.id.iv_folder_thumb);
        holder.setText(R.id.tv_folder_name, item.getName());
        holder.getView(R.id.iv_folder_choose).setVisibility(selectedPosition == holder.getAdapterPosition() ? View.VISIBLE : View.GONE);
        // A null image list takes the same branch as an empty one.
        if (images != null && !images.isEmpty()) {
            holder.setText(R.id.tv_folder_images, String.format(Locale.CHINA, "(%d张)", images.size()));
            Glide.with(getContext())
                    .load(useUri ? item.getImages().get(0).getUri() : item.getImages().get(0).getPath())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(imgThumb);
        } else {
            holder.setText(R.id.tv_folder_images, String.format(Locale.CHINA, "(%d张)", 0));
            // An empty folder shows a zero count and clears the thumbnail and the background.
            Glide.with(getContext()).clear(imgThumb);
            imgThumb.setBackground(null);
        }
        holder.itemView.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View v) {
                selectedPosition = holder.getAdapterPosition();
                // A full rebind is needed because the previously checked row must lose its mark
                // too, and its position has just been overwritten.
                notifyDataSetChanged();
                if (selectListener != null) {
                    selectListener.onFolderSelected(item);
                }
            }
        });
    }

    public interface OnFolderSelectListener {
        void onFolderSelected(Folder folder);
    }


}
