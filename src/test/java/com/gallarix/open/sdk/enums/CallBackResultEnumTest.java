/*
 * Checks CallBackResultEnum's lookups by code: 1 gives 成功 and 2 gives 失败, while the unknown code 3
 * gives a null name and is not contained, and null is never contained or matched.
 */
package com.gallarix.open.sdk.enums;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CallBackResultEnumTest {

    @Test
    void looksUpByCode() {
        assertEquals("成功", CallBackResultEnum.getName(1));
        assertEquals("失败", CallBackResultEnum.getName(2));
        assertNull(CallBackResultEnum.getName(3));

        assertTrue(CallBackResultEnum.contain(2));
        assertFalse(CallBackResultEnum.contain(3));
        assertFalse(CallBackResultEnum.contain(null));

        assertTrue(CallBackResultEnum.OK.match(1));
        assertFalse(CallBackResultEnum.OK.match(2));
        assertFalse(CallBackResultEnum.FAIL.match(null));
    }
}
