package com.fennovel.hddteacher.pages.main.home.homework.read;

import com.fennovel.common.base.BaseView;
import com.fennovel.hddteacher.pages.entity.NoticeStudentBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

/**
 * Pairs the view and presenter for the read/unread student lists of one notice.
 */
public class ReadOrUnReadContract {

    public interface IPresenter {
    }

    public interface IView extends BaseView {

        void showReadList(List<NoticeStudentBean> readList);

        void showReadError(int code, String msg);

        void showUnreadList(List<NoticeStudentBean> unreadList);

        void showUnreadError(int code, String msg);

        <T> LifecycleTransformer<T> bindLifecycle();
    }
}
