/*
 * Connects the RecyclerView of TeachClassActivity's layout to its field and clears it again. The
 * constructor looks the view up by ID and casts it, throwing if it is missing or of another type.
 * unbind nulls the field, and a second call throws.
 */
package com.fennovel.hddteacher.pages.main.mine.teach;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;

public class TeachClassActivity_ViewBinding implements Unbinder {
  public TeachClassActivity target;

  @UiThread
  public TeachClassActivity_ViewBinding(TeachClassActivity target, View source) {
    this.target = target;

    target.rvTeachClassList = Utils.findRequiredViewAsType(source, R.id.rv_teach_class_list, "field 'rvTeachClassList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.rvTeachClassList = null;
  }
}
