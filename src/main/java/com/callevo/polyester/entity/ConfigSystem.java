/*
 * System configuration response that MainActivity stores in JGApplication when its code is "000";
 * the nested data holds the service phone, the weChat value and the video module switch.
 */
package com.callevo.polyester.entity;

public class ConfigSystem {
    public String code;
    public DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String customerServicePhone;
        public String weChat;
        public boolean videoModule;

        public String getCustomerServicePhone() {
            return customerServicePhone;
        }

        public String getWeChat() {
            return weChat;
        }

        public boolean getVideoModule() {
            return videoModule;
        }
    }
}
