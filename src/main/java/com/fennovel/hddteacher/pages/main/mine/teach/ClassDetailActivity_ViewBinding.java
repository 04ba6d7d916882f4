/*
 * Connects the views of ClassDetailActivity's layout to its two view fields and clears them again.
 * The constructor looks each view up by ID under the given root view and casts it to the field's
 * type. unbind nulls the fields and may run only once per binding, because a second call throws.
 */
package com.fennovel.hddteacher.pages.main.mine.teach;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;

public class ClassDetailActivity_ViewBinding implements Unbinder {
  public ClassDetailActivity target;

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field when the ID is absent under source or the view has a
    // different type.
    target.tvStudentsClass = Utils.findRequiredViewAsType(source, R.id.tv_students_class, "field 'tvStudentsClass'", AppCompatTextView.class);
    target.rvStudentsList = Utils.findRequiredViewAsType(source, R.id.rv_students_list, "field 'rvStudentsList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassDetailActivity target = this.target;
    // this.target is cleared before the fields, so any later unbind call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStudentsClass = null;
    target.rvStudentsList = null;
  }
}
