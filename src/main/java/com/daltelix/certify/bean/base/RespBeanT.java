/*
 * Wraps one server reply in a generic bean: an int code, a description and a data payload typed by
 * T. Code starts at 0 and des and data start as null until set.
 */
package com.daltelix.certify.bean.base;

/**
 * The server's answer: a code from Constant.RespMsg, its description and the data of type T.
 */
public class RespBeanT<T> {
    private int code;
    private String des;
    /**
     * May stay null, for example when a reply carries only a code and a description.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
