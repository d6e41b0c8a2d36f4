/*
 * RecyclerView adapter that renders a rating questionnaire held in a RatingRequestModel. Each
 * question's type picks a layout: 1 stars, 2 radio options, 3 free text, 4 the submit row; the
 * layout resource id doubles as the view type. Answers are written back into the model's question
 * beans as the user interacts, and radio and text answers are also kept in maps keyed by position,
 * so a recycled row can be restored when it is rebound. Submit checks the star and radio rows,
 * marks the unanswered ones, then posts the answers as JSON and shows a localized result dialog.
 * setFragment must be called before submit or "later" is used, because those paths dereference the
 * fragment.
 */
package com.lorveza.bot.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lorveza.bot.HttpRequests.SendRatingRequest;
import com.lorveza.bot.Models.RatingModels.RatingRequestModel;
import com.lorveza.bot.Models.RatingModels.RatingResponseModel;
import com.lorveza.bot.Others.Dialogs;
import com.lorveza.bot.Others.Options;
import com.lorveza.bot.R;
import com.lorveza.bot.Util.Keys;
import com.lorveza.bot.Util.LorvezaTools;
import com.lorveza.bot.ViewHolders.RatingViewHolders.InputViewHolder;
import com.lorveza.bot.ViewHolders.RatingViewHolders.RadioViewHolder;
import com.lorveza.bot.ViewHolders.RatingViewHolders.StarsViewHolder;
import com.lorveza.bot.ViewHolders.RatingViewHolders.SubmetViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RatingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private RatingRequestModel model;
    private Dialogs dialogs, finishDialog;
    private Fragment fragment;
    private String dialogMessage, dialogError, dialogButton;
    /**
     * Adapter position to chosen option index for radio rows, and below, position to typed text
     * for input rows; both are cleared by setList because the keys belong to the old list.
     */
    private Map<Integer, Integer> radioAnswers = new HashMap<>();
    private Map<Integer, String> textAnswers = new HashMap<>();

    public RatingAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        model = new RatingRequestModel();
        // Dialog strings are chosen once, from the conversation language at construction: Arabic
        // text for Arabic, English for anything else.
        if (new Options(context).getConversationLanguage() == Options.languages.arabic)
        {
            dialogMessage = "شكراً على التقييم!";
            dialogError = "حصل خطأ ما!!";
            dialogButton = "حسناً";
        }
        else
        {
            dialogMessage = "Thank you for the rating!";
            dialogError = "Something went wrong!!";
            dialogButton = "Ok";
        }
    }


    @Override
    public int getItemViewType(int position) {
        int layout = R.layout.rating_stars_row;
        switch (model.getQuestions().get(position).getType()) {
            case 1:
                layout = R.layout.rating_stars_row;
                break;
            case 2:
                layout = R.layout.rating_radio_row;
                break;
            case 3:
                layout = R.layout.rating_input_row;
                break;
            case 4:
                layout = R.layout.rating_submit_row;
                break;
        }
        return layout;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.rating_stars_row) {
            return new StarsViewHolder(inflater.inflate(R.layout.rating_stars_row, parent, false));
        } else if (viewType == R.layout.rating_input_row) {
            return new InputViewHolder(inflater.inflate(R.layout.rating_input_row, parent, false));
        } else if (viewType == R.layout.rating_submit_row) {
            return new SubmetViewHolder(inflater.inflate(R.layout.rating_submit_row, parent, false));
        } else if (viewType == R.layout.rating_radio_row) {
            return new RadioViewHolder(inflater.inflate(R.layout.rating_radio_row, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Positions are read through getAdapterPosition, and the listeners call it again when an
        // event fires, so they write to the row's current position rather than the one it was
        // bound at.
        final String question = model.getQuestions().get(viewHolder.getAdapterPosition()).getQuestion();
        if (viewHolder.getItemViewType() == R.layout.rating_stars_row) {
            StarsViewHolder holder = (StarsViewHolder) viewHolder;
            holder.title.setText(question);
            holder.ratingBar.setRating(model.getQuestions().get(viewHolder.getAdapterPosition()).getRating());
            holder.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                    // The float rating is truncated when stored, e.g. 3.5 stars is saved as 3.
                    model.getQuestions().get(viewHolder.getAdapterPosition()).setRating((int) v);
                }
            });
        } else if (viewHolder.getItemViewType() == R.layout.rating_radio_row) {
            RadioViewHolder holder = (RadioViewHolder) viewHolder;
            holder.title.setText(question);
            // Clears the buttons from a previous binding so a recycled group does not pile up
            // options.
            holder.group.removeAllViews();
            final List<String> options = model.getQuestions().get(viewHolder.getAdapterPosition()).getOptions();
            for (int j = 0; j < options.size(); j++) {
                // Each button is tagged with its option index as a string, which is parsed back
                // when it is checked, e.g. the third option has tag "2" and stores 2 in both the
                // bean and radioAnswers.
                holder.addRadioButton(options.get(j), "" + j, new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            model.getQuestions().get(viewHolder.getAdapterPosition()).setOption(Integer.parseInt(compoundButton.getTag().toString()));
                            radioAnswers.put(viewHolder.getAdapterPosition(), Integer.parseInt(compoundButton.getTag().toString()));
                        }
                    }
                });
            }
            // Child index equals option index because the buttons were just added in order;
            // checking it fires the listener, which stores the same value again.
            Integer selected = radioAnswers.get(viewHolder.getAdapterPosition());
            if (selected != null)
                ((RadioButton) holder.group.getChildAt(selected)).setChecked(true);
        } else if (viewHolder.getItemViewType() == R.layout.rating_input_row) {
            InputViewHolder holder = (InputViewHolder) viewHolder;
            if (new Options(context).getConversationLanguage() == Options.languages.arabic)
            {
                holder.input.setHint("إكتب تعليقك هنا...");
            }
            else
            {
                holder.input.setHint("type your comment here...");
            }
            holder.title.setText(question);
            // A position with nothing typed yields null from the map, which leaves the field
            // empty.
            holder.input.setText(textAnswers.get(viewHolder.getAdapterPosition()));
            holder.input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    model.getQuestions().get(viewHolder.getAdapterPosition()).setText(editable.toString());
                    textAnswers.put(viewHolder.getAdapterPosition(), editable.toString());
                }
            });
        } else if (viewHolder.getItemViewType() == R.layout.rating_submit_row) {
            SubmetViewHolder holder = (SubmetViewHolder) viewHolder;
            // The submit question's options supply the button labels: index 0 is submit and index
            // 1 is later, so at least two options are required.
            holder.submet.setText(model.getQuestions().get(viewHolder.getAdapterPosition()).getOptions().get(0));
            holder.later.setText(model.getQuestions().get(viewHolder.getAdapterPosition()).getOptions().get(1));

            // Layout direction follows the language detected in the submit label, right to left
            // for Arabic.
            if (LorvezaTools.checkLanguage(holder.submet.getText().toString()) == Options.languages.arabic)
                holder.itemView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            else
                holder.itemView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

            holder.submet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Star (1), radio (2) and text (3) answers go into the request; a text answer
                    // is optional. The loop marks every unanswered row, not just the first.
                    List<RatingRequestModel.QuestionsBean> list = new ArrayList<>();
                    // Only the recipient id and the answered question types are copied, so the
                    // submit row itself (type 4) is never sent.
                    RatingRequestModel request = new RatingRequestModel();
                    request.setRecepient_id(model.getRecepient_id());
                    // Stays true only if every star and radio question has been answered
                    boolean done = model.getQuestions().size() == 0 ? false : true;
                    for (int i = 0; i < model.getQuestions().size(); i++) {
                        RatingRequestModel.QuestionsBean questionsBean = model.getQuestions().get(i);
                        switch (questionsBean.getType()) {
                            case 1:
                                list.add(questionsBean);
                                if (questionsBean.getRating() != 0)
                                    isComplete(1, i, true);
                                else {
                                    isComplete(1, i, false);
                                    done = false;
                                }
                                break;
                            case 2:
                                list.add(questionsBean);
                                if (chechRadioIsSelected(i, questionsBean.getOptions().size()))
                                    isComplete(2, i, true);
                                else {
                                    isComplete(2, i, false);
                                    done = false;
                                }
                                break;
                            case 3:
                                list.add(questionsBean);
                                // Text rows are always marked complete, which also clears any
                                // earlier red tint on them.
                                isComplete(3, i, true);
                                break;
                        }
                    }
                    request.setQuestions(list);

                    // With zero questions, done starts false and nothing is sent; otherwise any
                    // unanswered star or radio row blocks the request, and the user sees only the
                    // row marks.
                    if (done) {
                        dialogs = new Dialogs(fragment.getActivity());
                        dialogs.LoadingDialog("");
                        dialogs.ShowDialog();
                        // The request body is the Gson serialization of the request built above;
                        // the loading dialog stays up until one of the callbacks hides it.
                        new SendRatingRequest(Keys.RatingUrl, new Gson().toJson(request), new SendRatingRequest.onRequestComplereListener() {
                            @Override
                            public void onDone(RatingResponseModel ratingResponseModel) {
                                if (dialogs != null)
                                    dialogs.HideDialog();
                                // A response flagged successful shows the thank-you dialog, and
                                // anything else shows the localized error dialog.
                                if (ratingResponseModel.isResponse())
                                    ratingFinished();
                                else {
                                    finishDialog = new Dialogs(fragment.getActivity());
                                    finishDialog.MessageDialog(dialogError, dialogButton, null);
                                    finishDialog.ShowDialog();
                                }
                            }

                            @Override
                            public void onFail() {
                                // Dialog work on failure is posted to the UI thread through the
                                // host activity.
                                fragment.getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialogs != null)
                                            dialogs.HideDialog();
                                        finishDialog = new Dialogs(fragment.getActivity());
                                        finishDialog.MessageDialog(dialogError, dialogButton, null);
                                        finishDialog.ShowDialog();
                                    }
                                });
                            }
                        }).execute();
                    }
                }
            });

            holder.later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // "Later" finishes the host activity without sending anything.
                    closeApp();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return model.getQuestions().size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Kept so chechRadioIsSelected and isComplete can look up the holders currently bound;
        // submit relies on the adapter being attached first.
        this.recyclerView = recyclerView;
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Reads the checked state from the row's buttons, or from the option recorded when a button
     * was checked, so a row with no bound view holder still counts once answered.
     */
    private boolean chechRadioIsSelected(int position, int size) {
        boolean isChecked = false;
        if (recyclerView.findViewHolderForAdapterPosition(position) != null) {
            RadioViewHolder holder = (RadioViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                for (int i = 0; i < size; i++) {
                    RadioButton button = (RadioButton) holder.group.getChildAt(i);
                    if (button != null)
                        if (button.isChecked()) {
                            isChecked = true;
                            // Setting i to size - 1 makes the loop end after the first checked
                            // button.
                            i = size - 1;
                        }
                }
            }
        }
        return isChecked || radioAnswers.containsKey(position);
    }

    /**
     * Only rows with a bound holder are changed. A completed row gets a fully transparent
     * background (alpha 00), an unanswered star row shakes its rating bar, and any other
     * unanswered row gets a translucent red tint (alpha 10 hex).
     */
    private void isComplete(int type, int position, boolean completed) {
        if (recyclerView.findViewHolderForAdapterPosition(position) != null)
            if (completed)
                recyclerView.findViewHolderForAdapterPosition(position).itemView.setBackgroundColor(Color.parseColor("#00ffffff"));
            else if (type == 1) {
                StarsViewHolder holder = (StarsViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake);
                holder.ratingBar.startAnimation(animation);
            } else
                recyclerView.findViewHolderForAdapterPosition(position).itemView.setBackgroundColor(Color.parseColor("#10ff0000"));

    }

    /**
     * Replaces the questions and drops saved answers keyed by old positions; no change
     * notification is sent here.
     */
    public void setList(RatingRequestModel model) {
        this.model = model;
        radioAnswers.clear();
        textAnswers.clear();
    }

    public RatingRequestModel getList() {
        return model;
    }

    /**
     * Removes the host fragment with slide-up and slide-down animations; does nothing when no
     * fragment has been set.
     */
    private void closeFragment() {
        if (fragment != null)
            fragment.getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).remove(fragment).commit();
    }

    /**
     * The thank-you dialog's button hides the dialog and then finishes the host activity.
     */
    private void ratingFinished() {
        finishDialog = new Dialogs(fragment.getActivity());
        finishDialog.MessageDialog(dialogMessage, dialogButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishDialog.HideDialog();
                closeApp();
            }
        });
        finishDialog.ShowDialog();
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Fragment.getActivity returns null once the fragment is detached, so this needs a fragment
     * that is still attached.
     */
    private void closeApp()
    {
        fragment.getActivity().finish();
    }
}
