/*
 * Envelope Gson fills by field name; RequestHandler returns it to listeners typed Object and
 * leaves the code for them to judge.
 */
package com.selviro.suoaiheadset.http.model;

/**
 *    desc   : 统一接口数据结构
 */
public class HttpData<T> {

    /** 返回码 */
    private int code;
    /** 提示语 */
    private String message;
    /** 数据 */
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
