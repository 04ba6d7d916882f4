/*
 * Lets the user write up to 100 characters of feedback, pick one of two types with radio buttons,
 * and submit it from the text button on the right of the title bar. The radio group sets
 * feedbackType. A text watcher keeps the character counter and the enabled state of the post
 * button in step with the text. onClickRightCtv calls submitFeedback, which shows a waiting dialog
 * and passes the token, the trimmed content and the type to FeedbackPresenter. The presenter's
 * result callbacks dismiss the dialog, and on success a toast is shown and the screen closes.
 */
package com.fennovel.hddteacher.pages.main.mine.setting.feedback;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.fennovel.common.base.BaseActivity;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.pages.dialog.WaitingDialog;
import com.fennovel.hddteacher.tools.utils.EditUtil;
import com.fennovel.hddteacher.tools.utils.ToastUtil;
import com.fennovel.hddteacher.tools.utils.ViewUtil;
import com.orhanobut.hawk.Hawk;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements IFeedbackContract.IView, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_feedback_group)
    public RadioGroup rgFeedbackGroup;

    @BindView(R.id.rbtn_feedback_feedback)
    public AppCompatRadioButton rbtnFeedbackFeedback;

    @BindView(R.id.rbtn_feedback_suggestions)
    public AppCompatRadioButton rbtnFeedbackSuggestions;

    @BindView(R.id.edt_feedback_content)
    public AppCompatEditText edtFeedbackContent;

    @BindView(R.id.tv_feedback_worlds)
    public AppCompatTextView tvFeedbackWorlds;

    public String token;
    /**
     * Holds the type value that is sent with the feedback; it starts as the same value the
     * feedback radio button sets.
     */
    public String feedbackType = "problem_feedback";

    @Override
    public int getRootLayoutResID() {
        return R.layout.activity_feedback;
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    public boolean isBarDarkFont() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 标题
        mTitleBar.setTitleText(R.string.mine_feedback_title);
        mTitleBar.setLeftIcon(R.drawable.icon_page_back);

        mTitleBar.getTitleCtv().setTextColor(ContextCompat.getColor(FeedbackActivity.this, R.color.black_181E28));
        mTitleBar.getTitleCtv().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mTitleBar.setPadding(ViewUtil.dpToPx(getApplicationContext(), 8), 0, ViewUtil.dpToPx(getApplicationContext(), 12), 0);
        mTitleBar.setBackgroundResource(R.color.gray_F6F8FC);
        mTitleBar.getRightCtv().setVisibility(View.VISIBLE);
        mTitleBar.getRightCtv().setText(getString(R.string.post));
        mTitleBar.getRightCtv().setTextColor(ContextCompat.getColor(FeedbackActivity.this, R.color.black_32343C_1));
        mTitleBar.getRightCtv().setTextSize(14);

        // Read once here and sent unchanged with each submission.
        token = Hawk.get("token");
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The request is bound to this activity's lifecycle, so no result callback arrives after
        // destroy to close the shared dialog; it is dismissed here instead.
        WaitingDialog.getInstance().dismiss();
    }

    @Override
    public void setListener() {
        edtFeedbackContent.addTextChangedListener(textWatcher);
        // The 100 here must agree with the counter check in textWatcher, which turns the counter
        // red exactly when the text reaches this length.
        setInputLimit(edtFeedbackContent, 100);
        rgFeedbackGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onSubmitSuccess() {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.showShortToast(getString(R.string.mine_feedback_submit_success));
        finish();
    }

    @Override
    public void onSubmitFailed(int code, String msg) {
        WaitingDialog.getInstance().dismiss();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any ID other than the two radio buttons leaves feedbackType unchanged.
        switch (checkedId) {
            case R.id.rbtn_feedback_feedback:
                feedbackType = "problem_feedback";
                break;
            case R.id.rbtn_feedback_suggestions:
                feedbackType = "product_suggestion";
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickRightCtv() {
        super.onClickRightCtv();

        submitFeedback();
    }

    /**
     * Created together with the activity, before the views are bound, but it only touches
     * tvFeedbackWorlds and the title bar inside its callbacks. Those callbacks run only after
     * setListener attaches the watcher.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Always overwritten by onTextChanged during the same edit, which sets the real count.
            tvFeedbackWorlds.setText("0");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            tvFeedbackWorlds.setText(String.valueOf(s.length()));

            // The length is counted before any trimming, so text made only of spaces still enables
            // posting.
            if (s.length() > 0) {
                mTitleBar.getRightCtv().setEnabled(true);
            } else {
                mTitleBar.getRightCtv().setEnabled(false);
            }

            // Example: typing the 100th character shows 100 in red; deleting one character shows
            // 99 in gray.
            if (s.length() == 100) {
                tvFeedbackWorlds.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.red_F45C5C));
            } else {
                tvFeedbackWorlds.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray_BCC4D4));
            }
        }

        @Override
        public void afterTextChanged(Editable s) { }
    };

    /**
     * setFilters replaces every filter the view had, including any length limit set in the layout,
     * with EditUtil's filter followed by the length cap.
     */
    public void setInputLimit(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{
                EditUtil.createInputFilter(),
                new InputFilter.LengthFilter(maxLength)
        });
    }

    public final void submitFeedback() {
        String feedbackContent;
        Editable editable = edtFeedbackContent.getText();
        if (editable != null) {
            // Because of the trim, leading and trailing spaces are never sent.
            feedbackContent = edtFeedbackContent.getText().toString().trim();
        } else {
            feedbackContent = "";
        }

        WaitingDialog.getInstance().show(this, getString(R.string.dialog_feedback_submit));
        mPresenter.submitFeedback(token, feedbackContent, feedbackType);
    }
}
