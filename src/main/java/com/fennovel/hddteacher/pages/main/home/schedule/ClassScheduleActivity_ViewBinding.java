/*
 * Binds and clears the RecyclerView field of ClassScheduleActivity: the constructor finds the view
 * by its id in the source view and assigns it, and unbind drops both that field and the stored
 * target.
 */
package com.fennovel.hddteacher.pages.main.home.schedule;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;

public class ClassScheduleActivity_ViewBinding implements Unbinder {
    public ClassScheduleActivity target;

    @UiThread
    public ClassScheduleActivity_ViewBinding(ClassScheduleActivity target, View source) {
        this.target = target;

        // Throws when the id is missing from the layout or the view is not a RecyclerView.
        target.rvClassScheduleList = Utils.findRequiredViewAsType(source, R.id.rv_class_schedule_list, "field 'rvClassScheduleList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassScheduleActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvClassScheduleList = null;
    }
}
