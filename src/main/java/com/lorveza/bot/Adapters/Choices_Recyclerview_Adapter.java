/*
 * Shows a list of choices as themed text rows and reports taps to a listener. Each holder styles
 * its row from the shared Theme when it is created, and each tap passes the view, the row's
 * current position and the whole list to the listener.
 */
package com.lorveza.bot.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Models.Choices_Data;
import com.lorveza.bot.Others.CustomTypeface;
import com.lorveza.bot.Others.Listeners;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Views.CustomLightTextView;

import java.util.ArrayList;

public class Choices_Recyclerview_Adapter extends RecyclerView.Adapter<Choices_Recyclerview_Adapter.Choices_ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    public ArrayList<Choices_Data> list;
    private Listeners.onChoiceClickListener clickListener;
    private CustomTypeface arabic_typeface;
    /**
     * Fetched once in the constructor and read by every holder for its stroke and text colors.
     */
    private Theme theme;


    public Choices_Recyclerview_Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        theme = Theme.getInstance();
        arabic_typeface = new CustomTypeface();
        list = new ArrayList<>();

    }

    @NonNull
    @Override
    public Choices_ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.choices_layout_row, parent, false);
        Choices_ViewHolder choices_viewHolder = new Choices_ViewHolder(view);
        return choices_viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final Choices_ViewHolder holder, int position) {
        holder.tv.setText(list.get(position).getText());

        // The listener is checked at tap time, so it may be registered after binding.
        // getAdapterPosition gives the row's current index, which can differ from the bound
        // position after changes, or be -1 once the row is removed.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.OnClick(view, holder.getAdapterPosition(), list);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Package-private, so only classes in this package can register the listener.
     */
    void setOnChoiceClickListener(Listeners.onChoiceClickListener clickListener) {
        this.clickListener = clickListener;
    }






    public class Choices_ViewHolder extends RecyclerView.ViewHolder {

        CustomLightTextView tv;
        RelativeLayout layout;

        public Choices_ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.choices_text);
            tv.setAutoFont(false);
            String stroke = theme.getThemeModel().getColors().getChoicesColor().getStorkColor();
            String text = theme.getThemeModel().getColors().getChoicesColor().getTextColor();
           ((GradientDrawable) tv.getBackground()).setStroke(4,Color.parseColor(stroke));
            tv.setTextColor(Color.parseColor(text));
            arabic_typeface.normal_Typeface(context, tv);
        }
    }
}
