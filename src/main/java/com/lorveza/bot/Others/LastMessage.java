/*
 * Inspects one bot message JSON and tells the ConvertMessage whether it offers an email quick
 * reply, by setting its hasEmail flag to 1 or 0. The flag is set again on every call, so it always
 * describes the last message checked.
 */
package com.lorveza.bot.Others;

import android.content.Context;

import com.lorveza.bot.HttpRequests.ConvertMessage;

import org.json.JSONArray;
import org.json.JSONObject;

public class LastMessage {

    private ConvertMessage convertMessage;
    private Context appContext;
    public int Contains_e = 0;

    public LastMessage(Context appContext, ConvertMessage mConvertMessage) {
        convertMessage = mConvertMessage;
        this.appContext = appContext;
    }

    public void checkMessage(String Jsonstring) {
        try {
            // Invalid JSON or a missing message object throws and lands in the catch, which
            // records 0.
            JSONObject rootjson = new JSONObject(Jsonstring);
            JSONObject messagejson = rootjson.getJSONObject("message");


            if (messagejson.has("quick_replies") && !messagejson.isNull("quick_replies")) {

                JSONArray quick_replies_jsonArray = messagejson.getJSONArray("quick_replies");
                convertMessage.setHasEmail(0);

                for (int y = 0; y < quick_replies_jsonArray.length(); y++) {

                    JSONObject indexquick_replies_json = quick_replies_jsonArray.getJSONObject(y);

                    // getString throws when a reply has no content_type. That ends the loop in the
                    // catch and resets the flag to 0, even if an earlier reply matched.
                    String content_type = indexquick_replies_json.getString("content_type");

                    String j_title = "";
                    if (indexquick_replies_json.has("title") && !indexquick_replies_json.isNull("title")) {
                        String title = indexquick_replies_json.getString("title");
                        j_title = title;
                    }


                    // Any matching quick reply sets 1. If quick replies exist but none match, the
                    // flag stays 0.
                    if (content_type != null && !content_type.isEmpty() &&  content_type.equals("user_email")) {
                        convertMessage.setHasEmail(1);
                    }
                }

            }else {
                convertMessage.setHasEmail(0);
            }
        }catch (Exception e){
            convertMessage.setHasEmail(0);
        }
    }
}
