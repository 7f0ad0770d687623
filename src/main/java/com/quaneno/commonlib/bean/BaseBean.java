/*
 * Generic response envelope holding an int code, a message, an action string and a typed data
 * payload, read and written through plain getters and setters.
 */
package com.quaneno.commonlib.bean;

/**
 * 接口返回的统一外层结构 {code, message, action, data}
 */
public class BaseBean<T> {
    /**
     * ResponseTransformer compares this with Constant.RESPONSE_OK and the token-expiry codes.
     */
    private int code;
    /**
     * JSON "message"
     */
    private String msg;
    private String action;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
