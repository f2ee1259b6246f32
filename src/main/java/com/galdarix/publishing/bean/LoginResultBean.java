package com.galdarix.publishing.bean;

/**
 * The signed-in user. Also the stored login state and the body of a user info update.
 */
public class LoginResultBean extends ResponseBean {

    /**
     * Null when the response carries no data. Check the code before reading it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String username;
        private String headImg;
        // Empty for a WeChat account that has no phone bound yet
        private String mobile;
        private String token;
        // 极光IM账号
        private String jmsgUser;
        /**
         * IM password, kept as the server sends it, alongside jmsgUser.
         */
        private String jmsgPwd;
        // OSS object name of a new head image, sent with an update
        private String fileName;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getMobile() {
            return mobile;
        }

        public String getToken() {
            return token;
        }

        public String getJmsgUser() {
            return jmsgUser;
        }

        public String getJmsgPwd() {
            return jmsgPwd;
        }

        /**
         * Only fileName and username are settable. The other fields come from the server.
         */
        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }
}
