package com.privovan.kitephotoframe.kitedpmaker.MultiTouch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the view with one finger; two fingers also scale it by the change in their distance and
 * rotate it by the change in their angle. Pointers are taken in the parent's coordinates, so the
 * view's own movement does not feed back into the gesture.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY, lastDist, lastAngle;
    private int lastCount;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        int count = e.getPointerCount();
        float x = e.getX(0), y = e.getY(0), dist = 0, angle = 0;
        if (count > 1) {
            float dx = e.getX(1) - x, dy = e.getY(1) - y;
            dist = (float) Math.hypot(dx, dy);
            angle = (float) Math.toDegrees(Math.atan2(dy, dx));
            x += dx / 2;
            y += dy / 2;
        }
        // A move right after a finger went down or up starts from the new finger count.
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastCount) {
            view.setTranslationX(view.getTranslationX() + x - lastX);
            view.setTranslationY(view.getTranslationY() + y - lastY);
            if (count > 1 && lastDist > 0) {
                view.setScaleX(view.getScaleX() * dist / lastDist);
                view.setScaleY(view.getScaleY() * dist / lastDist);
                view.setRotation(view.getRotation() + angle - lastAngle);
            }
        }
        lastX = x;
        lastY = y;
        lastDist = dist;
        lastAngle = angle;
        lastCount = count;
        e.recycle();
        return true;
    }
}
