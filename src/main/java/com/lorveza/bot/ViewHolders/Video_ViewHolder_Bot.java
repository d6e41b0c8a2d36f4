/*
 * Drives an inline video player inside a list row: a VideoView plays a URI, while overlay play and
 * stop icons, a buffering spinner and a percentage label are shown or hidden with scale-and-fade
 * animations. MediaPlayer callbacks and taps on the video move the shared statusInfo field between
 * playing, paused, buffering and stopped, and that state decides which overlays appear. The
 * handler and runnable hide the play icon after a delay. startVideo begins playback, stopVideo and
 * the stop icon end it, and onRecycling puts every overlay and the video back to their idle look.
 */
package com.lorveza.bot.ViewHolders;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;

public class Video_ViewHolder_Bot extends RecyclerView.ViewHolder implements MediaPlayer.OnBufferingUpdateListener {
    /**
     * Starts as stopped; while it is buffering, scaleUp refuses to show the play icon and taps do
     * not overwrite it, so only the buffering-end callback, errors or a stop leave that state.
     */
    public videoStatus statusInfo = videoStatus.stopped;
    public ImageView play;
    public ImageView stop;
    private TextView persentage;
    public VideoView video;
    private ProgressBar buffering;
    /**
     * Null until onPrepared stores the player, which lets the click handler tell a video that was
     * never prepared from one that has been.
     */
    private MediaPlayer mediaPlayer;
    public Handler handler;
    public Runnable runnable;
    /**
     * Milliseconds the play icon stays shown after a tap before the runnable hides it;
     * animDuration is the length of each show or hide animation, also in milliseconds.
     */
    public int autoDisapearDelay = 2500;
    public int animDuration = 150;
    public MediaController mc;

