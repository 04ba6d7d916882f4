/*
 * Declares the callbacks AssignPresenter drives after a submission, plus bindLifecycle, which ties
 * each request to the view's lifecycle. IPresenter declares nothing.
 */
package com.fennovel.hddteacher.pages.main.home.homework.assign;

import com.fennovel.common.base.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class IAssignContract {
    /**
     * @method  View抽象层
     *
     */
    public interface IView extends BaseView {
        void onSubmitSuccess();

        void onSubmitError(int errCode, String msg);

        <T> LifecycleTransformer<T> bindLifecycle();
    }

    /**
     * @method Presenter抽象层
     *
     */
    public interface IPresenter {
    }

}
