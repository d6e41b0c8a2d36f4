/*
 * Binds a list of cards, each with an image, a title, optional body text and its own horizontal
 * row of buttons. The row layout is chosen from Keys.THEME and the type passed to the constructor,
 * and the caller fills the public list. Each bind builds a fresh CardsButtonV2Adapter for that
 * card's buttons and passes the click listener along. It also switches the card between an image
 * layout and a text-only one by changing weights, line limits and ellipsizing, keeping the
 * original values in the holder so a recycled holder can be restored for the next card with an
 * image.
 */
package com.lorveza.bot.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Others.CustomTypeface;
import com.lorveza.bot.R;
import com.lorveza.bot.Util.Keys;

import java.util.ArrayList;
import java.util.List;

public class CardsV2Adapter extends RecyclerView.Adapter<CardsV2Adapter.Cards_VideoHolder> {

    LayoutInflater inflater;
    Context context;
    public ArrayList<Cards_Data> list;
    private CardsButtonV2Adapter.SetCardButtomClickListener setCardButtonClickListener;
    /**
     * Holds the button adapter of the most recent bind only; each bind replaces it.
     */
    public CardsButtonV2Adapter adapter;
    CustomTypeface arabic_typeface;
    /**
     * Picks the row layout when Keys.THEME is not 1; the default of 20 gives the standard row.
     */
    private int Type = 20;
    public List<Integer> buttonPosition;


    public CardsV2Adapter(Context context, int type, CardsButtonV2Adapter.SetCardButtomClickListener setCardButtonClickListener) {
        this.Type = type;
        this.context = context;
        this.setCardButtonClickListener = setCardButtonClickListener;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<Cards_Data>();
        buttonPosition = new ArrayList<Integer>();
        arabic_typeface = new CustomTypeface();

    }

    /**
     * Layout choice: THEME 1 always uses cards_layout_row_2; otherwise Type 1 uses the no-row
     * layout, Type 0 the tall one, and any other value the standard row. The view type i is not
     * read, so every holder in one adapter has the same layout.
     */
    @Override
    public Cards_VideoHolder onCreateViewHolder(final ViewGroup parent, final int i) {


        if (Keys.THEME == 1) {

            View view = inflater.inflate(R.layout.cards_layout_row_2, parent, false);
            return new Cards_VideoHolder(view);

        } else {

            if (Type == 1) {
                View view = inflater.inflate(R.layout.card_layout_no_row, parent, false);
                return new Cards_VideoHolder(view);
            } else {

                if (Type == 0) {
                    View view = inflater.inflate(R.layout.cards_tall_layout_row, parent, false);
                    return new Cards_VideoHolder(view);
                } else {

                    View view = inflater.inflate(R.layout.cards_layout_row, parent, false);
                    return new Cards_VideoHolder(view);
                }
            }


        }

    }

