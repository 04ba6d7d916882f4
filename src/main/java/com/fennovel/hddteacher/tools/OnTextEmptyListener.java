/*
 * A TextWatcher whose only work is in onTextChanged; onEmptyChanged runs on every change, not only
 * when emptiness flips.
 */
package com.fennovel.hddteacher.tools;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

// 为 EditText 设置监听器，在 onTextChanged 中判断文本内容是否为空，
// 然后通过 onEmptyChanged 处理对应的 UI 状态改变。
public abstract class OnTextEmptyListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // A zero length alone reports empty; any character, a space included, reports not empty.
        if (charSequence.length() == 0 || TextUtils.isEmpty(charSequence)) {
            onEmptyChanged(true);
        } else {
            onEmptyChanged(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    /**
     * @param isEmpty 对应的 EditText 内容是否为空
     */
    public abstract void onEmptyChanged(boolean isEmpty);
}
