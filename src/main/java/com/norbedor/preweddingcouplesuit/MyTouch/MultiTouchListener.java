package com.norbedor.preweddingcouplesuit.MyTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger, and scales and turns it with two.
 */
public class MultiTouchListener implements View.OnTouchListener {
    /**
     * The last one-finger position, in the parent's coordinates.
     */
    private float lastX, lastY;
    /**
     * Set after a finger lifts. The next move then only takes the new position, so switching
     * fingers causes no jump.
     */
    private boolean rebase;
    /**
     * Captured when the second finger lands. Scale and rotation are set from these each move
     * rather than added up per move.
     */
    private float startDistance, startAngle, startScale, startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Finger positions in the parent's coordinates, so the view's own move, scale and turn
        // don't feed back into the gesture.
        float[] p = inParent(view, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = p[0];
                lastY = p[1];
                rebase = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A later extra finger restarts the gesture from the first two pointers.
                startDistance = distance(p);
                startAngle = angle(p);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the view may not be the one the drag started with.
                rebase = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (p.length > 2) {
                    // Skips scaling when both fingers started at one point, which would divide by
                    // zero.
                    if (startDistance > 0) {
                        // Example: the fingers go from 40 px to 80 px apart with startScale 1,
                        // giving scale 2.
                        float scale = startScale * distance(p) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    // Example: from 0 to 90 degrees turns the view by 90. A jump of 360 across
                    // ±180 leaves it looking the same.
                    view.setRotation(startRotation + angle(p) - startAngle);
                } else {
                    if (!rebase) {
                        view.setTranslationX(view.getTranslationX() + p[0] - lastX);
                        view.setTranslationY(view.getTranslationY() + p[1] - lastY);
                    }
                    lastX = p[0];
                    lastY = p[1];
                    rebase = false;
                }
                break;
        }
        return true;
    }

    private static float[] inParent(View view, MotionEvent event) {
        // At most two pointers are taken, so p has length 2 or 4 and further fingers are ignored.
        float[] p = new float[Math.min(event.getPointerCount(), 2) * 2];
        for (int i = 0; i < p.length / 2; i++) {
            p[2 * i] = event.getX(i);
            p[2 * i + 1] = event.getY(i);
        }
        // getMatrix covers translation, scale and rotation but not left/top. That offset is
        // constant and cancels in the differences used.
        view.getMatrix().mapPoints(p);
        return p;
    }

    private static float distance(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private static float angle(float[] p) {
        // Degrees in -180..180. Since y grows downward, a positive change turns clockwise, as
        // setRotation does.
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
