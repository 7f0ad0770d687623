/*
 * Unchecked exception carrying a server response code and message. The message also goes to
 * RuntimeException, so getMessage returns it too.
 */
package com.quaneno.commonlib.network;

/**
 * 服务器返回的业务错误（code不为2000）
 */
public class HttpException extends RuntimeException {

    private int errorCode;
    private String errorMessage;

    public HttpException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
