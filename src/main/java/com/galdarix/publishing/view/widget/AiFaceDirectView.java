/*
 * Provides an overlay panel for a face-recognition result: the person's name, nationality, party,
 * a description, a captured image and a result status text. init inflates the layout into this
 * view, caches the child views and starts the panel hidden. Callers fill it through the setters
 * and must make it visible themselves. It hides itself when its inner layout is tapped or when the
 * player switches to AliyunScreenMode.Small.
 */
package com.galdarix.publishing.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdarix.publishing.R;
import com.galdarix.publishing.ali.aliutil.AliyunScreenMode;
import com.galdarix.publishing.bean.AiFaceBean;

/**
 * ai识脸度
 */
public class AiFaceDirectView extends LinearLayout {

    private TextView resultTextView;

    private ImageView imageView;
    private int originWidth;
    private int originHeight;

    private LinearLayout layout;
    private TextView faceDescribeTv;
    private TextView faceNameTv;
    private TextView faceNationTv;
    private TextView facePartyTv;

    public AiFaceDirectView(Context context) {
        super(context);
        init();
    }

    public AiFaceDirectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AiFaceDirectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AiFaceDirectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }


    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so rootView is this view itself and the lookups below search the
        // inflated children.
        View rootView = inflater.inflate(R.layout.layout_face_direct, this, true);
        resultTextView = rootView.findViewById(R.id.face_direct_result_tv);
        imageView = rootView.findViewById(R.id.face_dirtect_img);
        layout = rootView.findViewById(R.id.face_direct_layout);
        faceNameTv = rootView.findViewById(R.id.face_name_tv);
        faceNationTv = rootView.findViewById(R.id.face_nationality_tv);
        facePartyTv = rootView.findViewById(R.id.face_part_tv);
        faceDescribeTv = rootView.findViewById(R.id.face_discribe_tv);

        // The tap only hides the panel, and nothing here shows it again.
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AiFaceDirectView.this.getVisibility() == View.VISIBLE) {
                    AiFaceDirectView.this.setVisibility(View.GONE);
                }
            }
        });
        // The panel stays hidden until a caller sets it VISIBLE.
        setVisibility(View.GONE);
    }

    public void setResultData(AiFaceBean bean) {
        // bean.getInfo() must be non-null, because each of these four lines dereferences it.
        faceNameTv.setText(bean.getInfo().getPersonName());
        faceNationTv.setText(bean.getInfo().getNationality());
        facePartyTv.setText(bean.getInfo().getPartisan());
        faceDescribeTv.setText(bean.getInfo().getDescription());

    }



    public void setImageViewResource(Bitmap bitmap) {
        // The size of the most recent bitmap is recorded before it is displayed.
        originWidth = bitmap.getWidth();
        originHeight = bitmap.getHeight();
        imageView.setImageBitmap(bitmap);
    }

    public void setResultState(String result) {
        resultTextView.setText(result);
    }

    public void setScreenMode(AliyunScreenMode mode) {
        // Other screen modes leave the current visibility unchanged.
        if (mode == AliyunScreenMode.Small) {
            setVisibility(View.GONE);
        }
    }
}
