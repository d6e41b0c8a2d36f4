/*
 * Talks to the bot backend in two ways. getVoiceClip sends a Volley GET for a voice clip and
 * reports the returned URL through VolleyVoiceCallBack. HTTP_RQUEST posts a serialized Message as
 * JSON on a background thread, then parses the JSON array reply on the UI thread into
 * Message.Messaging items for VolleyCallback. Each reply element's "message" object becomes one
 * item carrying text, a URL attachment, generic-template cards, quick replies or chart data. The
 * instance methods build outgoing Message objects from sender and recipient ids kept in shared
 * preferences, ready to hand to HTTP_RQUEST.
 */
package com.lorveza.bot.HttpRequests;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;
import com.google.gson.Gson;
import com.lorveza.bot.ChartFragmentss.ChartDataModel;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.Models.Message;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends chat messages to the bot endpoint, turns the JSON reply into Message.Messaging items, and
 * builds outgoing Message objects from the sender and recipient ids kept in the "Lorveza_Colors"
 * preferences.
 */
public class MessageHandler {
    /**
     * Shared by every voice request. It is created on first use from the application context, so
     * it does not keep an Activity alive.
     */
    private static RequestQueue voiceQueue;

    /**
     * Synchronized so two threads calling together cannot each create a queue. Only the first
     * caller's context is ever used to build it.
     */
    private static synchronized RequestQueue getVoiceQueue(Context ctx) {
        if (voiceQueue == null) {
            voiceQueue = com.android.volley.toolbox.Volley.newRequestQueue(ctx.getApplicationContext());
        }
        return voiceQueue;
    }
    /**
     * Uri.encode escapes the language and text, so spaces or '&' in the clip cannot break the
     * query string; "hi there" is sent as "hi%20there". Exactly one callback method fires per
     * call, on Volley's delivery thread.
     */
    static public void getVoiceClip(Context ctx, String language, String clip, final VolleyVoiceCallBack voiceCallBack) {
        StringRequest str_demand = new StringRequest(com.android.volley.Request.Method.GET, " http://voice.example/api/voiceapi/GetVoiceClipForText?language=" + Uri.encode(language) + "&query=" + Uri.encode(clip) + "&source=mobile&conversationID=dkdkddk",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jobj = null;
                        try {
                            // The reply must be a JSON object with a "url" key. A non-object body
                            // or a missing key throws JSONException, which is reported the same
                            // way as an empty url.
                            jobj = new JSONObject(response);
                            String url = jobj.getString("url");
                            if (url != null && !url.isEmpty()) {
                                voiceCallBack.onSuccessResponse(url);
                            } else {
                                voiceCallBack.onFailureResponse();
                            }
                        } catch (JSONException e) {
                            voiceCallBack.onFailureResponse();
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors, timeouts and error statuses all end here with no detail passed
                // on.
                voiceCallBack.onFailureResponse();
            }
        });
        RequestQueue queue = getVoiceQueue(ctx);
        queue.add(str_demand);
    }

    /**
     * Single starting point for OkHttp clients. Callers add their own timeouts before build().
     */
    public static OkHttpClient.Builder newOkHttpClientBuilder() {
        // Uses the platform's default certificate and hostname verification
        return new OkHttpClient.Builder();
    }

    /**
     * Result contract for HTTP_RQUEST. The success list may be empty, and exactly one method is
     * called per task.
     */
    public interface VolleyCallback {
        public void onSuccessResponse(List<Message.Messaging> result);

        public void onFailureResponse();
    }

    /**
     * The execute() arguments are ignored; the request body is always the Message given to the
     * constructor. An AsyncTask runs only once, so each send needs a new instance.
     */
    static public class HTTP_RQUEST extends AsyncTask<String, String, String> {
        /**
         * Stays null when the request throws, and that null is what onPostExecute receives.
         */
        private String res;
        private Message sent_message;
        private Message link;
        /**
         * Set at construction and reset when background work starts, so the logged time covers the
         * request plus the hand-off to the UI thread.
         */
        long startTime = System.currentTimeMillis();
        Context context;

        public HTTP_RQUEST(Context context, Message sent_message, VolleyCallback ca) {
            this.context = context;
            this.sent_message = sent_message;
            this.ca = ca;
        }

        /**
         * Called once from onPostExecute, on the UI thread.
         */
        VolleyCallback ca;

        /**
         * Asks Google Play services to install or update the security provider used for TLS.
         * Repairable and unavailable errors are only printed, so later requests still go out with
         * whatever provider the platform already has.
         */
        public void initializeSSLContext(Context mContext) {
            GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);
            try {
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            try {
                ProviderInstaller.installIfNeeded(mContext.getApplicationContext());
            } catch (GooglePlayServicesRepairableException e) {
                e.printStackTrace();
            } catch (GooglePlayServicesNotAvailableException e) {
                e.printStackTrace();
            }
        }

        @Override
        protected String doInBackground(String... params) {

            try {
                startTime = System.currentTimeMillis();
                // Each call builds its own client. With 60-second connect, write and read
                // timeouts, a stalled server can hold the background thread that long in each
                // phase.
                OkHttpClient client = MessageHandler.newOkHttpClientBuilder().connectTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .build();
                Gson gson = new Gson();
                // Logs the whole outgoing JSON at error level.
                Log.e("Recording_Log", gson.toJson(sent_message));
                // Gson serializes the Message from its fields. The body is labelled as UTF-8 JSON.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(sent_message));
                Request req = new Request.Builder().addHeader("Content-Type", "application/json").url(com.lorveza.bot.Util.Keys.LORVEZA_BASE).post(body).build();
                // execute() blocks until the reply arrives. Error statuses still return normally
                // with a body here; only I/O failures reach the catch.
                okhttp3.Response response = client.newCall(req).execute();
                // Reads the whole body into memory as one string.
                res = response.body().string();
            } catch (IOException e) {
                Log.e("Recording_Log", String.valueOf(e));
            }

            return res;
        }

        @Override
        protected void onPostExecute(String jsonString) {
            super.onPostExecute(jsonString);
            try {
                List<Message.Messaging> messaging = new ArrayList<>();
                // A failed request arrives here as null. Parsing is then skipped and the callback
                // still gets onSuccessResponse with an empty list.
                if (jsonString != null) {
                    long endTime = System.currentTimeMillis();
                    Log.i("Recording_Log", jsonString);
                    Log.i("Timer", String.valueOf(endTime - startTime));
                    // The reply must be a top-level JSON array whose elements are objects holding
                    // a "message" object. getJSONObject throws otherwise.
                    JSONArray jsonArray = new JSONArray(jsonString);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String str = jsonArray.getJSONObject(i).toString();
                        JSONObject jsonObject = new JSONObject(str);
                        JSONObject messageObj = jsonObject.getJSONObject("message");
                        // Text branch. Its attachment-URL, template and quick-reply checks are
                        // chained with else, so only the first match is kept. For example, text
                        // with both a payload URL and quick_replies keeps the attachment and drops
                        // the replies.
                        if (messageObj.has("text") && !messageObj.isNull("text") && !messageObj.getString("text").isEmpty()) {
                            String message = messageObj.getString("text");
                            // Ids and timestamp are left empty; only the reply text is filled in.
                            Message.Messaging messaging_object = new Message.Messaging("", new Message.Sender(""), new Message.Recipient(""), "", new Message.MessageObject("", message, null, null, ""));
                            // getJSONObject throws rather than returning null when "attachment"
                            // has no "payload" object. That sends parsing to the catch instead of
                            // falling through to the next branch.
                            if (messageObj.has("attachment") && !messageObj.isNull("attachment") && messageObj.getJSONObject("attachment").getJSONObject("payload") != null && messageObj.getJSONObject("attachment").getJSONObject("payload").has("url") && messageObj.getJSONObject("attachment").getJSONObject("payload").getString("url") != null) {
                                Message.Attachments attachment_model = new Message.Attachments(messageObj.getJSONObject("attachment").getString("type"), new Message.Payload(messageObj.getJSONObject("attachment").getJSONObject("payload").getString("url")));
                                messaging_object.getMessage().setAttachment(attachment_model);
                            } else if (messageObj.has("attachment") && !messageObj.isNull("attachment") && messageObj.getJSONObject("attachment").has("type") && messageObj.getJSONObject("attachment").getString("type").equals("template")) {
                                JSONObject attachment = messageObj.getJSONObject("attachment");
                                if (attachment.has("payload") && !attachment.isNull("payload")) {
                                    JSONObject payload = attachment.getJSONObject("payload");
                                    // Only "generic" templates produce cards. Any other
                                    // template_type leaves the item with text alone.
                                    if (payload.has("template_type") && !payload.isNull("template_type") && payload.getString("template_type").equals("generic")) {
                                        // Every element needs "title", "image_url", "subtitle" and
                                        // "default_action" keys; getString throws if any is
                                        // missing.
                                        JSONArray elements = payload.getJSONArray("elements");
                                        ArrayList<Cards_Data> cards_list = new ArrayList<>();
                                        for (int j = 0; j < elements.length(); j++) {
                                            ArrayList<Cards_buttons_Data> cards_buttons_list = new ArrayList<>();
                                            String title = elements.getJSONObject(j).getString("title");
                                            String image_url = elements.getJSONObject(j).getString("image_url");
                                            String subtitle = elements.getJSONObject(j).getString("subtitle");
                                            String default_action = elements.getJSONObject(j).getString("default_action");
                                            // org.json's getString turns a JSON null into the text
                                            // "null", so this maps it back to an empty subtitle.
                                            if (subtitle.equals("null")) {
                                                subtitle = "";
                                            }
                                            // In this branch only the part after the first colon
                                            // is kept. "Phone:Galaxy" gives "Galaxy", "Plain"
                                            // gives "", and "a:b:c" gives "b".
                                            String[] title_spllited = title.split(":");
                                            String title_second_part = title_spllited.length > 1 ? title_spllited[1] : "";
                                            if (elements.getJSONObject(j).has("buttons") && !elements.getJSONObject(j).isNull("buttons")) {
                                                JSONArray buttons_array = elements.getJSONObject(j).getJSONArray("buttons");
                                                for (int y = 0; y < buttons_array.length(); y++) {
                                                    // Every button needs "type", "url", "title",
                                                    // "webview_height_ratio" and "payload"; a missing
                                                    // key throws.
                                                    String button_type = buttons_array.getJSONObject(y).getString("type");
                                                    String button_url = buttons_array.getJSONObject(y).getString("url");
                                                    String button_title = buttons_array.getJSONObject(y).getString("title");
                                                    String webview_height_ratio = buttons_array.getJSONObject(y).getString("webview_height_ratio");
                                                    String payload_button = buttons_array.getJSONObject(y).getString("payload");
                                                    // The trailing flag is true for every parsed button.
                                                    Cards_buttons_Data tmp_Card_Button = new Cards_buttons_Data(button_type, button_url, button_title, payload_button, true);
                                                    cards_buttons_list.add(tmp_Card_Button);
                                                }
                                                // Cards with buttons get "Phone" as their first
                                                // field; cards without buttons get an empty string
                                                // there.
                                                Cards_Data card = new Cards_Data("Phone", image_url, title_second_part, subtitle, "", cards_buttons_list);
                                                cards_list.add(card);
                                            } else {
                                                Cards_Data card = new Cards_Data("", image_url, title_second_part, subtitle, "", null);
                                                cards_list.add(card);
                                            }
                                        }
                                        messaging_object.setCards_list(cards_list);
                                    }
                                }

                            } else if (messageObj.has("quick_replies") && !messageObj.isNull("quick_replies")) {
                                // Each quick reply needs content_type, title, payload and
                                // image_url.
                                if (messageObj.getJSONArray("quick_replies").length() > 0) {
                                    // Every entry is built in full before being added, so a
                                    // missing key stops the whole reply rather than skipping one
                                    // reply.
                                    List<Message.QuickReply> quick_replies = new ArrayList<>();
                                    for (int q = 0; q < messageObj.getJSONArray("quick_replies").length(); q++) {
                                    JSONObject quick_replies_object = messageObj.getJSONArray("quick_replies").getJSONObject(q);
                                    Message.QuickReply quickReply = new Message.QuickReply(quick_replies_object.getString("content_type"), quick_replies_object.getString("title"), quick_replies_object.getString("payload"), quick_replies_object.getString("image_url"));
                                    quick_replies.add(quickReply);
                                    }
                                    messaging_object.getMessage().setQuick_replies(quick_replies);
                                }
                            }
                            // Added whatever extras matched, so every text element yields exactly
                            // one item.
                            messaging.add(messaging_object);
                        } else if (messageObj.has("attachment") && !messageObj.isNull("attachment")) {
                            // Text stays empty; the content comes from the attachment below.
                            Message.Messaging messaging_object = new Message.Messaging("", new Message.Sender(""), new Message.Recipient(""), "", new Message.MessageObject("", "", null, null, ""));
                            if (messageObj.getJSONObject("attachment").getJSONObject("payload") != null && messageObj.getJSONObject("attachment").getJSONObject("payload").has("url") && messageObj.getJSONObject("attachment").getJSONObject("payload").getString("url") != null) {
                                Message.Attachments attachment_model = new Message.Attachments(messageObj.getJSONObject("attachment").getString("type"), new Message.Payload(messageObj.getJSONObject("attachment").getJSONObject("payload").getString("url")));
                                messaging_object.getMessage().setAttachment(attachment_model);
                            } else if (messageObj.getJSONObject("attachment").has("type") && messageObj.getJSONObject("attachment").getString("type").equals("template")) {
                                JSONObject attachment = messageObj.getJSONObject("attachment");
                                if (attachment.has("payload") && !attachment.isNull("payload")) {
                                    JSONObject payload = attachment.getJSONObject("payload");
                                    if (payload.has("template_type") && !payload.isNull("template_type") && payload.getString("template_type").equals("generic")) {
                                        JSONArray elements = payload.getJSONArray("elements");
                                        ArrayList<Cards_Data> cards_list = new ArrayList<>();
                                        for (int j = 0; j < elements.length(); j++) {
                                            ArrayList<Cards_buttons_Data> cards_buttons_list = new ArrayList<>();
                                            String title = elements.getJSONObject(j).getString("title");
                                            String image_url = elements.getJSONObject(j).getString("image_url");
                                            String subtitle = elements.getJSONObject(j).getString("subtitle");
                                            String default_action = elements.getJSONObject(j).getString("default_action");
                                            if (subtitle.equals("null")) {
                                                subtitle = "";
                                            }
                                            // Unlike the text branch, both parts are kept here.
                                            // "Phone:Galaxy" gives title "Phone" and subtitle
                                            // "Galaxy"; with no colon, both stay empty.
                                            String[] title_spllited = title.split(":");
                                            if (elements.getJSONObject(j).has("buttons") && !elements.getJSONObject(j).isNull("buttons")) {
                                                JSONArray buttons_array = elements.getJSONObject(j).getJSONArray("buttons");
                                                for (int y = 0; y < buttons_array.length(); y++) {
                                                    String button_type = buttons_array.getJSONObject(y).getString("type");
                                                    String button_url = buttons_array.getJSONObject(y).getString("url");
                                                    String button_title = buttons_array.getJSONObject(y).getString("title");
                                                    String webview_height_ratio = buttons_array.getJSONObject(y).getString("webview_height_ratio");
                                                    String payload_button = buttons_array.getJSONObject(y).getString("payload");
                                                    Cards_buttons_Data tmp_Card_Button = new Cards_buttons_Data(button_type, button_url, button_title, payload_button, true);
                                                    cards_buttons_list.add(tmp_Card_Button);
                                                }
                                                String title_String = "";
                                                String subtitle_String = "";
                                                if (title_spllited.length > 1) {
                                                    subtitle_String = title_spllited[1];
                                                    title_String = title_spllited[0];
                                                }
                                                Cards_Data card = new Cards_Data(title_String, image_url, subtitle_String, subtitle, "", cards_buttons_list);
                                                cards_list.add(card);
                                            } else {
                                                String title_String = "";
                                                String subtitle_String = "";
                                                if (title_spllited.length > 1) {
                                                    subtitle_String = title_spllited[1];
                                                    title_String = title_spllited[0];
                                                }
                                                Cards_Data card = new Cards_Data(title_String, image_url, subtitle_String, subtitle, "", null);
                                                cards_list.add(card);
                                            }
                                        }
                                        messaging_object.setCards_list(cards_list);
                                    }
                                }

                            } else if (messageObj.getJSONObject("attachment").has("type") && messageObj.getJSONObject("attachment").getString("type").equals("chart")) {
                                Gson gson = new Gson();
                                ChartDataModel chartDataModel = gson.fromJson(messageObj.getJSONObject("attachment").getJSONObject("payload").toString(), ChartDataModel.class);
                                Message.Payload payload = new Message.Payload(messageObj.getJSONObject("attachment").getJSONObject("payload").getString("title"), messageObj.getJSONObject("attachment").getJSONObject("payload").getString("description")
                                        , messageObj.getJSONObject("attachment").getJSONObject("payload").getString("type"), chartDataModel.getYData(), chartDataModel.getXData(), chartDataModel.getXLabels(), chartDataModel.getEntries());
                                Message.Attachments attachment = new Message.Attachments(messageObj.getJSONObject("attachment").getString("type"), payload);
                                messaging_object.getMessage().setAttachment(attachment);

                            }

                            // Elements with neither usable text nor an attachment are skipped
                            // without any item being added.
                            messaging.add(messaging_object);
                        }
                    }
                }
                // Items arrive in the same order as the reply array.
                ca.onSuccessResponse(messaging);
            } catch (Exception ex) {
                Log.e("Recording_Log", String.valueOf(ex));
                ca.onFailureResponse();
            }
        }
    }

    /**
     * Result contract for getVoiceClip; exactly one method is called per request.
     */
    public interface VolleyVoiceCallBack {
        public void onSuccessResponse(String voice_url);

        public void onFailureResponse();

    }

    /**
     * Reads the sender id (default empty) and recipient id from the preferences file, trims the
     * text and stamps it with the current time in milliseconds. A null text throws
     * NullPointerException at trim().
     */
    public Message generateMessage(Context ctx, String text, boolean is_html) {
        String recipientName = "";
        String senderId = "";
        SharedPreferences shrd = ctx.getSharedPreferences("Lorveza_Colors", 0);
        senderId = shrd.getString("Set_Sender_Id", "");
        recipientName = shrd.getString("Set_RecipientId", "YOUR_RECIPIENT_ID");
        long timeOfMessage = System.currentTimeMillis();
        Message sent_message = Message.generateMessageObject(ctx, senderId, recipientName, text.trim(), timeOfMessage, is_html);
        return sent_message;
    }

    /**
     * Builds a postback message instead of a text one. The String argument becomes the PostBack
     * content inside one Messaging, inside one Entry, under a Message of type "page".
     */
    public Message generateCardMessage(Context ctx, String Message) {
        String recipientName = "";
        String senderId = "";
        SharedPreferences shrd = ctx.getSharedPreferences("Lorveza_Colors", 0);
        senderId = shrd.getString("Set_Sender_Id", "");
        recipientName = shrd.getString("Set_RecipientId", "YOUR_RECIPIENT_ID");
        Message.Sender sender = new Message.Sender(senderId);
        Message.Recipient recipient = new Message.Recipient(recipientName);
        Message.PostBack postback = new Message.PostBack(Message);
        List<Message.Messaging> messaging = new ArrayList<>();
        // The messaging id and time string are the same constants on every call; only the Entry
        // time below comes from the clock.
        Message.Messaging messaging_data = new Message.Messaging("00000000-0000-0000-0000-000000000000", sender, recipient, "1533794164971", null, postback, null, null);
        messaging.add(messaging_data);
        List<Message.Entry> entries = new ArrayList<>();
        Message.Entry entry = new Message.Entry("YOUR_PAGE_ID", System.currentTimeMillis(), messaging);
        entries.add(entry);
        Message m = new Message("page", entries);
        return m;

    }

    /**
     * Builds a one-attachment message whose payload holds only the given URL under the given
     * attachment type, wrapped the same way as the card message.
     */
    public Message generateMediaMessage(Context ctx, String type, String url) {
        String recipientName = "";
        String senderId = "";
        SharedPreferences shrd = ctx.getSharedPreferences("Lorveza_Colors", 0);
        senderId = shrd.getString("Set_Sender_Id", "");
        recipientName = shrd.getString("Set_RecipientId", "YOUR_RECIPIENT_ID");
        Message.Sender sender = new Message.Sender(senderId);
        Message.Recipient recipient = new Message.Recipient(recipientName);
        Message.Payload payload = new Message.Payload(url);
        List<Message.Attachments> attachments = new ArrayList<>();
        Message.Attachments attachments_m = new Message.Attachments(type, payload);
        attachments.add(attachments_m);
        // The message id is a fixed constant, identical for every media message.
        Message.MessageObject messageObject = new Message.MessageObject("mid.$cAAJdkrCd2ORnva8ErFhjGm0X_Q_c", attachments);
        List<Message.Messaging> messagings = new ArrayList<>();
        Message.Messaging message = new Message.Messaging("00000000-0000-0000-0000-000000000000", sender, recipient, "1533794164971", messageObject);
        messagings.add(message);
        List<Message.Entry> entries = new ArrayList<>();
        Message.Entry entry = new Message.Entry("YOUR_PAGE_ID", System.currentTimeMillis(), messagings);
        entries.add(entry);
        Gson gson = new Gson();
        Message m = new Message("page", entries);
        return m;
    }
}
