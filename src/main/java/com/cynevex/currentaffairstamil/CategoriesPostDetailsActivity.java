/*
 * Displays one post from CategoriesActivity.mListPost, chosen by the index passed in the
 * "itemPosition" extra, as a set of section cards plus a date and a thumbnail. Each section's text
 * is read from the post's acf data in its own try block, so a missing post or field becomes null
 * rather than a crash. A null or empty section hides its card; otherwise a marker symbol replaces
 * asterisks and the text is shown. A banner ad is built once the ad container has been laid out,
 * then paused, resumed and destroyed with the activity's lifecycle.
 */
package com.cynevex.currentaffairstamil;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Objects;

public class CategoriesPostDetailsActivity extends AppCompatActivity {

    private AdView adView;
    private FrameLayout adContainerView;

    int position;

    CardView tamilnaducard, worldcard, specialcard, indiacard, economycard, sportscard, todaycard;

    TextView date, tamilnaducontent, indiacontent, economycontent, worldcontent, sportscontent, specialtitle, specialcontent, todaycontent;
    ImageView cathumbnail;


    @Override
    public void onCreate(Bundle savedInstanceState){

        super.onCreate(savedInstanceState);

        setContentView(R.layout.postdetail);

        Intent intent = getIntent();

        // A missing extra gives 0, so the first post in the shared list is shown.
        position = intent.getIntExtra("itemPosition", 0);

        // The offline check only warns with a long toast; the screen is still built from the list
        // already in memory.
        if (!isNetworkConnected()) {
            Toast.makeText(this, "இணைய இணைப்பை சரி பார்க்கவும்", Toast.LENGTH_LONG).show();
        }

        adContainerView = findViewById(R.id.ad_view_container);
        // Posting defers loading until the container is laid out, so getAdSize can usually read a
        // real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        date = findViewById(R.id.date);
        tamilnaducontent = findViewById(R.id.tamilnaducontent);
        indiacontent = findViewById(R.id.indiacontent);
        economycontent = findViewById(R.id.economycontent);
        worldcontent = findViewById(R.id.worldcontent);
        sportscontent = findViewById(R.id.sportscontent);
        specialtitle = findViewById(R.id.specialtitle);
        specialcontent = findViewById(R.id.specialcontent);
        todaycontent = findViewById(R.id.todaycontent);

        cathumbnail = findViewById(R.id.cathumbnail);

        tamilnaducard = findViewById(R.id.tamilnaducard);
        indiacard = findViewById(R.id.indiacard);
        economycard = findViewById(R.id.economycard);
        worldcard = findViewById(R.id.worldcard);
        sportscard = findViewById(R.id.sportscard);
        specialcard = findViewById(R.id.specialcard);
        todaycard = findViewById(R.id.todaycard);

        String dateacf;
        try {
            // Any failure here, such as an index past the list end or a null acf object, is logged
            // and gives null. For the sections below, null hides their cards.
            dateacf = CategoriesActivity.mListPost.get(position).getAcf().getDate();
        } catch (Exception e) {
            e.printStackTrace();
            dateacf = null;
        }

        String tamilnadunewsacf;
        try {
            tamilnadunewsacf = CategoriesActivity.mListPost.get(position).getAcf().getTamilnadunews();
        } catch (Exception e) {
            e.printStackTrace();
            tamilnadunewsacf = null;
        }

        String indianewsacf;
        try {
            indianewsacf = CategoriesActivity.mListPost.get(position).getAcf().getIndianews();
        } catch (Exception e) {
            e.printStackTrace();
            indianewsacf = null;
        }

        String economynewsacf;
        try {
            economynewsacf = CategoriesActivity.mListPost.get(position).getAcf().getEconomynews();
        } catch (Exception e) {
            e.printStackTrace();
            economynewsacf = null;
        }

        String worldnewsacf;
        try {
            worldnewsacf = CategoriesActivity.mListPost.get(position).getAcf().getWorldnews();
        } catch (Exception e) {
            e.printStackTrace();
            worldnewsacf = null;
        }

        String sportsnewsacf;
        try {
            sportsnewsacf = CategoriesActivity.mListPost.get(position).getAcf().getSportsnews();
        } catch (Exception e) {
            e.printStackTrace();
            sportsnewsacf = null;
        }

        String specialnewstitleacf;
        try {
            specialnewstitleacf = CategoriesActivity.mListPost.get(position).getAcf().getSpecialnewstitle();
        } catch (Exception e) {
            e.printStackTrace();
            specialnewstitleacf = null;
        }

        String specialnewscontentacf;
        try {
            specialnewscontentacf = CategoriesActivity.mListPost.get(position).getAcf().getSpecialnewscontent();
        } catch (Exception e) {
            e.printStackTrace();
            specialnewscontentacf = null;
        }

        String todaynewscontentacf;
        try {
            todaynewscontentacf = CategoriesActivity.mListPost.get(position).getAcf().getHistorynews();
        } catch (Exception e) {
            e.printStackTrace();
            todaynewscontentacf = null;
        }


        try {
            // Any exception while building the request is logged, and the image view is left as
            // the layout set it. The placeholder appears only while a started load is in progress.
            Glide.with(this)
                    .load(CategoriesActivity.mListPost.get(position).getFeaturedImageThumbnail())
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.drawable.thennakamplaceholder))
                    .into(cathumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Show the post date in the date text view
        if (!TextUtils.isEmpty(dateacf)) {
            try {
                date.setText(dateacf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if ( (tamilnadunewsacf != null) && (!tamilnadunewsacf.isEmpty()) ) {
            try {
                // Every asterisk becomes a marker symbol. Each section uses its own symbol, so the
                // same source text looks different per card.
                tamilnadunewsacf = tamilnadunewsacf.replace("*", "\u2714");
                tamilnaducontent.setText(tamilnadunewsacf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tamilnaducard.setVisibility(View.GONE);
        }

        if ( (indianewsacf != null) && (!indianewsacf.isEmpty()) ) {
            try {
                indianewsacf = indianewsacf.replace("*", "\u27A4");
                indiacontent.setText(indianewsacf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            indiacard.setVisibility(View.GONE);
        }


        if ( (economynewsacf != null) && (!economynewsacf.isEmpty()) ) {
            try {
                economynewsacf = economynewsacf.replace("*", "\u271A");
                economycontent.setText(economynewsacf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            economycard.setVisibility(View.GONE);
        }

        if ( (worldnewsacf != null) && (!worldnewsacf.isEmpty()) ) {
            try {
                worldnewsacf = worldnewsacf.replace("*", "\u2724");
                worldcontent.setText(worldnewsacf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            worldcard.setVisibility(View.GONE);
        }

        if ( (sportsnewsacf != null) && (!sportsnewsacf.isEmpty()) ) {
            try {
                sportsnewsacf = sportsnewsacf.replace("*", "\u26BD");
                sportscontent.setText(sportsnewsacf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            sportscard.setVisibility(View.GONE);
        }


        // The title and the content share specialcard. If either one is null or empty, the whole
        // card is hidden, even when the other has text.
        if ( (specialnewstitleacf != null) && (!specialnewstitleacf.isEmpty()) ) {
            try {
                specialtitle.setText(specialnewstitleacf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            specialcard.setVisibility(View.GONE);
        }

        if ( (specialnewscontentacf != null) && (!specialnewscontentacf.isEmpty()) ) {
            try {
                specialnewscontentacf = specialnewscontentacf.replace("*", "\u2726");
                specialcontent.setText(specialnewscontentacf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            specialcard.setVisibility(View.GONE);
        }

        if ( (todaynewscontentacf != null) && (!todaynewscontentacf.isEmpty()) ) {
            try {
                // Both "*" and "+" map to the same symbol, so lines marked either way look alike.
                todaynewscontentacf = todaynewscontentacf.replace("*", "\u23FA");
                todaynewscontentacf = todaynewscontentacf.replace("+", "\u23FA");
                todaycontent.setText(todaynewscontentacf);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            todaycard.setVisibility(View.GONE);
        }

    } // End of onCreate


    /**
     * Creates the ad view in code, not from the layout, so it can be sized to the measured
     * container width.
     */
    private void loadBanner() {

        // Create the ad view and put it in the container.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_home_footer));
        // Clearing the container first keeps one ad view in it if this runs more than once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Returns an anchored adaptive banner size for the current orientation, using a width in
     * density-independent pixels.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp and truncated; for example 1080 px at density 2.75 gives
        // 392.7, stored as 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so every lifecycle call checks it
        // first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    @Override
    public void onDestroy() {
        if (adView != null) {
            // Destroying the ad before super.onDestroy releases its resources while the activity
            // is still valid.
            adView.destroy();
        }
        super.onDestroy();
    }


    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // requireNonNull throws NullPointerException if the system returns no connectivity
        // service.
        Objects.requireNonNull(cm);

        // True whenever any active network info exists; it does not test whether that network
        // actually reaches the internet.
        return cm.getActiveNetworkInfo() != null;
    }


}
