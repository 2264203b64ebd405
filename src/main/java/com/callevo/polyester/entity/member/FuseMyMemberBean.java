/*
 * One entry of FuseMyMemberListBean; unlike MyMemberBean it has no limit type and no counts, only
 * a start time and an expiry time.
 */
package com.callevo.polyester.entity.member;

/**
 * A fused membership, always by days.
 */
public class FuseMyMemberBean {
    public String memberFuseName;
    public String openStatus;
    public long startTime;
    public long expireTime;

    public String getMemberFuseName() {
        return memberFuseName;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
