package com.fennovel.hddteacher.pages.main.home.homework.read;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.fennovel.hddteacher.R;

public class ReadOrUnreadActivity_ViewBinding implements Unbinder {
  public ReadOrUnreadActivity target;

  /**
   * Looks up both required views in the given source view and assigns them to the activity's bound
   * fields.
   */
  @UiThread
  public ReadOrUnreadActivity_ViewBinding(ReadOrUnreadActivity target, View source) {
    this.target = target;

    target.tlReadOrUnreadTab = Utils.findRequiredViewAsType(source, R.id.tl_read_or_unread_tab, "field 'tlReadOrUnreadTab'", TabLayout.class);
    target.rvReadOrUnreadList = Utils.findRequiredViewAsType(source, R.id.rv_read_or_unread_list, "field 'rvReadOrUnreadList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadOrUnreadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so an interrupted unbind still counts as done.
    this.target = null;

    target.tlReadOrUnreadTab = null;
    target.rvReadOrUnreadList = null;
  }
}
