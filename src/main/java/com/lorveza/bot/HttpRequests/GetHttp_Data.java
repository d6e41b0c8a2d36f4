package com.lorveza.bot.HttpRequests;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.ChatContraller.RemoveChoices;
import com.lorveza.bot.Models.Choices_Data;
import com.lorveza.bot.Models.Text_Chat_Data;
import com.lorveza.bot.Others.POC_Listeners;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//COMMENTS
/*To parse the data here*/

public class GetHttp_Data {
    //views
    private RecyclerView recyclerView;

    /**
     * Parses one bot reply in JSON and adds it to the chat; all the work happens in this
     * constructor.
     */
    public GetHttp_Data(final Activity activity, final Chat_Recyclerview_Adapter adapter, String data, Media_Get.onCardResivedListener cardListener, POC_Listeners.TextCheckerListener textListener) {

        recyclerView = adapter.getRecyclerView();

        //removing choices and typing if necessary
        new RemoveChoices(adapter);

        //removing typing
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //removing typing if necessary
                if (adapter.chat_list.size() >= 1) {
                    // A trailing "Typing" row is removed before the reply is shown. From a
                    // background thread this is posted, so it may run after the parsing below.
                    if (adapter.chat_list.get(adapter.chat_list.size() - 1).getLayout().equals("Typing")) {
                        int typingPosition = adapter.chat_list.size() - 1;
                        adapter.chat_list.remove(typingPosition);
                        adapter.notifyItemRemoved(typingPosition);

                        // Scrolls only when more than one row remains.
                        if (adapter.chat_list.size() > 1) {
                            recyclerView.smoothScrollToPosition(adapter.chat_list.size() - 1);
                        }
                    }
                }
            }
        });

        //checking null or empty for the data
        if (data != null && !data.isEmpty()) {

            // Invalid JSON or a missing "message" object is logged and nothing is shown.
            try {
                // Message and text retrieving as JSON object
                JSONObject obj = new JSONObject(data);

                //Parsing data to get message from http data
                JSONObject messageJson = obj.getJSONObject("message");

                //checking if the text isn't null and has types of replies and attachment object
                if ((messageJson.has("text")) && !messageJson.isNull("text") && (messageJson.has("quick_replies")) && messageJson.isNull("quick_replies") && messageJson.has("attachment") && messageJson.isNull("attachment")) {
                    //getting text message from the jsonobject
                    String message = messageJson.getString("text");
                    // This branch needs non-null text and both "quick_replies" and "attachment"
                    // present and explicitly null. If either key is absent, the text falls through
                    // to the later branches.
                    Log.d("mtext", message);

                    //Text POC

                    if (message.equals("PIE_CHART")) {
                        // Keyword messages are matched exactly and trigger an action instead of
                        // showing as text.
                        new Get_Pie_Chart(activity, message, recyclerView, adapter);
                    } else if (message.equals("LINE_CHART")) {
                        new Get_Line_Chart(activity, message, recyclerView, adapter);
                    } else if (message.equals("BAR_CHART")) {
                        new Get_Bar_Chart(activity, message, recyclerView, adapter);
                    } else if (message.equals("DEMO_MAP")) {
                        textListener.demoMap();
                    } else if (message.equals("ANIMATE_DEMO_MAP")) {
                        textListener.map();
                    } else if (message.equals("ANIMATE_GRADIENT_RED")) {
                        textListener.redBackground();
                    } else if (message.equals("ANIMATE_GRADIENT_GREEN")) {
                        textListener.greenBackground();
                    } else if (message.equals("ANIMATE_GRADIENT_BLUE")) {
                        textListener.blueBackground();
                    } else if (message.equals("ANIMATE_GRADIENT_DEFAULT")) {
                        textListener.mainBackground();
                    } else if (message.startsWith("GIF_")) {
                        // "LOOP_GIF_wave" does not start with "GIF_", so it reaches the next
                        // branch. There replace() strips the prefix to "wave", and looping is
                        // turned on.
                        textListener.animateGif(message.replace("GIF_", "").trim(), false);
                    } else if (message.startsWith("LOOP_GIF_")) {
                        textListener.animateGif(message.replace("LOOP_GIF_", "").trim(), true);
                    } else if (message.startsWith("DEMO_INTERACTIVE_MAP")) {
                        // Starts an activity by action string. If no app handles it, startActivity
                        // throws, the catch below logs it, and the "Map" choice is not added.
                        activity.startActivity(new Intent("com.lorveza.nxn.penguinin_sample.MainActivity"));
                        ArrayList<Choices_Data> choices = new ArrayList<>();
                        choices.add(new Choices_Data("Map", "CHOICE_ACTION:DEMO_INTERACTIVE_MAP"));
                        adapter.chat_list.add(new Text_Chat_Data("CHOICES", choices));
                        adapter.notifyItemInserted((adapter.chat_list.size() - 1));
                        recyclerView.invalidateItemDecorations();
                    }


                    //checking the data isn't empty
                    else if (!message.isEmpty() || !message.trim().equals("")) {

                        //calling class to display text
                        new Get_Text(activity, message, recyclerView, adapter);
                    }

                }

                //checking if the text has quick replies and isnt null
                else if ((messageJson.has("quick_replies")) && !messageJson.isNull("quick_replies")) {

                    // Here the text is optional and is shown before the choices when present.
                    JSONArray choices = messageJson.getJSONArray("quick_replies");

                    //checking the data isn't null
                    if (messageJson.has("text") && !messageJson.isNull("text")) {
                        String message = messageJson.getString("text");
                        // Passes any non-empty message, including one made only of spaces.
                        if (!message.isEmpty() || !message.trim().equals("")) {
                            //calling class to display text
                            new Get_Text(activity, message, recyclerView, adapter);
                        }
                    }
                    // if text is null dont make a text  message to be added and display replies only

                    new Get_Choices(activity, choices, recyclerView, adapter);
                }

                //checking if the text has an attachment and isnt null
                else if ((messageJson.has("attachment")) && !messageJson.isNull("attachment")) {
                    //getting attachment jsonobject from global http data jsonobject
                    JSONObject attachment = messageJson.getJSONObject("attachment");


                    // Reached only when "quick_replies" is absent or null. Media_Get renders the
                    // attachment and reports cards through cardListener.
                    new Media_Get(activity, attachment, recyclerView, adapter, cardListener);
                }

            } catch (Exception e) {
                //Log errors if any.
                Log.e("Recording_Log", e.toString());
            }
        }
    }
}
