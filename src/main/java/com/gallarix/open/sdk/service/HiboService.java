/*
 * Connects an external party with the open platform in both directions. call posts a signed
 * request carrying appId, body and timestamp. asynCallback, reached through the
 * asynCallbackSuccess and asynCallbackFail overloads, posts a signed task result to a callback
 * address and reads back whether the platform accepted it. In both, the parameter map is built
 * first, signed with the secret through SignUtils, and only then given its sign entry. convert2Map
 * and isSuccess interpret a call reply, and the callBack factories build synchronous
 * OutHttpResponse replies; the class holds no state beyond its logger.
 */
package com.gallarix.open.sdk.service;

import com.google.gson.reflect.TypeToken;
import com.gallarix.open.sdk.request.OutHttpRequest;
import com.gallarix.open.sdk.response.OutHttpResponse;
import com.gallarix.open.sdk.utils.GsonUtil;
import com.gallarix.open.sdk.utils.HttpUtils;
import com.gallarix.open.sdk.utils.ParamUtils;
import com.gallarix.open.sdk.utils.SignUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HiboService {


    private static Logger logger = LoggerFactory.getLogger(HiboService.class);

    /**
     * 外部机构调用海博开放平台服务
     *
     * @param url    请求地址
     * @param appId  应用ID
     * @param body   业务参数
     * @param secret 密钥
     * @return {@code String} 响应报文
     * @throws Exception
     */
    public static String call(String url, String appId, String body, String secret) throws Exception {

        // Blank means null, empty or whitespace only, so each of the four arguments fails fast
        // with IllegalArgumentException before any signing or network work.
        if (StringUtils.isBlank(url)) {
            throw new IllegalArgumentException("调用海博开放服务：请求地址[url]为空");
        }
        if (StringUtils.isBlank(appId)) {
            throw new IllegalArgumentException("调用海博开放服务：应用ID[appId]为空");
        }

        if (StringUtils.isBlank(body)) {
            throw new IllegalArgumentException("调用海博开放服务：业务参数[body]为空");
        }

        if (StringUtils.isBlank(secret)) {
            throw new IllegalArgumentException("调用海博开放服务：密钥[secret]为空");
        }


        Map<String, String> param = new HashMap<>(16);
        param.put("appId", appId);
        param.put("body", body);
        param.put("signMethod", "md5");
        param.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // The signature covers the four entries above and is computed before sign is added, so
        // sign never feeds into itself. An exception from signing is outside the try and reaches
        // the caller.
        String sign = SignUtils.sign(param, secret);
        logger.debug("海博开放平台client-call-hibo:sign={}", sign);
        param.put("sign", sign);
        String result = null ;
        try {
            logger.debug("海博开放平台client-call-hibo:url={},param={}", url, GsonUtil.toJson(param));
            result = HttpUtils.postJson(url, param);
            logger.debug("海博开放平台client-call-hibo:url={},result={}", url, result);
        } catch (Exception ex) {
            // Network or transport failures are only logged, so the method then returns null;
            // callers must check for null before passing the result to convert2Map.
            logger.error("海博开放平台client-call-hibo:url={},ex={}", url, ex.getMessage(), ex);
        }
        return result;
    }


    /**
     * @description: 根据json报文 转换成Map对象
     * @param result
     * @return: java.util.Map<java.lang.String, java.lang.Object>
     */
    public static Map<String, Object> convert2Map(String result) {
        // The anonymous TypeToken subclass keeps the generic Map<String, Object> type at runtime
        // so the JSON object is read into a map.
        return GsonUtil.fromJson(result, new TypeToken<Map<String, Object>>() {
        }.getType());
    }


    /**
     * @description: 判断海博开放平台请求是否成功
     * @param response
     * @return: boolean true：成功，false：失败
     */
    public static boolean isSuccess(Map<String, Object> response) {
        if (MapUtils.isEmpty(response)) {
            return false;
        }
        // Matches only a code equal to the String "0"; a null or empty map, or a missing code,
        // counts as failure.
        return (response.get("code") != null && response.get("code").equals("0"));
    }

    /**
     * @description: 外部机构回调海博开放平台【成功】
     * @param callBackUrl 回调地址
     * @param request     回调请求对象
     * @param secret      密钥
     * @return: boolean true：回调成功，false：回调失败
     */
    public static boolean asynCallbackSuccess(String callBackUrl, OutHttpRequest request, String secret) throws Exception {
        return asynCallback(callBackUrl, request, "0", true, null, secret);
    }

    /**
     * @description: 外部机构回调海博开放平台【成功】，且附带业务响应结果
     * @param request      回调请求对象
     * @param responseJson 业务响应结果
     * @param secret       密钥
     * @return: boolean true:回调成功，false：回调失败
     */
    public static boolean asynCallbackSuccess(String callBackUrl, OutHttpRequest request, String responseJson, String secret) throws Exception {
        return asynCallback(callBackUrl, request, "0", true, responseJson, secret);
    }

    /**
     * @description: 外部机构回调海博开放平台【失败】，且附带失败CODE
     * @param request 回调请求对象
     * @param code    失败CODE码
     * @param responseJson 业务响应结果
     * @return: boolean true：回调成功，false;回调失败
     */
    public static boolean asynCallbackFail(String callBackUrl, OutHttpRequest request, String code, String responseJson, String secret) throws Exception {
        return asynCallback(callBackUrl, request, code, false, responseJson, secret);
    }

    /**
     * @description: 外部机构异步回调海博开放平台
     * @param request      回调请求对象
     * @param code         结果码
     * @param success      结果是否成功
     * @param responseJson 结果json
     * @param secret       密钥
     * @return: boolean true：回调成功，false;回调失败
     */
    private static boolean asynCallback(String callBackUrl, OutHttpRequest request, String code, boolean success, String responseJson, String secret) throws Exception {
        if (StringUtils.isBlank(callBackUrl)) {
            throw new IllegalArgumentException("海博开放平台client-回调地址[callBackUrl]为空");
        }
        if (StringUtils.isBlank(secret)) {
            throw new IllegalArgumentException("海博开放平台client-回调-密钥[secret]为空");
        }

        // A failure callback must carry its own code, whereas for success any supplied code is
        // overwritten with "0" just below.
        if (!success && StringUtils.isBlank(code)) {
            throw new IllegalArgumentException("海博开放平台client-回调-[code]为空");
        }

        if (success) {
            code = "0";
        }

        ParamUtils.validateParam(request, "appId", "taskId", "taskType");

        Map<String, String> param = new HashMap<>(16);
        param.put("appId", request.getAppId());
        param.put("taskId", request.getTaskId().toString());
        param.put("taskType", request.getTaskType());
        param.put("code", code);
        param.put("success", String.valueOf(success));
        param.put("timestamp", String.valueOf(System.currentTimeMillis()));
        // responseJson joins the map, and thus the signed set, only when it is non-blank, so a
        // blank payload is signed and sent exactly as if none were given.
        if (StringUtils.isNotBlank(responseJson)) {
            param.put("responseJson", responseJson);
        }
        String sign = SignUtils.sign(param, secret);
        logger.debug("海博开放平台client-call-back:sign={}", sign);
        param.put("sign", sign);
        try {

            // The guard skips serializing the whole map to JSON when debug logging is off.
            if (logger.isDebugEnabled()) {
                logger.debug("海博开放平台client-call-back:url={},param={}", callBackUrl, GsonUtil.toJson(param));
            }
            String result = HttpUtils.postJson(callBackUrl, param);
            logger.debug("海博开放平台client-call-back:url={},result={}", callBackUrl, result);
            // The reply is read as a string map, and the callback counts as accepted only when its
            // code is "0"; a null parse result yields false.
            Map<String, String> resultMap = GsonUtil.fromJson(
                    result, new TypeToken<Map<String, String>>() {
                    }.getType());
            //  回调成功 【状态码=0，则认为成功】
            return resultMap != null && resultMap.get("code") != null && resultMap.get("code").equals("0");
        } catch (Exception ex) {
            // Any exception from posting or parsing is logged and turned into false, so a false
            // result does not tell a rejected callback from a failed transport.
            logger.error("海博开放平台client-call-back:url={},ex={}", callBackUrl, ex.getMessage(), ex);
            return false;
        }
    }


    /**
     * @description: 外部机构回调海博开放平台【成功】
     * @return: OutHttpResponse
     */
    public static OutHttpResponse callBackSuccess() {
        // Returned by the receiving side rather than sent; code "0" and success true match what
        // isSuccess and asynCallback treat as success.
        return new OutHttpResponse("0", true, null);
    }


    /**
     * @description: 外部机构回调海博开放平台【成功】，且附带业务响应结果
     * @param responseJson 业务响应结果
     * @return: OutHttpResponse
     */
    public static OutHttpResponse callBackSuccess(String responseJson) {
        return new OutHttpResponse("0", true, responseJson);
    }


    /**
     * @description: 外部机构回调海博开放平台【失败】，且附带失败CODE
     * @param code         结果码
     * @param responseJson 业务响应结果
     * @return: OutHttpResponse
     */
    public static OutHttpResponse callBackFail(String code, String responseJson) {
        // The code is passed through untouched, so unlike asynCallbackFail a blank code is not
        // rejected here.
        return new OutHttpResponse(code, false, responseJson);
    }

}
