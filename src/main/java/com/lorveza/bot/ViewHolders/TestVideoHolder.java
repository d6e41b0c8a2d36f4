/*
 * Plays a video from a URL inside a list row, drawing it through a MediaPlayer onto the row's
 * SurfaceView with play, stop, spinner and percentage controls laid over it. addVideo stores the
 * URL, and prepareTheVideo resets the player and prepares it in the background. onPrepared then
 * either starts playback or shows the play button, depending on playAfterAsync. onInfo swaps the
 * controls while the stream buffers, and onCompletion prepares the same URL again. A tap on the
 * surface shows the play button, which the handler's runnable hides after autoDisapearDelay, and
 * the status field ties these steps together.
 */
package com.lorveza.bot.ViewHolders;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;

import java.io.IOException;

public class TestVideoHolder extends RecyclerView.ViewHolder implements SurfaceHolder.Callback,MediaPlayer.OnPreparedListener,MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener{

    private String url;
    /**
     * Milliseconds the play button stays shown after playback starts, after a pause, after a tap
     * or after buffering ends, before runnable hides it.
     */
    public int autoDisapearDelay = 2500;
    /**
     * Milliseconds for the play and stop button animations; the spinner and the percentage text
     * use a fixed 150 instead.
     */
    public int animDuration = 150;
    private ProgressBar buffering;
    private TextView persentage;

    public videoStatus status = videoStatus.stopped;
    /**
     * Set true only in onPrepared and cleared by addVideo and prepareTheVideo; playVideo and
     * pauseVideo do nothing while it is false.
     */
    public boolean isPrepared = false;
    /**
     * Read by onPrepared: true starts playback as soon as preparing ends, false only shows the
     * play button. stopVideo and onCompletion set it false before preparing again, and onPrepared
     * sets it back to true.
     */
    private boolean playAfterAsync = true;

    private SurfaceView surfaceView;
    public ImageView playButton;
    public ImageView stopButton;

     /**
      * One player serves the holder for its whole life; each new URL goes through stop and reset
      * on this instance rather than a new one.
      */
     public MediaPlayer mp;
    public Handler handler;
    public Runnable runnable;

    private SurfaceHolder holder;

