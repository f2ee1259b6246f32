// Stand-in for XhsEmoticonsKeyboard's XhsEmoticonsKeyBoard (the library is not served for the support library).
package sj.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.widget.EmoticonsEditText;
import sj.keyboard.widget.FuncLayout;

/**
 * An input bar (text, faces button, apps button, send button) over a panel that shows the
 * emoticon pages (panel page 0) or the apps view (page 1) in place of the soft keyboard.
 */
public class XhsEmoticonsKeyBoard extends LinearLayout {
    private final EmoticonsEditText mInput;
    private final TextView mAppsButton;
    private final Button mSend;
    private final FuncLayout mPanel;
    private final ViewPager mFaces;

    public XhsEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The bar has no voice button, unlike the library's keyboard.
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(8), dp(6), dp(8), dp(6));
        bar.setBackgroundColor(0xfff4f4f4);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mInput = new EmoticonsEditText(context);
        mInput.setMaxLines(4);
        mInput.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the text gives the space back to the soft keyboard.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mPanel.close();
                }
                return false;
            }
        });
        bar.addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        panelButton(bar, "\u263A", 0);
        mAppsButton = panelButton(bar, "+", 1);
        mSend = new Button(context);
        mSend.setText("发送");
        mSend.setTextColor(Color.WHITE);
        mSend.setBackgroundColor(0xff2d8cf0);
        bar.addView(mSend, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mPanel = new FuncLayout(context);
        mPanel.setBackgroundColor(0xffebeced);
        mFaces = new ViewPager(context);
        mPanel.addView(mFaces);
        // A fixed 230 dp, where the library's keyboard sizes its panel to the soft keyboard's
        // measured height.
        addView(mPanel, new LayoutParams(LayoutParams.MATCH_PARENT, dp(230)));
    }

    /** A round button on the bar that opens the panel at {@code page}, or closes it when that page shows. */
    private TextView panelButton(LinearLayout bar, String label, final int page) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(18);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPanel.isShowing(page)) {
                    mPanel.close();
                    EmoticonsKeyboardUtils.openSoftKeyboard(mInput);
                } else {
                    hideSoftKeyboard();
                    mPanel.show(page);
                }
            }
        });
        bar.addView(button, new LayoutParams(dp(40), dp(32)));
        return button;
    }

    private void hideSoftKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindowToken(), 0);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(PageSetAdapter adapter) {
        mFaces.setAdapter(adapter);
    }

    /** Sets the view the apps button shows. */
    public void addFuncView(View view) {
        mPanel.addView(view);
    }

    public void setAppIconGone(boolean gone) {
        mAppsButton.setVisibility(gone ? GONE : VISIBLE);
    }

    public void addOnFuncKeyBoardListener(FuncLayout.OnFuncKeyBoardListener listener) {
        mPanel.setListener(listener);
    }

    /** Hides the soft keyboard and closes the panel. */
    public void reset() {
        hideSoftKeyboard();
        mPanel.close();
    }

    public EmoticonsEditText getEtChat() {
        return mInput;
    }

    public Button getBtnSend() {
        return mSend;
    }
}
