/*
 * A PopupWindow for a feed ad that the user can drag. dragListener tracks the raw touch position
 * and moves the window by the distance of each move.
 */
package com.garbevik.ads;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/** The floating window of a feed ad; its drag listener moves it with the finger. */
public class AdPopupWindow extends PopupWindow {
    public final Activity activity;
    public View contentView;
    /**
     * Both start at -1. A drag adds deltas to them, so they should hold the window's real position
     * before a drag begins.
     */
    public int posX = -1;
    public int posY = -1;
    public final View.OnTouchListener dragListener = new View.OnTouchListener() {
        private float lastX;
        private float lastY;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // ACTION_DOWN only records the start point and returns false, so the view's own click
            // handling still receives the gesture.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                lastX = event.getRawX();
                lastY = event.getRawY();
                return false;
            }
            // Events other than ACTION_DOWN and ACTION_MOVE are not consumed.
            if (event.getActionMasked() != MotionEvent.ACTION_MOVE) return false;
            // Adds the change since the last event; for example, lastX 100 and rawX 130 move posX
            // by +30. Raw coordinates are relative to the screen, so the window's own movement
            // does not distort them.
            posX += (int) (event.getRawX() - lastX);
            posY += (int) (event.getRawY() - lastY);
            lastX = event.getRawX();
            lastY = event.getRawY();
            // A width and height of -1 keep the window's current size.
            update(posX, posY, -1, -1);
            return true;
        }
    };

    public AdPopupWindow(Activity activity, int width, int height) {
        super(width, height);
        this.activity = activity;
    }
}
