/*
 * Wires one video row's play, voice and full-screen buttons at construction; the play state is
 * read from the player each time rather than stored. Full screen moves the single video view from
 * the row into a dialog, posting a FullScreenCallbackEvent before the move and a VideoViewEvent
 * after the close, and the held callback re-adds the view when it is called.
 */
package app.zalletix.view.homepage.customadapter.adapter.viewholder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.model.event.FullScreenCallbackEvent;
import app.zalletix.model.event.VideoPlayEvent;
import app.zalletix.model.event.VideoViewEvent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.greenrobot.eventbus.EventBus;

/**
 * A video module row. Its play button plays or pauses and tells the main screen (VideoPlayEvent),
 * which keeps one video playing; the full-screen button moves the video into a full-screen dialog
 * and back when that closes.
 */
public class VideoViewHolder extends BaseViewHolder {
    public interface FullScreenCallback {
        void back2VideoView(PLVideoTextureView videoView);
    }

    private final PLVideoTextureView videoView;
    private final ImageView playIv;
    private final ImageView voiceIv;
    /**
     * Re-adds a returned video view as the first child of the play button's parent, so it draws
     * beneath that parent's other children.
     */
    private final FullScreenCallback fullScreenCallback = new FullScreenCallback() {
        @Override
        public void back2VideoView(PLVideoTextureView view) {
            ((ViewGroup) playIv.getParent()).addView(view, 0);
        }
    };

    public VideoViewHolder(View view) {
        super(view);
        videoView = getView(R.id.module_video_view);
        playIv = getView(R.id.module_play_iv);
        voiceIv = getView(R.id.module_voice_iv);
        // Every row starts muted; changeVoice turns the sound on.
        videoView.setVolume(0f, 0f);
        playIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decided from the player itself: a video that is not playing gives play true and
                // starts.
                boolean play = !videoView.isPlaying();
                if (play) {
                    startVideoPlay();
                } else {
                    pauseVideoPlay();
                }
                // The event carries this holder, so a receiver can tell which row changed.
                EventBus.getDefault().post(new VideoPlayEvent(play, VideoViewHolder.this));
            }
        });
        voiceIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeVoice();
            }
        });
        getView(R.id.module_full_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFullScreen();
            }
        });
    }

    public void bind(String videoUrl) {
        // A rebind with the same URL, as when a row scrolls back into view, keeps the loaded video
        // and its icon; only a new URL resets the path and shows the play icon.
        if (!videoUrl.equals(videoView.getVideoPath())) {
            videoView.setVideoPath(videoUrl);
            playIv.setImageResource(R.drawable.ic_play);
        }
    }

    public void startVideoPlay() {
        videoView.start();
        playIv.setImageResource(R.drawable.ic_pause);
    }

    public void pauseVideoPlay() {
        videoView.pause();
        playIv.setImageResource(R.drawable.ic_play);
    }

    /** Mutes or unmutes. */
    public void changeVoice() {
        // Any volume above 0 counts as audible: at 1 it mutes to 0 and shows the off icon, and at
        // 0 it goes to full volume 1.
        boolean mute = videoView.getVolume() > 0;
        videoView.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        voiceIv.setImageResource(mute ? R.drawable.ic_voice_off : R.drawable.ic_voice_on);
    }

    private void showFullScreen() {
        // Posted before the view moves, carrying the callback that can put the view back.
        EventBus.getDefault().post(new FullScreenCallbackEvent(fullScreenCallback));
        final Dialog dialog = new Dialog(itemView.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_full_video);
        final FrameLayout container = dialog.findViewById(R.id.full_video_container);
        ((ViewGroup) videoView.getParent()).removeView(videoView);
        // Index 0 puts the video beneath the container's other children.
        container.addView(videoView, 0);
        dialog.findViewById(R.id.full_close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Detaches the view on close so it can be added elsewhere, then posts it.
                container.removeView(videoView);
                EventBus.getDefault().post(new VideoViewEvent(videoView));
            }
        });
        dialog.show();
    }
}
