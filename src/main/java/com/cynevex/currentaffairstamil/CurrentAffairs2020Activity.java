/*
 * Lists twelve monthly PDFs in a grid of cards and, on a tap, either opens the stored PDF in an
 * outside viewer or downloads it into a private app folder. onCreate binds the views, starts
 * loading one interstitial ad, makes the download folder and calls downloadchecker to set each
 * month's icon. Each card's listener checks for its file by a fixed name and either opens it
 * through FileProvider or starts a DownloadFileFromURL task. The task reports progress to the
 * shared mProgressDialog field and, when it ends, calls downloadchecker again so the icons follow
 * what is on disk. onBackPressed shows the loaded ad once before letting Back leave the screen.
 */
package com.cynevex.currentaffairstamil;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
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

public class CurrentAffairs2020Activity extends AppCompatActivity {
    /**
     * Subfolder of the internal files directory that downloads are written to. The listeners and
     * downloadchecker spell "MonthlyCurrentAffairs" out themselves, so changing this value alone
     * would make downloads land where nothing looks for them.
     */
    String folder_main = "MonthlyCurrentAffairs";
    private static String TAG="Adstatus";
    /**
     * file_url through file_url12 belong to January through December in order. The last path
     * segment of each becomes the saved file name, so it must equal the name the matching listener
     * and downloadchecker test for.
     */
    private static String file_url = "https://downloads.example/CATamil/CurrentAffairs/currentaffairsjanuary2020.pdf";
    private static String file_url2 = "https://downloads.example/CATamil/CurrentAffairs/currentaffairsfebruary2020.pdf";
    private static String file_url3 = "https://downloads.example/CATamil/CurrentAffairs/currentaffairsmarch2020.pdf";
    private static String file_url4 = "https://downloads.example/CATamil/CurrentAffairs/currentaffairsapril2020.pdf";
    private static String file_url5 = "https://downloads.example/CATamil/CurrentAffairs/currentaffairsmay2020.pdf";
    private static String file_url6 = "https://downloads.example/CATamil/CurrentAffairs/currentaffairsjune2020.pdf";
    private static String file_url7 = "https://downloads.example/CATamil/CurrentAffairs/currentaffairsjuly2020.pdf";
    private static String file_url8 = "https://downloads.example/CATamil/CurrentAffairs/currentaffairsaugust2020.pdf";
    private static String file_url9 = "https://downloads.example/CATamil/CurrentAffairs/currentaffairsseptember2020.pdf";
    private static String file_url10 = "https://downloads.example/CATamil/CurrentAffairs/currentaffairsoctober2020.pdf";
    private static String file_url11 = "https://downloads.example/CATamil/CurrentAffairs/currentaffairsnovember2020.pdf";
    private static String file_url12 = "https://downloads.example/CATamil/CurrentAffairs/currentaffairsdecember2020.pdf";

    public static final int progress_bar_type = 0;

    /**
     * Tap targets, one per month, wired in onCreate to open-or-download listeners.
     */
    private CardView januarycard, februarycard, marchcard, aprilcard, maycard, junecard, julycard, augustcard,
            septembercard, octobercard, novembercard, decembercard;



    /**
     * Shared by every DownloadFileFromURL callback. Each new download replaces it, so progress and
     * dismissal always act on the most recently created dialog.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Status icons, one per month. downloadchecker sets their backgrounds to a tick or a download
     * sign.
     */
    private ImageView januaryimg, februaryimg, marchimg, aprilimg, mayimg, juneimg, julyimg, augustimg, septemberimg, octoberimg
            , novemberimg, decemberimg;

    /**
     * Stays null until an ad has loaded and goes back to null once it is shown or fails to show.
     * onBackPressed reads it to decide between showing the ad and leaving.
     */
    private InterstitialAd mInterstitialAd;



