/*
 * Declares the callbacks PublisherPresenter drives: the loaded class list, a load error, and
 * bindLifecycle, which ties each request to the view's lifecycle.
 */
package com.fennovel.hddteacher.pages.main.home.homework.assign.receiver;

import com.fennovel.common.base.BaseView;
import com.fennovel.hddteacher.pages.entity.ClassListBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class IPublisherContract {

    /**
     * @method  View抽象层
     *
     */
    public interface IView extends BaseView {

        void showClassList(List<ClassListBean> data);

        /**
         * PublisherActivity compares code with HttpStatus.EMPTY_LIST to choose between the empty
         * page and the error page.
         */
        void onLoadError(int code, String msg);

        <T> LifecycleTransformer<T> bindLifecycle();
    }

    /**
     * @method Presenter抽象层
     *
     */
    public interface IPresenter {
    }
}
