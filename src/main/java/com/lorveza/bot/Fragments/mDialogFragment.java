package com.lorveza.bot.Fragments;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Adapters.Cards_Buttons_RecyclerView_Adapter;
import com.lorveza.bot.Adapters.Cards_Recyclerview_Adapter;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.R;

import java.util.ArrayList;

/**
 * Dialog that shows one card's image, title, HTML subtitle and a horizontal row of its buttons,
 * all filled from the arguments.
 */
public class mDialogFragment extends DialogFragment {

    //Views
    private ImageView imageView;
    private TextView textView, subtitle;
    private RecyclerView rv;
    private Cards_Recyclerview_Adapter cardsAdapter;

    //Class
    private ArrayList<Cards_Data> cardsList;
    public mDialogFragment() {
        //Empty constructor to be used anywhere when getting instance of the dialog fragment
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //"View" to return
        View return_View = inflater.inflate(R.layout.dialog_card_details, container, false);

        //initializations of global variables
        imageView = return_View.findViewById(R.id.dialog_cardImage);
        textView = return_View.findViewById(R.id.dialog_cardTitle);
        subtitle = return_View.findViewById(R.id.dialog_cardSubtitle);
        rv = return_View.findViewById(R.id.dialog_RecyclerView);

        cardsList = new ArrayList<>();

        //Getting arguments from its parent class
        cardsList = getArguments().getParcelableArrayList("cardsArray");
        //setting data to the views
        SetData(getArguments().getString("DialogImage", ""), getArguments().getString("DialogTitle", ""), getArguments().getString("dialogSubtitle", ""));

        //setting the recycler
        if (cardsList.size() > 0) {
            //setting the adapter
            SetAdapter(rv, cardsAdapter, getArguments().getInt("cardposition", 0));
        }

        return return_View;
    }

    //setter for card's adapter
    public void setCardsAdapter(Cards_Recyclerview_Adapter cardsAdapter) {
        this.cardsAdapter = cardsAdapter;
    }

    //passing arguments to this class
    private void GetArguments(final RecyclerView rv_pass, final Cards_Recyclerview_Adapter adapter_pass) {

        //null check
        if (getActivity() != null) {
            //null check
            if (getArguments() != null) {

                //initializaing the variable with the passed argument from parent
                cardsList = getArguments().getParcelableArrayList("cardsArray");
                //setting data to the views
                SetData(getArguments().getString("DialogImage", ""), getArguments().getString("DialogTitle", ""), getArguments().getString("dialogSubtitle", ""));

                //setting the recycler
                if (cardsList.size() > 0) {
                    //setting the adapter
                    SetAdapter(rv_pass, adapter_pass, getArguments().getInt("cardposition", 0));
                }
            }
        }
    }

    //setting data to thier respective views
    private void SetData(String imagePath, String title, String details) {
        //using glide to load image from URI
        Glide.with(getActivity()).load(imagePath).into(imageView);
        textView.setText(title);

        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24; older
        // devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            subtitle.setText(Html.fromHtml(details, Html.FROM_HTML_MODE_COMPACT));
        } else {
            subtitle.setText(Html.fromHtml(details));
        }
    }

    //setting the recycler of the dialog class
    private void SetAdapter(final RecyclerView rv_pass,final Cards_Recyclerview_Adapter adapter_pass, final int pos) {
        // The row is made visible even when no adapter is given.
        rv_pass.setVisibility(View.VISIBLE);
        if (adapter_pass!=null) {
            final Cards_Buttons_RecyclerView_Adapter adapter = new Cards_Buttons_RecyclerView_Adapter(getContext(), adapter_pass, pos);
            rv_pass.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rv_pass.setAdapter(adapter);

            // pos must be a valid index into cardsList. When the buttons list is non-null, each of
            // its buttons is added once, in order: for buttons [A, B] the row shows A then B.
            if (cardsList.get(pos).getButtons_list()!=null) {
                ArrayList list2 = new ArrayList<>();
                list2.addAll(cardsList.get(pos).getButtons_list());
                adapter.buttons_list.addAll(list2);
                adapter.notifyDataSetChanged();

            }
        }
    }

}
