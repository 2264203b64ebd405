/*
 * One membership from MyMemberListBean, filled by JSON parsing; which of its fields matter depends
 * on limitType.
 */
package com.callevo.polyester.entity.member;

/**
 * A plain membership: openStatus "1" is open; limitType "1" runs by days, "2" by counts.
 */
public class MyMemberBean {
    public String memberTypeDesc;
    public String openStatus;
    public String limitType;
    public long startTime;
    public long expireTime;
    /**
     * Both counts arrive as strings, so code that does arithmetic on them has to parse them first;
     * they apply when limitType is "2".
     */
    public String totalTimes;
    public String remainTimes;

    public String getMemberTypeDesc() {
        return memberTypeDesc;
    }

    public String getOpenStatus() {
        return openStatus;
    }

    public String getLimitType() {
        return limitType;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getTotalTimes() {
        return totalTimes;
    }

    public String getRemainTimes() {
        return remainTimes;
    }
}
