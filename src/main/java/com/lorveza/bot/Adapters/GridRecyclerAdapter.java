/*
 * Shows menu cards in a grid, each with a title and an optional image, and reports taps to the
 * hosting context. The card list starts empty and is replaced through setCardsList. Binding
 * switches a card between an image-with-title layout and a centered title-only layout, depending
 * on whether it has an image url. SetImage loads either a bundled drawable for certain known
 * addresses or the remote image through Glide. Colors come from the Theme singleton each time a
 * holder is created.
 */
package com.lorveza.bot.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.Others.Listeners;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.LorvezaTools;

import java.util.ArrayList;

public class GridRecyclerAdapter extends RecyclerView.Adapter<GridRecyclerAdapter.GridCardViewHolder> {

    private LayoutInflater inflater;
    private Listeners.SenOnMenuCardClickListener senOnMenuCardClickListener;
    private ArrayList<Cards_Data> cardsList;
    private Context context;

    public GridRecyclerAdapter(Context context) {
        this.context = context;
        // The cast throws ClassCastException unless the context implements
        // Listeners.SenOnMenuCardClickListener.
        senOnMenuCardClickListener = (Listeners.SenOnMenuCardClickListener) context;
        cardsList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public GridCardViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        return new GridCardViewHolder(inflater.inflate(R.layout.general_card_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final GridCardViewHolder holder, int position) {
        String img_url = "";
        if (cardsList.size() != 0) {
            String card_text = cardsList.get(holder.getAdapterPosition()).getTitle();
            img_url = cardsList.get(holder.getAdapterPosition()).getUrl();
            holder.text.setText(card_text);
        }
        SetImage(img_url, holder.image);

        // No image means an empty string or the literal text "null"; the image is hidden and the
        // title is centered across the whole card.
        if (img_url.equals("") || img_url.isEmpty() || img_url.equals("null")) {
            holder.image.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);

            holder.text.setLayoutParams(params);
            // Phones get 15sp here and 12sp when there is an image; on tablets the size from the
            // layout is kept.
            if (!LorvezaTools.isTablet(context)) {
                holder.text.setTextSize(15);
            }
        } else {
            // With an image present, the title spans the width and is pinned to the bottom edge,
            // below the image.
            holder.image.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            holder.text.setLayoutParams(params);
            if (!LorvezaTools.isTablet(context)) {
                holder.text.setTextSize(12);
            }

        }
        // The position is read at tap time through getAdapterPosition, so the reported card
        // matches the row even after items shift. Every card must have at least one button, or
        // get(0) throws IndexOutOfBoundsException.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Send the extra of the card's first button
                Cards_buttons_Data buttons_data = cardsList.get(holder.getAdapterPosition())
                        .getButtons_list().get(0);
                String id = buttons_data.getExtra();
                senOnMenuCardClickListener.OnClick(view, holder.getAdapterPosition(), id, cardsList);
            }
        });

    }

    @Override
    public int getItemCount() {
        return cardsList.size();
    }

    /**
     * Only swaps the list reference and issues no notify call, so the grid shows the new cards on
     * its next rebind.
     */
    public void setCardsList(ArrayList<Cards_Data> cardsList) {
        this.cardsList = cardsList;
    }

    class GridCardViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView image;
        CardView container;

        public GridCardViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.cards_layout_text);
            image = itemView.findViewById(R.id.cards_layout_image);
            container = itemView.findViewById(R.id.lost_items_card);
            // Theme colors are read once per holder, and each must be a string Color.parseColor
            // accepts, or it throws IllegalArgumentException.
            String btnsIdleTextColor = Theme.getInstance().getThemeModel().getColors().getCardColors().getMenuTitleColor();
            String btnsIdleBackgroundColor = Theme.getInstance().getThemeModel().getColors().getCardColors().getMenuCardBackground();
            String CardsBackground = Theme.getInstance().getThemeModel().getColors().getCardColors().getMenuBackgroundColor();

            text.setTextColor(Color.parseColor(btnsIdleTextColor));
            container.setCardBackgroundColor(Color.parseColor(btnsIdleBackgroundColor));
            itemView.setBackgroundColor(Color.parseColor(CardsBackground));
        }
    }

    /**
     * Nine fixed weather image addresses are swapped for drawable names bundled with the app, so
     * those icons load locally; any other url is loaded as given.
     */
    private void SetImage(String url, ImageView imageView) {
        if (!url.isEmpty() && !url.equals("null")) {
            boolean isNum = false;
            int ID = 0;
            if(url.equals("http://bot-service.example/Images/Weather/d01.png"))
            {
                url = "mostly_sunny_icon";
                isNum = true;
            }
            else if(url.equals("http://bot-service.example/Images/Weather/d02.png"))
            {
                url = "party_cloudy_icon";
                isNum = true;
            }
            else if(url.equals("http://bot-service.example/Images/Weather/d03.png"))
            {
                url = "mostly_cloudy_icon";
                isNum = true;
            }
            else if(url.equals("http://bot-service.example/Images/Weather/d04.png"))
            {
                url = "smoke_icon";
                isNum = true;
            }
            else if(url.equals("http://bot-service.example/Images/Weather/d09.png"))
            {
                url = "rain_icon";
                isNum = true;
            }
            else if(url.equals("http://bot-service.example/Images/Weather/d10.png"))
            {
                url = "rain_2_icon";
                isNum = true;
            }
            else if(url.equals("http://bot-service.example/Images/Weather/d11.png"))
            {
                url = "thunderstorm_icon";
                isNum = true;
            }
            else if(url.equals("http://bot-service.example/Images/Weather/d13.png"))
            {
                url = "snow_icon";
                isNum = true;
            }
            else if(url.equals("http://bot-service.example/Images/Weather/d50.png"))
            {
                url = "haze_icon";
                isNum = true;
            }

            // isNum is true only when url was replaced by a drawable name above, so the load uses
            // a resource id instead of the text.
            if(isNum)
            {
                // getIdentifier looks up the drawable by name in this app's package and returns 0
                // if no drawable has that name.
                ID = context.getResources().getIdentifier(url, "drawable", context.getPackageName());
                Glide.with(context).load(ID).into(imageView);
            }
            else
            {
                Glide.with(context).load(url).into(imageView);
            }
        } else {
            // An empty or "null" url still goes through Glide, so any earlier request on this
            // recycled view is replaced.
            Glide.with(context).load(url).into(imageView);
        }
    }
}
