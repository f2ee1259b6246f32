package com.galdarix.publishing.base;

import com.galdarix.publishing.base.Interface.IModel;

/**
 * Base of every model: requests go through the shared Retrofit manager.
 */
public class BaseModel implements IModel {

    /**
     * Shared singleton, so every model reuses one client and its cached services.
     */
    protected RetrofitManager mRetrofitManager = RetrofitManager.getInstance();

    @Override
    public void onDestroy() {
    }
}
