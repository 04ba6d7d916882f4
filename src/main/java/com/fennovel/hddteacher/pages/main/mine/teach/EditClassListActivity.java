/*
 * Lets the teacher choose, from the school's class list, the classes they teach and save that
 * choice. processLogic loads the list through EditClassListPresenter. Tapping the title bar's
 * right text joins the selected class IDs into one comma-separated string, shows a waiting dialog
 * and calls saveClasses. A successful save notifies RefreshInfoObservable, closes the dialog and
 * finishes; a failed save closes the dialog and shows the server message. Load failures other than
 * the empty-list code switch to the error layout, and onNetReload retries from there.
 */
package com.fennovel.hddteacher.pages.main.mine.teach;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.callback.ErrorCallback;
import com.fennovel.hddteacher.callback.LoadingCallback;
import com.fennovel.hddteacher.net.HttpStatus;
import com.fennovel.hddteacher.pages.adapter.ChooseClassRecyclerAdapter;
import com.fennovel.hddteacher.pages.adapter.decoration.LinearDecoration;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.pages.entity.ClassBean;
import com.fennovel.hddteacher.tools.observer.RefreshInfoObservable;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

/**
 * 选择班级页面
 */
public class EditClassListActivity extends BaseActivity<EditClassListPresenter> implements IEditClassListContract.IView {

    @BindView(R.id.rv_choose_class_list)
    public RecyclerView rvChooseClassList;

    /**
     * Holds which classes are ticked; submitSelectedClasses reads the selection from it at tap
     * time.
     */
    public ChooseClassRecyclerAdapter classAdapter;
    public String accessToken;

    @Override
    public EditClassListPresenter createPresenter() {
        return new EditClassListPresenter();
    }

    @Override
    public boolean isShowSuccess() {
        return false;
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_choose_class;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        accessToken = Hawk.get("token");

        mTitleBar.setTitleText(R.string.mine_teach_class);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12), 0);
        mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);
        // 右边title
        mTitleBar.getRightCtv().setVisibility(View.VISIBLE);
        mTitleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C_1));
        // The right text is the "complete" label, and tapping it reaches onClickRightCtv.
        mTitleBar.setRightText(R.string.complete);

        classAdapter = new ChooseClassRecyclerAdapter();
        LinearDecoration space = new LinearDecoration(this, 18, 10, 18, 0, 10);
        rvChooseClassList.addItemDecoration(space);
        rvChooseClassList.setLayoutManager(new LinearLayoutManager(this));
        rvChooseClassList.setAdapter(classAdapter);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClickRightCtv() {
        submitSelectedClasses();
    }

    /**
     * 提交选择的所有班级
     */
    public final void submitSelectedClasses() {
        List<ClassBean> selectedList = classAdapter.getSelectedClasses();
        // An empty selection only shows a toast and sends nothing. This check also guarantees that
        // the string below ends in a comma before deleteCharAt runs, so lastIndexOf never returns
        // -1 there.
        if(selectedList.size() == 0) {
            ToastUtil.showShortToast(getString(R.string.mine_chooser_class_not_empty_list));
            return;
        }
        // Example: selected IDs 5 and 9 build "5,9,", and removing the last comma gives "5,9".
        StringBuilder classIds = new StringBuilder();
        for (ClassBean classBean : selectedList) {
            classIds.append(classBean.getClassId()).append(",");
        }
        // 去掉"," 获取classIds
        classIds.deleteCharAt(classIds.lastIndexOf(","));
        // The dialog shown here is closed in onSaveSuccess, in showSaveError, or in onDestroy if
        // the page goes away first.
        WaitingDialog.getInstance().show(this, getString(R.string.all_upload_data));
        mPresenter.saveClasses(accessToken, classIds.toString());
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        showLayout(LoadingCallback.class);
        mPresenter.loadClasses(accessToken);
    }

    @Override
    public void showClasses(List<ClassBean> classList) {
        showSuccess();
        classAdapter.setList(classList);
    }

    @Override
    public void showSaveError(int code, String message) {
        // The code is ignored and only the message is shown; the selection stays, so tapping the
        // right text again retries.
        WaitingDialog.getInstance().dismiss();
        ToastUtil.showShortToast(message);
    }

    /**
     * Observers are notified before finish. TeachClassActivity reloads in onStart anyway, so
     * returning to it shows the new classes.
     */
    @Override
    public void onSaveSuccess() {
        // 通知观察者刷新信息
        RefreshInfoObservable.getInstance().notifyObservers();
        WaitingDialog.getInstance().dismiss();
        ToastUtil.showShortToast(getString(R.string.all_save_success));
        finish();
    }

    @Override
    public void showLoadError(int code, String message) {
        // The empty-list code shows the empty view in the success layout instead of the error
        // page.
        if (code == HttpStatus.EMPTY_LIST) {
            classAdapter.setList(null);
            classAdapter.setEmptyView(R.layout.view_empty_all_class_list);
            showSuccess();
        } else {
            ToastUtil.showShortToast(message);
            showLayout(ErrorCallback.class);
        }
    }


    @Override
    public void onNetReload(View v) {
        super.onNetReload(v);
        // Reload shows the spinner again and repeats the request.
        showLayout(LoadingCallback.class);
        mPresenter.loadClasses(accessToken);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WaitingDialog.getInstance().dismiss();
    }
}
