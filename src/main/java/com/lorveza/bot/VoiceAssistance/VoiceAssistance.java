/*
 * Runs a voice loop for the chat. listen() checks the record permission, then startListening
 * builds a fresh recognizer whose callbacks come back to onResult and onError here and are passed
 * on to the response set through SpeechRecognition. A result, or the third error in a row, ends
 * listening; any other error restarts it. TextToSpeech stops listening before it speaks, and
 * stopTalking runs at each start of listening so speech is cut before recording begins. The
 * lifecycle methods onPause and onDestroy stop both and restore the muted streams.
 */
package com.lorveza.bot.VoiceAssistance;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Drives speech recognition and text to speech (a MediaPlayer per utterance). Notification, alarm,
 * music, ring and system sounds are muted while it listens. It receives its own recognizer
 * callbacks so it can count errors.
 */
public class VoiceAssistance implements mRecognitionListener.OnRecognitionResponse {

    private SpeechRecognizer speechRecognizer;
    private mTextToSpeech textToSpeech;
    private AudioManager audioManager;
    private MediaPlayer mediaPlayer;
    /**
     * The recognition locale. getSpeechIntent reads it each time listening starts, so a change
     * applies from the next listen.
     */
    private String language = "en-US";
    private voiceListeningListener listeningListener;
    private String callingPachage="voice.recognition.test";
    /**
     * Passed as the complete-silence length extra, in milliseconds.
     */
    private int length=200;
    private int maxResults=1;
    private mRecognitionListener.OnRecognitionResponse onRecognitionResponse;
    private boolean autoDetectLanguage = false;
    /**
     * Counts errors since the last result or stop; three in a row end listening in onError.
     */
    private int voiceErrors=0;
    private Activity activity;

    public VoiceAssistance(Activity activity) {

        this.activity = activity;
        mediaPlayer = new MediaPlayer();
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        textToSpeech = new mTextToSpeech(mediaPlayer);
    }
    /**
     * Sets where results and errors go, and a null argument keeps the previous target. onResult
     * and onError call it without a null check, so one must be set before listening starts.
     */
    public void SpeechRecognition(mRecognitionListener.OnRecognitionResponse response){
        if (response != null) {
            this.onRecognitionResponse = response;

        }
    }


