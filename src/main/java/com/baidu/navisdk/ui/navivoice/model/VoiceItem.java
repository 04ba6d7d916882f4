/*
 * Models one voice pack. The static parse methods fill the server fields from JSON, while the
 * fields set afterwards (status, audition status, file source, source, tag) hold the device-side
 * state that the lists display. equals and hashCode go by id only, so collections treat a
 * re-parsed copy as the same pack.
 */
package com.baidu.navisdk.ui.navivoice.model;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A voice pack as the voice pages list it: the pack's own data from the server (JSON keys id, name,
 * image_url, audition_url, size, download_count, record_state, publish_state, is_reported, need_update)
 * and its state on this device. Two items are equal when their ids are.
 */
public class VoiceItem {
    public String id;
    public String name;
    public String imageUrl;
    public String auditionText;
    public long size;
    public int downloadCount;
    /** 4: the recording is complete. */
    public int recordState;
    /** 0 not published, 1 published, 2 in review, 3 withdrawn. */
    public int publishState;
    public boolean reported;
    public boolean needsUpdate;
    /** The preview's play state (see PublishView.updatePlayState). */
    public int auditionStatus;
    /** 1: a custom pack made on this device. */
    public int fileSource;
    public String source;
    public String statisticsTag;
    /**
     * The preview URL lives in this final nested object; parse writes audition_url into it
     * directly, and getAudition returns the same instance every time.
     */
    private final Audition audition = new Audition();
    /**
     * Can be replaced wholesale by setStatus; toString reads it without a check, so it has to stay
     * non-null.
     */
    private VoiceItemStatus status = new VoiceItemStatus();

    /** The pack's preview. */
    public static class Audition {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /** One pack from a JSON object; null when it is not one. */
    public static VoiceItem parse(String json) {
        try {
            return parse(new JSONObject(json));
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    /** The packs of a JSON array; null when it is not one. */
    public static List<VoiceItem> parseList(String json) {
        try {
            JSONArray array = new JSONArray(json);
            List<VoiceItem> items = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // An element that is not an object makes getJSONObject throw, so the whole list
                // comes back null rather than partial.
                items.add(parse(array.getJSONObject(i)));
            }
            return items;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    private static VoiceItem parse(JSONObject json) {
        VoiceItem item = new VoiceItem();
        // optString with a null fallback leaves absent text keys null instead of empty; absent
        // numbers become 0.
        item.id = json.optString("id", null);
        item.name = json.optString("name", null);
        item.imageUrl = json.optString("image_url", null);
        item.audition.url = json.optString("audition_url", null);
        item.size = json.optLong("size");
        item.downloadCount = json.optInt("download_count");
        item.recordState = json.optInt("record_state");
        item.publishState = json.optInt("publish_state");
        // The flags arrive as numbers: only 1 counts as true, so 0, a missing key or any other
        // value gives false.
        item.reported = json.optInt("is_reported") == 1;
        item.needsUpdate = json.optInt("need_update") == 1;
        return item;
    }

    /**
     * An item needs a non-empty id to be valid; this matters because equals and hashCode rely on
     * the id alone.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(id);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setAuditionText(String text) {
        auditionText = text;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public int getRecordState() {
        return recordState;
    }

    public int getPublishState() {
        return publishState;
    }

    public boolean isReported() {
        return reported;
    }

    public boolean needsUpdate() {
        return needsUpdate;
    }

    public int getAuditionStatus() {
        return auditionStatus;
    }

    public int getFileSource() {
        return fileSource;
    }

    public String getSource() {
        return source;
    }

    public String getStatisticsTag() {
        return statisticsTag;
    }

    public Audition getAudition() {
        return audition;
    }

    public VoiceItemStatus getStatus() {
        return status;
    }

    public void setStatus(VoiceItemStatus status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals treats two null ids as equal, so any two items parsed without an id
        // match each other.
        return o instanceof VoiceItem && TextUtils.equals(id, ((VoiceItem) o).id);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: the same id gives the same hash, and a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        // Includes the device-side status and progress so that log lines show the download state.
        return "VoiceItem{id=" + id + ", name=" + name + ", status=" + status.getStatus() + ", progress="
                + status.getProgress() + "}";
    }
}
