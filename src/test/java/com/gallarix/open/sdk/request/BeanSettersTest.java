/*
 * Pins down which setters trim: OutHttpRequest's string setters, OutCallBackRequest.setCode and
 * OutHttpResponse.setResponseJson trim, while constructor arguments and setTimestamp keep their
 * spaces.
 */
package com.gallarix.open.sdk.request;

import static org.junit.jupiter.api.Assertions.*;

import com.gallarix.open.sdk.response.OutHttpResponse;

import org.junit.jupiter.api.Test;

class BeanSettersTest {

    @Test
    void stringSettersTrimAndKeepNull() {
        // A null taskType stays null rather than becoming an empty string, so
        // ParamUtils.validateParam later still refuses it as missing.
        OutHttpRequest request = new OutHttpRequest().setAppId(" app ").setTaskType(null).setBody(" {} ");
        assertEquals("app", request.getAppId());
        assertNull(request.getTaskType());
        assertEquals("{}", request.getBody());

        OutCallBackRequest callBack = new OutCallBackRequest(" app ", 1L, "T", true)
                .setCode(" E01 ").setTimestamp(" 123 ");
        assertEquals(" app ", callBack.getAppId());
        assertEquals("E01", callBack.getCode());
        assertEquals(" 123 ", callBack.getTimestamp());

        OutHttpResponse response = new OutHttpResponse(" 0 ", true, null).setResponseJson(" {} ");
        assertEquals(" 0 ", response.getCode());
        assertEquals("{}", response.getResponseJson());
    }
}
