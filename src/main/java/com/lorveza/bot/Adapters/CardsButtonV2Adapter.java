/*
 * Lists one card's buttons, each shown as an upper-cased label. The constructor starts
 * buttons_list empty and the caller fills it afterwards; getItemCount reads only that list. A tap
 * opens a web link, starts a call, composes an email, or passes the button's extra value to the
 * SetCardButtomClickListener, depending on the button's type.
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

import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.CardsKeys;
import com.lorveza.bot.Util.LorvezaTools;

import java.util.ArrayList;

public class CardsButtonV2Adapter extends RecyclerView.Adapter<CardsButtonV2Adapter.CardsV2_ViewHolder> {


    private Context context;
    private int CardPosition;
    private ArrayList<Cards_Data> list;
    private SetCardButtomClickListener setCardButtomClickListener;
    public ArrayList<Cards_buttons_Data> buttons_list;
    private LayoutInflater inflater;

    /**
     * Receives the extra value of a tapped button whose type is none of web, phone or email.
     */
    public interface SetCardButtomClickListener {
        void onClick(String data);
    }

    public CardsButtonV2Adapter(Context context, ArrayList<Cards_Data> list, int position, SetCardButtomClickListener setCardButtomClickListener) {
        this.context = context;
        this.CardPosition = position;
        this.list = list;
        this.setCardButtomClickListener = setCardButtomClickListener;
        inflater = LayoutInflater.from(context);
        buttons_list = new ArrayList<Cards_buttons_Data>();
    }

    @Override
    public CardsV2_ViewHolder onCreateViewHolder(final ViewGroup parent, final int i) {
        View view = inflater.inflate(R.layout.card_buttons_layout, parent, false);
        return new CardsV2_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CardsV2_ViewHolder holder, final int position) {
        // Text and listener are cleared first because holders are recycled; if binding throws
        // partway, the row shows blank and ignores taps rather than keeping the previous button's.
        holder.tv1.setText("");
        holder.tv1.setOnClickListener(null);
        try {
            final Cards_buttons_Data obj = buttons_list.get(position);
            final String data_Title = obj.getTitle();
            final String data_Type = obj.getType();
            final String data_URL = obj.getUrl();
            final String responce = obj.getExtra();
            holder.tv1.setText(data_Title.toUpperCase());
            // The theme colour is applied only when non-empty; otherwise the label keeps its
            // current colour, at first the half-transparent white set in the view holder.
            String carouselButtonsColor = Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselButtonsColor();
            if (carouselButtonsColor != null && !carouselButtonsColor.isEmpty()) {
                holder.tv1.setTextColor(Color.parseColor(carouselButtonsColor));
            }
            // A button gets a listener only when it is a web button or its extra is neither empty
            // nor the word "null"; for example a phone button with an empty extra stays inert, and
            // a null extra on a non-web button throws, which leaves it without a listener.
            if (CardsKeys.BUTTON_TYPE_WEB.equals(data_Type) || (!responce.equals("null") && !responce.equals(""))) {
                holder.tv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        // Web buttons use the URL field; phone, email and every other type use the
                        // extra value.
                        if (data_Type.equals(CardsKeys.BUTTON_TYPE_WEB)) {

                            LorvezaTools.openWebUrl(context, Uri.parse(data_URL));

                        } else if (data_Type.equals(CardsKeys.BUTTON_TYPE_PHONE)) {

                            LorvezaTools.callRequest(context, responce);

                        } else if (data_Type.equals(CardsKeys.BUTTON_TYPE_EMAIL)) {

                            LorvezaTools.sendEmail(context, responce, "");

                        } else {

                            setCardButtomClickListener.onClick(responce);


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

    public class CardsV2_ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;


        public CardsV2_ViewHolder(View itemView) {
            super(itemView);
            tv1 = (TextView) itemView.findViewById(R.id.card_button_text1);
            // Default colour set once when the holder is created; bind may override it from the
            // theme.
            tv1.setTextColor(Color.parseColor("#80ffffff"));
        }


    }

}
