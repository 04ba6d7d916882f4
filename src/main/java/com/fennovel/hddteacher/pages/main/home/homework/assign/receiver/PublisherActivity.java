/*
 * Lets the user pick one class and students from it as recipients, and returns the choice as an
 * activity result. initView reads the token and any earlier selection from the intent and installs
 * an ExpandableAdapter. processLogic and onNetReload show a loading page and ask
 * PublisherPresenter for the class list. The list comes back through showClassList or onLoadError.
 * showClassList fills the adapter and restores the earlier selection. The title bar's right button
 * packs the adapter's selected class and students into the result.
 */
package com.fennovel.hddteacher.pages.main.home.homework.assign.receiver;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.callback.EmptyCallback;
import com.fennovel.hddteacher.callback.ErrorCallback;
import com.fennovel.hddteacher.callback.LoadingCallback;
import com.fennovel.hddteacher.net.HttpStatus;
import com.fennovel.hddteacher.pages.adapter.ExpandableAdapter;
import com.fennovel.hddteacher.pages.entity.ClassListBean;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

/** desc   : 发布对象*/
public class PublisherActivity extends BaseActivity<PublisherPresenter> implements IPublisherContract.IView{
    @BindView(R.id.elv_publisher_list) public ExpandableListView elvPublisherList;

    /** 班级列表 */
    public ExpandableAdapter adapter;
    /**
     * Class passed in under Constant.classId from an earlier pick; null when the intent has none.
     */
    public ClassListBean selectedClass;
    /**
     * Students passed in under Constant.students; restored only when non-empty and a class is also
     * present.
     */
    public List<ClassListBean.StudentListBean> selectedStudents;
    public String token;

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_publisher;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleBar.setTitleText(R.string.home_publish_object);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);
        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));     //设置字体的样式加粗
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12), 0);
        mTitleBar.getRightCtv().setVisibility(View.VISIBLE);
        mTitleBar.getRightCtv().setText(R.string.save);
        mTitleBar.getRightCtv().setTextColor(ContextCompat.getColor(this, R.color.blue_1677FF));
        mTitleBar.getRightCtv().setTextSize(14);
        mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);
        // Token read from Hawk under "token"; every list request sends it.
        token = Hawk.get("token");
        Intent intent = getIntent();
        // The earlier selection is stored now but applied only in showClassList, after the groups
        // exist in the adapter.
        selectedClass = intent.getParcelableExtra(Constant.classId);
        selectedStudents = intent.getParcelableArrayListExtra(Constant.students);
        adapter = new ExpandableAdapter(PublisherActivity.this);
        elvPublisherList.setAdapter(adapter);
        // The default group arrow and dividers are removed; the click listener changes each
        // group's background instead.
        elvPublisherList.setGroupIndicator(null);
        elvPublisherList.setDivider(null);
    }

    @Override
    public void setListener() {
        //点击事件
        elvPublisherList.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            // Returning true consumes the click, so a class with no students never expands.
            if (adapter.getStudentCount(groupPosition) == 0) {
                ToastUtil.showShortToast("该班级暂无学生！");
                return true;
            }
            // The state is read before the list toggles it. A collapsed group, about to expand,
            // gets the _top background; an expanded group, about to collapse, gets the plain one.
            int bg = !parent.isGroupExpanded(groupPosition) ? R.drawable.general_corners_16_bg_top: R.drawable.general_corners_16_bg;
            adapter.updateGroupStyle(groupPosition, bg);
            // Returning false lets the list carry out the expand or collapse itself.
            return false;
        });
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {
        // The loading page shows until showClassList or onLoadError replaces it.
        showLayout(LoadingCallback.class);
        mPresenter.loadStudentList(token);
    }

    @Override
    public void onNetReload(View v) {
        super.onNetReload(v);
        showLayout(LoadingCallback.class);
        mPresenter.loadStudentList(token);
    }

    @Override
    public void onLoadError(int code, String msg) {
        // An empty list shows the empty page without a toast; any other code shows the error page
        // and toasts the server message.
        if (code == HttpStatus.EMPTY_LIST) {
            showLayout(EmptyCallback.class);
        } else {
            showLayout(ErrorCallback.class);
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void showClassList(List<ClassListBean> data) {
        adapter.setClassList(data);
        //已选择的班级学生
        if (selectedClass != null && selectedStudents != null && selectedStudents.size() != 0) {
            adapter.selectStudents(selectedClass, selectedStudents);
        }
        showSuccess();
    }

    @Override
    public void onClickRightCtv() {
        Intent intent = new Intent();
        final ClassListBean aClass = adapter.getSelectedGroup();
        final List<ClassListBean.StudentListBean> students = adapter.getSelectedStudents();
        // Saving with no class or no students shows a toast and keeps the screen open.
        if (aClass == null || students.size() == 0) {
            ToastUtil.showShortToast("请先选择学生！");
            return;
        }
        // Copied into an ArrayList because putParcelableArrayListExtra takes that type.
        ArrayList<ClassListBean.StudentListBean> selectedList = new ArrayList<>(students);
        intent.putExtra(Constant.classId, aClass);
        intent.putParcelableArrayListExtra(Constant.students, selectedList);
        // Constant.allSelected is always written, true or false, so the caller can read it without a
        // default.
        if (adapter.isSelectedGroupAllSelected()) {
            intent.putExtra(Constant.allSelected, true);
        }else {
            intent.putExtra(Constant.allSelected, false);
        }

        // RESULT_OK marks this intent as the caller's new selection.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public PublisherPresenter createPresenter() {
        return new PublisherPresenter();
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        // Supplies the transformer that the presenters compose into their requests.
        return bindToLifecycle();
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }
}
