/*
 * Tests ParamUtils.validateParam, which reads each named field through its getter and refuses a
 * null request or an empty value. Holder and Child supply getters returning an empty list, an
 * empty map and a blank string, so each kind of empty can be tried. Child inherits Holder's
 * getters, showing that inherited getters are found.
 */
package com.gallarix.open.sdk.utils;

import static org.junit.jupiter.api.Assertions.*;

import com.gallarix.open.sdk.request.OutHttpRequest;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ParamUtilsTest {

    public static class Holder {
        public List<String> getItems() {
            return Collections.emptyList();
        }

        public Map<String, String> getProps() {
            return Collections.emptyMap();
        }
    }

    public static class Child extends Holder {
        public String getName() {
            return " ";
        }
    }

    @Test
    void acceptsFilledFieldsIncludingInheritedGetter() throws Exception {
        ParamUtils.validateParam(new OutHttpRequest().setAppId("a").setTaskId(1L), "appId", "taskId");
        // Child's name " " passes, so a blank string is not empty here; the blank appId below is
        // refused only because setAppId trims it to an empty string.
        ParamUtils.validateParam(new Child(), "name");
        // With no field names given nothing is checked, so any object passes.
        ParamUtils.validateParam(new Child());
    }

    @Test
    void rejectsMissingRequestAndEmptyValues() {
        assertThrows(IllegalArgumentException.class, () -> ParamUtils.validateParam(null, "appId"));
        IllegalArgumentException nullField = assertThrows(IllegalArgumentException.class,
                () -> ParamUtils.validateParam(new OutHttpRequest().setAppId("a"), "appId", "taskType"));
        assertTrue(nullField.getMessage().contains("taskType"));
        assertThrows(IllegalArgumentException.class,
                () -> ParamUtils.validateParam(new OutHttpRequest().setAppId("  "), "appId"));
        assertThrows(IllegalArgumentException.class, () -> ParamUtils.validateParam(new Child(), "items"));
        assertThrows(IllegalArgumentException.class, () -> ParamUtils.validateParam(new Child(), "props"));
        // An unknown field name surfaces as NoSuchMethodException, not IllegalArgumentException.
        assertThrows(NoSuchMethodException.class, () -> ParamUtils.validateParam(new Child(), "missing"));
    }
}
