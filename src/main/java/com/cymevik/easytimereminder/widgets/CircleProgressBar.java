/*
 * Reads its look from XML attributes once in the constructor, fits a square ring inside the
 * padding in onSizeChanged, and paints it in onDraw. The constructor fills the three paints, and
 * onSizeChanged sizes arcRect and gives progressPaint its sweep shader, so a draw before the first
 * size change uses an empty rectangle. setProgress and setMaxValue only store the value and
 * invalidate, and onDraw does the clamping.
 */
package com.cymevik.easytimereminder.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.cymevik.easytimereminder.R;

/**
 * A ring with a progress arc drawn clockwise from the top, covering progress / maxValue of the
 * circle. The arc shades from progressColor to progressColorNew. When progressText is set,
 * prefix + progressText + suffix is drawn in the middle.
 */
public class CircleProgressBar extends View {

    /**
     * The value of a full circle. onDraw draws no arc when this is zero or below.
     */
    private float maxValue;
    /**
     * Not clamped when it is stored. onDraw limits progress / maxValue to 0..1, so 150 of 100
     * draws a full ring and -5 draws none.
     */
    private float progress;
    private int progressColor;
    /**
     * The end colour of the sweep. It defaults to progressColor, which gives a single-colour arc.
     */
    private int progressColorNew;
    /**
     * When this is null no text is drawn at all, even if prefix or suffix is set.
     */
    private String progressText;
    private String prefix;
    private String suffix;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by the background ring and the arc, and set in onSizeChanged.
     */
    private final RectF arcRect = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts the dp defaults below to pixels. For example, 8 dp at density 2 gives a 16 px
        // stroke.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        try {
            maxValue = a.getFloat(R.styleable.CircleProgressBar_maxValue, 100f);
            progress = a.getFloat(R.styleable.CircleProgressBar_progress, 0f);
            progressColor = a.getColor(R.styleable.CircleProgressBar_progressColor, Color.parseColor("#3F51B5"));
            progressColorNew = a.getColor(R.styleable.CircleProgressBar_progressColorNew, progressColor);
            progressText = a.getString(R.styleable.CircleProgressBar_progressText);
            prefix = a.getString(R.styleable.CircleProgressBar_prefix);
            suffix = a.getString(R.styleable.CircleProgressBar_suffix);

            backgroundPaint.setStyle(Paint.Style.STROKE);
            backgroundPaint.setColor(a.getColor(R.styleable.CircleProgressBar_backgroundColor, Color.LTGRAY));
            backgroundPaint.setStrokeWidth(a.getDimension(R.styleable.CircleProgressBar_backgroundWidth, 8 * density));

            progressPaint.setStyle(Paint.Style.STROKE);
            // The gradient shader set in onSizeChanged takes the place of this solid colour when
            // drawing.
            progressPaint.setColor(progressColor);
            progressPaint.setStrokeWidth(a.getDimension(R.styleable.CircleProgressBar_strokeWidthDimension, 8 * density));
            // A round cap extends each end of the arc by half the stroke width.
            if (a.getBoolean(R.styleable.CircleProgressBar_roundedCorners, false)) {
                progressPaint.setStrokeCap(Paint.Cap.ROUND);
            }

            textPaint.setColor(a.getColor(R.styleable.CircleProgressBar_progressTextColor, Color.BLACK));
            textPaint.setTextSize(a.getDimension(R.styleable.CircleProgressBar_textSize, 16 * density));
            // Centre alignment makes the x passed to drawText the middle of the text.
            textPaint.setTextAlign(Paint.Align.CENTER);
        } finally {
            // The TypedArray is handed back even when one of the reads throws.
            a.recycle();
        }
    }

    /**
     * Takes an int although the field is a float. It only redraws, because the ratio is worked out
     * in onDraw.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Strokes are centred on the rectangle's edge, so the rectangle is inset by half the
        // thicker stroke to keep them inside the view. For example, strokes of 16 and 24 px give
        // an inset of 12.
        float inset = Math.max(backgroundPaint.getStrokeWidth(), progressPaint.getStrokeWidth()) / 2f;
        // The ring is a square as big as the smaller padded side, centred along the other side.
        // For example, 300x200 with no padding gives size 200, left 50 and top 0.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom() - size) / 2f;
        arcRect.set(left + inset, top + inset, left + size - inset, top + size - inset);

        // Built from the final rectangle, so after every resize the colours turn around the ring's
        // new centre.
        SweepGradient gradient = new SweepGradient(arcRect.centerX(), arcRect.centerY(), progressColor, progressColorNew);
        // The gradient starts at 3 o'clock; turn it so it starts where the arc does, at the top.
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, arcRect.centerX(), arcRect.centerY());
        gradient.setLocalMatrix(matrix);
        progressPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The full background ring is drawn first, so the progress arc paints over it.
        canvas.drawArc(arcRect, 0, 360, false, backgroundPaint);

        // For example, progress 30 of maxValue 120 gives 0.25, a 90-degree arc from -90 (12
        // o'clock) to 0 (3 o'clock).
        float fraction = maxValue > 0 ? Math.max(0f, Math.min(1f, progress / maxValue)) : 0f;
        if (fraction > 0) {
            canvas.drawArc(arcRect, -90, 360 * fraction, false, progressPaint);
        }

        if (progressText != null) {
            // A null prefix or suffix counts as empty.
            String text = (prefix == null ? "" : prefix) + progressText + (suffix == null ? "" : suffix);
            // ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // until the glyphs sit centred on the ring's middle.
            float y = arcRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, arcRect.centerX(), y, textPaint);
        }
    }
}
