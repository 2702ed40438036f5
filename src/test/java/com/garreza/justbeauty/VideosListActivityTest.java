/*
 * Tests the category list screen under Robolectric. open() starts it with a file name and the
 * title "Makeup", checks the title and that a banner AdView was added, and returns the list. The
 * ad classes here fill no ad, so position 0 is an empty ad slot and product rows follow it. As a
 * result, product index i sits at a later adapter position. The tests cover file order, the item
 * count with ad slots, a missing or malformed asset, and what a row tap starts and counts.
 */
package com.garreza.justbeauty;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAdsManager;
import com.garreza.justbeauty.Adapter.NativeAdRecyclerAdapter;
import com.garreza.justbeauty.App.AppController;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideosListActivityTest {

    @Before
    public void resetCounters() {
        // The tap counter is static and shared, so each test starts it from 1.
        MainActivity.advalue = 1;
    }

    /** Opens a category list as the home screen does. */
    private static RecyclerView open(String filename) {
        // The title extra is the same for every file, so the title check holds even for a file
        // that is not an asset.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideosListActivity.class)
                .putExtra("filename", filename)
                .putExtra("video_name", "Makeup");
        VideosListActivity activity = Robolectric.buildActivity(VideosListActivity.class, intent).setup().get();
        assertEquals("Makeup", activity.getTitle().toString());
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        return activity.findViewById(R.id.song_list);
    }

    private static String title(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void listShowsTheAssetInFileOrderAfterAnEmptyAdSlot() {
        RecyclerView list = open("Makeup.json");
        // The first ad slot stays hidden because nextNativeAd() gives null.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.getVisibility());
        assertEquals("Everyday natural makeup", title(list, 1));
        assertEquals("Smokey eye in ten minutes", title(list, 2));
        assertEquals("Contour and highlight", title(list, 3));
        // Five products and the ad slot at position 0.
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void eighthProductGetsARowAfterTheSecondAdSlotBeforeAnyIsBound() {
        List<Product> products = new ArrayList<>();
        for (int i = 0; i < 8; i++)
            products.add(new Product("id" + i, "Video " + i, "Looks"));
        RecyclerView list = open("Makeup.json");
        NativeAdRecyclerAdapter adapter = new NativeAdRecyclerAdapter(list.getContext(), products,
                new NativeAdsManager(list.getContext(), "placement", 8));
        // Eight products and two ad slots make ten positions, so product 7 is the last, at
        // position 9.
        assertEquals(10, adapter.getItemCount());
        // The row is created and bound by hand without a layout pass, so it must map from its
        // position alone.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(9));
        adapter.bindViewHolder(row, 9);
        assertEquals("Video 7", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void missingOrMalformedAssetLeavesAnEmptyList() throws Exception {
        // There is no asset of that name, so the list gets no adapter.
        assertNull(open("Nails.json").getAdapter());
        try {
            // An object where an array is expected makes the JSONArray constructor throw; reaching
            // fail() would mean it did not.
            AppController.getInstance().SetactDetail("{\"url\": \"not a list\"}");
            fail();
        } catch (JSONException expected) {
        }
    }

    @Test
    public void rowTapOpensThePlayerAndEveryThirdTapRequestsAnInterstitial() {
        RecyclerView list = open("Makeup.json");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The counter after each tap, starting at 1: the third tap wraps it to 1, and with no
        // interstitial filled the player still opens.
        int[] advalues = {2, 3, 1};
        for (int advalue : advalues) {
            // Position 3 is product index 2, after the ad slot at 0.
            list.findViewHolderForAdapterPosition(3).itemView.performClick();
            Intent intent = app.getNextStartedActivity();
            assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
            List<Product> products = intent.getParcelableArrayListExtra("products");
            assertEquals(5, products.size());
            assertEquals("Contour and highlight", products.get(intent.getIntExtra("position", -1)).getName());
            assertEquals(2, MainActivity.presentvideoposition);
            assertEquals(advalue, MainActivity.advalue);
        }
    }
}
