/*
 * Holds a WeChat identity (avatar, openid, unionid, user name) plus the phone number and SMS code
 * added when binding a phone, and flattens them into a Parcel so the login screens can hand the
 * request on as an intent extra. writeToParcel and the Parcel constructor must handle the six
 * strings in the same order, because a Parcel carries no field names.
 */
package com.galdarix.publishing.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * WeChat sign-in request; passed between the login screens in a parcel, and sent again with
 * mobile and smsCaptcha to bind a phone.
 */
public class WXLoginRequestBean implements Parcelable {

    private String headImg;
    private String openid;
    private String unionid;
    private String username;
    private String smsCaptcha;
    private String mobile;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setSmsCaptcha(String smsCaptcha) {
        this.smsCaptcha = smsCaptcha;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public WXLoginRequestBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.headImg);
        dest.writeString(this.openid);
        dest.writeString(this.unionid);
        dest.writeString(this.username);
        dest.writeString(this.smsCaptcha);
        dest.writeString(this.mobile);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; if the two orders differ, values land
     * in the wrong fields, for example openid ending up in headImg.
     */
    protected WXLoginRequestBean(Parcel in) {
        this.headImg = in.readString();
        this.openid = in.readString();
        this.unionid = in.readString();
        this.username = in.readString();
        this.smsCaptcha = in.readString();
        this.mobile = in.readString();
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name when it rebuilds the object, so it must stay public,
     * static, final and named CREATOR.
     */
    public static final Parcelable.Creator<WXLoginRequestBean> CREATOR = new Parcelable.Creator<WXLoginRequestBean>() {
        @Override
        public WXLoginRequestBean createFromParcel(Parcel source) {
            return new WXLoginRequestBean(source);
        }

        @Override
        public WXLoginRequestBean[] newArray(int size) {
            return new WXLoginRequestBean[size];
        }
    };
}
