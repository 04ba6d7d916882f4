/*
 * Holds the photos picked for a new notice plus a camera tile, up to six entries in all. While
 * there are fewer than six photos, the camera tile sits last, and a sixth photo takes its place.
 * addImage and insertImage keep that shape by inserting before the last entry, and setImages
 * rebuilds it from a list. convert draws photos with a delete badge and the tile with an upload
 * prompt, and camera and delete taps go to an optional OnImageCancelListener.
 */
package com.fennovel.hddteacher.pages.adapter;

import android.os.Build;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.entity.multiple.Image;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.fennovel.hddteacher.view.SquareImageView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Des：创建通知 - 上传照片 - 适配器
 */
public class UploadPhotoRecyclerAdapter extends BaseQuickAdapter<Image, BaseViewHolder> {

    private boolean useUri;

    private OnImageCancelListener onImageCancelListener;

    public UploadPhotoRecyclerAdapter() {
        super(R.layout.adapter_upload_photo);
        // On Android 10 (API 29) and later, photos load from item.getUri(); on older versions they
        // load from the file path.
        useUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public void addImage(Image image) {
        if (getItemCount() < 6) {
            insertImage(image);
        } else {
            // Six entries with the camera tile last: the image takes the tile's place. Six photos
            // and no camera tile: the list is full and the image is not added.
            Image lastImage = getItem(getItemCount() - 1);
            int lastImageType = lastImage.getType();
            if (lastImageType == Image.TYPE_CAMERA) {
                insertImage(image);
            }
        }
    }

    /**
     * A null list becomes a lone camera tile. A list of fewer than six gets the tile appended to
     * the caller's own list object. Six or more are shown as given, with no tile.
     */
    public void setImages(List<Image> images) {
        if (images == null) {
            images = new ArrayList<>();
            images.add(new Image(Image.TYPE_CAMERA));
        } else if (images.size() < 6) {
            images.add(new Image(Image.TYPE_CAMERA));
        }
        setList(images);
    }

    public void setOnImageCancelListener(OnImageCancelListener onImageCancelListener) {
        this.onImageCancelListener = onImageCancelListener;
    }

    /**
     * Assumes the camera tile is the last entry. Example: two photos plus the tile make three
     * entries, so the image goes in at index 2 and the tile moves to index 3. With five photos
     * plus the tile, the new photo overwrites the tile at index 5.
     */
    public void insertImage(Image image) {
        if (getItemCount() < 6) {
            addData(getItemCount() - 1, image);
        } else {
            setData(getItemCount() - 1, image);
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Image item) {
        int itemType = item.getType();

        SquareImageView ivUploadImg = holder.getView(R.id.iv_upload_photo_img);
        if (itemType == Image.TYPE_CAMERA) {
            Glide.with(getContext()).load(R.drawable.img_upload)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivUploadImg);
            holder.setVisible(R.id.tv_upload_photo, true);
            holder.setVisible(R.id.iv_upload_photo_deleted, false);
            ivUploadImg.setOnClickListener(new NonFastClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (onImageCancelListener != null) {
                        onImageCancelListener.onCameraClick();
                    }
                }
            });
        } else {
            Glide.with(getContext())
                    .load(useUri ? item.getUri() : item.getPath())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(ivUploadImg);
            holder.setVisible(R.id.tv_upload_photo, false);
            holder.setVisible(R.id.iv_upload_photo_deleted, true);
            // Clears a click listener left over from a recycled camera-tile holder, so tapping a
            // photo does not open the camera.
            ivUploadImg.setOnClickListener(null);
        }

        // Set for every row, but the delete badge is hidden on the camera tile, so only photo rows
        // report deletions.
        holder.getView(R.id.iv_upload_photo_deleted).setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View v) {
                if (onImageCancelListener != null) {
                    onImageCancelListener.onDeleteClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    public interface OnImageCancelListener {
        void onCameraClick();

        void onDeleteClick(int position, Image image);
    }
}
