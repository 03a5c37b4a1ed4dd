/*
 * Runs CategoriesActivity against a FileServer on a loopback port that serves a temporary folder.
 * Before each test, the private static posts_url is pointed by reflection at "posts.json" in that
 * folder. Afterwards the original URL is put back, the server is stopped and mListPost is reset.
 * loadPosts creates the activity and waits for the background load to replace mListPost. A served
 * file drives the list and tap check, and an absent one drives the failure check.
 */
package com.cynevex.currentaffairstamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import fileserver.FileServer;

@RunWith(RobolectricTestRunner.class)
public class CategoriesActivityTest {

    @Rule
    public TemporaryFolder served = new TemporaryFolder();

    private FileServer server;
    private Field postsUrl;
    /**
     * The original URL, kept so that restore can put it back; the static field outlives a single
     * test.
     */
    private Object postsSite;

    @Before
    public void pointThePostsUrlAtTheFileServer() throws Exception {
        // Port 0 lets the system pick a free port.
        server = new FileServer(served.getRoot().toPath(), 0);
        postsUrl = CategoriesActivity.class.getDeclaredField("posts_url");
        postsUrl.setAccessible(true);
        // get(null) and set(null, ...) work because the field is static.
        postsSite = postsUrl.get(null);
        postsUrl.set(null, server.url("posts.json"));
    }

    @After
    public void restore() throws Exception {
        postsUrl.set(null, postsSite);
        server.stop();
        // mListPost is static and shared by every test in the process, so it is reset here.
        CategoriesActivity.mListPost = new ArrayList<>();
    }

    private CategoriesActivity loadPosts() throws Exception {
        List<Post> before = CategoriesActivity.mListPost;
        CategoriesActivity activity = Robolectric.setupActivity(CategoriesActivity.class);
        // onPostExecute always assigns a new list, so a changed reference marks the end of the
        // load even when the result is empty, as in the failure case.
        TestSupport.await(() -> CategoriesActivity.mListPost != before);
        return activity;
    }

    @Test
    public void listsTheServedPostsAndATapOpensThatPost() throws Exception {
        Files.write(served.getRoot().toPath().resolve("posts.json"), ("["
                + "{\"acf\":{\"date\":\"17-12-2026\",\"tamilnadunews\":\"*one\"},\"featured_image_thumbnail\":\"a.png\"},"
                + "{\"acf\":{\"date\":\"16-12-2026\",\"worldnews\":\"*two\"}}]").getBytes(StandardCharsets.UTF_8));

        CategoriesActivity activity = loadPosts();
        ListView list = activity.findViewById(R.id.postlist);

        assertEquals(2, list.getAdapter().getCount());
        assertEquals("17-12-2026", list.getAdapter().getItem(0));
        assertEquals("16-12-2026", list.getAdapter().getItem(1));
        assertEquals("*one", CategoriesActivity.mListPost.get(0).getAcf().getTamilnadunews());
        assertEquals("a.png", CategoriesActivity.mListPost.get(0).getFeaturedImageThumbnail());
        // The second post has neither tamilnadunews nor a thumbnail key, and both read as null.
        assertNull(CategoriesActivity.mListPost.get(1).getAcf().getTamilnadunews());
        assertNull(CategoriesActivity.mListPost.get(1).getFeaturedImageThumbnail());

        // The position argument, 1, becomes the "itemPosition" extra that the next assertion reads
        // back.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(CategoriesPostDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("itemPosition", -1));
    }

    @Test
    public void aFailedLoadLeavesTheListEmpty() throws Exception {
        // No posts.json is written, so the server answers 404. The connection then throws while
        // reading, and the catch leaves an empty list.
        ListView list = loadPosts().findViewById(R.id.postlist);

        assertTrue(CategoriesActivity.mListPost.isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }
}
