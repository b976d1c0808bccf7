/*
 * Holds an inbound platform request as a chainable bean: task identity and type, app id, business
 * body, timestamp and signature. Every string setter trims its argument and keeps null as null.
 * HiboService reads appId, taskId and taskType from it when building a callback.
 */
package com.gallarix.open.sdk.request;

public class OutHttpRequest {
    /**
     * 海博开放平台请求唯一编号
     */
    private Long taskId;

    /**
     * 任务类型
     **/
    private String taskType;

    /**
     * 应用编号
     */
    private String appId;

    /**
     * 业务参数
     */
    private String body;

    /**
     * 时间戳
     */
    private String timestamp;

    /**
     * 签名
     */
    private String sign;

    public Long getTaskId() {
        return taskId;
    }

    /**
     * Each setter returns this, so a request can be filled in one expression; for example, new
     * OutHttpRequest().setTaskId(7L).setTaskType(" t ") leaves taskType as "t".
     */
    public OutHttpRequest setTaskId(Long taskId) {
        this.taskId = taskId;
        return this;
    }

    public String getTaskType() {
        return taskType;
    }

    public OutHttpRequest setTaskType(String taskType) {
        this.taskType = taskType == null ? null : taskType.trim();
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public OutHttpRequest setAppId(String appId) {
        this.appId = appId == null ? null : appId.trim();
        return this;
    }

    public String getBody() {
        return body;
    }

    public OutHttpRequest setBody(String body) {
        this.body = body == null ? null : body.trim();
        return this;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public OutHttpRequest setTimestamp(String timestamp) {
        this.timestamp = timestamp == null ? null : timestamp.trim();
        return this;
    }

    public String getSign() {
        return sign;
    }

    public OutHttpRequest setSign(String sign) {
        this.sign = sign == null ? null : sign.trim();
        return this;

    }


}
