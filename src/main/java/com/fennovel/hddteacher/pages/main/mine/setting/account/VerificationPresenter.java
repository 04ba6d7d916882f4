/*
 * Presenter for the verification-method page; it adds nothing to BasePresenter.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.account;

import com.fennovel.common.base.BasePresenter;

public class VerificationPresenter extends BasePresenter<IVerificationContract.IView> implements IVerificationContract.IPresenter {
}
