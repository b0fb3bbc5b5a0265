package com.norbedor.preweddingcouplesuit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows EditActivity.gallerybitmap fitted to the screen; a finger drag erases the pixels under it.
 * Done hands the erased picture, cropped to what is left, back through the same static bitmap.
 */
public class EraseActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * Shows the mutable copy that erasing draws on.
     */
    ImageView img_erase;
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint erasePaint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erase);
        getSupportActionBar().hide();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The screen size is kept in Glob and is the box the picture is fitted into below.
        Glob.intScreenWidth = displayMetrics.widthPixels;
        Glob.intScreenHeight = displayMetrics.heightPixels;
        // Scaling may hand back the decoded bitmap itself, which can't be drawn on.
        bitmap = ImageUtils.resizeBitmap(EditActivity.gallerybitmap, Glob.intScreenWidth, Glob.intScreenHeight)
                .copy(Bitmap.Config.ARGB_8888, true);
        // Draws straight into the bitmap that img_erase shows, so erased pixels appear once the
        // view is invalidated.
        canvas = new Canvas(bitmap);
        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLEAR makes covered pixels fully transparent. CropBitmapTransparency later trims these
        // away.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        img_erase = findViewById(R.id.img_erase);
        img_erase.setImageBitmap(bitmap);
        img_erase.setOnTouchListener(this);
        findViewById(R.id.erase_done).setOnClickListener(this);
        findViewById(R.id.erase_back).setOnClickListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // From the view's coordinates to the bitmap's, through the inverse of the image matrix.
        Matrix inverse = new Matrix();
        img_erase.getImageMatrix().invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        // The radius is 20 dp in bitmap pixels, so it grows on screen when the picture is scaled
        // up. Each event draws one circle at its own point only.
        canvas.drawCircle(point[0], point[1], ImageUtils.dpToPx(this, 20), erasePaint);
        img_erase.invalidate();
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.erase_done:
                // A fully erased picture crops to null, and gallerybitmap then becomes null.
                EditActivity.gallerybitmap = ImageUtils.CropBitmapTransparency(bitmap);
                // RESULT_OK tells the caller to take gallerybitmap. Back leaves RESULT_CANCELED
                // and the old bitmap untouched.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.erase_back:
                finish();
                break;
        }
    }
}
