/*
 * Runtime exception that carries an integer code with its message; toString gives, for example,
 * ApiException{code = '404',msg = '无效请求'}.
 */
package com.fennovel.network;

/**
 *     desc   : 网络请求异常
 */
public class ApiException extends RuntimeException {

    public int mCode;

    public ApiException(String msg, int code) {
        super(msg);
        this.mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "ApiException{" +
                "code = '" + mCode + '\'' +
                ",msg = '" + getMessage() + '\'' +
                '}';
    }
}
