/*
 * Response that carries the plain memberships as a list directly under data, with no paging.
 */
package com.callevo.polyester.entity.member;

import java.util.List;

public class MyMemberListBean {
    public String code;
    public List<MyMemberBean> data;

    public String getCode() {
        return code;
    }

    public List<MyMemberBean> getData() {
        return data;
    }
}
