/*
 * Connects HomeworkOrNotifyActivity's list and refresh layout fields to the views with matching
 * ids under the given root view, and nulls them in unbind.
 */
package com.fennovel.hddteacher.pages.main.home.homework;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeworkOrNotifyActivity_ViewBinding implements Unbinder {
  public HomeworkOrNotifyActivity target;

  @UiThread
  public HomeworkOrNotifyActivity_ViewBinding(HomeworkOrNotifyActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field when an id is absent from the layout or its view has
    // another type.
    target.rvHomeworkOrNotifyList = Utils.findRequiredViewAsType(source, R.id.rv_homework_or_notify_list, "field 'rvHomeworkOrNotifyList'", RecyclerView.class);
    target.srlHomeworkOrNotifyRefresh = Utils.findRequiredViewAsType(source, R.id.srl_homework_or_notify_refresh, "field 'srlHomeworkOrNotifyRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkOrNotifyActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeworkOrNotifyList = null;
    target.srlHomeworkOrNotifyRefresh = null;
  }
}
