/*
 * Binds seven views of the assignment screen into AssignActivity's fields when constructed, and
 * clears those fields again on unbind. The constructor must run before the activity reads the
 * fields. Each lookup finds the id under the given root view and casts it to the stated type.
 * unbind works once only: it nulls the stored activity first, so a second call throws.
 */
package com.fennovel.hddteacher.pages.main.home.homework.assign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.view.BarButtonView;

public class AssignActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; null after unbind marks the bindings as
     * already cleared.
     */
    public AssignActivity activity;

    @UiThread
    public AssignActivity_ViewBinding(AssignActivity activity, View view) {
        this.activity = activity;
        // The string names the target field, so a missing or mistyped view can be reported by
        // name.
        activity.bbvAssignClass = Utils.findRequiredViewAsType(view, R.id.bbv_assign_class, "field 'bbvAssignClass'", BarButtonView.class);
        activity.tvAssignTitle = Utils.findRequiredViewAsType(view, R.id.tv_assign_title, "field 'tvAssignTitle'", AppCompatTextView.class);
        activity.edtAssignTitle = Utils.findRequiredViewAsType(view, R.id.edt_assign_title, "field 'edtAssignTitle'", AppCompatEditText.class);
        activity.tvAssignTitleWorlds = Utils.findRequiredViewAsType(view, R.id.tv_assign_title_world, "field 'tvAssignTitleWorlds'", AppCompatTextView.class);
        activity.edtAssignContent = Utils.findRequiredViewAsType(view, R.id.edt_assign_content, "field 'edtAssignContent'", AppCompatEditText.class);
        activity.tvAssignWorlds = Utils.findRequiredViewAsType(view, R.id.tv_assign_world, "field 'tvAssignWorlds'", TextView.class);
        activity.rvAssignUpload = Utils.findRequiredViewAsType(view, R.id.rv_assign_upload, "field 'rvAssignUpload'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is copied to a local and nulled before the views are cleared, so a repeat call
        // hits the null check and throws.
        AssignActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        activity.bbvAssignClass = null;
        activity.tvAssignTitle = null;
        activity.edtAssignTitle = null;
        activity.tvAssignTitleWorlds = null;
        activity.edtAssignContent = null;
        activity.tvAssignWorlds = null;
        activity.rvAssignUpload = null;
    }
}
