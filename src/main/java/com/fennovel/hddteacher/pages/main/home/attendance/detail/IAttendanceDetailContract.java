/*
 * Lists what the presenter may call on the view: a lifecycle binding for its request, plus success
 * and error delivery; the presenter interface declares no methods.
 */
package com.fennovel.hddteacher.pages.main.home.attendance.detail;

import com.fennovel.common.base.BaseView;
import com.fennovel.hddteacher.pages.entity.AttendanceDetailBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class IAttendanceDetailContract {
    public interface IView extends BaseView {
        <T> LifecycleTransformer<T> bindLifecycle();
        void showDetail(AttendanceDetailBean bean);
        void showLoadError(int errorCode, String msg);
    }

    public interface IPresenter {
    }
}
