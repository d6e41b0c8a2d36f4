/*
 * Builds the app's custom dialogs for one Activity: card details with a horizontal list of
 * buttons, a loading indicator, a one-button message and a number entry box. Every builder creates
 * a fresh Dialog with a transparent window background and stores it in the single dialog field.
 * ShowDialog and HideDialog therefore act on the most recently built one, and an earlier dialog
 * can no longer be hidden through this object. Some builders show their dialog and others leave
 * that to the caller.
 */
package com.lorveza.bot.Others;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorveza.bot.Adapters.DialogCardsAdapter;
import com.lorveza.bot.Models.Cards_buttons_Data;
import com.lorveza.bot.R;
import com.lorveza.bot.Views.CustomBoldTextView;
import com.lorveza.bot.Views.CustomNormalTextView;

import java.util.ArrayList;

public class Dialogs {

    private Activity activity;
    private Dialog dialog;

    public Dialogs(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the dialog only through SetAdapter, so with null or empty button data the dialog is
     * built but stays hidden until ShowDialog is called.
     */
    public void CardDialog(String cardImage, String cardTitle, String cardSubtitle, ArrayList<Cards_buttons_Data> cards_buttons_data, DialogCardsAdapter.SetCardDetailsButtonClick setCardDetailsButtonClick) {
        dialog = new Dialog(activity);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_card_details);
        final ImageView Dialog_image = (ImageView) dialog.findViewById(R.id.dialog_cardImage);
        final TextView Dialog_Title = (TextView) dialog.findViewById(R.id.dialog_cardTitle);
        final TextView Dialog_Subtitle = (TextView) dialog.findViewById(R.id.dialog_cardSubtitle);
        final RecyclerView Dialog_ButtonsRecyclerView = (RecyclerView) dialog.findViewById(R.id.dialog_RecyclerView);
        Glide.with(activity).load(cardImage).into(Dialog_image);
        Dialog_Title.setText(cardTitle);

        // From API 24 the flag-taking fromHtml is used, and older versions fall back to the
        // single-argument form, so the subtitle may contain HTML markup on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Dialog_Subtitle.setText(Html.fromHtml(cardSubtitle, Html.FROM_HTML_MODE_COMPACT));
        } else {
            Dialog_Subtitle.setText(Html.fromHtml(cardSubtitle));
        }

        if (cards_buttons_data != null && cards_buttons_data.size() > 0)
            SetAdapter(Dialog_ButtonsRecyclerView, cards_buttons_data, setCardDetailsButtonClick);
    }

    /**
     * Does not show the dialog; call ShowDialog afterwards. The text must be non-null, and an
     * empty string hides the label.
     */
    public void LoadingDialog(String s) {

        dialog = new Dialog(activity);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.loading_dialog);
        TextView Loading_Text = (TextView) dialog.findViewById(R.id.loadingText);
        if (s.isEmpty()) {
            Loading_Text.setVisibility(View.GONE);
        } else {
            Loading_Text.setVisibility(View.VISIBLE);
            Loading_Text.setText(s);
        }


    }

    /**
     * Like LoadingDialog, this leaves showing the dialog to the caller.
     */
    public void MessageDialog(String Message, String ButtonText, View.OnClickListener mListener) {

        dialog = new Dialog(activity);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dialog_message);
        CustomBoldTextView title = (CustomBoldTextView) dialog.findViewById(R.id.dialog_message_title);
        CustomNormalTextView disagree = (CustomNormalTextView) dialog.findViewById(R.id.dialog_message_button);
        title.setText(Message);
        disagree.setText(ButtonText);
        // Without a listener the button just dismisses the dialog. A supplied listener replaces
        // that, so it must close the dialog itself, for example through HideDialog.
        if (mListener == null) {
            disagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            disagree.setOnClickListener(mListener);
        }
    }

    /**
     * Shows itself and cannot be cancelled by back or outside taps, so the Done button is the only
     * way this class closes it. Mode -1 asks for digits and accepts any non-empty entry, and mode
     * 1 asks for a phone number. Any other mode keeps the layout's input type, and Done does
     * nothing.
     */
    public void PhoneDialog(String title, final int mode, final Dialogs.SetonDoneListener setonDoneListener) {
        dialog = new Dialog(activity);
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.phonenumber_dialog);
        dialog.setCancelable(false);
        final CardView Done_Button = (CardView) dialog.findViewById(R.id.phone_dialog_done);
        final EditText PhoneNumber_EditText = (EditText) dialog.findViewById(R.id.phone_dialog_edittext);
        final TextView Title_TextView = (TextView) dialog.findViewById(R.id.phone_dialog_title);
        Title_TextView.setText(title);

        if (mode == -1)
            PhoneNumber_EditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        else if (mode == 1)
            PhoneNumber_EditText.setInputType(InputType.TYPE_CLASS_PHONE);


        Done_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = PhoneNumber_EditText.getText().toString().trim();
                if (mode == 1) {
                    // Example: 971501234567 has 12 characters and starts with 971, so OnDone
                    // receives +971501234567. An entry of 9 or fewer characters, or one with
                    // another prefix, is ignored and the dialog stays open.
                    if (!s.isEmpty() && s.length() > 9) {
                        if (s.startsWith("971") || s.startsWith("+971")) {
                            if (!s.startsWith("+")) {
                                s = "+" + s;
                            }
                            setonDoneListener.OnDone(s);
                            HideDialog();
                        }
                    }
                } else if (mode == -1) {
                    if (!s.isEmpty()) {
                        setonDoneListener.OnDone(s);
                        HideDialog();
                    }
                }
            }
        });

        ShowDialog();


    }

    /**
     * Attaches the buttons with a horizontal layout manager and then shows the dialog, which is
     * how CardDialog becomes visible.
     */
    private void SetAdapter(RecyclerView recyclerView, ArrayList<Cards_buttons_Data> cards_buttons_dataArrayList, DialogCardsAdapter.SetCardDetailsButtonClick Callback) {


        recyclerView.setVisibility(View.VISIBLE);
        DialogCardsAdapter adapter = new DialogCardsAdapter(activity, cards_buttons_dataArrayList, Callback);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        ShowDialog();

    }

    public void ShowDialog() {


        // Does nothing until a builder has created a dialog, and checking isShowing makes repeated
        // calls harmless.
        if (activity != null) {
            if (dialog != null) {
                if (!dialog.isShowing())
                    dialog.show();
            }
        }
    }

    public void HideDialog() {
        if (activity != null) {
            if (dialog != null) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }

        }
    }


    public interface SetonDoneListener {

        void OnDone(String s);
    }
}
