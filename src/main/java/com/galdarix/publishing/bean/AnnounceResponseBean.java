/*
 * Response payload holding two lists, date groups and announcement entries, on top of the fields
 * the parent response carries, made Parcelable so it can be written to and rebuilt from a Parcel.
 * Writing sends the parent fields first and then both lists; the Parcel constructor reads them
 * back in the same order, so the two sides must change together. Each nested bean encodes its own
 * fields in a fixed order through its own writeToParcel and Parcel constructor. Every class
 * exposes a CREATOR that the framework uses to rebuild instances and allocate arrays.
 */
package com.galdarix.publishing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AnnounceResponseBean extends ResponseBean {

    /**
     * Null until set; when the object is rebuilt from a Parcel it is never null, because the
     * Parcel constructor always creates a list.
     */
    private List<DateGroupBean> dateGroup;
    /**
     * Announcement entries; the same null rules apply as for dateGroup.
     */
    private List<AnnoListBean> annoList;

    public List<DateGroupBean> getDateGroup() {
        return dateGroup;
    }

    public void setDateGroup(List<DateGroupBean> dateGroup) {
        this.dateGroup = dateGroup;
    }

    public List<AnnoListBean> getAnnoList() {
        return annoList;
    }

    public void setAnnoList(List<AnnoListBean> annoList) {
        this.annoList = annoList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields must go first because the Parcel constructor calls super(in) before it
        // reads the lists.
        super.writeToParcel(dest, flags);
        // writeList stores the size and then each element through writeValue, which for these
        // Parcelable elements writes the class name followed by their own writeToParcel output.
        dest.writeList(this.dateGroup);
        dest.writeList(this.annoList);
    }

    public AnnounceResponseBean() {
    }

    /**
     * Mirrors writeToParcel: parent fields, then dateGroup, then annoList; reading in any other
     * order would misread the stream.
     */
    protected AnnounceResponseBean(Parcel in) {
        super(in);
        // readList appends into an existing list, so a fresh one is created first; a list written
        // as null comes back here as an empty list rather than null.
        this.dateGroup = new ArrayList<DateGroupBean>();
        // The class loader lets the Parcel find DateGroupBean's CREATOR when it rebuilds each
        // element.
        in.readList(this.dateGroup, DateGroupBean.class.getClassLoader());
        this.annoList = new ArrayList<AnnoListBean>();
        in.readList(this.annoList, AnnoListBean.class.getClassLoader());
    }

    /**
     * Static field the Android framework looks up by this exact name to rebuild instances from a
     * Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<AnnounceResponseBean> CREATOR = new Parcelable.Creator<AnnounceResponseBean>() {
        @Override
        public AnnounceResponseBean createFromParcel(Parcel source) {
            return new AnnounceResponseBean(source);
        }

        @Override
        public AnnounceResponseBean[] newArray(int size) {
            return new AnnounceResponseBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the written data contains no special objects such as file descriptors.
        return 0;
    }

    /**
     * One date entry keyed by the mmdd string, with a selection flag.
     */
    public static class DateGroupBean implements Parcelable {

        private String mmdd;

        /**
         * Held only in memory: writeToParcel does not write it, so an instance rebuilt from a
         * Parcel starts as false, whatever it was before.
         */
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getMmdd() {
            return mmdd;
        }

        public void setMmdd(String mmdd) {
            this.mmdd = mmdd;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only mmdd is written, and the Parcel constructor reads exactly this one string back.
            dest.writeString(this.mmdd);
        }

        public DateGroupBean() {
        }

        protected DateGroupBean(Parcel in) {
            this.mmdd = in.readString();
        }

        public static final Parcelable.Creator<DateGroupBean> CREATOR = new Parcelable.Creator<DateGroupBean>() {
            @Override
            public DateGroupBean createFromParcel(Parcel source) {
                return new DateGroupBean(source);
            }

            @Override
            public DateGroupBean[] newArray(int size) {
                return new DateGroupBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One announcement entry with 22 fields, four ints (id, createUserid, sort, clickCount) and
     * eighteen strings, all of which are parcelled.
     */
    public static class AnnoListBean implements Parcelable {

        private int id;
        private String mainPretitle;
        private String subPretitle;
        private String actTags;
        private String bannerhorizontalUrl;
        private String bannerverticalUrl;
        private int createUserid;
        private String createUsername;
        private String actOwner;
        private String logoUrl;
        private String qrcodeUrl;
        private String actTitle;
        private String actDatetime;
        private String actPlace;
        private String createtime;
        private String hhmm;
        private int sort;
        private int clickCount;
        private String streamId;
        private String actLine;
        private String mmdd;

        /**
         * Declared apart from the other fields but parcelled like them, written and read last.
         */
        private String preTitle;

        public String getPreTitle() {
            return preTitle;
        }

        public void setPreTitle(String preTitle) {
            this.preTitle = preTitle;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMainPretitle() {
            return mainPretitle;
        }

        public void setMainPretitle(String mainPretitle) {
            this.mainPretitle = mainPretitle;
        }

        public String getSubPretitle() {
            return subPretitle;
        }

        public void setSubPretitle(String subPretitle) {
            this.subPretitle = subPretitle;
        }

        public String getActTags() {
            return actTags;
        }

        public void setActTags(String actTags) {
            this.actTags = actTags;
        }

        public String getBannerhorizontalUrl() {
            return bannerhorizontalUrl;
        }

        public void setBannerhorizontalUrl(String bannerhorizontalUrl) {
            this.bannerhorizontalUrl = bannerhorizontalUrl;
        }

        public String getBannerverticalUrl() {
            return bannerverticalUrl;
        }

        public void setBannerverticalUrl(String bannerverticalUrl) {
            this.bannerverticalUrl = bannerverticalUrl;
        }

        public int getCreateUserid() {
            return createUserid;
        }

        public void setCreateUserid(int createUserid) {
            this.createUserid = createUserid;
        }

        public String getCreateUsername() {
            return createUsername;
        }

        public void setCreateUsername(String createUsername) {
            this.createUsername = createUsername;
        }

        public String getActOwner() {
            return actOwner;
        }

        public void setActOwner(String actOwner) {
            this.actOwner = actOwner;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public String getActTitle() {
            return actTitle;
        }

        public void setActTitle(String actTitle) {
            this.actTitle = actTitle;
        }

        public String getActDatetime() {
            return actDatetime;
        }

        public void setActDatetime(String actDatetime) {
            this.actDatetime = actDatetime;
        }

        public String getActPlace() {
            return actPlace;
        }

        public void setActPlace(String actPlace) {
            this.actPlace = actPlace;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getHhmm() {
            return hhmm;
        }

        public void setHhmm(String hhmm) {
            this.hhmm = hhmm;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getClickCount() {
            return clickCount;
        }

        public void setClickCount(int clickCount) {
            this.clickCount = clickCount;
        }

        public String getStreamId() {
            return streamId;
        }

        public void setStreamId(String streamId) {
            this.streamId = streamId;
        }

        public String getActLine() {
            return actLine;
        }

        public void setActLine(String actLine) {
            this.actLine = actLine;
        }

        public String getMmdd() {
            return mmdd;
        }

        public void setMmdd(String mmdd) {
            this.mmdd = mmdd;
        }

        public AnnoListBean() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.mainPretitle);
            dest.writeString(this.subPretitle);
            dest.writeString(this.actTags);
            dest.writeString(this.bannerhorizontalUrl);
            dest.writeString(this.bannerverticalUrl);
            dest.writeInt(this.createUserid);
            dest.writeString(this.createUsername);
            dest.writeString(this.actOwner);
            dest.writeString(this.logoUrl);
            dest.writeString(this.qrcodeUrl);
            dest.writeString(this.actTitle);
            dest.writeString(this.actDatetime);
            dest.writeString(this.actPlace);
            dest.writeString(this.createtime);
            dest.writeString(this.hhmm);
            dest.writeInt(this.sort);
            dest.writeInt(this.clickCount);
            dest.writeString(this.streamId);
            dest.writeString(this.actLine);
            dest.writeString(this.mmdd);
            dest.writeString(this.preTitle);
        }

        /**
         * Reads back in exactly the order writeToParcel wrote. A new field must be added at the
         * same position in both methods, or every later field is read from the wrong slot; for
         * example, swapping sort and clickCount on one side silently exchanges their values.
         */
        protected AnnoListBean(Parcel in) {
            this.id = in.readInt();
            this.mainPretitle = in.readString();
            this.subPretitle = in.readString();
            this.actTags = in.readString();
            this.bannerhorizontalUrl = in.readString();
            this.bannerverticalUrl = in.readString();
            this.createUserid = in.readInt();
            this.createUsername = in.readString();
            this.actOwner = in.readString();
            this.logoUrl = in.readString();
            this.qrcodeUrl = in.readString();
            this.actTitle = in.readString();
            this.actDatetime = in.readString();
            this.actPlace = in.readString();
            this.createtime = in.readString();
            this.hhmm = in.readString();
            this.sort = in.readInt();
            this.clickCount = in.readInt();
            this.streamId = in.readString();
            this.actLine = in.readString();
            this.mmdd = in.readString();
            this.preTitle = in.readString();
        }

        public static final Parcelable.Creator<AnnoListBean> CREATOR = new Parcelable.Creator<AnnoListBean>() {
            @Override
            public AnnoListBean createFromParcel(Parcel source) {
                return new AnnoListBean(source);
            }

            @Override
            public AnnoListBean[] newArray(int size) {
                return new AnnoListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

}
