/*
 * Adapts Android's RecognitionListener to the two-method OnRecognitionResponse interface. Errors
 * are forwarded as they come, and a final result is forwarded as its first match plus the whole
 * list. The other recognizer callbacks do nothing.
 */
package com.lorveza.bot.VoiceAssistance;

import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

public class mRecognitionListener implements RecognitionListener {


    private OnRecognitionResponse onRecognitionResponse;
    private VoiceAssistance.voiceListeningListener listeningListener;


    public mRecognitionListener(OnRecognitionResponse onRecognitionResponse,
                                VoiceAssistance.voiceListeningListener listeningListener) {
        this.onRecognitionResponse = onRecognitionResponse;
        this.listeningListener = listeningListener;
    }


    @Override
    public void onReadyForSpeech(Bundle bundle) {
    }

    @Override
    public void onBeginningOfSpeech() {

    }

    @Override
    public void onRmsChanged(float v) {

    }

    @Override
    public void onBufferReceived(byte[] bytes) {

    }

    @Override
    public void onEndOfSpeech()
    {
    }

    @Override
    public void onError(int error)
    {
        onRecognitionResponse.onError(error);
    }

    @Override
    public void onResults(Bundle bundle)
    {
        // With no list, or an empty one, nothing is forwarded, so the owner gets neither a result
        // nor an error for that session. Otherwise the first entry becomes the text, and the full
        // list goes along with it.
        ArrayList matches = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (matches != null && matches.size() > 0) {
            String text = matches.get(0).toString();
            onRecognitionResponse.onResult(text,matches);
        }
    }

    @Override
    public void onPartialResults(Bundle bundle) {
    }

    @Override
    public void onEvent(int i, Bundle bundle) {
    }

    /**
     * Implemented by VoiceAssistance, which counts the errors it receives.
     */
    public interface OnRecognitionResponse {
        void onResult(String text,ArrayList<String> results);

        void onError(int error);
    }
}
