/*
 * Binds each NoticeStudentBean to a row of adapter_read_or_unread: a round avatar that Glide loads
 * from the bean's photo address, and the student's name beside it.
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
import com.fennovel.hddteacher.pages.entity.NoticeStudentBean;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.annotations.NotNull;

/**
 * Des：已读or未读 - 适配器
 */
public class ReadOrUnreadRecyclerAdapter extends BaseQuickAdapter<NoticeStudentBean, BaseViewHolder> {

    public ReadOrUnreadRecyclerAdapter() {
        super(R.layout.adapter_read_or_unread);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, NoticeStudentBean item) {
        String readOrUnreadImg = item.getPhotoAddr();

        CircleImageView ivReadImg = holder.getView(R.id.iv_read_or_unread_img);
        // Disk caching is off, so the photo is fetched again on each bind. The default list icon
        // shows while the photo loads and when loading fails.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.icon_profile_picture_list)
                .error(R.drawable.icon_profile_picture_list);

        // A null or empty address skips Uri.parse and loads the icon resource directly.
        // dontAnimate stops a fade-in when a recycled row is bound again.
        Glide.with(getContext())
                .asBitmap()
                .load(!TextUtils.isEmpty(readOrUnreadImg) ? Uri.parse(readOrUnreadImg) : R.drawable.icon_profile_picture_list)
                .apply(options)
                .dontAnimate()
                .into(ivReadImg);
        holder.setText(R.id.tv_read_or_unread_name, item.getStudentName());
    }

}
