/*
 * Pairs the verification page's view and presenter types; both interfaces are empty.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account;

import com.fennovel.common.base.BaseView;

public class IVerificationContract {

    public interface IPresenter {
    }

    public interface IView extends BaseView {
    }

}
