/*
 * Fills a list with card buttons, one text view each, and decides what a tap does from the button
 * type. Web buttons open their url, and phone and email buttons hand their extra text to
 * LorvezaTools. Any other type passes the extra to the SetCardDetailsButtonClick callback given at
 * construction. Buttons titled "html" are left blank and cannot be tapped.
 */
package com.lorveza.bot.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.R;
import com.lorveza.bot.Util.CardsKeys;
import com.lorveza.bot.Util.LorvezaTools;

import java.util.ArrayList;

public class DialogCardsAdapter extends RecyclerView.Adapter<DialogCardsAdapter.DialogViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<Cards_buttons_Data> ButtonsList;
    private SetCardDetailsButtonClick setCardDetailsButtonClick;

    /**
     * Receives the extra text of a tapped button whose type is not web, phone or email.
     */
    public interface SetCardDetailsButtonClick {
        void onClick(String responce);
    }

    public DialogCardsAdapter(Context ctx, ArrayList<Cards_buttons_Data> buttonsList, SetCardDetailsButtonClick setCardDetailsButtonClick) {
        context = ctx;
        this.setCardDetailsButtonClick = setCardDetailsButtonClick;
        ButtonsList = buttonsList;
        inflater = LayoutInflater.from(ctx);
    }

    @NonNull
    @Override
    public DialogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.card_buttons_layout, viewGroup, false);
        return new DialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DialogViewHolder holder, final int i) {
        // Text and listener are cleared first because holders are recycled; a row that ends up
        // blank or without a response must not keep the previous button's title or action.
        holder.tv1.setText("");
        holder.tv1.setOnClickListener(null);
        try {
            // The button is read by getAdapterPosition rather than by the bound index i.
            final Cards_buttons_Data buttonData = ButtonsList.get(holder.getAdapterPosition());
            String title = buttonData.getTitle();
            final String data_Type = buttonData.getType();
            final String data_URL = buttonData.getUrl();
            final String responce = buttonData.getExtra();

            // A title equal to "html" in any letter case skips the row, which stays empty after
            // the reset above.
            if (!title.toLowerCase().equals("html")) {
                // Only a title of exactly one space is replaced; an empty or longer blank title is
                // shown as is, upper-cased.
                if (title.equals(" "))
                    title = "Select";
                holder.tv1.setText(title.toUpperCase());
                // The literal string "null" and the empty string both count as no response, so no
                // listener is set, except on web buttons, which only need the url.
                if (CardsKeys.BUTTON_TYPE_WEB.equals(data_Type) || (responce != null && !responce.equals("null") && !responce.equals("")))
                    holder.tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Web is checked first, so a web button opens data_URL even when it
                            // also carries an extra.
                            if (data_Type.equals(CardsKeys.BUTTON_TYPE_WEB))
                                LorvezaTools.openWebUrl(context, Uri.parse(data_URL));
                            else if (data_Type.equals(CardsKeys.BUTTON_TYPE_PHONE))
                                LorvezaTools.callRequest(context, responce);
                            else if (data_Type.equals(CardsKeys.BUTTON_TYPE_EMAIL))
                                LorvezaTools.sendEmail(context, responce, "");
                            else {
                                setCardDetailsButtonClick.onClick(responce);
                            }
                        }
                    });

            }
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        return ButtonsList.size();
    }


    class DialogViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;

        DialogViewHolder(View itemView) {
            super(itemView);
            tv1 = itemView.findViewById(R.id.card_button_text1);
            // Every button gets the same fixed text color and a 14sp size, whatever the theme
            // says.
            tv1.setTextColor(Color.parseColor("#007486"));
            tv1.setTextSize(14);

        }
    }

}
