/*
 * Binds one row per class the teacher teaches, showing the class name and a line with the
 * teacher's role label and student count, and forwards row taps to an optional listener.
 */
package com.fennovel.hddteacher.pages.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;

import org.jetbrains.annotations.NotNull;

public class MyClassRecyclerAdapter extends BaseQuickAdapter<TeachClassBean, BaseViewHolder> {

    public IOnClickListener itemClickListener;

    public MyClassRecyclerAdapter() {
        super(R.layout.adapter_my_class);
    }

    public void setOnClickListener(IOnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, TeachClassBean data) {
        // Only the exact value "headmaster" picks the headmaster label; any other value, null
        // included, gets the common label.
        String type = TextUtils.equals(data.getTeacherType(), "headmaster") ? getContext().getString(R.string.adapter_my_class_headmaster) : getContext().getString(R.string.adapter_my_class_common);
        holder.setText(R.id.tv_my_class_class, data.getClassName());
        holder.setText(R.id.tv_my_class_number, type + " | " + getContext().getString(R.string.adapter_teach_class, data.getStudentNum()));

        holder.itemView.setOnClickListener((v) -> {
            // The field is read at tap time, so a listener set after binding still gets clicks;
            // with none set, taps are ignored.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(data);
            }
        });
    }

    public interface IOnClickListener {
        void onItemClick(TeachClassBean data);
    }
}
