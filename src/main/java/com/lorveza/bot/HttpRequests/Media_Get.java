/*
 * Reads one media message from the bot and sends it down one of two paths. An image, video or
 * audio message becomes a single chat row that holds its URL. A "generic" template is turned into
 * a list of cards and handed to the listener as either a menu or a carousel. The fields carry
 * state across the element loop and into the UI-thread runnable, and any JSONException quietly
 * ends processing with no row and no callback.
 */
package com.lorveza.bot.HttpRequests;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Adapters.Chat_Recyclerview_Adapter;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.Models.Text_Chat_Data;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.Util.LorvezaTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Media_Get {
    JSONObject payload;
    ArrayList<Cards_Data> cards_list;
    /**
     * Overwritten by each template element, so the last element decides whether the whole list is
     * sent as a menu or a carousel.
     */
    String CardType;
    ArrayList<Cards_buttons_Data> cards_buttons_list;
    /**
     * Only filled in for menus; a carousel is sent with an empty string.
     */
    String choice_language = "";
    public enum CardsType {Menu, Carousel}

    public interface onCardResivedListener {
        void Cards(ArrayList<Cards_Data> cards_list, String choice_language, CardsType Cardstype);
    }

    /**
     * The context must be a ChatBotMainActivity, since it is cast to one in order to post to the
     * UI thread.
     */
    public Media_Get(final Context context, final JSONObject mediaData, final RecyclerView rv, final Chat_Recyclerview_Adapter adapter, onCardResivedListener onCardResivedListener) {

        try {
            String type = mediaData.getString("type");
            if (mediaData.has("payload") && !mediaData.isNull("payload")) {
                payload = mediaData.getJSONObject("payload");
            }
            if (type.equals("image")) {
                // Image, video and audio all read the URL from payload, so those types need a
                // payload object.
                final String image_url = payload.getString("url");
                ((ChatBotMainActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.chat_list.add(new Text_Chat_Data("BOT_IMAGES", image_url));
                        adapter.notifyItemInserted(adapter.chat_list.size() - 1);
                        rv.invalidateItemDecorations();
                        rv.scrollToPosition(adapter.chat_list.size() - 1);
                    }
                });
            } else if (type.equals("video")) {
                final String video_url = payload.getString("url");
                ((ChatBotMainActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.chat_list.add(new Text_Chat_Data("BOT_VIDEO_TEST", video_url));
                        adapter.notifyItemInserted(adapter.chat_list.size() - 1);
                        rv.invalidateItemDecorations();
                        rv.scrollToPosition(adapter.chat_list.size() - 1);
                    }
                });
            } else if (type.equals("audio")) {
                final String audio_url = payload.getString("url");
                ((ChatBotMainActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.chat_list.add(new Text_Chat_Data("BOT_AUDIO", audio_url));
                        adapter.notifyItemInserted(adapter.chat_list.size() - 1);
                        rv.invalidateItemDecorations();
                        rv.scrollToPosition(adapter.chat_list.size() - 1);
                    }
                });
            } else if (type.equals("template") && (mediaData.has("payload") && !mediaData.isNull("payload"))) {
                JSONObject template = mediaData.getJSONObject("payload");
                if (template.has("template_type") && !template.isNull("template_type")) {
                    if (template.getString("template_type").equals("generic")) {
                        JSONArray elements = template.getJSONArray("elements");
                        cards_list = new ArrayList<Cards_Data>();
                        for (int i = 0; i < elements.length(); i++) {
                            cards_buttons_list = new ArrayList<Cards_buttons_Data>();
                            String image_url, title, subtitle;
                            String prefix = ":";
                            String button_type, button_title, button_url, button_payload;

                            // Every element must have title, image_url, subtitle and
                            // default_action keys, or getString throws and the whole template is
                            // dropped.
                            title = elements.getJSONObject(i).getString("title");
                            image_url = elements.getJSONObject(i).getString("image_url");
                            subtitle = elements.getJSONObject(i).getString("subtitle");
                            elements.getJSONObject(i).getString("default_action");
                            if (subtitle.equals("null")) {
                                subtitle = "";
                            }
                            // a "TYPE:" prefix in the title selects the card type and is stripped from the shown title
                            if (title.contains(":")) {
                                String[] articlename = title.split(":");
                                CardType = articlename[0];
                                prefix = articlename[0] + ":";
                            } else {
                                CardType = "CAROUSEL";
                            }
                            // Elements whose title is empty or the text "null" are left out of the
                            // list.
                            if ((!title.equals("null") && !title.isEmpty())) {
                                if (elements.getJSONObject(i).has("buttons") && !elements.getJSONObject(i).isNull("buttons")) {
                                    JSONArray buttons = elements.getJSONObject(i).getJSONArray("buttons");
                                    for (int j = 0; j < buttons.length(); j++) {
                                        // Each button must have type, url, title,
                                        // webview_height_ratio and payload keys; a missing one
                                        // drops the whole template.
                                        button_type = buttons.getJSONObject(j).getString("type");
                                        button_url = buttons.getJSONObject(j).getString("url");
                                        button_title = buttons.getJSONObject(j).getString("title");
                                        buttons.getJSONObject(j).getString("webview_height_ratio");
                                        button_payload = buttons.getJSONObject(j).getString("payload");
                                        cards_buttons_list.add(new Cards_buttons_Data(button_type, button_url, button_title, button_payload, true));
                                    }
                                    // Cards with buttons get the marker "Phone" and a fresh button
                                    // list made for this element; cards without buttons get "" and
                                    // null.
                                    cards_list.add(new Cards_Data("Phone", image_url, title.replace(prefix, ""), subtitle, "", cards_buttons_list));
                                }
                                else {
                                    cards_list.add(new Cards_Data("", image_url, title.replace(prefix, ""), subtitle, "", null));
                                }
                            }
                        }
                        ((ChatBotMainActivity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The wording of the menu prompt and of the input hint follows the
                                // language detected in the newest chat row's text: the Arabic
                                // strings if that text is Arabic, and English otherwise.
                                if ("MENU".equals(CardType)) {
                                    choice_language = LorvezaTools.checkLanguage(adapter.chat_list.get(adapter.chat_list.size() - 1).getText()) == Options.languages.arabic ? "اضغط هنا لفتح القائمة" : "Click to choose";
                                    ((ChatBotMainActivity) context).chatbox.setHint(Options.languages.arabic == LorvezaTools.checkLanguage(adapter.chat_list.get(adapter.chat_list.size() - 1).getText()) ? "اكتب هنا" : "Ask anything ...");


                                    // The cards are only passed to the listener; nothing is added
                                    // to the chat list for templates, and a null listener means
                                    // the cards are dropped.
                                    if (onCardResivedListener != null) {
                                        onCardResivedListener.Cards(cards_list, choice_language, CardsType.Menu);
                                    }
                                }
                                else {
                                    if (onCardResivedListener != null) {
                                        onCardResivedListener.Cards(cards_list, choice_language, CardsType.Carousel);

                                    }
                                }
                            }
                        });
                    }

                }
            }
        } catch (JSONException e) {
        }


    }
}
