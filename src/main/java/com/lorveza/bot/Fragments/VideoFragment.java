package com.lorveza.bot.Fragments;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorveza.bot.R;

/**
 * Plays one of two bundled raw videos on a SurfaceView, chosen by the "Videodata" argument.
 * Tapping the surface stops playback, releases the player and removes this fragment.
 */
public class VideoFragment extends Fragment implements SurfaceHolder.Callback {
    //Class
    // media player
    MediaPlayer mMediaPlayer;
    //Variables
    boolean HasPath=false;

    //Views
    SurfaceView mPreview;
    SurfaceHolder holder;
    /**
     * Kept so the click listener can pass this fragment to remove(); inside the anonymous
     * listener, "this" is the listener.
     */
    VideoFragment fragment;

    public VideoFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //The "View" we are returning
        View returnView = inflater.inflate(R.layout.fragment_video, container, false);

        //keeping a reference to this fragment
        fragment=this;

        //declaring the main view of the code
        mPreview = (SurfaceView) returnView.findViewById(R.id.videoView);
        //making the surface fill its parent
        mPreview.getHolder().setFixedSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // declaring the holder in the main view
        holder = mPreview.getHolder();
        //assigning callback to the holder in the main view
        holder.addCallback(this);
        //assigning type to the holder in the main view
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        //Getting arguments
        GetMyArguments(getActivity());

        //stoping the video and closing the fragment when its view is clicked
        mPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A detached fragment has no activity, so a tap then does nothing and the player
                // is left as is.
                if (getActivity()!=null){
                    // RELEASE MEDIA PLAYER
                    if (mMediaPlayer != null) {
                        // Stop and release are each wrapped on their own, so an exception from
                        // isPlaying() or stop() still lets release() run.
                        try {
                            if (mMediaPlayer.isPlaying()) {mMediaPlayer.stop();}
                        } catch (Exception ignored) {}
                        try {mMediaPlayer.release();} catch (Exception ignored) {}
                    }
                    //removing the view from its parent container
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).remove(fragment).commit();
                }
            }
        });

        return returnView;
    }

    //Getting the data passed to this fragment
    private void GetMyArguments(Context context) {
        //Checking null
        if (getContext()!=null){
            //Checking null
            if(getArguments()!=null){
                //Getting arguments from its parent container
                SetVideoPath(getArguments().getString("Videodata",""),context);
            }

            else {HasPath=false;}

        }
    }

    //Setting the media player from the path
    private void SetVideoPath(String path, final Context context){
        //media player's instance
        mMediaPlayer = new MediaPlayer();
        //applying attribute to the media player
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //switching different path for video to be played
        switch (path){

            // Matching is exact and case-sensitive. Each of these URLs maps to a bundled raw video
            // instead of being streamed.
            case "https://media.example/files/4416971b-46ac-466e-a3a0-bca5ba0e43ef.mp4":

                // MediaPlayer.create() returns a new player, which replaces the instance made at
                // the top of this method.
                try {
                    //creating media player from a raw resource

                    mMediaPlayer.release();
                    mMediaPlayer=MediaPlayer.create(context.getApplicationContext(), R.raw.learn);
                } catch (Exception ignored) { }
                break;

            case "https://media.example/files/d7681476-a99c-4288-bf43-e11db57ba59a.mp4":

                try {
                    //creating media player from a raw resource

                    mMediaPlayer.release();
                    mMediaPlayer=MediaPlayer.create(context,R.raw.strategy);
                } catch (Exception ignored) { }
                break;
        }

        //setting vedio player's perpared state listener
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Starts playback as soon as the player reports it is prepared.
                mMediaPlayer.start();
            }
        });

        //setting vedio player's completion listener
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
            }
        });



    }

    //needed or required method of the callback
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mMediaPlayer == null) {return;}

        // The player can only draw once the surface exists, so the display is attached here rather
        // than in onCreateView. The field holder is the same holder this callback receives.
        try {
            //setting the display of the mediaplayer
            mMediaPlayer.setDisplay(this.holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //setting vedio player's perpared state listener
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            // Called when MediaPlayer is ready
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer.start();
            }
        });
    }

    //needed or required method of the callback
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }
    //needed or required method of the callback
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void onDestroyView() {
        if (mMediaPlayer != null) {
            try {mMediaPlayer.release();} catch (Exception ignored) {}
            mMediaPlayer = null;
        }
        super.onDestroyView();
    }
}
