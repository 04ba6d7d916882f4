/*
 * Declares the callbacks that ClassDetailPresenter uses to report the student request's result or
 * failure code, plus an empty presenter interface.
 */
package com.fennovel.hddteacher.pages.main.mine.teach;

import com.fennovel.common.base.BaseView;
import com.fennovel.hddteacher.pages.entity.StudentBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

public class ClassDetailContract {

    public interface IView extends BaseView {
        void showStudents(List<StudentBean> studentList);

        void showLoadError(int code, String msg);

        <T> LifecycleTransformer<T> bindLifecycle();
    }

    public interface IPresenter {

    }
}
