/*
 * Wraps the voice square reply: parse pulls the data array out of the reply object, and contains
 * checks the result by pack id.
 */
package com.baidu.navisdk.ui.navivoice.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The voice square: the packs on offer, from the server's reply (its "data" array of packs).
 */
public class VoiceSquareData {
    public final List<VoiceItem> voices = new ArrayList<>();

    /** Null when the reply is not JSON. */
    public static VoiceSquareData parse(String reply) {
        try {
            VoiceSquareData data = new VoiceSquareData();
            // optString hands the data value to parseList as text. When data is missing or not an
            // array, parseList returns null and voices stays empty; a reply that is not a JSON
            // object makes the whole result null.
            List<VoiceItem> voices = VoiceItem.parseList(new JSONObject(reply).optString("data"));
            if (voices != null) {
                data.voices.addAll(voices);
            }
            return data;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Packs with a null id are skipped, and a null id argument never matches because equals(null)
     * is false.
     */
    public boolean contains(String id) {
        for (VoiceItem voice : voices) {
            if (voice.id != null && voice.id.equals(id)) {
                return true;
            }
        }
        return false;
    }
}
