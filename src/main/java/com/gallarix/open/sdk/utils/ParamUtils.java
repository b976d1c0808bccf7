/*
 * Checks that named properties of a request object are set by calling each property's no-argument
 * getter through reflection. Each field name becomes a getter name, which is looked up on the
 * object's class or its direct superclass and invoked. The result is rejected with
 * IllegalArgumentException when null, an empty string, or an empty collection or map, and checking
 * stops at the first failing field.
 */
package com.gallarix.open.sdk.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 请求参数校验方法
 *
 */
public class ParamUtils {

    /**
     * The private constructor keeps the class usable only through its static method.
     */
    private ParamUtils() {}

    /**
     * 校验请求参数
     * @param request 请求参数对象
     * @param fields  属性数组
     * @throws IllegalArgumentException   参数异常
     * @throws NoSuchMethodException   方法找不到
     * @throws InvocationTargetException   调用方法抛异常
     * @throws IllegalAccessException   方法访问权限异常
     */
    public static void validateParam(Object request, String... fields)
        throws IllegalArgumentException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {

        if (null == request) {
            throw new IllegalArgumentException("示例云client-request is empty!");
        }
        // With no field names there is nothing to check, though a null request is still rejected
        // above.
        if (fields == null || fields.length == 0) {
            return;
        }
        Class<?> clazz = request.getClass();
        for (String field : fields) {
            // For example, "userId" becomes "getUserId"; an empty field name makes substring throw
            // StringIndexOutOfBoundsException.
            String getterName = "get" + field.substring(0, 1).toUpperCase() + field.substring(1, field.length());
            Method m;
            // Only the class and its immediate superclass are searched, so a getter declared
            // higher up ends in NoSuchMethodException.
            try {
                // 直接在类中查找
                m = clazz.getDeclaredMethod(getterName);
            } catch (NoSuchMethodException e) {
                // 如果不能直接在类中找到方法，则去父类中查找
                m = clazz.getSuperclass().getDeclaredMethod(getterName);
            }
            // An exception thrown by the getter itself arrives wrapped in
            // InvocationTargetException.
            Object result = m.invoke(request);
            if (null == result) {
                throw new IllegalArgumentException("示例云client-" + field + " is null!");
            }
            // A blank but non-empty string such as " " passes, since isEmpty only tests for zero
            // length.
            if (result instanceof String && StringUtils.isEmpty(result.toString())) {     // 字符串类型判断是否为空
                throw new IllegalArgumentException("示例云client-" + field + " is null!");
            }
            if (result instanceof Collection && ((Collection) result).size() == 0) {     // 集合类型判断是否为空
                throw new IllegalArgumentException("示例云client-" + field + " is empty!");
            }
            if (result instanceof Map && ((Map) result).isEmpty()) {     // Map类型判断是否为空
                throw new IllegalArgumentException("示例云client-" + field + " is empty!");
            }
        }
    }

}
