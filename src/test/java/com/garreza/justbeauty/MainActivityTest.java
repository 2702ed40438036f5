/*
 * Checks the home screen under Robolectric. One test checks that the category list comes from the
 * assets and that a tap opens the list screen with the right extras. The other checks that a
 * favourite saved while home is open shows once the screen resumes, and that tapping it opens the
 * player.
 */
package com.garreza.justbeauty;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void choosingACategoryOpensItsList() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView categories = home.findViewById(R.id.category_list);
        // Expects two .json assets, with "Makeup" second in the order the asset listing gives.
        assertEquals(2, categories.getAdapter().getCount());
        assertEquals("Makeup", categories.getAdapter().getItem(1));
        shadowOf(categories).performItemClick(1);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VideosListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Makeup.json", intent.getStringExtra("filename"));
        assertEquals("Makeup", intent.getStringExtra("video_name"));
    }

    @Test
    public void savedFavouriteShowsWhenHomeComesBackAndOpensThePlayer() {
        // advalue is static and keeps its value between tests, so it is reset for the expected 2
        // at the end.
        MainActivity.advalue = 1;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        RecyclerView favorites = home.findViewById(R.id.favorites_list);
        // Nothing is saved yet, so onResume gave the adapter an empty list.
        assertEquals(0, favorites.getAdapter().getItemCount());

        new SharedPreferenceF().addFavorite(home, new Product("Pq7rS8tU9vW", "Messy bun tutorial", "Quick Styles"));
        // Takes the activity back through onResume, which builds a new adapter from the saved
        // favourites.
        controller.pause().stop().restart().start().resume();
        // Lets the layout pass run so the first row has a view holder.
        ShadowLooper.idleMainLooper();
        View row = favorites.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Messy bun tutorial", ((TextView) row.findViewById(R.id.title)).getText().toString());

        row.findViewById(R.id.thumbnail).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        List<Product> products = intent.getParcelableArrayListExtra("products");
        assertEquals("Pq7rS8tU9vW", products.get(intent.getIntExtra("position", -1)).getUrl());
        // One tap moves the shared counter from 1 to 2.
        assertEquals(2, MainActivity.advalue);
    }
}
