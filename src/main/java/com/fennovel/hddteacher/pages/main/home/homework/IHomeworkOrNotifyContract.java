/*
 * Pairs the list screen's view and presenter interfaces. The presenter reports loaded lists, load
 * failures and delete outcomes to IView, and uses its bindLifecycle transformer to tie each
 * request to the screen.
 */
package com.fennovel.hddteacher.pages.main.home.homework;

import com.fennovel.common.base.BaseView;
import com.fennovel.hddteacher.pages.entity.HomeworkNoticeBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class IHomeworkOrNotifyContract {

    /**
     * The presenter calls these from its request callbacks, which run on the main thread.
     */
    public interface IView extends BaseView {

        /**
         * 显示班级的回家作业或班级通知数据
         *
         * @param notices 给定班级的回家作业或班级通知数据
         */
        void showNotices(List<HomeworkNoticeBean> notices);

        /**
         * 显示班级回家作业或班级通知加载失败
         *
         * @param errorCode 错误码
         * @param message   错误消息
         */
        void showLoadFailure(int errorCode, String message);

        /**
         * 成功删除对应的回家作业或班级通知
         */
        void onDeleteSuccess();

        /**
         * 显示删除回家作业或班级通知错误
         *
         * @param errorCode 错误码
         * @param message   错误消息
         */
        void showDeleteFailure(int errorCode, String message);

        /**
         * 绑定生命周期
         */
        <T> LifecycleTransformer<T> bindLifecycle();

    }

    /**
     * Declares nothing; HomeworkOrNotifyPresenter implements it and reaches the view through
     * getView().
     */
    public interface IPresenter {

    }

}
