package com.fennovel.hddteacher.pages.main.mine;

import com.fennovel.common.base.BasePresenter;
import com.fennovel.common.base.BaseView;

/**
 * Presenter for the mine page; its work is reported through the view contract by the subscribers
 * MinePresenter$1 and MinePresenter$2.
 */
public class MinePresenter extends BasePresenter<IMineContract.IView> implements IMineContract.IPresenter {

    // Static accessors to the attached view, used by the subscribers MinePresenter$1 and MinePresenter$2
    public static BaseView teacherView(MinePresenter presenter) {
        // Returns whatever view is attached now, which the subscribers cast to
        // IMineContract.IView.
        return presenter.getView();
    }

    public static BaseView teacherErrorView(MinePresenter presenter) {
        return presenter.getView();
    }

    public static BaseView versionView(MinePresenter presenter) {
        return presenter.getView();
    }

    public static BaseView versionNullView(MinePresenter presenter) {
        return presenter.getView();
    }

    public static BaseView versionErrorView(MinePresenter presenter) {
        return presenter.getView();
    }
}
