/*
 * Supplies an InputFilter that rebuilds the incoming text of each edit one code point at a time,
 * keeping only what no drop rule catches.
 */
package com.fennovel.hddteacher.tools.utils;

import android.text.InputFilter;

/**
 * Input filters for the app's free-text fields.
 */
public class EditUtil {

    /**
     * A filter that drops emoji and other pictographs (symbols and characters beyond the basic plane) from
     * typed or pasted text; letters, digits, Chinese and punctuation pass.
     */
    public static InputFilter createInputFilter() {
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            boolean dropped = false;
            for (int i = start; i < end; ) {
                int c = Character.codePointAt(source, i);
                // Stepping by charCount reads a surrogate pair as one code point, so a pair is
                // never split between kept and dropped.
                i += Character.charCount(c);
                // Supplementary code points, OTHER_SYMBOL characters and lone surrogates are
                // dropped, and so are the two listed code points whatever their type; e.g. "ok"
                // followed by a supplementary emoji becomes "ok".
                if (Character.isSupplementaryCodePoint(c) || Character.getType(c) == Character.OTHER_SYMBOL
                        || Character.getType(c) == Character.SURROGATE || c == 0xFE0F || c == 0x200D) {
                    dropped = true;
                } else {
                    kept.appendCodePoint(c);
                }
            }
            // Null tells the framework to accept the source unchanged, spans included. The plain
            // builder, which carries no spans, is returned only when something was dropped.
            return dropped ? kept : null;
        };
    }
}
