/*
 * Shows a single-choice class list in which the chosen row has blue text and a check icon.
 * selectedPosition holds the chosen adapter position and is -1 before any click. A click runs
 * selectItem, which repaints the old and new rows directly instead of notifying the whole list,
 * and then calls the optional OnClassClickListener. convert calls updateItemState, so rebinding or
 * recycling paints each row from selectedPosition.
 */
package com.fennovel.hddteacher.pages.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;

import org.jetbrains.annotations.NotNull;

/**
 * Detail: 班级选择
 */
public class ClassSelectRecyclerAdapter extends BaseQuickAdapter<TeachClassBean, BaseViewHolder> {

    public int selectedPosition = -1;
    public OnClassClickListener classClickListener;

    public ClassSelectRecyclerAdapter() {
        super(R.layout.adapter_class_select);
    }

    public void setOnClassClickListener(OnClassClickListener classClickListener) {
        this.classClickListener = classClickListener;
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, TeachClassBean item) {
        holder.setText(R.id.tv_class_select_class, item.getClassName());
        updateItemState(holder);
        holder.itemView.setOnClickListener(view -> {
            selectItem(holder);
            if (classClickListener != null) {
                // The listener fires on every click, including a click on the row already chosen,
                // which selectItem leaves unchanged.
                classClickListener.onClassClick(holder.getAdapterPosition(), item);
            }
        });
    }

    public final void selectItem(@NotNull BaseViewHolder holder) {
        int clickedPosition = holder.getAdapterPosition();

        if (selectedPosition == -1) {
            // 首次选择
            selectedPosition = clickedPosition;
            updateViewForSelectedItem(holder);
        } else if (selectedPosition != clickedPosition) {
            // 更新之前的项
            updateViewForPreviousItem();
            // updateViewForPreviousItem, just above, looks up the old row by selectedPosition, so
            // the new position may only be stored after that call, as done below.
            updateViewForSelectedItem(holder);
            // 更新选中位置
            selectedPosition = clickedPosition;
        }
    }

    public final void updateItemState(BaseViewHolder holder) {
        if (holder.getAdapterPosition() == selectedPosition) {
            updateViewForSelectedItem(holder);
        } else {
            ((TextView) holder.getView(R.id.tv_class_select_class))
                    .setTextColor(ContextCompat.getColor(getContext(), R.color.black_32343C));
            holder.setImageDrawable(R.id.iv_class_select_check, null);
        }

    }

    private void updateViewForSelectedItem(BaseViewHolder holder) {
        ((TextView) holder.getView(R.id.tv_class_select_class))
                .setTextColor(ContextCompat.getColor(getContext(), R.color.blue_5096FF));
        holder.setImageResource(R.id.iv_class_select_check, R.drawable.icon_list_sel);
    }

    private void updateViewForPreviousItem() {
        // findViewHolderForAdapterPosition returns null when the old row has no bound view, for
        // example after it has scrolled off screen.
        BaseViewHolder prevHolder = (BaseViewHolder) getRecyclerView().findViewHolderForAdapterPosition(selectedPosition);
        if (prevHolder != null) {
            ((TextView) prevHolder.getView(R.id.tv_class_select_class))
                    .setTextColor(ContextCompat.getColor(getContext(), R.color.black_32343C));
            prevHolder.setImageDrawable(R.id.iv_class_select_check, null);
        } else {
            // The rebind happens on a later layout pass, after selectedPosition has moved to the
            // new row, so updateItemState then paints this row as not chosen.
            notifyItemChanged(selectedPosition);
        }
    }

    public interface OnClassClickListener {
        void onClassClick(int position, TeachClassBean item);
    }

}
