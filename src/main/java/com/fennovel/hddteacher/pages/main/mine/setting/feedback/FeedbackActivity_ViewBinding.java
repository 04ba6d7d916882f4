/*
 * Binds the feedback screen's radio group, two radio buttons, content editor and counter text by
 * layout ID into the fields of FeedbackActivity, and clears them again on unbind.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.feedback;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennovel.hddteacher.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup throws if its ID is absent from the layout or the view has a different type, and
    // the message names the field.
    target.rgFeedbackGroup = Utils.findRequiredViewAsType(source, R.id.rg_feedback_group, "field 'rgFeedbackGroup'", RadioGroup.class);
    target.rbtnFeedbackFeedback = Utils.findRequiredViewAsType(source, R.id.rbtn_feedback_feedback, "field 'rbtnFeedbackFeedback'", AppCompatRadioButton.class);
    target.rbtnFeedbackSuggestions = Utils.findRequiredViewAsType(source, R.id.rbtn_feedback_suggestions, "field 'rbtnFeedbackSuggestions'", AppCompatRadioButton.class);
    target.edtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.edt_feedback_content, "field 'edtFeedbackContent'", AppCompatEditText.class);
    target.tvFeedbackWorlds = Utils.findRequiredViewAsType(source, R.id.tv_feedback_worlds, "field 'tvFeedbackWorlds'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views, so FeedbackActivity must not use them after this
    // point.
    target.rgFeedbackGroup = null;
    target.rbtnFeedbackFeedback = null;
    target.rbtnFeedbackSuggestions = null;
    target.edtFeedbackContent = null;
    target.tvFeedbackWorlds = null;
  }
}
