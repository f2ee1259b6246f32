/*
 * Hosts the audio-only live view: two image views playing the same animated GIF inside a container
 * that sits 150dp from the top in portrait or is centred in landscape. Only the constructor that
 * takes the isVertical flag inflates the layout and starts the GIFs. The XML constructors leave
 * the view empty. The view starts GONE, so callers must make it visible to show it.
 */
package com.galdarix.publishing.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.galdarix.publishing.R;

/**
 *  直播的音频模式的 View
 */

public class LiveAudioOnlyView extends RelativeLayout {

    private ImageView mGifView1;
    private ImageView mGifView2;

    private LinearLayout parentView;

    private boolean isVertical;

    public LiveAudioOnlyView(Context context, boolean isVertical) {
        super(context);
        this.isVertical = isVertical;
        init(context, this.isVertical);
    }

    public LiveAudioOnlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveAudioOnlyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveAudioOnlyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, boolean isVertical){
        LayoutInflater.from(context).inflate(R.layout.layout_live_audio_view, this, true);
        parentView = findViewById(R.id.layout_audio_view);
        mGifView1 = findViewById(R.id.voice_animal_1);
        mGifView2 = findViewById(R.id.voice_animal_2);
        if(isVertical){ // 竖屏的时候距顶部 150dp
            // The cast needs the container's parent to be a RelativeLayout, as this view is when
            // the container is the inflated layout's root.
            RelativeLayout.LayoutParams params = (LayoutParams) parentView.getLayoutParams();
            params.topMargin = SizeUtils.dp2px(150);
            parentView.setLayoutParams(params);
        } else {
            // 横屏的时候居中
            RelativeLayout.LayoutParams params = (LayoutParams) parentView.getLayoutParams();
            params.addRule(CENTER_IN_PARENT);
            parentView.setLayoutParams(params);
        }
        // Glide ties these loads to getContext(), the context given to the constructor.
        Glide.with(getContext())
                .asGif()
                .load(R.drawable.ic_voice_pushing)
                .into(mGifView1);
        Glide.with(getContext())
                .asGif()
                .load(R.drawable.ic_voice_pushing)
                .into(mGifView2);
        // Hidden once setup finishes, though the GIF loads above have already been started.
        this.setVisibility(GONE);
    }
}