    /**
     * The views are bound before downloadchecker runs, because it sets backgrounds on the image
     * fields. The folder is made before any tap can start a download into it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.currentaffairs2020);
        januarycard = findViewById(R.id.jancard);
        februarycard = findViewById(R.id.febcard);
        marchcard = findViewById(R.id.marchcard);
        aprilcard = findViewById(R.id.aprilcard);
        maycard = findViewById(R.id.maycard);
        junecard = findViewById(R.id.junecard);
        julycard = findViewById(R.id.julycard);
        augustcard = findViewById(R.id.augustcard);
        septembercard = findViewById(R.id.septembercard);
        octobercard = findViewById(R.id.octobercard);
        novembercard = findViewById(R.id.novembercard);
        decembercard = findViewById(R.id.decembercard);
        januaryimg = findViewById(R.id.janimage);
        februaryimg = findViewById(R.id.febimage);
        marchimg = findViewById(R.id.marchimage);
        aprilimg = findViewById(R.id.aprilimage);
        mayimg = findViewById(R.id.mayimage);
        juneimg = findViewById(R.id.juneimage);
        julyimg = findViewById(R.id.julyimage);
        augustimg = findViewById(R.id.augustimage);
        septemberimg = findViewById(R.id.septemberimage);
        octoberimg = findViewById(R.id.octoberimage);
        novemberimg = findViewById(R.id.novemberimage);
        decemberimg = findViewById(R.id.decemberimage);



        AdRequest adRequest = new AdRequest.Builder().build();

        // The load runs asynchronously, and its callbacks fill or clear mInterstitialAd later. A
        // Back press before the ad arrives therefore leaves the screen at once.
        InterstitialAd.load(this, getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        // Set on the loaded ad so that showing it, or failing to show it, clears
                        // the field and the ad is shown at most once.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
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

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                // This callback and the other two log under the literal tag "TAG",
                                // not under the value of the TAG field.
                                Log.d("TAG", "The ad was shown.");
                            }
                        });
                    }

                    // onCreate is the only place an ad is loaded here, so after a failure, Back
                    // leaves the screen directly for the rest of this screen's life.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });



        // Only warns. Taps still start downloads with no network, and those end in the catch block
        // of doInBackground.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() == null || !conMgr.getActiveNetworkInfo().isConnected()
                || !conMgr.getActiveNetworkInfo().isAvailable()) {

            Toast.makeText(getApplicationContext(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
        }

        // FileOutputStream does not create parent directories, so this folder must exist before
        // the first download writes into it.
        File monthlyfile = new File(getFilesDir(), folder_main);

        if (!monthlyfile.exists()) {
            monthlyfile.mkdirs();
        }

        File monthlyfilepath = new File(getFilesDir() + "/" + folder_main);

        if (!monthlyfilepath.exists()) {
            monthlyfilepath.mkdirs();
        }
        // Sets the starting icons from the files already saved, so months downloaded on earlier
        // visits show the tick right away.
        downloadchecker();





        // A month counts as downloaded only if its file exists under the fixed name. If it does,
        // it is opened at once; if not, a download starts and the icon changes when the task ends.
        januarycard.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                getFilesDir();

                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsjanuary2020.pdf");

                if (pdfFile.exists()) {

                    // getUriForFile turns the private path into a content URI under this
                    // authority. It throws IllegalArgumentException if the authority or the folder
                    // does not match a provider declared for the app.
                    Uri path = FileProvider.getUriForFile(CurrentAffairs2020Activity.this, "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent objIntent = new Intent(Intent.ACTION_VIEW, path);

                    // Without this grant, the viewer app cannot read the content URI, because the
                    // file lives in this app's private storage.
                    objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    try {
                        startActivity(objIntent);
                    } catch (ActivityNotFoundException e) {

                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();

                    }
                } else {

                    // An AsyncTask instance can run only once, so every tap creates a new task.
                    // The URL's last segment gives the saved name currentaffairsjanuary2020.pdf,
                    // the same name tested above.
                    new DownloadFileFromURL().execute(file_url);

                }
            }
        });

        // Same open-or-download flow as January, using currentaffairsfebruary2020.pdf and
        // file_url2.
        februarycard.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                getFilesDir();

                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsfebruary2020.pdf");

                if (pdfFile.exists()) {

                    Uri path = FileProvider.getUriForFile(CurrentAffairs2020Activity.this, "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent objIntent = new Intent(Intent.ACTION_VIEW, path);
                    objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(objIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new DownloadFileFromURL().execute(file_url2);

                }
            }
        });

        // March follows the same flow with currentaffairsmarch2020.pdf and file_url3.
        marchcard.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                getFilesDir();

                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsmarch2020.pdf");

                if (pdfFile.exists()) {

                    Uri path = FileProvider.getUriForFile(CurrentAffairs2020Activity.this, "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent objIntent = new Intent(Intent.ACTION_VIEW, path);
                    objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(objIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new DownloadFileFromURL().execute(file_url3);

                }
            }
        });
        // April: currentaffairsapril2020.pdf, downloaded from file_url4 when missing.
        aprilcard.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                getFilesDir();

                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsapril2020.pdf");

                if (pdfFile.exists()) {

                    Uri path = FileProvider.getUriForFile(CurrentAffairs2020Activity.this, "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent objIntent = new Intent(Intent.ACTION_VIEW, path);
                    objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(objIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new DownloadFileFromURL().execute(file_url4);

                }
            }
        });


        // May: currentaffairsmay2020.pdf, downloaded from file_url5 when missing.
        maycard.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                getFilesDir();

                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsmay2020.pdf");

                if (pdfFile.exists()) {

                    Uri path = FileProvider.getUriForFile(CurrentAffairs2020Activity.this, "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent objIntent = new Intent(Intent.ACTION_VIEW, path);
                    objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(objIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new DownloadFileFromURL().execute(file_url5);

                }
            }
        });
        // June: currentaffairsjune2020.pdf, downloaded from file_url6 when missing.
        junecard.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                getFilesDir();

                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsjune2020.pdf");

                if (pdfFile.exists()) {

                    Uri path = FileProvider.getUriForFile(CurrentAffairs2020Activity.this, "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent objIntent = new Intent(Intent.ACTION_VIEW, path);
                    objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(objIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new DownloadFileFromURL().execute(file_url6);

                }
            }
        });
        // July: currentaffairsjuly2020.pdf, downloaded from file_url7 when missing.
        julycard.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                getFilesDir();

                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsjuly2020.pdf");

                if (pdfFile.exists()) {

                    Uri path = FileProvider.getUriForFile(CurrentAffairs2020Activity.this, "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent objIntent = new Intent(Intent.ACTION_VIEW, path);
                    objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(objIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new DownloadFileFromURL().execute(file_url7);

                }
            }
        });
        // August: currentaffairsaugust2020.pdf, downloaded from file_url8 when missing.
        augustcard.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                getFilesDir();

                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsaugust2020.pdf");

                if (pdfFile.exists()) {

                    Uri path = FileProvider.getUriForFile(CurrentAffairs2020Activity.this, "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent objIntent = new Intent(Intent.ACTION_VIEW, path);
                    objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(objIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new DownloadFileFromURL().execute(file_url8);

                }
            }
        });
        // September: currentaffairsseptember2020.pdf, downloaded from file_url9 when missing.
        septembercard.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                getFilesDir();

                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsseptember2020.pdf");

                if (pdfFile.exists()) {

                    Uri path = FileProvider.getUriForFile(CurrentAffairs2020Activity.this, "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent objIntent = new Intent(Intent.ACTION_VIEW, path);
                    objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(objIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new DownloadFileFromURL().execute(file_url9);

                }
            }
        });
        // October: currentaffairsoctober2020.pdf, downloaded from file_url10 when missing.
        octobercard.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                getFilesDir();

                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsoctober2020.pdf");

                if (pdfFile.exists()) {

                    Uri path = FileProvider.getUriForFile(CurrentAffairs2020Activity.this, "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent objIntent = new Intent(Intent.ACTION_VIEW, path);
                    objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(objIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new DownloadFileFromURL().execute(file_url10);

                }
            }
        });
        // November: currentaffairsnovember2020.pdf, downloaded from file_url11 when missing.
        novembercard.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                getFilesDir();

                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsnovember2020.pdf");

                if (pdfFile.exists()) {

                    Uri path = FileProvider.getUriForFile(CurrentAffairs2020Activity.this, "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent objIntent = new Intent(Intent.ACTION_VIEW, path);
                    objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(objIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new DownloadFileFromURL().execute(file_url11);

                }
            }
        });
        // December: currentaffairsdecember2020.pdf, downloaded from file_url12, the last URL
        // field.
        decembercard.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                getFilesDir();

                File pdfFile = new File(getFilesDir().getAbsolutePath() + "/MonthlyCurrentAffairs/currentaffairsdecember2020.pdf");

                if (pdfFile.exists()) {

                    Uri path = FileProvider.getUriForFile(CurrentAffairs2020Activity.this, "com.cynevex.currentaffairstamil.provider", pdfFile);
                    Intent objIntent = new Intent(Intent.ACTION_VIEW, path);
                    objIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(objIntent);

                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }
                } else {
                    new DownloadFileFromURL().execute(file_url12);

                }
            }
        });
    }






    /**
     * The first Back press after an ad loads shows the ad and keeps the screen open. Showing it
     * clears mInterstitialAd, and closing the ad only logs, so the next Back press reaches the
     * else branch and leaves.
     */
    public void onBackPressed() {
        if (mInterstitialAd != null) {
            // show only starts the ad. The field is cleared later, in onAdShowedFullScreenContent,
            // not here.
            mInterstitialAd.show(CurrentAffairs2020Activity.this);
        } else {
            super.onBackPressed();
        }


    }


