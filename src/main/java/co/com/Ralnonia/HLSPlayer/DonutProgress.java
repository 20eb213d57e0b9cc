/*
 * Draws a circular progress indicator. A filled inner circle sits under a finished arc that runs
 * clockwise from twelve o'clock for progress/max of a turn, and an unfinished arc covers the rest.
 * Centered text goes in the middle, with optional text under it. Each setter stores a value, a
 * Paint color or a text size and calls invalidate, so the next onDraw uses it. Progress is kept
 * within 0..max at every change.
 */
package co.com.Ralnonia.HLSPlayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import java.util.Timer;

// A ring of progress out of max, the text in its middle and the inner bottom text under it
class DonutProgress extends View {
    Timer timer;
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerBottomTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF finishedOuterRect = new RectF();
    private final RectF unfinishedOuterRect = new RectF();
    private final float strokeWidth;
    /**
     * Starts at 100 and only setMax changes it, only to a positive value, so the division in
     * onDraw never divides by zero.
     */
    private int max = 100;
    private int progress;
    private String text;
    private String innerBottomText;

    DonutProgress(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // 10 dp in pixels: at density 2 the ring is 20 px thick.
        strokeWidth = 10 * density;
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(strokeWidth);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(strokeWidth);
        textPaint.setTextAlign(Paint.Align.CENTER);
        innerBottomTextPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18 * density);
        setInnerBottomTextSize(18 * density);
    }

    void setMax(int max) {
        if (max > 0) {
            this.max = max;
            // Re-applies the current progress so it is clamped to the new max: progress 8 with a
            // new max of 4 becomes 4.
            setProgress(progress);
        }
    }

    void setProgress(int progress) {
        // For example, with max 100 a value of 250 becomes 100 and -3 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    // The middle text; without one the ring shows its progress
    void setText(String text) {
        this.text = text;
        invalidate();
    }

    void setInnerBottomText(String innerBottomText) {
        this.innerBottomText = innerBottomText;
        invalidate();
    }

    void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
    }

    void setInnerBottomTextSize(float textSize) {
        innerBottomTextPaint.setTextSize(textSize);
        invalidate();
    }

    void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    void setInnerBottomTextColor(int color) {
        innerBottomTextPaint.setColor(color);
        invalidate();
    }

    void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    void setUnfinishedStrokeColor(int color) {
        unfinishedPaint.setColor(color);
        invalidate();
    }

    void setInnerBackgroundColor(int color) {
        innerCirclePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both arcs' bounds are inset by half the stroke, because a stroke is centered on its path
        // and would otherwise be clipped at the view's edges.
        float half = strokeWidth / 2;
        finishedOuterRect.set(half, half, getWidth() - half, getHeight() - half);
        unfinishedOuterRect.set(finishedOuterRect);
        // Leaves a full stroke width on each side of the smaller dimension; it is clamped to 0 for
        // views smaller than two strokes.
        float innerRadius = (Math.min(getWidth(), getHeight()) - 2 * strokeWidth) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.max(innerRadius, 0), innerCirclePaint);
        // Progress 5 of 15 gives 120 degrees. The finished arc starts at -90 (the top), and the
        // unfinished arc starts at 30 and sweeps the remaining 240.
        float sweep = progress * 360f / max;
        canvas.drawArc(finishedOuterRect, -90, sweep, false, finishedPaint);
        canvas.drawArc(unfinishedOuterRect, -90 + sweep, 360 - sweep, false, unfinishedPaint);
        String middle = text != null ? text : String.valueOf(progress);
        // Shifts the baseline by half of ascent plus descent (ascent is negative) so the text's
        // middle sits on the view's center.
        float textY = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(middle, getWidth() / 2f, textY, textPaint);
        if (innerBottomText != null && !innerBottomText.isEmpty()) {
            // The bottom text's baseline is one middle-text size below the middle text's baseline.
            canvas.drawText(innerBottomText, getWidth() / 2f, textY + textPaint.getTextSize(), innerBottomTextPaint);
        }
    }
}
