/*
 * Models one category of voice packs together with a paging cursor. parse builds the categories
 * from the server's JSON array, and hasMore compares the next page with the page count, so a list
 * can keep loading pages until they run out.
 */
package com.baidu.navisdk.ui.navivoice.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A category of voice packs (JSON keys id, name, url, page_count) and the page of it to load next,
 * counted from 1.
 */
public class VoiceCategory {
    public int id;
    public String name;
    public String url;
    public int pageCount;
    /**
     * Starts at 1, the first page to request.
     */
    public int page = 1;

    /** The categories of a JSON array; null when it is not one. */
    public static List<VoiceCategory> parse(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<VoiceCategory> categories = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                VoiceCategory category = new VoiceCategory();
                // optInt gives 0 for a missing or non-numeric id or page_count, so a category
                // without page_count reports no more pages from the start.
                category.id = o.optInt("id");
                category.name = o.optString("name", null);
                category.url = o.optString("url", null);
                category.pageCount = o.optInt("page_count");
                categories.add(category);
            }
            return categories;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Example: with pageCount 3, pages 1, 2 and 3 give true, and after setPage(4) it gives false;
     * with pageCount 0 it is false already at page 1.
     */
    public boolean hasMore() {
        return page <= pageCount;
    }
}
