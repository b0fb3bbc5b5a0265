/*
 * Robolectric tests of the saved-pictures screen. Before each test, the edit folder gets real
 * images named .jpg, .png and .jpeg, a real image named .txt, and a 1024-byte .jpg of zeros. Only
 * the first three are expected in My_Creation_Activity.IMAGEALLARY. The tests check the listing,
 * that a tap opens a full-screen dialog, and that both the back arrow and the back key go home.
 */
package com.norbedor.preweddingcouplesuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    private File dir;

    /** A real picture whose file is well over 1 KB. */
    private void picture(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 64 * 64; i++) {
            // Multiplying the index by 40503 and keeping the low 24 bits under full alpha gives
            // scattered colours. PNG compression then cannot shrink the file much.
            bitmap.setPixel(i % 64, i / 64, 0xff000000 | (i * 40503));
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Before
    public void fillTheSaveFolder() throws Exception {
        dir = new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name);
        dir.mkdirs();
        picture("one.jpg");
        picture("two.png");
        picture("three.jpeg");
        // notes.txt holds real image data, so its exclusion can come only from its name.
        picture("notes.txt");
        try (FileOutputStream out = new FileOutputStream(new File(dir, "tiny.jpg"))) {
            // tiny.jpg has a picture extension but holds only 1024 zero bytes, and it too is
            // expected to be left out.
            out.write(new byte[1024]);
        }
    }

    @Test
    public void listsTheSavedPicturesLastListedFirstAndATapShowsOneFullScreen() {
        List<String> expected = new ArrayList<>();
        for (File file : dir.listFiles()) {
            if (Arrays.asList("one.jpg", "two.png", "three.jpeg").contains(file.getName())) {
                // Inserting each match at the front reverses listFiles order, which is the order
                // the screen is expected to use.
                expected.add(0, file.toString());
            }
        }
        Activity creations = Robolectric.buildActivity(My_Creation_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = creations.findViewById(R.id.gridview);
        assertEquals(expected, My_Creation_Activity.IMAGEALLARY);
        assertEquals(3, list.getAdapter().getCount());
        // More than one child must be laid out so that child 1 exists for the tap.
        assertTrue(list.getChildCount() > 1);

        list.performItemClick(list.getChildAt(1), 1, 1);
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertNotNull(((ImageView) full.findViewById(R.id.iv_image)).getDrawable());
    }

    @Test
    public void backArrowAndBackKeyBothOpenHome() {
        Activity creations = Robolectric.buildActivity(My_Creation_Activity.class).setup().get();
        creations.findViewById(R.id.fback).performClick();
        Intent home = shadowOf(creations).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // These two flags together start home in a fresh task, clearing the screens that were
        // stacked in the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(creations.isFinishing());

        creations = Robolectric.buildActivity(My_Creation_Activity.class).setup().get();
        // onBackPressed is called directly to check that the back key leads to the same home
        // screen.
        creations.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(creations).getNextStartedActivity().getComponent().getClassName());
    }
}
