/*
 * Wraps a UserLiveAuthBean as the data of a response and extends the parent's Parcel round trip
 * with it.
 */
package com.galdarix.publishing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAuthResponse extends ResponseBean {
    public static final Parcelable.Creator<UserAuthResponse> CREATOR = new Parcelable.Creator<UserAuthResponse>() {
        @Override
        public UserAuthResponse createFromParcel(Parcel source) {
            return new UserAuthResponse(source);
        }

        @Override
        public UserAuthResponse[] newArray(int size) {
            return new UserAuthResponse[size];
        }
    };
    private UserLiveAuthBean data;

    public UserLiveAuthBean getData() {
        return data;
    }

    public void setData(UserLiveAuthBean data) {
        this.data = data;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first because the Parcel constructor calls super(in) before
        // reading data.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.data, flags);
    }

    public UserAuthResponse() {
    }

    protected UserAuthResponse(Parcel in) {
        super(in);
        // Uses UserLiveAuthBean's class loader to resolve the stored type; a null data written by
        // writeParcelable comes back as null.
        this.data = in.readParcelable(UserLiveAuthBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
