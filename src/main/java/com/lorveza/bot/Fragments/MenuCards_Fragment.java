/*
 * Shows a grid of menu cards passed in the fragment arguments, styled from the shared theme, and
 * reports a tapped card to the host activity. onAttach takes the host activity as the click
 * listener. onCreateView then reads the arguments, picks the row layout and column count, sets the
 * background, builds the adapter and wires the grid and close controls. For list type 2 the grid
 * is then sized to fit its columns, using the measured width of the first item. Closing removes
 * the fragment with slide animations and clears the host's Iscards_open flag, and each resume
 * hides the soft keyboard.
 */
package com.lorveza.bot.Fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Adapters.GridView_Adapter;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Others.Listeners;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;

import java.util.ArrayList;

public class MenuCards_Fragment extends Fragment {

    public GridView_Adapter adapter;
    public GridView gridView;
    private Listeners.SenOnMenuCardClickListener senOnMenuCardClickListener;
    private MenuCards_Fragment fragment;
    private ImageView closeSpace , closeButton;
    private RelativeLayout main;
    private ArrayList<Cards_Data> list;
    /**
     * type 1 keeps lost_cards_row_layout and the grid's own column setup, while type 2 switches
     * the layout and sets culomsNum. background_type -1 selects the default drawable and 1 selects
     * black.
     */
    private int type = 1 ,layout_2 = R.layout.lost_cards_row_layout , culomsNum = 3  , background_type = -1;
    private ThemeModel themeModel ;

    /**
     * A size-0 UNSPECIFIED spec lets a measured item report its natural size with no limit from a
     * parent.
     */
    private static final int UNBOUNDED = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener or this cast throws ClassCastException.
        // The grid's item clicks are forwarded to it.
        senOnMenuCardClickListener = (Listeners.SenOnMenuCardClickListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_menu_cards, container, false);

        gridView = (GridView) view.findViewById(R.id.cards_gridview);
        closeSpace = (ImageView) view.findViewById(R.id.cards_close_fragment);
        closeButton = (ImageView) view.findViewById(R.id.menuCards_close);
        main = (RelativeLayout) view.findViewById(R.id.cards_main_layout);

        list = new ArrayList<>();

        themeModel = Theme.getInstance().getThemeModel();

        if (getArguments() != null){
            // A missing listType or BackgroundType keeps 1 and -1. When HideCloseBtn is true, the
            // close button is gone and the tap-outside area is disabled, so neither close path in
            // this fragment can fire.
            list = getArguments().getParcelableArrayList("cardsArray");
            type = getArguments().getInt("listType" , 1);
            background_type = getArguments().getInt("BackgroundType" , -1);
            if (getArguments().getBoolean("HideCloseBtn" , false)){
                closeButton.setVisibility(View.GONE);
                closeSpace.setEnabled(false);
            }else {
                closeButton.setVisibility(View.VISIBLE);
                closeSpace.setEnabled(true);
            }
        }

        if (type == 2){
            layout_2 = R.layout.menu_card2_layout;
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setVerticalSpacing((int) pxFromDp(getContext() , 15));
            // Up to three cards get one column each, and more than three wrap into four columns.
            // For example, 2 cards give 2 columns, and 6 cards give 4 columns in two rows.
            if (list.size() > 3){
                culomsNum = 4;
                gridView.setNumColumns(culomsNum);
            }else {
                culomsNum = list.size();
                gridView.setNumColumns(culomsNum);
            }
        }

        SetGridBackground(background_type);

        adapter = new GridView_Adapter(getContext(), layout_2 ,list);
        gridView.setAdapter(adapter);
        // For type 2, setGridViewSpaces resets this theme color to transparent. It must run after
        // the adapter is set, because it asks the adapter for item 0.
        gridView.setBackgroundColor(Color.parseColor(themeModel.getColors().getCardColors().getMenuCardBackground()));

        if (type == 2 ){
            setGridViewSpaces();
        }

        fragment = this;

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {

                if (senOnMenuCardClickListener != null){
                    // Sends the extra of the tapped card's first button, so each card needs at
                    // least one button or get(0) throws.
                    String btnName = list.get(pos).getButtons_list().get(0).getExtra();
                    senOnMenuCardClickListener.OnClick(view , pos , btnName , list);
                }
            }
        });

        closeSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null)
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up , R.anim.slide_down).
                            remove(fragment).commit();

                if (getContext() != null)
                    ((ChatBotMainActivity)getContext()).Iscards_open = false;
            }
        });
        // This path removes the fragment and, like the tap-outside area, clears Iscards_open.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null)
                    getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up , R.anim.slide_down).
                            remove(fragment).commit();

                if (getContext() != null)
                    ((ChatBotMainActivity)getContext()).Iscards_open = false;
            }
        });

        return view;
    }

    /**
     * A non-empty theme menu background color wins. Otherwise -1 gives the default drawable, 1
     * gives plain black, and any other value leaves the layout's own background.
     */
    private void SetGridBackground(int background_type) {
        if (!themeModel.getColors().getCardColors().getMenuBackgroundColor().isEmpty()){
            main.setBackgroundColor(Color.parseColor(themeModel.getColors().getCardColors().getMenuBackgroundColor()));
        }else {
            if (background_type == -1) {
                main.setBackgroundResource(R.drawable.default_background);
            } else if (background_type == 1) {
                main.setBackgroundResource(android.R.color.black);
            }
        }
    }

    /**
     * Sizes the grid to culomsNum columns, each one item width plus 26dp of padding, centred in
     * the parent with a 50dp top margin. For example, an item measuring 100px at density 2 gives
     * 100+52=152px per column, so four columns make 608px.
     */
    private void setGridViewSpaces() {

        View listItem = adapter.getView(0, null, gridView);
        listItem.measure(UNBOUNDED, UNBOUNDED);
        int width = listItem.getMeasuredWidth();

        int GridPadding = (int) pxFromDp(getContext() , 26);

        int w = (width + GridPadding);
        float formula = w * culomsNum;

        gridView.setBackgroundColor(Color.TRANSPARENT);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) formula, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.topMargin = (int) pxFromDp(getContext() , 50);
        params.bottomMargin = 0;
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        gridView.setLayoutParams(params);
        gridView.invalidate();
    }

    public void callResize(){
        // Counts items from the activity's Card_list rather than this fragment's list. It then
        // sets the card container to their stacked height plus 40px.
        int size = ((ChatBotMainActivity)getContext()).Card_list.size();

        int height = getItemHeightofListView(adapter, gridView,size);

        main.requestLayout();
        main.getLayoutParams().height = height + 40;

    }

    /**
     * Adds every item's own height as if the items were stacked in one column. items must not exceed
     * the adapter's item count.
     */
    public static int getItemHeightofListView(GridView_Adapter adapter, GridView gridView, int items) {

        int totalItemsHeight = 0;
        for (int itemPos = 0; itemPos < items; itemPos++) {
            View listItem = adapter.getView(itemPos, null, gridView);
            listItem.measure(UNBOUNDED, UNBOUNDED);
            totalItemsHeight += listItem.getMeasuredHeight();
        }
        return totalItemsHeight;
    }

    /**
     * Multiplies by the screen density, so 15dp at density 2.0 is 30px. Callers cast the result to
     * int, which drops any fraction.
     */
    public static float pxFromDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the keyboard each time the fragment comes back to the foreground, not only when it
        // is first shown.
        if (getActivity() != null) {
            hideKeyboard(getActivity());
        }
    }

}
