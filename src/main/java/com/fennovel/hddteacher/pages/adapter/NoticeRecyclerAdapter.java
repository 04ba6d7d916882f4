/*
 * Binds homework or notice entries to rows: title, publisher with course, content, receiving
 * class, teacher avatar, a lead image and a read-status line. The isHomework flag given at
 * construction only chooses the default lead image. Taps on the row, on the read status and on the
 * delete icon all go to one optional listener, each with the row's current adapter position and
 * the entry.
 */
package com.fennovel.hddteacher.pages.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.entity.HomeworkNoticeBean;
import com.fennovel.hddteacher.tools.NonFastClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import org.jetbrains.annotations.NotNull;

public class NoticeRecyclerAdapter extends BaseQuickAdapter<HomeworkNoticeBean, BaseViewHolder> {
    public boolean isHomework;
    public IOnNoticeItemClickListener noticeItemClickListener;

    public NoticeRecyclerAdapter(boolean isHomework) {
        super(R.layout.adapter_notice);
        this.isHomework = isHomework;
    }

    public void setOnNoticeItemClickListener(IOnNoticeItemClickListener noticeItemClickListener) {
        this.noticeItemClickListener = noticeItemClickListener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, HomeworkNoticeBean noticeBean) {

        // Total recipients from the two counts; e.g. 12 read and 3 unread give 15.
        int totalNum = noticeBean.getReadNum() + noticeBean.getUnreadNum();

        holder.setText(R.id.tv_notice_title, noticeBean.getTitle());
        holder.setText(R.id.tv_notice_publisher, noticeBean.getTeacherName() + "（" + noticeBean.getCourseName() + "）");
        holder.setText(R.id.tv_notice_content, noticeBean.getContent());
        holder.setText(R.id.tv_notice_class, getContext().getString(R.string.adapter_notice_receive, noticeBean.getClassName()));
        // 头像
        CircleImageView imageView = holder.getView(R.id.iv_notice_profile_picture);
        AppCompatImageView notice_img = holder.getView(R.id.iv_notice_img);
        String avatar = noticeBean.getTeacherPhotoAddr();
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.icon_avatar_teacher)
                .error(R.drawable.icon_avatar_teacher);
        // An empty avatar address loads the default teacher avatar; a failed load shows it too.
        Glide.with(getContext()).asBitmap().apply(requestOptions).load(!TextUtils.isEmpty(avatar) ? Uri.parse(avatar) : R.drawable.icon_avatar_teacher).into(imageView);


        // 第一张图片，没有则用默认图标
        String icon = "";

        // The empty default, or an empty first entry, makes the load below fall back to the
        // default lead image for homework or notices.
        if (noticeBean.getPhotoList() != null && noticeBean.getPhotoList().size() > 0)
            icon = noticeBean.getPhotoList().get(0);



        RequestOptions iconOptions = new RequestOptions()
                .placeholder(isHomework ? R.drawable.news_homework : R.drawable.news_announcement)
                .error(isHomework ? R.drawable.news_homework : R.drawable.news_announcement);
        Glide.with(getContext()).asBitmap().apply(iconOptions).load(!TextUtils.isEmpty(icon) ?
                Uri.parse(icon) : (isHomework ? R.drawable.news_homework : R.drawable.news_announcement)).into(notice_img);

        TextView tv_notice_read = holder.getView(R.id.tv_notice_read);
        // 全部已读
        if (noticeBean.getReadNum() == totalNum) {
            tv_notice_read.setText(getContext().getString(R.string.adapter_all_read));
            tv_notice_read.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_A6A6A6));
            tv_notice_read.setOnClickListener(null);
        } else {
            // Shows unread against total, e.g. 3 and 15, and only in this case is the status
            // tappable.
            tv_notice_read.setText(getContext().getString(R.string.adapter_unread, noticeBean.getUnreadNum(), totalNum));
            tv_notice_read.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_5095FF));
            tv_notice_read.setOnClickListener(v -> {
                if (noticeItemClickListener != null) {
                    // getAdapterPosition is read at click time, so it reflects rows moved since
                    // binding, and it is RecyclerView.NO_POSITION (-1) for a row already removed.
                    noticeItemClickListener.onReadClick(holder.getAdapterPosition(), noticeBean);
                }
            });
        }

        holder.itemView.setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View view) {
                if (noticeItemClickListener != null)
                    noticeItemClickListener.onItemClick(holder.getAdapterPosition(), noticeBean);
            }
        });

        holder.getView(R.id.iv_notice_del).setOnClickListener(new NonFastClickListener() {
            @Override
            public void onViewClick(View view) {
                if (noticeItemClickListener != null)
                    noticeItemClickListener.onDeleteClick(holder.getAdapterPosition(), noticeBean);
            }
        });

    }

    /**
     * Every callback receives the position read at tap time and the entry bound to that row.
     */
    public interface IOnNoticeItemClickListener {
        // 条目点击
        void onItemClick(int position, HomeworkNoticeBean noticeBean);
        // 未读
        void onReadClick(int position, HomeworkNoticeBean noticeBean);
        // 删除

        void onDeleteClick(int position, HomeworkNoticeBean noticeBean);

    }
}
