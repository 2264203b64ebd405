/*
 * Profile response that LoginActivity caches in JGApplication when its code is "000"; data holds
 * the name, phone, avatar, company and the two rights fields.
 */
package com.callevo.polyester.entity.user;

/**
 * The signed-in user's profile. role "2" is an administrator; publish allows posting quotes.
 */
public class UserDetailsBean {
    public String code;
    public DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String name;
        public String phone;
        public String avatarUrl;
        public String companyName;
        /**
         * This is a string, so compare it to "2" with equals, not with ==.
         */
        public String role;
        public boolean publish;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getRole() {
            return role;
        }

        public boolean isPublish() {
            return publish;
        }
    }
}
