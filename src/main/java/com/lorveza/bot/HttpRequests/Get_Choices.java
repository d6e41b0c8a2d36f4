/*
 * Turns a JSON array of quick-reply entries into one "CHOICES" row in the chat list. Each entry's
 * content_type picks both the keyboard type stored in the static Inputtype and the button, if any,
 * that is added to the row. Built-in actions get a payload of the form "CHOICE_ACTION:<name>", and
 * other types carry the ParamToken read from the entry's JSON payload. A few types act right away:
 * QR_CODE opens a scanner fragment or asks for camera permission, and location shows the
 * activity's extra button. All entries are read before the row is posted on the UI thread, so one
 * malformed entry drops the whole row.
 */
package com.lorveza.bot.HttpRequests;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.InputType;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.Models.Choices_Data;
import com.lorveza.bot.Models.Text_Chat_Data;
import com.lorveza.bot.QRScanner.QRFragment;
import com.lorveza.bot.R;
import com.lorveza.bot.Util.Keys;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Get_Choices {

    private String token = "";

    /**
     * Static and shared by every instance, so the last entry processed decides the value left
     * behind; 0 means no special keyboard.
     */
    public static int Inputtype=0;
    private String  content_type = "";
    /**
     * Static; it keeps the content_type of the most recent CPR_BACK, CPR_FRONT or CPR_PASSPORT
     * entry and is not cleared by other types.
     */
    public static String docType = "";


    private ArrayList<Choices_Data> choices;


    /**
     * The context is cast to ChatBotMainActivity in several branches, so it must be that activity.
     */
    public Get_Choices(final Activity context, JSONArray dataArray, final RecyclerView rv, final Chat_Recyclerview_Adapter adapter) {

        try {

            choices = new ArrayList<Choices_Data>();

            for (int i = 0; i < dataArray.length(); i++) {
                // All four keys must exist, since getString throws for a missing key and the catch
                // below then ends the loop with no row added; a JSON null comes back as the text
                // "null", which is why titles are compared with "null".
                JSONObject choiceData = dataArray.getJSONObject(i);
                content_type = choiceData.getString("content_type");
                String title = choiceData.getString("title");
                String payload = choiceData.getString("payload");
                choiceData.getString("image_url");

                Log.v("content_type"," "+content_type);

                // Entries with an empty content_type are skipped and add no button.
                if (!content_type.isEmpty()) {
                    if (dataArray.length() >1){
                        Inputtype=0;
                    }
                    // user_email, NUMBER, free_text and user_phone_number only set the keyboard
                    // type and add no button.
                    if (content_type.equals("user_email")) {
                        Inputtype = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;

                    } else if (content_type.equals("NUMBER")) {
                        Inputtype = InputType.TYPE_CLASS_NUMBER;
                    } else if (content_type.equals("free_text")) {
                        Inputtype = InputType.TYPE_CLASS_TEXT;
                    } else if (content_type.equals("CPR_BACK") || content_type.equals("CPR_FRONT") || content_type.equals("CPR_PASSPORT")) {

                        Inputtype = 0;
                        if (title.isEmpty() || title.equals("null") || title.trim().equals("")) {
                            title = "Scan" ;
                        }
                        // For example, CPR_FRONT gives the payload "CHOICE_ACTION:CPR_FRONT", so
                        // one payload prefix covers all three document kinds.
                        String payload_cpr = "CHOICE_ACTION:" + content_type;
                        choices.add(new Choices_Data(title, payload_cpr));

                        docType = content_type;

                    }
                    else if (content_type.equals("QR_CODE")) {
                        Inputtype = 0;

                        // Below API 23 the camera permission is granted at install time, so the
                        // scanner opens directly; otherwise it opens only if permission is already
                        // held, and request code 101 is what the activity's permission callback
                        // sees.
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (ContextCompat.checkSelfPermission(context,
                                    Manifest.permission.CAMERA)
                                    != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(context,
                                        new String[]{Manifest.permission.CAMERA},
                                        101);
                            } else {
                                ((ChatBotMainActivity)context).getSupportFragmentManager().beginTransaction().add(R.id.cards_fragment_layout, new QRFragment(), "QrScanner").commitAllowingStateLoss();
                                ((ChatBotMainActivity)context).stopEverything();
                            }
                        } else {
                            ((ChatBotMainActivity)context).getSupportFragmentManager().beginTransaction().add(R.id.cards_fragment_layout, new QRFragment(), "QrScanner").commitAllowingStateLoss();
                            ((ChatBotMainActivity)context).stopEverything();
                        }

                        // Unlike the other built-in types, QR_CODE has no default label, so a
                        // blank or "null" title adds no button even though the scanner may already
                        // be open.
                        if (title != null && !title.isEmpty() && !title.equals("null") &&  content_type.equals("QR_CODE")) {
                            choices.add(new Choices_Data(title, "CHOICE_ACTION:QR_CODE"));
                        }
                    }
                    else if (content_type.equals("location")) {
                        if (context != null) {
                            ((ChatBotMainActivity)context).showExtraButton();
                        }
                        String cc_text;
                        // Any language other than "en-US" gets the Arabic label.
                        if (Keys.LANGUAGE.equals("en-US")) {
                            cc_text = "Send Location";
                        } else {
                            cc_text =  "أرسل موقعك";

                        }
                        Inputtype = 0;
                        choices.add(new Choices_Data(cc_text, "CHOICE_ACTION:NATIVE_LOCATION"));
                    }

                    else if (content_type.equals("DATE")) {
                        Inputtype = 0;
                        // Only a missing or "null" title is replaced; an empty title is kept as it
                        // is.
                        if (title == null || title.equals("null")) {
                            if (Keys.LANGUAGE.equals("en-US")) {
                                title =   "Pick a date" ;
                            }else {
                                title =   "اختر التاريخ" ;

                            }
                        }

                        choices.add(new Choices_Data(title, "CHOICE_ACTION:CALENDAR_TEXT"));
                    }

                    else if (content_type.equals("TIME"))
                    {
                        Inputtype = 0;
                        if (title == null || title.equals("null")) {
                            if (Keys.LANGUAGE.equals("en-US")) {
                                title =   "Pick a time" ;
                            }else {
                                title =   "اختر الوقت" ;

                            }

                        }
                        choices.add(new Choices_Data(title, "CHOICE_ACTION:TIME"));
                    }
                    else if (content_type.equals("DATE_AND_TIME"))
                    {
                        Inputtype = 0;
                        if (title == null || title.equals("null")) {
                            if (Keys.LANGUAGE.equals("en-US")) {
                                title =   "Pick date and time" ;
                            }else {
                                title =   "اختر التاريخ و الوقت" ;

                            }
                        }

                        choices.add(new Choices_Data(title, "CHOICE_ACTION:DateTime"));
                    }
                    else if (content_type.equals("user_phone_number")) {
                        Inputtype = InputType.TYPE_CLASS_PHONE;
                    }

                    else if (content_type.equals("IMAGE")) {

                        Inputtype = 0;
                        if (title == null || title.equals("null")) {
                            if (Keys.LANGUAGE.equals("en-US")) {
                                title =   "Capture image" ;
                            }else {
                                title =   "التقط صورة" ;

                            }
                        }

                        choices.add(new Choices_Data(title, "CHOICE_ACTION:MY_IMAGE"));
                    }
                    else if (content_type.equals("GITEXT_BADGE_SCAN")) {

                        Inputtype = 0;
                        if (title == null || title.equals("null")) {
                            title = "Scan Badge" ;
                        }

                        choices.add(new Choices_Data(title, "CHOICE_ACTION:OCR_ACTIVITY"));
                    }
                    else {
                        // Any other content_type becomes a plain reply button. The raw payload is
                        // also stored on the activity, even when it is not JSON.
                        Inputtype = 0;
                        String param_token = "";

                        if (payload != null && !payload.isEmpty()) {
                            ((ChatBotMainActivity) context).payload=payload;
                            JSONObject pl=null;
                            // A payload that is not a JSON object leaves pl null, and the button
                            // then gets an empty payload; a JSON payload without ParamToken throws
                            // and drops the whole row.
                            try {
                                pl=new JSONObject(payload);
                            }catch (Exception e){
                                // payload is not JSON; no ParamToken to read
                            }
                            if(pl!=null)
                                param_token =pl.getString("ParamToken");
                            else
                                param_token="";
                        }

                        // For example, the payload {"ParamToken":"abc"} yields a button whose
                        // payload is "abc".
                        choices.add(new Choices_Data(title, param_token));
                    }
                }
            }


            // Adapter changes must happen on the main thread. The row is added even when choices
            // is empty, for example when every entry only set a keyboard type.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.chat_list.add(new Text_Chat_Data("CHOICES", choices));
                    adapter.notifyItemInserted(adapter.chat_list.size() - 1);
                    rv.invalidateItemDecorations();
                    rv.scrollToPosition(adapter.chat_list.size() - 1);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Strips a leading "CALENDAR:" tag: "CALENDAR:Meeting" returns "Meeting", "CALENDAR:" returns
     * "" because split drops trailing empty parts, "CALENDAR:a:b" returns only "a", and any other
     * text comes back unchanged.
     */
    public String createChoiceTitle(String totalArticleName) {
        if (totalArticleName.startsWith("CALENDAR:")) {
            String[] articlename = totalArticleName.split(":");
            if (articlename.length > 1) {
                String articleUUID = articlename[0];
                totalArticleName = articlename[1];
            } else {
                totalArticleName = "";
            }
        }
        return totalArticleName;
    }

}
