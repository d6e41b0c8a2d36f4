/*
 * Groups the callback interfaces used to hand results and events back to callers; it holds no
 * state or logic of its own.
 */
package com.lorveza.bot.Others;

import android.view.View;

import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Models.Choices_Data;
import com.lorveza.bot.Models.Message;

import java.util.ArrayList;
import java.util.List;

public class Listeners {

    public interface BotMainRequestListener {
        void onSuccess(String Lorveza_Response);

        void onFail();
    }
    public interface MainRequestListener {
        void onSuccess(List<Message.Messaging> Lorveza_Response_List);

        void onFail();
    }
    public interface onChoiceClickListener {
        void OnClick(View v, int pos, ArrayList<Choices_Data> mChoices_dataArrayList);
    }

    public interface SenOnMenuCardClickListener {
        void OnClick(View v, int pos, String title, ArrayList<Cards_Data> cards_data);
    }
    public interface onCardsClickCallback {
        void onClick(String Title, String Payload);
    }
    public interface onLocationFinishedCallback {
        void asTextFinished(String s);
        void asLocationFinished(String s);
    }
    /**
     * Two overloads: one receives a local file path with the URL, the other only the URL.
     */
    public interface onRecordingCallback {
        void onFinish(String file_path,String file_url);
        void onFinish(String file_url);
    }
    public interface onDateTimeRangeCallback {
        void onDone(String s);
    }

    /**
     * BotResponseHandler calls one of the first five methods for each message it reports. It calls
     * onFinish when the message list is empty, passing the texts it collected, and that list is
     * cleared right after onFinish returns.
     */
    public interface BotResponseFilterListener {
        void text(String text);
        void quickReply(List<Message.QuickReply> quick_replies);
        void cards(ArrayList<Cards_Data> cards_data);
        void attachment(Message.Attachments attachment);
        void other(Message.MessageObject message);
        void onFinish(List<String> textMessages);
    }

    public interface VideoListener {
        void onStarted();
        void onPauseed();
    }
}