    public Video_ViewHolder_Bot(View itemView) {
        super(itemView);
        play = (ImageView) itemView.findViewById(R.id.play_video);
        stop = (ImageView) itemView.findViewById(R.id.stop_video);
        persentage = (TextView) itemView.findViewById(R.id.bufferingPercentage);
        video = (VideoView) itemView.findViewById(R.id.video_bot);
        buffering = (ProgressBar) itemView.findViewById(R.id.videoBuffering);
        handler = new Handler();

        if (mc == null) {
            mc = new MediaController(itemView.getContext());
            mc.setAnchorView(video);
        }
        video.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                switch (what) {
                    // Buffering hides the play icon and shows the spinner, percentage and stop
                    // icon; the holder registers as buffering listener only here, so percentage
                    // updates begin once buffering has first started.
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START: {
                        scaleDown();
                        statusInfo = videoStatus.buffering;
                        buffering.setVisibility(View.VISIBLE);
                        persentage.setVisibility(View.VISIBLE);
                        stop.setVisibility(View.VISIBLE);
                        stop.animate().scaleY(1).scaleX(1).alpha(1).setDuration(animDuration).start();
                        mp.setOnBufferingUpdateListener(Video_ViewHolder_Bot.this);
                        return true;
                    }
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END: {
                        // Passing 1 makes scaleDownStop, after hiding the stop icon, schedule the
                        // delayed hide instead of showing the play icon.
                        scaleDownStop(1);
                        buffering.setVisibility(View.GONE);
                        persentage.setVisibility(View.GONE);
                        persentage.setText("");
                        statusInfo = videoStatus.playing;
                        return true;
                    }
                }
                // Any other info code is reported as not handled.
                return false;
            }
        });

        video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                play.setImageResource(R.drawable.play_icon);
                // scaleUp runs before statusInfo becomes stopped, so if the video was still marked
                // buffering the play icon stays hidden here.
                scaleUp();
                statusInfo = videoStatus.stopped;
            }
        });

        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While playing, a tap toggles the play icon: if it is visible it is hidden at
                // once and any pending auto-hide is cancelled; if hidden it is shown and set to
                // hide again after autoDisapearDelay.
                if (video.isPlaying()) {
                    if (play.getVisibility() == View.VISIBLE) {
                        handler.removeCallbacks(runnable);
                        scaleDown();
                        statusInfo = videoStatus.playing;
                    } else {
                        handler.postDelayed(runnable, autoDisapearDelay);
                        scaleUp();
                        // A buffering state is never overwritten by a tap, so it stays tied to the
                        // player's buffering callbacks.
                        if (statusInfo != videoStatus.buffering)
                            statusInfo = videoStatus.paused;
                    }
                } else { // NOT PLAYING
                    // When not playing, a tap only reveals a hidden play icon; with no prepared
                    // player it always shows the play image, otherwise the image is reset only for
                    // the stopped or recycled state.
                    if (play.getVisibility() != View.VISIBLE) {
                        if (mediaPlayer == null) {
                            play.setImageResource(R.drawable.play_icon);
                            scaleUp();
                        } else {
                            if (statusInfo == videoStatus.recyceled || statusInfo == videoStatus.stopped)
                                play.setImageResource(R.drawable.play_icon);
                            scaleUp();
                            if (statusInfo != videoStatus.buffering)
                                statusInfo = videoStatus.paused;
                        }
                    }
                }
            }
        });

        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                // An error resets to stopped and forces the play icon visible without animation;
                // returning false tells VideoView the error was not fully handled here.
                statusInfo = videoStatus.stopped;
                play.setImageResource(R.drawable.play_icon);
                play.setVisibility(View.VISIBLE);
                persentage.setVisibility(View.GONE);
                persentage.setText("");
                return false;
            }
        });
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaplayer) {
                // Keeping the prepared player marks the video as loaded for the click handler, and
                // the fully transparent background lets the video frames show through.
                mediaPlayer = mediaplayer;
                video.setBackgroundColor(Color.parseColor("#00ffffff"));
            }
        });
        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (video != null) {
                    // The stop icon acts only while buffering or stopped; it then clears the
                    // percentage, blackens the background so no stale frame shows, and ends
                    // playback.
                    if (statusInfo == videoStatus.buffering || statusInfo == videoStatus.stopped) {
                        persentage.setVisibility(View.GONE);
                        persentage.setText("");
                        video.setBackgroundColor(Color.parseColor("#000000"));
                        play.setImageResource(R.drawable.play_icon);
                        stopVideo();
                    }
                }
            }
        });

        // Posted with a delay to hide the play icon; removeCallbacks with this same instance
        // cancels a pending hide.
        runnable = new Runnable() {
            @Override
            public void run() {
                scaleDown();
            }
        };

    }

    /**
     * The icon is hidden in two steps: the animation shrinks and fades it, and only when the
     * animation ends does it become GONE, so visibility checks during the animation still see
     * VISIBLE.
     */
    public void scaleDown() {
        if (play != null)
            play.animate().scaleY(0).scaleX(0).alpha(0).setDuration(animDuration).withEndAction(new Runnable() {
                @Override
                public void run() {
                    play.setVisibility(View.GONE);
                }

            }).start();
    }

    /**
     * A status of 0 shows the play icon afterwards, as stopVideo asks; any other value schedules
     * the delayed hide instead, as the buffering-end callback asks.
     */
    private void scaleDownStop(final int status) {
        if (stop != null)
            stop.animate().scaleY(0).scaleX(0).alpha(0).setDuration(animDuration).withEndAction(new Runnable() {
                @Override
                public void run() {
                    stop.setVisibility(View.GONE);
                    if (status == 0)
                        scaleUp();
                    else
                        handler.postDelayed(runnable, autoDisapearDelay);
                }
            }).start();
    }

    public void scaleUp() {
        // Does nothing while buffering, so a caller that wants the icon back in that state must
        // change statusInfo first.
        if (play != null && statusInfo != videoStatus.buffering) {
            play.setVisibility(View.VISIBLE);
            play.animate().scaleY(1).scaleX(1).alpha(1).setDuration(animDuration).start();
        }
    }

    /**
     * Playback is requested as soon as the URI is set; prepare, buffering, completion and error
     * events then arrive through the listeners set in the constructor.
     */
    public void startVideo(Uri uri) {
        video.setVideoURI(uri);
        video.start();
    }

    public void stopVideo() {
        if (video != null) {
            buffering.setVisibility(View.GONE);
            video.stopPlayback();
            video.setVideoURI(null);
            video.start();
            // The stop icon is hidden and the state set to stopped only if the icon was showing;
            // otherwise statusInfo keeps its previous value.
            if (stop.getVisibility() == View.VISIBLE) {
                scaleDownStop(0);
                statusInfo = videoStatus.stopped;
            }
        }
    }

    /**
     * Views are reset directly rather than animated, and the pending auto-hide is cancelled first
     * so the runnable cannot hide the play icon afterwards; stop is left at zero scale and alpha
     * so the next buffering start can grow it back.
     */
    public void onRecycling() {
        if (video != null) {
            handler.removeCallbacks(runnable);
            play.setImageResource(R.drawable.play_icon);
            buffering.setVisibility(View.GONE);
            persentage.setVisibility(View.GONE);
            stop.setVisibility(View.GONE);
            play.setVisibility(View.VISIBLE);
            persentage.setText("");
            video.stopPlayback();
            video.setVideoURI(null);
            video.start();
            stop.setScaleX(0);
            stop.setScaleY(0);
            stop.setAlpha(0);
            play.setScaleX(1);
            play.setScaleY(1);
            play.setAlpha(1);
            video.setBackgroundColor(Color.parseColor("#000000"));
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent comes from MediaPlayer in the range 0 to 100; a value of 45, for example, is
        // shown as "45%".
        persentage.setText(percent + "%");
    }

    public enum videoStatus {
        playing, paused, buffering, stopped, recyceled
    }
}
