package com.fennovel.hddteacher.pages.main.mine.teach;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;

/**
 * Binds the class chooser list into the activity's public field.
 */
public class EditClassListActivity_ViewBinding implements Unbinder {
  public EditClassListActivity target;

  @UiThread
  public EditClassListActivity_ViewBinding(EditClassListActivity target, View source) {
    this.target = target;

    target.rvChooseClassList = Utils.findRequiredViewAsType(source, R.id.rv_choose_class_list, "field 'rvChooseClassList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditClassListActivity target = this.target;
    // A second unbind throws, so unbinding must happen exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the list view so the activity does not hold it after unbinding.
    target.rvChooseClassList = null;
  }
}
