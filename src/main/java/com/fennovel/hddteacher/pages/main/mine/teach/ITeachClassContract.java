/*
 * Declares the taught-classes screen's callbacks for the loaded list and for load errors, plus the
 * single presenter operation that loads the classes for a token.
 */
package com.fennovel.hddteacher.pages.main.mine.teach;

import com.fennovel.common.base.BaseView;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class ITeachClassContract {

    public interface IView extends BaseView {

        void showLoadError(int code, String msg);

        void showClasses(List<TeachClassBean> classList);

        <T> LifecycleTransformer<T> bindLifecycle();
    }

    public interface IPresenter {

        void loadTeachingClasses(String token);
    }
}
