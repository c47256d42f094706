/*
 * Performs one HTTP GET of Constant.SERVER_URL on AsyncTask's background thread and copies four
 * keys of the JSON reply into Constant. The listener's onStart runs before the fetch and onEnd
 * after it, both on the main thread. A key the reply lacks keeps its current value through
 * optString's fallback, so "{}" changes nothing yet still yields true.
 */
package com.example.async;

import android.os.AsyncTask;

import com.example.interfaces.InfoListener;
import com.example.util.Constant;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** Fetches the server config from Constant.SERVER_URL into Constant; any failure gives false. */
public class LoadInfo extends AsyncTask<String, String, Boolean> {

    private final InfoListener infoListener;

    public LoadInfo(InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    @Override
    protected void onPreExecute() {
        infoListener.onStart();
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(Constant.SERVER_URL).openConnection();
            conn.setConnectTimeout(Constant.CTM);
            conn.setReadTimeout(Constant.CTM);
            // Any non-200 status returns here, before any field changes.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            // The \\A delimiter makes next() return the whole body at once; a body that is not a
            // JSON object, such as "[]", throws into the catch.
            JSONObject json = new JSONObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
            Constant.AIMS = json.optString("AIMS", Constant.AIMS);
            Constant.LATEST_VER = json.optString("LATEST_VER", Constant.LATEST_VER);
            Constant.APPSTORE = json.optString("APPSTORE", Constant.APPSTORE);
            Constant.ALT_USED = json.optString("ALT_USED", Constant.ALT_USED);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        infoListener.onEnd(result);
    }
}
