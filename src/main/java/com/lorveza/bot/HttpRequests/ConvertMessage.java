package com.lorveza.bot.HttpRequests;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.ChatContraller.AddTyping;
import com.lorveza.bot.ChatContraller.RemoveChoices;
import com.lorveza.bot.Models.Message;
import com.lorveza.bot.Others.Options;

//COMMENTS
/*Converts outgoing chat messages into JSON strings to be sent*/

public class ConvertMessage {

    //Class
    private Chat_Recyclerview_Adapter adapter;
    private Activity activity;

    //variables
    private int hasEmail = 0;
    private String hasTitle = "";

    /**
     * SendLocation casts activity to ChatBotMainActivity without a guard. The other send methods
     * catch a failed cast.
     */
    public ConvertMessage(Activity activity, Chat_Recyclerview_Adapter adapter) {
        //initialization of global variables
        this.activity = activity;
        this.adapter = adapter;
    }

    //Sending data in text format
    public String SendText(String ChatMessage, boolean isText) {
        Log.e("SendText_JSON", "send");
        //to make the email data in small form
        if (hasEmail == 1) {
            hasEmail = 0;
            ChatMessage = ChatMessage.toLowerCase();
        }

        //remove the choices if necessary (calling from adapter)
        adapter.removeChoices();

        //Getting shared preferences
        SharedPreferences pref = activity.getSharedPreferences("Lorveza_Colors", 0);
        //gettings ids from saved shared prefrerences
        String SenderId = pref.getString("Set_Sender_Id", "");
        // Mode 0 is MODE_PRIVATE. Missing keys give "", which the check below treats as empty.
        String recipientId = pref.getString("Set_RecipientId", "");

        //check for empty recipient ID
        if (recipientId.trim().isEmpty()) {
            // An empty recipient falls back to the English recipient and also switches the
            // conversation language to English. All four send methods do the same.
            recipientId = new Options(activity).getRecipientId(Options.languages.english);
            new Options(activity).setConversationLanguage(Options.languages.english);
        }

        //getting time since 1970
        long timestamp = System.currentTimeMillis();

        //getting json string from generate message method from the class
        String generate = Message.generateJsonMessage(activity, SenderId, recipientId, ChatMessage.trim(), timestamp, isText);
        // A host that is not a ChatBotMainActivity makes the cast throw; the exception is
        // swallowed so the JSON is still returned.
        try {
            new RemoveChoices(((ChatBotMainActivity) activity).adapter);
        } catch (Exception e) {
        }
        return generate;
    }

    //Sending data in media format
    public String SendMedia(String filePath, String fileType) {
        //marking voice as enabled
        ChatBotMainActivity.voiceEnabled = true;

        //Getting global ids of the chatscreen activity
        SharedPreferences pref = activity.getSharedPreferences("Lorveza_Colors", 0);
        String SenderId = pref.getString("Set_Sender_Id", "");
        String recipientId = pref.getString("Set_RecipientId", "");

        //check for empty recipient ID
        if (recipientId.trim().isEmpty()) {
            recipientId = new Options(activity).getRecipientId(Options.languages.english);
            new Options(activity).setConversationLanguage(Options.languages.english);
        }

        //getting time since 1970
        long TimeStamp = System.currentTimeMillis();
        //getting json string from generate message method from the class
        return Message.Media_Send(SenderId, recipientId, TimeStamp, fileType, filePath);
    }

    //Sending data in card format
    public String SendCard(String Payload, boolean hasTitle) {
        //marking voice as enabled
        ChatBotMainActivity.voiceEnabled = true;

        //Getting global ids of the chatscreen activity
        SharedPreferences pref = activity.getSharedPreferences("Lorveza_Colors", 0);
        String SenderId = pref.getString("Set_Sender_Id", "");
        String recipientId = pref.getString("Set_RecipientId", "");

        //check for empty recipient ID
        if (recipientId.trim().isEmpty()) {
            recipientId = new Options(activity).getRecipientId(Options.languages.english);
            new Options(activity).setConversationLanguage(Options.languages.english);
        }

        //getting time since 1970
        long TimeStamp = System.currentTimeMillis();

        //getting json string from generate message method from the class
        String out = Message.Card_Send(activity, SenderId, recipientId, TimeStamp, Payload, hasTitle);

        // AddTyping is posted to the UI thread; a failed cast is swallowed so the card JSON is
        // still returned.
        try {
            ((ChatBotMainActivity) activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AddTyping(activity);
                }
            });
        } catch (Exception e) {
        }

        return out;
    }

    //Sending location from latlng format
    public String SendLocation(String ChatMessage, boolean hasTitle) {

        //marking voice as enabled
        ChatBotMainActivity.voiceEnabled = true;
        //to make the email data in small form
        if (((ChatBotMainActivity) activity).Hasemail == 1) {
            ((ChatBotMainActivity) activity).Hasemail = 0;
            // This uses the activity's Hasemail flag, not this object's hasEmail, so setHasEmail
            // has no effect here.
            ChatMessage = ChatMessage.toLowerCase();
        }

        // Not wrapped, so a non-ChatBotMainActivity host throws here. ChatMessage must be
        // "lat,lng": "31.95,35.91" gives 31.95 and 35.91. A missing comma or a non-numeric part
        // throws.
        new RemoveChoices(((ChatBotMainActivity) activity).adapter);

        //Getting shared preferences
        SharedPreferences pref = activity.getSharedPreferences("Lorveza_Colors", 0);
        //gettings ids from saved shared prefrerences
        String SenderId = pref.getString("Set_Sender_Id", "");
        String recipientId = pref.getString("Set_RecipientId", "");

        //check for empty recipient ID
        if (recipientId.trim().isEmpty()) {
            recipientId = new Options(activity).getRecipientId(Options.languages.english);
            new Options(activity).setConversationLanguage(Options.languages.english);
        }

        //getting time since 1970
        long TimeStamp = System.currentTimeMillis();

        //getting json string from generate message method from the class
        String message = Message.Location_Send(activity, SenderId, recipientId, TimeStamp, Double.valueOf(ChatMessage.split(",")[0]), Double.valueOf(ChatMessage.split(",")[1]), hasTitle);
        try {
            new RemoveChoices(((ChatBotMainActivity) activity).adapter);
            Log.i("Recording_Log", message);
        } catch (Exception e) {
        }
        return message;
    }

    //setter for the value has email
    public void setHasEmail(int hasEmail) {
        // A value of 1 lowercases the next SendText message; any other value leaves messages
        // unchanged.
        this.hasEmail = hasEmail;
    }
}
