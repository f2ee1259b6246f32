/*
 * Holds a live-authentication record whose state is a display string rather than a number. Its
 * fields are all strings; isDoAuth and isAuthComplete test authentication against the AUTH_STATE
 * constants. The Parcel methods append these fields after the parent's own data and read them back
 * in the same order.
 */
package com.galdarix.publishing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserLiveAuthBean extends ResponseBean{

    /**
     * Status texts compared by equals against authentication, so only an identical string matches.
     */
    public static final String AUTH_STATE_NO = "立即认证";
    public static final String AUTH_STATE_DO = "认证中";
    public static final String AUTH_STATE_FAILD = "认证失败";
    public static final String AUTH_STATE_COMPLETE = "已认证";//认证完成
    public static final String AUTH_STATE_TIME_VAILD = "有效期认证";//认证完成，有效期内

    private String authentication;
    private String enterprise;
    private String idCard;
    private String name;
    private String pic;
    private String reason;
    private String type;
    private String updateTime;
    /**
     * Kept as a String here, unlike the int ids of UserAuthEntityBean.
     */
    private String id;
    private String userId;
    private String fileName;

    @Override
    public String toString() {
        // Prints fields in a different order from their declarations, ending with fileName, userId
        // and id; a null field shows as 'null' in quotes.
        return "UserLiveAuthBean{" +
                "authentication='" + authentication + '\'' +
                ", enterprise='" + enterprise + '\'' +
                ", idCard='" + idCard + '\'' +
                ", name='" + name + '\'' +
                ", pic='" + pic + '\'' +
                ", reason='" + reason + '\'' +
                ", type='" + type + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", fileName='" + fileName + '\'' +
                ", userId='" + userId + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    public boolean isDoAuth(){
        // Calls equals on the field, so authentication must be non-null or this throws
        // NullPointerException; only AUTH_STATE_DO returns true.
        return authentication.equals(AUTH_STATE_DO);
    }

    public boolean isAuthComplete(){
        // Same non-null precondition; AUTH_STATE_TIME_VAILD is a different string, so a record in
        // that state returns false here.
        return authentication.equals(AUTH_STATE_COMPLETE);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Delegates to the protected Parcel constructor; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<UserLiveAuthBean> CREATOR = new Parcelable.Creator<UserLiveAuthBean>() {
        @Override
        public UserLiveAuthBean createFromParcel(Parcel source) {
            return new UserLiveAuthBean(source);
        }

        @Override
        public UserLiveAuthBean[] newArray(int size) {
            return new UserLiveAuthBean[size];
        }
    };

    /**
     * Leaves every field null, so isDoAuth and isAuthComplete throw until setAuthentication is
     * called.
     */
    public UserLiveAuthBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data first, then the eleven strings in the same order the constructor reads them;
        // fileName, userId and id are written last, unlike their declaration order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.authentication);
        dest.writeString(this.enterprise);
        dest.writeString(this.idCard);
        dest.writeString(this.name);
        dest.writeString(this.pic);
        dest.writeString(this.reason);
        dest.writeString(this.type);
        dest.writeString(this.updateTime);
        dest.writeString(this.fileName);
        dest.writeString(this.userId);
        dest.writeString(this.id);
    }

    protected UserLiveAuthBean(Parcel in) {
        // super(in) must run first to consume the parent's data before these reads, each matching
        // one writeString in writeToParcel.
        super(in);
        this.authentication = in.readString();
        this.enterprise = in.readString();
        this.idCard = in.readString();
        this.name = in.readString();
        this.pic = in.readString();
        this.reason = in.readString();
        this.type = in.readString();
        this.updateTime = in.readString();
        this.fileName = in.readString();
        this.userId = in.readString();
        this.id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
