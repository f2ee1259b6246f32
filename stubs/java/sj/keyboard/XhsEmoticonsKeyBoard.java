// Stand-in for XhsEmoticonsKeyboard's XhsEmoticonsKeyBoard (the library is not served for the support library).
package sj.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * An input bar (edit text, face toggle, apps toggle, send button) over a panel area that shows the
 * emoticon pages or the apps view in place of the soft keyboard. Views declared inside it in a
 * layout fill the space above the bar.
 */
public class XhsEmoticonsKeyBoard extends LinearLayout {
    public static final int FUNC_TYPE_EMOTION = -1;
    public static final int FUNC_TYPE_APPS = -2;

    protected final EmoticonsEditText mEtChat;
    protected final TextView mBtnMultimedia;
    protected final Button mBtnSend;
    protected final FuncLayout mLyKvml;
    protected final ViewPager mEmoticonsFuncView;
    private final LinearLayout mBar;

    public XhsEmoticonsKeyBoard(Context context) {
        this(context, null);
    }

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        mBar = new LinearLayout(context);
        mBar.setOrientation(HORIZONTAL);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mBar.setPadding(dp(8), dp(6), dp(8), dp(6));
        mBar.setBackgroundColor(Color.parseColor("#F4F4F4"));

        mEtChat = new EmoticonsEditText(context);
        mEtChat.setBackground(shape(GradientDrawable.RECTANGLE, Color.WHITE, Color.parseColor("#DDDDDD")));
        mEtChat.setPadding(dp(8), dp(6), dp(8), dp(6));
        mEtChat.setMaxLines(4);
        mEtChat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mEtChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the text hands the space back to the soft keyboard.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mLyKvml.hideAllFuncView();
                }
                return false;
            }
        });
        mBar.addView(mEtChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        toggle(context, "\u263A", FUNC_TYPE_EMOTION);
        mBtnMultimedia = toggle(context, "+", FUNC_TYPE_APPS);

        mBtnSend = new Button(context);
        mBtnSend.setText("发送");
        mBtnSend.setTextColor(Color.WHITE);
        mBtnSend.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mBtnSend.setMinWidth(0);
        mBtnSend.setMinimumWidth(0);
        mBtnSend.setMinHeight(0);
        mBtnSend.setMinimumHeight(0);
        mBtnSend.setPadding(dp(12), dp(6), dp(12), dp(6));
        mBtnSend.setBackground(shape(GradientDrawable.RECTANGLE, Color.parseColor("#2D8CF0"), Color.parseColor("#2D8CF0")));
        LayoutParams sendParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        sendParams.leftMargin = dp(8);
        mBar.addView(mBtnSend, sendParams);

        mLyKvml = new FuncLayout(context);
        mLyKvml.setBackgroundColor(Color.parseColor("#EBECED"));
        mEmoticonsFuncView = new ViewPager(context);
        mLyKvml.addFuncView(FUNC_TYPE_EMOTION, mEmoticonsFuncView);

        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mLyKvml, new LayoutParams(LayoutParams.MATCH_PARENT, dp(230)));
    }

    /**
     * Views inflated inside the keyboard come after the bar; they are moved above it and given the
     * space the bar and panel leave.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        List<View> contentViews = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mBar && child != mLyKvml) {
                contentViews.add(child);
            }
        }
        for (int i = 0; i < contentViews.size(); i++) {
            View child = contentViews.get(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            params.height = 0;
            params.weight = 1;
            removeView(child);
            addView(child, i, params);
        }
    }

    private TextView toggle(Context context, String label, final int funcKey) {
        TextView button = new TextView(context);
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        button.setTextColor(Color.parseColor("#666666"));
        button.setBackground(shape(GradientDrawable.OVAL, Color.WHITE, Color.parseColor("#999999")));
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFuncView(funcKey);
            }
        });
        LayoutParams params = new LayoutParams(dp(32), dp(32));
        params.leftMargin = dp(8);
        mBar.addView(button, params);
        return button;
    }

    /**
     * Opens the panel with the given view in place of the soft keyboard, or, when that view is
     * already showing, closes the panel and brings the soft keyboard back.
     */
    protected void toggleFuncView(int key) {
        if (mLyKvml.getCurrentFuncKey() == key) {
            mLyKvml.hideAllFuncView();
            EmoticonsKeyboardUtils.openSoftKeyboard(mEtChat);
        } else {
            EmoticonsKeyboardUtils.closeSoftKeyboard(mEtChat);
            mLyKvml.showFuncView(key);
        }
    }

    private GradientDrawable shape(int shape, int fillColor, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(fillColor);
        drawable.setStroke(dp(1), strokeColor);
        if (shape == GradientDrawable.RECTANGLE) {
            drawable.setCornerRadius(dp(4));
        }
        return drawable;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(PageSetAdapter pageSetAdapter) {
        mEmoticonsFuncView.setAdapter(pageSetAdapter);
    }

    /**
     * Sets the view the apps toggle shows.
     */
    public void addFuncView(View view) {
        mLyKvml.addFuncView(FUNC_TYPE_APPS, view);
    }

    public void setAppIconGone(boolean gone) {
        mBtnMultimedia.setVisibility(gone ? GONE : VISIBLE);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mLyKvml.addOnKeyBoardListener(listener);
    }

    /**
     * Hides the soft keyboard and closes the panel.
     */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
        mLyKvml.hideAllFuncView();
    }

    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    public Button getBtnSend() {
        return mBtnSend;
    }
}
