/*
 * Shows a consent dialog whose body text holds two tappable links, each opening ClauseActivity
 * with a boolean clause extra: false for the privacy-policy link and true for the user-agreement
 * link. getInstance lazily creates one shared object. show builds and displays the dialog through
 * BaseDialog.Builder and binds the caller's two listeners to the cancel and confirm buttons. It
 * then assembles the body from five string resources, with click spans only on the two policy
 * names. The spans react to taps only because the text view is given LinkMovementMethod as the
 * last step.
 */
package com.fennovel.hddteacher.pages.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.fennovel.common.utils.ActivityUtils;
import com.fennovel.hddteacher.R;
import com.fennovel.hddteacher.base.BaseDialog;
import com.fennovel.hddteacher.pages.start.clause.ClauseActivity;
import com.fennovel.hddteacher.tools.Constant;
import com.fennovel.hddteacher.tools.utils.ViewUtil;

/**
 * Holds one process-wide instance; each show call builds a fresh BaseDialog and overwrites the
 * dialog field, so only the most recent dialog stays reachable through it, until it closes.
 */
public class AgreementDialog {
    /**
     * Set back to null by the dismiss listener registered in show, so null means no agreement
     * dialog is open through this object.
     */
    public BaseDialog dialog;
    public static AgreementDialog instance;

    public static AgreementDialog getInstance(){

        // The outer null check skips locking once the instance exists. The inner check, made under
        // the class lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (AgreementDialog.class) {
                if (null == instance) {
                    instance = new AgreementDialog();
                }
            }
        }
        return instance;
    }

    public void show(Context context, DialogInterface.OnClickListener noClickListener, DialogInterface.OnClickListener yesClickListener) {

        // The width is 0.672 of the screen width, rounded to the nearest pixel: on a 1080-pixel
        // screen, 1080 × 0.672 = 725.76, which rounds to 726.
        int width = Math.round(ViewUtil.getScreenWidth(context.getResources()) * .672f);
        BaseDialog.Builder builder = new BaseDialog.Builder(context);
        builder.setWidth(width);
        // show both builds and displays the dialog; the returned object is needed right away to
        // reach the content view and to attach the dismiss listener.
        dialog = builder.setLayoutId(R.layout.dialog_agree)
                .setCancelable(false)
                .setOnClickListener(R.id.tv_dialog_agree_cancel, noClickListener)
                .setOnClickListener(R.id.tv_dialog_agree_confirm, yesClickListener)
                .show();
        // Cleared on close, so the shared instance does not keep the page that showed it.
        dialog.setOnDismissListener(dialogInterface -> dialog = null);

        //设置字符串，及对应的字体颜色
        AppCompatTextView tvContent = dialog.getView(R.id.tv_dialog_agree_content);
        // The body is read as five separate pieces so that only the two policy names carry click
        // spans, while the joining text stays plain.
        final String first = context.getString(R.string.dialog_agree_content_first);
        final String privacyPolicy = context.getString(R.string.all_privacy_policy);
        final String addition = context.getString(R.string.login_and);
        final String userAgreement = context.getString(R.string.all_user_agreement);
        final String end = context.getString(R.string.dialog_agree_content_end);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        // Each link text gets its own SpannableString, so its span can run from 0 to that string's
        // own length, whatever offset it takes later in the builder.
        SpannableString privacyPolicySpan = new SpannableString(privacyPolicy);
        SpannableString userAgreementSpan = new SpannableString(userAgreement);

        // EXCLUSIVE_EXCLUSIVE keeps text appended at either edge of the link from becoming part of
        // the clickable range.
        privacyPolicySpan.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                // The two links differ only in this clause flag; this one passes false.
                ActivityUtils.startActivity(new Intent(context, ClauseActivity.class)
                        .putExtra(Constant.clause, false));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link color and underline; the two lines after it
                // replace both, giving the color resource and no underline.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.blue_5095FF));
                ds.setUnderlineText(false);
            }
        }, 0, privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Same as the privacy link, except that the clause extra is true.
        userAgreementSpan.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
//                用户服务协议
                ActivityUtils.startActivity(new Intent(context, ClauseActivity.class)
                        .putExtra(Constant.clause, true));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.blue_5095FF));
                ds.setUnderlineText(false);
            }
        }, 0, userAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The append order is the reading order. Appending a SpannableString copies its spans into
        // the builder at the offset where it lands.
        stringBuilder.append(first)
                .append(privacyPolicySpan)
                .append(addition)
                .append(userAgreementSpan)
                .append(end);

        tvContent.setText(stringBuilder);

        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpan, so the
        // links would be colored but would open nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }


}
