/*
 * Keeps one shared static list of categories: VoiceCategoryUtils.normalize replaces it wholesale,
 * and getCategories hands out that same list, not a copy.
 */
package com.baidu.navisdk.ui.navivoice.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice categories last loaded by the main page, to publish a pack to.
 */
public class VoiceCategories {
    static List<VoiceCategory> categories = new ArrayList<>();

    public static List<VoiceCategory> getCategories() {
        return categories;
    }
}
