/*
 * Runs the same checks on each of the three year screens, named by the year parameter. Before each
 * test, every static field of the screen whose name starts with "file_url" is pointed at the same
 * path on a loopback FileServer, and its original value is kept in hosts for restore. serve writes
 * a month's file under that path, and saved gives where the screen stores a downloaded month.
 * Month index 0 to 11 selects the matching entry in MONTHS, CARDS and IMAGES. assertTicked reads
 * each month's icon to tell saved months from unsaved ones.
 */
package com.cynevex.currentaffairstamil;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.WindowManagerGlobal;

import androidx.core.content.FileProvider;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import fileserver.FileServer;

/**
 * Each year screen downloads and opens its months, shows the saved state on opening, warns when
 * offline and shows a loaded interstitial on Back.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CurrentAffairsYearActivityTest {

    /**
     * MONTHS, CARDS and IMAGES are all indexed by month from 0 for january, so the three must keep
     * the same order.
     */
    static final String[] MONTHS = {"january", "february", "march", "april", "may", "june", "july",
            "august", "september", "october", "november", "december"};
    static final int[] CARDS = {R.id.jancard, R.id.febcard, R.id.marchcard, R.id.aprilcard, R.id.maycard,
            R.id.junecard, R.id.julycard, R.id.augustcard, R.id.septembercard, R.id.octobercard,
            R.id.novembercard, R.id.decembercard};
    static final int[] IMAGES = {R.id.janimage, R.id.febimage, R.id.marchimage, R.id.aprilimage,
            R.id.mayimage, R.id.juneimage, R.id.julyimage, R.id.augustimage, R.id.septemberimage,
            R.id.octoberimage, R.id.novemberimage, R.id.decemberimage};

    @Parameters(name = "{1}")
    public static List<Object[]> years() {
        return Arrays.asList(new Object[][]{
                {CurrentAffairs2019Activity.class, "2019"},
                {CurrentAffairs2020Activity.class, "2020"},
                {CurrentAffairs2021Activity.class, "2021"}});
    }

    @Rule
    public TemporaryFolder served = new TemporaryFolder();

    private final Class<? extends Activity> screen;
    private final String year;
    /**
     * Maps each redirected field to its original value; restore writes these back.
     */
    private final Map<Field, Object> hosts = new HashMap<>();
    private Context context;
    /**
     * Shared by every URL field of the screen; it is stopped in restore.
     */
    private FileServer server;
    /** The months' folder on the hosts, such as "CATamil/CurrentAffairs/". */
    private String folder;

    public CurrentAffairsYearActivityTest(Class<? extends Activity> screen, String year) {
        this.screen = screen;
        this.year = year;
    }

    @Before
    public void pointTheMonthUrlsAtTheFileServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new FileServer(served.getRoot().toPath(), 0);
        for (Field field : screen.getDeclaredFields()) {
            if (field.getName().startsWith("file_url")) {
                field.setAccessible(true);
                hosts.put(field, field.get(null));
                // The URL path starts with "/", which substring(1) drops; a path "/A/B/x.pdf"
                // becomes "A/B/x.pdf", which is then served at the same relative place.
                String path = URI.create((String) field.get(null)).getPath().substring(1);
                field.set(null, server.url(path));
                // The text up to and including the last "/", "A/B/" in that example. The last
                // field read sets it, and serve and the cut-off test both build paths from it.
                folder = path.substring(0, path.lastIndexOf('/') + 1);
            }
        }
    }

    @After
    public void restore() throws Exception {
        for (Map.Entry<Field, Object> host : hosts.entrySet()) {
            host.getKey().set(null, host.getValue());
        }
        server.stop();
        // Sets the interstitial fill flag back to false, because
        // backShowsALoadedInterstitialOnceThenLeaves sets it to true.
        InterstitialAd.fillForTests(false);
        // FileProvider keeps each authority's roots, which hold this test's own files folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private String name(int month) {
        // For month 2 and year "2020" this gives "currentaffairsmarch2020.pdf".
        return "currentaffairs" + MONTHS[month] + year + ".pdf";
    }

    private byte[] serve(int month) throws Exception {
        // The file is 3000 + month bytes, each equal to the month index, so every month differs in
        // length and content. A byte comparison then proves that the right month was saved, for
        // example 3000 zero bytes for january.
        byte[] bytes = new byte[3000 + month];
        Arrays.fill(bytes, (byte) month);
        File file = new File(served.getRoot(), folder + name(month));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), bytes);
        return bytes;
    }

    private File saved(int month) {
        return new File(context.getFilesDir(), "MonthlyCurrentAffairs/" + name(month));
    }

    private int icon(Activity activity, int month) {
        // The month's icon is its image's background, identified by the resource id it was created
        // from.
        return shadowOf(activity.findViewById(IMAGES[month]).getBackground()).getCreatedFromResId();
    }

    private void assertTicked(Activity activity, Integer... months) {
        for (int month = 0; month < 12; month++) {
            boolean ticked = Arrays.asList(months).contains(month);
            // Every month not listed must show the download icon; with no months given, none may
            // show the tick.
            assertEquals(MONTHS[month], ticked ? R.drawable.greentick : R.drawable.reddownload, icon(activity, month));
        }
    }

    private ProgressDialog tapAndWait(Activity activity, int month) throws Exception {
        activity.findViewById(CARDS[month]).performClick();
        // The tap must open a progress dialog at once. The wait then lasts until the download
        // closes it.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TestSupport.await(() -> !dialog.isShowing());
        return dialog;
    }

    @Test
    public void tappingMonthsNotSavedDownloadsEachAndTicksIt() throws Exception {
        byte[] january = serve(0);
        byte[] march = serve(2);
        Activity activity = Robolectric.setupActivity(screen);

        ProgressDialog dialog = tapAndWait(activity, 0);
        // A completed download leaves the dialog at its maximum of 100.
        assertEquals(100, dialog.getMax());
        assertEquals(100, dialog.getProgress());
        assertArrayEquals(january, Files.readAllBytes(saved(0).toPath()));
        assertTicked(activity, 0);

        tapAndWait(activity, 2);
        assertArrayEquals(march, Files.readAllBytes(saved(2).toPath()));
        assertTicked(activity, 0, 2);
    }

    @Test
    public void aMonthTheServerLacksLeavesNoFileAndTheDownloadIcon() throws Exception {
        Activity activity = Robolectric.setupActivity(screen);

        tapAndWait(activity, 1);

        assertFalse(saved(1).exists());
        assertTicked(activity);
    }

    @Test
    public void aDownloadCutOffPartwayLeavesNoFileAndTheDownloadIcon() throws Exception {
        // The host announces 3000 bytes, sends only 1000 and then resets the connection. The
        // download therefore fails after writing part of the file, and no partial file may remain.
        try (ServerSocket host = TestSupport.cutOff(3000, 1000)) {
            // The field named exactly "file_url" is the one for january, month 0.
            Field january = screen.getDeclaredField("file_url");
            january.setAccessible(true);
            january.set(null, "http://127.0.0.1:" + host.getLocalPort() + "/" + folder + name(0));
            Activity activity = Robolectric.setupActivity(screen);

            tapAndWait(activity, 0);

            assertFalse(saved(0).exists());
            assertTicked(activity);
        }
    }

    @Test
    public void leavingTheScreenWhileADownloadRunsNeitherCrashesNorLosesTheMonth() throws Exception {
        byte[] may = serve(4);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        controller.get().findViewById(CARDS[4]).performClick();

        // The activity is destroyed while its download still runs.
        controller.pause().stop().destroy();
        // As on a device, a destroyed activity's windows, the dialog's too, are removed.
        WindowManagerGlobal.getInstance().closeAll(controller.get().getActivityToken(), screen.getName(), "Activity");
        CountDownLatch downloaded = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time in order, so the countdown runs only after
        // background work already queued there has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(downloaded::countDown);
        downloaded.await();
        // Running the main looper delivers the result to the destroyed activity. The file must
        // still be complete.
        shadowOf(Looper.getMainLooper()).idle();

        assertArrayEquals(may, Files.readAllBytes(saved(4).toPath()));
    }

    @Test
    public void openingShowsTheTickForExactlyTheSavedMonths() throws Exception {
        saved(4).getParentFile().mkdirs();
        // Only the presence of the files matters on opening, not their contents.
        Files.write(saved(4).toPath(), new byte[]{1});
        Files.write(saved(11).toPath(), new byte[]{2});

        assertTicked(Robolectric.setupActivity(screen), 4, 11);
    }

    @Test
    public void tappingASavedMonthViewsItThroughTheFileProvider() throws Exception {
        // The file is read back through the content URI and must match these bytes.
        byte[] bytes = "%PDF-1.4 april".getBytes(StandardCharsets.UTF_8);
        saved(3).getParentFile().mkdirs();
        Files.write(saved(3).toPath(), bytes);
        Activity activity = Robolectric.setupActivity(screen);

        activity.findViewById(CARDS[3]).performClick();

        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.cynevex.currentaffairstamil.provider", uri.getAuthority());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(bytes, TestSupport.readAll(in));
        }

        // With activity checking on, an intent that no activity resolves makes startActivity fail.
        // The screen must then show its install toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(CARDS[3]).performClick();
        assertEquals("Install PDF Reader", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineWarnsAndATapStillDownloads() throws Exception {
        serve(6);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Activity activity = Robolectric.setupActivity(screen);
        // The offline warning appears on opening, and the download below still goes ahead.
        assertEquals("No Internet Connectivity", ShadowToast.getTextOfLatestToast());

        tapAndWait(activity, 6);
        assertTrue(saved(6).exists());
    }

    @Test
    public void backShowsALoadedInterstitialOnceThenLeaves() {
        InterstitialAd.fillForTests(true);
        Activity activity = Robolectric.setupActivity(screen);

        // With an ad loaded, the first Back shows it and stays; only the second Back finishes the
        // screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithNoAdLeavesAtOnce() {
        Activity activity = Robolectric.setupActivity(screen);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
