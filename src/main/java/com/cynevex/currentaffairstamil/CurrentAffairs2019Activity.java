/*
 * Lists twelve monthly 2019 current-affairs PDFs as cards, and lets the user open or download each
 * one. When a card is tapped, the PDF is looked for in a private folder under getFilesDir(). If it
 * is there, it is handed to an outside viewer through a FileProvider content URI; if not,
 * DownloadFileFromURL fetches it into that folder while a progress dialog shows the percentage.
 * downloadchecker runs in onCreate and again after each download ends, and sets each month's icon
 * from whether its file exists. An interstitial ad is loaded when the screen opens and is shown on
 * the first Back press that finds it ready.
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

public class CurrentAffairs2019Activity extends AppCompatActivity {

    private ProgressDialog mProgressDialog;
    //Progress bar
    public static final int progress_bar_type = 0;
    //URL of a file
    private static String file_url = "https://files.example/CATamil/CurrentAffairs/currentaffairsjanuary2019.pdf";
    /**
     * file_url2 to file_url12 hold February to December in order. The last path segment of each
     * URL must equal the file name that the matching card handler and downloadchecker look for,
     * because the download saves the file under that segment.
     */
    private static String file_url2 = "https://files.example/CATamil/CurrentAffairs/currentaffairsfebruary2019.pdf";
    private static String file_url3 = "https://files.example/CATamil/CurrentAffairs/currentaffairsmarch2019.pdf";
    private static String file_url4 = "https://files.example/CATamil/CurrentAffairs/currentaffairsapril2019.pdf";
    private static String file_url5 = "https://files.example/CATamil/CurrentAffairs/currentaffairsmay2019.pdf";
    private static String file_url6 = "https://files.example/CATamil/CurrentAffairs/currentaffairsjune2019.pdf";
    private static String file_url7 = "https://files.example/CATamil/CurrentAffairs/currentaffairsjuly2019.pdf";
    private static String file_url8 = "https://files.example/CATamil/CurrentAffairs/currentaffairsaugust2019.pdf";
    private static String file_url9 = "https://files.example/CATamil/CurrentAffairs/currentaffairsseptember2019.pdf";
    private static String file_url10 = "https://files.example/CATamil/CurrentAffairs/currentaffairsoctober2019.pdf";
    private static String file_url11 = "https://files.example/CATamil/CurrentAffairs/currentaffairsnovember2019.pdf";
    private static String file_url12 = "https://files.example/CATamil/CurrentAffairs/currentaffairsdecember2019.pdf";

    /**
     * Tap targets for the months, wired in onCreate to open or download the matching PDF.
     */
    private CardView januarycard;
    private CardView februarycard;
    private CardView marchcard;
    private CardView aprilcard;
    private CardView maycard;
    private CardView junecard;
    private CardView julycard;
    private CardView augustcard;
    private CardView septembercard;
    private CardView octobercard;
    private CardView novembercard;
    private CardView decembercard;


    /**
     * Status icons for the months; downloadchecker sets each one's background to a tick or a
     * download symbol.
     */
    private ImageView januaryimg;
    private ImageView februaryimg;
    private ImageView marchimg;
    private ImageView aprilimg;
    private ImageView mayimg;
    private ImageView juneimg;
    private ImageView julyimg;
    private ImageView augustimg;
    private ImageView septemberimg;
    private ImageView octoberimg;
    private ImageView novemberimg;
    private ImageView decemberimg;
    /**
     * Folder under getFilesDir() that holds every downloaded PDF. The hard-coded paths in the
     * click handlers, in downloadchecker and in the download repeat this name, so renaming it
     * means changing them too.
     */
    String folder_main = "MonthlyCurrentAffairs";

    /**
     * Log tag for the ad load results in onCreate.
     */
    private static String TAG = "Adstatus";
    /**
     * Null until an ad has loaded, and set back to null once it has shown, failed to show or
     * failed to load. onBackPressed takes a non-null value to mean an ad is ready to show.
     */
    InterstitialAd mInterstitialAd;

    /**
     * The order matters here. Views are bound before downloadchecker and the click listeners use
     * them, and the folder is created before any download can start, because FileOutputStream does
     * not create missing parent directories and would throw instead.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.currentaffairs2019);

        januarycard=findViewById(R.id.jancard);
        februarycard=findViewById(R.id.febcard);
        marchcard=findViewById(R.id.marchcard);
        aprilcard=findViewById(R.id.aprilcard);
        maycard=findViewById(R.id.maycard);
        junecard=findViewById(R.id.junecard);
        julycard=findViewById(R.id.julycard);
        augustcard=findViewById(R.id.augustcard);
        septembercard=findViewById(R.id.septembercard);
        octobercard=findViewById(R.id.octobercard);
        novembercard=findViewById(R.id.novembercard);
        decembercard=findViewById(R.id.decembercard);



        januaryimg = findViewById(R.id.janimage);
        februaryimg= findViewById(R.id.febimage);
        marchimg= findViewById(R.id.marchimage);
        aprilimg= findViewById(R.id.aprilimage);
        mayimg= findViewById(R.id.mayimage);
        juneimg= findViewById(R.id.juneimage);
        julyimg= findViewById(R.id.julyimage);
        augustimg= findViewById(R.id.augustimage);
        septemberimg= findViewById(R.id.septemberimage);
        octoberimg= findViewById(R.id.octoberimage);
        novemberimg= findViewById(R.id.novemberimage);
        decemberimg= findViewById(R.id.decemberimage);


        /*Ad Implementation*/
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous, so onCreate carries on at once and mInterstitialAd stays null
        // until onAdLoaded runs. The ad unit id comes from a string resource.
        InterstitialAd.load(this,getString(R.string.interstitial_full_screen), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                        // The callback is attached as soon as the ad arrives, before onBackPressed
                        // can show it, so the null-outs below take effect for that showing.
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

                            // Clearing the field as soon as the ad shows means the Back press
                            // after the ad is dismissed reaches super.onBackPressed and leaves the
                            // screen. A single loaded ad therefore shows at most once per visit.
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
                        // A failed load leaves no ad, so Back leaves the screen straight away.
                        mInterstitialAd = null;
                    }
                });



        //Checking for internet connection
        ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which the first test
        // below handles before any method is called on netInfo.
        NetworkInfo netInfo = conMan.getActiveNetworkInfo();
        // The check only shows a warning. Cards still respond to taps, and a download tried
        // without a connection throws inside doInBackground, where the partial file is deleted and
        // the icon stays a download symbol.
        if (netInfo == null || !(netInfo != null && netInfo.isConnected() && netInfo.isAvailable())) {
            Toast.makeText(getApplicationContext(), "No Internet Connectivity", Toast.LENGTH_LONG).show();
        }

