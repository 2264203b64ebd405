/*
 * One category entry from the list response: an id string and its categoryName.
 */
package com.callevo.polyester.entity.classification;

public class AllClassificationContentBean {
    public String id;
    public String categoryName;

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
