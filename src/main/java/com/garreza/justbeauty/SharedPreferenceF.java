/*
 * Stores the favourite videos as one Gson JSON array under a single key of a private preferences
 * file. Adding and removing each read the whole list, change it and write all of it back.
 */
package com.garreza.justbeauty;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the favourite videos in SharedPreferences as a JSON list.
 */
public class SharedPreferenceF {
    private static final String PREFS_NAME = "VIDEO_APP";
    private static final String FAVORITES = "Video_Favorite";

    private void saveFavorites(Context context, List<Product> favorites) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // apply() updates the in-memory preferences at once and writes to disk later, so a
        // getFavorites right after sees the change.
        settings.edit().putString(FAVORITES, new Gson().toJson(favorites)).apply();
    }

    public void addFavorite(Context context, Product product) {
        List<Product> favorites = getFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<>();
        // There is no duplicate check, so saving the same video twice stores two entries.
        favorites.add(product);
        saveFavorites(context, favorites);
    }

    /**
     * Takes away the saved videos with the same url as product.
     */
    public void removeFavorite(Context context, Product product) {
        List<Product> favorites = getFavorites(context);
        if (favorites != null) {
            // Walks backwards so that removing an entry does not shift the ones not yet checked.
            for (int i = favorites.size() - 1; i >= 0; i--) {
                if (favorites.get(i).getUrl().equals(product.getUrl()))
                    favorites.remove(i);
            }
            // Saves even when nothing matched; removing the last one stores an empty array, after
            // which getFavorites answers an empty list, not null.
            saveFavorites(context, favorites);
        }
    }

    /**
     * The saved list, or null while none was ever saved.
     */
    public ArrayList<Product> getFavorites(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (!settings.contains(FAVORITES))
            return null;
        Product[] favoriteItems = new Gson().fromJson(settings.getString(FAVORITES, null), Product[].class);
        // Copied into an ArrayList because Arrays.asList gives a fixed-size list, and callers add
        // to the result.
        return new ArrayList<>(Arrays.asList(favoriteItems));
    }
}
