/*
 * A row layout that inflates two text views, one at the start and one at the end, and configures
 * both from XML attributes: text, colour, size, style, a compound drawable with its padding, and a
 * hint on the end view. Construction always goes through the three-argument constructor, which
 * looks up the two children before applying the attributes through the same setters that callers
 * use later. Each public setter writes straight through to one of the two children, so they hold
 * all the visible state.
 */
package com.fennovel.hddteacher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.fennovel.hddteacher.R;

public class BarButtonView extends RelativeLayout {

    /**
     * Both fields are filled from the inflated layout in the three-argument constructor, and every
     * setter below writes through them.
     */
    public AppCompatTextView startTextView;
    public AppCompatTextView endTextView;

    /**
     * The shorter constructors delegate down to the three-argument one, so inflation and attribute
     * reading happen once whichever is used.
     */
    public BarButtonView(Context context) {
        this(context, null);
    }

    public BarButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void setEndHint(CharSequence hint) {
        endTextView.setHint(hint);
    }

    private void setEndHint(@StringRes int resId) {
        endTextView.setHint(resId);
    }

    private void setEndHintColor(@ColorInt int hintColor) {
        endTextView.setHintTextColor(hintColor);
    }

    public AppCompatTextView getEndTextView() {
        return endTextView;
    }

    public AppCompatTextView getStartTextView() {
        return startTextView;
    }

    /**
     * Sets the background of the end text view only, not of the whole row.
     */
    public void setBackgroundEnd(Drawable drawable) {
        endTextView.setBackground(drawable);
    }

    public void setBackgroundEnd(@DrawableRes int resId) {
        endTextView.setBackgroundResource(resId);
    }

    /**
     * The resource is resolved against this view's context and then goes through the same path as
     * the Drawable overload.
     */
    public void setEndDrawable(@DrawableRes int resId) {
        Drawable endDrawable = ContextCompat.getDrawable(getContext(), resId);
        setEndDrawable(endDrawable);
    }

    public void setEndDrawable(Drawable endDrawable) {
        // The relative variant puts the drawable at the end edge for the current layout direction,
        // sized to its intrinsic bounds. Passing null for the other slots clears any start, top or
        // bottom drawable on the end view.
        endTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, endDrawable, null);
    }

    public void setEndDrawablePadding(int padding) {
        endTextView.setCompoundDrawablePadding(padding);
    }

    public void setEndText(@StringRes int resId) {
        endTextView.setText(resId);
    }

    public void setEndText(CharSequence s) {
        endTextView.setText(s);
    }

    public void setEndTextColor(@ColorInt int color) {
        endTextView.setTextColor(color);
    }

    public void setStartDrawable(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), resId);
        setStartDrawable(drawable);
    }

    public void setStartDrawable(Drawable startDrawable) {
        // Same as setEndDrawable but for the start slot of the start view, clearing its other
        // three slots.
        startTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, null, null, null);
    }

    public void setStartDrawablePadding(int padding) {
        startTextView.setCompoundDrawablePadding(padding);
    }

    public void setStartText(@StringRes int resId) {
        startTextView.setText(resId);
    }

    public void setStartText(CharSequence s) {
        startTextView.setText(s);
    }

    public void setStartTextColor(@ColorInt int color) {
        startTextView.setTextColor(color);
    }

    public BarButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view makes the layout's children its own children, which the
        // findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.view_bar_button, this, true);
        // Default text size of 16 sp in pixels; sizes are applied with COMPLEX_UNIT_PX later, so
        // this default and the XML dimensions are both in pixels.
        float defaultNormalSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16F, getResources().getDisplayMetrics());
        startTextView = findViewById(R.id.tv_bar_button_start);
        endTextView = findViewById(R.id.tv_bar_button_end);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarButtonView, defStyleAttr, 0);
        String startText = typedArray.getString(R.styleable.BarButtonView_startText);
        String endText = typedArray.getString(R.styleable.BarButtonView_endText);
        int startTextColor = typedArray.getColor(R.styleable.BarButtonView_startTextColor, ContextCompat.getColor(context, R.color.black_181E28));
        int endTextColor = typedArray.getColor(R.styleable.BarButtonView_endTextColor, ContextCompat.getColor(context, R.color.black_181E28));
        float startTextSize = typedArray.getDimension(R.styleable.BarButtonView_startTextSize, defaultNormalSize);
        float endTextSize = typedArray.getDimension(R.styleable.BarButtonView_endTextSize, defaultNormalSize);

        String endHint = typedArray.getString(R.styleable.BarButtonView_endHint);
        int endHintColor = typedArray.getColor(R.styleable.BarButtonView_endHintColor, ContextCompat.getColor(context, R.color.gray_BCC4D4));

        Drawable startDrawable = typedArray.getDrawable(R.styleable.BarButtonView_drawableStart);
        Drawable endDrawable = typedArray.getDrawable(R.styleable.BarButtonView_drawableEnd);
        // Zero dp converts to zero pixels, so drawables sit flush against the text unless a
        // padding attribute is given.
        int defaultDrawablePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics());
        int startDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.BarButtonView_startDrawablePadding, defaultDrawablePadding);
        int endDrawablePadding = typedArray.getDimensionPixelSize(R.styleable.BarButtonView_endDrawablePadding, defaultDrawablePadding);
        // The style ints go to Typeface.defaultFromStyle, so they are read as Typeface style
        // constants such as NORMAL or BOLD.
        int startTextStyle = typedArray.getInt(R.styleable.BarButtonView_startTextStyle, Typeface.NORMAL);
        int endTextStyle = typedArray.getInt(R.styleable.BarButtonView_endTextStyle, Typeface.NORMAL);
        // Every attribute is read into a local first because the TypedArray may not be used after
        // recycle.
        typedArray.recycle();

        // 设置字体样式
        startTextView.setTypeface(Typeface.defaultFromStyle(startTextStyle));
        endTextView.setTypeface(Typeface.defaultFromStyle(endTextStyle));

        // getDimension already returned pixels, so the size is applied in pixel units to avoid
        // scaling it a second time.
        startTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, startTextSize);
        endTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, endTextSize);

        // An unset text attribute reads as null, which TextView shows as empty text.
        setStartText(startText);
        setEndText(endText);

        setStartTextColor(startTextColor);
        setEndTextColor(endTextColor);

        setEndHint(endHint);
        setEndHintColor(endHintColor);

        // An unset drawable attribute reads as null, which leaves the corresponding compound
        // drawable slot empty.
        setStartDrawable(startDrawable);
        setStartDrawablePadding(startDrawablePadding);

        setEndDrawable(endDrawable);
        setEndDrawablePadding(endDrawablePadding);
    }

}
