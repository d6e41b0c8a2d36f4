/*
 * Lists one card's buttons as upper-cased labels, working like CardsButtonV2Adapter but reporting
 * taps differently. The caller fills the public buttons_list after construction and can register a
 * Listeners.onCardsClickCallback through setOnCardClickListener at any time. Web, phone and email
 * buttons open a link, a call or an email; any other button passes its title and extra value to
 * that callback, and only when the button was enabled at bind time.
 */
package com.lorveza.bot.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.Others.CustomTypeface;
import com.lorveza.bot.Others.Listeners;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.CardsKeys;
import com.lorveza.bot.Util.LorvezaTools;

import java.util.ArrayList;

public class Cards_Buttons_RecyclerView_Adapter extends RecyclerView.Adapter<Cards_Buttons_RecyclerView_Adapter.Cards_ViewHolder> {

    private Context context;
    private int CardPosition;
    private Cards_Recyclerview_Adapter cardsAdapter;
    public ArrayList<Cards_buttons_Data> buttons_list;
    private CustomTypeface arabic_typeface;
    private LayoutInflater inflater;
    public static CARD_CALLBACK cardCallBack;
    private Listeners.onCardsClickCallback onCardsClickCallback;

    /**
     * buttons_list starts empty and the caller fills it.
     */
    public Cards_Buttons_RecyclerView_Adapter(Context context, Cards_Recyclerview_Adapter cardsAdapter, int position) {
        this.context = context;
        this.CardPosition = position;
        this.cardsAdapter = cardsAdapter;
        inflater = LayoutInflater.from(context);
        buttons_list = new ArrayList<Cards_buttons_Data>();
        arabic_typeface = new CustomTypeface();
    }

    @Override
    public Cards_ViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        View view = inflater.inflate(R.layout.card_buttons_layout, parent, false);
        return new Cards_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Cards_ViewHolder holder, final int position) {
        try {
            // Clearing the listener first means a recycled holder whose bind throws keeps no tap
            // action from its previous button.
            holder.tv1.setOnClickListener(null);
            final Cards_buttons_Data obj = buttons_list.get(position);
            final String data_Title = obj.getTitle();
            final String data_Type = obj.getType();
            final String data_URL = obj.getUrl();
            final String responce = obj.getExtra();
            final boolean IsEnabled = obj.isEnabled();
            holder.tv1.setText(data_Title.toUpperCase());
            // The theme colour is parsed on every bind with no null check; a null or malformed
            // value throws, so the label keeps its title but gets no listener.
            holder.tv1.setTextColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselButtonsColor()));
            // Clickable only for web buttons or buttons whose extra is neither empty nor the word
            // "null".
            if (CardsKeys.BUTTON_TYPE_WEB.equals(data_Type) || (!responce.equals("null") && !responce.equals(""))) {
                holder.tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (data_Type.equals(CardsKeys.BUTTON_TYPE_WEB)) {

                            LorvezaTools.openWebUrl(context, Uri.parse(data_URL));

                        } else if (data_Type.equals(CardsKeys.BUTTON_TYPE_PHONE)) {

                            LorvezaTools.callRequest(context, responce);

                        } else if (data_Type.equals(CardsKeys.BUTTON_TYPE_EMAIL)) {

                            LorvezaTools.sendEmail(context, responce, "");

                        } else {

                            // The enabled flag was captured when the row was bound, so a change to
                            // the button afterwards takes effect only after a rebind; a disabled
                            // button, or a missing callback, makes the tap do nothing.
                            if (IsEnabled) {

                                if (onCardsClickCallback != null) {
                                    onCardsClickCallback.onClick(data_Title, responce);
                                }
                            }

                        }

                    }
                });
            }


        } catch (Exception e) {


        }
    }


    @Override
    public int getItemCount() {
        return buttons_list.size();
    }

    /**
     * The click handler reads this field when tapped, so a callback set after binding still
     * receives taps.
     */
    public void setOnCardClickListener(Listeners.onCardsClickCallback cardsClickCallback) {
        this.onCardsClickCallback = cardsClickCallback;
    }


    public class Cards_ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;


        public Cards_ViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.card_button_text1);
            // Default colour and typeface are set once when the holder is created; bind then
            // applies the theme colour on top.
            tv1.setTextColor(Color.parseColor("#80ffffff"));
            arabic_typeface.normal_Typeface(context, tv1);

        }


    }

    public interface CARD_CALLBACK {
        void onClick(String data);
    }

}
