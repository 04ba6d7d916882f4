/*
 * Empty view and presenter contracts for the multi-image picker screen.
 */
package com.fennovel.hddteacher.pages.multiple;

import com.fennovel.common.base.BaseView;

public class IMultiSelectImageContract {
    public interface IView extends BaseView {
    }

    public interface IPresenter {

    }
}
