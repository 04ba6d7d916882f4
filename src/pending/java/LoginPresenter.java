package com.fennovel.hddteacher.pages.start.login;

import com.fennovel.common.base.BasePresenter;

/**
 * Compile-only placeholder (src/pending): the real LoginPresenter (src/main/java) joins the build
 * with its issue; delete this file then (javac reports a duplicate class until it is deleted).
 * Until then a login sends nothing.
 */
public class LoginPresenter extends BasePresenter<ILoginContract.IView> implements ILoginContract.IPresenter {

    public void login(String phone, String pwd) {
    }
}