    /** Stop Talking*/
    public void stopTalking(){
        // The player is reset only if it was playing, so a player that is already stopped is left
        // as it is. Each utterance gets its own player, so the one speaking now is asked for.
        MediaPlayer mediaPlayer = textToSpeech.getMediaPlayer();
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                }
            } catch (Exception ex) {
                Log.e("voiceAssistance_bot", String.valueOf(ex.getMessage()));
            }
        }

    }

    /** this Method Used in Start Listening for User Voice*/
    private void  startListening(){
        // Any speech in progress is cut first so that playback and recording do not overlap.
        stopTalking();

        muteSound();
        if (listeningListener != null)
            listeningListener.listeningStatus(true);
        // The old recognizer is destroyed before a new one is made, so only one is live at a time.
        // This is also how onError restarts after a failed attempt.
        if (speechRecognizer != null)
            speechRecognizer.destroy();
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        // Passing this routes the callbacks through onResult and onError below. The listening
        // listener is captured now, so a later setListeningListener takes effect only from the
        // next start.
        speechRecognizer.setRecognitionListener(new mRecognitionListener(this,listeningListener));
        speechRecognizer.startListening(getSpeechIntent());
    }

    /** this Method Used in Stop Listening for User Voice*/
    private void stopListening(){
        try {
            // voiceErrors is cleared only when a recognizer existed. The field is then nulled so
            // that the next start and the lifecycle methods see it gone.
            if (speechRecognizer != null) {
                speechRecognizer.destroy();
                speechRecognizer = null;
                voiceErrors=0;
            }

            if (listeningListener != null)
                listeningListener.listeningStatus(false);
            unMuteSound();
        } catch (Exception ex){
                        Log.e("voiceAssistance_bot", String.valueOf(ex.getMessage()));
        }

    }
    public void listen(){
        CheckForRecordPermissions();
    }
    public void TextToSpeech(String text, SpeakingProgress progress){
        // The order matters: stopListening ends with unMuteSound, so it undoes the muteSound just
        // above and speech starts with the streams unmuted.
        muteSound();
        stopListening();
        // The detected language goes into the language field, which only the recognition intent
        // reads, so it sets the locale for the next listen, not for this speech.
        if (autoDetectLanguage)
          language = getLanguage(text);
        textToSpeech.speak(text,progress);
    }
    private void muteSound(){
        if (audioManager != null){
            try {
                // ADJUST_MUTE and ADJUST_UNMUTE exist from API 23, and older versions use
                // setStreamMute instead. Any exception is logged, and the streams after the
                // failing one are left as they were.
                if (Build.VERSION.SDK_INT >= 23){
                    audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_MUTE, 0);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_ALARM, AudioManager.ADJUST_MUTE, 0);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_MUTE, 0);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_MUTE, 0);
                }

                else {
                    audioManager.setStreamMute(AudioManager.STREAM_NOTIFICATION, true);
                    audioManager.setStreamMute(AudioManager.STREAM_ALARM, true);
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
                    audioManager.setStreamMute(AudioManager.STREAM_RING, true);
                    audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
                }
            } catch (Exception ex){
                Log.e("voiceAssistance_bot", String.valueOf(ex.getMessage()));
            }
        }
    }
    private void unMuteSound(){

        if (audioManager != null){
            try {

                if (Build.VERSION.SDK_INT >= 23){
                    audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION, AudioManager.ADJUST_UNMUTE, 0);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_ALARM, AudioManager.ADJUST_UNMUTE, 0);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_UNMUTE, 0);
                    audioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM, AudioManager.ADJUST_UNMUTE, 0);
                }
                else {
                    audioManager.setStreamMute(AudioManager.STREAM_NOTIFICATION, false);
                    audioManager.setStreamMute(AudioManager.STREAM_ALARM, false);
                    audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
                    audioManager.setStreamMute(AudioManager.STREAM_RING, false);
                    audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
                }
            } catch (Exception ex){
                Log.e("voiceAssistance_bot", String.valueOf(ex.getMessage()));
            }
        }
    }

    public MediaPlayer getMediaPlayer(){
        return textToSpeech.getMediaPlayer();
    }
    public SpeechRecognizer getSpeechRecognizer() {
        return speechRecognizer;
    }
    /**
     * Builds a free-form recognition request that asks for maxResults matches in the current
     * language, with the silence length and the calling package as extras.
     */
    private Intent getSpeechIntent(){
        Intent intent=new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, maxResults);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, callingPachage);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, length);
        return intent;
    }

    public void setSpeechRecognizerLanguage(languages language){
        // English maps to en-US and Arabic to ar-JO. These are the same two locales getLanguage
        // returns, so auto-detection may later overwrite this choice.
        switch (language){
            case English:
                this.language = "en-US";
                break;
            case Arabic:
                this.language = "ar-JO";
                break;
        }
    }
    public void setSpeechSilanceLength(int CompleteSilenceLengthMillis){
        length = CompleteSilenceLengthMillis;
    }
    public void setSpeechCallingPackage(String packageName){
        callingPachage = packageName;
    }
    public void setmaxResults(int maxResults){
        this.maxResults = maxResults;
    }

    public void setSpeakingSpeed(float speed){
        if (textToSpeech != null){
            textToSpeech.setSpeed(speed);
        }

    }
    public void setListeningListener(voiceListeningListener listeningListener){
        this.listeningListener = listeningListener;
    }
    public void setAutoDetectLanguage(boolean autoDetectLanguage) {
        this.autoDetectLanguage = autoDetectLanguage;
    }

    public voiceListeningListener getListeningListener(){
        return listeningListener;
    }
    public float getSpeakingSpeed(){
        return textToSpeech.getSpeed();
    }

    /**
     * check if user accept listen permissions .. if not request this permissions .. if yes start listening
     */
    private void CheckForRecordPermissions(){
        // Below API 23 the permission is granted at install, so listening starts at once. Request
        // code 607 must match the one getPermissionsResult checks.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.
                        requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 607);
            }
            else {
                startListening();
            }
        } else {
            startListening();
        }
    }


    /**
     * this Method Called when Check runtime permissions Result and check if the permissions has been accepted or not
     * @param code takes Permissions RequestCode.
     * @param results takes result array of user Permissions.
     */
    public void getPermissionsResult(int code, int[] results) {
          // Acts only on request 607 with a first result of granted, and the permission is checked
          // again before starting. An empty results array, as from a cancelled request, does
          // nothing.
          if (code == 607 && results.length > 0
                  && results[0] == PackageManager.PERMISSION_GRANTED) {
              if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                  startListening();
              }
          }
    }

    @Override
    public void onResult(String text, ArrayList<String> results) {
        // A result ends this listening: the recognizer goes and the muted sounds come back.
        stopListening();
        // The reset below starts the next run with a fresh error count even if there was no
        // recognizer for stopListening to clear.
        onRecognitionResponse.onResult(text,results);
        voiceErrors=0;
    }

    @Override
    public void onError(int error) {
        // Each error is reported before anything else happens. For example, errors one and two
        // restart listening with a new recognizer; the third stops it, and stopListening sets the
        // count back to 0.
        onRecognitionResponse.onError(error);
        voiceErrors++;
        if(voiceErrors==3)
            stopListening();
        else
        startListening();
    }
    public void onPause(){
        // Speech stops first, then the recognizer is destroyed and the streams are unmuted. The
        // explicit unMuteSound repeats that restore in case stopListening threw before reaching
        // it.
        stopTalking();
        stopListening();
        unMuteSound();
        voiceErrors=0;
        if (speechRecognizer != null)
             speechRecognizer.cancel();
    }

    public void onDestroy() {
        stopTalking();
        stopListening();
        unMuteSound();
        voiceErrors=0;
        if (speechRecognizer != null) {
            speechRecognizer.cancel();
            speechRecognizer.destroy();
        }
    }


    /**
     * Handed to textToSpeech.speak with each utterance.
     */
    public interface SpeakingProgress {
        void onStart();
        void onFinish();
    }

    /**
     * Told true when listening starts and false when it stops.
     */
    public interface voiceListeningListener{
        void listeningStatus(boolean listeningStatus);

    }

    /** Detects Arabic script in the text, otherwise falls back to US English. */
    private String getLanguage(String text){
        // Matches the Arabic and Arabic Supplement blocks and parts of the Arabic
        // presentation-form blocks. One such character anywhere is enough: "hi مرحبا" gives ar-JO,
        // and "hello" gives en-US.
        Pattern arabic = Pattern.compile("[\\u0600-\\u06ff]|[\\u0750-\\u077f]|[\\ufb50-\\ufc3f]|[\\ufe70-\\ufefc]");
        text = text.replace("<br>", " ");
        text   =   text.replace("</br>", " ");
        Matcher matcher = arabic.matcher(text);
        boolean isArabic = matcher.find();
        if (isArabic)
            return "ar-JO";
        else
            return "en-US";
    }

    /**
     * The recognition languages accepted by setSpeechRecognizerLanguage.
     */
    public enum languages{

        Arabic,
        English

    }
}
