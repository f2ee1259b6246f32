// Stand-in for the emoji bean of XhsEmoticonsKeyboard's emoji set (the library is not served for the support library).
package sj.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One emoji: its text (the Unicode character that goes into messages) and its picture. An icon of
 * 0 means the emoji has no picture of its own, and its glyph is drawn instead.
 */
public class EmojiBean {
    public int icon;
    public String emoji;

    public EmojiBean(int icon, String emoji) {
        this.icon = icon;
        this.emoji = emoji;
    }

    /**
     * The picture shown for this emoji in the grid and in text: the icon drawable, or the glyph.
     */
    public Drawable getDrawable(Context context) {
        if (icon != 0) {
            return ContextCompat.getDrawable(context, icon);
        }
        return new GlyphDrawable(emoji);
    }

    /**
     * Draws a piece of text centred in its bounds, scaled to their height.
     */
    private static class GlyphDrawable extends Drawable {
        private final String mText;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        GlyphDrawable(String text) {
            mText = text;
            mPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            mPaint.setTextSize(bounds.height() * 0.8f);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mText, bounds.exactCenterX(), bounds.exactCenterY() - (fm.ascent + fm.descent) / 2, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
