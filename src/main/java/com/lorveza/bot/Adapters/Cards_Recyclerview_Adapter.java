/*
 * Binds a list of card items into a carousel, choosing the row layout and holder from the global
 * theme number and the constructor's type. Themes 4, 6 and 8 use Cards_VideoHolder2. It builds
 * each card's title, subtitle and buttons as views appended during bind, and routes button taps
 * through ContrallClick to web, phone or email helpers or to the click callback. Every other theme
 * uses Cards_VideoHolder, whose buttons live in a nested horizontal RecyclerView fed by a new
 * Cards_Buttons_RecyclerView_Adapter on each bind. Colors come from the shared Theme singleton, so
 * it must already hold a theme model with card colors before any holder is built.
 */
package com.lorveza.bot.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.Others.CustomTypeface;
import com.lorveza.bot.Others.Listeners;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.CardsKeys;
import com.lorveza.bot.Util.Keys;
import com.lorveza.bot.Util.LorvezaTools;
import com.lorveza.bot.Views.CustomLightTextView;
import com.lorveza.bot.Views.CustomNormalTextView;

import java.util.ArrayList;
import java.util.List;

public class Cards_Recyclerview_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private CustomTypeface arabic_typeface;
    /**
     * ContrallClick reads this at tap time, so it may be set after binding for themed cards. For
     * the other holders it is copied into each nested buttons adapter during bind, so it has to be
     * set before rows are bound.
     */
    private Listeners.onCardsClickCallback onCardsClickCallback;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing data, indexed by adapter position in every bind; setList replaces it wholesale.
     */
    public ArrayList<Cards_Data> list;
    /**
     * Layout selector, used only when the theme is not 1, 4, 6 or 8: 1 picks the no-row layout, 0
     * the tall layout, and any other value the standard row. The constructor always replaces the
     * initial 20.
     */
    private int Type = 20;
    /**
     * Overwritten on every Cards_VideoHolder bind, so it refers to the buttons adapter of the most
     * recently bound card, not of any particular row.
     */
    public Cards_Buttons_RecyclerView_Adapter adapter;
    public List<Integer> buttonPosition;

    public Cards_Recyclerview_Adapter(Context c, int type) {
        Type = type;
        this.context = c;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        buttonPosition = new ArrayList<>();
        arabic_typeface = new CustomTypeface();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Theme 1 always uses the second row layout, whatever Type holds.
        if(Keys.THEME == 1){
            View view = inflater.inflate(R.layout.cards_layout_row_2, parent, false);
            Cards_VideoHolder cards_videoHolder = new Cards_VideoHolder(view);
            return cards_videoHolder;
        }else if(Keys.THEME == 4 || Keys.THEME == 6 || Keys.THEME == 8){
            View view ;
            // CardsKeys.CardType is read when each holder is created, so changing it later only
            // affects holders created after the change.
            if(CardsKeys.CardType == CardsKeys.CarouselCardsType.Square){
                view =  inflater.inflate(R.layout.test_cards_row, parent, false);

            }else {
                view =  inflater.inflate(R.layout.wide_card_row, parent, false);
            }
            return new Cards_VideoHolder2(view);
        }
        else {
            if (Type == 1) {
                View view = inflater.inflate(R.layout.card_layout_no_row, parent, false);
                Cards_VideoHolder cards_videoHolder = new Cards_VideoHolder(view);
                return cards_videoHolder;
            } else if (Type == 0) {
                View view = inflater.inflate(R.layout.cards_tall_layout_row, parent, false);
                Cards_VideoHolder cards_videoHolder_2 = new Cards_VideoHolder(view);
                return cards_videoHolder_2;
            } else {
                View view = inflater.inflate(R.layout.cards_layout_row, parent, false);
                Cards_VideoHolder cards_videoHolder = new Cards_VideoHolder(view);
                return cards_videoHolder;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For themes 4, 6 and 8 every row reports test_cards_row as its view type, even when the
        // wide layout is inflated. onBindViewHolder relies on that value to cast to
        // Cards_VideoHolder2. Other themes get the default type 0, which matches neither layout id
        // and so takes the Cards_VideoHolder branch.
        if(Keys.THEME == 4 || Keys.THEME == 6 || Keys.THEME == 8){
            return R.layout.test_cards_row;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if(holder.getItemViewType() == R.layout.test_cards_row || holder.getItemViewType() == R.layout.wide_card_row){
            Cards_VideoHolder2 cards_videoHolder2 = (Cards_VideoHolder2) holder;
            // This holder only appends child views to its container and never removes them.
            // Without this call a reused holder would show the previous card's title, subtitle and
            // buttons stacked above the new card's.
            cards_videoHolder2.setIsRecyclable(false);
            // A missing or empty URL hides the image view entirely instead of leaving a blank
            // area.
            if(list.get(holder.getAdapterPosition()).getUrl() != null && !list.get(holder.getAdapterPosition()).getUrl().isEmpty()){
                cards_videoHolder2.img.setVisibility(View.VISIBLE);
                Glide.with(context).load(list.get(holder.getAdapterPosition()).getUrl()).into(cards_videoHolder2.img);
            }else{
                cards_videoHolder2.img.setVisibility(View.GONE);
            }
            // A title that is blank or is the literal string "null" after trimming is skipped;
            // otherwise the untrimmed title is what gets rendered.
            if (!list.get(cards_videoHolder2.getAdapterPosition()).getTitle().trim().isEmpty() && !list.get(cards_videoHolder2.getAdapterPosition()).getTitle().trim().equals("null")){
                cards_videoHolder2.addTitle(list.get(cards_videoHolder2.getAdapterPosition()).getTitle());
            }
            if (!list.get(cards_videoHolder2.getAdapterPosition()).getText().trim().isEmpty() && !list.get(cards_videoHolder2.getAdapterPosition()).getText().trim().equals("null")){
                cards_videoHolder2.addSubtitle(list.get(cards_videoHolder2.getAdapterPosition()).getText());
            }
            // Each button is passed with the total count and its index, so addButton can decide on
            // separators, the last button's bottom margin and whether the whole card or only the
            // button takes taps.
            int size =list.get(cards_videoHolder2.getAdapterPosition()).getButtons_list().size();
            if(size>0){
                for (int i=0;i<list.get(cards_videoHolder2.getAdapterPosition()).getButtons_list().size(); i++){
                    cards_videoHolder2.addButton(list.get(cards_videoHolder2.getAdapterPosition()).getButtons_list().get(i),size,i,cards_videoHolder2.getAdapterPosition());
                }
            }

        }else {
            Cards_VideoHolder cards_videoHolder = (Cards_VideoHolder) holder;
            // A new buttons adapter is made for each bind, tied to this adapter and the bound
            // position; the callback is passed on only if it is already set.
            adapter = new Cards_Buttons_RecyclerView_Adapter(context, this, position);
            if (onCardsClickCallback != null) {
                adapter.setOnCardClickListener(onCardsClickCallback);
            }
            cards_videoHolder.rv.setAdapter(adapter);
            cards_videoHolder.rv.setLayoutManager(new LinearLayoutManager(context
                    , LinearLayoutManager.HORIZONTAL, false));

            // A null buttons list leaves the nested list empty; otherwise its items are added and
            // shown by the notifyDataSetChanged call at the end of this bind.
            if (list.get(holder.getAdapterPosition()).getButtons_list() != null)
                adapter.buttons_list.addAll(list.get(position).getButtons_list());
            // A non-empty theme image background is used when set, otherwise a fixed fallback
            // color; it shows behind the image while Glide loads or when nothing is drawn.
            if (Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselImageBackgroundColor() != null && !Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselImageBackgroundColor().isEmpty()) {
                cards_videoHolder.img.setBackgroundColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselImageBackgroundColor()));
            } else {
                cards_videoHolder.img.setBackgroundColor(Color.parseColor("#3a5b76"));
            }

            Glide.with(context).load(list.get(holder.getAdapterPosition()).getUrl()).into(cards_videoHolder.img);

            // Title and text are parsed as HTML, so markup in card data is rendered rather than
            // shown as tags.
            cards_videoHolder.title.setText(Html.fromHtml(list.get(position).getTitle()));
            cards_videoHolder.text.setText(Html.fromHtml(list.get(position).getText()));
            cards_videoHolder.title.setTextColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselTitleColor()));
            cards_videoHolder.title.setGravity(Gravity.CENTER);
            cards_videoHolder.text.setGravity(Gravity.CENTER);


            // The check runs on the rendered text, so text that renders to nothing or to the word
            // "null" hides the view.
            if (cards_videoHolder.text.getText().toString().equals("") || cards_videoHolder.text.getText().toString().equals("null")) {
                cards_videoHolder.text.setVisibility(View.GONE);
            } else {
                cards_videoHolder.text.setVisibility(View.VISIBLE);
            }

            // When the card has body text, the title is drawn bold.
            if (list.get(position).getText() != null && !list.get(position).getText().isEmpty()) {
                cards_videoHolder.title.setTypeface(cards_videoHolder.title.getTypeface(), Typeface.BOLD);
                cards_videoHolder.title.setGravity(Gravity.CENTER);
                cards_videoHolder.text.setGravity(Gravity.CENTER);
            }


            // Without an image, the text/buttons area takes the whole card
            if (list.get(position).getUrl() == null || list.get(position).getUrl().isEmpty() || list.get(position).getUrl().equals("null")) {

                try {
                    // The casts assume the image and button area sit in a LinearLayout. Where they
                    // do not, the exception is swallowed and only the line and ellipsis settings
                    // below apply. Weight 0 collapses the image, and weight 1 gives the button
                    // area the freed space.
                    LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) cards_videoHolder.img.getLayoutParams();
                    param2.weight = 0;
                    cards_videoHolder.img.setLayoutParams(param2);

                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) cards_videoHolder.buttons_background.getLayoutParams();
                    param.weight = 1;
                    cards_videoHolder.buttons_background.setLayoutParams(param);
                } catch (Exception e) {

                }
                // With the extra room, title and text may each use up to three lines and end in an
                // ellipsis when longer.
                cards_videoHolder.title.setMaxLines(3);
                cards_videoHolder.text.setMaxLines(3);
                cards_videoHolder.title.setEllipsize(TextUtils.TruncateAt.END);
                cards_videoHolder.text.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                // With an image, restore the values the layout was inflated with
                try {
                    // These holders are recycled, so a row last bound without an image would keep
                    // weight 0 and the three-line limits. Restoring the values captured in the
                    // holder constructor undoes that, e.g. a layout inflated with image weight 2
                    // gets 2 back here.
                    LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams) cards_videoHolder.img.getLayoutParams();
                    param2.weight = cards_videoHolder.defaultImgWeight;
                    cards_videoHolder.img.setLayoutParams(param2);

                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) cards_videoHolder.buttons_background.getLayoutParams();
                    param.weight = cards_videoHolder.defaultButtonsWeight;
                    cards_videoHolder.buttons_background.setLayoutParams(param);
                } catch (Exception e) {

                }
                cards_videoHolder.title.setMaxLines(cards_videoHolder.defaultTitleMaxLines);
                cards_videoHolder.text.setMaxLines(cards_videoHolder.defaultTextMaxLines);
                cards_videoHolder.title.setEllipsize(cards_videoHolder.defaultTitleEllipsize);
                cards_videoHolder.text.setEllipsize(cards_videoHolder.defaultTextEllipsize);
            }

            adapter.notifyDataSetChanged();
        }


    }





    /**
     * Holder for themes 4, 6 and 8. The image is part of the layout; the title, subtitle and each
     * button with its optional separator are appended to cardDataContainer during bind, in that
     * order.
     */
    public class Cards_VideoHolder2 extends RecyclerView.ViewHolder  {

        View itemView;
        ImageView img;
        LinearLayout buttonsContainer;
        CardView cardView;

        public Cards_VideoHolder2(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            img = itemView.findViewById(R.id.cards_images);
            buttonsContainer = itemView.findViewById(R.id.cardDataContainer);
            cardView = itemView.findViewById(R.id.card_main_layout);


            // The theme's buttons background, when non-empty, colors both the content container
            // and the card itself; the image gets its own background color.
            if(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselButtonsBackground()!= null && !Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselButtonsBackground().isEmpty()){
                buttonsContainer.setBackgroundColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselButtonsBackground()));
                cardView.setCardBackgroundColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselButtonsBackground()));
            }
            if(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselImageBackgroundColor()!= null && !Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselImageBackgroundColor().isEmpty()){
                img.setBackgroundColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselImageBackgroundColor()));

            }
        }


        /**
         * Appends one button for the card at adapterPosition: a separator first, then an image
         * button when the title is a web URL, or else a text view. Any exception silently drops
         * the rest of this button, though a separator already added stays.
         */
        public void addButton(final Cards_buttons_Data data, final int size , final int position, final int adapterPosition){
            try {
                addLine(size,position);

                CustomLightTextView tv = new CustomLightTextView(itemView.getContext());

                // Weight 0 makes each button take only its wrapped height. Only the last button,
                // at index size-1, gets the 4dp bottom margin; with three buttons that is index 2.
                TableLayout.LayoutParams param = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 0);
                param.gravity = Gravity.CENTER;
                param.topMargin = LorvezaTools.dpToPx(7);
                param.leftMargin = LorvezaTools.dpToPx(10);
                param.rightMargin = LorvezaTools.dpToPx(10);
                if(position==size-1){
                    param.bottomMargin = LorvezaTools.dpToPx(4);
                }

                // A button whose title is a URL is shown as an image
                if (Patterns.WEB_URL.matcher(data.getTitle()).matches()){
                    // The same layout params are reused for the image, whose height is set there;
                    // the text view created above is never added in this case.
                    addImageButton(param, data, size);

                }else {
                tv.setLayoutParams(param);
                tv.setGravity(Gravity.CENTER);
                    // A lone button whose title equals the card title is hidden so the text is not
                    // shown twice, but the click wiring below still makes the whole card tappable.
                    if (size == 1 && Cards_Recyclerview_Adapter.this.list.get(adapterPosition).getTitle().equals(data.getTitle())){
                        tv.setVisibility(View.GONE);
                    }else {
                        tv.setVisibility(View.VISIBLE);
                    }
                tv.setText(data.getTitle());
                tv.setTextColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselTitleColor()));
                if(LorvezaTools.isTablet(itemView.getContext())){
                    tv.setTextSize(17);
                }
                else{
                    tv.setTextSize(14);
                }
                // Only web buttons, or buttons whose extra is neither empty nor the string "null",
                // react to taps. With a single button the whole card takes the tap; with several,
                // each button handles its own.
                if (CardsKeys.BUTTON_TYPE_WEB.equals(data.getType()) || (!data.getExtra().equals("null") && !data.getExtra().equals(""))){
                    if (size == 1) {
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContrallClick(context,data);
                            }
                        });
                    } else {
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ContrallClick(context,data);
                            }
                        });
                    }
                }
                buttonsContainer.addView(tv);
                }

            }catch (Exception e){

            }

        }

        /**
         * The image is 50dp tall on tablets and 30dp on phones and is loaded from the button
         * title, which matched as a URL. Tap handling follows the same rules as text buttons.
         */
        void addImageButton(TableLayout.LayoutParams layoutParams, Cards_buttons_Data data, int size){
            if (LorvezaTools.isTablet(itemView.getContext())) {
                layoutParams.height = LorvezaTools.dpToPx(50);

            } else {
                layoutParams.height = LorvezaTools.dpToPx(30);
            }
            ImageView imageView = new ImageView(itemView.getContext());
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(itemView.getContext()).load(data.getTitle()).into(imageView);
            if (CardsKeys.BUTTON_TYPE_WEB.equals(data.getType()) || (!data.getExtra().equals("null") && !data.getExtra().equals(""))){
                if (size==1){
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ContrallClick(context,data);
                        }
                    });
                }else {
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ContrallClick(context,data);
                        }
                    });
                }
            }

            buttonsContainer.addView(imageView);
        }


        /**
         * setLines(2) makes the title exactly two lines tall, so short titles still reserve two
         * lines and longer ones are cut at two. Its color comes from the theme's carousel buttons
         * color.
         */
        void addTitle(String title){
            try{
                CustomNormalTextView titleView = new CustomNormalTextView(itemView.getContext());

                TableLayout.LayoutParams param = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 0);
                param.gravity = Gravity.CENTER;
                param.leftMargin = LorvezaTools.dpToPx(10);
                param.rightMargin = LorvezaTools.dpToPx(10);
                param.topMargin = LorvezaTools.dpToPx(4);
                titleView.setLayoutParams(param);
                titleView.setGravity(Gravity.CENTER);
                titleView.setLines(2);
                titleView.setMaxLines(2);
                if(LorvezaTools.isTablet(itemView.getContext())){
                    titleView.setTextSize(18);

                }
                else{
                    titleView.setTextSize(14);
                }
                titleView.setText(Html.fromHtml(title));
                titleView.setTextColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselButtonsColor()));
                buttonsContainer.addView(titleView);

            }catch (Exception e){

            }
            }

            /**
             * The subtitle has wider side margins than the title and is hidden when the string is
             * empty; bind calls it only for text that is not blank.
             */
            void addSubtitle(String subtitle){
            try {
                CustomLightTextView subtitleView = new CustomLightTextView(itemView.getContext());
                TableLayout.LayoutParams param = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT, 0);
                param.gravity = Gravity.CENTER;
                param.leftMargin = LorvezaTools.dpToPx(14);
                param.rightMargin = LorvezaTools.dpToPx(14);
                param.topMargin = LorvezaTools.dpToPx(4);
                param.bottomMargin = LorvezaTools.dpToPx(4);
                subtitleView.setLayoutParams(param);
                subtitleView.setGravity(Gravity.CENTER);
                if (LorvezaTools.isTablet(itemView.getContext())) {
                    subtitleView.setTextSize(15);

                } else {
                    subtitleView.setTextSize(12);
                }
                subtitleView.setText(Html.fromHtml(subtitle));
                subtitleView.setTextColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselButtonsColor()));
                if(subtitle.isEmpty()){
                    subtitleView.setVisibility(View.GONE);
                }else {
                    subtitleView.setVisibility(View.VISIBLE);

                }
                buttonsContainer.addView(subtitleView);
            }catch (Exception e){

            }

            }
            // Draws a separator line above a button when the card has more than one
            private void addLine(int size, int position){
            // Separators appear only when a card has more than one button. Each line is 2 raw
            // pixels tall with a 7dp gap above it, raised to 20dp for the middle button of exactly
            // three, so buttons 0, 1 and 2 get gaps of 7, 20 and 7.
            if (size >1){
                ImageView line = new ImageView(itemView.getContext());
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
                param.topMargin = LorvezaTools.dpToPx(7);
                if(size == 3 && position == 1){
                    param.topMargin = LorvezaTools.dpToPx(20);
                }
                line.setLayoutParams(param);
                line.setBackgroundColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselTitleColor()));
                buttonsContainer.addView(line);
            }
            }

            /**
             * Dispatches a tap by button type. Web opens the button's url, phone dials the extra
             * value and email composes to it. Any other type forwards the title and extra to the
             * click callback, which is read at tap time and skipped if unset.
             */
            private void ContrallClick(Context context, Cards_buttons_Data data){
                if (data.getType().equals(CardsKeys.BUTTON_TYPE_WEB)) {
                    LorvezaTools.openWebUrl(context, Uri.parse(data.getUrl()));
                } else if (data.getType().equals(CardsKeys.BUTTON_TYPE_PHONE)) {
                    LorvezaTools.callRequest(context, data.getExtra());
                } else if (data.getType().equals(CardsKeys.BUTTON_TYPE_EMAIL)){
                    LorvezaTools.sendEmail(context,data.getExtra(),"");
                }
                else {
                    if (onCardsClickCallback != null) {
                        onCardsClickCallback.onClick(data.getTitle(), data.getExtra());
                    }
                }
            }
        }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnCardsClickListener(Listeners.onCardsClickCallback callback) {
        this.onCardsClickCallback = callback;
    }

    /**
     * Replaces the list reference without notifying, so the caller must refresh the adapter. The
     * passed list is not copied, so later changes to it show through.
     */
    public void setList(ArrayList<Cards_Data> list) {
        this.list = list;
    }

    /**
     * Holder for all themes except 4, 6 and 8. Unlike Cards_VideoHolder2 it is recycled, so its
     * constructor records the inflated weights, line limits and ellipsis for bind to restore.
     */
    public class Cards_VideoHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView title;
        TextView text;
        RecyclerView rv;
        RelativeLayout main_layout;
        RelativeLayout buttons_background;
        /**
         * Both weights stay 0 if the casts in the constructor fail; bind's weight changes then
         * fail on the same casts and are skipped.
         */
        float defaultImgWeight;
        float defaultButtonsWeight;
        int defaultTitleMaxLines;
        int defaultTextMaxLines;
        TextUtils.TruncateAt defaultTitleEllipsize;
        TextUtils.TruncateAt defaultTextEllipsize;

        public Cards_VideoHolder(@NonNull View itemView) {

            super(itemView);
            img = itemView.findViewById(R.id.cards_images);
            title = itemView.findViewById(R.id.cards_title);
            text = itemView.findViewById(R.id.cards_text);
            main_layout = itemView.findViewById(R.id.card_main_layout);
            arabic_typeface.normal_Typeface(context, title);
            arabic_typeface.normal_Typeface(context, text);
            buttons_background = itemView.findViewById(R.id.CardButtonsBackground);
            rv = itemView.findViewById(R.id.cards_recyclerview_buttons);
            try {
                defaultImgWeight = ((LinearLayout.LayoutParams) img.getLayoutParams()).weight;
                defaultButtonsWeight = ((LinearLayout.LayoutParams) buttons_background.getLayoutParams()).weight;
            } catch (Exception e) {

            }
            defaultTitleMaxLines = title.getMaxLines();
            defaultTextMaxLines = text.getMaxLines();
            defaultTitleEllipsize = title.getEllipsize();
            defaultTextEllipsize = text.getEllipsize();
            // The theme color replaces the layout's own background only when it is set and
            // non-empty.
            if(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselButtonsBackground()!= null && !Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselButtonsBackground().isEmpty()){
                buttons_background.setBackgroundColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getCardColors().getCarouselButtonsBackground()));
            }

            arabic_typeface.normal_Typeface(context, title);
            arabic_typeface.normal_Typeface(context, text);
        }
    }

    public interface callBack {
        void onClick(String type);
    }
}
