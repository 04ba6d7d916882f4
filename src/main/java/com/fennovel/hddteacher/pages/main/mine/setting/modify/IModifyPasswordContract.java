/*
 * Declares what the password-change view must do: report success or failure, and give the
 * presenter a lifecycle binding for its request.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.modify;

import com.fennovel.common.base.BaseView;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * 修改密码
 *
 */

public class IModifyPasswordContract {

    public interface IView extends BaseView {
        void onModifySuccess();

        void onModifyFailed(int resultCode, String message);

        <T> LifecycleTransformer<T> bindLifecycle();
    }

    public interface IPresenter {

    }

}
