/*
 * Declares the contract between the student search screen and its presenter: the view binds
 * request lifecycles and receives either a result list or an error, and the presenter declares
 * nothing.
 */
package com.fennovel.hddteacher.pages.main.home.attendance.search;

import com.fennovel.common.base.BaseView;
import com.fennovel.hddteacher.pages.entity.SearchBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

/**
 * 类描述：考勤搜索页面
 */
public class ISearchView {

    public interface IView extends BaseView {
        <T> LifecycleTransformer<T> bindLifecycle();

        void showSearchResult(List<SearchBean> resultList);

        void showError(int errorCode, String errorMsg);
    }

    public interface IPresenter {

    }
}
