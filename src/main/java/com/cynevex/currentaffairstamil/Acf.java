/*
 * Holds one post's news text, read once in the constructor from a JSON object and never changed
 * afterwards. Each of the nine keys goes through string(), and the getters hand the stored values
 * back. Post calls the same helper for its thumbnail key.
 */
package com.cynevex.currentaffairstamil;

import org.json.JSONObject;

/**
 * The news fields of one post, from the post's "acf" object. A key that is missing or null reads
 * as null.
 */
public class Acf {

    private final String date, tamilnadunews, indianews, economynews, worldnews, sportsnews,
            specialnewstitle, specialnewscontent, historynews;

    Acf(JSONObject acf) {
        date = string(acf, "date");
        tamilnadunews = string(acf, "tamilnadunews");
        indianews = string(acf, "indianews");
        economynews = string(acf, "economynews");
        worldnews = string(acf, "worldnews");
        sportsnews = string(acf, "sportsnews");
        specialnewstitle = string(acf, "specialnewstitle");
        specialnewscontent = string(acf, "specialnewscontent");
        historynews = string(acf, "historynews");
    }

    static String string(JSONObject json, String key) {
        // isNull is true both for an absent key and for a JSON null, so either case reads as null.
        // Any other value goes through optString, which gives its text form, so {"date": 5} reads
        // as "5".
        return json.isNull(key) ? null : json.optString(key);
    }

    public String getDate() {
        return date;
    }

    public String getTamilnadunews() {
        return tamilnadunews;
    }

    public String getIndianews() {
        return indianews;
    }

    public String getEconomynews() {
        return economynews;
    }

    public String getWorldnews() {
        return worldnews;
    }

    public String getSportsnews() {
        return sportsnews;
    }

    public String getSpecialnewstitle() {
        return specialnewstitle;
    }

    public String getSpecialnewscontent() {
        return specialnewscontent;
    }

    public String getHistorynews() {
        return historynews;
    }
}
