/*
 * Lists classes with a check box per row and keeps each class's chosen state on the ClassBean
 * itself, as the string "1" for chosen or "0". Any other value, including null, reads as not
 * chosen. A row click runs toggleSelection, which flips that flag, updates the box and tells an
 * optional OnClassChooseListener. getSelectedClasses later collects the flagged beans from the
 * adapter data. Because the state lives on the beans, convert can redraw a recycled row correctly.
 */
package com.fennovel.hddteacher.pages.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.entity.ClassBean;
import com.fennovel.hddteacher.tools.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Detail: 选择班级适配器
 */
public class ChooseClassRecyclerAdapter extends BaseQuickAdapter<ClassBean, BaseViewHolder> {

    /**
     * This may stay null, and selectClass and deselectClass then skip the callback.
     */
    public OnClassChooseListener classChooseListener;

    public ChooseClassRecyclerAdapter() {
        super(R.layout.adapter_choose_class);
    }

    public void setOnClassChooseListener(OnClassChooseListener classChooseListener) {
        this.classChooseListener = classChooseListener;
    }

    /**
     * 获取已选班级
     *
     * @return 已选班级
     */
    public @NonNull List<ClassBean> getSelectedClasses() {
        List<ClassBean> selectedClasses = new ArrayList<>();
        for (ClassBean classBean : getData()) {
            if (TextUtils.equals(classBean.getSelectStatus(), "1")) {
                //去重
                if(!selectedClasses.contains(classBean)){
                    // contains relies on ClassBean's equals, so beans that compare equal are
                    // returned once, in first-seen order.
                    selectedClasses.add(classBean);
                }
            }
        }
        return selectedClasses;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ClassBean item) {
        AppCompatCheckBox check = helper.getView(R.id.cb_choose_class_check);
        helper.setText(R.id.tv_choose_class_class, item.getClassName())
                .setText(R.id.tv_choose_class_select_number, getContext()
                        .getString(R.string.adapter_teach_class, item.getStudentNum()));
        // The state is read from the bean on every bind, so the box never keeps the state of the
        // row it was recycled from.
        setCheckState(check, TextUtils.equals(item.getSelectStatus(), "1"));

        helper.itemView.setOnClickListener(v -> toggleSelection(check, item));
    }

    /**
     * 设置 CheckBox 的状态
     *
     * @param check      CheckBox 视图
     * @param isSelected 是否选中
     */
    public final void setCheckState(AppCompatCheckBox check, boolean isSelected) {
        check.setChecked(isSelected);
    }

    /**
     * 切换选择状态
     *
     * @param check     CheckBox 视图
     * @param classBean 班级信息
     */
    public final void toggleSelection(AppCompatCheckBox check, ClassBean classBean) {
        // Headmaster classes, flagged 1, cannot be toggled: only a toast is shown, and the bean,
        // the box and the listener are left unchanged.
        if (classBean.getIsHeadmaster() == 1) {
            ToastUtil.showShortToast("\u73ed\u4e3b\u4efb\u4ee3\u7406\u73ed\u7ea7\u4e0d\u80fd\u88ab\u5220\u9664\uff0c\u5982\u6709\u7591\u95ee\uff0c\u8bf7\u8054\u7cfb\u5b66\u6821\u7ba1\u7406\u5458\uff1b");
            return;
        }
        boolean isSelected = TextUtils.equals(classBean.getSelectStatus(), "1");
        if (isSelected) {
            deselectClass(classBean);
            setCheckState(check, false);
        } else {
            selectClass(classBean);
            setCheckState(check, true);
        }
    }

    /**
     * 选择班级
     *
     * @param classBean 班级信息
     */
    public final void selectClass(ClassBean classBean) {
        classBean.setSelectStatus("1");
        // The bean is updated before the callback, so the listener already sees the new status.
        if (classChooseListener != null) {
            classChooseListener.onClassChoose(classBean, true);
        }
    }

    /**
     * 取消选择班级
     *
     * @param classBean 班级信息
     */
    public final void deselectClass(ClassBean classBean) {
        classBean.setSelectStatus("0");
        if (classChooseListener != null) {
            classChooseListener.onClassChoose(classBean, false);
        }
    }

    /**
     * isChoose is true after selectClass and false after deselectClass.
     */
    public interface OnClassChooseListener {
        void onClassChoose(ClassBean classBean, boolean isChoose);
    }

}
