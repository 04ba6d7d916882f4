/*
 * Lists the classes the teacher teaches and leads from them either to one class's students or to
 * the class-choice page. Each time the page becomes visible, onStart shows the loading layout and
 * asks TeachClassPresenter for the list, so returning from EditClassListActivity after a save
 * shows the new choice. A tapped row opens ClassDetailActivity with that class's name and ID. The
 * title bar's right text and, when the list is empty, the empty view's add button both open
 * EditClassListActivity.
 */
package com.fennovel.hddteacher.pages.main.mine.teach;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.callback.ErrorCallback;
import com.fennovel.hddteacher.callback.LoadingCallback;
import com.fennovel.hddteacher.net.HttpStatus;
import com.fennovel.hddteacher.pages.adapter.TeachClassRecyclerAdapter;
import com.fennovel.hddteacher.pages.adapter.decoration.LinearDecoration;
import com.fennovel.hddteacher.pages.entity.TeachClassBean;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.NonFastClickListener;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 所教班级
 */
public class TeachClassActivity extends BaseActivity<TeachClassPresenter>
        implements ITeachClassContract.IView, TeachClassRecyclerAdapter.OnTeachClassClickListener {

    @BindView(R.id.rv_teach_class_list)
    public RecyclerView rvTeachClassList;

    /**
     * The adapter starts with this empty list until the first response; later results are handed
     * straight to the adapter.
     */
    public List<TeachClassBean> classList = new ArrayList<>();
    public TeachClassRecyclerAdapter classAdapter;
    public String accessToken;

    @Override
    public TeachClassPresenter createPresenter() {
        return new TeachClassPresenter();
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_teach_class;
    }

    /**
     * Left empty because onStart performs the load, including on first launch.
     */
    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        accessToken = Hawk.get("token");

        mTitleBar.setTitleText(R.string.mine_teach_class);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(16);
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12), 0);
        mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);
        // 右边title
        mTitleBar.getRightCtv().setVisibility(View.VISIBLE);
        mTitleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.black_32343C_1));
        mTitleBar.getRightCtv().setText(R.string.edit);

        classAdapter = new TeachClassRecyclerAdapter();
        // Row taps come back to onItemClick below.
        classAdapter.setOnTeachClassClickListener(this);
        classAdapter.setList(classList);
        rvTeachClassList.setLayoutManager(new LinearLayoutManager(this));
        rvTeachClassList.setAdapter(classAdapter);
        LinearDecoration decoration = new LinearDecoration(this, 18, 10, 18, 0, 10);
        rvTeachClassList.addItemDecoration(decoration);
    }

    @Override
    public void onItemClick(int position, TeachClassBean bean) {
        Intent intent = new Intent(this, ClassDetailActivity.class);
        // These keys are the ones ClassDetailActivity reads in its initView.
        intent.putExtra(Constant.className, bean.getClassName());
        intent.putExtra(Constant.classId, bean.getClassId());
        startActivity(intent);
    }

    @Override
    public void onClickRightCtv() {
        // The right text shows the "edit" label and opens the class-choice page.
        ActivityUtils.startActivity(EditClassListActivity.class);
    }

    @Override
    public void onNetReload(View v) {
        super.onNetReload(v);
        showLayout(LoadingCallback.class);
        mPresenter.loadTeachingClasses(accessToken);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onStart() {
        super.onStart();
        // 每次回到页面都重新加载班级列表
        showLayout(LoadingCallback.class);
        // Because this runs on every return to the page, it also covers the reload after a save in
        // EditClassListActivity, with no result callback needed.
        mPresenter.loadTeachingClasses(accessToken);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showLoadError(int code, String message) {
        if (code == HttpStatus.EMPTY_LIST) {
            // A fresh empty view is inflated on each empty response, and its add button opens the
            // class-choice page.
            View emptyView = View.inflate(this, R.layout.view_empty_class_list, null);
            emptyView.findViewById(R.id.tv_empty_class_add).setOnClickListener(new NonFastClickListener() {
                @Override
                public void onViewClick(View v) {
                    ActivityUtils.startActivity(EditClassListActivity.class);
                }
            });
            // The old rows are cleared first so that only the empty view is shown.
            classAdapter.setList(null);
            classAdapter.setEmptyView(emptyView);
            showSuccess();
        } else {
            // Any code other than the empty-list code shows the error layout plus the server
            // message, and onNetReload retries from there.
            showLayout(ErrorCallback.class);
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void showClasses(List<TeachClassBean> classList) {
        // The list is set before showSuccess, so the success layout appears already filled.
        classAdapter.setList(classList);
        showSuccess();
    }
}
