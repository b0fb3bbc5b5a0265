/*
 * A Robolectric run through the sticker screen from start to finish. It seeds
 * EditActivity.bmpFinalSave with a solid magenta 200x200 picture, taps the first two strip items,
 * saves, and checks the written file, EditActivity2.finalbitmap and the next activity. It needs at
 * least two sticker assets. It also relies on static fields that carry state across tests.
 */
package com.norbedor.preweddingcouplesuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditActivity2Test {

    @Test
    public void stickersGoOnThePictureAndSaveWritesItAndOpensSharing() throws Exception {
        EditActivity.bmpFinalSave = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        EditActivity.bmpFinalSave.eraseColor(Color.MAGENTA);
        Activity editor = Robolectric.buildActivity(EditActivity2.class).setup().get();
        // Idling the main looper lets the RecyclerView lay out, so view holders exist for
        // positions 0 and 1.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout picture = editor.findViewById(R.id.sticker_frame);
        int before = picture.getChildCount();

        RecyclerView strip = editor.findViewById(R.id.stickerlistview);
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Each tap adds exactly one child to the frame.
        assertEquals(before + 2, picture.getChildCount());
        // A second idle lays out the new stickers so they have sizes before the frame is rendered.
        shadowOf(Looper.getMainLooper()).idle();

        editor.findViewById(R.id.imgsave).performClick();
        File saved = new File(Glob._url);
        assertEquals(new File(Environment.getExternalStorageDirectory(), Glob.Edit_Folder_name), saved.getParentFile());
        // A size over 1 KB shows that real JPEG data was written, not an empty file.
        assertTrue(saved.length() > 1024);
        Bitmap result = EditActivity2.finalbitmap;
        assertEquals(picture.getWidth(), result.getWidth());
        // The last sticker lies in the middle, over the picture.
        Bitmap sticker = BitmapFactory.decodeStream(editor.getAssets().open("sticker/" + editor.getAssets().list("sticker")[1]));
        // Both stickers are centred, and sticker 1 was added last so it draws on top. The centre
        // pixel of the saved picture therefore matches the centre pixel of that sticker.
        assertEquals(sticker.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2), result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
        assertEquals(ShareActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }
}
