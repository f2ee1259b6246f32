package com.galdarix.publishing.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of every server response, JSON {code, msg, ...}: code 200 (CommonConstant.SUCCESS_CODE) is a
 * success, any other code a failure explained by msg. Subclasses add their payload, and those that
 * parcel themselves write these two fields first through super.
 */
public class ResponseBean implements Parcelable {

    /**
     * 0 when the JSON has no code, which is not the success code 200.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResponseBean() {
    }

    /**
     * Reads code then msg, the order writeToParcel writes them.
     */
    protected ResponseBean(Parcel in) {
        this.code = in.readInt();
        this.msg = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A subclass must call super.writeToParcel before its own fields and super(in) in its
        // parcel constructor, so that code and msg stay first.
        dest.writeInt(this.code);
        dest.writeString(this.msg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds only code and msg. A subclass needs its own CREATOR to keep its payload.
     */
    public static final Parcelable.Creator<ResponseBean> CREATOR = new Parcelable.Creator<ResponseBean>() {
        @Override
        public ResponseBean createFromParcel(Parcel source) {
            return new ResponseBean(source);
        }

        @Override
        public ResponseBean[] newArray(int size) {
            return new ResponseBean[size];
        }
    };
}
