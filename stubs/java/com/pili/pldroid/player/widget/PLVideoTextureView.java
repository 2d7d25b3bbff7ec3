// Stand-in for the PLDroid video player view, a renderer not rebuilt here: it keeps the path, playing state and volume.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class PLVideoTextureView extends TextureView {
    private String videoPath;
    private boolean playing;
    private float volume = 1f;

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        videoPath = path;
        playing = false;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void start() {
        playing = videoPath != null;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setVolume(float left, float right) {
        volume = left;
    }

    public float getVolume() {
        return volume;
    }
}
