/*
 * Shows the picture composed earlier (EditActivity.bmpFinalSave) in img_final and lists every
 * asset under sticker/ in a horizontal strip through StickerAdapter. Each tap on the strip adds a
 * new movable ImageView for that sticker to sticker_frame. Saving passes the whole sticker_frame
 * to EditActivity.getbitmap and writes the result as a JPEG in the external edit folder. It then
 * puts the path in Glob._url and the bitmap in finalbitmap, and starts ShareActivity. bmpFinalSave
 * is read once, in onCreate, so it must be set before this activity starts.
 */
package com.norbedor.preweddingcouplesuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norbedor.preweddingcouplesuit.MyTouch.MultiTouchListener;
import com.norbedor.preweddingcouplesuit.adapter.StickerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Puts stickers from the "sticker" assets folder on the picture composed in EditActivity, then
 * saves it into the edit folder and opens ShareActivity.
 */
public class EditActivity2 extends AppCompatActivity implements StickerClick {
    /**
     * The saved picture, handed to ShareActivity statically.
     */
    public static Bitmap finalbitmap;
    FrameLayout sticker_frame;
    /**
     * Holds asset paths with the sticker/ prefix, in the order getAssets().list returns them. The
     * strip's positions index into this list, so onstickerclick(i) opens the sticker the strip
     * shows at position i.
     */
    ArrayList<String> stickerlist = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit2);
        getSupportActionBar().hide();
        sticker_frame = findViewById(R.id.sticker_frame);
        ((ImageView) findViewById(R.id.img_final)).setImageBitmap(EditActivity.bmpFinalSave);
        try {
            // If list throws, the loop never runs, the list stays empty and the strip shows
            // nothing.
            for (String name : getAssets().list("sticker")) {
                stickerlist.add("sticker/" + name);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        RecyclerView stickerlistview = findViewById(R.id.stickerlistview);
        stickerlistview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // this is passed twice, once as the context and once as the StickerClick that receives
        // taps.
        stickerlistview.setAdapter(new StickerAdapter(this, stickerlist, this));
        findViewById(R.id.imgsave).setOnClickListener(new SaveClickListener());
    }

    @Override
    public void onstickerclick(int i) {
        try {
            // Each tap builds a new view, so tapping one sticker twice puts two independent copies
            // on the picture.
            ImageView sticker = new ImageView(this);
            InputStream stream = getAssets().open(stickerlist.get(i));
            sticker.setImageBitmap(BitmapFactory.decodeStream(stream));
            stream.close();
            // Each sticker gets its own MultiTouchListener because the listener keeps the state of
            // the current gesture in its fields.
            sticker.setOnTouchListener(new MultiTouchListener());
            // WRAP_CONTENT with Gravity.CENTER places the sticker at its decoded size in the
            // middle of the frame. Children added later draw over earlier ones.
            sticker_frame.addView(sticker, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    class SaveClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            finalbitmap = EditActivity.getbitmap(sticker_frame);
            File dir = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
            // The result of mkdirs is not checked. If the folder is missing, the FileOutputStream
            // below throws and the catch returns early.
            dir.mkdirs();
            // The millisecond timestamp gives each save its own name of the form
            // Image_<millis>.jpg.
            File file = new File(dir, "Image_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 is the highest JPEG setting. Try-with-resources closes the file
                // before its path is published below.
                finalbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
                // On a write failure, finalbitmap is already set but Glob._url keeps its old value
                // and ShareActivity is not opened.
                return;
            }
            Glob._url = file.getAbsolutePath();
            startActivity(new Intent(EditActivity2.this, ShareActivity.class));
        }
    }
}
