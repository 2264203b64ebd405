/*
 * One quote: OfferRecyclerAdapter shows title, price and createTime in the list row, and the share
 * fields hold what goes out when the quote is shared.
 */
package com.callevo.polyester.entity.offer;

public class OfferBean {
    public String id;
    public String category;
    public String title;
    /**
     * Kept as a string and shown unchanged, so any currency or unit text comes from the server.
     */
    public String price;
    public String createTime;
    public String shareTitle;
    public String shareContent;
    public String shareUrl;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
