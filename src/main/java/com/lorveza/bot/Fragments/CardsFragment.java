/*
 * Shows a horizontal list of cards passed in its arguments and forwards each card button's next
 * action to the hosting activity. onCreateView reads the "cardsArray" list and the
 * "BackgroundType" flag, picks the background from the flag, then builds the adapter. A button
 * click travels from the CardsButtonV2Adapter listener through OnCardButtonClicked to the
 * activity.
 */
package com.lorveza.bot.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Adapters.CardsButtonV2Adapter;
import com.lorveza.bot.Adapters.CardsV2Adapter;
import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.R;

import java.util.ArrayList;

public class CardsFragment extends Fragment {

    private RecyclerView recyclerView;
    private CardsV2Adapter adapter;
    private OnCardButtonClicked onCardButtonClicked;
    private ArrayList<Cards_Data> CardsList;
    /**
     * -1, also used when there are no arguments or no key, selects the drawable background, 1
     * selects black, and any other value keeps the layout's own background.
     */
    private int Type = -1;
    private FrameLayout mainLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cards, container, false);
        recyclerView = v.findViewById(R.id.fragmentCards_recyclerview);
        mainLayout = v.findViewById(R.id.Cards_main_layout);
        if(getArguments()!=null){
            CardsList = getArguments().getParcelableArrayList("cardsArray");
            Type = getArguments().getInt("BackgroundType",-1);
        }
        SetTheme(Type);
        AdapterData();
        return v;
    }
    private void SetTheme(int type) {
        if(type == -1){
            mainLayout.setBackgroundResource(R.drawable.default_background);
        }else if(type == 1){
            mainLayout.setBackgroundResource(android.R.color.black);
        }
    }

    private void AdapterData() {
        // The host activity must implement OnCardButtonClicked or this cast throws
        // ClassCastException; the cast is done once and reused by every click.
        onCardButtonClicked = ((OnCardButtonClicked)getActivity());
        adapter = new CardsV2Adapter(getContext(), 20, new CardsButtonV2Adapter.SetCardButtomClickListener() {
            @Override
            public void onClick(String nextAction) {
                onCardButtonClicked.OnClicked(nextAction);
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.offsetChildrenHorizontal(100);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        // CardsList stays null when the fragment has no arguments, so the adapter then receives a
        // null list.
        adapter.list = CardsList;
        adapter.notifyDataSetChanged();

    }

    /**
     * Implemented by the host activity to receive the next-action string of a tapped card button.
     */
    public interface OnCardButtonClicked{
        void OnClicked(String Action);
    }
}
