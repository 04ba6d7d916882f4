/*
 * Colours every exact, case-sensitive occurrence of a keyword in a text by giving it a foreground
 * colour span.
 */
package com.fennovel.hddteacher.tools.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Finding a keyword in a text.
 */
public class FindUtil {

    /**
     * The text with every occurrence of the keyword in the color, e.g. "Li" in "Li Lin" twice; the text
     * as it is for an empty keyword ("" for a null text).
     */
    public static CharSequence highlightKeyword(int color, String text, String keyword) {
        if (text == null) {
            return "";
        }
        if (TextUtils.isEmpty(keyword)) {
            return text;
        }
        SpannableString highlighted = new SpannableString(text);
        // Each search resumes after the end of the previous match, so matches never overlap: "aa"
        // in "aaa" is coloured once, at 0, and the search from 2 finds nothing.
        for (int at = text.indexOf(keyword); at >= 0; at = text.indexOf(keyword, at + keyword.length())) {
            // Each match needs a new span object, because setting the same span again on the text
            // would only move it.
            highlighted.setSpan(new ForegroundColorSpan(color), at, at + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return highlighted;
    }
}
