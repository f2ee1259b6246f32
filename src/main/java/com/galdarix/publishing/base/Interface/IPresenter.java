/*
 * Presenter contract with a single teardown hook, onDestroy.
 */
package com.galdarix.publishing.base.Interface;

public interface IPresenter {
    void onDestroy();
}
