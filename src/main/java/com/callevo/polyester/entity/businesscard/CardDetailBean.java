/*
 * Business card response. Both classes are Serializable, so a parsed card can be put into an
 * Intent or a Bundle and passed between screens.
 */
package com.callevo.polyester.entity.businesscard;

import java.io.Serializable;

/**
 * A business card; the pictures and their captions are comma-separated lists.
 */
public class CardDetailBean implements Serializable {
    public String code;
    public DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Every field must be serializable too; all of them are strings now, and adding a field of a
     * type that is not serializable would break passing the card.
     */
    public static class DataBean implements Serializable {
        public String id;
        public String companyName;
        public String companyDetails;
        public String mainBusiness;
        public String district;
        public String name;
        public String phone;
        public String avatarUrl;
        public String companyPic;
        public String productPic;
        public String productPicIntroduce;
        public String manufacturerDetailsShareUrl;

        public String getId() {
            return id;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyDetails() {
            return companyDetails;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public String getDistrict() {
            return district;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getCompanyPic() {
            return companyPic;
        }

        public String getProductPic() {
            return productPic;
        }

        public String getProductPicIntroduce() {
            return productPicIntroduce;
        }

        public String getManufacturerDetailsShareUrl() {
            return manufacturerDetailsShareUrl;
        }
    }
}
