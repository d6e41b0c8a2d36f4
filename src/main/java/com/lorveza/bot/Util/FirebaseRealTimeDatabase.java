/*
 * Logs timestamped entries to a Firebase Realtime Database node named after the sender id from
 * Options. The constructor initialises Firebase, points the shared static reference at that node
 * and writes a start marker. addRecord then writes under that reference, and it does nothing until
 * some instance has been built.
 */
package com.lorveza.bot.Util;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.lorveza.bot.Others.Options;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FirebaseRealTimeDatabase {


    private FirebaseDatabase database;
    /**
     * The field is static so that addRecord works without an instance; each new instance points it
     * at its own node.
     */
    private static DatabaseReference myRef;

    private String LogPath = "";


    public FirebaseRealTimeDatabase(Context context) {
        FirebaseApp.initializeApp(context);

        database = FirebaseDatabase.getInstance();

        LogPath = "Log of SenderId: "+new Options(context).getSenderId();
        myRef = database.getReference(LogPath);

        myRef.child(time()+" ***_"+" Fresh Start "+"_***").setValue("****************************************************************");

    }


    private static String time(){
        // A millisecond timestamp leads every child key, so two writes with the same key in one
        // millisecond land on the same child, and the later value wins.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
        return simpleDateFormat.format(new Date());
    }

    public static void addRecord(String key, String value){
        if (myRef!=null)
             myRef.child(time()+" ***_"+key+"_***").setValue(value);
    }
}
