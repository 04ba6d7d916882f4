/*
 * Links ClauseActivity to its layout: the constructor finds the WebView by id in the given root
 * view and stores it in the activity's field, and unbind clears that field and the stored target.
 * A second unbind throws, because the target is nulled on the first.
 */
package com.fennovel.hddteacher.pages.start.clause;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;

public class ClauseActivity_ViewBinding implements Unbinder {
  public ClauseActivity target;

  @UiThread
  public ClauseActivity_ViewBinding(ClauseActivity target, View source) {
    this.target = target;

    target.wvClauseView = Utils.findRequiredViewAsType(source, R.id.wv_clause_view, "field 'wvClauseView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClauseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvClauseView = null;
  }
}
