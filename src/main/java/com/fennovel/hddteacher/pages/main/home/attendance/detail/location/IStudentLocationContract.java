/*
 * Declares the contract between the student location screen and its presenter. The view receives a
 * parsed location, error reports, decoded info-card values and a lifecycle transformer that ends
 * requests; the presenter interface declares nothing.
 */
package com.fennovel.hddteacher.pages.main.home.attendance.detail.location;

import com.fennovel.common.base.BaseView;
import com.fennovel.hddteacher.pages.entity.LocationBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class IStudentLocationContract {
    public interface IView extends BaseView {

        void showLocation(LocationBean locationBean, boolean isTimingFresh);

        void showError(int code, String msg, boolean isTimingFresh);

        void showLocationInfo(String name, int status, int locationType, String time, String address, int batteryStatus, int batteryLeft);

        <T> LifecycleTransformer<T> provideLifecycle();

        void onSendFailed(int code, String msg);

        void hideLoading();
    }

    public interface IPresenter {

    }
}
