/*
 * Carries a play-or-pause change from a video row on the event bus: play is true when the row has
 * just started, and false when it paused.
 */
package app.zalletix.model.event;

import app.zalletix.view.homepage.customadapter.adapter.viewholder.VideoViewHolder;

public class VideoPlayEvent {
    private final boolean play;
    private final VideoViewHolder videoViewHolder;

    public VideoPlayEvent(boolean play, VideoViewHolder videoViewHolder) {
        this.play = play;
        this.videoViewHolder = videoViewHolder;
    }

    public boolean isPlay() {
        return play;
    }

    public VideoViewHolder getVideoViewHolder() {
        return videoViewHolder;
    }
}
