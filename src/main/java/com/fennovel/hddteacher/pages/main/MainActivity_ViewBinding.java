/*
 * Connects MainActivity's nine @BindView fields to views inside a root view, and clears them
 * again. The constructor looks up each id and casts it to the field's type, failing if a required
 * view is missing or of another type. unbind nulls the same fields and the stored target, so the
 * activity's views are released.
 */
package com.fennovel.hddteacher.pages.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;

public class MainActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bound. unbind treats null as the marker that the bindings were already
     * cleared.
     */
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.flMainFragment = Utils.findRequiredViewAsType(source, R.id.fl_main_fragment, "field 'flMainFragment'", FragmentContainerView.class);
        target.rbtnMainHome = Utils.findRequiredViewAsType(source, R.id.rbtn_main_home, "field 'rbtnMainHome'", AppCompatRadioButton.class);
        target.rbtnMainMine = Utils.findRequiredViewAsType(source, R.id.rbtn_main_mine, "field 'rbtnMainMine'", AppCompatRadioButton.class);
        target.rgMainNavigationBar = Utils.findRequiredViewAsType(source, R.id.rg_main_navigation_bar, "field 'rgMainNavigationBar'", RadioGroup.class);
        target.tvMainAssignHomework = Utils.findRequiredViewAsType(source, R.id.tv_main_assign_homework, "field 'tvMainAssignHomework'", AppCompatTextView.class);
        target.tvMainAssignNotice = Utils.findRequiredViewAsType(source, R.id.tv_main_assign_notice, "field 'tvMainAssignNotice'", AppCompatTextView.class);
        target.clMainMenu = Utils.findRequiredViewAsType(source, R.id.cl_main_menu, "field 'clMainMenu'", ConstraintLayout.class);
        target.fabMainButton = Utils.findRequiredViewAsType(source, R.id.fab_main_button, "field 'fabMainButton'", ImageView.class);
        target.flMainMask = Utils.findRequiredViewAsType(source, R.id.fl_main_mask, "field 'flMainMask'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the check above catches any later call.
        this.target = null;
        target.flMainFragment = null;
        target.rbtnMainHome = null;
        target.rbtnMainMine = null;
        target.rgMainNavigationBar = null;
        target.tvMainAssignHomework = null;
        target.tvMainAssignNotice = null;
        target.clMainMenu = null;
        target.fabMainButton = null;
        target.flMainMask = null;
    }
}
