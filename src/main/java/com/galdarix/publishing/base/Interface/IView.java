/*
 * View contract whose default showToast shows the text as a long toast through ToastUtils.
 */
package com.galdarix.publishing.base.Interface;

import com.blankj.utilcode.util.ToastUtils;

public interface IView {

    default void showToast(String text){
        ToastUtils.showLong(text);
    };

}
