/*
 * Final screen after an image is saved: it shows the saved bitmap and its path, and shares the
 * file through a chosen app or a system chooser. onCreate prepares one interstitial network by the
 * stored ad status. bindView then wires the views and starts a background thread that fills the
 * progress bar over about three seconds before hiding the save overlay. Every click first builds
 * one ACTION_SEND intent for the file at Glob._url, and then the clicked view decides where it
 * goes. The album button is the only path that shows the interstitial; it then opens the
 * saved-images list and closes this screen.
 */
package com.norbedor.preweddingcouplesuit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

public class ShareActivity extends AppCompatActivity  implements View.OnClickListener {
    private ImageView ivFinalImage;
    private TextView tvFinalImagePath;
    private ProgressBar progressBar;
    private TextView album_btn;
    private FrameLayout saveimageframe;


    private TextView txtSave;
    private ImageView back;
    private LinearLayout llForMyCreation;


    private String strSavedImage;
    private String TAG = "Shareactiity";
    private boolean flag = false;

    private ImageView ivWhatsApp;
    private ImageView ivFacebook;
    private ImageView ivInstagram;
    private ImageView ivHike;
    private ImageView ivShareMore;
    /**
     * Written by the background thread and read by runnables on the main thread. It only rises,
     * from 0 to 100.
     */
    private int progressStatus = 0;
    /**
     * Created while the activity is built on the main thread, so runnables posted to it run there
     * and may touch views.
     */
    private Handler handler = new Handler();
    static int id;

    SharedPrefernceUtility sharedPrefernceUtility;


    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    private InterstitialAd interstitialAdFB;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        getSupportActionBar().hide();


        sharedPrefernceUtility = new SharedPrefernceUtility(ShareActivity.this);



        MobileAds.initialize(ShareActivity.this, sharedPrefernceUtility.getAppid());


        // "0" prepares a Google interstitial and any other value a Facebook one. Only loading
        // happens here; showing waits for the album button.
        if (sharedPrefernceUtility.getAdsStaus().equals("0")){
            initAdmobFullAd();
            loadAdmobAd();
        }else {
            initFBInterstitialAd();
            loadFBAd();
        }


        bindView();

