// Stand-in for the emoji bean of XhsEmoticonsKeyboard's emoji set (the library is not served for the support library).
package sj.keyboard;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * One emoji: the text that goes into messages, and an icon id, 0 here as the default emoji have
 * no pictures of their own; {@link #picture()} draws the character instead.
 */
public class EmojiBean {
    public int icon;
    public String emoji;

    public EmojiBean(String emoji) {
        this.emoji = emoji;
    }

    /** The emoji's character, drawn to fill the height of the bounds it is given. */
    public Drawable picture() {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        return new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                Rect bounds = getBounds();
                paint.setTextSize(bounds.height() * 0.8f);
                Paint.FontMetrics metrics = paint.getFontMetrics();
                canvas.drawText(emoji, bounds.exactCenterX(),
                        bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2, paint);
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