    public TestVideoHolder(View itemView) {
        super(itemView);

        surfaceView =(SurfaceView) itemView.findViewById(R.id.surfaceView);
        playButton = itemView.findViewById(R.id.playButton);
        stopButton = itemView.findViewById(R.id.stopButton);

        persentage = itemView.findViewById(R.id.testBufferingPercentage);
        buffering = itemView.findViewById(R.id.testVideoBuffering);
        // Hides the percentage at once at scale 0, so its first mode 1 call grows it from nothing.
        persentageViewContrall(-1);

        handler = new Handler();
        mp = new MediaPlayer();

        holder = surfaceView.getHolder();
        // The surface buffer is held at 800 by 480 whatever the view's size, and the platform
        // scales it to fit the view.
        holder.setFixedSize(800,480);
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopVideo();
            }
        });

        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every state but loading shows the play button; during loading a tap does
                // nothing, and playViewContrall(1) would skip the button then anyway.
                switch (status){
                    case paused:
                        playButton.setImageResource(R.drawable.play_icon);
                        playViewContrall(1);
                        break;
                    case playing:
                        // While playing, a tap toggles the button: hiding it cancels the pending
                        // auto-hide, and showing it schedules a new one.
                        if(playButton.getVisibility() == View.VISIBLE){
                            handler.removeCallbacks(runnable);
                            playViewContrall(0);
                        }else{
                            playViewContrall(1);
                            handler.postDelayed(runnable,autoDisapearDelay);
                        }
                        break;
                    case stopped:
                        playButton.setImageResource(R.drawable.play_icon);
                        playViewContrall(1);
                        break;
                    case recycled:
                        playButton.setImageResource(R.drawable.play_icon);
                        playViewContrall(1);
                        break;
                }
            }
        });

        // Built last, but the listeners above read this field only when clicked, and by then it is
        // set.
        runnable = new Runnable() {
            @Override
            public void run() {
                playViewContrall(0);
            }
        };

    }



    public enum videoStatus {
        playing,
        paused,
        loading,
        stopped,
        recycled
    }

    /**
     * Only records the URL; nothing plays until prepareTheVideo is called. Cancelling the pending
     * hide keeps a callback from the earlier video from acting on this one.
     */
    public void addVideo(String url){
        this.url = url;
        this.isPrepared = false;
        handler.removeCallbacks(runnable);
    }

    public void prepareTheVideo(){
        this.isPrepared = false;
        playViewContrall(0);
        loadingViewContrall(1);
        try{
            // reset returns the player to its idle state, which setDataSource needs, whatever
            // state the previous video left it in.
            mp.stop();
            mp.reset();
            mp.setDataSource(url);
            // Returns at once; the outcome arrives later through onPrepared.
            mp.prepareAsync();
        }catch (IOException e){
            e.printStackTrace();
            loadingViewContrall(-1);
            playViewContrall(1);
        }

        // These run even after an IOException, which prints the trace and shows the play button. isPrepared then stays
        // false, so playVideo does nothing.
        mp.setOnInfoListener(this);
        mp.setOnPreparedListener(this);
        mp.setOnBufferingUpdateListener(this);
        mp.setOnCompletionListener(this);
    }

    /**
     * Starts only a prepared player, swaps the icon to pause and restarts the hide timer, so the
     * button vanishes autoDisapearDelay ms later.
     */
    public void playVideo(){
        if(mp != null) {
            if (this.isPrepared) {
                mp.start();
                status = videoStatus.playing;
                playButton.setImageResource(R.drawable.pause_icon);
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable,autoDisapearDelay);
            }
        }
    }

    public void pauseVideo(){
        if(mp != null) {
            if (isPrepared) {
                // Set true so that if the player is prepared again, onPrepared resumes playback
                // without another tap.
                playAfterAsync = true;
                mp.pause();
                status = videoStatus.paused;
                playButton.setImageResource(R.drawable.play_icon);
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable,autoDisapearDelay);
            }
        }
    }

    public void stopVideo(){
        // Cleared before prepareTheVideo, so the onPrepared that follows shows the play button and
        // leaves the video idle at its start.
        playAfterAsync = false;
        mp.stop();
        mp.reset();
        persentage.setText("");
        prepareTheVideo();
        status = videoStatus.stopped;
        playButton.setImageResource(R.drawable.play_icon);
        // Hides the stop button; its end action then shows the play button that prepareTheVideo
        // hid, since status is now stopped.
        stopViewContrall(0);
    }

    /**
     * Modes: 0 shrinks the spinner over 150 ms and then removes it from layout, 1 shows it and
     * grows it back, and -1 removes it at once at scale 0. Any other value does nothing.
     */
    public void loadingViewContrall(int mode){
        switch (mode) {
            case 0:
                buffering.animate().scaleX(0f).scaleY(0f).setDuration(150).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        buffering.setVisibility(View.GONE);
                    }
                }).start();
                break;
            case 1:
                buffering.setVisibility(View.VISIBLE);
                buffering.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
                break;
            case -1:
                buffering.setVisibility(View.GONE);
                buffering.animate().scaleX(0.0f).scaleY(0.0f).setDuration(0).start();
                break;
        }
    }

    /**
     * Takes the same three modes as loadingViewContrall, applied to the buffering percentage text.
     */
    public void persentageViewContrall(int mode){
        switch (mode) {
            case 0:
                persentage.animate().scaleX(0f).scaleY(0f).setDuration(150).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        persentage.setVisibility(View.GONE);
                    }
                }).start();
                break;
            case 1:
                persentage.setVisibility(View.VISIBLE);
                persentage.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
                break;
            case -1:
                persentage.setVisibility(View.GONE);
                persentage.animate().scaleX(0.0f).scaleY(0.0f).setDuration(0).start();
                break;
        }
    }

    /**
     * Works like the other controls, but also fades alpha and uses animDuration. Mode 1 is skipped
     * while status is loading, so the play button stays hidden during buffering.
     */
    public void playViewContrall(int mode){
        switch (mode) {
            case 0:
                playButton.animate().scaleY(0f).scaleX(0f).alpha(0f).setDuration(animDuration).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        playButton.setVisibility(View.GONE);
                    }
                }).start();
                break;
            case 1:
                if(status != videoStatus.loading) {
                    playButton.setVisibility(View.VISIBLE);
                    playButton.animate().scaleY(1.0f).scaleX(1.0f).alpha(1.0f).setDuration(animDuration).start();
                }
                break;
            case -1:
                playButton.setVisibility(View.GONE);
                playButton.animate().scaleY(0.0f).scaleX(0.0f).alpha(0.0f).setDuration(animDuration).start();
                break;
        }
    }

    /**
     * Mode 0 hides the stop button and, once it is hidden, shows the play button; 1 shows it only
     * while loading; 2 shows it in any state; -1 hides it at once.
     */
    public void stopViewContrall(int mode){
        switch (mode) {
            case 0:
                stopButton.animate().scaleY(0f).scaleX(0f).alpha(0f).setDuration(animDuration).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        stopButton.setVisibility(View.GONE);
                        playViewContrall(1);
                    }
                }).start();
                break;
            case 1:
                if(status == videoStatus.loading) {
                    stopButton.setVisibility(View.VISIBLE);
                    stopButton.animate().scaleY(1.0f).scaleX(1.0f).alpha(1.0f).setDuration(animDuration).start();
                }
                break;
            case 2:
                stopButton.setVisibility(View.VISIBLE);
                stopButton.animate().scaleY(1.0f).scaleX(1.0f).alpha(1.0f).setDuration(animDuration).start();
                break;
            case -1:
                stopButton.setVisibility(View.GONE);
                stopButton.animate().scaleY(0.0f).scaleX(0.0f).alpha(0.0f).setDuration(animDuration).start();
                break;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Binds whichever surface holder was stored last, by the constructor or by surfaceCreated.
        mp.setDisplay(holder);
        isPrepared = true;
        // All buffering controls go at once, without animation, before playback starts or the play
        // button appears.
        loadingViewContrall(-1);
        persentageViewContrall(-1);
        stopViewContrall(-1);
        if(playAfterAsync) {
            playVideo();
        }else{
            playViewContrall(1);
            playAfterAsync = true;
        }
    }


    //buffering update
    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        // i is the share of the stream buffered so far, from 0 to 100; a value of 42 is shown as
        // "42%".
        persentage.setText(i + "%");
    }

    //finish update
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // A stopped player must be prepared again before it can start. The stop button shows here
        // only if status is still loading.
        // A player that never got prepared ends here after an error; preparing it again would loop.
        mediaPlayer.stop();
        if (isPrepared) {
            playAfterAsync = false;
            prepareTheVideo();
            status = videoStatus.stopped;
            playButton.setImageResource(R.drawable.play_icon);
        }
        stopViewContrall(1);
    }

    //buffering & playing(media start) update
    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int i, int i1) {
        // Only the start and end of buffering are handled and return true; any other code returns
        // false.
        switch (i) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                // Set before stopViewContrall(1), which shows the stop button only while loading,
                // and it keeps later playViewContrall(1) calls from showing the play button.
                status = videoStatus.loading;
                //buffering visibility on
                playViewContrall(0);
                loadingViewContrall(1);
                persentageViewContrall(1);
                stopViewContrall(1);
                return true;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                // Status returns to playing, so taps toggle the play button again, while the
                // spinner, percentage and stop button shrink away.
                status = videoStatus.playing;
                //buffering visibility off
                loadingViewContrall(0);
                persentageViewContrall(0);
                stopViewContrall(0);
                handler.postDelayed(runnable,autoDisapearDelay);
                return true;
        }
        return false;
    }

    // surface view holder update
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Keeps the newest holder, so onPrepared binds this same surface after later preparations.
        holder = surfaceHolder;
        mp.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    /**
     * Nothing is released here; holder keeps the old reference until the next surfaceCreated
     * replaces it.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }





}
