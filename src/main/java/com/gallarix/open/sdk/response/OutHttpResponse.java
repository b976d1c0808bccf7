/*
 * Describes the reply an external party returns for a platform request: a result code, a success
 * flag and an optional JSON payload. HiboService's factory methods create it, using code "0" for
 * success.
 */
package com.gallarix.open.sdk.response;

public class OutHttpResponse {
    /**
     * 结果码
     */
    private String code;

    /**
     * 响应结果是否成功
     */
    private Boolean success;

    /**
     * 请求响应结果json串
     */
    private String responseJson;


    /**
     * The constructor stores its arguments as given, whereas setCode and setResponseJson trim
     * theirs.
     */
    public OutHttpResponse(String code, Boolean success, String responseJson) {
        this.code = code;
        this.success = success;
        this.responseJson = responseJson;
    }


    public String getCode() {
        return code;
    }

    public OutHttpResponse setCode(String code) {
        this.code = code == null ? null : code.trim();
        return this;
    }

    public Boolean getSuccess() {
        return success;
    }

    public OutHttpResponse setSuccess(Boolean success) {
        this.success = success;
        return this;
    }

    public String getResponseJson() {
        return responseJson;
    }

    public OutHttpResponse setResponseJson(String responseJson) {
        this.responseJson = responseJson == null ? null : responseJson.trim();
        return this;
    }

}
