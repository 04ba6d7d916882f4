/*
 * Filters a freshly parsed category list and stores the remaining categories as the shared
 * VoiceCategories list.
 */
package com.baidu.navisdk.ui.navivoice.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tidies loaded categories.
 */
public class VoiceCategoryUtils {
    /** Drops categories without a name or an address, and keeps the rest as VoiceCategories. */
    public static void normalize(List<VoiceCategory> categories) {
        // A null list returns before the shared list is touched, so the categories stored earlier
        // stay.
        if (categories == null) {
            return;
        }
        // Removing through the iterator avoids ConcurrentModificationException; the caller's list
        // is changed in place.
        for (Iterator<VoiceCategory> it = categories.iterator(); it.hasNext(); ) {
            VoiceCategory category = it.next();
            if (TextUtils.isEmpty(category.name) || TextUtils.isEmpty(category.url)) {
                it.remove();
            }
        }
        // A copy is stored, so later changes to the caller's list do not reach VoiceCategories.
        VoiceCategories.categories = new ArrayList<>(categories);
    }
}
