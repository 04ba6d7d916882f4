/*
 * Presenter for the image picker, with no behavior of its own beyond BasePresenter.
 */
package com.fennovel.hddteacher.pages.multiple;

import com.fennovel.common.base.BasePresenter;

public class MultiSelectImagePresenter extends BasePresenter<IMultiSelectImageContract.IView> {
}
