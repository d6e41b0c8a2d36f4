/*
 * Sends a user Message to the bot backend and turns the JSON reply into a list of
 * Message.Messaging objects for the caller's listener. Constructing a RetrofitCall fires the
 * request at once. The Retrofit callback logs timing, then either reports failure or hands the raw
 * body to ResponseList. ResponseList walks a JSON array of items whose "message" object may hold
 * text, a URL attachment, a generic card template, quick replies or a chart. It builds one
 * Messaging per item that has text or an attachment. Elapsed time since the request started is
 * logged twice: when a reply arrives and after parsing ends.
 */
package com.lorveza.bot.Retrofit;

import android.util.Log;

import com.google.gson.Gson;
import com.lorveza.bot.ChartFragmentss.ChartDataModel;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.Models.Message;
import com.lorveza.bot.Others.Listeners;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitCall {

    /**
     * All work happens in the constructor, so the object keeps no state. The listener is told
     * either onSuccess or onFail once per request.
     */
    public RetrofitCall(Message query, final Listeners.MainRequestListener CallBack) {
        // Captured before the client and call are built, so both timing logs measure from here.
        // For example, a start at 1000 ms and a reply at 1350 ms logs "Before: 350".
        long startTime = System.currentTimeMillis();
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);

        // The Content-Type value is passed on each call rather than fixed in the interface.
        // enqueue runs the request asynchronously and returns immediately.
        Call<String> call1 = apiService.BotResponse(query ,"application/json");
        call1.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Logged for every server response, successful or not, before any parsing.
                // Transport failures in onFailure are not timed.
                RequestTime(startTime, false);
                if (response.isSuccessful()) {
                    Log.i("Recording_Log", String.valueOf(response.body()));
                    // A 2xx reply with no body counts as a failure. A body that parses to nothing
                    // still reaches onSuccess, as an empty list.
                    if (response.body() != null) {
                        CallBack.onSuccess(ResponseList(response.body(), startTime));
                    } else {
                        CallBack.onFail();
                    }
                } else {
                    Log.e("Recording_Log", "Fail");
                    // Non-2xx status codes reach the listener as a plain failure, and the error
                    // body is not read.
                    CallBack.onFail();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Log error here since request failed
                Log.e("Recording_Log", "Request Failure: " + t.getMessage());
                // Covers network errors and body conversion failures, where no Response exists.
                CallBack.onFail();
            }
        });
    }

    /**
     * Logs the milliseconds elapsed since startTime under one tag. The after flag only chooses the
     * Before or After label, so the two lines can be told apart in the log.
     */
    private void RequestTime(long startTime, boolean after) {
        long endTime = System.currentTimeMillis();   //Finish time
        long TimeTaken = endTime - startTime;   //Diff between start and Finish time
        if (after) {
            Log.i("RequestVolleyTimeLog", "After: " + String.valueOf(TimeTaken));
        } else {
            Log.i("RequestVolleyTimeLog", "Before: " + String.valueOf(TimeTaken));
        }
    }

    /**
     * The raw body must be a JSON array of objects, each holding a "message" object. Any JSON
     * error stops parsing at that point but returns the items already added, so a bad third
     * element still yields the first two.
     */
    private List<Message.Messaging> ResponseList(String response, long startTime) {
        List<Message.Messaging> messaging = new ArrayList<>();

        if (response != null) {
            try {
                //Arrays
                JSONArray jsonArray = new JSONArray(response);

                //Iterate the list
                for (int i = 0; i < jsonArray.length(); i++) {
                    //Object
                    String jsonObjectString = jsonArray.getJSONObject(i).toString();
                    JSONObject jsonObject = new JSONObject(jsonObjectString);
                    // Each array element must carry a "message" object. If it is absent,
                    // getJSONObject throws and the remaining elements are skipped.
                    JSONObject messageObj = jsonObject.getJSONObject("message");

                    // Items with non-empty text take this branch and may also get one attachment,
                    // one card list or quick replies. Items without text fall to the
                    // attachment-only branch below, and items with neither are dropped.
                    if (messageObj.has("text") && !messageObj.isNull("text") && !messageObj.getString("text").isEmpty()) {
                        String message = messageObj.getString("text");

                        // Sender, recipient and ids are left empty; only the message content comes
                        // from the reply.
                        Message.Sender sender = new Message.Sender("");
                        Message.Recipient recipient = new Message.Recipient("");
                        Message.MessageObject messageObject = new Message.MessageObject("", message, null, null, "");
                        Message.Messaging msg = new Message.Messaging("", sender, recipient, "", messageObject);

                        //Attachment
                        if (messageObj.has("attachment") && !messageObj.isNull("attachment") && messageObj.getJSONObject("attachment").getJSONObject("payload") != null &&
                                messageObj.getJSONObject("attachment").getJSONObject("payload").has("url") && messageObj.getJSONObject("attachment").getJSONObject("payload").getString("url") != null) {
                            // A payload with a url becomes a plain attachment carrying the
                            // attachment's own type. Because of the else-if chain, the card and
                            // quick-reply branches are then not tried for this item.
                            Message.MessageObject message1 = msg.getMessage();
                            String type = messageObj.getJSONObject("attachment").getString("type");
                            String url = messageObj.getJSONObject("attachment").getJSONObject("payload").getString("url");
                            Message.Payload payload = new Message.Payload(url);
                            Message.Attachments attachments = new Message.Attachments(type, payload);
                            message1.setAttachment(attachments);
                        } else if (messageObj.has("attachment") && !messageObj.isNull("attachment") && messageObj.getJSONObject("attachment").has("type") &&
                                (messageObj.getJSONObject("attachment").getString("type").equals("template"))) {
                            // Template attachments without a url become cards only when
                            // payload.template_type is "generic". Other template types leave the
                            // message as text alone.
                            JSONObject attachObj = messageObj.getJSONObject("attachment");

                            if (attachObj.has("payload") && !attachObj.isNull("payload")) {
                                JSONObject payload = attachObj.getJSONObject("payload");

                                if (payload.has("template_type") && !payload.isNull("template_type") && payload.getString("template_type").equals("generic")) {
                                    JSONArray elements = payload.getJSONArray("elements");

                                    ArrayList<Cards_Data> cards = new ArrayList<>();
                                    for (int j = 0; j < elements.length(); j++) {
                                        ArrayList<Cards_buttons_Data> list_tmp = new ArrayList<>();

                                        // Each element must supply title, image_url, subtitle and
                                        // default_action, since getString throws on a missing key
                                        // and that ends the whole parse.
                                        String title = elements.getJSONObject(j).getString("title");
                                        String imageUrl = elements.getJSONObject(j).getString("image_url");
                                        String subtitle = elements.getJSONObject(j).getString("subtitle");
                                        String action = elements.getJSONObject(j).getString("default_action");

                                        // A JSON null subtitle comes back from getString as the
                                        // text "null", so it is blanked here to avoid showing that
                                        // word.
                                        if (subtitle.equals("null")) {
                                            subtitle = "";
                                        }

                                        // The title is split on colons and only the part after the
                                        // first colon is shown. For example, "Size:Large" gives
                                        // "Large", "a:b:c" gives "b", and a title with no colon
                                        // gives an empty string.
                                        String[] textpart = title.split(":");
                                        {

                                            if (elements.getJSONObject(j).has("buttons") && !elements.getJSONObject(j).isNull("buttons")) {
                                                JSONArray buttons = elements.getJSONObject(j).getJSONArray("buttons");

                                                // Every button needs type, url, title,
                                                // webview_height_ratio and payload keys, or the
                                                // parse stops. Each button becomes a
                                                // Cards_buttons_Data with its last flag set to true.
                                                for (int m = 0; m < buttons.length(); m++) {
                                                    String button_type = buttons.getJSONObject(m).getString("type");
                                                    String link = buttons.getJSONObject(m).getString("url");
                                                    String name = buttons.getJSONObject(m).getString("title");
                                                    String webviewHeightRatio = buttons.getJSONObject(m).getString("webview_height_ratio");
                                                    String payload_btn = buttons.getJSONObject(m).getString("payload");
                                                    list_tmp.add(new Cards_buttons_Data(button_type, link, name, payload_btn, true));
                                                }

                                                String ftext = textpart.length > 1 ? textpart[1] : "";
                                                String ltext = "";
                                                // Cards with buttons get "Phone" as their first
                                                // field and cards without get an empty string. The
                                                // text before the colon is not used in this branch.
                                                cards.add(new Cards_Data("Phone", imageUrl, ftext, subtitle, ltext, list_tmp));
                                            } else {
                                                String ftext = textpart.length > 1 ? textpart[1] : "";
                                                String ltext = "";
                                                cards.add(new Cards_Data("", imageUrl, ftext, subtitle, ltext, null));
                                            }
                                        }
                                    }

                                    // The cards are stored on the Messaging itself, not on its
                                    // MessageObject as attachments and quick replies are.
                                    msg.setCards_list(cards);
                                }
                            }
                        }

                        //Quick Replies
                        else if (messageObj.has("quick_replies") && !messageObj.isNull("quick_replies") && messageObj.getJSONArray("quick_replies").length() > 0) {
                            // Reached only when neither attachment branch matched, so within this
                            // branch an item gets at most one of attachment, cards or quick
                            // replies. Each entry needs content_type, title, payload and
                            // image_url.
                            List<Message.QuickReply> quickReply_list = new ArrayList<>();
                            for (int q = 0; q < messageObj.getJSONArray("quick_replies").length(); q++) {
                            JSONObject quick_list_obj = messageObj.getJSONArray("quick_replies").getJSONObject(q);
                            String content_type = quick_list_obj.getString("content_type");
                            String title = quick_list_obj.getString("title");
                            String payload = quick_list_obj.getString("payload");
                            String img_url = quick_list_obj.getString("image_url");
                            quickReply_list.add(new Message.QuickReply(content_type, title, payload, img_url));
                            }

                            msg.getMessage().setQuick_replies(quickReply_list);
                        }
                        // Added once per text item, whichever extras were set.
                        messaging.add(msg);
                    } else if (messageObj.has("attachment") && !messageObj.isNull("attachment")) {
                        // Same skeleton as the text branch but with empty text, for items that
                        // consist only of an attachment.
                        Message.Sender sender = new Message.Sender("");
                        Message.Recipient recipient = new Message.Recipient("");
                        Message.MessageObject messageObject = new Message.MessageObject("", "", null, null, "");
                        Message.Messaging msg = new Message.Messaging("", sender, recipient, "", messageObject);

                        //Attachment
                        if (messageObj.getJSONObject("attachment").getJSONObject("payload") != null &&
                                messageObj.getJSONObject("attachment").getJSONObject("payload").has("url") && messageObj.getJSONObject("attachment").getJSONObject("payload").getString("url") != null) {
                            // Same URL attachment handling as for text items.
                            Message.MessageObject message1 = msg.getMessage();
                            String type = messageObj.getJSONObject("attachment").getString("type");
                            String url = messageObj.getJSONObject("attachment").getJSONObject("payload").getString("url");
                            Message.Payload payload = new Message.Payload(url);
                            Message.Attachments attachments = new Message.Attachments(type, payload);
                            message1.setAttachment(attachments);
                        } else if (messageObj.getJSONObject("attachment").has("type") &&
                                (messageObj.getJSONObject("attachment").getString("type").equals("template"))) {

                            JSONObject attachObj = messageObj.getJSONObject("attachment");

                            if (attachObj.has("payload") && !attachObj.isNull("payload")) {
                                JSONObject payload = attachObj.getJSONObject("payload");

                                if (payload.has("template_type") && !payload.isNull("template_type") && payload.getString("template_type").equals("generic")) {
                                    JSONArray elements = payload.getJSONArray("elements");

                                    ArrayList<Cards_Data> cards = new ArrayList<>();
                                    for (int j = 0; j < elements.length(); j++) {
                                        ArrayList<Cards_buttons_Data> list_tmp = new ArrayList<>();

                                        String title = elements.getJSONObject(j).getString("title");
                                        String imageUrl = elements.getJSONObject(j).getString("image_url");
                                        String subtitle = elements.getJSONObject(j).getString("subtitle");
                                        String action = elements.getJSONObject(j).getString("default_action");

                                        if (subtitle.equals("null")) {
                                            subtitle = "";
                                        }

                                        // Unlike the text branch, both halves of a colon title are
                                        // kept. "Size:Large" gives ltext "Size" as the card's
                                        // first field and "Large" as its text, while a title
                                        // without a colon leaves both empty.
                                        String[] textpart = title.split(":");
                                        {
                                            if (elements.getJSONObject(j).has("buttons") && !elements.getJSONObject(j).isNull("buttons")) {
                                                JSONArray buttons = elements.getJSONObject(j).getJSONArray("buttons");
                                                for (int m = 0; m < buttons.length(); m++) {
                                                    String button_type = buttons.getJSONObject(m).getString("type");
                                                    String link = buttons.getJSONObject(m).getString("url");
                                                    String name = buttons.getJSONObject(m).getString("title");
                                                    String webviewHeightRatio = buttons.getJSONObject(m).getString("webview_height_ratio");
                                                    String payload_btn = buttons.getJSONObject(m).getString("payload");
                                                    list_tmp.add(new Cards_buttons_Data(button_type, link, name, payload_btn, true));
                                                }

                                                String ftext = "";
                                                String ltext = "";
                                                if (textpart.length > 1) {
                                                    ftext = textpart[1];
                                                    ltext = textpart[0];
                                                }
                                                // Here the fifth field is always empty, and the
                                                // first carries the text before the colon.
                                                cards.add(new Cards_Data(ltext, imageUrl, ftext, subtitle, "", list_tmp));
                                            } else {
                                                String ftext = "";
                                                String ltext = "";
                                                if (textpart.length > 1) {
                                                    ftext = textpart[1];
                                                    ltext = textpart[0];
                                                }
                                                cards.add(new Cards_Data(ltext, imageUrl, ftext, subtitle, "", null));
                                            }
                                        }
                                    }

                                    msg.setCards_list(cards);

                                }
                            }
                        } else if (messageObj.getJSONObject("attachment").has("type") &&
                                messageObj.getJSONObject("attachment").getString("type").equals("chart")) {
                            //chart
                            String chartdata= messageObj.getJSONObject("attachment").getJSONObject("payload").toString();

                            // Gson maps the whole chart payload onto ChartDataModel to get the
                            // series lists. Title, description and type are read straight from the
                            // JSON, so those three keys must be present or parsing stops.
                            Gson g = new Gson();
                            ChartDataModel chartDataM = g.fromJson(chartdata, ChartDataModel.class);

                            String title = messageObj.getJSONObject("attachment").getJSONObject("payload").getString("title");
                            String description = messageObj.getJSONObject("attachment").getJSONObject("payload").getString("description");
                            String type = messageObj.getJSONObject("attachment").getJSONObject("payload").getString("type");

                            // The x values and labels stay strings and the y values are floats, as
                            // ChartDataModel exposes them.
                            List<Float> yData = chartDataM.getYData();
                            List<String> xData = chartDataM.getXData();
                            List<String> xLabels = chartDataM.getXLabels();
                            List<ChartDataModel.EntriesBean> entries = chartDataM.getEntries();

                            //SET DATA IN LORVEZA MESSAGE OBJECT
                            Message.Payload payload = new Message.Payload(title,description, type, yData,xData,xLabels,entries);
                            // The attachment's own type, "chart" in this branch, is stored. The
                            // payload's separate type key travels inside the Payload.
                            Message.Attachments attachments = new Message.Attachments(messageObj.getJSONObject("attachment").getString("type"), payload);
                            msg.getMessage().setAttachment(attachments);
                        }
                        // Also added when the payload has no url and the type is neither template
                        // nor chart, leaving an item with empty text and no extras.
                        messaging.add(msg);
                    }
                }
            } catch (Exception e) {
                // The error is only logged, and the caller still receives whatever was parsed
                // before it.
                Log.e("Recording_Log", e.toString());
            }
        }
        // Logged after parsing whether it failed or not, so After minus Before gives roughly the
        // parse time.
        RequestTime(startTime, true);
        return messaging;
    }
}
