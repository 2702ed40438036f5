/*
 * Starts the app under Robolectric as a launcher tap would. It prints the home screen's title, its
 * category names, the favourite rows on screen and the favourites count. It asserts nothing.
 */
package com.garreza.justbeauty;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric (README: mvn -q test -Dtest=Launch): opens the activity that
 * the manifest's launcher names and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.garreza.justbeauty");
        // The class comes from the resolved launcher component, so the test follows whatever
        // activity the manifest names.
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        System.out.println(activity.getTitle() + " (" + main.getSimpleName() + ")");
        ListView categories = activity.findViewById(R.id.category_list);
        for (int i = 0; i < categories.getAdapter().getCount(); i++)
            System.out.println("  category: " + categories.getAdapter().getItem(i));
        RecyclerView favorites = activity.findViewById(R.id.favorites_list);
        // Only rows the RecyclerView has laid out are children, so this can print fewer rows than
        // the adapter count printed after.
        for (int i = 0; i < favorites.getChildCount(); i++)
            System.out.println("  favorite: " + ((TextView) favorites.getChildAt(i).findViewById(R.id.title)).getText());
        System.out.println("  favorites: " + favorites.getAdapter().getItemCount());
    }
}
