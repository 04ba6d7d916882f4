/*
 * Declares what DetailPresenter may call on its view: success and failure callbacks for the record
 * request, and the lifecycle transformer it applies to that request.
 */
package com.fennovel.hddteacher.pages.main.home.homework.detail;

import com.fennovel.common.base.BaseView;
import com.fennovel.hddteacher.pages.entity.HomeworkNoticeBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class IDetailContract {

    public interface IView extends BaseView {
        void onLoadFailed(int failCode, String failMsg);

        void onNoticeLoaded(HomeworkNoticeBean noticeBean);

        <T> LifecycleTransformer<T> bindLifecycle();

    }

    public interface IPresenter {
    }
}