    @Override
    public void onBindViewHolder(final Cards_VideoHolder holder, final int position) {
        // A new button adapter on each bind means a recycled holder never keeps the previous
        // card's buttons; the buttons are added after setAdapter, so notifyDataSetChanged at the
        // end is what makes the row show them.
        adapter = new CardsButtonV2Adapter(context, list, position, setCardButtonClickListener);

        holder.rv.setAdapter(adapter);
        holder.rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // A card whose button list is null gets an empty row.
        if (list.get(holder.getAdapterPosition()).getButtons_list() != null) {
            adapter.buttons_list.addAll(list.get(position).getButtons_list());
        }


        //loading Image
        //a background color is set first, so it shows when there is no image
        holder.img.setBackgroundColor(Color.parseColor("#3a5b76"));
        Glide.with(context).load(list.get(holder.getAdapterPosition()).getUrl())
                .into(holder.img);
        Log.e("IMAGE", String.valueOf(list.get(holder.getAdapterPosition()).getUrl()));


        // Title and text are parsed as HTML, so tags such as <b> turn into styling.
        holder.title.setText(Html.fromHtml(list.get(position).getTitle()));
        holder.text.setText(Html.fromHtml(list.get(position).getText()));

        holder.title.setGravity(Gravity.CENTER);
        holder.text.setGravity(Gravity.CENTER);

        // Body text is hidden when it is empty after HTML parsing or is literally the word "null".
        if (holder.text.getText().toString().equals("") || holder.text.getText().toString().equals("null")) {
            holder.text.setVisibility(View.GONE);
        } else {
            holder.text.setVisibility(View.VISIBLE);
            if (list.get(holder.getAdapterPosition()).getUrl() != null && !list.get(holder.getAdapterPosition()).getUrl().equals("") && !list.get(holder.getAdapterPosition()).getUrl().isEmpty()) {

                if (!list.get(holder.getAdapterPosition()).getUrl().equals("null")) {

                }

            }

        }

        // This looks at the raw text, not the parsed one, so a body of "null" is hidden above yet
        // still makes the title bold here.
        if (list.get(position).getText() != null && !list.get(position).getText().isEmpty()) {
            holder.title.setTypeface(holder.title.getTypeface(), Typeface.BOLD);
            holder.title.setGravity(Gravity.CENTER);
            holder.text.setGravity(Gravity.CENTER);
        }

        // Text-only branch for a null, empty or "null" URL. The first time a holder gets here it
        // saves the original weights, line limits and ellipsizing; then the image's weight goes to
        // 0 and the button area takes weight 1, filling the freed space, and title and text stop
        // at 3 lines with an ending ellipsis.
        if (list.get(position).getUrl() == null || list.get(position).getUrl().isEmpty() || list.get(position).getUrl().equals("null")) {

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.img.getLayoutParams();
            if (holder.imgWeight == null) {
                holder.imgWeight = layoutParams.weight;
                holder.buttonsWeight = ((LinearLayout.LayoutParams) holder.buttons_background.getLayoutParams()).weight;
                holder.titleMaxLines = holder.title.getMaxLines();
                holder.textMaxLines = holder.text.getMaxLines();
                holder.titleEllipsize = holder.title.getEllipsize();
                holder.textEllipsize = holder.text.getEllipsize();
            }
            layoutParams.weight = 0;
            holder.img.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams richTextparams = (LinearLayout.LayoutParams) holder.buttons_background.getLayoutParams();
            richTextparams.weight = 1.0f;
            holder.buttons_background.setLayoutParams(richTextparams);

            holder.title.setMaxLines(3);
            holder.text.setMaxLines(3);
            holder.title.setEllipsize(TextUtils.TruncateAt.END);
            holder.text.setEllipsize(TextUtils.TruncateAt.END);
        } else if (holder.imgWeight != null) {

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.img.getLayoutParams();
            layoutParams.weight = holder.imgWeight;
            holder.img.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams richTextparams = (LinearLayout.LayoutParams) holder.buttons_background.getLayoutParams();
            richTextparams.weight = holder.buttonsWeight;
            holder.buttons_background.setLayoutParams(richTextparams);

            holder.title.setMaxLines(holder.titleMaxLines);
            holder.text.setMaxLines(holder.textMaxLines);
            holder.title.setEllipsize(holder.titleEllipsize);
            holder.text.setEllipsize(holder.textEllipsize);
        }

        // Tells the button row to redraw with the buttons added above.
        adapter.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    public class Cards_VideoHolder extends RecyclerView.ViewHolder {

        RecyclerView rv;

        ImageView img;
        TextView title;
        TextView text;
        RelativeLayout main_layout;
        RelativeLayout buttons_background;

        /**
         * A boxed Float, so null can mark that the original layout values have not been captured
         * yet.
         */
        Float imgWeight;
        float buttonsWeight;
        int titleMaxLines;
        int textMaxLines;
        TextUtils.TruncateAt titleEllipsize;
        TextUtils.TruncateAt textEllipsize;

        public Cards_VideoHolder(View view) {
            super(view);

            img = (ImageView) view.findViewById(R.id.cards_images);
            title = (TextView) view.findViewById(R.id.cards_title);
            text = (TextView) view.findViewById(R.id.cards_text);
            main_layout = (RelativeLayout) view.findViewById(R.id.card_main_layout);
            arabic_typeface.normal_Typeface(context, title);
            arabic_typeface.normal_Typeface(context, text);
            buttons_background = view.findViewById(R.id.CardButtonsBackground);
            rv = (RecyclerView) view.findViewById(R.id.cards_recyclerview_buttons);

            arabic_typeface.normal_Typeface(context, title);
            arabic_typeface.normal_Typeface(context, text);
        }
    }

    public interface callBack {
        void onClick(String data);
    }

}
