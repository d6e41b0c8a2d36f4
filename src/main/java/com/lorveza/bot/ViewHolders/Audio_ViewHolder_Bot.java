/*
 * Holds the views of one bot audio message row and colours them from the shared theme when the
 * holder is built. The play icon, seek bar, duration text, player and handler are public so that
 * binding code can drive playback. moveSeekBarThread reads mediaPlayer, so that field must be set
 * before the runnable is posted on handler. The runnable reposts itself every 100 ms only while
 * the player is playing, so it has to be posted again after each restart.
 */
package com.lorveza.bot.ViewHolders;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;

public class Audio_ViewHolder_Bot extends RecyclerView.ViewHolder
{

     public   ImageView play ;
     public    SeekBar seekBar ;
     public TextView duration ;
     public ImageView bubble ;

    public   Drawable play_drawable ;
    public   Drawable pause_drawable ;

    public   boolean IsPlaying = false ;
    public   boolean once = false ;

    public   MediaPlayer mediaPlayer ;
    public   Handler handler ;

    public   String color ;

    public Audio_ViewHolder_Bot(View itemView) {
        super(itemView);



        play = itemView.findViewById(R.id.audio_bot_play_img);
        seekBar = itemView.findViewById(R.id.audio_bot_seekbar);
        duration = itemView.findViewById(R.id.audio_bot_duration);
        bubble = itemView.findViewById(R.id.chat_bot_audio_bubble);

        // Handler() binds to the looper of the thread that runs the constructor, normally the main
        // thread, so the seek bar updates run where views may be changed.
        handler = new Handler();



        play_drawable = play.getDrawable();

        Theme theme = Theme.getInstance();
        String botBubbleTextColor = theme.getThemeModel().getColors().getBotBubbleTextColor();
        String botbubbleBackground = theme.getThemeModel().getColors().getBotBubbleBackgroundColor().getStart();
        String botbubbleIcon = theme.getThemeModel().getColors().getBotbubbleIcon();
        // Color.parseColor accepts #RRGGBB, #AARRGGBB and named colours; any other theme value
        // throws IllegalArgumentException here, while the holder is being created.
        duration.setTextColor(Color.parseColor(botBubbleTextColor));
        drawable = bubble.getBackground();
        // Tints the bubble background with only the start colour of the bot bubble background; bot
        // audio bubbles use no end colour.
        DrawableCompat.setTint(drawable, Color.parseColor(botbubbleBackground));

        // When the icon value is not empty, Glide loads that image into the bubble view itself,
        // and it does so asynchronously after the constructor returns.
        if(!botbubbleIcon.isEmpty())
        Glide.with(itemView.getContext())
                    .load(botbubbleIcon)
                    .into( bubble);


    }
   Drawable drawable ;



    public Runnable moveSeekBarThread = new Runnable()
    {
        public void run()
        {

            // Each tick reads the duration and position again, both in milliseconds, so max and
            // progress share one unit; at 12,300 of 45,000 ms the bar sits at about 27%. Once
            // playback has paused or ended, nothing is posted and the loop stops.
            if(mediaPlayer.isPlaying())
            {
                int mMediaPos_new = mediaPlayer.getCurrentPosition();
                int mMediaMax_new = mediaPlayer.getDuration();
                seekBar.setMax(mMediaMax_new);
                seekBar.setProgress(mMediaPos_new);
                handler.postDelayed(this, 100); //Looping the thread after 0.1 second
            }
        }
    };


}
