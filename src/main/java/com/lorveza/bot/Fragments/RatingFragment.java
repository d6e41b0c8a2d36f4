/*
 * Builds a rating screen: onCreateView inflates the layout, colours the background and title, and
 * fills a RecyclerView through a RatingAdapter. Json chooses the Arabic or English question set
 * from the conversation language in Options. As a side effect it also sets the title text and
 * refills submitButtonsText with two button labels. getlist parses that JSON with Gson into a
 * RatingRequestModel, replaces its recipient id with the one stored in Options, and appends one
 * more entry holding the button labels.
 */
package com.lorveza.bot.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorveza.bot.Adapters.RatingAdapter;
import com.lorveza.bot.Models.RatingModels.RatingRequestModel;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Views.CustomBoldTextView;

import java.util.ArrayList;
import java.util.List;

public class RatingFragment extends Fragment {

    private RecyclerView recyclerView;
    private RatingAdapter adapter;
    private CustomBoldTextView title;

    /**
     * Labels for the extra type 4 entry. Json fills this list and getlist reads it, so Json must
     * run before getlist.
     */
    private List<String> submitButtonsText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_rating, container, false);
        RelativeLayout mainLayout = view.findViewById(R.id.rating_mainLayout);
         // Must be bound before Json runs, because Json writes the localized heading into this
         // view.
         title = view.findViewById(R.id.rating_title);
        recyclerView = view.findViewById(R.id.rating_RecyclerView);
        submitButtonsText = new ArrayList<>();


        mainLayout.setBackgroundColor(Color.parseColor("#5387B8"));
        title.setTextColor(Color.parseColor("#ffffff"));

        adapter = new RatingAdapter(getContext());
        // Java evaluates Json() before getlist, so the title and button labels are already set
        // when getlist builds the model.
        adapter.setList(getlist(Json()));
        adapter.setFragment(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        return view;


    }

    private String Json() {

        String json;
        // Cleared first, so each call to Json leaves exactly two labels rather than adding two
        // more each time.
        submitButtonsText.clear();
        // Any language other than Arabic falls through to the English branch.
        if (new Options(getContext()).getConversationLanguage() == Options.languages.arabic) {

            submitButtonsText.add("أرسل");
            submitButtonsText.add("التقييم لاحقا");

            title.setText("شاركنا رأيك!");

            // Entries 1 and 2 are type 1 with a rating field starting at 0. Entry 3 is type 3 with
            // a text field starting empty.
            json = "{\n" +
                    "\n" +
                    "\"recepient_id\":\"YOUR_RECIPIENT_ID\",\n" +
                    "\n" +
                    "\"questions\":\n" +
                    "[\n" +
                    "\n" +
                    "{\n" +
                    "\"id\":1,\n" +
                    "\"question\":\"هل كانت المعلومات المقدمة خلال المحادثة مفيدة بالنسبة لك؟\",\n" +
                    "\"type\" : 1,\n" +
                    "\"rating\" :0\n" +
                    "\n" +
                    "},\n" +
                    "\n" +
                    "{\n" +
                    "\"id\":2,\n" +
                    "\"question\":\"كيف تقيم تجربتك بالمحادثة مع نتالي؟\",\n" +
                    "\"type\" : 1,\n" +
                    "\"rating\" :0\n" +
                    "\n" +
                    "},\n" +
                    "\n" +
                    "\n" +
                    "{\n" +
                    "\"id\":3,\n" +
                    "\"question\":\"يرجى تزويدنا بتوصياتك لجعل هذة الخدمة أفضل.\",\n" +
                    "\"type\" : 3,\n" +
                    "\"text\" : \"\"\n" +
                    "\n" +
                    "}\n" +
                    "\n" +
                    "]\n" +
                    "}";

        } else {

            submitButtonsText.add("Submit");
            submitButtonsText.add("Rate Later");

            title.setText("Share Your Rating");

            // Same ids, types and starting values as the Arabic set, so only the wording changes
            // with the language.
            json = "{\n" +
                    "\n" +
                    "\"recepient_id\":\"YOUR_RECIPIENT_ID\",\n" +
                    "\n" +
                    "\"questions\":\n" +
                    "[\n" +
                    "\n" +
                    "{\n" +
                    "\"id\":1,\n" +
                    "\"question\":\"Was the information provided helpful during your chat?\",\n" +
                    "\"type\" : 1,\n" +
                    "\"rating\" :0\n" +
                    "\n" +
                    "},\n" +
                    "\n" +
                    "{\n" +
                    "\"id\":2,\n" +
                    "\"question\":\"How would you rate your chat experience?\",\n" +
                    "\"type\" : 1,\n" +
                    "\"rating\" :0\n" +
                    "\n" +
                    "},\n" +
                    "\n" +
                    "\n" +
                    "{\n" +
                    "\"id\":3,\n" +
                    "\"question\":\"Please let us know how to make this service better.\",\n" +
                    "\"type\" : 3,\n" +
                    "\"text\" : \"\"\n" +
                    "\n" +
                    "}\n" +
                    "\n" +
                    "]\n" +
                    "}";

        }


        return json;
    }

    private RatingRequestModel getlist(String asString) {

        // If Gson throws, this empty model is what gets returned. If a later step throws, the
        // parsed model is returned without the button entry.
        RatingRequestModel ratingRequestModel = new RatingRequestModel();
        Gson g = new Gson();

        try {
            ratingRequestModel = g.fromJson(asString, RatingRequestModel.class);
            // Whatever recipient id the JSON text holds is always overwritten with the one stored
            // in Options.
            ratingRequestModel.setRecepient_id(new Options(getContext()).getRecipientId());
            //Add Submit and Rate Later button
            RatingRequestModel.QuestionsBean que = new RatingRequestModel.QuestionsBean();
            // Appended after the three parsed entries, so this type 4 entry is the fourth and last
            // in the list.
            que.setType(4);
            que.setOptions(submitButtonsText);
            ratingRequestModel.getQuestions().add(que);

            return ratingRequestModel;

        } catch (Exception e) {

            // Failures are only logged; the caller still receives a model.
            Log.i("Recording_Log", "Error: " + e.getMessage());

        }

        return ratingRequestModel;
    }

}
