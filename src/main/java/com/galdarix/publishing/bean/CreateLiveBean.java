/*
 * Response payload carrying one nested DataBean that groups a StreamBean of string fields with a
 * UserAuthEntityBean and a LiveBean, all made Parcelable. Writing sends the parent fields first
 * and then the DataBean through writeParcelable, which in turn writes its three members in order;
 * the Parcel constructors read the same sequence back. StreamBean encodes its eleven strings in a
 * fixed order, so its write and read methods must stay in step.
 */
package com.galdarix.publishing.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateLiveBean extends ResponseBean {

    /**
     * Null until set; writeParcelable records a null marker for a null value and readParcelable
     * returns null for it, so null survives a round trip.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public CreateLiveBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first to match the super(in) call at the start of the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        // writeParcelable stores the class name before the contents, which is why reading needs a
        // class loader that can find DataBean.
        dest.writeParcelable(this.data, flags);
    }

    protected CreateLiveBean(Parcel in) {
        super(in);
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Factory the framework requires; it rebuilds instances through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CreateLiveBean> CREATOR = new Parcelable.Creator<CreateLiveBean>() {
        @Override
        public CreateLiveBean createFromParcel(Parcel source) {
            return new CreateLiveBean(source);
        }

        @Override
        public CreateLiveBean[] newArray(int size) {
            return new CreateLiveBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Groups the three nested objects; any of them may be null, since writeParcelable and
     * readParcelable both handle null.
     */
    public static class DataBean implements Parcelable {

        private StreamBean streamUrl;
        private UserAuthEntityBean userAuthVO;
        private LiveBean liveEntity;


        public StreamBean getStreamUrl() {
            return streamUrl;
        }

        public void setStreamUrl(StreamBean streamUrl) {
            this.streamUrl = streamUrl;
        }

        public UserAuthEntityBean getUserAuthVO() {
            return userAuthVO;
        }

        public void setUserAuthVO(UserAuthEntityBean userAuthVO) {
            this.userAuthVO = userAuthVO;
        }

        public LiveBean getLiveEntity() {
            return liveEntity;
        }

        public void setLiveEntity(LiveBean liveEntity) {
            this.liveEntity = liveEntity;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order streamUrl, userAuthVO, liveEntity must match the Parcel constructor below.
            dest.writeParcelable(this.streamUrl, flags);
            dest.writeParcelable(this.userAuthVO, flags);
            dest.writeParcelable(this.liveEntity, flags);
        }

        public DataBean() {
        }

        /**
         * Each member is read with its own class's loader so that its CREATOR can be found.
         */
        protected DataBean(Parcel in) {
            this.streamUrl = in.readParcelable(StreamBean.class.getClassLoader());
            this.userAuthVO = in.readParcelable(UserAuthEntityBean.class.getClassLoader());
            this.liveEntity = in.readParcelable(LiveBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

    }

    /**
     * Holds eleven string fields, among them pushUrl and playUrl, all parcelled as plain strings.
     */
    public static class StreamBean implements Parcelable {

        private String m3u8_lsd;
        private String rtmp_lsd;
        private String pushUrl;
        private String m3u8_lhd;
        private String flv_lld;
        private String m3u8_lld;
        private String rtmp_lld;
        private String flv_lhd;
        private String flv_lsd;
        private String rtmp_lhd;

        private String playUrl;

        public String getM3u8_lsd() {
            return m3u8_lsd;
        }

        public void setM3u8_lsd(String m3u8_lsd) {
            this.m3u8_lsd = m3u8_lsd;
        }

        public String getRtmp_lsd() {
            return rtmp_lsd;
        }

        public void setRtmp_lsd(String rtmp_lsd) {
            this.rtmp_lsd = rtmp_lsd;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public String getM3u8_lhd() {
            return m3u8_lhd;
        }

        public void setM3u8_lhd(String m3u8_lhd) {
            this.m3u8_lhd = m3u8_lhd;
        }

        public String getFlv_lld() {
            return flv_lld;
        }

        public void setFlv_lld(String flv_lld) {
            this.flv_lld = flv_lld;
        }

        public String getM3u8_lld() {
            return m3u8_lld;
        }

        public void setM3u8_lld(String m3u8_lld) {
            this.m3u8_lld = m3u8_lld;
        }

        public String getRtmp_lld() {
            return rtmp_lld;
        }

        public void setRtmp_lld(String rtmp_lld) {
            this.rtmp_lld = rtmp_lld;
        }

        public String getFlv_lhd() {
            return flv_lhd;
        }

        public void setFlv_lhd(String flv_lhd) {
            this.flv_lhd = flv_lhd;
        }

        public String getFlv_lsd() {
            return flv_lsd;
        }

        public void setFlv_lsd(String flv_lsd) {
            this.flv_lsd = flv_lsd;
        }

        public String getRtmp_lhd() {
            return rtmp_lhd;
        }

        public void setRtmp_lhd(String rtmp_lhd) {
            this.rtmp_lhd = rtmp_lhd;
        }

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This order fixes the layout in the Parcel: playUrl, though declared apart, is
            // written last, and the Parcel constructor must read the same eleven strings in the
            // same sequence.
            dest.writeString(this.m3u8_lsd);
            dest.writeString(this.rtmp_lsd);
            dest.writeString(this.pushUrl);
            dest.writeString(this.m3u8_lhd);
            dest.writeString(this.flv_lld);
            dest.writeString(this.m3u8_lld);
            dest.writeString(this.rtmp_lld);
            dest.writeString(this.flv_lhd);
            dest.writeString(this.flv_lsd);
            dest.writeString(this.rtmp_lhd);
            dest.writeString(this.playUrl);
        }

        public StreamBean() {
        }

        /**
         * Mirrors writeToParcel field for field; for example, reading pushUrl first on this side
         * alone would load the value written for m3u8_lsd into pushUrl.
         */
        protected StreamBean(Parcel in) {
            this.m3u8_lsd = in.readString();
            this.rtmp_lsd = in.readString();
            this.pushUrl = in.readString();
            this.m3u8_lhd = in.readString();
            this.flv_lld = in.readString();
            this.m3u8_lld = in.readString();
            this.rtmp_lld = in.readString();
            this.flv_lhd = in.readString();
            this.flv_lsd = in.readString();
            this.rtmp_lhd = in.readString();
            this.playUrl = in.readString();
        }

        public static final Parcelable.Creator<StreamBean> CREATOR = new Parcelable.Creator<StreamBean>() {
            @Override
            public StreamBean createFromParcel(Parcel source) {
                return new StreamBean(source);
            }

            @Override
            public StreamBean[] newArray(int size) {
                return new StreamBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

    }

}
