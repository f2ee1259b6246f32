/*
 * Models one authentication record and moves it between Android components through a Parcel.
 * Thirteen fields with accessors hold the record, and getAuthStateStr turns the numeric authStatus
 * into a display label. writeToParcel and the protected constructor flatten and rebuild the
 * fields, and CREATOR is the hook the platform calls to reach that constructor. The write and read
 * sequences are positional and must stay in the same order.
 */
package com.galdarix.publishing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAuthEntityBean implements Parcelable {

    public static final String OSS_DIR = "userauth/";

    /**
     * Codes 0 and 1 named for the kind of applicant; they are plain ints, so authType is not
     * restricted to them.
     */
    public static final int AUTH_TYPE_PERSIONAL = 0;
    public static final int AUTH_TYPE_COMPANY = 1;

    //没有认证
    public static final int TYPE_NO_AUTH = 0;
    //在认证中
    public static final int TYPE_AUTHING = 1;
    //认证失败
    public static final int TYPE_AUTH_FAILED = 2;
    //认证已超期
    public static final int TYPE_AUTH_OVER = 3;
    //已认证，并且在有效周期内
    public static final int TYPE_VAILD = 4;

    /**
     * Rebuilds instances by delegating to the protected Parcel constructor; newArray only
     * allocates, leaving every slot null.
     */
    public static final Creator<UserAuthEntityBean> CREATOR = new Creator<UserAuthEntityBean>() {
        @Override
        public UserAuthEntityBean createFromParcel(Parcel in) {
            return new UserAuthEntityBean(in);
        }

        @Override
        public UserAuthEntityBean[] newArray(int size) {
            return new UserAuthEntityBean[size];
        }
    };

    private String authBeginTime;
    private String authEndTime;
    private String authEnterprise;
    private String authImg;
    private String authName;
    private String authReason;
    /**
     * Read by getAuthStateStr, which matches it against the TYPE_ constants 0 to 4.
     */
    private int authStatus;
    private int authType;
    private String authUnionCode;
    /**
     * Stored as a long while the begin and end times are strings, so it crosses the Parcel with
     * writeLong rather than writeString.
     */
    private long createTime;
    private int id;
    private int logicDelete;
    private int userId;

    public String getAuthBeginTime() {
        return authBeginTime;
    }

    public void setAuthBeginTime(String authBeginTime) {
        this.authBeginTime = authBeginTime;
    }

    public String getAuthEndTime() {
        return authEndTime;
    }

    public void setAuthEndTime(String authEndTime) {
        this.authEndTime = authEndTime;
    }

    public String getAuthEnterprise() {
        return authEnterprise;
    }

    public void setAuthEnterprise(String authEnterprise) {
        this.authEnterprise = authEnterprise;
    }

    public String getAuthImg() {
        return authImg;
    }

    public void setAuthImg(String authImg) {
        this.authImg = authImg;
    }

    public String getAuthName() {
        return authName;
    }

    public void setAuthName(String authName) {
        this.authName = authName;
    }

    public String getAuthReason() {
        return authReason;
    }

    public void setAuthReason(String authReason) {
        this.authReason = authReason;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getAuthUnionCode() {
        return authUnionCode;
    }

    public void setAuthUnionCode(String authUnionCode) {
        this.authUnionCode = authUnionCode;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLogicDelete() {
        return logicDelete;
    }

    public void setLogicDelete(int logicDelete) {
        this.logicDelete = logicDelete;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * 显示认证状态
     */
    public String getAuthStateStr(){
        // Starts empty, so a status outside 0 to 4 returns an empty label; statuses 3 and 4 share
        // one case, so an expired record (3) shows the same label as a valid one (4), and only 0,
        // 1 and 2 each get a distinct text.
        String str = "";
        switch (authStatus) {
            case TYPE_NO_AUTH:
                str = "立即认证";
                break;
            case TYPE_AUTHING:
                str = "认证中";
                break;
            case TYPE_AUTH_FAILED:
                str = "认证失败";
                break;
            case TYPE_VAILD:
            case TYPE_AUTH_OVER:
                str = "已认证";
                break;
        }
        return str;
    }

    @Override
    public int describeContents() {
        // Zero signals that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes positionally, in the exact order the Parcel constructor reads; inserting or
        // swapping one call without mirroring it there shifts every later field.
        dest.writeString(this.authBeginTime);
        dest.writeString(this.authEndTime);
        dest.writeString(this.authEnterprise);
        dest.writeString(this.authImg);
        dest.writeString(this.authName);
        dest.writeString(this.authReason);
        dest.writeInt(this.authStatus);
        dest.writeInt(this.authType);
        dest.writeString(this.authUnionCode);
        dest.writeLong(this.createTime);
        dest.writeInt(this.id);
        dest.writeInt(this.logicDelete);
        dest.writeInt(this.userId);
    }

    /**
     * Leaves strings null and numbers zero, so a fresh record has authStatus 0, which
     * getAuthStateStr treats as TYPE_NO_AUTH.
     */
    public UserAuthEntityBean() {
    }

    /**
     * Mirrors writeToParcel read for read: createTime is read with readLong right after
     * authUnionCode because it was written with writeLong at that point.
     */
    protected UserAuthEntityBean(Parcel in) {
        this.authBeginTime = in.readString();
        this.authEndTime = in.readString();
        this.authEnterprise = in.readString();
        this.authImg = in.readString();
        this.authName = in.readString();
        this.authReason = in.readString();
        this.authStatus = in.readInt();
        this.authType = in.readInt();
        this.authUnionCode = in.readString();
        this.createTime = in.readLong();
        this.id = in.readInt();
        this.logicDelete = in.readInt();
        this.userId = in.readInt();
    }
}
