/*
 * Plain response model filled by JSON parsing; the values live in the public fields and the
 * getters only return them.
 */
package com.callevo.polyester.entity;

/**
 * A server answer whose data is one string; code "000" is success, msg tells why not.
 */
public class BaseBean {
    public String code;
    public String msg;
    public String data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
