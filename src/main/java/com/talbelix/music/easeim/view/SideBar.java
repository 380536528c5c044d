/*
 * Draws the letters A to Z and # in equal rows down the view. On each touch event it reports the
 * letter whose row lies under the finger to the listener.
 */
package com.talbelix.music.easeim.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A to Z index beside the contact list; touching a letter reports it.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(28);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal row. With height 540 and 27 letters a row is 20 px, and letter
        // 0's baseline sits at 20 - 5 = 15.
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a row the way onDraw lays them out: y 100 of 540 gives 100/540*27 = 5, the
        // letter F. A y less than one row above the top truncates to 0 (A). Further out, or at the
        // bottom edge, the index leaves 0 to 26 and nothing is reported.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (listener != null && index >= 0 && index < LETTERS.length) {
            listener.onTouchingLetterChanged(LETTERS[index]);
        }
        // Consumes every event so move events keep arriving while the finger drags.
        return true;
    }
}
