/*
 * Defines the feedback screen's side of its presenter contract: callbacks for the submit result
 * and a lifecycle transformer for the request stream.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.feedback;

import com.fennovel.common.base.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class IFeedbackContract {
    public interface IView extends BaseView {

        void onSubmitSuccess();

        void onSubmitFailed(int code, String msg);

        <T> LifecycleTransformer<T> bindLifecycle();
    }

    public interface IPresenter {
    }
}
