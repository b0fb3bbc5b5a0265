/*
 * Opening screen. It lists the images in the "frame" asset folder in a grid through FrameAdapter
 * and shows a banner ad from the Google or the Facebook ad library, chosen by whether
 * getAdsStaus() equals "0". Tapping a frame decodes that asset into the static bitmap and starts
 * EditActivity, which reads MainActivity.bitmap as its frame. The static field is how the chosen
 * frame reaches the editor.
 */
package com.norbedor.preweddingcouplesuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.norbedor.preweddingcouplesuit.adapter.FrameAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    GridView frm_lst;
    SharedPrefernceUtility sharedPrefernceUtility;
    private com.google.android.gms.ads.AdView mAdView;
    private AdView adView;
    private ArrayList<String> frameList;
    private FrameAdapter frameAdapter;
    private ImageView fback;
    /**
     * Overwritten on every frame tap; EditActivity reads it in its own setup.
     */
    public static Bitmap bitmap;
    public static Bitmap gallerybitmap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();
        // bind() does not use sharedPrefernceUtility, so building it afterwards is fine; the ad
        // code below needs it.
        bind();
        sharedPrefernceUtility = new SharedPrefernceUtility(MainActivity.this);
        MobileAds.initialize(this, sharedPrefernceUtility.getAppid());
        if (sharedPrefernceUtility.getAdsStaus().equals("0")) {
            showBanner();
        } else {
            showFbbanner();
        }
    }

    public void bind() {
        frm_lst = findViewById(R.id.Frm_lst);
        // The list has to be filled before the adapter is built, since FrameAdapter is given
        // frameList here.
        listframe("frame");
        frameAdapter = new FrameAdapter(frameList, MainActivity.this);
        frm_lst.setAdapter(frameAdapter);
        frm_lst.setOnItemClickListener(new FrameItemClickListener());


    }

    /**
     * position indexes frameList, the list given to FrameAdapter. Any failure is printed and the
     * editor is not opened.
     */
    class FrameItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            try {

                InputStream stream = getAssets().open(frameList.get(position));
                // Set before startActivity so the bitmap is ready when EditActivity builds its
                // views; a failed decode leaves this null and still opens the editor.
                bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
                Intent in = new Intent(MainActivity.this, EditActivity.class);
                startActivity(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Collects every file in the asset folder as a "folder/name" path in AssetManager's order; an
     * IOException is printed and leaves the list empty.
     */
    private void listframe(String assetFolder) {
        frameList = new ArrayList<String>();
        String array[] = null;
        try {
            array = getResources().getAssets().list(assetFolder);
            if (array != null) {
                for (int i = 0; i < array.length; i++) {
                    frameList.add(assetFolder + "/" + array[i]);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a standard banner with the stored unit id, requests an ad and adds the view to
     * banner_container; the view is shown once the ad arrives.
     */
    private void showBanner() {
        mAdView = new com.google.android.gms.ads.AdView(this);
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId(sharedPrefernceUtility.getbannerid());
        LinearLayout linearLayout = findViewById(R.id.banner_container);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        linearLayout.addView(mAdView);
    }

    /**
     * Same container as the other banner, with a 50-dp-high banner from the Facebook library; the
     * view is added before the load starts.
     */
    private void showFbbanner() {
        adView = new AdView(this, sharedPrefernceUtility.getFBbannerid(), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }



}
