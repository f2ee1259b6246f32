/*
 * Models a response listing provinces, each with its own list of cities, with a selection flag at
 * both levels. The whole tree moves through Android Parcels. LocationBean writes its ResponseBean
 * part through super and then the province list. Each province writes its flag, id, name and typed
 * city list, and each city writes its ids and name. Every writeToParcel has a Parcel constructor
 * that must read the same values in the same order.
 */
package com.galdarix.publishing.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LocationBean extends ResponseBean {

    private List<PAndclistBean> pAndclist;

    public List<PAndclistBean> getPAndclist() {
        return pAndclist;
    }

    public void setPAndclist(List<PAndclistBean> pAndclist) {
        this.pAndclist = pAndclist;
    }

    /**
     * One province entry, holding its pid, name and cityList.
     */
    public static class PAndclistBean implements Parcelable {
        private int pid;
        private String provincial;
        /**
         * Selection flag, written to the parcel as a single byte, 1 for true.
         */
        private boolean isSelected;
        private List<CityListBean> cityList;

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getProvincial() {
            return provincial;
        }

        public void setProvincial(String provincial) {
            this.provincial = provincial;
        }

        public List<CityListBean> getCityList() {
            return cityList;
        }

        public void setCityList(List<CityListBean> cityList) {
            this.cityList = cityList;
        }

        public static class CityListBean implements Parcelable {

            /**
             * Unlike the province flag, this one is not written by writeToParcel, so a city
             * rebuilt from a Parcel comes back with isSelected false.
             */
            private boolean isSelected;
            private int cid;
            private String city;
            private int pid;

            public boolean isSelected() {
                return isSelected;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public int getCid() {
                return cid;
            }

            public void setCid(int cid) {
                this.cid = cid;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes cid, city and pid, and the Parcel constructor reads them back in that
                // order.
                dest.writeInt(this.cid);
                dest.writeString(this.city);
                dest.writeInt(this.pid);
            }

            public CityListBean() {
            }

            protected CityListBean(Parcel in) {
                this.cid = in.readInt();
                this.city = in.readString();
                this.pid = in.readInt();
            }

            public static final Parcelable.Creator<CityListBean> CREATOR = new Parcelable.Creator<CityListBean>() {
                @Override
                public CityListBean createFromParcel(Parcel source) {
                    return new CityListBean(source);
                }

                @Override
                public CityListBean[] newArray(int size) {
                    return new CityListBean[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the flag byte, pid and provincial, then the cities through writeTypedList.
            // writeTypedList stores a count and each city without its class name; a null list is
            // stored as -1 and createTypedArrayList reads it back as null.
            dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            dest.writeInt(this.pid);
            dest.writeString(this.provincial);
            dest.writeTypedList(this.cityList);
        }

        public PAndclistBean() {
        }

        protected PAndclistBean(Parcel in) {
            this.isSelected = in.readByte() != 0;
            this.pid = in.readInt();
            this.provincial = in.readString();
            // Needs the CityListBean CREATOR because writeTypedList stores no class names.
            this.cityList = in.createTypedArrayList(CityListBean.CREATOR);
        }

        public static final Creator<PAndclistBean> CREATOR = new Creator<PAndclistBean>() {
            @Override
            public PAndclistBean createFromParcel(Parcel source) {
                return new PAndclistBean(source);
            }

            @Override
            public PAndclistBean[] newArray(int size) {
                return new PAndclistBean[size];
            }
        };
    }


    /**
     * Overrides the inherited Parcelable method and returns 0 because no file descriptors are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent fields go first, then the list, which is why the Parcel constructor calls
        // super(in) before readList. writeList stores each province with its class name, so
        // readList needs a class loader that can find PAndclistBean.
        super.writeToParcel(dest, flags);
        dest.writeList(this.pAndclist);
    }

    public LocationBean() {
    }

    protected LocationBean(Parcel in) {
        super(in);
        // The list is created before readList fills it, so a province list written as null comes
        // back empty rather than null.
        this.pAndclist = new ArrayList<PAndclistBean>();
        in.readList(this.pAndclist, PAndclistBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<LocationBean> CREATOR = new Parcelable.Creator<LocationBean>() {
        @Override
        public LocationBean createFromParcel(Parcel source) {
            return new LocationBean(source);
        }

        @Override
        public LocationBean[] newArray(int size) {
            return new LocationBean[size];
        }
    };
}