    /**
     * Takes a URL string, publishes whole-number percentages and returns a String that is always
     * null. onPreExecute, onProgressUpdate and onPostExecute run on the main thread around
     * doInBackground, which runs on a worker thread.
     */
    private class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
        @SuppressLint("SdCardPath")
        @SuppressWarnings("deprecation")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new dialog for each download, stored in the shared field that the progress and
            // completion callbacks use.
            mProgressDialog = new ProgressDialog(CurrentAffairs2020Activity.this);
            mProgressDialog.setTitle("மாதிரி நடப்பு நிகழ்வுகள்");
            mProgressDialog.setMessage("தரவிறக்கம் செய்கிறோம்,காத்திருக்கவும்!!");
            // A determinate bar with a maximum of 100 matches the percentages computed in
            // doInBackground.
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            // Touches outside the dialog do not close it, so the bar stays visible while the
            // download runs.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();



        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // Only the first argument is used. Each listener passes exactly one URL.
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lenghtOfFile = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream());
                // With no content disposition or MIME type given, the name is taken from the URL's
                // last path segment. For the January URL it is currentaffairsjanuary2020.pdf, the
                // name the listener and downloadchecker look for.
                String filename = URLUtil.guessFileName(f_url[0], null, null);

                // Output stream
                OutputStream output = new FileOutputStream(getFilesDir().getPath() + "/" + folder_main + "/" + filename);

                // Bytes are copied in chunks of at most 1024. count holds how many bytes the last
                // read actually returned.
                byte[] data = new byte[1024];

                long total = 0;

                // read returns -1 only at end of stream, so the loop copies every byte the server
                // sends.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    publishProgress((int) (total * 100 / lenghtOfFile));
                    // Only the first count bytes are written, because a short final read leaves
                    // stale bytes at the end of the buffer.
                    output.write(data, 0, count);
                }

                // Flushing and closing the output before returning makes the file complete by the
                // time onPostExecute checks it.
                output.flush();
                output.close();
                input.close();

            } catch (Exception e) {
                // A failed download leaves no part of the file, so the month can be fetched again.
                new File(getFilesDir().getPath() + "/" + folder_main + "/" + URLUtil.guessFileName(f_url[0], null, null)).delete();
                // Many exceptions have no message, and Log refuses a null one.
                Log.e("Error", String.valueOf(e.getMessage()));
                e.printStackTrace();
            }

            // The result is not used. onPostExecute reads the files on disk instead of any value
            // returned here.
            return null;
        }

        /**
         * Called on the main thread for each publishProgress call, so it can update the dialog
         * directly.
         */
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // setting progress percentage
            mProgressDialog.setProgress(progress[0]);
        }


        @Override
        protected void onPostExecute(String file_url) {

            // Closes the dialog and re-checks the folder, so the downloaded month's icon changes
            // to the tick without reopening the screen. Once the screen is destroyed its windows,
            // the dialog's too, are gone, so the dialog is left alone.
            if (!isDestroyed()) mProgressDialog.dismiss();
            downloadchecker();
        }
    }

    /**
     * Called from onCreate and after every download. It checks only whether each file exists, so a
     * month's icon is a tick exactly when its PDF is in the folder.
     */
    private void downloadchecker() {
        File file = this.getFilesDir();

        // Built from the files directory and the same fixed names the card listeners test, so both
        // sides agree on which month a file belongs to.
        File janfile = new File(file + "/MonthlyCurrentAffairs/currentaffairsjanuary2020.pdf");
        File febfile = new File(file + "/MonthlyCurrentAffairs/currentaffairsfebruary2020.pdf");
        File marchfile = new File(file + "/MonthlyCurrentAffairs/currentaffairsmarch2020.pdf");
        File aprilfile = new File(file + "/MonthlyCurrentAffairs/currentaffairsapril2020.pdf");
        File mayfile = new File(file + "/MonthlyCurrentAffairs/currentaffairsmay2020.pdf");
        File junefile = new File(file + "/MonthlyCurrentAffairs/currentaffairsjune2020.pdf");
        File julyfile = new File(file + "/MonthlyCurrentAffairs/currentaffairsjuly2020.pdf");
        File augustfile = new File(file + "/MonthlyCurrentAffairs/currentaffairsaugust2020.pdf");
        File septemberfile = new File(file + "/MonthlyCurrentAffairs/currentaffairsseptember2020.pdf");
        File octoberfile = new File(file + "/MonthlyCurrentAffairs/currentaffairsoctober2020.pdf");
        File novemberfile = new File(file + "/MonthlyCurrentAffairs/currentaffairsnovember2020.pdf");
        File decemberfile = new File(file + "/MonthlyCurrentAffairs/currentaffairsdecember2020.pdf");

        // Both branches set a background, so an icon also goes back to the download sign if its
        // file is removed between calls.
        if (janfile.exists()) {
            januaryimg.setBackgroundResource(R.drawable.greentick);

        } else    {
            januaryimg.setBackgroundResource(R.drawable.reddownload);

        }
        if (febfile.exists()) {
            februaryimg.setBackgroundResource(R.drawable.greentick);

        } else    {
            februaryimg.setBackgroundResource(R.drawable.reddownload);

        }
        if (marchfile.exists()) {
            marchimg.setBackgroundResource(R.drawable.greentick);

        } else    {
            marchimg.setBackgroundResource(R.drawable.reddownload);

        }
        if (aprilfile.exists()) {
            aprilimg.setBackgroundResource(R.drawable.greentick);

        } else    {
            aprilimg.setBackgroundResource(R.drawable.reddownload);

        }
        if (mayfile.exists()) {
            mayimg.setBackgroundResource(R.drawable.greentick);

        } else    {
            mayimg.setBackgroundResource(R.drawable.reddownload);

        }
        if (junefile.exists()) {
            juneimg.setBackgroundResource(R.drawable.greentick);

        } else    {
            juneimg.setBackgroundResource(R.drawable.reddownload);

        }
        if (julyfile.exists()) {
            julyimg.setBackgroundResource(R.drawable.greentick);

        } else    {
            julyimg.setBackgroundResource(R.drawable.reddownload);

        }
        if (augustfile.exists()) {
            augustimg.setBackgroundResource(R.drawable.greentick);

        } else    {
            augustimg.setBackgroundResource(R.drawable.reddownload);

        }
        if (septemberfile.exists()) {
            septemberimg.setBackgroundResource(R.drawable.greentick);

        } else    {
            septemberimg.setBackgroundResource(R.drawable.reddownload);

        }
        if (octoberfile.exists()) {
            octoberimg.setBackgroundResource(R.drawable.greentick);

        } else    {
            octoberimg.setBackgroundResource(R.drawable.reddownload);

        }
        if (novemberfile.exists()) {
            novemberimg.setBackgroundResource(R.drawable.greentick);

        } else    {
            novemberimg.setBackgroundResource(R.drawable.reddownload);

        }
        if (decemberfile.exists()) {
            decemberimg.setBackgroundResource(R.drawable.greentick);

        } else    {
            decemberimg.setBackgroundResource(R.drawable.reddownload);

        }
    }


}
