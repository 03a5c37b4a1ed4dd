/*
 * Opens the folder screen and checks the banner from the layout, then taps each year card in turn.
 * Each tap must start the matching year screen, read from the activity's started-intent record.
 */
package com.cynevex.currentaffairstamil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FolderCurrentAffairsActivityTest {

    @Test
    public void eachCardOpensItsYearAndTheLayoutBannerCarriesTheFooterUnit() {
        FolderCurrentAffairsActivity activity = Robolectric.setupActivity(FolderCurrentAffairsActivity.class);

        AdView banner = activity.findViewById(R.id.adView);
        assertEquals(activity.getString(R.string.banner_home_footer), banner.getAdUnitId());
        // The layout's banner has the fixed standard banner size, unlike the width-based banner of
        // the details screen.
        assertEquals(AdSize.BANNER, banner.getAdSize());

        // Cards and classes pair by index, so the first card, twentyeighteencard, must open
        // CurrentAffairs2019Activity.
        int[] cards = {R.id.twentyeighteencard, R.id.twentynineteencard, R.id.twentytwentycard};
        Class<?>[] years = {CurrentAffairs2019Activity.class, CurrentAffairs2020Activity.class,
                CurrentAffairs2021Activity.class};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(years[i].getName(), started.getComponent().getClassName());
        }
        // The year screens start on top of the folder, so Back returns to it.
        assertFalse(activity.isFinishing());
    }
}
