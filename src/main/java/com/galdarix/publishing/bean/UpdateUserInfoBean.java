/*
 * Carries two strings, headImgFile and username, with plain getters and setters and no checks, so
 * either may be null or empty.
 */
package com.galdarix.publishing.bean;

public class UpdateUserInfoBean {
    private String headImgFile;
    private String username;

    public String getHeadImgFile() {
        return headImgFile;
    }

    public void setHeadImgFile(String headImgFile) {
        this.headImgFile = headImgFile;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
