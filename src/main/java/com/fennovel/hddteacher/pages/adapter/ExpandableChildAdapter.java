/*
 * Backs the grid inside one class's child row, with one cell per student of that class. Each cell
 * takes its check mark from the parent ExpandableAdapter's selection for this class, loads the
 * avatar and name, and sends taps back to the parent's toggleStudent. The tap carries the cell's
 * holder so the parent can update that cell without rebinding the grid. The student list must be
 * non-null, since getCount reads its size directly.
 */
package com.fennovel.hddteacher.pages.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.base.BaseListViewHolder;
import com.fennovel.hddteacher.pages.entity.ClassListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ExpandableChildAdapter extends BaseAdapter {
    public Context context;
    public ExpandableAdapter parentAdapter;
    public int groupPosition;
    public List<ClassListBean.StudentListBean> students;

    public ExpandableChildAdapter(Context context, ExpandableAdapter parentAdapter, int groupPosition, List<ClassListBean.StudentListBean> students) {
        this.context = context;
        this.parentAdapter = parentAdapter;
        this.groupPosition = groupPosition;
        this.students = students;
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public ClassListBean.StudentListBean getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListViewHolder holder = BaseListViewHolder.get(convertView, parent, R.layout.adapter_child_student);
        ClassListBean.StudentListBean studentListBean = students.get(position);

        bindView(holder, position, studentListBean);
        return holder.itemView;
    }

    /**
     * Runs on every getView, so the check state, avatar and click listener are reset whenever a
     * cell view is reused for another student.
     */
    public final void bindView(@NonNull BaseListViewHolder holder, int position, ClassListBean.StudentListBean studentListBean) {
        Log.e("ExpandableChildAdapter", "createViewHolder: groupPosition" + groupPosition);
        updateCheckState(holder, studentListBean);
        String photoAddr = studentListBean.getPhotoAddr();
        CircleImageView imageView = holder.getView(R.id.civ_child_student_avatar);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_profile_picture_list)
                .error(R.drawable.icon_profile_picture_list);
        // A null or empty photo address loads the default avatar drawable, and a failed load also
        // shows it through the error option.
        Glide.with(context).asBitmap().apply(requestOptions).load(!TextUtils.isEmpty(photoAddr) ?
                Uri.parse(photoAddr) : R.drawable.icon_profile_picture_list).into(imageView);
        holder.setText(R.id.tv_child_student_name, studentListBean.getStudentName());

        // Passing the holder lets toggleStudent change this cell's check icon directly.
        holder.itemView.setOnClickListener((v) -> {
            parentAdapter.toggleStudent(holder, groupPosition, studentListBean);
        });


    }


    /**
     * Resource 0 clears the check icon rather than showing an unchecked box.
     */
    public final void updateCheckState(BaseListViewHolder holder, ClassListBean.StudentListBean studentListBean) {
        if (parentAdapter.isStudentSelected(groupPosition, studentListBean)) {
            holder.setImageResource(R.id.iv_child_student_check, R.drawable.icon_checkbox_sel);
        } else {
            holder.setImageResource(R.id.iv_child_student_check, 0);
        }
    }

}
