/*
 * Binds local document files into rows that show the name, modification date, size, a shortened
 * folder path and a type icon.
 */
package com.galdarix.publishing.view.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galdarix.publishing.R;
import com.galdarix.publishing.bean.LocalFileBean;

import java.util.List;

public class LocalFileAdapter extends BaseQuickAdapter<LocalFileBean, BaseViewHolder> {
    public LocalFileAdapter(int layoutResId, @Nullable List<LocalFileBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalFileBean item) {

        helper.setText(R.id.file_name_tv,item.getFileName());
        helper.setText(R.id.file_date_tv,item.getModifyDate());
        helper.setText(R.id.file_size_tv,item.getFileSize());

        // The folder is made relative to the external storage root, and then two fixed download
        // folders under that root are swapped for short labels. Any other folder is shown as its
        // remaining path.
        String dir= FileUtils.getDirName(item.getFilePath());
        dir=dir.replace(SDCardUtils.getSDCardPathByEnvironment(),"");
        dir=dir.replace("/tencent/MicroMsg/Download/","微信");
        dir=dir.replace("/tencent/QQfile_recv/","QQ");

        helper.setText(R.id.file_path_tv,dir);

        ImageView icon=helper.getView(R.id.file_type_img);
        // Only the exact type string pdf gets the PDF icon; every other type, null included, gets
        // the presentation icon.
        if("pdf".equals(item.getFileType())){
            icon.setImageResource(R.drawable.ic_pdf);
        }else{
            icon.setImageResource(R.drawable.ic_ppt);
        }

    }
}
