/*
 * Main-thread results of HttpUtil.doGet; a JSONException from onReqSuccess is passed on to
 * onReqFail.
 */
package com.zaldevia.jizhang.lalala.http;

import org.json.JSONException;

public interface ReqCallback<T> {

    void onReqSuccess(T result) throws JSONException;

    void onReqFail(String errorMsg);
}
