/*
 * Shows a row of dates in a RecyclerView and turns taps into a selection. The selection is either
 * one day or, in range mode, a start day plus an end day with every day between them. The selected
 * adapter positions live in list_pos, and that list is all onBindViewHolder consults when it sets
 * each row's background alpha, line and circle to selected or idle. The click handler changes
 * list_pos, Count, Start_Pos, End_Pos and the picked flags, and animates only the tapped row. It
 * then calls notifyDataSetChanged so every visible row is rebound to match, and callers read the
 * result from the public fields.
 */
package com.lorveza.bot.Adapters;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Models.DateTime_Data;
import com.lorveza.bot.R;
import com.lorveza.bot.ViewHolders.DateTime_ViewHolder;

import java.util.ArrayList;

public class Datetime_recycler_Adapter extends RecyclerView.Adapter<DateTime_ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    /**
     * Date rows to show; getItemCount returns its size, and callers fill it directly.
     */
    public ArrayList<DateTime_Data> list;
    /**
     * Adapter positions drawn as selected; in range mode it holds the start and every day up to
     * the end, otherwise at most one entry.
     */
    public ArrayList<Integer> list_pos;
    /**
     * Range mode only: how many picks have been made, from 0 to 2; once it is 2 the next tap
     * clears the selection instead of picking.
     */
    public int Count = 0;

    /**
     * Position of the first pick in range mode; the range is built outward from it toward End_Pos.
     */
    public int Start_Pos;

    public int End_Pos;
    public boolean WithRange;
    public boolean StartPicked = false;
    public boolean EndPicked = false;

    private LinearLayout datetime;

    /**
     * ctx must be a ChatBotMainActivity whose dateTime_Fragment is already set, otherwise the cast
     * throws ClassCastException or the field read throws NullPointerException.
     */
    public Datetime_recycler_Adapter(Context ctx, boolean withrange) {
        context = ctx;
        inflater = LayoutInflater.from(ctx);
        WithRange = withrange;
        list = new ArrayList<>();
        list_pos = new ArrayList<>();
        datetime = ((ChatBotMainActivity) ctx).dateTime_Fragment.to_time_layout;
    }

    @NonNull
    @Override
    public DateTime_ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.date_time_layout, viewGroup, false);
        return new DateTime_ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final DateTime_ViewHolder holder, final int position) {
        holder.day.setText(list.get(position).getDay());
        holder.month.setText(list.get(position).getMonth());
        holder.year.setText(list.get(position).getYear());


        // Zero-duration animations apply the state at once, so a row rebound by
        // notifyDataSetChanged or recycled for a new position snaps to its selection state without
        // replaying a transition.
        if (list_pos.contains(holder.getAdapterPosition())) {
            holder.background.animate().alpha(1f).setDuration(0).start();
            holder.line.animate().setDuration(0).scaleX(1).scaleY(1).start();
            holder.cirlce.animate().setDuration(0).scaleX(2).scaleY(2).start();

        } else {
            holder.background.animate().alpha(.5f).setDuration(0).start();
            holder.line.animate().setDuration(0).scaleX(0).scaleY(1).start();
            holder.cirlce.animate().setDuration(0).scaleX(0).scaleY(0).start();
        }

        holder.background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WithRange) {
                    /// Animate End Selection
                    if (list_pos.size() != 0) {
                        // Second tap of a range, with Count at 1; tapping a day that is already
                        // selected undoes that pick instead of ending the range.
                        if (Count < 2) {
                            if (list_pos.contains(holder.getAdapterPosition())) {
                                holder.background.animate().alpha(.5f).setDuration(300).start();
                                holder.line.animate().setDuration(250).scaleX(0).scaleY(1).start();
                                int pos = list_pos.indexOf(holder.getAdapterPosition());
                                holder.cirlce.animate().setDuration(250).scaleX(0).scaleY(0).start();
                                // pos is an int, so this removes by index, the slot found by
                                // indexOf, not by value.
                                list_pos.remove(pos);
                                Count--;
                                EndPicked = false;
                                notifyDataSetChanged();

                            } else {
                                End_Pos = holder.getAdapterPosition();

                                // An end well before the start fills End_Pos up to Start_Pos - 1,
                                // because the start is already in list_pos; for Start_Pos 5 and
                                // End_Pos 2 it adds 2, 3 and 4. The animations in the loop touch
                                // only the tapped row, and the other rows are redrawn by
                                // notifyDataSetChanged.
                                if (End_Pos < Start_Pos && End_Pos != Start_Pos - 1)
                                    for (int i = End_Pos; i < Start_Pos; i++) {
                                        list_pos.add(i);
                                        holder.background.animate().alpha(1f).setDuration(50).start();
                                        holder.line.animate().setDuration(50).scaleX(1).scaleY(1).start();
                                        holder.cirlce.animate().setDuration(50).scaleX(2).scaleY(2).start();
                                        notifyDataSetChanged();
                                    }
                                else if (End_Pos > Start_Pos && End_Pos != Start_Pos + 1)
                                    for (int i = Start_Pos + 1; i <= End_Pos; i++) {
                                        // An end well after the start adds Start_Pos + 1 through
                                        // End_Pos; for Start_Pos 2 and End_Pos 5 that is 3, 4 and
                                        // 5.
                                        list_pos.add(i);
                                        holder.background.animate().alpha(1f).setDuration(50).start();
                                        holder.line.animate().setDuration(50).scaleX(1).scaleY(1).start();
                                        holder.cirlce.animate().setDuration(50).scaleX(2).scaleY(2).start();
                                        notifyDataSetChanged();

                                    }
                                else {
                                    // Reached when the end is right next to the start, so only the
                                    // tapped day is added. End_Pos cannot equal Start_Pos here,
                                    // because the start is in list_pos and that case was handled
                                    // above.
                                    holder.background.animate().alpha(1f).setDuration(300).start();
                                    holder.line.animate().setDuration(250).scaleX(1).scaleY(1).start();
                                    holder.cirlce.animate().setDuration(250).scaleX(2).scaleY(2).start();
                                    list_pos.add(holder.getAdapterPosition());
                                    notifyDataSetChanged();
                                }


                                // Count becomes 2, so the following tap takes the reset branch.
                                Count++;
                                EndPicked = true;
                            }
                        } else {
                            // Third tap: all selection state is cleared and the tapped day is not
                            // selected; the tap after this starts a new range.
                            Count = 0;
                            list_pos.clear();
                            Start_Pos = 0;
                            End_Pos = 0;
                            StartPicked = false;
                            EndPicked = false;

                            notifyDataSetChanged();
                        }
                    }
                    //// Animate Start Selection
                    else {
                        // First tap with nothing selected sets the start of the range and moves
                        // Count to 1.
                        holder.background.animate().alpha(1f).setDuration(300).start();
                        holder.line.animate().setDuration(250).scaleX(1).scaleY(1).start();
                        holder.cirlce.animate().setDuration(250).scaleX(2).scaleY(2).start();
                        list_pos.add(holder.getAdapterPosition());


                        Start_Pos = holder.getAdapterPosition();
                        StartPicked = true;
                        Count++;
                        notifyDataSetChanged();
                    }

                } else {
                    // Without a range this is a single choice: a tap on an empty list selects, a
                    // tap on another day moves the selection, and a tap on the selected day clears
                    // it.
                    if (list_pos.size() == 0) {
                        list_pos.add(holder.getAdapterPosition());

                        holder.background.animate().alpha(1f).setDuration(50).start();
                        holder.line.animate().setDuration(50).scaleX(1).scaleY(1).start();
                        holder.cirlce.animate().setDuration(50).scaleX(2).scaleY(2).start();

                        Start_Pos = holder.getAdapterPosition();
                        StartPicked = true;
                        notifyDataSetChanged();
                    } else if (list_pos.size() == 1) {
                        if (!list_pos.contains(holder.getAdapterPosition())) {
                            holder.background.animate().alpha(.5f).setDuration(300).start();
                            holder.line.animate().setDuration(250).scaleX(0).scaleY(1).start();
                            holder.cirlce.animate().setDuration(250).scaleX(0).scaleY(0).start();
                            // list_pos.get(0) is an Integer, so remove(Object) deletes by value,
                            // here the only entry.
                            list_pos.remove(list_pos.get(0));
                            list_pos.add(holder.getAdapterPosition());

                            holder.background.animate().alpha(1f).setDuration(50).start();
                            holder.line.animate().setDuration(50).scaleX(1).scaleY(1).start();
                            holder.cirlce.animate().setDuration(50).scaleX(2).scaleY(2).start();

                            Start_Pos = holder.getAdapterPosition();
                            StartPicked = true;
                            notifyDataSetChanged();
                        } else {
                            holder.background.animate().alpha(.5f).setDuration(300).start();
                            holder.line.animate().setDuration(250).scaleX(0).scaleY(1).start();
                            holder.cirlce.animate().setDuration(250).scaleX(0).scaleY(0).start();
                            list_pos.remove(list_pos.get(0));
                            StartPicked = false;
                            notifyDataSetChanged();
                        }
                    }
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    private void expand_view(View view, final float start, final float end, int speed) {
        ValueAnimator slideAnimator = ValueAnimator
                .ofFloat(start, end).setDuration(speed);

        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.requestLayout();
                float g = (float) animation.getAnimatedValue();
                view.getLayoutParams().width = (int) g;

            }
        });
        slideAnimator.start();
    }


}
