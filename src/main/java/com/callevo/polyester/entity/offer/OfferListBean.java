/*
 * Paged quote response: data holds this page's OfferBean rows in content together with the last
 * flag, so a list screen can keep appending pages until last is true.
 */
package com.callevo.polyester.entity.offer;

import java.util.List;

/**
 * One page of quotes; last is true on the final page.
 */
public class OfferListBean {
    public String code;
    public DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<OfferBean> content;
        public boolean last;

        public List<OfferBean> getContent() {
            return content;
        }

        public boolean getLast() {
            return last;
        }
    }
}
