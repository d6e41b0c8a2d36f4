/*
 * Holds the views of one user audio message row and paints the row background as a two-colour
 * gradient taken from the theme. The play, seek bar and duration views, together with mediaPlayer
 * and handler, are public so that binding code can drive playback. moveSeekBarThread reads
 * mediaPlayer, so that field must be set before the runnable is posted. The runnable reposts
 * itself every 100 ms only while the player is playing.
 */
package com.lorveza.bot.ViewHolders;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;

public class Audio_ViewHolder_User extends RecyclerView.ViewHolder
{

    public   ImageView play ;
    public   SeekBar seekBar ;
    public   TextView duration ;

    public   boolean IsPlaying = false ;
    public   boolean once = false ;

    public  MediaPlayer mediaPlayer ;
    public  Handler handler ;

    LinearLayout background ;

    public Audio_ViewHolder_User(View itemView) {
        super(itemView);
        play = itemView.findViewById(R.id.audio_user_play_img);
        seekBar = itemView.findViewById(R.id.audio_user_seekbar);
        duration = itemView.findViewById(R.id.audio_user_duration);

        background = itemView.findViewById(R.id.user_chat_audio_background);
        handler = new Handler();

        Theme theme = Theme.getInstance();
        String color = theme.getThemeModel().getColors().getUseBubbleTextColor();
        String gradianStartColor = theme.getThemeModel().getColors().getUserBubbleBackgroundColor().getStart();
        String gradianEndColor = theme.getThemeModel().getColors().getUserBubbleBackgroundColor().getEnd();
        // When the end colour is unset it falls back to the start colour, which gives a flat fill
        // instead of a gradient.
        if (gradianEndColor == null || gradianEndColor.equals(""))
            gradianEndColor = gradianStartColor;
        duration.setTextColor(Color.parseColor(color));

        // The layout background must be a layer list that holds a shape layer with id
        // user_background_mainlayer; any other drawable type makes these casts throw
        // ClassCastException.
        LayerDrawable layerDrawable = (LayerDrawable) background.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.user_background_mainlayer);
        // Without a start colour, the shape keeps the colours defined in the layout.
        if(gradianStartColor!=null && !gradianStartColor.equals("")) {
            int[] colors = {Color.parseColor(gradianStartColor), Color.parseColor(gradianEndColor)};
            // The gradient centre is set to x 0.5, y 0 on the shape, and then the two parsed
            // colours replace its colours; equal start and end colours give a solid fill.
            gradientDrawable.setGradientCenter(0.5f, 0.0f);
            gradientDrawable.setColors(colors);
        }


    }



    public Runnable moveSeekBarThread = new Runnable()
    {
        public void run()
        {

            // The runnable stops rescheduling as soon as isPlaying returns false; posting it again
            // restarts the updates.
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
