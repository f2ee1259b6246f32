/*
 * Adds one LoginResultBean.DataBean userEntity, with plain accessors, to the response fields, plus
 * the string constant OSS_DIR ending in a slash.
 */
package com.galdarix.publishing.bean;

public class UserResonseBean extends ResponseBean {
    public static final String OSS_DIR = "user/";
    private LoginResultBean.DataBean userEntity;

    public LoginResultBean.DataBean getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(LoginResultBean.DataBean userEntity) {
        this.userEntity = userEntity;
    }
}
