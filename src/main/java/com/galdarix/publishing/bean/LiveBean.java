/*
 * Holds one live-session record with its settings and status codes. It maps the status code to
 * display text and to drawable resources, and moves the whole record through an Android Parcel.
 * writeToParcel and the Parcel constructor handle the same 24 fields in the same order, and
 * CREATOR ties them together so the platform can rebuild instances. The three status helpers all
 * read liveStatus, and each has its own fallback for codes outside 0 to 3.
 */
package com.galdarix.publishing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdarix.publishing.R;

public class LiveBean implements Parcelable {

    public static final String OSS_DIR = "live/";

    /**
     * Password requirement codes: 0 means no password and 1 means a password is needed.
     * livePassword holds the actual text.
     */
    public static final int TYPE_NO_PWD = 0; // 免密码
    public static final int TYPE_PWD = 1; // 需要密码

    /**
     * Values for liveMode. isAudioOnly tests only for 1, so that check treats any other value as
     * video.
     */
    public static final int LIVE_MODE_VIDEO = 0; // 视频
    public static final int LIVE_MODE_AUDIO = 1; // 音频

    /**
     * Values for liveStatus, shared by getLiveStateStr, getLiveStateBg and getLiveStateCornersBg.
     * A new state needs a case in each of the three, otherwise it gets their fallback.
     */
    public static final int TYPE_LIVE_PRE = 0; // 待直播
    public static final int TYPE_LIVING = 1; // 直播中
    public static final int TYPE_LIVE_OVER = 2; // 直播结束
    public static final int TYPE_LIVE_BACK = 3; // 直播回放

    /**
     * Values for liveScreenStatus: 0 is landscape and 1 is portrait.
     */
    public static final int TYPE_SCREEN_LANDSCAPE = 0;
    public static final int TYPE_SCREEN_PROPRAIT = 1;

    private long createTime;
    private int id;
    private long liveBeginTime; // 直播开始时间
    private String liveImg; // 直播封面图
    /**
     * An int code that setLiveStatus stores without checking, so an out-of-range value reaches the
     * helpers' fallbacks.
     */
    private int liveStatus; // 直播状态 0:待直播,1:直播中,2:直播结束,3:回放

    /**
     * Maps liveStatus to fixed Chinese labels for pending, live, ended and replay. Any other code,
     * such as 7, falls out of the switch and returns the undefined-state label instead of
     * throwing.
     */
    public String getLiveStateStr() {
        switch (liveStatus) {
            case TYPE_LIVE_PRE:
                return "待直播";
            case TYPE_LIVING:
                return "直播中";
            case TYPE_LIVE_OVER:
                return "直播结束";
            case TYPE_LIVE_BACK:
                return "回放";
        }
        return "未定义状态";
    }

    /**
     * Picks a drawable resource id for the status background. Unknown codes use the pending
     * drawable, so for liveStatus 7 the background looks like a pending session while
     * getLiveStateStr reports an undefined state.
     */
    public int getLiveStateBg() {
        switch (liveStatus) {
            case TYPE_LIVE_PRE: // 待直播
                return R.drawable.push_preview_bg;
            case TYPE_LIVING: // 直播中
                return R.drawable.push_doing_bg;
            case TYPE_LIVE_OVER: // 直播结束
                return R.drawable.push_stop_back;
            case TYPE_LIVE_BACK: // 回放
                return R.drawable.push_palyback_bg;
            default:
                return R.drawable.push_preview_bg;
        }
    }

    /**
     * Same mapping as getLiveStateBg but returns the rounded-corner drawable variants. The two
     * switches must change together when a state is added.
     */
    public int getLiveStateCornersBg() {
        switch (liveStatus) {
            case TYPE_LIVE_PRE: // 待直播
                return R.drawable.push_preview_corners_bg;
            case TYPE_LIVING: // 直播中
                return R.drawable.push_doing_corners_bg;
            case TYPE_LIVE_OVER: // 直播结束
                return R.drawable.push_stop_back_corners_bg;
            case TYPE_LIVE_BACK: // 回放
                return R.drawable.push_playback_corners_bg;
            default:
                return R.drawable.push_preview_corners_bg;
        }
    }

