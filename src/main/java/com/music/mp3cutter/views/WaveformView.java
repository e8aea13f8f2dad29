/*
 * Draws a float level array across the full view width, mapping times linearly from 0..durationMs
 * onto 0..width pixels. Callers feed state through setLevels, setSelection and setPlayback; each
 * stores its values and calls invalidate, and onDraw reads all of that state in one pass.
 * msToPixel and pixelsToMs are the single conversion between time and pixels, used by onDraw and
 * open to callers. Each frame is painted in layers: the backgrounds, then grid lines with time
 * codes, the centre axis, one vertical bar per pixel column, the selection borders and the
 * playback line.
 */
package com.music.mp3cutter.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.music.mp3cutter.R;

import java.util.Locale;

/**
 * Draws a song's levels across the whole width, with the part between the start and end times
 * highlighted, a line at the playback position and a time code at each grid line.
 */
public class WaveformView extends View {
    /**
     * Each level is multiplied by maxHalf in onDraw, so a level of 1 reaches the edge of the
     * time-code band and larger values draw past it.
     */
    private float[] levels;
    private long durationMs;
    private long startMs;
    private long endMs;
    /**
     * Starts at -1 so no playback line is drawn until setPlayback receives a value of zero or
     * more.
     */
    private long playbackMs = -1;

    /**
     * These initialisers run after the super constructor has returned, so getContext() inside
     * paint() already has a context.
     */
    private final Paint selectedPaint = paint(R.color.waveformSelected);
    private final Paint unselectedPaint = paint(R.color.waveformUnselected);
    private final Paint unselectedBgPaint = paint(R.color.waveformUnselectedBackground);
    private final Paint bgPaint = paint(R.color.colorWaveformBg);
    private final Paint gridPaint = paint(R.color.colorGridLine);
    private final Paint axisPaint = paint(R.color.colorSpikes);
    private final Paint borderPaint = paint(R.color.colorSelectionBorder);
    private final Paint playbackPaint = paint(R.color.colorPlaybackIndicator);
    private final Paint timeCodePaint = paint(R.color.colorTimeCode);

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are scaled by density so they keep the same physical size; at density 2 the border
        // is 4 px wide and the text is 22 px.
        borderPaint.setStrokeWidth(2 * density);
        playbackPaint.setStrokeWidth(2 * density);
        timeCodePaint.setTextSize(11 * density);
        timeCodePaint.setShadowLayer(2, 1, 1, ContextCompat.getColor(context, R.color.colorTimeCodeShadow));
    }

    private Paint paint(int colorRes) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        return paint;
    }

    /**
     * The array is kept by reference and is scaled only at draw time, so whatever it holds at the
     * next redraw is what is shown.
     */
    public void setLevels(float[] levels, long durationMs) {
        this.levels = levels;
        this.durationMs = durationMs;
        invalidate();
    }

    public void setSelection(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
        invalidate();
    }

    /**
     * A negative position hides the playback line.
     */
    public void setPlayback(long positionMs) {
        this.playbackMs = positionMs;
        invalidate();
    }

    /**
     * The product is formed in long before dividing: 30000 ms on a 1080 px view of a 120000 ms
     * song gives 30000 * 1080 / 120000 = 270. A zero duration returns 0 instead of dividing by
     * zero, and times past the duration map beyond the right edge.
     */
    public int msToPixel(long ms) {
        return durationMs <= 0 ? 0 : (int) (ms * getWidth() / durationMs);
    }

    /**
     * Converts a distance in pixels (which may be negative) to milliseconds.
     */
    public long pixelsToMs(float pixels) {
        // The inverse of msToPixel, computed in float and then truncated toward zero: 270 px on a
        // 1080 px view of 120000 ms gives 30000 ms. A view not yet laid out (width 0) returns 0.
        return getWidth() == 0 ? 0 : (long) (pixels * durationMs / getWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int sx = msToPixel(startMs);
        int ex = msToPixel(endMs);
        // Both backgrounds are painted before the early return, so the selection band still shows
        // when there are no levels.
        canvas.drawRect(0, 0, width, height, unselectedBgPaint);
        canvas.drawRect(sx, 0, ex, height, bgPaint);
        // Without levels, a duration or a width, nothing more is drawn; this check also keeps the
        // per-column division by width below from dividing by zero.
        if (levels == null || durationMs <= 0 || width == 0) {
            return;
        }
        float mid = height / 2f;
        // The bars are centred on mid, so this leaves one text height free at both the top and the
        // bottom; the bottom band holds the time codes.
        float maxHalf = mid - timeCodePaint.getTextSize();

        // Grid lines on whole seconds, at least 40 dp apart.
        long[] steps = {1000, 5000, 10000, 30000, 60000, 300000};
        // This is the fallback when no step is wide enough. Otherwise the first, and smallest,
        // step that spans at least 40 dp wins: at density 3 on a 1080 px view of 120000 ms, the
        // steps 1000, 5000 and 10000 give 9, 45 and 90 px, and 30000 gives 270 px, so 30000 is
        // chosen.
        long step = steps[steps.length - 1];
        for (long s : steps) {
            if (msToPixel(s) >= 40 * getResources().getDisplayMetrics().density) {
                step = s;
                break;
            }
        }
        // Starts at one step and stops before durationMs, so no line is drawn at time zero or at
        // the very end.
        for (long t = step; t < durationMs; t += step) {
            int x = msToPixel(t);
            canvas.drawLine(x, 0, x, height, gridPaint);
            // Minutes and seconds, so t = 90000 prints "1:30"; Locale.US keeps ASCII digits.
            canvas.drawText(String.format(Locale.US, "%d:%02d", t / 60000, (t / 1000) % 60),
                    x + 4, height - 4, timeCodePaint);
        }
        canvas.drawLine(0, mid, width, mid, axisPaint);

        int n = levels.length;
        // Each pixel column takes the loudest of its own slice of the levels, with the indices
        // computed in long to avoid overflow.
        for (int x = 0; x < width; x++) {
            int from = (int) ((long) x * n / width);
            // With 3000 levels on 1000 px, column 5 covers 15..17. With fewer levels than pixels
            // the slice would be empty, so it is widened to at least one level: with 500 levels,
            // columns 4 and 5 both read index 2.
            int to = Math.max(from + 1, (int) ((long) (x + 1) * n / width));
            float peak = 0;
            for (int i = from; i < to && i < n; i++) {
                peak = Math.max(peak, levels[i]);
            }
            // A floor of 1 px keeps silent columns visible as a short tick on the axis.
            float half = Math.max(1, peak * maxHalf);
            // A column counts as selected when it lies in the half-open range [sx, ex).
            canvas.drawLine(x, mid - half, x, mid + half, x >= sx && x < ex ? selectedPaint : unselectedPaint);
        }

        // Borders are drawn after the bars so they stay on top of them.
        canvas.drawLine(sx, 0, sx, height, borderPaint);
        canvas.drawLine(ex, 0, ex, height, borderPaint);
        if (playbackMs >= 0) {
            int px = msToPixel(playbackMs);
            canvas.drawLine(px, 0, px, height, playbackPaint);
        }
    }
}
