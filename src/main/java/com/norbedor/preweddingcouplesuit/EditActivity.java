/*
 * Lets the user build a two-person picture on a chosen frame. The frame bitmap that MainActivity
 * left in MainActivity.bitmap is shown on top, and a horizontal list of images from the "back"
 * asset folder sets the background. Two gallery picks fill two movable image slots, each going
 * gallery, then EraseActivity, then slot, with the image carried in the static gallerybitmap and
 * pos set to 1 or 2. Done renders main_frame into the static bmpFinalSave and starts
 * EditActivity2. Interstitials come from the Google or the Facebook ad library, chosen by whether
 * getAdsStaus() equals "0", and each closed ad triggers a reload.
 */
package com.norbedor.preweddingcouplesuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.norbedor.preweddingcouplesuit.MyTouch.MultiTouchListener;
import com.norbedor.preweddingcouplesuit.adapter.BackAdapter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class EditActivity extends AppCompatActivity implements FrameClick, View.OnClickListener {
    RecyclerView framelistview;
    ImageView img_frm, img_back, imgglr1, imgglr2, back, imgdone;
    FrameLayout main_frame;
    ArrayList<String> imagelist;
    BackAdapter dataAdapter;
    private SharedPrefernceUtility sharedPrefernceUtility;
    private InputStream assetStream;
    ImageView img1, img2;
    private Uri uri;
    /**
     * Request codes for EraseActivity (Crop1, Crop2) and the gallery picker (RE_GALLERY,
     * RE_GALLERY1); all four values differ, so at most one branch in onActivityResult matches a
     * given result.
     */
    private int Crop1 = 6;
    private int Crop2 = 7;
    private int RE_GALLERY = 100;
    private int RE_GALLERY1 = 101;
    /**
     * Static so the picked image survives the EraseActivity round trip; both slots share it, so it
     * holds whichever pick came last.
     */
    public static Bitmap gallerybitmap;
    /**
     * Assigned only when Done succeeds, just before EditActivity2 starts.
     */
    public static Bitmap bmpFinalSave;
    private AdView mAdView;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    /**
     * Set to 1 or 2 before EraseActivity starts, matching the slot the image will fill.
     */
    public static int pos;
    private InterstitialAd interstitialAdFB;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        getSupportActionBar().hide();
        sharedPrefernceUtility = new SharedPrefernceUtility(EditActivity.this);
        // bind() has to run before fillframedata(), which uses framelistview.
        bind();
        fillframedata("back");
        MobileAds.initialize(this, sharedPrefernceUtility.getAppid());
        // Only the network chosen here is initialised and loaded; later show calls repeat the same
        // test, and the show methods null-check, so the other network is left alone.
        if (sharedPrefernceUtility.getAdsStaus().equals("0")) {
            initAdmobFullAd();
            loadAdmobAd();
        } else {
            initFBInterstitialAd();
            loadFBAd();
        }

    }

    private void bind() {
        img_frm = findViewById(R.id.img_frm);
        // Reads the frame bitmap MainActivity stored before starting this activity.
        img_frm.setImageBitmap(MainActivity.bitmap);
        img_back = findViewById(R.id.img_back);
        imgglr1 = findViewById(R.id.imgglr1);
        imgglr2 = findViewById(R.id.imgglr2);
        // Each slot gets its own MultiTouchListener, so the two images are dragged and scaled
        // independently.
        imgglr1.setOnTouchListener(new MultiTouchListener());
        imgglr2.setOnTouchListener(new MultiTouchListener());
        framelistview = findViewById(R.id.framelistview);
        img1 = findViewById(R.id.img1);
        img1.setOnClickListener(this);
        img2 = findViewById(R.id.img2);
        img2.setOnClickListener(this);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        imgdone = findViewById(R.id.imgdone);
        imgdone.setOnClickListener(this);
        main_frame = findViewById(R.id.main_frame);
    }


    /**
     * Lists every file in the asset folder as "folder/name" paths in the order AssetManager
     * returns them; on an IOException the list stays empty but the adapter is still attached.
     * BackAdapter receives this activity, which implements FrameClick, and taps come back through
     * onimageclick.
     */
    private void fillframedata(String assetFolder) {
        imagelist = new ArrayList<String>();
        String array[] = null;
        try {
            array = getResources().getAssets().list(assetFolder);
            if (array != null) {
                for (int i = 0; i < array.length; i++) {
                    imagelist.add(assetFolder + "/" + array[i]);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        framelistview.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        framelistview.setItemAnimator(new DefaultItemAnimator());
        dataAdapter = new BackAdapter(EditActivity.this, imagelist, EditActivity.this);
        framelistview.setAdapter(dataAdapter);
        try {
            assetStream = getAssets().open(imagelist.get(0));
            assetStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the asset at index i of imagelist and shows it as the background behind the frame; a
     * read failure is printed and the previous background stays.
     */
    @Override
    public void onimageclick(final int i) {
        try {
            InputStream stream = getAssets().open(imagelist.get(i));
            Bitmap bmp = BitmapFactory.decodeStream(stream);
            stream.close();
            img_back.setImageBitmap(bmp);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Starting a pick for either slot hides the background list, and back shows it again.
        switch (view.getId()) {
            case R.id.img1:
                openGallery();
                framelistview.setVisibility(View.GONE);
                break;
            case R.id.img2:
                openGallery1();
                framelistview.setVisibility(View.GONE);
                break;
            case R.id.back:
                framelistview.setVisibility(View.VISIBLE);
                break;
            case R.id.imgdone:
                framelistview.setVisibility(View.GONE);
                // Both slots must hold an image; otherwise a toast asks for one and nothing is
                // captured.
                if (imgglr1.getDrawable() != null && imgglr2.getDrawable() != null) {
                    // Captures the frame layout as currently drawn, including where the slot
                    // images were moved and scaled.
                    bmpFinalSave = getbitmap(main_frame);
                    Intent in = new Intent(EditActivity.this, EditActivity2.class);
                    startActivity(in);
                    if (sharedPrefernceUtility.getAdsStaus().equals("0")) {
                        showAdmobInterstitial();
                    } else {
                        showFBInterstitial();
                    }
                } else {
                    Toast.makeText(this, "select image", Toast.LENGTH_LONG).show();
                }
                break;

        }
    }

    private void openGallery1() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, RE_GALLERY1);
    }


    private void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, RE_GALLERY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or erase arrives with another result code and is ignored, leaving the
        // slot as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == RE_GALLERY) {
                uri = data.getData();
                try {
                    // Loads the full-size image from the returned content URI; on failure a toast
                    // is shown and EraseActivity is not started.
                    gallerybitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    pos = 1;
                    Intent intnt = new Intent(EditActivity.this, EraseActivity.class);
                    startActivityForResult(intnt, Crop1);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "can't open image", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "can't open image", Toast.LENGTH_LONG).show();
                }

            }
            if (requestCode == Crop1) {
                // Uses gallerybitmap as it stands when EraseActivity returns, not a copy taken at
                // pick time.
                imgglr1.setImageBitmap(gallerybitmap);
                if (sharedPrefernceUtility.getAdsStaus().equals("0")) {
                    showAdmobInterstitial();
                } else {
                    showFBInterstitial();
                }


            }

            if (requestCode == RE_GALLERY1) {
                uri = data.getData();
                try {
                    gallerybitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    pos = 2;
                    Intent intnt = new Intent(EditActivity.this, EraseActivity.class);
                    startActivityForResult(intnt, Crop2);
                    // For the second slot the interstitial is shown right after EraseActivity
                    // starts, whereas for the first it is shown when EraseActivity returns.
                    if (sharedPrefernceUtility.getAdsStaus().equals("0")) {
                        showAdmobInterstitial();
                    } else {
                        showFBInterstitial();
                    }

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "can't open image", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "can't open image", Toast.LENGTH_LONG).show();
                }

            }
            if (requestCode == Crop2) {
                imgglr2.setImageBitmap(gallerybitmap);

            }
        }
    }


    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size; the view must already be
     * laid out, because Bitmap.createBitmap rejects a zero width or height.
     */
    static Bitmap getbitmap(View v) {
        Bitmap returnedBitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        v.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Closes this activity and returns to the previous one in the back stack.
     */
    public void onClick_back(View view) {
        finish();
    }

    /**
     * Has to run before loadAdmobAd(), which calls mInterstitialAdMob directly.
     */
    public void initAdmobFullAd() {
        mInterstitialAdMob = new com.google.android.gms.ads.InterstitialAd(EditActivity.this);
        mInterstitialAdMob.setAdUnitId(sharedPrefernceUtility.getintertialid());
        mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                // Reloads after each close so the next show call can find a loaded ad.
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

        // Shows only an ad that has finished loading; otherwise nothing happens, so the ad is
        // skipped rather than waited for.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }

    }

    /**
     * Has to run before loadFBAd(), which calls interstitialAdFB directly.
     */
    public void initFBInterstitialAd() {
        interstitialAdFB = new InterstitialAd(EditActivity.this, sharedPrefernceUtility.getFBintertialid());
        interstitialAdFB.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloads after each dismissal so the next show call can find a loaded ad.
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
        // As with the other network, an ad that is not loaded yet is skipped.
        if (interstitialAdFB != null && interstitialAdFB.isAdLoaded()) {
            interstitialAdFB.show();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
