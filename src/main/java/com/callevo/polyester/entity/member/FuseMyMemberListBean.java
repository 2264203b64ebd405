/*
 * Response that carries the fused memberships as a plain list directly under data, with no paging.
 */
package com.callevo.polyester.entity.member;

import java.util.List;

public class FuseMyMemberListBean {
    public String code;
    public List<FuseMyMemberBean> data;

    public String getCode() {
        return code;
    }

    public List<FuseMyMemberBean> getData() {
        return data;
    }
}
