/*
 * An edit text that shows a clear icon in its right compound drawable slot only while it has
 * focus, holds text and shows no error, and empties itself when a touch is released over that
 * icon. The view registers itself as its own focus and text listener in every constructor; a later
 * call to setOnFocusChangeListener would replace the focus part of this.
 */
package com.fennovel.hddteacher.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.fennovel.hddteacher.R;

public class CleanableEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * Taken from a right drawable given in XML when present, otherwise from the bundled icon;
     * bounds are set to its intrinsic size because setCompoundDrawables draws with the bounds the
     * drawable already has.
     */
    public Drawable cleanDrawable;

    public int cleanDrawableWidth;
    public int cleanDrawableHeight;

    public CleanableEditText(Context context) {
        super(context);
        initCleanDrawable();
    }

    public final void initCleanDrawable() {
        cleanDrawable = getCompoundDrawables()[2];
        if (cleanDrawable == null) {
            cleanDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_login_del);
        }
        cleanDrawableWidth = cleanDrawable.getIntrinsicWidth();
        cleanDrawableHeight = cleanDrawable.getIntrinsicHeight();
        cleanDrawable.setBounds(0, 0, cleanDrawableWidth, cleanDrawableHeight);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // While an error is shown the compound drawables are left untouched.
        if (getError() == null) {
            if (hasFocus && getText() != null) {
                setCleanDrawable(getText().length() > 0);
            } else {
                setCleanDrawable(false);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //编辑框获得焦点的时候才去判断是显示还是隐藏删除图片
        if (isFocused()) {
            // The focus check keeps a setText call on an unfocused field from showing the icon.
            setCleanDrawable(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // 获取当前的drawableRight
            boolean touchable = false;
            if (getCompoundDrawables()[2] != null) {
                // The hit area lies between the start of the total right padding, which includes
                // the drawable and its padding, and the inner padding edge. Example: width 500,
                // total right padding 60, right padding 10 gives a hit for 440 < x < 490.
                touchable = event.getX() > getWidth() - getTotalPaddingRight() && (event.getX() < getWidth() - getPaddingRight());
            }
            if (touchable) {
                // Clearing the text fires onTextChanged, which hides the icon while focused; super
                // still handles the event afterwards.
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    public void setCleanDrawable(boolean show) {
        // Only the right slot changes; left, top and bottom are passed back as they are.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                show ? cleanDrawable : null,
                getCompoundDrawables()[3]);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCleanDrawable();
    }


    public CleanableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCleanDrawable();
    }
}
