/*
 * Binds each TeachClassBean to a row of adapter_teach_class showing the class name and student
 * count. Taps on a row go to an optional listener along with the row's current position.
 */
package com.fennovel.hddteacher.pages.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;
import com.fennovel.hddteacher.tools.NonFastClickListener;

import org.jetbrains.annotations.NotNull;

/**
 * Des：任教班级 - 适配器
 */
public class TeachClassRecyclerAdapter extends BaseQuickAdapter<TeachClassBean, BaseViewHolder> {

    private OnTeachClassClickListener onTeachClassClickListener;

    public TeachClassRecyclerAdapter() {
        super(R.layout.adapter_teach_class);
    }

    public void setOnTeachClassClickListener(OnTeachClassClickListener onTeachClassClickListener) {
        this.onTeachClassClickListener = onTeachClassClickListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, TeachClassBean item) {
        holder.setText(R.id.tv_teach_class_class, item.getClassName());
        // The student count is passed as the format argument of the adapter_teach_class string
        // resource, so the resource text decides how the number reads.
        holder.setText(R.id.tv_teach_class_number, getContext().getString(R.string.adapter_teach_class, item.getStudentNum()));

        // NonFastClickListener wraps the tap. The position comes from getAdapterPosition at click
        // time, which can differ from the position at bind time after items move.
        holder.itemView.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View v) {
                if (onTeachClassClickListener != null) {
                    onTeachClassClickListener.onItemClick(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    public interface OnTeachClassClickListener {
        void onItemClick(int position, TeachClassBean item);
    }
}