    private String liveTitle; // 直播标题
    private int logicDelete; // 删除状态
    private int userId; // 用户ID
    private String liveLogoImg; // LOGO图
    private String liveLecturer; // 直播讲师
    private int liveScreenStatus; // 横竖屏 0横屏 1竖屏
    private int livePlayCount; // 播放次数
    private int liveMode; // 直播模式 0:视频 1:音频
    private String livePassword; // 直播密码
    private int livePosition;
    private int liveSign;
    private String liveStreamId;
    private int liveType;
    private long liveCutTime; // 直播结束时间
    private String liveDescription; // 直播描述
    private int liveForward; // 直播是否可转发
    private String h5Url;
    private long livePushTime; // 发布时间
    private long jmsgId;

    /**
     * True only when liveMode equals 1. The field defaults to 0, so a freshly built instance
     * reports video.
     */
    public boolean isAudioOnly() {
        return liveMode == LIVE_MODE_AUDIO;
    }

    public int getLiveMode() {
        return liveMode;
    }

    public void setLiveMode(int liveMode) {
        this.liveMode = liveMode;
    }

    public String getLivePassword() {
        return livePassword;
    }

    public void setLivePassword(String livePassword) {
        this.livePassword = livePassword;
    }

    public int getLivePosition() {
        return livePosition;
    }

    public void setLivePosition(int livePosition) {
        this.livePosition = livePosition;
    }

    public int getLiveSign() {
        return liveSign;
    }

    public void setLiveSign(int liveSign) {
        this.liveSign = liveSign;
    }

    public String getLiveStreamId() {
        return liveStreamId;
    }

