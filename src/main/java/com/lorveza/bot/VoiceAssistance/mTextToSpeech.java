/*
 * Speaks a text aloud by streaming audio from a public text-to-speech web endpoint through a
 * MediaPlayer. speak picks Arabic or US English from the script of the text, strips line-break
 * tags, URL-encodes the text and builds the request URL. playUrl then creates a new player,
 * prepares it asynchronously and starts it, applying the stored speed. The preparing flag and the
 * player's playing state stop a second utterance from starting while one is loading or playing,
 * and the SpeakingProgress callback is told when an utterance starts and when it finishes.
 */
package com.lorveza.bot.VoiceAssistance;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Pattern;

class mTextToSpeech {

    private MediaPlayer mediaPlayer;
    private float speed = 0;
    private boolean preparing = false;

    mTextToSpeech(MediaPlayer mediaPlayer) {

        this.mediaPlayer = mediaPlayer;
    }

    void speak(String text, VoiceAssistance.SpeakingProgress speakingProgress) {
        String myUrl = "";

        // Matches any character in the Arabic, Arabic Supplement or Arabic presentation-form
        // blocks; a single such character switches the whole utterance to Arabic.
        Pattern isArabic = Pattern.compile("[\\u0600-\\u06ff]|[\\u0750-\\u077f]|[\\ufb50-\\ufc3f]|[\\ufe70-\\ufefc]");
        String pLang = "en-US";
        if (isArabic.matcher(text).find())
            pLang = "ar-JO";

        if (text != null && text.contains("<br>"))
            text = text.replace("<br>", "");

        if (text != null && text.contains("</br>"))
            text = text.replace("</br>", "");

        try {
            // Encoding turns spaces and non-ASCII letters into percent escapes so the text fits in
            // the query string.
            text = URLEncoder.encode(text, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        myUrl = "https://translate.google.com/translate_tts?ie=UTF-8&tl=" + pLang + "&client=tw-ob&q=" + text;

        try {
            // only start a new utterance when nothing is currently preparing or playing
            if (!preparing && !mediaPlayer.isPlaying()) {
                speakingProgress.onStart();
                playUrl(myUrl, speakingProgress);
            }
        } catch (Exception ex) {
            Log.e("voiceAssistance_bot", "playUrl: " + ex);
            speakingProgress.onStart();
            playUrl(myUrl, speakingProgress);
        }
    }

    private void playUrl(final String url, final VoiceAssistance.SpeakingProgress speakingProgress) {

        // Each utterance gets a fresh player that replaces the previous reference, including the
        // one passed to the constructor.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                preparing = false;
                mp.release();
                speakingProgress.onFinish();
            }
        });
        try {
            mediaPlayer.setDataSource(url);
            // Set before the asynchronous prepare, so a speak call arriving while audio is still
            // loading is skipped.
            preparing = true;
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    preparing = false;

                    // Speed changes need API 23; values of 0.9 or below, including the default 0,
                    // leave normal speed. For example, 1.5 plays at one and a half times speed and
                    // 0.8 plays at normal speed.
                    if ((android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && speed > 0.9F) {
                        PlaybackParams myPlayBackParams = mp.getPlaybackParams();
                        myPlayBackParams.setSpeed(speed);
                        mp.setPlaybackParams(myPlayBackParams);
                    }
                    mp.start();
                    Log.i("voiceAssistance_bot", url);
                }
            });

        } catch (Exception ex) {
            // Clears the flag so a failed setup does not block later utterances.
            preparing = false;
            Log.e("voiceAssistance_bot", String.valueOf(ex.getMessage()));
        }
    }

    /** The player of the latest utterance. */
    MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }
}
