/*
 * Lists the files of a live session, each with a type icon, a short name, a progress bar and a
 * check box. Checked state and progress are read from each bean on every bind, so a rebind shows
 * whatever the bean holds. Taps on the check box and the delete button reach the host as child
 * clicks.
 */
package com.galdarix.publishing.view.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.FileListBean;

import java.util.List;

public class LiveFileListAdapter extends BaseQuickAdapter<FileListBean.DataBean, BaseViewHolder> {
    public LiveFileListAdapter(int layoutResId, @Nullable List<FileListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileListBean.DataBean item) {

        ImageView file_type_img = helper.getView(R.id.file_type_img);
        // The icon is picked by suffix only, so "pdf" or "ppt" without a dot also matches; other
        // types show no icon, also on a recycled row.
        if (item.getFileName().endsWith("pdf")){
            file_type_img.setImageResource(R.drawable.ic_pdf);
        }else if (item.getFileName().endsWith("ppt")){
            file_type_img.setImageResource(R.drawable.ic_ppt);
        }else {
            file_type_img.setImageDrawable(null);
        }


        // The shown name is the part after the last underscore: "a_b_c.pdf" becomes "c.pdf", and a
        // name without an underscore is shown whole.
        String[] nameParts = item.getFileName().split("_");

        helper.setText(R.id.file_name_tv, nameParts[nameParts.length-1]);

        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        // Progress is taken straight from the bean and read on the bar's own scale, from 0 to its
        // max.
        progressBar.setProgress(item.getCurrentPresent());
        CheckBox checkBox = helper.getView(R.id.check_box);
        // Set from the bean on every bind, so a recycled check box does not keep another row's
        // state.
        checkBox.setChecked(item.isChecked());
        helper.addOnClickListener(R.id.check_box);
        helper.addOnClickListener(R.id.delete_file);

    }
}
