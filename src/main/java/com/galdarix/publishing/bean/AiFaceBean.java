/*
 * Holds a face recognition reply as parsed by Gson: the common code and message plus an info
 * object with the person's name, nationality, partisan and description.
 */
package com.galdarix.publishing.bean;

/**
 * Face recognition result: the person found in a captured frame.
 */
public class AiFaceBean extends ResponseBean {

    /**
     * Stays null when the JSON has no info key.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String personName;
        private String nationality;
        private String partisan;
        private String description;

        public String getPersonName() {
            return personName;
        }

        public String getNationality() {
            return nationality;
        }

        public String getPartisan() {
            return partisan;
        }

        public String getDescription() {
            return description;
        }
    }
}
