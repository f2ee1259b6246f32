/*
 * Implements the local file contract's single query, which returns null rather than a list, so
 * callers get no files from this model.
 */
package com.galdarix.publishing.model;

import com.galdarix.publishing.base.BaseModel;
import com.galdarix.publishing.bean.LocalFileBean;
import com.galdarix.publishing.contract.LocalFileChooseContract;

import java.util.List;

public class LocalFileChooseModel extends BaseModel implements LocalFileChooseContract.Model {
    @Override
    public List<LocalFileBean> getLocalFile() {
        return null;
    }
}
