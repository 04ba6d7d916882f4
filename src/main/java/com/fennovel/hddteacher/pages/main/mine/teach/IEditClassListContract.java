/*
 * Declares the callbacks EditClassListPresenter uses to report the loaded class list, load
 * failures, save success and save failures. Load errors and save errors arrive through separate
 * methods. The presenter interface is empty.
 */
package com.fennovel.hddteacher.pages.main.mine.teach;

import com.fennovel.common.base.BaseView;
import com.fennovel.hddteacher.pages.entity.ClassBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class IEditClassListContract {

    public interface IView extends BaseView {

        void showClasses(List<ClassBean> classList);

        void showSaveError(int code, String msg);

        void showLoadError(int code, String msg);

        <T> LifecycleTransformer<T> bindLifecycle();

        void onSaveSuccess();
    }

    public interface IPresenter {

    }
}
