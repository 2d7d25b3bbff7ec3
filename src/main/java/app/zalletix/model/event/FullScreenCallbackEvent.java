/*
 * Carries one VideoViewHolder.FullScreenCallback, fixed at construction, to whoever receives the
 * event.
 */
package app.zalletix.model.event;

import app.zalletix.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;

public class FullScreenCallbackEvent {
    private final VideoViewHolder.FullScreenCallback fullScreenCallback;

    public FullScreenCallbackEvent(VideoViewHolder.FullScreenCallback fullScreenCallback) {
        this.fullScreenCallback = fullScreenCallback;
    }

    public VideoViewHolder.FullScreenCallback getFullScreenCallback() {
        return fullScreenCallback;
    }
}
