package com.music.mp3cutter.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.music.mp3cutter.R;

/**
 * A start or end handle under the waveform. It is dragged with a finger or, once focused, moved
 * with the left and right keys; the listener turns those into new times. A focused marker is
 * outlined.
 */
public class MarkerView extends AppCompatImageView {

    public interface MarkerListener {
        /**
         * x is the raw screen x of the touch.
         */
        void markerTouchStart(MarkerView marker, float x);

        void markerTouchMove(MarkerView marker, float x);

        /**
         * velocity grows while the key is held (1 on the first press).
         */
        void markerLeft(MarkerView marker, int velocity);

        void markerRight(MarkerView marker, int velocity);
    }

    private MarkerListener listener;
    private final Paint focusPaint = new Paint();

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        focusPaint.setColor(ContextCompat.getColor(context, R.color.colorSelectionBorder));
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                requestFocus();
                listener.markerTouchStart(this, event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.markerTouchMove(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
                performClick();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (listener != null) {
            int velocity = 1 + event.getRepeatCount();
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                listener.markerLeft(this, velocity);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                listener.markerRight(this, velocity);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isFocused()) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), focusPaint);
        }
    }
}
