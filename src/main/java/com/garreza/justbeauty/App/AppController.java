package com.garreza.justbeauty.App;

import android.app.Application;

import com.garreza.justbeauty.Product;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The app's Application, registered in the manifest.
 */
public class AppController extends Application {
    private static AppController mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * Turns a category's links, a JSON array of objects with url, name and movie_name, into its
     * products in the same order.
     */
    public ArrayList<Product> SetactDetail(String links) throws JSONException {
        JSONArray array = new JSONArray(links);
        ArrayList<Product> products = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            products.add(new Product(item.getString("url"), item.getString("name"), item.getString("movie_name")));
        }
        return products;
    }
}
