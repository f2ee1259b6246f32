/*
 * Draws an ID-card viewfinder: L-shaped corner brackets at the four corners of a rectangle
 * centered horizontally on the screen. Nothing is drawn until init computes the geometry from the
 * display width, either as a tall card-shaped box for full screen or as a square inside a square
 * panel. After init, the public getters expose the rectangle and panel bounds in pixels. The
 * padding fields are static, so they are shared by every instance.
 */
package com.galdarix.publishing.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 相机取景框
 */
public class CameraTopRectView extends View {
    private Paint linePaint;
    private Paint wordPaint;

    /**
     * The stroke width is in pixels. lineLen is only a placeholder that init replaces.
     */
    private int lineWidht = 5;
    private int lineLen = 5;

    private static final String WORDS = "请将身份证放入到方框中";
    private Rect rect_word;

    private int baseline;

    private boolean isPrepare = false;


    /**
     * These paddings are already in pixels, so init subtracts them from the panel width as they are.
     */
    private static int LEFT_PADDING = SizeUtils.dp2px(20);
    private static int RIGHT_PADDING = SizeUtils.dp2px(20);

    private int panelWidth;
    private int panelHeght;

    public int rectWidth;
    public int rectHeght;

    private int rectLeft;
    private int rectTop;
    private int rectRight;
    private int rectBottom;
    private int viewWidth;
    private int viewHeight;
    /**
     * This value is in dp and is converted with dp2px in init.
     */
    private static final int TOP_BAR_HEIGHT = 50;
    //底部栏高度
    private static final int BOTTOM_BTN_HEIGHT = 66;

    public CameraTopRectView(Context context) {
        super(context);
    }

    public CameraTopRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Context context, boolean isFull) {
        // The context must be an Activity, or this cast throws ClassCastException.
        WindowManager manager = (WindowManager) ((Activity) context).getSystemService(Context.WINDOW_SERVICE);
        //最外层宽度
        panelWidth = manager.getDefaultDisplay().getWidth();
        //全屏
        if (isFull) {
            // These statics are reassigned to the same 20dp values as their initializers.
            LEFT_PADDING = SizeUtils.dp2px(20);
            RIGHT_PADDING = SizeUtils.dp2px(20);
            //屏幕高度减去顶部和底部栏的高度
            panelHeght = manager.getDefaultDisplay().getHeight();
            panelHeght -= SizeUtils.dp2px(80);

            // Example at 1080 px wide with density 3: the padding is 60 px each side, so rectWidth
            // = 1080 − 120 = 960 px, and rectHeght = (int)(960 × 85.60 / 54) = 1521 px.
            rectWidth = panelWidth - (LEFT_PADDING + RIGHT_PADDING);
            //身份证长宽比
            rectHeght = (int) (rectWidth * 85.60 / 54);
            // With a 1920 px display, panelHeght = 1920 − 240 = 1680 px, so rectTop = (1680 −
            // 1521) / 2 + 150 = 229 px. The offset pushes the box below a 50dp top bar.
            rectTop = (panelHeght - rectHeght) / 2 + SizeUtils.dp2px(TOP_BAR_HEIGHT);
        } else {
            // The non-full mode makes a square box. At 1080 px wide it is 960 × 960 px, with
            // rectTop = (1080 − 960) / 2 = 60 px.
            rectWidth = panelWidth - (LEFT_PADDING + RIGHT_PADDING);
            panelHeght = panelWidth;
            rectHeght = rectWidth;
            rectTop = (panelHeght - rectHeght) / 2;
        }
        //与父类的宽度  一致
        viewHeight = panelHeght;
        viewWidth = panelWidth;

        // The box is centered horizontally. In the 1080 px example rectLeft = 60, rectRight =
        // 1020, and in full mode rectBottom = 229 + 1521 = 1750.
        rectLeft = ((viewWidth - rectWidth) / 2);
        rectRight = rectLeft + rectWidth;
        rectBottom = rectTop + rectHeght;
        // Each bracket arm is one thirtieth of the view width, which is 36 px at 1080 px.
        lineLen = viewWidth / 30;

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.rgb(51, 119, 255));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidht);
        linePaint.setAlpha(255);

        wordPaint = new Paint();
        wordPaint.setAntiAlias(true);
        wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wordPaint.setStrokeWidth(3);
        wordPaint.setTextSize(35);
        // The text band spans from 80dp to 10dp above the top of the box. The baseline formula
        // centers the font's ascent-to-descent height vertically inside that band.
        rect_word = new Rect(rectLeft, rectTop - SizeUtils.dp2px(80), rectRight, rectTop - SizeUtils.dp2px(10));
        Paint.FontMetricsInt fontMetricsInt = wordPaint.getFontMetricsInt();
        baseline = rect_word.top + (rect_word.bottom - rect_word.top - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
        wordPaint.setTextAlign(Paint.Align.CENTER);

        isPrepare = true;
        invalidate();// 刷新 显示

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before init, paints and geometry are unset, so drawing is skipped entirely.
        if (!isPrepare) {
            return;
        }

        wordPaint.setColor(Color.TRANSPARENT);
        canvas.drawRect(rect_word, wordPaint);
        rect_word = new Rect(rectLeft, rectTop - SizeUtils.dp2px(80), rectRight, rectTop - SizeUtils.dp2px(10));
        wordPaint.setColor(Color.WHITE);


        // The top edge gets a horizontal arm of length lineLen running inward from each top
        // corner.
        canvas.drawLine(rectLeft, rectTop, rectLeft + lineLen, rectTop, linePaint);
        canvas.drawLine(rectRight - lineLen, rectTop, rectRight, rectTop, linePaint);

        // Vertical arms run downward from the two top corners.
        canvas.drawLine(rectLeft, rectTop, rectLeft, rectTop + lineLen, linePaint);
        canvas.drawLine(rectRight, rectTop, rectRight, rectTop + lineLen, linePaint);


        // The bottom edge mirrors the top, with horizontal arms running inward from the bottom
        // corners.
        canvas.drawLine(rectLeft, rectBottom, rectLeft + lineLen, rectBottom, linePaint);
        canvas.drawLine(rectRight - lineLen, rectBottom, rectRight, rectBottom, linePaint);

        // Vertical arms run upward into the two bottom corners.
        canvas.drawLine(rectLeft, rectBottom - lineLen, rectLeft, rectBottom, linePaint);
        canvas.drawLine(rectRight, rectBottom - lineLen, rectRight, rectBottom, linePaint);
    }

    public int getRectLeft() {
        return rectLeft;
    }

    public int getRectTop() {
        return rectTop;
    }

    public int getRectRight() {
        return rectRight;
    }

    public int getRectBottom() {
        return rectBottom;
    }

    /**
     * The view width and height equal the panel sizes computed in init; both are 0 before init.
     */
    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }
}
