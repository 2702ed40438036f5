/*
 * Builds the home screen from the app's assets: every asset-root file ending in ".json" becomes a
 * category titled by its name without the extension. Tapping a category starts VideosListActivity
 * with the file name and the title as extras. The favourites grid is filled in onResume rather
 * than onCreate, so videos saved on other screens show when the user comes back. The two static
 * fields are also read and written by the list and player screens, and keep their values for the
 * whole process.
 */
package com.garreza.justbeauty;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garreza.justbeauty.Adapter.favoritesadapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: one category per asset file, and the saved favourites.
 */
public class MainActivity extends AppCompatActivity {
    // Video taps counted against the adnumber string, shared by every list.
    public static int advalue = 1;
    // Index of the playing video in its list.
    public static int presentvideoposition;
    private RecyclerView favoritesView;
    private SharedPreferenceF preferenceStore;
    // One category per asset file, titled by its name without ".json".
    private final List<String> categoryNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferenceStore = new SharedPreferenceF();
        try {
            // Lists the asset root; for example "Makeup.json" gives the title "Makeup", while a
            // file without that suffix is skipped.
            for (String name : getAssets().list("")) {
                if (name.endsWith(".json"))
                    categoryNames.add(name.substring(0, name.length() - ".json".length()));
            }
        } catch (IOException e) {
            // If listing fails, the categories found so far are kept and the screen still opens.
            e.printStackTrace();
        }
        ListView categoryList = findViewById(R.id.category_list);
        categoryList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, categoryNames));
        categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MainActivity.this, VideosListActivity.class);
                // The extension is appended back, so the extra names the asset the list screen
                // reads.
                intent.putExtra("filename", categoryNames.get(position) + ".json");
                intent.putExtra("video_name", categoryNames.get(position));
                startActivity(intent);
            }
        });
        favoritesView = findViewById(R.id.favorites_list);
        favoritesView.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 1));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null means nothing was ever saved; an empty list is used instead, so the adapter always
        // gets a list.
        List<Product> favorites = preferenceStore.getFavorites(this);
        if (favorites == null)
            favorites = new ArrayList<>();
        favoritesView.setAdapter(new favoritesadapter(this, favorites, 1));
    }
}
