/*
 * Four-slot verification-code entry. A hidden EditText takes the keystrokes, and each character is
 * moved into the codes list and drawn into one of four TextViews. The text watcher empties the
 * field after each change and appends up to four characters, the delete key removes the last one,
 * and showCode(String) replaces the whole code. Every change goes through showCode(), which
 * redraws the slots, highlights the underline of the next slot and notifies the listener.
 */
package com.galdarix.publishing.view.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.galdarix.publishing.R;

import java.util.ArrayList;
import java.util.List;

//验证码输入控件
public class PhoneCode extends RelativeLayout {

    private TextView tv_code1, tv_code2, tv_code3, tv_code4;
    private EditText et_code;

    private Context context;
    private Activity activity;
    /**
     * Entered characters, one per element, in order. None of the input paths here grows it past
     * four.
     */
    private List<String> codes = new ArrayList<>();

    private InputMethodManager imm;

    private OnInputListener onInputListener;

    /**
     * Underline views below the four slots; setColor highlights one of them.
     */
    private View v1, v2, v3, v4;

    public PhoneCode(Context context) {
        super(context);
        this.context = context;
        loadView();
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadView();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void loadView() {
        // imm is fetched before inflation so that showSoftInput can use it later.
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        initView(LayoutInflater.from(context).inflate(R.layout.phone_code, this));
        initEvent();
    }

    private void initView(View v) {
        tv_code1 = v.findViewById(R.id.tv_code1);
        tv_code2 = v.findViewById(R.id.tv_code2);
        tv_code3 = v.findViewById(R.id.tv_code3);
        tv_code4 = v.findViewById(R.id.tv_code4);
        et_code = v.findViewById(R.id.et_code);
        v1 = v.findViewById(R.id.v1);
        v2 = v.findViewById(R.id.v2);
        v3 = v.findViewById(R.id.v3);
        v4 = v.findViewById(R.id.v4);
    }

    private void initEvent() {

        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped, which also makes the nested callback triggered by
                // setText("") below do nothing.
                if (s != null && s.length() > 0) {
                    et_code.setText("");
                    String input = s.toString();
                    // A single change of more than four characters, such as a long paste, is
                    // dropped entirely.
                    if (input.length() > 4 || input.length() < 1) {
                        return;
                    }
                    if (codes.size() >= 4) {
                        return;
                    }
                    // Fills only the free slots: with two characters stored, pasting "789" adds 7
                    // and 8 and discards 9.
                    for (int i = 0; i < input.length() && codes.size() < 4; i++) {
                        codes.add("" + input.charAt(i));
                    }
                    showCode();
                }
            }
        });

        et_code.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    // Only the key-down event removes a character, so one press does not delete
                    // twice. With the list empty, false is returned and the key is handled
                    // normally.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (codes.size() > 0) {
                            codes.remove(codes.size() - 1);
                            showCode();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Replaces the code from outside. A string longer than four shows a toast and leaves the
     * current code unchanged; an empty string clears every slot.
     */
    public void showCode(String s) {
        if (s.length() > 4) {
            ToastUtils.showShort("验证码格式不正确");
            return;
        }
        codes.clear();
        for (int i = 0; i < s.length(); i++) {
            codes.add("" + s.charAt(i));
        }
        showCode();
    }

    private void showCode() {
        // Slots beyond the stored count are cleared.
        String code1 = codes.size() >= 1 ? codes.get(0) : "";
        String code2 = codes.size() >= 2 ? codes.get(1) : "";
        String code3 = codes.size() >= 3 ? codes.get(2) : "";
        String code4 = codes.size() >= 4 ? codes.get(3) : "";
        tv_code1.setText(code1);
        tv_code2.setText(code2);
        tv_code3.setText(code3);
        tv_code4.setText(code4);
        setColor();
        callBack();
    }

    private void setColor() {
        int defaultColor = ColorUtils.getColor(R.color.color99);
        int selectedColor = ColorUtils.getColor(R.color.colorAccent);
        v1.setBackgroundColor(defaultColor);
        v2.setBackgroundColor(defaultColor);
        v3.setBackgroundColor(defaultColor);
        v4.setBackgroundColor(defaultColor);
        // Highlights the slot the next character will go to: with 0 stored v1 is lit, and with 2
        // stored v3 is lit. With three or four stored, v4 stays lit.
        if (codes.size() == 0) {
            v1.setBackgroundColor(selectedColor);
        }
        if (codes.size() == 1) {
            v2.setBackgroundColor(selectedColor);
        }
        if (codes.size() == 2) {
            v3.setBackgroundColor(selectedColor);
        }
        if (codes.size() >= 3) {
            v4.setBackgroundColor(selectedColor);
        }
    }

    private void callBack() {
        if (this.onInputListener == null) {
            return;
        }
        // Exactly four characters count as complete. Any other count, including after a delete,
        // reports onInput.
        if (codes.size() == 4) {
            this.onInputListener.onSucess(getPhoneCode());
        } else {
            this.onInputListener.onInput();
        }
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public void showSoftInput() {
        if (imm != null && et_code != null) {
            // The keyboard is requested 200 ms later through the field's message queue, not
            // immediately.
            et_code.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imm.showSoftInput(et_code, 0);
                }
            }, 200);
        }
    }

    /**
     * Joins the stored characters in order; for example, ["1","2","3"] gives "123".
     */
    public String getPhoneCode() {
        StringBuilder sb = new StringBuilder();
        for (String s : codes) {
            sb.append(s);
        }
        return sb.toString();
    }


    public interface OnInputListener {
        void onSucess(String phoneCode);

        void onInput();
    }
}