    public void setLiveStreamId(String liveStreamId) {
        this.liveStreamId = liveStreamId;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public long getLiveCutTime() {
        return liveCutTime;
    }

    public void setLiveCutTime(long liveCutTime) {
        this.liveCutTime = liveCutTime;
    }

    public String getLiveDescription() {
        return liveDescription;
    }

    public void setLiveDescription(String liveDescription) {
        this.liveDescription = liveDescription;
    }

    public int getLiveForward() {
        return liveForward;
    }

    public void setLiveForward(int liveForward) {
        this.liveForward = liveForward;
    }

    public long getJmsgId() {
        return jmsgId;
    }

    public void setJmsgId(long jmsgId) {
        this.jmsgId = jmsgId;
    }

    public long getLivePushTime() {
        return livePushTime;
    }

    public void setLivePushTime(long livePushTime) {
        this.livePushTime = livePushTime;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public int getLivePlayCount() {
        return livePlayCount;
    }

    public void setLivePlayCount(int livePlayCount) {
        this.livePlayCount = livePlayCount;
    }

    public String getLiveLogoImg() {
        return liveLogoImg;
    }

    public void setLiveLogoImg(String liveLogoImg) {
        this.liveLogoImg = liveLogoImg;
    }

    public String getLiveLecturer() {
        return liveLecturer;
    }

    public void setLiveLecturer(String liveLecturer) {
        this.liveLecturer = liveLecturer;
    }

    public int getLiveScreenStatus() {
        return liveScreenStatus;
    }

    public void setLiveScreenStatus(int liveScreenStatus) {
        this.liveScreenStatus = liveScreenStatus;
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

    public long getLiveBeginTime() {
        return liveBeginTime;
    }

    public void setLiveBeginTime(long liveBeginTime) {
        this.liveBeginTime = liveBeginTime;
    }

    public String getLiveImg() {
        return liveImg;
    }

    public void setLiveImg(String liveImg) {
        this.liveImg = liveImg;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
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
     * Every field starts at its default (0 or null), so until setters run liveStatus reads as
     * pending and liveMode as video.
     */
    public LiveBean() {
    }

    @Override
    public String toString() {
        // Single-line dump of the listed fields. String values are wrapped in single quotes, and a
        // null String prints as the text null because string concatenation renders null that way.
        return "LiveBean{" +
                "createTime=" + createTime +
                ", id=" + id +
                ", liveBeginTime=" + liveBeginTime +
                ", liveImg='" + liveImg + '\'' +
                ", liveStatus=" + liveStatus +
                ", liveTitle='" + liveTitle + '\'' +
                ", logicDelete=" + logicDelete +
                ", userId=" + userId +
                ", liveLogoImg='" + liveLogoImg + '\'' +
                ", liveLecturer='" + liveLecturer + '\'' +
                ", liveScreenStatus=" + liveScreenStatus +
                ", livePlayCount=" + livePlayCount +
                ", liveMode=" + liveMode +
                ", livePassword='" + livePassword + '\'' +
                ", livePosition=" + livePosition +
                ", liveSign=" + liveSign +
                ", liveStreamId='" + liveStreamId + '\'' +
                ", liveType=" + liveType +
                ", liveCutTime=" + liveCutTime +
                ", liveDescription='" + liveDescription + '\'' +
                ", liveForward=" + liveForward +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only primitives and Strings, with no file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 24 fields in a fixed order that the Parcel constructor reads back one for
        // one. Inserting, removing or reordering a line here without the same change there shifts
        // every later read and corrupts the rebuilt object. Null Strings are allowed because
        // Parcel.writeString records null.
        dest.writeLong(this.createTime);
        dest.writeInt(this.id);
        dest.writeLong(this.liveBeginTime);
        dest.writeString(this.liveImg);
        dest.writeInt(this.liveStatus);
        dest.writeString(this.liveTitle);
        dest.writeInt(this.logicDelete);
        dest.writeInt(this.userId);
        dest.writeString(this.liveLogoImg);
        dest.writeString(this.liveLecturer);
        dest.writeInt(this.liveScreenStatus);
        dest.writeInt(this.livePlayCount);
        dest.writeInt(this.liveMode);
        dest.writeString(this.livePassword);
        dest.writeInt(this.livePosition);
        dest.writeInt(this.liveSign);
        dest.writeString(this.liveStreamId);
        dest.writeInt(this.liveType);
        dest.writeLong(this.liveCutTime);
        dest.writeString(this.liveDescription);
        dest.writeInt(this.liveForward);
        dest.writeString(this.h5Url);
        dest.writeLong(this.livePushTime);
        dest.writeLong(this.jmsgId);
    }

    /**
     * Rebuilds an instance by reading in exactly the order writeToParcel wrote. It is protected,
     * so outside code creates instances through CREATOR.
     */
    protected LiveBean(Parcel in) {
        this.createTime = in.readLong();
        this.id = in.readInt();
        this.liveBeginTime = in.readLong();
        this.liveImg = in.readString();
        this.liveStatus = in.readInt();
        this.liveTitle = in.readString();
        this.logicDelete = in.readInt();
        this.userId = in.readInt();
        this.liveLogoImg = in.readString();
        this.liveLecturer = in.readString();
        this.liveScreenStatus = in.readInt();
        this.livePlayCount = in.readInt();
        this.liveMode = in.readInt();
        this.livePassword = in.readString();
        this.livePosition = in.readInt();
        this.liveSign = in.readInt();
        this.liveStreamId = in.readString();
        this.liveType = in.readInt();
        this.liveCutTime = in.readLong();
        this.liveDescription = in.readString();
        this.liveForward = in.readInt();
        this.h5Url = in.readString();
        this.livePushTime = in.readLong();
        this.jmsgId = in.readLong();
    }

    /**
     * Factory the platform uses to unparcel LiveBean values and arrays. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of the given size filled with
     * nulls.
     */
    public static final Parcelable.Creator<LiveBean> CREATOR = new Parcelable.Creator<LiveBean>() {
        @Override
        public LiveBean createFromParcel(Parcel source) {
            return new LiveBean(source);
        }

        @Override
        public LiveBean[] newArray(int size) {
            return new LiveBean[size];
        }
    };
}
