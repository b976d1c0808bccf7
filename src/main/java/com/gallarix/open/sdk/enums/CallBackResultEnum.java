/*
 * Defines two callback outcomes, each an integer code with a display name, and fills a static
 * code-to-name map once at class initialization so lookups by code need no scan of values().
 */
package com.gallarix.open.sdk.enums;

import java.util.HashMap;
import java.util.Map;

public enum CallBackResultEnum {
    OK(1, "成功"),
    FAIL(2, "失败"),
    ;
    private Integer code;
    private String name;

    static Map<Integer, String> enumMap;

    static {
        enumMap = new HashMap<>();
        for (CallBackResultEnum value : CallBackResultEnum.values()) {
            enumMap.put(value.getCode(), value.getName());
        }
    }

    private CallBackResultEnum(Integer code, String name) {
        this.code = code;
        this.name = name;
    }

    public static String getName(Integer code) {
        return enumMap.get(code);
    }

    public Integer getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * A null argument yields false rather than an exception, since equals is called on this
     * constant's own non-null code.
     */
    public boolean match(Integer c) {
        return this.code.equals(c);
    }

    public static boolean contain(Integer key) {
        if (key == null) {
            return false;
        }
        return enumMap.containsKey(key);
    }


}
