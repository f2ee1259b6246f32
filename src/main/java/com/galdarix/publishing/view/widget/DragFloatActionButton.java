/*
 * Implements an image button that the user drags around its parent and that slides half off the
 * right edge or back into view. ACTION_DOWN records the parent's size, each ACTION_MOVE shifts the
 * view by the raw finger delta and keeps it inside the parent, and ACTION_UP picks moveShow or
 * moveHide from the isHide, isDrag and moveLeft flags. Both animations use parentWidth, so they
 * rely on the size captured at the last touch down.
 */
package com.galdarix.publishing.view.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.SizeUtils;

/**
 *  可拖拽的 悬浮按钮
 */

public class DragFloatActionButton extends AppCompatImageView {

    private static final String TAG = "DragButton";
    /**
     * Raw screen coordinates are used so the delta is not affected by the view moving under the
     * finger.
     */
    private int lastX, lastY;

    private boolean isDrag;

    private ViewGroup parent;
    private int parentHeight;
    private int parentWidth;

    /**
     * True after inflation; moveShow clears it and moveHide sets it.
     */
    public boolean isHide;

    /**
     * Set from the sign of the last move step only, so a drag that ends with a rightward step
     * counts as rightward even if it mostly went left.
     */
    private boolean moveLeft;  //是否向左移动

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // Starts 23dp from the left, tilted -45 degrees and marked hidden, though moveHide has not
        // run.
        setX(SizeUtils.dp2px(23));
        setRotation(-45);
        isHide = true;
        super.onFinishInflate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                isDrag = false;
                setAlpha(0.9f);
                setPressed(true);
                // Stops parents such as scrolling containers from taking over the gesture once it
                // starts.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                if (getParent() != null) {
                    parent = (ViewGroup) getParent();
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                setAlpha(0.9f);
                int dx = rawX - lastX;
                int dy = rawY - lastY;

                if (dx < 0) {
                    moveLeft = true;
                } else {
                    moveLeft = false;
                }

                // Example: dx 6 and dy 8 give a distance of 10, which is not above the threshold,
                // so the view still moves but the gesture is not yet a drag; once isDrag is set it
                // stays set until the next ACTION_DOWN.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);

                if (distance > 10) {
                    if (!isDrag) {
                        isDrag = true;
                    }
                }

                float x = getX() + dx;
                float y = getY() + dy;
                // 下面判断移动是否超出屏幕
                if (x < 0) {
                    x = 0;
                } else if (x > parentWidth - getWidth()) {
                    x = parentWidth - getWidth();
                }
                if (y < 0) {
                    y = 0;
                } else if (y > parentHeight - getHeight()) {
                    y = parentHeight - getHeight();
                }

                setX(x);
                setY(y);

                lastX = rawX;
                lastY = rawY;
            }
            break;
            case MotionEvent.ACTION_UP: {
                // A tap on the hidden button shows it, a drag whose last step went left shows it,
                // and any other drag hides it; a tap on the shown button falls through to normal
                // click handling.
                if (isHide && !isDrag) {
                    moveShow();
                    return true;
                } else if (moveLeft && isDrag) {
                    moveShow();
                    return true;
                } else if (isDrag) {
                    setPressed(false);
                    moveHide();
                }
            }
            break;
        }

        // 拖拽状态时直接消费事件，不交给父类处理
        if (isDrag) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void moveShow() {
        isHide = false;
        // This first animate() only returns the view's animator and changes nothing; starting the
        // new animation replaces a running one on the same properties.
        animate();
        animate().setInterpolator(new DecelerateInterpolator())
                .setDuration(500)
                .xBy(parentWidth - getWidth() - getX() - SizeUtils.dp2px(10))
                .rotation(0)
                .start();
    }


    public void moveHide() {
        isHide = true;
        animate().setInterpolator(new DecelerateInterpolator())
                .setDuration(500)
                .xBy(parentWidth - getWidth() - getX() + getWidth()/2)
                .rotation(-45)
                .start();
    }
}
