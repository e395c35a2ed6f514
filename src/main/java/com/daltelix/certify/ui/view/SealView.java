/*
 * Draws a seal sized by the smaller padded side: a stroked ring, a filled star at the centre and
 * two text lines inside the ring. onDraw works out the ring and the free radius inside it, then
 * passes that radius to drawStar, drawFirst and drawSecond, which rotate the canvas about the
 * centre glyph by glyph. The text setters redraw at once, while the size, scale and ring setters
 * only store a value that the next draw uses, so they are usually paired with a text setter.
 */
package com.daltelix.certify.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round company seal: a red ring, the company name along the upper arc, the second line (the
 * credit code) along the lower arc and a five-pointed star in the middle. Sizes are in dp; the
 * defaults match the starting positions of SealViewActivity's bars (name 20, code 30, scale 0.5).
 */
public class SealView extends View {
    private static final int SEAL_COLOR = Color.RED;
    /** Widest arc the name may take, centred on the top. */
    private static final float FIRST_MAX_SWEEP = 240f;
    /** Widest arc the second line may take, centred on the bottom. */
    private static final float SECOND_MAX_SWEEP = 110f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /**
     * Pixels per dp, read once; every dp value is multiplied by it at draw time.
     */
    private final float density;

    private String textFirst = "";
    private String textSecond = "";
    private int firstTextSize = 20;
    private int secondTextSize = 30;
    /** Extra height of the name glyphs: 0 keeps them square, 1 makes them twice as tall. */
    private float firstTextScale = 0.5f;
    /**
     * Ring width in dp; 0 draws no ring, and the text then reaches almost to the view's edge.
     */
    private int bigOvalWidth = 10;

    public SealView(Context context) {
        this(context, null);
    }

    public SealView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SealView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        ringPaint.setColor(SEAL_COLOR);
        ringPaint.setStyle(Paint.Style.STROKE);
        starPaint.setColor(SEAL_COLOR);
        starPaint.setStyle(Paint.Style.FILL);
        firstPaint.setColor(SEAL_COLOR);
        firstPaint.setTextAlign(Paint.Align.CENTER);
        firstPaint.setTypeface(Typeface.DEFAULT_BOLD);
        secondPaint.setColor(SEAL_COLOR);
        secondPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextFirst(String textFirst) {
        this.textFirst = textFirst == null ? "" : textFirst;
        invalidate();
    }

    public void setTextSecond(String textSecond) {
        this.textSecond = textSecond == null ? "" : textSecond;
        invalidate();
    }

    public void setFirstTextSize(int firstTextSize) {
        this.firstTextSize = firstTextSize;
    }

    public void setSecondTextSize(int secondTextSize) {
        this.secondTextSize = secondTextSize;
    }

    public void setFirstTextScale(float firstTextScale) {
        this.firstTextScale = firstTextScale;
    }

