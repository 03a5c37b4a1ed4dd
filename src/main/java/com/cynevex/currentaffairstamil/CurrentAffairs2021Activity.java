/*
 * Lists twelve monthly PDF cards and, on each tap, either opens that month's file from the app's
 * private storage in an outside viewer or starts a background download of it from the matching
 * file_url field. downloadchecker sets each card's icon to a tick or a download sign according to
 * whether the file exists; onCreate calls it once, and every finished download task calls it
 * again. onCreate also loads one interstitial ad, and onBackPressed shows it once before Back is
 * allowed to close the screen. The ad callbacks and onBackPressed share the mInterstitialAd field,
 * and each download task works through the shared mProgressDialog field.
 */
package com.cynevex.currentaffairstamil;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class CurrentAffairs2021Activity extends AppCompatActivity {

    /**
     * Tap targets, one per month, bound in onCreate by findViewById. They must be assigned before
     * the click listeners are set on them further down.
     */
    private CardView januarycard, febcard, marchcard, aprilcard, maycard, juncard, julycard, augcard, septembercard, octobercard, novembercard, decembercard;
    /**
     * Status icons whose background downloadchecker replaces. They must be bound before onCreate
     * calls downloadchecker, or that call would dereference null fields.
     */
    private ImageView janimg, febimg, marchimg, aprilimg, mayimg, juneimg, julyimg, augimg, septemberimg, octoberimg, novemberimg, decemberimg;
    /**
     * Remote PDF for the first card. doInBackground derives the local file name from this address
     * with URLUtil.guessFileName. That name has to match the path the January listener and
     * downloadchecker test, or a finished download would never be found.
     */
    private static String file_url = "https://files.example/CATamil/CurrentAffairs/currentaffairsjanuary2021.pdf";
    /**
     * file_url2 through file_url12 follow the same pairing, one per card in calendar order. Each
     * is passed to execute by exactly one listener, and its file name must match that listener's
     * local path.
     */
    private static String file_url2 = "https://files.example/CATamil/CurrentAffairs/currentaffairsfebruary2021.pdf";
    private static String file_url3 = "https://files.example/CATamil/CurrentAffairs/currentaffairsmarch2021.pdf";
    private static String file_url4 = "https://files.example/CATamil/CurrentAffairs/currentaffairsapril2021.pdf";
    private static String file_url5 = "https://files.example/CATamil/CurrentAffairs/currentaffairsmay2021.pdf";
    private static String file_url6 = "https://files.example/CATamil/CurrentAffairs/currentaffairsjune2021.pdf";
    private static String file_url7 = "https://files.example/CATamil/CurrentAffairs/currentaffairsjuly2021.pdf";
    private static String file_url8 = "https://files.example/CATamil/CurrentAffairs/currentaffairsaugust2021.pdf";
    private static String file_url9 = "https://files.example/CATamil/CurrentAffairs/currentaffairsseptember2021.pdf";
    private static String file_url10 = "https://files.example/CATamil/CurrentAffairs/currentaffairsoctober2021.pdf";
    private static String file_url11 = "https://files.example/CATamil/CurrentAffairs/currentaffairsnovember2021.pdf";
    private static String file_url12 = "https://files.example/CATamil/CurrentAffairs/currentaffairsdecember2021.pdf";
    public static final int progress_bar_type = 0;
    /**
     * Subfolder of getFilesDir that onCreate creates. The listeners, downloadchecker and the
     * download task spell the same folder name as a literal, so changing this field alone would
     * separate the folder that is created from the paths that are used.
     */
    String folder_main = "MonthlyCurrentAffairs";
    /**
     * Each DownloadFileFromURL assigns a new dialog here in onPreExecute. Its onProgressUpdate and
     * onPostExecute then act on whatever dialog this field holds at that moment.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Null until onAdLoaded runs, and set back to null after the ad has shown, fails to show or
     * fails to load. onBackPressed uses only this value to choose between showing the ad and
     * leaving.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Log tag used for the load result. The full-screen callbacks log under the literal string
     * "TAG" instead.
     */
    private static String TAG = "Adstatus";

    /**
     * Sets up the screen in this order: layout, view binding, ad request, connectivity warning,
     * folder creation, icon refresh, then the twelve click listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, because those lookups
        // search this content view.
        setContentView(R.layout.currentaffairs2021);
        januarycard = findViewById(R.id.jancard);
        febcard = findViewById(R.id.febcard);
        marchcard = findViewById(R.id.marchcard);
        aprilcard = findViewById(R.id.aprilcard);
        maycard = findViewById(R.id.maycard);
        juncard = findViewById(R.id.junecard);
        julycard = findViewById(R.id.julycard);
        augcard = findViewById(R.id.augustcard);
        septembercard = findViewById(R.id.septembercard);
        octobercard = findViewById(R.id.octobercard);
        novembercard = findViewById(R.id.novembercard);
        decembercard = findViewById(R.id.decembercard);

        janimg = findViewById(R.id.janimage);
        febimg = findViewById(R.id.febimage);
        marchimg = findViewById(R.id.marchimage);
        aprilimg = findViewById(R.id.aprilimage);
        mayimg = findViewById(R.id.mayimage);
        juneimg = findViewById(R.id.juneimage);
        julyimg = findViewById(R.id.julyimage);
        augimg = findViewById(R.id.augustimage);
        septemberimg = findViewById(R.id.septemberimage);
        octoberimg = findViewById(R.id.octoberimage);
        novemberimg = findViewById(R.id.novemberimage);
        decemberimg = findViewById(R.id.decemberimage);

        //Ad loading
        AdRequest adRequest = new AdRequest.Builder().build();

        // The load is asynchronous and the callback arrives later on the main thread. If Back is
        // pressed before onAdLoaded runs, mInterstitialAd is still null and the screen simply
        // closes. The ad unit id comes from a string resource.
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                        // The callback is attached as soon as the ad arrives, so it is already in
                        // place when onBackPressed calls show. No new ad is requested after one is
                        // used, so each creation of this activity shows at most one ad.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // An ad that cannot show is dropped, so the next Back press leaves.
                                mInterstitialAd = null;
                            }

                            // Once this clears the field, the next Back press goes straight to
                            // super.onBackPressed.
                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");

                            }


                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // With the field null, onBackPressed skips the ad and closes the screen.
                        mInterstitialAd = null;
                    }
                });


        //Network Checker
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no active default network, so the result is checked for null
        // before isConnected or isAvailable is called on it.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Example: with no network, activeNetwork is null, so isConnected is false and the toast
        // below appears.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        // Starts as true so that a null network is judged by isConnected alone, rather than
        // through a null dereference.
        boolean isAvailable= true;
        if (activeNetwork != null) {
            isAvailable= activeNetwork
                    .isAvailable();
        }
        // Example: a network that exists but is not connected gives isConnected false and shows
        // the toast. This is only a warning; onCreate carries on, and a later tap still starts a
        // download, which then ends in the task's catch block.
        if (!(isConnected) || !(isAvailable)) {
            Toast.makeText(getApplicationContext(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
        }

        //Download
        File folder = new File(getFilesDir(), folder_main);
        // The folder has to exist before a download writes into it, because FileOutputStream does
        // not create missing parent directories.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // This is the same directory as folder, built by string concatenation, so after the block
        // above the exists check normally finds it already present.
        File path = new File(getFilesDir() + "/" + folder_main);

        if (!path.exists()) {
            path.mkdirs();
        }
        // Sets each month's icon from the files already on disk. It is placed after all twelve
        // image views are bound.
        downloadchecker();

        // January
        januarycard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be the same path that doInBackground writes to, which is this folder plus
                // the name guessed from file_url.
                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsjanuary2021.pdf");
                if (pdfFile.exists()) //Checking if file exists
                {
                    // The authority string must equal the one the app registers for its
                    // FileProvider, or getUriForFile throws IllegalArgumentException. The file is
                    // shared through a content URI rather than a raw file path.
                    Uri path = FileProvider.getUriForFile(CurrentAffairs2021Activity.this,
                            "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW, path);
                    // Lets the receiving viewer read this one private file through the content
                    // URI, even though it cannot otherwise reach the app's files directory.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // If no installed app handles ACTION_VIEW for this URI, startActivity throws
                    // ActivityNotFoundException, and the catch turns that into a toast instead of
                    // a crash.
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // A fresh task is created on every tap because an AsyncTask instance can be
                    // executed only once.
                    new DownloadFileFromURL().execute(file_url);

                }
            }
        });

        //February
        febcard.setOnClickListener(new View.OnClickListener() {
            // The remaining eleven listeners repeat the January flow, each with its own local file
            // name and its own file_url field.
            @Override
            public void onClick(View v) {
                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsfebruary2021.pdf");
                if (pdfFile.exists()) //Checking if file exists
                {
                    Uri path = FileProvider.getUriForFile(CurrentAffairs2021Activity.this,
                            "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW, path);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // file_url2 pairs with the name checked at the top of this handler; the two
                    // must change together.
                    new DownloadFileFromURL().execute(file_url2);

                }
            }
        });

        //March
        marchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsmarch2021.pdf");
                if (pdfFile.exists()) //Checking if file exists
                {
                    Uri path = FileProvider.getUriForFile(CurrentAffairs2021Activity.this,
                            "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW, path);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }

                } else {
                    new DownloadFileFromURL().execute(file_url3);

                }
            }
        });

        //April
        aprilcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsapril2021.pdf");
                if (pdfFile.exists()) //Checking if file exists
                {
                    Uri path = FileProvider.getUriForFile(CurrentAffairs2021Activity.this,
                            "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW, path);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }

                } else {
                    new DownloadFileFromURL().execute(file_url4);

                }
            }
        });

        //May
        maycard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsmay2021.pdf");
                if (pdfFile.exists()) //Checking if file exists
                {
                    Uri path = FileProvider.getUriForFile(CurrentAffairs2021Activity.this,
                            "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW, path);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }

                } else {
                    new DownloadFileFromURL().execute(file_url5);

                }
            }
        });

        //June
        juncard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsjune2021.pdf");
                if (pdfFile.exists()) //Checking if file exists
                {
                    Uri path = FileProvider.getUriForFile(CurrentAffairs2021Activity.this,
                            "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW, path);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // Same pairing as the other cards: file_url6 must yield the name this handler
                    // checks.
                    new DownloadFileFromURL().execute(file_url6);

                }
            }
        });

        //July
        julycard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsjuly2021.pdf");
                if (pdfFile.exists()) //Checking if file exists
                {
                    Uri path = FileProvider.getUriForFile(CurrentAffairs2021Activity.this,
                            "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW, path);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }

                } else {
                    new DownloadFileFromURL().execute(file_url7);

                }
            }
        });

        //Aug
        augcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsaugust2021.pdf");
                if (pdfFile.exists()) //Checking if file exists
                {
                    Uri path = FileProvider.getUriForFile(CurrentAffairs2021Activity.this,
                            "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW, path);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }

                } else {
                    new DownloadFileFromURL().execute(file_url8);

                }
            }
        });

        //Sep
        septembercard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsseptember2021.pdf");
                if (pdfFile.exists()) //Checking if file exists
                {
                    Uri path = FileProvider.getUriForFile(CurrentAffairs2021Activity.this,
                            "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW, path);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }

                } else {
                    new DownloadFileFromURL().execute(file_url9);

                }
            }
        });

        //Oct
        octobercard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsoctober2021.pdf");
                if (pdfFile.exists()) //Checking if file exists
                {
                    Uri path = FileProvider.getUriForFile(CurrentAffairs2021Activity.this,
                            "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW, path);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // file_url10 must resolve to the October file name tested above, or the card
                    // would keep downloading without ever opening anything.
                    new DownloadFileFromURL().execute(file_url10);

                }
            }
        });

        //Nov
        novembercard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsnovember2021.pdf");
                if (pdfFile.exists()) //Checking if file exists
                {
                    Uri path = FileProvider.getUriForFile(CurrentAffairs2021Activity.this,
                            "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW, path);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }

                } else {
                    new DownloadFileFromURL().execute(file_url11);

                }
            }
        });

        //Dec
        decembercard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsdecember2021.pdf");
                if (pdfFile.exists()) //Checking if file exists
                {
                    Uri path = FileProvider.getUriForFile(CurrentAffairs2021Activity.this,
                            "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent intent = new Intent(Intent.ACTION_VIEW, path);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }

                } else {
                    // Last card; file_url12 pairs with the December path above.
                    new DownloadFileFromURL().execute(file_url12);

                }
            }
        });

    }

    //AD

    @Override
    public void onBackPressed() {
        // Example: once the ad has loaded, the first Back press shows it, and
        // onAdShowedFullScreenContent clears the field. Closing the ad returns to this screen, and
        // the second Back press reaches super and closes it.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }

    //Downloadchecker
    private void downloadchecker(){
        // These paths must match the ones the listeners open and the names doInBackground writes.
        // Here they are built from the File's string form rather than getAbsolutePath.
        File januarycheck = new File(getFilesDir() + "/MonthlyCurrentAffairs/currentaffairsjanuary2021.pdf");
        File februarycheck = new File(getFilesDir() + "/MonthlyCurrentAffairs/currentaffairsfebruary2021.pdf");
        File marchcheck = new File(getFilesDir() + "/MonthlyCurrentAffairs/currentaffairsmarch2021.pdf");
        File aprilcheck = new File(getFilesDir() + "/MonthlyCurrentAffairs/currentaffairsapril2021.pdf");
        File maycheck = new File(getFilesDir() + "/MonthlyCurrentAffairs/currentaffairsmay2021.pdf");
        File junecheck = new File(getFilesDir() + "/MonthlyCurrentAffairs/currentaffairsjune2021.pdf");
        File julycheck = new File(getFilesDir() + "/MonthlyCurrentAffairs/currentaffairsjuly2021.pdf");
        File augustcheck = new File(getFilesDir() + "/MonthlyCurrentAffairs/currentaffairsaugust2021.pdf");
        File septembercheck = new File(getFilesDir() + "/MonthlyCurrentAffairs/currentaffairsseptember2021.pdf");
        File octobercheck = new File(getFilesDir() + "/MonthlyCurrentAffairs/currentaffairsoctober2021.pdf");
        File novembercheck = new File(getFilesDir() + "/MonthlyCurrentAffairs/currentaffairsnovember2021.pdf");
        File decembercheck = new File(getFilesDir() + "/MonthlyCurrentAffairs/currentaffairsdecember2021.pdf");

        // Each month is decided on its own: an existing file gets greentick, any other state gets
        // reddownload. Because the background is replaced on every call, calling this again after
        // a download changes only the icons whose files changed.
        if(januarycheck.exists()) {
            janimg.setBackgroundResource(R.drawable.greentick);
        } else {
            janimg.setBackgroundResource(R.drawable.reddownload);
        }
        if(februarycheck.exists()) {
            febimg.setBackgroundResource(R.drawable.greentick);
        } else {
            febimg.setBackgroundResource(R.drawable.reddownload);
        }
        if(marchcheck.exists()) {
            marchimg.setBackgroundResource(R.drawable.greentick);
        } else {
            marchimg.setBackgroundResource(R.drawable.reddownload);
        }
        if(aprilcheck.exists()) {
            aprilimg.setBackgroundResource(R.drawable.greentick);
        } else {
            aprilimg.setBackgroundResource(R.drawable.reddownload);
        }
        if(maycheck.exists()) {
            mayimg.setBackgroundResource(R.drawable.greentick);
        } else {
            mayimg.setBackgroundResource(R.drawable.reddownload);
        }
        if(junecheck.exists()) {
            juneimg.setBackgroundResource(R.drawable.greentick);
        } else {
            juneimg.setBackgroundResource(R.drawable.reddownload);
        }
        if(julycheck.exists()) {
            julyimg.setBackgroundResource(R.drawable.greentick);
        } else {
            julyimg.setBackgroundResource(R.drawable.reddownload);
        }
        if(augustcheck.exists()) {
            augimg.setBackgroundResource(R.drawable.greentick);
        } else {
            augimg.setBackgroundResource(R.drawable.reddownload);
        }
        if(septembercheck.exists()) {
            septemberimg.setBackgroundResource(R.drawable.greentick);
        } else {
            septemberimg.setBackgroundResource(R.drawable.reddownload);
        }
        if(octobercheck.exists()) {
            octoberimg.setBackgroundResource(R.drawable.greentick);
        } else {
            octoberimg.setBackgroundResource(R.drawable.reddownload);
        }
        if(novembercheck.exists()) {
            novemberimg.setBackgroundResource(R.drawable.greentick);
        } else {
            novemberimg.setBackgroundResource(R.drawable.reddownload);
        }
        if(decembercheck.exists()) {
            decemberimg.setBackgroundResource(R.drawable.greentick);
        } else {
            decemberimg.setBackgroundResource(R.drawable.reddownload);
        }
    }

    /**
     * Background Async Task to download file
     */
    private class DownloadFileFromURL extends AsyncTask<String, Integer, String> {

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is built on the activity context so it appears over this screen. It is
            // created here on the main thread before doInBackground starts.
            mProgressDialog = new ProgressDialog(CurrentAffairs2021Activity.this);
            mProgressDialog.setTitle("மாதிரி நடப்பு நிகழ்வுகள்");
            mProgressDialog.setMessage("தரவிறக்கம் செய்கிறோம்,காத்திருக்கவும்!!");
            // A determinate bar from 0 to 100, matching the whole percentages that doInBackground
            // publishes.
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            // Taps outside the dialog do not dismiss it, so the bar stays up while the file
            // downloads.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // Only the first argument is used; every execute call passes exactly one address.
                URL url = new URL(f_url[0]);
                // connect opens this connection so its content length can be read. The bytes
                // themselves are read through a second connection from url.openStream.
                URLConnection conection = url.openConnection();
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();


                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream());

                // With no content-disposition header and no MIME type given, the name is guessed
                // from the address alone. It must produce the file names the listeners and
                // downloadchecker look for.
                String fileName = URLUtil.guessFileName(f_url[0], null, null);

                // Output stream to write file
                OutputStream output = new FileOutputStream(getFilesDir().getPath() + "/MonthlyCurrentAffairs/" + fileName);

                // Each read fills up to 1024 bytes, and count gives how many actually arrived.
                // Only that many are written, so a short final read does not copy stale bytes.
                byte data[] = new byte[1024];

                // Kept as a long so the product total*100 does not overflow. Example: at
                // 30,000,000 bytes the product is 3,000,000,000, which is larger than the int
                // maximum of 2,147,483,647.
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // Example: after 512,000 bytes of a 1,024,000-byte file, total*100 =
                    // 51,200,000, and dividing by the length gives 50, so the bar shows half.
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress((int) ((total * 100) / lenghtOfFile));


                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                // Any failure ends here. The part of the file written so far is deleted, and
                // doInBackground still returns normally, so onPostExecute dismisses the dialog and
                // refreshes the icons.
                new File(getFilesDir().getPath() + "/MonthlyCurrentAffairs/" + URLUtil.guessFileName(f_url[0], null, null)).delete();
                // Many exceptions have no message, and Log refuses a null one.
                Log.e("Error", String.valueOf(e.getMessage()));
                // The stack trace goes to standard error in addition to the shorter log line
                // above.
                e.printStackTrace();
            }

            // null is returned on both the success path and the failure path, and onPostExecute
            // does not read this value.
            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            // setting progress percentage
            super.onProgressUpdate(progress);
            // Runs on the main thread. progress[0] holds the single percentage passed to each
            // publishProgress call.
            mProgressDialog.setProgress(progress[0]);
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            // dismiss the dialog after the file was downloaded, unless the screen was destroyed
            // meanwhile and its windows, the dialog's too, are gone
            if (!isDestroyed()) mProgressDialog.dismiss();
            // Rereads the disk after every download. A successfully saved month turns to the tick,
            // while a failed one stays on the download icon because its partial file was removed.
            downloadchecker();
        }

    }

}
