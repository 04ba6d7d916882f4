/*
 * Manages the class-picker list: each class is a group header with a checkbox and a selected-count
 * line, and one child row holds a grid of that class's students. Selection is limited to one class
 * at a time, through selectedGroupPosition plus the selectedStudents list read as that class's
 * picks. Header taps go to toggleGroupSelection. Grid-cell taps come back from
 * ExpandableChildAdapter into toggleStudent, which uses switchGroup to decide between a partial
 * redraw of visible rows and a full notifyDataSetChanged. The partial redraw helpers find header
 * rows through the ExpandableListView captured in getGroupView.
 */
package com.fennovel.hddteacher.pages.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.base.BaseListViewHolder;
import com.fennovel.hddteacher.pages.entity.ClassListBean;
import com.fennovel.hddteacher.view.MyGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Owned list: setClassList copies into it rather than keeping the caller's list, so later
     * changes to the caller's list do not reach the adapter until it is set again.
     */
    public List<ClassListBean> classList;
    /**
     * -1 means no class is selected; selectedStudents is read as the selection of the class at
     * this position.
     */
    public int selectedGroupPosition = -1;
    public List<ClassListBean.StudentListBean> selectedStudents = new ArrayList<>();
    public Context context;
    /**
     * Captured from the parent in getGroupView; getVisibleGroupHolder and updateGroupStyle
     * dereference it, so they must not run before the first group view is bound.
     */
    public ExpandableListView listView;

    public ExpandableAdapter(Context context) {
        this.context = context;
        classList = new ArrayList<>();
    }

    public void setClassList(List<ClassListBean> classListBeans) {
        // When the caller passes this adapter's own list, clearing first would also empty the
        // source, so the else branch copies it before clearing; e.g. passing classList with 3
        // classes keeps 3 instead of dropping to 0.
        if (classListBeans != classList) {

            classList.clear();

            if (classListBeans != null && classListBeans.size() != 0) {
                classList.addAll(classListBeans);
            }
            notifyDataSetChanged();
        } else {

            if (classListBeans != null && classListBeans.size() != 0) {
                List<ClassListBean> list = new ArrayList<>(classListBeans);
                classList.clear();
                classList.addAll(list);
            } else {
                classList.clear();
            }

            notifyDataSetChanged();

        }

    }

    /**
     * Turns the group into a packed position and then a flat row position; if that row lies
     * between the first and last visible rows, the child at the offset is read, e.g. first visible
     * 4 and flat 6 give child index 2. Returns null for an off-screen group, and relies on each
     * header's tag being its BaseListViewHolder.
     */
    public BaseListViewHolder getVisibleGroupHolder(int groupPosition) {
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int lastVisiblePosition = listView.getLastVisiblePosition();
        long packedGroupPosition = ExpandableListView.getPackedPositionForGroup(groupPosition);
        int flatPosition = listView.getFlatListPosition(packedGroupPosition);
        if (flatPosition >= firstVisiblePosition && flatPosition <= lastVisiblePosition) {
            return (BaseListViewHolder) listView.getChildAt(flatPosition - firstVisiblePosition).getTag();
        }
        return null;
    }

    /**
     * Compares sizes only, true for e.g. 30 picked of 30, and a null or empty class is never all
     * selected. It calls getGroup with selectedGroupPosition, so a class must be selected.
     */
    public boolean isSelectedGroupAllSelected() {
        List<ClassListBean.StudentListBean> students = getGroup(selectedGroupPosition).getStudentList();
        if (students == null)
            return false;
        int size = students.size();
        if (size == 0)
            return false;
        return selectedStudents.size() == size;
    }

    /**
     * Returns true when the tap stays in the current class or starts the first selection. Returns
     * false when it moves to another class, after redrawing the old class's visible header as
     * unchecked. It does not clear selectedStudents; toggleStudent does that on the false path.
     */
    public boolean switchGroup(int groupPosition) {
        boolean result = false;
        if (selectedGroupPosition == -1) {
            result = true;
            selectedGroupPosition = groupPosition;
        } else {
            if (groupPosition != selectedGroupPosition) {
                result = false;
                updateGroupCheckbox(selectedGroupPosition, false);
                selectedGroupPosition = groupPosition;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Tapping the header of a group that is already fully selected does nothing; it never
     * deselects. Otherwise every student of that group becomes selected (none when its list is
     * null), replacing any selection in another group.
     */
    public void toggleGroupSelection(int groupPosition) {
        if (selectedGroupPosition != -1) {
            if (groupPosition == selectedGroupPosition) {
                if (isSelectedGroupAllSelected()) {
                    return;
                }
            }
        }
        selectedGroupPosition = groupPosition;
        selectedStudents.clear();
        if (getGroup(groupPosition).getStudentList() != null) {
            selectedStudents.addAll(getGroup(groupPosition).getStudentList());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return classList.size();
    }

    @Override
    public ClassListBean getGroup(int groupPosition) {
        // Out-of-range positions, including -1 for no selection, give null instead of throwing.
        if (groupPosition < 0 || groupPosition >= classList.size() || classList.size() == 0)
            return null;
        return classList.get(groupPosition);

    }

    /**
     * Same size comparison as isSelectedGroupAllSelected but for the given position; it does not
     * check that this position is the selected class.
     */
    public final boolean isGroupAllSelected(int groupPosition) {
        List<ClassListBean.StudentListBean> students = getGroup(groupPosition).getStudentList();
        if (students == null)
            return false;
        int size = students.size();
        if (size == 0)
            return false;
        return selectedStudents.size() == size;
    }

    /**
     * Null when no class is selected, through getGroup's range check.
     */
    public ClassListBean getSelectedGroup() {
        return getGroup(selectedGroupPosition);
    }

    /**
     * Adds to the current selection of the same group rather than replacing it; a selection in
     * another group is dropped first. Students not in the group and duplicates are skipped. A -1
     * position, or a null or empty list, leaves state unchanged.
     */
    public void selectStudents(int groupPosition, List<ClassListBean.StudentListBean> selectedStudents) {
        if (groupPosition == -1)
            return;
        if (selectedStudents == null || selectedStudents.isEmpty())
            return;
        if (groupPosition != this.selectedGroupPosition) {
            this.selectedStudents.clear();
        }
        this.selectedGroupPosition = groupPosition;

        for (ClassListBean.StudentListBean student : selectedStudents) {
            // Membership uses the class list's contains, so matching depends on StudentListBean
            // equality.
            if (getGroup(groupPosition).getStudentList() != null && getGroup(groupPosition).getStudentList().contains(student)) {
                if (!this.selectedStudents.contains(student)) {
                    this.selectedStudents.add(student);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Finds the class by equality in classList; a null or unknown class yields -1, which the
     * position overload ignores.
     */
    public void selectStudents(ClassListBean classListBean, List<ClassListBean.StudentListBean> selectedStudents) {
        int groupPosition = -1;
        if (classListBean != null) {
            if (classList.contains(classListBean)) {
                groupPosition = classList.indexOf(classListBean);
            }
        }
        selectStudents(groupPosition, selectedStudents);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    // 每个班级只有一个子项，用网格展示全部学生
    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    /**
     * Reads classList directly, so the position must be in range; a class with a null student list
     * counts as 0.
     */
    public int getStudentCount(int groupPosition) {
        if (classList.get(groupPosition).getStudentList() == null) {
            return 0;
        }
        return classList.get(groupPosition).getStudentList().size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Stored so the partial redraw helpers can find header rows later.
        listView = (ExpandableListView) parent;
        BaseListViewHolder holder = BaseListViewHolder.get(convertView, parent, R.layout.adapter_group_class);
        updateGroupCountText(holder, groupPosition);

        // Checked only for the selected class when every student is picked, e.g. 25 of 25.
        boolean checked = groupPosition == selectedGroupPosition && getStudentCount(groupPosition) == selectedStudents.size();
        holder.setText(R.id.tv_group_class_class, getGroup(groupPosition).getClassName());
        holder.setImageResource(R.id.iv_group_class_check, checked ? R.drawable.icon_checkbox_sel : R.drawable.icon_checkbox_nor);


        // Set on every bind because header views are reused for other positions; the lambda
        // captures this call's groupPosition.
        holder.getView(R.id.iv_group_class_check).setOnClickListener((v) -> {

            toggleGroupSelection(groupPosition);

        });
        return holder.itemView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public ClassListBean.StudentListBean getChild(int groupPosition, int childPosition) {
        return classList.get(groupPosition).getStudentList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Every bind gives the grid a new ExpandableChildAdapter and passes this adapter, so cell
        // taps reach toggleStudent.
        List<ClassListBean.StudentListBean> studentListBeans = getGroup(groupPosition).getStudentList();
        BaseListViewHolder holder = BaseListViewHolder.get(convertView, parent, R.layout.adapter_child_grid);
        MyGridView gridView = holder.getView(R.id.gv_child_grid_view);
        gridView.setAdapter(new ExpandableChildAdapter(parent.getContext(), this, groupPosition, studentListBeans));
        return holder.itemView;
    }

    /**
     * Classes other than the selected one show 0 selected in gray. The selected class shows its
     * count in blue once at least one student is picked, e.g. 3 of 40, and in gray at 0 of 40.
     * Nothing happens if the holder has no count view.
     */
    public final void updateGroupCountText(@NonNull BaseListViewHolder holder, int groupPosition) {
        TextView countTextView = holder.getView(R.id.tv_group_class_select_number);
        if (countTextView != null) {

            if (groupPosition == selectedGroupPosition) {

                countTextView.setText(String.format(Locale.CHINA, "已选择%d/%d人", selectedStudents.size(), getStudentCount(groupPosition)));
                if (selectedStudents.size() > 0) {
                    countTextView.setTextColor(ContextCompat.getColor(context, R.color.blue_4A8CFF));
                } else {
                    countTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_BCC4D4));
                }
            } else {

                countTextView.setText(String.format(Locale.CHINA, "已选择%d/%d人", 0, getStudentCount(groupPosition)));
                countTextView.setTextColor(ContextCompat.getColor(context, R.color.gray_BCC4D4));
            }
        }
    }


    /**
     * Within the current class, this flips one student and updates only this cell's icon and the
     * class header, with no full refresh; resource 0 clears the icon. A tap in another class
     * replaces the selection with this one student and refreshes everything, so cells of the old
     * class lose their checks.
     */
    public void toggleStudent(@NonNull BaseListViewHolder holder, int groupPosition, ClassListBean.StudentListBean student) {

        if (switchGroup(groupPosition)) {

            if (isStudentSelected(student)) {
                selectedStudents.remove(student);
                holder.setImageResource(R.id.iv_child_student_check, 0);
            } else {
                selectedStudents.add(student);
                holder.setImageResource(R.id.iv_child_student_check, R.drawable.icon_checkbox_sel);

            }

            if (isGroupAllSelected(groupPosition)) {
                updateGroupCheckbox(groupPosition, true);
            } else {
                updateGroupCheckbox(groupPosition, false);
            }

        } else {

            selectedStudents.clear();
            selectedStudents.add(student);
            notifyDataSetChanged();
        }
    }

    /**
     * Touches only a header that is on screen; off-screen headers get their state from
     * getGroupView when they are bound again.
     */
    public void updateGroupCheckbox(int groupPosition, boolean all) {
        BaseListViewHolder holder = getVisibleGroupHolder(groupPosition);
        if (holder == null)
            return;
        AppCompatImageView iv_group_class_check = holder.getView(R.id.iv_group_class_check);
        if (iv_group_class_check != null) {
            iv_group_class_check.setImageResource(all ? R.drawable.icon_checkbox_sel : R.drawable.icon_checkbox_nor);
        }
        updateGroupCountText(holder, groupPosition);
    }

    /**
     * Sets the given background on a visible header and picks the arrow drawable from the group's
     * expanded state; off-screen groups are skipped.
     */
    public void updateGroupStyle(int groupPosition, @DrawableRes int resId) {
        BaseListViewHolder holder = getVisibleGroupHolder(groupPosition);
        if (holder == null)
            return;

        ConstraintLayout cl_group_class_layout = holder.getView(R.id.cl_group_class_layout);
        if (cl_group_class_layout != null) {
            cl_group_class_layout.setBackgroundResource(resId);
        }
        final AppCompatImageView iv_list_down = holder.getView(R.id.iv_list_down);
        boolean expanded = listView.isGroupExpanded(groupPosition);
        if (expanded) {
            iv_list_down.setImageResource(R.drawable.icon_list_down);
        } else {
            iv_list_down.setImageResource(R.drawable.icon_list_up);
        }

    }

    public boolean isStudentSelected(ClassListBean.StudentListBean studentListBean) {
        return selectedStudents.contains(studentListBean);
    }

    /**
     * Per-class check used by grid cells, so cells of any class other than the selected one never
     * show as checked. With no class selected it falls back to the plain list lookup.
     */
    public boolean isStudentSelected(int groupPosition, ClassListBean.StudentListBean studentListBean) {
        if (selectedGroupPosition == -1 || selectedGroupPosition == groupPosition) {
            return selectedStudents.contains(studentListBean);
        } else {
            return false;
        }

    }


    /**
     * Returns the live list, not a copy, so changes made by the caller alter the adapter's
     * selection.
     */
    public List<ClassListBean.StudentListBean> getSelectedStudents() {
        return selectedStudents;
    }


}
