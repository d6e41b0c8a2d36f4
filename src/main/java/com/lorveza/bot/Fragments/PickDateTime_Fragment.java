/*
 * Lets the user pick a day, or a range of days, from a horizontal strip, plus from and to times,
 * then sends the choice to the host activity as a CHOICE_ACTION string. onCreateView fills the
 * adapter's day list with every day from two years before to two years after the current year and
 * records today's index. onResume then scrolls to that index before wiring the time and send
 * clicks. The adapter holds which days are picked (list_pos, StartPicked, EndPicked, Start_Pos,
 * End_Pos), and the host supplies WithDateRange, payload and the Is_DateOpen flag. On send the
 * fragment calls onDone with the action text. While Is_DateOpen is set, it also echoes a readable
 * copy into the chat as user text, shows typing and removes itself.
 */
package com.lorveza.bot.Fragments;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Adapters.Datetime_recycler_Adapter;
import com.lorveza.bot.ChatContraller.AddTyping;
import com.lorveza.bot.ChatContraller.RemoveChoices;
import com.lorveza.bot.Models.DateTime_Data;
import com.lorveza.bot.Models.Text_Chat_Data;
import com.lorveza.bot.Others.Listeners;
import com.lorveza.bot.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class PickDateTime_Fragment extends Fragment {

    private Datetime_recycler_Adapter adapter;
    public LinearLayout to_time_layout;
    private boolean IsTimeFromDone = false , IsTimeToDone = false;
    private RecyclerView rv;
    private TextView time_from , time_to , daterange_title;
    private RelativeLayout send ;
    private Calendar calendar;
    private Listeners.onDateTimeRangeCallback onDateTimeRangeCallback;
    /**
     * text is the CHOICE_ACTION string for onDone, and ToList is the readable copy echoed in the
     * chat. month and year are scratch values written while the day list is built, and click
     * records which time field opened the dialog.
     */
    private String text , ToList , month , year , click ;
    private TimePickerDialog timePickerDialog;
    private PickDateTime_Fragment fragment;
    /**
     * Today's date parts, and today's index in the day list as set by addDateToList.
     */
    private int nowyear , nowMonth , nowday , currentDayPosition ;
    /**
     * True when today's entry is among the picked positions. This makes the time dialog start at
     * the current time instead of 00:00.
     */
    public boolean IsTodaySelected = false ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_datetime, container, false);

        if (getActivity() != null){
            hideKeyboard(getActivity());
        }

        // The host activity must implement onDateTimeRangeCallback or this cast throws
        // ClassCastException.
        onDateTimeRangeCallback = (Listeners.onDateTimeRangeCallback) getActivity();

        fragment = this;
        to_time_layout = (LinearLayout) view.findViewById(R.id.to_time_layout);
        daterange_title = (TextView) view.findViewById(R.id.daterange_title);
        time_from = (TextView) view.findViewById(R.id.Time_from);
        time_to = (TextView) view.findViewById(R.id.Time_to);
        send = (RelativeLayout) view.findViewById(R.id.Datetime_send);
        ImageView closeButton = (ImageView) view.findViewById(R.id.DateTime_close_fragment);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ChatBotMainActivity) getContext()).Is_DateOpen = false;
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down)
                        .remove(fragment).commit();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext() ,
                LinearLayoutManager.HORIZONTAL,
                false);
        rv = (RecyclerView) view.findViewById(R.id.datetime_recyclerview);
        rv.hasFixedSize();
        rv.setLayoutManager(linearLayoutManager);
        // The adapter is created before addDateToList, because that method appends straight into
        // adapter.list and then notifies the adapter.
        adapter = new Datetime_recycler_Adapter(getContext() , ((ChatBotMainActivity)getContext()).WithDateRange);
        rv.setAdapter(adapter);

        calendar = Calendar.getInstance();
        nowyear = calendar.get(Calendar.YEAR);
        nowMonth = calendar.get(Calendar.MONTH);
        nowday = calendar.get(Calendar.DAY_OF_MONTH);

        // Builds five years of days: for a current year Y, the strip runs from 1 January of Y-2 to
        // 31 December of Y+2.
        addDateToList(String.valueOf(nowyear - 2) ,String.valueOf(nowyear + 2));

        if (((ChatBotMainActivity)getContext()).WithDateRange)
            daterange_title.setText("You can choose the date range by clicking on the start and end dates.");
        else
            daterange_title.setText("");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // currentDayPosition is already set here, because onCreateView ran addDateToList earlier.
        rv.scrollToPosition(currentDayPosition);

        time_from.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click = "from";
                // The picked positions are read at tap time, so picking today between two time
                // dialogs changes where the next one starts.
                IsTodaySelected = adapter.list_pos.contains(currentDayPosition);
                dialog_Time();
            }
        });

        time_to.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click = "to";
                IsTodaySelected = adapter.list_pos.contains(currentDayPosition);
                dialog_Time();
            }
        });

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing happens until at least one day is picked.
                if (adapter.list_pos.size() > 0){

                    // When only a start day is picked, the text sent is
                    // "CHOICE_ACTION;payload;MM-dd-yyyy HH:mm" using the from time only. For
                    // example, day "07" of month "03" with from 09:00 gives "...;03-07-yyyy
                    // 09:00".
                    if (adapter.StartPicked && !adapter.EndPicked){

                        String day = adapter.list.get(adapter.Start_Pos).getDay();
                        String monthnum = adapter.list.get(adapter.Start_Pos).getMonthNum() + "";
                        String year = adapter.list.get(adapter.Start_Pos).getYear();

                        text = "CHOICE_ACTION" + ";" +
                                ((ChatBotMainActivity) getContext()).payload + ";" +
                                monthnum + "-" +
                                day + "-" +
                                year + " " + time_from.getText();

                        String to_time = time_to.getText().toString();
                        String from_time = time_from.getText().toString();

                        // "00:00" counts as no time and is left out of the chat echo, but the text
                        // above still carries it. From 09:00 and to 17:00 give "MM-dd-yyyy Between
                        // 09:00 And 17:00". A to time alone gives "MM-dd-yyyy And 17:00", a from
                        // time alone "MM-dd-yyyy 09:00".
                        if (to_time.equals("00:00"))
                            to_time = "";
                        else
                            to_time = " And " + time_to.getText().toString();

                        if (from_time.equals("00:00"))
                            from_time = "";
                        else if (!to_time.equals(""))
                            from_time = " Between " + from_time;
                        else
                            from_time = " " + from_time;

                        ToList =  monthnum +
                                "-" +
                                day + "-" +
                                year + from_time + to_time ;

                        onDateTimeRangeCallback.onDone(text);

                    }

                    else if (adapter.StartPicked && adapter.EndPicked){

                        int Start_Pos , End_Pos ;

                        // Orders the two picks so the local End_Pos is always the smaller index
                        // and Start_Pos the larger. Picks of 10 then 4, or 4 then 10, both yield
                        // End_Pos 4 and Start_Pos 10, and equal picks give the same day twice. The
                        // earlier day, End_Pos, then supplies the start date.
                        if (adapter.End_Pos < adapter.Start_Pos){
                            Start_Pos = adapter.Start_Pos;
                            End_Pos = adapter.End_Pos;
                        }else {
                            Start_Pos = adapter.End_Pos;
                            End_Pos = adapter.Start_Pos;
                        }

                        String start_day = adapter.list.get(End_Pos).getDay();
                        String start_monthnum = adapter.list.get(End_Pos).getMonthNum() + "";
                        String start_year = adapter.list.get(End_Pos).getYear();

                        String end_day = adapter.list.get(Start_Pos).getDay();
                        String end_monthnum = adapter.list.get(Start_Pos).getMonthNum() + "";
                        String end_year = adapter.list.get(Start_Pos).getYear();

                        // The range text joins two "MM-dd-yyyy HH:mm" parts with a comma, putting
                        // the from time on the earlier day and the to time on the later one.
                        // Unlike the single-day echo, the chat copy below keeps any 00:00 times.
                        text = "CHOICE_ACTION" + ";" +
                                ((ChatBotMainActivity) getContext()).payload + ";" +
                                start_monthnum +  "-" +
                                start_day + "-" +
                                start_year + " " + time_from.getText() + "," +
                                end_monthnum + "-" +
                                end_day + "-" +
                                end_year + " " + time_to.getText();

                        ToList =  "Between " +
                                start_monthnum +  "-" +
                                start_day + "-" +
                                start_year + " " + time_from.getText() + " And " +
                                end_monthnum + "-" +
                                end_day + "-" +
                                end_year + " " + time_to.getText();

                        onDateTimeRangeCallback.onDone(text);

                    }


                    else {
                        // Reached when positions are picked but neither start nor end is flagged.
                        // The strip fades to 20% opacity over 400ms and back to full over another
                        // 400ms, and onDone is not called.
                        rv.animate()
                                .setDuration(400)
                                .alpha(.2f)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        rv.animate()
                                                .setDuration(400)
                                                .alpha(1f)
                                                .start();
                                    }
                                })
                                .start();
                    }


                    // Runs after any of the three branches while the picker is open. It removes
                    // the chat's choice items, appends ToList as a USER_TEXT message, refreshes
                    // the chat, shows typing and removes this fragment.
                    if (((ChatBotMainActivity)getContext()).Is_DateOpen) {

                        new RemoveChoices(((ChatBotMainActivity) getContext()).adapter);
                        ((ChatBotMainActivity) getContext()).adapter.chat_list.add(new Text_Chat_Data("USER_TEXT", ToList));
                        ((ChatBotMainActivity) getContext()).adapter.notifyDataSetChanged();
                        new AddTyping(getContext());

                        getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_up, R.anim.slide_down).
                                remove(fragment).commit();
                    }
                }
            }
        });
    }

    /**
     * Opens a 24-hour picker starting at the current time when today is selected, else at 00:00.
     * The result goes to the field named by click, "from" or "to".
     */
    private void dialog_Time() {

        int Hour = 0 , Min = 0;
        Calendar calendar = Calendar.getInstance();

        if (IsTodaySelected){
            Hour = calendar.get(Calendar.HOUR_OF_DAY);
            Min = calendar.get(Calendar.MINUTE);
        }


        timePickerDialog = new TimePickerDialog(getContext(), R.style.DialogTheme,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker timePicker, int sHour, int sMinute) {

                        String time ;

                        // Zero-pads both parts to HH:mm, so hour 7 and minute 5 become "07:05",
                        // while 14:30 stays "14:30".
                        if (sHour <= 9)
                            time = "0" + sHour;
                        else
                            time = sHour + "";

                        if (sMinute <= 9){
                            time += ":0" + sMinute;
                        }else{
                            time += ":" + sMinute ;
                        }

                        // click decides which text field and which done flag receive the chosen
                        // time.
                        if (click.equals("from")){
                            time_from.setText(time);
                            IsTimeFromDone = true;
                        }
                        else if (click.equals("to")){
                            time_to.setText(time);
                            IsTimeToDone = true;
                        }


                    }
                }, Hour, Min , true);
        timePickerDialog.show();

    }

    private void addDateToList(String yearfrom , String yearto) {

        String monthNum;
        String dayNum;

        // Parses "1/1/" + yearfrom in day-first order, so c starts at 1 January of the first year.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Calendar c = Calendar.getInstance();

        try {
            c.setTime(dateFormat.parse("1/1/" + yearfrom));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Runs once per year from yearfrom to yearto inclusive, so Y-2 to Y+2 gives five passes.
        for (int i = c.get(Calendar.YEAR); i <= Integer.parseInt(yearto); i++) {

            // c advances one day per listed day, so it reaches the next year after each pass
            int currentYear = c.get(Calendar.YEAR);

            for (int j = 0; j < 12; j++) {

                // Each month is built fresh so getActualMaximum returns its real length, such as
                // 29 for a leap-year February.
                Calendar mycal = new GregorianCalendar(currentYear, j, 1);
                int daysInMonth = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);

                // MMM gives the short month name in the default locale. year is the same value as
                // currentYear, as text.
                month = new SimpleDateFormat("MMM").format(mycal.getTime());
                year = new SimpleDateFormat("yyyy").format(mycal.getTime());

                if (j < 9) monthNum = "0" + (j + 1);
                else monthNum = (j + 1) + "";

                for (int k = 0; k < daysInMonth; k++) {

                    // k is raised to the 1-based day only while the day is formatted and lowered
                    // again afterwards, so the loop still runs daysInMonth times. For example, k 0
                    // gives "01" and k 9 gives "10".
                    k++;

                    if (k < 10) dayNum = "0" + (k);
                    else dayNum = "" + k;

                    c.add(Calendar.DATE, 1);
                    adapter.list.add(new DateTime_Data(dayNum, month, monthNum, year));
                    k--;

                    // After the decrement, k + 1 is the day of the month, so this matches today's
                    // entry and stores its index in the list.
                    if (Integer.parseInt(year) == nowyear && j == nowMonth && k + 1 == nowday) {
                        currentDayPosition = adapter.list.size() - 1;
                    }

                }
            }
        }

        // A single notify is sent after all days are added, instead of one per item.
        adapter.notifyDataSetChanged();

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
}
