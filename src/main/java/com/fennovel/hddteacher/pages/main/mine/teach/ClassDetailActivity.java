/*
 * Shows the students of one class in a four-column grid, under a heading that names the class and
 * its student count. initView reads the stored token and the class name and ID from the launching
 * intent. processLogic then shows the loading layout and asks ClassDetailPresenter for the
 * students. The presenter answers through showStudents or showLoadError, and onNetReload repeats
 * the same request from the error layout. The token and class ID read in initView are what every
 * later request sends.
 */
package com.fennovel.hddteacher.pages.main.mine.teach;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.callback.ErrorCallback;
import com.fennovel.hddteacher.callback.LoadingCallback;
import com.fennovel.hddteacher.net.HttpStatus;
import com.fennovel.hddteacher.pages.adapter.StudentsRecyclerAdapter;
import com.fennovel.hddteacher.pages.adapter.decoration.GridDecoration;
import com.fennovel.hddteacher.pages.entity.StudentBean;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.List;

/**
 * 班级详情页面
 */
public class ClassDetailActivity extends BaseActivity<ClassDetailPresenter> implements ClassDetailContract.IView {

    @BindView(R.id.tv_students_class)
    public AppCompatTextView tvStudentsClass;

    @BindView(R.id.rv_students_list)
    public RecyclerView rvStudentsList;

    /**
     * Created in initView and fed by showStudents or cleared by showLoadError; it is the grid's
     * only data source.
     */
    public StudentsRecyclerAdapter studentAdapter;

    /**
     * Filled in initView: className only feeds the heading, while accessToken and classId are
     * passed with each student request.
     */
    public String className;
    public String accessToken;
    public String classId;

    @Override
    public ClassDetailPresenter createPresenter() {
        return new ClassDetailPresenter();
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
        return R.layout.activity_class_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Hawk returns null when nothing is stored under "token", and that null would then be
        // passed on to the request.
        accessToken = Hawk.get("token");
        Intent intent = getIntent();
        // These extras are put by TeachClassActivity.onItemClick under the same Constant keys;
        // they are null if the page is opened without them.
        className = intent.getStringExtra(Constant.className);
        classId = intent.getStringExtra(Constant.classId);

        mTitleBar.setTitleText(R.string.mine_class_detail_title);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.getTitleCtv().setTextSize(16);
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12), 0);
        mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);

        // 列表适配器
        studentAdapter = new StudentsRecyclerAdapter();
        // Four students per row.
        rvStudentsList.setLayoutManager(new GridLayoutManager(this, 4));
        rvStudentsList.setAdapter(studentAdapter);
        GridDecoration studentSpace = new GridDecoration(this, 0, 12, 0, 12, 4);
        rvStudentsList.addItemDecoration(studentSpace);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        // The loading layout stays up until showStudents or showLoadError replaces it.
        showLayout(LoadingCallback.class);
        mPresenter.loadStudents(accessToken, classId);
    }

    @Override
    public void showStudents(List<StudentBean> studentList) {
        showSuccess();
        // The count comes from the list size, so a response with three students formats the
        // heading with className and 3.
        tvStudentsClass.setText(getString(R.string.mine_class_detail_number, className,
                studentList.size()));
        studentAdapter.setList(studentList);
    }

    @Override
    public void showLoadError(int code, String message) {
        // The empty-list code is not treated as a failure: the list is cleared and the empty view
        // is shown inside the success layout, with no toast. Any other code shows the error
        // layout, from which onNetReload retries.
        if (code == HttpStatus.EMPTY_LIST) {
            studentAdapter.setList(null);
            studentAdapter.setEmptyView(R.layout.view_empty_students_list);
            showSuccess();
        } else {
            showLayout(ErrorCallback.class);
            ToastUtil.showShortToast(message);
        }
    }

    @Override
    public void onNetReload(View v) {
        // Mirrors processLogic, so a retry goes through the same loading layout and request.
        super.onNetReload(v);
        showLayout(LoadingCallback.class);
        mPresenter.loadStudents(accessToken, classId);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // Ties the presenter's streams to this activity's lifecycle, so a response that arrives
        // after the matching lifecycle event is not delivered.
        return bindToLifecycle();
    }
}
