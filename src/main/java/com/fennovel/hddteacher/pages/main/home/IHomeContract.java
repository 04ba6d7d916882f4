/*
 * Pairs the home view and presenter interfaces: the view shows loaded classes or an error code and
 * message, and supplies the lifecycle transformer for requests.
 */
package com.fennovel.hddteacher.pages.main.home;

import com.fennovel.common.base.BaseView;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class IHomeContract {
    public interface IView extends BaseView {
        void showClasses(List<TeachClassBean> classList);

        void onError(int code, String msg);

        <T> LifecycleTransformer<T> bindLifecycle();
    }

    public interface IPresenter {

    }
}
