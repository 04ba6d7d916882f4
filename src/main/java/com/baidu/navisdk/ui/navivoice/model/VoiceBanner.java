/*
 * Turns the server's banner JSON array into banner objects for the voice main page.
 */
package com.baidu.navisdk.ui.navivoice.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of the voice main page (JSON keys image_url, link_url).
 */
public class VoiceBanner {
    public String imageUrl;
    public String linkUrl;

    /** The banners of a JSON array; null when it is not one. */
    public static List<VoiceBanner> parse(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<VoiceBanner> banners = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // Every element must be an object; otherwise getJSONObject throws and the whole
                // result is null rather than a partial list. A missing key leaves its field null
                // through the optString fallback.
                JSONObject o = array.getJSONObject(i);
                VoiceBanner banner = new VoiceBanner();
                banner.imageUrl = o.optString("image_url", null);
                banner.linkUrl = o.optString("link_url", null);
                banners.add(banner);
            }
            return banners;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
