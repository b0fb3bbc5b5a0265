/*
 * Shows the images saved in the app's edit folder as a list, and opens any tapped one full screen.
 * onCreate clears the shared static list, fills it by scanning the folder, and hands it to the
 * adapter. The item listener reads the same list by the tapped position. The stored ad status
 * picks one ad network for the whole screen: "0" uses the Google Mobile Ads SDK and any other
 * value uses the Facebook ads SDK. Each network gets an interstitial that reloads itself after
 * closing, plus a banner. Back, by key or by button, opens StartActivity as a fresh task.
 */
package com.norbedor.preweddingcouplesuit;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.norbedor.preweddingcouplesuit.adapter.Galleryadapter;

import java.io.File;
import java.util.ArrayList;

public class My_Creation_Activity extends AppCompatActivity {

    private ImageView fback;

    private ListView lv;
    /**
     * Static, so it outlives the activity and is shared with the adapter and the item listener.
     * onCreate clears it before each scan, so reopening the screen does not duplicate entries.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<String>();

    private Galleryadapter galleryAdapter;
    /**
     * Position of the last tapped row. It is written on each tap, then used to pick the image
     * path.
     */
    public static int pos;
    SharedPrefernceUtility sharedPrefernceUtility;

    private com.google.android.gms.ads.AdView mAdView;
    private AdView adView;
    private InterstitialAd interstitialAdFB;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__creation);
        getSupportActionBar().hide();

        lv = findViewById(R.id.gridview);
        fback = findViewById(R.id.fback);
        IMAGEALLARY.clear();
        sharedPrefernceUtility = new SharedPrefernceUtility(My_Creation_Activity.this);

        MobileAds.initialize(My_Creation_Activity.this, sharedPrefernceUtility.getAppid());


        // Any value other than "0", including the default returned when nothing was stored, takes
        // the Facebook branch. In each branch the init call must come before load, because load
        // uses the interstitial that init creates and has no null check.
        if (sharedPrefernceUtility.getAdsStaus().equals("0")){
            initAdmobFullAd();
            loadAdmobAd();
            // The show call displays the ad only if it already reports loaded; otherwise it does
            // nothing here, and each tap on an image tries again.
            showAdmobInterstitial();
            showBanner();
        }else {
            initFBInterstitialAd();
            loadFBAd();
            showFBInterstitial();
            showFbbanner();
        }

        // Folder on external storage named by Glob.Edit_Folder_name, with a trailing slash.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+ Glob.Edit_Folder_name + "/";

        listAllImages(new File(path));

        // The adapter receives the filled list, so the scan has to finish before this line.
        galleryAdapter = new Galleryadapter(this, IMAGEALLARY);
        lv.setAdapter(galleryAdapter);

        fback.setOnClickListener(new BackClickListener());
        lv.setOnItemClickListener(new ItemClickListener());
    }

    /**
     * Adds to IMAGEALLARY the path of each entry directly in dir that is larger than 1024 bytes
     * and whose path contains .jpg, .png or .jpeg. Subfolders are not scanned.
     */
    private void listAllImages(File dir) {

        // listFiles returns null when dir is missing or not a directory, which the else branch
        // handles. An empty folder gives an empty array and adds nothing.
        File[] listFiles = dir.listFiles();
        if (listFiles != null) {
            // Walks the array from last to first, so the list order is the reverse of the order
            // listFiles returned.
            for (int i = listFiles.length-1; i >=0 ; i--) {
                String imagePath=listFiles[i].toString();


                File f = listFiles[i];

                Log.d("" + f.length(), "" + f.length());


                // files of 1 KB or less are treated as broken and skipped
                if (f.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else {
                    // Example: a 1025-byte "a.png" is added; a 1024-byte one was already caught by
                    // the size check above.
                    if(f.toString().contains(".jpg") || f.toString().contains(".png") || f.toString().contains(".jpeg")) {

                        IMAGEALLARY.add(imagePath);


                    }
                }

                System.out.println(imagePath);


            }
        }
        else
        {
            System.out.println("Empty Folder");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so StartActivity becomes
        // the only one left. finish then ends this screen.
        Intent intw = new Intent(getApplicationContext(), StartActivity.class);
        intw.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |       Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intw);
        finish();
    }



    class ItemClickListener implements AdapterView.OnItemClickListener {



        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            pos = position;

            // The translucent theme, no title, the fullscreen flag and a window sized to the
            // display's pixel width and height make the dialog cover the whole screen. A touch
            // outside it closes it.
            final Dialog popUpDialog = new Dialog(My_Creation_Activity.this, android.R.style.Theme_Translucent);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            popUpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            popUpDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            popUpDialog.setContentView(R.layout.activity_full_screen_view);
            popUpDialog.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
            popUpDialog.setCanceledOnTouchOutside(true);

            ImageView iv_image = popUpDialog.findViewById(R.id.iv_image);
            // The stored entry is a plain file path, parsed as a Uri and handed to the ImageView.
            iv_image.setImageURI(Uri.parse(IMAGEALLARY.get(pos)));
            popUpDialog.show();

            // Every tap that opens an image also tries the chosen network's interstitial. Nothing
            // shows unless it has loaded, and closing it triggers the next load.
            if (sharedPrefernceUtility.getAdsStaus().equals("0")){
                showAdmobInterstitial();
            }else {
                showFBInterstitial();
            }

        }
    }
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            Intent intw = new Intent(getApplicationContext(), StartActivity.class);
            intw.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |       Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intw);
            finish();
        }
    }



    /**
     * Creates the Google interstitial with the stored unit id. Its close callback requests a new
     * ad, so a later show call can find one ready.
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

        // The null check covers the case where only the Facebook setup ran.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
    public void initFBInterstitialAd() {
        // Facebook counterpart: created with the stored placement id, and dismissing it starts a
        // reload.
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
    /**
     * Builds a standard-size banner with the stored Google banner id, requests an ad and adds the
     * view to the adMobView container.
     */
    private void showBanner() {
        mAdView = new com.google.android.gms.ads.AdView(My_Creation_Activity.this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(sharedPrefernceUtility.getbannerid());
        LinearLayout adview=findViewById(R.id.adMobView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        adview.addView(mAdView);
    }
    /**
     * The 50 dp Facebook banner goes into the same adMobView container. Only one of the two banner
     * methods runs per onCreate.
     */
    private void showFbbanner() {
        adView = new AdView(My_Creation_Activity.this, sharedPrefernceUtility.getFBbannerid(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.adMobView);
        adContainer.addView(adView);
        adView.loadAd();
    }




}
