/*
 * Collects the fields of a live service application through setters only; Gson writes the private
 * fields into the request body under the same names.
 */
package com.galdarix.publishing.bean;

/**
 * Request body of a live service application.
 */
public class ApplyliveRequestEntity {

    private String cityname;
    /**
     * Province and city each travel as an id and a name set separately; nothing here keeps the id
     * and name in agreement.
     */
    private int cityid;
    private String companyname;
    private String provname;
    private int provid;
    private int id;
    private int logicallyDeleted;
    private String username;
    private String usertel;

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setCityid(int cityid) {
        this.cityid = cityid;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setProvname(String provname) {
        this.provname = provname;
    }

    public void setProvid(int provid) {
        this.provid = provid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogicallyDeleted(int logicallyDeleted) {
        this.logicallyDeleted = logicallyDeleted;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsertel(String usertel) {
        this.usertel = usertel;
    }
}
