/*
 * Binds a grid of picker images and tracks the chosen ones in selectedImages, within a limit set
 * by maxSelect. Tapping a row's check icon goes through toggleSelection, which adds or removes the
 * image and updates that row's icon and mask in place. It also reports the change and the new
 * total to OnImageSelectedListener. Tapping elsewhere on the row reports only its position. With
 * maxSelect 1 a new pick replaces the old one; above 1, picks beyond the limit are refused with a
 * toast; 0 or less leaves the count unbounded.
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
import com.fennovel.hddteacher.pages.entity.multiple.Image;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.fennovel.hddteacher.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ImageRecyclerAdapter extends BaseQuickAdapter<Image, BaseViewHolder> {

    public boolean singleSelect;

    public boolean useUri;

    /**
     * Membership uses contains, indexOf and remove, so matching depends on Image.equals;
     * getSelectedImages hands out this same list object, not a copy.
     */
    public List<Image> selectedImages;

    public OnImageSelectedListener selectedListener;
    public OnItemClickListener itemClickListener;

    public ImageRecyclerAdapter(int maxSelect) {
        super(R.layout.adapter_multi_image);
        singleSelect = maxSelect == 1;
        maxSelectCount = maxSelect;
        selectedImages = new ArrayList<>();
        useUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, Image item) {
        AppCompatImageView imgThumb = holder.getView(R.id.iv_image_picture);
        Glide.with(getContext())
                .load(useUri ? item.getUri() : item.getPath())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(imgThumb);

        // Rebinding a recycled holder recomputes the check from selectedImages, so the selection
        // state lives in the list rather than in the views.
        boolean selected = selectedImages.contains(item);
        updateCheckState(holder, selected);

        holder.getView(R.id.iv_image_check).setOnClickListener(v -> toggleSelection(holder, item));
        holder.itemView.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public void restoreSelection(List<Image> images) {
        if (images == null) return;
        for (Image image : images) {
            if (isSelectionFull()) {
                break;
            }
            // Images not in the current data are skipped, and images already chosen are not added
            // twice.
            if (getData().contains(image) && !selectedImages.contains(image)) {
                selectedImages.add(image);
            }
        }
        // Also reached when the limit stops the loop early, so the rows show the restored checks.
        notifyDataSetChanged();
    }

    public List<Image> getSelectedImages() {
        return selectedImages;
    }

    public void setOnImageSelectedListener(OnImageSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Field initializers run before the constructor body, so this 0 is overwritten by the value
     * the constructor stores.
     */
    public int maxSelectCount = 0;

    public final boolean isSelectionFull() {
        if (singleSelect && selectedImages.size() == 1) {
            return true;
        }
        // With maxSelectCount 3 and three images chosen this returns true; with maxSelectCount 0
        // it returns false however many are chosen.
        return maxSelectCount > 0 && selectedImages.size() == maxSelectCount;
    }

    public final void clearPreviousSelection() {
        // Only acts when exactly one image is held, as in single-select mode.
        if (getData().isEmpty() || selectedImages.size() != 1) {
            return;
        }
        int previous = getData().indexOf(selectedImages.get(0));
        // Cleared before notifyItemChanged so the rebound old row reads as unchecked; the listener
        // hears nothing of this removal, only of the add that follows in toggleSelection.
        selectedImages.clear();
        if (previous != -1) {
            notifyItemChanged(previous);
        }
    }

    public final void toggleSelection(BaseViewHolder holder, Image image) {
        if (selectedImages.contains(image)) {
            removeSelected(image);
            updateCheckState(holder, false);
        } else {
            if (singleSelect) {
                clearPreviousSelection();
                addSelected(image);
                updateCheckState(holder, true);
            } else {
                // Example: maxSelectCount 3 with three chosen; a fourth tap shows the toast and
                // leaves both the list and the row unchanged.
                if (maxSelectCount > 0 && selectedImages.size() >= maxSelectCount) {
                    ToastUtil.showShortToast("当前以经选择了" + maxSelectCount + "张图片");
                } else {
                    addSelected(image);
                    updateCheckState(holder, true);
                }
            }

        }
    }

    public final void removeSelected(Image image) {
        selectedImages.remove(image);
        if (selectedListener != null) {
            selectedListener.onImageSelected(image, false, selectedImages.size());
        }
    }

    public final void addSelected(Image image) {
        selectedImages.add(image);
        if (selectedListener != null) {
            selectedListener.onImageSelected(image, true, selectedImages.size());
        }
    }

    public final void updateCheckState(BaseViewHolder holder, boolean selected) {
        if (selected) {
            holder.setImageResource(R.id.iv_image_check, R.drawable.icon_selectall_sel);
            holder.getView(R.id.iv_image_mask).setAlpha(0.5F);
        } else {
            holder.setImageResource(R.id.iv_image_check, R.drawable.icon_selectall_nor);
            holder.getView(R.id.iv_image_mask).setAlpha(0.2F);
        }
    }


    /*region 图片选中回调*/
    public interface OnImageSelectedListener {
        void onImageSelected(Image image, boolean check, int total);
    }
    /*endregion*/

    /*region  条目点击*/
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
    /*endregion*/

}
