/*
 * Holds smsCode as an int next to the fields inherited from ResponseBean.
 */
package com.galdarix.publishing.bean;

public class SmsVercodeBean extends ResponseBean {

    private int smsCode;

    public int getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(int smsCode) {
        this.smsCode = smsCode;
    }

}
