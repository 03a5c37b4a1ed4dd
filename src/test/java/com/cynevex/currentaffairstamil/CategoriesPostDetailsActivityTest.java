/*
 * Exercises CategoriesPostDetailsActivity without a network load: posts() fills the static
 * mListPost directly from JSON. open() then starts the screen with an optional "itemPosition"
 * extra. The tests read the screen's text views and the visibility of the seven section cards.
 * They also cover the thumbnail replacing its placeholder once it has loaded from a FileServer, a
 * toast when there is no active network, and a banner sized to its container. reset clears the
 * static list and Glide after each test so that neither leaks into the next.
 */
package com.cynevex.currentaffairstamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import fileserver.FileServer;

@RunWith(RobolectricTestRunner.class)
public class CategoriesPostDetailsActivityTest {

    /**
     * One card per section, in the same order as the fields of Acf. assertShown checks every one
     * of them.
     */
    private static final int[] CARDS = {R.id.tamilnaducard, R.id.indiacard, R.id.economycard,
            R.id.worldcard, R.id.sportscard, R.id.specialcard, R.id.todaycard};

    /**
     * A post that fills every section. Each "*" starts an item, so tamilnadunews holds two items.
     */
    private static final String FULL = "{\"acf\":{\"date\":\"17-12-2026\","
            + "\"tamilnadunews\":\"*t1 *t2\",\"indianews\":\"*i\",\"economynews\":\"*e\",\"worldnews\":\"*w\","
            + "\"sportsnews\":\"*s\",\"specialnewstitle\":\"Title\",\"specialnewscontent\":\"*c\","
            + "\"historynews\":\"*h1 +h2\"}}";

    @Rule
    public TemporaryFolder served = new TemporaryFolder();

    @After
    public void reset() {
        CategoriesActivity.mListPost = new ArrayList<>();
        Glide.tearDown();
    }

    private static void posts(String... json) throws Exception {
        CategoriesActivity.mListPost = new ArrayList<>();
        for (String post : json) {
            CategoriesActivity.mListPost.add(new Post(new JSONObject(post)));
        }
    }

    /**
     * A null position leaves the extra out. The second test shows that the first post is then
     * displayed.
     */
    private static Activity open(Integer position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoriesPostDetailsActivity.class);
        if (position != null) {
            intent.putExtra("itemPosition", position);
        }
        // setup() takes the activity through create, start and resume, so its views are filled
        // when it returns.
        return Robolectric.buildActivity(CategoriesPostDetailsActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void assertShown(Activity activity, int... shownCards) {
        for (int card : CARDS) {
            // A card is expected to be VISIBLE only if it is listed, and GONE otherwise; calling
            // with no cards expects every card to be gone.
            boolean shown = Arrays.stream(shownCards).anyMatch(c -> c == card);
            // The card's resource entry name serves as the message, so a failure names the card.
            assertEquals(activity.getResources().getResourceEntryName(card),
                    shown ? View.VISIBLE : View.GONE, activity.findViewById(card).getVisibility());
        }
    }

    @Test
    public void showsThePostAtItsPositionWithEachSectionsMarker() throws Exception {
        // Two posts, so position 1 must select FULL and not the first post.
        posts("{\"acf\":{\"date\":\"first\"}}", FULL);

        Activity activity = open(1);

        assertEquals("17-12-2026", text(activity, R.id.date));
        // Each "*" in a section becomes that section's own marker character.
        assertEquals("\u2714t1 \u2714t2", text(activity, R.id.tamilnaducontent));
        assertEquals("\u27A4i", text(activity, R.id.indiacontent));
        assertEquals("\u271Ae", text(activity, R.id.economycontent));
        assertEquals("\u2724w", text(activity, R.id.worldcontent));
        assertEquals("\u26BDs", text(activity, R.id.sportscontent));
        assertEquals("Title", text(activity, R.id.specialtitle));
        assertEquals("\u2726c", text(activity, R.id.specialcontent));
        // In the history section the "+" is replaced with the same marker as the "*".
        assertEquals("\u23FAh1 \u23FAh2", text(activity, R.id.todaycontent));
        assertShown(activity, CARDS);
    }

    @Test
    public void emptySectionsHideTheirCardsAndNoExtraShowsTheFirstPost() throws Exception {
        posts("{\"acf\":{\"date\":\"first\",\"tamilnadunews\":\"\",\"worldnews\":\"*w\","
                + "\"specialnewstitle\":\"\",\"specialnewscontent\":\"*c\"}}", FULL);

        Activity activity = open(null);

        assertEquals("first", text(activity, R.id.date));
        assertShown(activity, R.id.worldcard);

        posts("{\"acf\":{\"specialnewstitle\":\"Title\",\"specialnewscontent\":\"\"}}");
        assertShown(open(0));
    }

    @Test
    public void aPositionPastTheEndHidesEverySection() throws Exception {
        posts(FULL);

        // Position 5 with only one post shows no section, and opening the screen does not throw.
        assertShown(open(5));
    }

    @Test
    public void theThumbnailReplacesThePlaceholder() throws Exception {
        // A real PNG from the app's resources is served, so the image library has a bitmap it can
        // decode. The path is resolved against the working directory of the test run.
        Files.copy(Paths.get("src/main/res/drawable/greentick.png"), served.getRoot().toPath().resolve("thumb.png"));
        FileServer server = new FileServer(served.getRoot().toPath(), 0);
        try {
            posts("{\"acf\":{},\"featured_image_thumbnail\":\"" + server.url("thumb.png") + "\"}");
            ImageView thumbnail = open(0).findViewById(R.id.cathumbnail);

            // The placeholder is already set when open() returns, before the download completes.
            assertEquals(R.drawable.thennakamplaceholder, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
            // Polls until the drawable is no longer the placeholder. The loaded image must then be
            // a bitmap.
            TestSupport.await(() -> shadowOf(thumbnail.getDrawable()).getCreatedFromResId() != R.drawable.thennakamplaceholder);
            Drawable loaded = thumbnail.getDrawable();
            assertTrue(loaded.toString(), loaded instanceof BitmapDrawable);
        } finally {
            server.stop();
        }
    }

    @Test
    public void offlineWarns() throws Exception {
        posts(FULL);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the screen is made to see itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        open(0);

        // The toast text is compared exactly as written.
        assertEquals("இணைய இணைப்பை சரி பார்க்கவும்", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBannerIsAsWideAsItsContainer() throws Exception {
        posts(FULL);
        Activity activity = open(0);

        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(activity.getString(R.string.banner_home_footer), banner.getAdUnitId());
        float density = activity.getResources().getDisplayMetrics().density;
        // A zero width would make the next comparison trivially pass as 0 == 0.
        assertNotEquals(0, container.getWidth());
        // The ad width is in dp: the container's pixel width divided by density, then truncated.
        // For example, 1080 px at density 2.625 gives 411.
        assertEquals((int) (container.getWidth() / density), banner.getAdSize().getWidth());
    }
}
