/*
 * Carries a video view on the event bus; VideoViewHolder posts one after detaching the view from
 * its closed full-screen dialog.
 */
package app.zalletix.model.event;

import com.pili.pldroid.player.widget.PLVideoTextureView;

public class VideoViewEvent {
    private final PLVideoTextureView videoView;

    public VideoViewEvent(PLVideoTextureView videoView) {
        this.videoView = videoView;
    }

    public PLVideoTextureView getVideoView() {
        return videoView;
    }
}
