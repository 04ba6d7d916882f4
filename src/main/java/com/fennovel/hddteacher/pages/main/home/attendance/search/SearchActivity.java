/*
 * Screen for searching a class's students by name and opening a chosen student's attendance
 * detail. A keyword from the search button or the keyboard's search key goes to
 * SearchPresenter.searchStudent along with the stored token and the class id from the launching
 * intent. The presenter answers through showSearchResult or showError, and each of these closes
 * the waiting dialog opened just before the request. Tapping a result row starts
 * AttendanceDetailActivity with the same class id and that row's student id.
 */
package com.fennovel.hddteacher.pages.main.home.attendance.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.enums.StatusBarMode;
import com.fennovel.common.enums.TopBarType;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.net.HttpStatus;
import com.fennovel.hddteacher.pages.adapter.SearchAdapter;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.entity.SearchBean;
import com.fennovel.hddteacher.pages.main.home.attendance.detail.AttendanceDetailActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements ISearchView.IView, SearchAdapter.IOnSearchItemClickListener {
    @BindView(R.id.edt_search_input)
    public AppCompatEditText edtSearchInput;
    @BindView(R.id.tv_search_button)
    public AppCompatTextView tvSearchButton;
    @BindView(R.id.rv_search_list)
    public RecyclerView rvSearchList;
    @BindView(R.id.iv_search_back)
    public AppCompatImageView ivSearchBack;

    public SearchAdapter searchAdapter;
    /**
     * Both are read once in initView and sent unchanged with every search; classId is also
     * forwarded to the detail screen.
     */
    public String token, classId;

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_search;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public TopBarType getTopBarType() {
        return TopBarType.None;
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Hawk returns null when nothing is stored under this key, and that null would then be
        // sent with each request as is.
        this.token = Hawk.get("token");
        this.classId = getIntent().getStringExtra(Constant.classId);

        // The adapter is created only here, yet setListener and both result callbacks use it, so
        // initView must run before any of them.
        searchAdapter = new SearchAdapter();
        rvSearchList.setLayoutManager(new LinearLayoutManager(this));
        rvSearchList.setAdapter(searchAdapter);
    }

    @Override
    public void setListener() {
        setOnClick(ivSearchBack, v -> this.onBackPressed());
        setOnClick(tvSearchButton, v -> {
            Editable editable = edtSearchInput.getText();
            // getText may return null; the empty string then used means no request is sent.
            String keyword = editable != null ? editable.toString() : "";
            // The keyword reaches the adapter before the emptiness check, so pressing search on an
            // empty box still replaces the adapter's keyword without starting a request.
            searchAdapter.setKeyword(keyword);

            if(!TextUtils.isEmpty(keyword)) {
                WaitingDialog.getInstance().show(this, getString(R.string.all_loading_data));
                mPresenter.searchStudent(token, classId, keyword);
            }
        });
        // The keyboard's search key repeats the button's steps; true marks the action as consumed
        // only when a search was started, while false leaves default editor handling in place.
        edtSearchInput.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                String keyword = v.getText().toString();
                searchAdapter.setKeyword(keyword);
                if(!TextUtils.isEmpty(keyword)) {
                    WaitingDialog.getInstance().show(this, getString(R.string.all_loading_data));
                    mPresenter.searchStudent(token, classId, keyword);
                    return true;
                }
            }
            return false;
        });
        searchAdapter.setOnSearchItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the two result callbacks otherwise close the loading dialog, so this covers a
        // search still running when the screen is destroyed.
        WaitingDialog.getInstance().dismiss();
    }

    @Override
    public void showSearchResult(List<SearchBean> resultList) {
        WaitingDialog.getInstance().dismiss();
        // A null or empty list shows the empty-search layout; a non-empty one removes an empty
        // view left by an earlier search, e.g. a search with no matches followed by one with
        // three.
        if(resultList == null || resultList.size() == 0) {
            searchAdapter.setEmptyView(R.layout.view_empty_search);
        } else {
            if (searchAdapter.hasEmptyView()) {
                searchAdapter.removeEmptyView();
            }
        }
        searchAdapter.setList(resultList);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        WaitingDialog.getInstance().dismiss();
        // EMPTY_LIST means the search found nothing rather than that it failed: the list is
        // cleared and the empty layout shown with no toast, while any other code only toasts its
        // message and keeps the previous results.
        if(errorCode == HttpStatus.EMPTY_LIST) {
            searchAdapter.setList(new ArrayList<>());
            searchAdapter.setEmptyView(R.layout.view_empty_search);
        } else {
            ToastUtil.showShortToast(errorMsg);
        }
    }

    @Override
    public StatusBarMode showBarStatus() {
        return StatusBarMode.Color;
    }

    @Override
    public void onItemClick(int position, SearchBean studentInfo) {
        Intent intent = new Intent(this, AttendanceDetailActivity.class);
        intent.putExtra(Constant.classId, classId);
        intent.putExtra(Constant.studentId, studentInfo.getStudentId());
        startActivity(intent);
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }
}