        // album_btn is found inside bindView, so this has to come after that call.
        album_btn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink));
    }

    /**
     * True only when an active network exists and is connected or connecting. No active network
     * gives false.
     */
    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        return netInfo != null && netInfo.isConnectedOrConnecting();

    }


    private void bindView() {

        progressBar = findViewById(R.id.progressBar);
        saveimageframe = findViewById(R.id.saveimageframe);

        // The posted updates use progressBar and saveimageframe, which are assigned just above, so
        // the thread starts only after both exist.
        setProgressBar();

        tvFinalImagePath = findViewById(R.id.ic_path);
        // The same Glob._url string is shown here and used as the file that the share intent
        // streams.
        tvFinalImagePath.setText(Glob._url);

            ivFinalImage = findViewById(R.id.ivFinalImage);
            // The preview shows the static bitmap EditActivity2.finalbitmap rather than reading
            // the file back from disk.
            ivFinalImage.setImageBitmap(EditActivity2.finalbitmap);
            // Clicks on the preview reach onClick, which has no case for this id, so they only
            // build the intent.
            ivFinalImage.setOnClickListener(this);

        ivWhatsApp = findViewById(R.id.iv_whatsapp);
        ivWhatsApp.setOnClickListener(this);

        ivFacebook = findViewById(R.id.iv_facebook);
        ivFacebook.setOnClickListener(this);
        ivInstagram = findViewById(R.id.iv_instagram);
        ivInstagram.setOnClickListener(this);
        ivHike = findViewById(R.id.iv_Hike);
        ivHike.setOnClickListener(this);
        ivShareMore = findViewById(R.id.iv_Share_More);
        ivShareMore.setOnClickListener(this);
        album_btn = findViewById(R.id.album_btn);
        album_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // The intent is built on every click, the album button included, because all the cases
        // share it.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_TEXT, Glob.app_name+" Created By : "+Glob.app_link);
        // Before Lollipop the raw file Uri is passed. From Lollipop on, FileProvider wraps the
        // path in a content Uri. That needs a provider with authority packageName + ".provider"
        // whose paths cover the file; otherwise getUriForFile throws IllegalArgumentException.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Glob._url)));
        } else {
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ShareActivity.this, getPackageName() + ".provider", new File(Glob._url)));
        }
        switch (v.getId()) {

            case R.id.album_btn:
                // Order: the list screen starts, the interstitial shows if it has loaded, then
                // finish closes this one.
                Intent intent = new Intent(ShareActivity.this, My_Creation_Activity.class);
                startActivity(intent);
                if (sharedPrefernceUtility.getAdsStaus().equals("0")){
                    showAdmobInterstitial();
                }else {
                    showFBInterstitial();
                }
                finish();
                break;

            case R.id.iv_whatsapp:
                try {
                    // setPackage limits the intent to one app. If that app is missing,
                    // startActivity throws ActivityNotFoundException and a toast reports it. The
                    // other app cases catch any Exception, so any failure there also ends in a
                    // toast.
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ShareActivity.this, "whatsapp doesn't installed", Toast.LENGTH_LONG).show();

                }
                break;

            case R.id.iv_facebook:
                try {
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();

                }

                break;
            case R.id.iv_instagram:
                try {
                    share.setPackage("com.instagram.android");

                    startActivity(share);
                } catch (Exception e) {
                    Toast.makeText(ShareActivity.this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();

                }

                break;
            case R.id.iv_Hike:
                try{
                    share.setPackage("com.bsb.hike");
                    startActivity(share);
                }catch(Exception e){
                    Toast.makeText(ShareActivity.this,"Hike doesn't installed",Toast.LENGTH_LONG).show();

                }break;
            case R.id.iv_Share_More:
                // Wraps the same intent in a system chooser titled "Share Image using", so no
                // single package is required.
                startActivity(Intent.createChooser(share, "Share Image using"));

                break;

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }



    private void setProgressBar() {

        // The counting runs on a new thread so that its 30 ms sleeps do not block the UI.
        new Thread(new ProgressRunnable()).start();
    }

    class ProgressRunnable implements Runnable {

        public void run() {
            // 100 steps of 30 ms take about 3 seconds, and each step posts one update. An
            // interruption is printed and the loop continues, so it still reaches 100.
            while (progressStatus < 100) {
                progressStatus += 1;
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                handler.post(new ProgressUpdateRunnable());
            }
        }

        class ProgressUpdateRunnable implements Runnable {
            public void run() {
                // The field is read when the runnable runs, not when it was posted, so an update
                // may show a later value than its own step. The frame hides once a runnable sees
                // 100, which the counter stops at.
                progressBar.setProgress(progressStatus);
                if (progressStatus == 100) {
                    saveimageframe.setVisibility(View.GONE);

                }
            }
        }

    }

    /**
     * Google interstitial with the stored unit id. Closing it reloads, and this must run before
     * loadAdmobAd, which has no null check.
     */
    public void initAdmobFullAd() {
        mInterstitialAdMob = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAdMob.setAdUnitId(sharedPrefernceUtility.getintertialid());
        mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                loadAdmobAd();
            }

            @Override
            public void onAdOpened() {


            }
        });
    }

    public void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);
    }

    public void showAdmobInterstitial() {

        // The null check covers the case where onCreate set up only the Facebook interstitial.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
    public void initFBInterstitialAd() {
        // Facebook counterpart: created with the stored id, and dismissing it reloads.
        interstitialAdFB = new InterstitialAd(this,sharedPrefernceUtility.getFBintertialid());
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadFBAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }
    public void loadFBAd() {
        interstitialAdFB.loadAd();
    }
    public void showFBInterstitial() {
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()){
            interstitialAdFB.show();
        }
    }

}
