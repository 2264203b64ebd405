/*
 * Unlike the response models it has setters, so each picture and its caption can be filled in one
 * field at a time before the bean is handed to ManufacturerPictureRecyclerAdapter.
 */
package com.callevo.polyester.entity.businesscard;

public class ManufacturerPictureBean {
    public String pic;
    public String text;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
