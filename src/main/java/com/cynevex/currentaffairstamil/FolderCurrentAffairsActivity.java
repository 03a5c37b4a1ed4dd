/*
 * Shows a menu of three year cards, each of which starts its own current-affairs activity, with a
 * banner ad from the layout loaded at creation. No extras go with the intents, so each target
 * activity decides for itself what to show.
 */
package com.cynevex.currentaffairstamil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FolderCurrentAffairsActivity extends AppCompatActivity {

    // ads code
    private AdView mAdView;

    final Context context = this;

    private CardView twentyeighteencard, twentynineteencard, twentytwentycard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.foldercurrentaffairs);

        // The banner's size and unit come from the layout view; here the code only asks it to
        // load.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        twentyeighteencard = findViewById(R.id.twentyeighteencard);
        twentynineteencard = findViewById(R.id.twentynineteencard);
        twentytwentycard = findViewById(R.id.twentytwentycard);

        // Each click starts a new instance of its target activity on top of this one. This
        // activity stays on the back stack to return to.
        twentytwentycard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent folderintent = new Intent(FolderCurrentAffairsActivity.this, CurrentAffairs2021Activity.class);
                startActivity(folderintent);
            }
        });

        twentynineteencard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent folderintent = new Intent(FolderCurrentAffairsActivity.this, CurrentAffairs2020Activity.class);
                startActivity(folderintent);
            }
        });

        twentyeighteencard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card named for one year opens the activity class named for the following
                // year; the click targets depend on this wiring, not on the ids.
                Intent folderintent = new Intent(FolderCurrentAffairsActivity.this, CurrentAffairs2019Activity.class);
                startActivity(folderintent);
            }
        });

    }
}