// Creating Folder named MonthlyCurrentAffairs on application's internal storage
        File mydir= new File(getFilesDir(),folder_main);//Getting a file within the dir.
        // mkdirs creates any missing parents as well; its boolean result is not checked, so a
        // failure only shows up later when the download cannot open its output file.
        if(!mydir.exists())
        {  mydir.mkdirs(); }
        // Builds the same path as mydir by joining the strings, so this test normally finds the
        // folder already there.
        File mydir2= new File (getFilesDir() + "/" + folder_main);
        if(!mydir2.exists()){  mydir2.mkdirs(); }

        // Sets the icons from files left by earlier visits, before the user can tap anything.
        downloadchecker();

        // January handler. If the file exists it is opened, otherwise it is downloaded. After a
        // download the user taps again to open it, since the download only refreshes the icons.
        januarycard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                File myfileintDir = new File(getFilesDir().getAbsolutePath()+"/MonthlyCurrentAffairs/currentaffairsjanuary2019.pdf");//getting pdf file from internal memory
                // Presence alone decides between opening and downloading. Because doInBackground
                // deletes its output after an exception, a download that failed that way does not
                // leave a file here that would later be opened.
                if(myfileintDir.exists()) {
                    // PDF is there
                    Uri uri = FileProvider.getUriForFile(CurrentAffairs2019Activity.this,
                            "com.cynevex.currentaffairstamil.provider", myfileintDir);
                    // No MIME type is set; the viewer learns it from the content URI, which
                    // FileProvider types from the .pdf extension, so the chooser offers apps that
                    // handle PDFs.
                    Intent i2 = new Intent(Intent.ACTION_VIEW, uri);
                    // The file sits in app-private storage, so the viewer can read it only through
                    // this temporary grant on the content URI.
                    i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // With no app on the device able to view the PDF, startActivity throws
                    // ActivityNotFoundException, which becomes a toast instead of a crash.
                    try {
                        startActivity(i2);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }}
                else{
                    // Starts a new task each time. The task saves under the URL's last segment,
                    // currentaffairsjanuary2019.pdf, which is exactly the name checked above.
                    new DownloadFileFromURL().execute(file_url);//Downloading file
                }}
        });

        // February handler: same open-or-download steps as January, with the February file name
        // and file_url2.
        februarycard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getFilesDir();
                File myfileintDir = new File(getFilesDir().getAbsolutePath()+"/MonthlyCurrentAffairs/currentaffairsfebruary2019.pdf");//getting pdf file from internal memory
                if(myfileintDir.exists()) {
                    // PDF is there
                    Uri uri = FileProvider.getUriForFile(CurrentAffairs2019Activity.this,
                            "com.cynevex.currentaffairstamil.provider", myfileintDir);
                    Intent i2 = new Intent(Intent.ACTION_VIEW, uri);
                    i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(i2);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }}
                else{
                    new DownloadFileFromURL().execute(file_url2);//Downloading file
                }}
        });

        // March handler: same steps, with the March file name and file_url3.
        marchcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getFilesDir();
                File myfileintDir = new File(getFilesDir().getAbsolutePath()+"/MonthlyCurrentAffairs/currentaffairsmarch2019.pdf");//getting pdf file from internal memory
                if(myfileintDir.exists()) {
                    // PDF is there
                    Uri uri = FileProvider.getUriForFile(CurrentAffairs2019Activity.this,
                            "com.cynevex.currentaffairstamil.provider", myfileintDir);
                    Intent i2 = new Intent(Intent.ACTION_VIEW, uri);
                    i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(i2);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }}
                else{
                    new DownloadFileFromURL().execute(file_url3);//Downloading file
                }}
        });

        // April handler: same steps, with the April file name and file_url4.
        aprilcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getFilesDir();
                File myfileintDir = new File(getFilesDir().getAbsolutePath()+"/MonthlyCurrentAffairs/currentaffairsapril2019.pdf");//getting pdf file from internal memory
                if(myfileintDir.exists()) {
                    // PDF is there
                    Uri uri = FileProvider.getUriForFile(CurrentAffairs2019Activity.this,
                            "com.cynevex.currentaffairstamil.provider", myfileintDir);
                    Intent i2 = new Intent(Intent.ACTION_VIEW, uri);
                    i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(i2);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }}
                else{
                    new DownloadFileFromURL().execute(file_url4);//Downloading file
                }}
        });

        // May handler: same steps, with the May file name and file_url5.
        maycard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getFilesDir();
                File myfileintDir = new File(getFilesDir().getAbsolutePath()+"/MonthlyCurrentAffairs/currentaffairsmay2019.pdf");//getting pdf file from internal memory
                if(myfileintDir.exists()) {
                    // PDF is there
                    Uri uri = FileProvider.getUriForFile(CurrentAffairs2019Activity.this,
                            "com.cynevex.currentaffairstamil.provider", myfileintDir);
                    Intent i2 = new Intent(Intent.ACTION_VIEW, uri);
                    i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(i2);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }}
                else{
                    new DownloadFileFromURL().execute(file_url5);//Downloading file
                }}
        });

        // June handler: same steps, with the June file name and file_url6.
        junecard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getFilesDir();
                File myfileintDir = new File(getFilesDir().getAbsolutePath()+"/MonthlyCurrentAffairs/currentaffairsjune2019.pdf");//getting pdf file from internal memory
                if(myfileintDir.exists()) {
                    // PDF is there
                    Uri uri = FileProvider.getUriForFile(CurrentAffairs2019Activity.this,
                            "com.cynevex.currentaffairstamil.provider", myfileintDir);
                    Intent i2 = new Intent(Intent.ACTION_VIEW, uri);
                    i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(i2);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }}
                else{
                    new DownloadFileFromURL().execute(file_url6);//Downloading file
                }}
        });
        // July handler: same steps, with the July file name and file_url7.
        julycard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getFilesDir();
                File myfileintDir = new File(getFilesDir().getAbsolutePath()+"/MonthlyCurrentAffairs/currentaffairsjuly2019.pdf");//getting pdf file from internal memory
                if(myfileintDir.exists()) {
                    // PDF is there
                    Uri uri = FileProvider.getUriForFile(CurrentAffairs2019Activity.this,
                            "com.cynevex.currentaffairstamil.provider", myfileintDir);
                    Intent i2 = new Intent(Intent.ACTION_VIEW, uri);
                    i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(i2);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }}
                else{
                    new DownloadFileFromURL().execute(file_url7);//Downloading file
                }}
        });
        // August handler: same steps, with the August file name and file_url8.
        augustcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getFilesDir();
                File myfileintDir = new File(getFilesDir().getAbsolutePath()+"/MonthlyCurrentAffairs/currentaffairsaugust2019.pdf");//getting pdf file from internal memory
                if(myfileintDir.exists()) {
                    // PDF is there
                    Uri uri = FileProvider.getUriForFile(CurrentAffairs2019Activity.this,
                            "com.cynevex.currentaffairstamil.provider", myfileintDir);
                    Intent i2 = new Intent(Intent.ACTION_VIEW, uri);
                    i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(i2);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }}
                else{
                    new DownloadFileFromURL().execute(file_url8);//Downloading file
                }}
        });
        // September handler: same steps, with the September file name and file_url9.
        septembercard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getFilesDir();
                File myfileintDir = new File(getFilesDir().getAbsolutePath()+"/MonthlyCurrentAffairs/currentaffairsseptember2019.pdf");//getting pdf file from internal memory
                if(myfileintDir.exists()) {
                    // PDF is there
                    Uri uri = FileProvider.getUriForFile(CurrentAffairs2019Activity.this,
                            "com.cynevex.currentaffairstamil.provider", myfileintDir);
                    Intent i2 = new Intent(Intent.ACTION_VIEW, uri);
                    i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(i2);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }}
                else{
                    new DownloadFileFromURL().execute(file_url9);//Downloading file
                }}
        });

        // October handler: same steps, with the October file name and file_url10.
        octobercard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getFilesDir();
                File myfileintDir = new File(getFilesDir().getAbsolutePath()+"/MonthlyCurrentAffairs/currentaffairsoctober2019.pdf");//getting pdf file from internal memory
                if(myfileintDir.exists()) {
                    // PDF is there
                    Uri uri = FileProvider.getUriForFile(CurrentAffairs2019Activity.this,
                            "com.cynevex.currentaffairstamil.provider", myfileintDir);
                    Intent i2 = new Intent(Intent.ACTION_VIEW, uri);
                    i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(i2);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }}
                else{
                    new DownloadFileFromURL().execute(file_url10);//Downloading file
                }}
        });

        // November handler: same steps, with the November file name and file_url11.
        novembercard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getFilesDir();
                File myfileintDir = new File(getFilesDir().getAbsolutePath()+"/MonthlyCurrentAffairs/currentaffairsnovember2019.pdf");//getting pdf file from internal memory
                if(myfileintDir.exists()) {
                    // PDF is there
                    Uri uri = FileProvider.getUriForFile(CurrentAffairs2019Activity.this,
                            "com.cynevex.currentaffairstamil.provider", myfileintDir);
                    Intent i2 = new Intent(Intent.ACTION_VIEW, uri);
                    i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(i2);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }}
                else{
                    new DownloadFileFromURL().execute(file_url11);//Downloading file
                }}
        });

        // December handler: same steps, with the December file name and file_url12.
        decembercard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getFilesDir();
                File myfileintDir = new File(getFilesDir().getAbsolutePath()+"/MonthlyCurrentAffairs/currentaffairsdecember2019.pdf");//getting pdf file from internal memory
                if(myfileintDir.exists()) {
                    // PDF is there
                    Uri uri = FileProvider.getUriForFile(CurrentAffairs2019Activity.this,
                            "com.cynevex.currentaffairstamil.provider", myfileintDir);
                    Intent i2 = new Intent(Intent.ACTION_VIEW, uri);
                    i2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    try {
                        startActivity(i2);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Install PDF Reader", Toast.LENGTH_LONG).show();
                    }}
                else{
                    new DownloadFileFromURL().execute(file_url12);//Downloading file
                }}
        });
    }

    /**
     * With an ad ready, Back shows it and stays on the screen; the ad's callback then clears the
     * field, so the next Back press leaves. With no ad loaded, or after one has shown, Back
     * behaves as usual.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            super.onBackPressed();
        }
    }


    //Shows a tick for each month whose PDF is already in internal storage, a download icon otherwise
    private void downloadchecker()
    {
        // Each path below is the string form of getFilesDir() joined to the folder and the month's
        // file name. It must match the path the click handlers test and the download writes, or a
        // downloaded month would still show the download icon.
        File dir= getFilesDir();
        File jandownloadfile = new File(dir+"/MonthlyCurrentAffairs/currentaffairsjanuary2019.pdf");
        File febdownloadfile = new File(dir+"/MonthlyCurrentAffairs/currentaffairsfebruary2019.pdf");
        File marchdownloadfile = new File(dir+"/MonthlyCurrentAffairs/currentaffairsmarch2019.pdf");
        File aprildownloadfile = new File(dir+"/MonthlyCurrentAffairs/currentaffairsapril2019.pdf");
        File maydownloadfile = new File(dir+"/MonthlyCurrentAffairs/currentaffairsmay2019.pdf");
        File junedownloadfile = new File(dir+"/MonthlyCurrentAffairs/currentaffairsjune2019.pdf");
        File julydownloadfile = new File(dir+"/MonthlyCurrentAffairs/currentaffairsjuly2019.pdf");
        File augustdownloadfile = new File(dir+"/MonthlyCurrentAffairs/currentaffairsaugust2019.pdf");
        File septemberdownloadfile = new File(dir+"/MonthlyCurrentAffairs/currentaffairsseptember2019.pdf");
        File octoberdownloadfile = new File(dir+"/MonthlyCurrentAffairs/currentaffairsoctober2019.pdf");
        File novemberdownloadfile = new File(dir+"/MonthlyCurrentAffairs/currentaffairsnovember2019.pdf");
        File decemberdownloadfile = new File(dir+"/MonthlyCurrentAffairs/currentaffairsdecember2019.pdf");

        // Called again after every download, so each branch sets the background afresh and
        // replaces the earlier icon. For example, once only the January file exists, January shows
        // the tick and the other eleven months show the download symbol.
        if (jandownloadfile.exists())
            januaryimg.setBackgroundResource(R.drawable.greentick);
        else
            januaryimg.setBackgroundResource(R.drawable.reddownload);

        if (febdownloadfile.exists())
            februaryimg.setBackgroundResource(R.drawable.greentick);
        else
            februaryimg.setBackgroundResource(R.drawable.reddownload);

        if (marchdownloadfile.exists())
            marchimg.setBackgroundResource(R.drawable.greentick);
        else
            marchimg.setBackgroundResource(R.drawable.reddownload);

        if (aprildownloadfile.exists())
            aprilimg.setBackgroundResource(R.drawable.greentick);
        else
            aprilimg.setBackgroundResource(R.drawable.reddownload);

        if (maydownloadfile.exists())
            mayimg.setBackgroundResource(R.drawable.greentick);
        else
            mayimg.setBackgroundResource(R.drawable.reddownload);

        if (junedownloadfile.exists())
            juneimg.setBackgroundResource(R.drawable.greentick);
        else
            juneimg.setBackgroundResource(R.drawable.reddownload);

        if (julydownloadfile.exists())
            julyimg.setBackgroundResource(R.drawable.greentick);
        else
            julyimg.setBackgroundResource(R.drawable.reddownload);


        if (augustdownloadfile.exists())
            augustimg.setBackgroundResource(R.drawable.greentick);
        else
            augustimg.setBackgroundResource(R.drawable.reddownload);

        if (septemberdownloadfile.exists())
            septemberimg.setBackgroundResource(R.drawable.greentick);
        else
            septemberimg.setBackgroundResource(R.drawable.reddownload);

        if (octoberdownloadfile.exists())
            octoberimg.setBackgroundResource(R.drawable.greentick);
        else
            octoberimg.setBackgroundResource(R.drawable.reddownload);

        if (novemberdownloadfile.exists())
            novemberimg.setBackgroundResource(R.drawable.greentick);
        else
            novemberimg.setBackgroundResource(R.drawable.reddownload);

        if (decemberdownloadfile.exists())
            decemberimg.setBackgroundResource(R.drawable.greentick);
        else
            decemberimg.setBackgroundResource(R.drawable.reddownload);

    }
    /**
     * Background Async Task to download file
     * */
    private class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
        /**
         * Before starting background thread Show Progress Bar Dialog
         * */
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground starts, so the dialog is already up when
            // the first progress value arrives.
            super.onPreExecute();
            // A new dialog is built for every download and stored in the shared field, where
            // onProgressUpdate and onPostExecute of this same task find it.
            mProgressDialog = new ProgressDialog(CurrentAffairs2019Activity.this);
            mProgressDialog.setTitle("மாதிரி நடப்பு நிகழ்வுகள்");
            mProgressDialog.setMessage("தரவிறக்கம் செய்கிறோம்,காத்திருக்கவும்!!");
            // A determinate horizontal bar with a maximum of 100 matches the whole-number
            // percentages that doInBackground publishes.
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.setMax(100);
            // Taps outside the dialog do not close it, so the cards behind it cannot be tapped
            // while it is up. A ProgressDialog is cancelable by default, so Back can still close
            // it, and the download then keeps running.
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.show();
        }

        /**
         * Downloading file in background thread
         * */
        @Override
        protected String doInBackground(String... f_url) {
            // Runs on a worker thread and uses only f_url[0]. Any exception is logged and
            // swallowed, after the part of the file written so far is deleted, so onPostExecute
            // still runs and the month keeps its download icon.
            int count;
            // One try covers connecting, reading and writing, so a failure at any step goes to the
            // same cleanup.
            try {

                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                // connect makes the response headers available, and getContentLength below reads
                // the size from them.
                conection.connect();
                // getting file length
                int lenghtOfFile = conection.getContentLength();
                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream());

                // With no Content-Disposition and no MIME type given, the name comes from the
                // URL's last path segment. For the January URL that is
                // currentaffairsjanuary2019.pdf.
                String filename = URLUtil.guessFileName(f_url[0], null, null);
                // Output stream to write file

                OutputStream output = new FileOutputStream(
                        getFilesDir().getPath()+"/MonthlyCurrentAffairs/" + filename);


                // Reads in chunks of at most 1024 bytes; read returns how many bytes it actually
                // got, and -1 at the end of the stream ends the loop.
                byte data[] = new byte[1024];
                long total = 0;

                // total is a long, so total * 100 is computed in long arithmetic. For example,
                // with a length of 2,000,000 bytes, after 500,000 bytes the bar shows 500,000 *
                // 100 / 2,000,000 = 25.
                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    publishProgress((int) ((total * 100) / lenghtOfFile));// updating progress in Integer
                    // writing data to file
                    output.write(data, 0, count);
                }
                // flushing output
                output.flush();
                // closing streams
                output.close();
                // The output is flushed and closed before the task finishes, so the file is
                // complete on disk by the time onPostExecute refreshes the icons and the user taps
                // again.
                input.close();
            } catch (Exception e) {
                // The name is worked out again from the URL because filename is declared inside
                // the try and is out of scope here. Deleting it keeps a cut-off download from
                // being opened as if it were finished.
                new File(getFilesDir().getPath()+"/MonthlyCurrentAffairs/" + URLUtil.guessFileName(f_url[0], null, null)).delete();
                // Many exceptions have no message, and Log refuses a null one.
                Log.e("Error", String.valueOf(e.getMessage()));

                e.printStackTrace();
            }

            // The result is not used; onPostExecute ignores its argument and simply checks the
            // files again.
            return null;
        }

        /**
         * Updating progress bar
         * */
        @Override
        protected void onProgressUpdate(Integer... progress) {
            // setting progress percentage
            super.onProgressUpdate(progress);
            // Runs on the UI thread for each publishProgress call, so it can update the dialog
            // directly; progress[0] is the percentage worked out in the read loop.
            mProgressDialog.setProgress(progress[0]);
        }

        /**
         * After completing background task.
         *
         * **/

        @Override
        protected void onPostExecute(String file_url) {
            // After completion dismiss the dialog, unless the screen was left meanwhile and its
            // windows, the dialog's too, are gone.
            if (!isDestroyed()) mProgressDialog.dismiss();
            // Turns the month's icon into a tick if the file now exists. After a failure the file
            // has been deleted, so the icon stays a download symbol.
            downloadchecker();
        }



    }

}
