/*
 * Carries the fields of a callback message as a mutable bean whose setters return this so calls
 * can be chained: app and task identity, outcome flag and code, optional response JSON, timestamp
 * and signature. The two filling constructors stamp the timestamp with the current epoch
 * milliseconds, while the no-argument one leaves it and every other field null.
 */
package com.gallarix.open.sdk.request;

public class OutCallBackRequest {

    public OutCallBackRequest() {

    }

    /**
     * Values are stored exactly as passed, without the trimming the setters apply; code and sign
     * stay null until set separately.
     */
    public OutCallBackRequest(String appId, Long taskId, String taskType, Boolean success) {
        this.appId = appId;
        this.taskId = taskId;
        this.taskType = taskType;
        this.success = success;
        // Taken at construction time, so a request built well before it is sent carries that
        // earlier instant unless setTimestamp replaces it.
        this.timestamp = String.valueOf(System.currentTimeMillis());
    }

    public OutCallBackRequest(String appId, Long taskId, String taskType, Boolean success, String responseJson) {
        this.appId = appId;
        this.taskId = taskId;
        this.taskType = taskType;
        this.success = success;
        this.responseJson = responseJson;
        this.timestamp = String.valueOf(System.currentTimeMillis());
    }

    /**
     * 应用编号
     */
    private String appId;

    /**
     * 海博开放平台请求唯一编号
     **/
    private Long taskId;

    /**
     * 任务类型
     **/
    private String taskType;

    /**
     * 响应code
     */
    private String code;

    /**
     * 是否成功
     **/
    private Boolean success;

    /**
     * 返回结果json
     **/
    private String responseJson;

    /**
     * 时间戳【13位】 系统当前时间的
     */
    private String timestamp;

    /**
     * 签名
     */
    private String sign;


    public String getAppId() {
        return appId;
    }

    public OutCallBackRequest setAppId(String appId) {
        // Null passes through as null; other strings lose leading and trailing whitespace, so " a
        // " is stored as "a".
        this.appId = appId == null ? null : appId.trim();
        return this;
    }

    public Long getTaskId() {
        return taskId;
    }

    public OutCallBackRequest setTaskId(Long taskId) {
        this.taskId = taskId;
        return this;
    }

    public String getTaskType() {
        return taskType;
    }

    public OutCallBackRequest setTaskType(String taskType) {
        this.taskType = taskType == null ? null : taskType.trim();
        return this;
    }

    public String getCode() {
        return code;
    }

    public OutCallBackRequest setCode(String code) {
        this.code = code == null ? null : code.trim();
        return this;
    }

    public Boolean getSuccess() {
        return success;
    }

    public OutCallBackRequest setSuccess(Boolean success) {
        this.success = success;
        return this;
    }

    public String getResponseJson() {
        return responseJson;
    }

    public OutCallBackRequest setResponseJson(String responseJson) {
        this.responseJson = responseJson == null ? null : responseJson.trim();
        return this;
    }

    public String getTimestamp() {
        return this.timestamp;
    }

    /**
     * Unlike the string setters above, the timestamp and sign setters store their argument
     * untrimmed.
     */
    public OutCallBackRequest setTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;

    }

    public String getSign() {
        return this.sign;

    }

    public OutCallBackRequest setSign(String sign) {
        this.sign = sign;
        return this;
    }
}