    /**
     * Width of the outer ring in dp.
     */
    public void setBigOvalWidth(int bigOvalWidth) {
        this.bigOvalWidth = bigOvalWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 200dp but takes what the parent allows and then the smaller side, so the view
        // is square. For example, at density 2 with a width limit of 300px and an unbounded
        // height, the result is 300 by 300.
        int def = (int) (200 * density);
        int size = Math.min(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float ringWidth = bigOvalWidth * density;
        // The stroke is centred on its radius, so half of it is kept inside the view.
        float ringRadius = size / 2f - ringWidth / 2f - 1;
        ringPaint.setStrokeWidth(ringWidth);
        if (ringWidth > 0) {
            canvas.drawCircle(cx, cy, ringRadius, ringPaint);
        }
        // Worked example: size 400px and bigOvalWidth 10 at density 2 give ringWidth 20,
        // ringRadius 189 and inner 179. The star then reaches 53.7px from the centre and both text
        // lines get an edge radius of 170.05.
        float inner = ringRadius - ringWidth / 2f;
        float gap = inner * 0.05f;
        drawStar(canvas, cx, cy, inner * 0.3f);
        drawFirst(canvas, cx, cy, inner - gap);
        drawSecond(canvas, cx, cy, inner - gap);
    }

    private void drawStar(Canvas canvas, float cx, float cy, float outer) {
        // Ten points alternate between the outer radius and 0.382 of it, starting straight up at
        // -90 degrees and stepping 36 degrees, which gives five tips.
        float innerStar = outer * 0.382f;
        starPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.toRadians(-90 + i * 36);
            float r = i % 2 == 0 ? outer : innerStar;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
        canvas.drawPath(starPath, starPaint);
    }

    /**
     * The name runs clockwise over the top, each glyph upright towards the rim and stretched
     * upwards from its baseline by firstTextScale.
     */
    private void drawFirst(Canvas canvas, float cx, float cy, float edge) {
        int n = textFirst.length();
        if (n == 0 || firstTextSize <= 0) {
            return;
        }
        float textSize = firstTextSize * density;
        float stretch = 1 + Math.max(0f, firstTextScale);
        firstPaint.setTextSize(textSize);
        // Height of the stretched glyphs above the baseline; the baseline radius is chosen so
        // their tops just reach edge. Scale 0.5 gives a stretch of 1.5, and a negative scale
        // counts as 0.
        float glyphHeight = -firstPaint.getFontMetrics().ascent * stretch;
        float baseline = edge - glyphHeight;
        if (baseline <= 0) {
            return;
        }
        // Short names keep a natural spacing; long ones are spread over the widest arc.
        float step = n > 1 ? Math.min(FIRST_MAX_SWEEP / (n - 1),
                (float) Math.toDegrees(1.2f * textSize / baseline)) : 0;
        // Starting half the run to the left centres the name on the top. For example, a 40px size
        // at baseline radius 120 gives a natural step of 0.4 rad, about 22.9 degrees; five glyphs
        // keep that step, while twelve are capped at 240/11, about 21.8 degrees.
        float start = -step * (n - 1) / 2f;
        for (int i = 0; i < n; i++) {
            canvas.save();
            canvas.rotate(start + i * step, cx, cy);
            // Scaling about the glyph's own baseline point stretches it upwards only, so the
            // baseline stays on its circle; restore undoes both the rotate and the scale before
            // the next glyph.
            canvas.scale(1, stretch, cx, cy - baseline);
            canvas.drawText(String.valueOf(textFirst.charAt(i)), cx, cy - baseline, firstPaint);
            canvas.restore();
        }
    }

    /**
     * The second line runs left to right along the bottom with upright glyphs; when it is longer
     * than the lower arc it is narrowed to fit.
     */
    private void drawSecond(Canvas canvas, float cx, float cy, float edge) {
        int n = textSecond.length();
        if (n == 0 || secondTextSize <= 0) {
            return;
        }
        secondPaint.setTextSize(secondTextSize * density);
        // Reset before measuring, since the last draw may have left a narrowed scale on this
        // shared paint.
        secondPaint.setTextScaleX(1f);
        // Subtracting the descent lets the lowest parts of the glyphs, which hang below the
        // baseline at the bottom of the circle, just reach edge.
        float baseline = edge - secondPaint.getFontMetrics().descent;
        if (baseline <= 0) {
            return;
        }
        // Arc length of the 110-degree sweep at the baseline radius. At radius 150 it is about
        // 288px, so a 360px line is drawn at scaleX 0.8.
        float maxLength = (float) Math.toRadians(SECOND_MAX_SWEEP) * baseline;
        float length = secondPaint.measureText(textSecond);
        if (length > maxLength) {
            secondPaint.setTextScaleX(maxLength / length);
            length = maxLength;
        }
        float offset = 0;
        for (int i = 0; i < n; i++) {
            String ch = String.valueOf(textSecond.charAt(i));
            float advance = secondPaint.measureText(ch);
            float centre = offset + advance / 2f;
            // Turning clockwise moves the bottom point to the left, so the first glyph turns most.
            float angle = (float) Math.toDegrees((length / 2f - centre) / baseline);
            canvas.save();
            canvas.rotate(angle, cx, cy);
            canvas.drawText(ch, cx, cy + baseline, secondPaint);
            canvas.restore();
            offset += advance;
        }
    }
}
