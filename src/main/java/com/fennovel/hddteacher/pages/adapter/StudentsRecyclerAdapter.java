/*
 * Binds each StudentBean to a row of adapter_student, showing a round avatar that Glide loads from
 * the bean's photo address and the student's name.
 */
package com.fennovel.hddteacher.pages.adapter;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.entity.StudentBean;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.annotations.NotNull;

/**
 * Des：学生列表 - 适配器
 */
public class StudentsRecyclerAdapter extends BaseQuickAdapter<StudentBean, BaseViewHolder> {

    public StudentsRecyclerAdapter() {
        super(R.layout.adapter_student);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, StudentBean item) {
        String studentImg = item.getPhotoAddr();

        CircleImageView ivStudentImg = holder.getView(R.id.iv_student_img);
        // There is no disk cache, so each bind fetches the photo again. The list icon stands in
        // while the photo loads and after a failed load.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.icon_profile_picture_list)
                .error(R.drawable.icon_profile_picture_list);

        // With a null or empty address, no Uri is parsed and the icon resource loads instead.
        // dontAnimate keeps rebound rows from fading in.
        Glide.with(getContext())
                .asBitmap()
                .load(!TextUtils.isEmpty(studentImg) ? Uri.parse(studentImg) : R.drawable.icon_profile_picture_list)
                .apply(options)
                .dontAnimate()
                .into(ivStudentImg);
        holder.setText(R.id.tv_student_name, item.getStudentName());
    }
}
