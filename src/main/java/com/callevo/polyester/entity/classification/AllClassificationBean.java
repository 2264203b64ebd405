/*
 * Category list response: the categories sit under data.content, so callers reach them through
 * getData().getContent(), and each entry holds an id and a name.
 */
package com.callevo.polyester.entity.classification;

import java.util.List;

public class AllClassificationBean {
    public String code;
    public DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<AllClassificationContentBean> content;

        public List<AllClassificationContentBean> getContent() {
            return content;
        }
    }
}
