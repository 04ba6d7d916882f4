/*
 * Immutable bus event that carries the outcome of one publish or withdraw request for a pack. The
 * three-argument constructor chains to the four-argument one with a null response, so only events
 * built with the longer form carry a reply text.
 */
package com.baidu.navisdk.ui.navivoice.model;

/**
 * Bus event: the server's answer to publishing a pack (publish true) or withdrawing it (publish
 * false); response is the server's reply to a failed publish.
 */
public class PublishResult {
    public final String voiceId;
    public final boolean publish;
    public final boolean success;
    public final String response;

    public PublishResult(String voiceId, boolean publish, boolean success) {
        this(voiceId, publish, success, null);
    }

    public PublishResult(String voiceId, boolean publish, boolean success, String response) {
        this.voiceId = voiceId;
        this.publish = publish;
        this.success = success;
        this.response = response;
    }
}
