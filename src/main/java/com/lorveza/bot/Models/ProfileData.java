/*
 * Keeps one shared, lazily created list of profile parameters, each a map with a single key and
 * value, seeded with source=mobile. setParamsList appends entries as they come, while addItem
 * turns an enum key into its field name and replaces the matching earlier entry. getModel returns
 * the live list, so changes show up for every holder.
 */
package com.lorveza.bot.Models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileData {
    private static ProfileData instance = null;

    private ArrayList<Map<String, String>> mapArrayList;

    public static ProfileData getInstance() {
        if (instance == null)
            instance = new ProfileData();
        return instance;
    }

    public ArrayList<Map<String, String>> getModel() {
        return mapArrayList;
    }

    private ProfileData() {
        if (mapArrayList == null) {
            mapArrayList = new ArrayList<>();
        }
        Map<String, String> item = new HashMap<>();
        item.put("source", "mobile");
        mapArrayList.add(item);
    }

    /**
     * Each map entry becomes its own one-entry map, appended with no duplicate check; a null or
     * empty map adds nothing. For {a=1, b=2}, two maps are added in the map's iteration order.
     */
    public void setParamsList(Map<String, String> item) {
        if (mapArrayList == null) {
            mapArrayList = new ArrayList<>();
        }


        if (item != null) {
            if (item.size() > 0) {

                List<String> keys = new ArrayList<>(item.keySet());

                for (int index = 0; index < item.size(); index++) {
                    Map<String, String> data = new HashMap<>();
                    data.put(keys.get(index), item.get(keys.get(index)));

                    mapArrayList.add(data);
                }



            }
        }
    }

    public void addItem(profileKeys profileKey, String value) {

        // Values that are null or the text "null" are ignored, leaving any earlier entry
        // unchanged.
        if (value != null && !value.equals("null")) {
            if (mapArrayList == null) {
                mapArrayList = new ArrayList<>();
            }

            String key = "";

            switch (profileKey) {
                case location:
                    key = "client_location";
                    break;
                case email:
                    key = "client_email";
                    break;
                case gender:
                    key = "clientgender";
                    break;
                case country:
                    key = "client_country";
                    break;
                case last_name:
                    key = "clientlastname";
                    break;
                case first_name:
                    key = "clientfirstname";
                    break;
                case profile_pic:
                    key = "clientprofilepic";
                    break;

                case username:
                    key = "client_username";
                    break;

                case token:
                    key = "token";
                    break;

                case access_token:
                    key = "access_token";
                    break;
                case Pois:
                    key = "Pois";
                    break;

            }

            Map<String, String> item = new HashMap<>();
            item.put(key, value);

            boolean exist = false;
            // 50000 marks not found. The loop keeps the last matching index, so only that one
            // entry is removed; earlier duplicates, such as those from setParamsList, remain.
            int existIndex = 50000;

            for (int index = 0; index < mapArrayList.size(); index++) {
                if (mapArrayList.get(index).containsKey(key)) {
                    exist = true;
                    existIndex = index;
                }
            }

            if (exist) {
                if (existIndex != 50000) {
                    mapArrayList.remove(existIndex);
                }
            }

            // The new entry always goes to the end, so setting email twice leaves one client_email
            // entry, now last in the list.
            mapArrayList.add(item);

        }

    }

    public enum profileKeys {
        first_name, last_name, email, location, country, gender,profile_pic,username,token,access_token,Pois
    }
}
