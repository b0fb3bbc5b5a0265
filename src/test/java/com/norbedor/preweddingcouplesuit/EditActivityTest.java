/*
 * Robolectric tests of EditActivity: its background strip, the gallery photo slots, and touch
 * handling on those slots. Each test starts a fresh editor after MainActivity.bitmap is set to
 * frame/frame_1.png. fillSlot drives the pick-then-erase round trip by hand, feeding each started
 * activity's result back through receiveResult. touch builds multi-pointer MotionEvents and is
 * also used by EraseActivityTest.
 */
package com.norbedor.preweddingcouplesuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {
    private EditActivity edit;

    @Before
    public void openTheEditorOnAFrame() throws Exception {
        // MainActivity is only built, not created, to reach its assets. The frame is handed over
        // through this static field before the editor starts.
        MainActivity.bitmap = BitmapFactory.decodeStream(
                Robolectric.buildActivity(MainActivity.class).get().getAssets().open("frame/frame_1.png"));
        edit = Robolectric.buildActivity(EditActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBackgroundTapShowsThatBackground() throws Exception {
        RecyclerView strip = edit.findViewById(R.id.framelistview);
        // Position 1 is tapped so that an editor which always shows the first background would
        // fail.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.img_back)).getDrawable()).getBitmap();
        // The expected image is the second entry of the back/ asset listing.
        String second = "back/" + edit.getAssets().list("back")[1];
        assertTrue(BitmapFactory.decodeStream(edit.getAssets().open(second)).sameAs(shown));
    }

    @Test
    public void galleryPhotosGoThroughTheEraserIntoTheSlotsAndDoneOpensTheStickerEditor() throws Exception {
        // With no photo chosen, done shows a toast and starts nothing.
        edit.findViewById(R.id.imgdone).performClick();
        assertEquals("select image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(edit).getNextStartedActivity());

        fillSlot(R.id.img1, Color.RED);
        ImageView slot1 = edit.findViewById(R.id.imgglr1);
        // Checking pixel (0, 0) is enough because the photo is one solid colour and nothing was
        // erased.
        assertEquals(Color.RED, ((BitmapDrawable) slot1.getDrawable()).getBitmap().getPixel(0, 0));
        // Filling slot 1 must leave slot 2 empty.
        assertNull(((ImageView) edit.findViewById(R.id.imgglr2)).getDrawable());
        fillSlot(R.id.img2, Color.BLUE);
        ImageView slot2 = edit.findViewById(R.id.imgglr2);
        assertEquals(Color.BLUE, ((BitmapDrawable) slot2.getDrawable()).getBitmap().getPixel(0, 0));

        edit.findViewById(R.id.imgdone).performClick();
        // Once both slots hold photos, done starts EditActivity2 and leaves the composed picture
        // in bmpFinalSave at exactly the main frame's size.
        assertEquals(EditActivity2.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        FrameLayout frame = edit.findViewById(R.id.main_frame);
        // This first rules out an unlaid-out frame, where a width of zero could match trivially.
        assertTrue(frame.getWidth() > 0);
        assertEquals(frame.getWidth(), EditActivity.bmpFinalSave.getWidth());
        assertEquals(frame.getHeight(), EditActivity.bmpFinalSave.getHeight());
    }

    /** Picks a photo of one colour in the gallery, then says done in the eraser it opens. */
    private void fillSlot(int button, int colour) {
        // button is a slot's pick button, R.id.img1 or R.id.img2, and must start an ACTION_PICK
        // for a result.
        edit.findViewById(button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answering the pick with RESULT_OK and a media URI makes the editor load that image into
        // gallerybitmap and start the eraser for a result.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        // Robolectric's MediaStore hands back a blank, drawable 100x100 picture: paint it as the photo.
        EditActivity.gallerybitmap.eraseColor(colour);

        Intent erase = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(EraseActivity.class.getName(), erase.getComponent().getClassName());
        // The eraser is built from the editor's own intent. Its done click stores the cropped
        // photo in gallerybitmap, and its result code and intent are then handed to the editor as
        // if the eraser had returned.
        Activity eraser = Robolectric.buildActivity(EraseActivity.class, erase).setup().get();
        eraser.findViewById(R.id.erase_done).performClick();
        shadowOf(edit).receiveResult(erase, shadowOf(eraser).getResultCode(), shadowOf(eraser).getResultIntent());
    }

    @Test
    public void slotPhotosFollowOneFingerAndScaleAndTurnWithTwo() {
        View slot1 = edit.findViewById(R.id.imgglr1);
        // One finger moves from (10, 10) to (30, 25), so the translation becomes (30-10, 25-10) =
        // (20, 15).
        slot1.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        slot1.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 30, 25));
        assertEquals(20f, slot1.getTranslationX(), 0.01f);
        assertEquals(15f, slot1.getTranslationY(), 0.01f);

        View slot2 = edit.findViewById(R.id.imgglr2);
        slot2.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // The action carries pointer index 1 in its upper bits, marking the second finger's
        // arrival. The fingers start 40 px apart along x, at angle 0.
        slot2.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 50, 10));
        // Moving finger 2 to (10, 90) makes the span 80 px straight down. Scale is then 80 / 40 =
        // 2, and rotation is atan2(80, 0) = 90 degrees.
        slot2.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 10, 10, 10, 90));
        assertEquals(2f, slot2.getScaleX(), 0.01f);
        assertEquals(90f, slot2.getRotation(), 0.01f);
        // Two-finger moves change only scale and rotation, so translation stays 0.
        assertEquals(0f, slot2.getTranslationX(), 0.01f);
    }

    /** A touch event with one pointer per x, y pair. */
    static MotionEvent touch(int action, float... xy) {
        // Each pointer's id equals its index, so ids and indexes line up.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The trailing arguments are meta state 0, button state 0, x and y precision 1, device id
        // 0, edge flags 0, source 0 and flags 0.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
