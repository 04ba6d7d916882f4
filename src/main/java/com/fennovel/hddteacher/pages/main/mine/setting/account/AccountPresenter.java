/*
 * Presenter for the account page; it adds nothing to BasePresenter.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account;

import com.fennovel.common.base.BasePresenter;

public class AccountPresenter extends BasePresenter<IAccountContract.IView> implements IAccountContract.IPresenter {
}
