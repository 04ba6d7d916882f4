package com.baidu.navisdk.widget.media;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Stand-in for the vendor navigation SDK's audio player (the SDK is not served by any registry), handing
 * on to android.media.MediaPlayer: plays a local file, tells the listener the file's path when it ends
 * or cannot be played.
 */
public class AudioPlayer {
    public interface OnCompletionListener {
        void onCompletion(String path);
    }

    private final MediaPlayer player = new MediaPlayer();
    private final boolean looping;
    private OnCompletionListener listener;
    private String path;

    /** looping: play the file again and again; speaker: kept by the stand-in, which plays on the default output. */
    public AudioPlayer(Context context, boolean looping, boolean speaker) {
        this.looping = looping;
        player.setOnCompletionListener(mp -> complete());
    }

    public void setCompletionListener(OnCompletionListener listener) {
        this.listener = listener;
    }

    public void play(String path) {
        this.path = path;
        try {
            player.reset();
            player.setDataSource(path);
            player.setLooping(looping);
            player.prepare();
            player.start();
        } catch (Exception e) {
            complete();
            this.path = null;
        }
    }

    public void pause() {
        if (player.isPlaying()) {
            player.pause();
        }
    }

    public void resume() {
        if (path != null && !player.isPlaying()) {
            player.start();
        }
    }

    public void stop() {
        player.reset();
        path = null;
    }

    public void release() {
        player.release();
    }

    private void complete() {
        if (listener != null) {
            listener.onCompletion(path);
        }
    }
}
