/*
 * Checks that PageJumpManager sends a jump to the listener it holds. With no listener jumpTo
 * returns false. With one, the page type and the varargs arguments reach it in order, and the
 * listener's return value is passed back.
 */
package com.baidu.navisdk.module.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PageJumpManagerTest {

    @Test
    public void jumpsGoToTheListener() {
        PageJumpManager pages = PageJumpManager.getInstance();
        // The manager is a singleton, so its listener is cleared first to test the no-listener
        // case from a known state.
        pages.setListener(null);
        assertFalse(pages.jumpTo(3, null));

        List<Object> seen = new ArrayList<>();
        pages.setListener((pageType, params, args) -> {
            seen.add(pageType);
            // The arguments arrive as one array. Adding them after the page type lets the list
            // check both type and order.
            seen.addAll(Arrays.asList(args));
            return true;
        });
        assertTrue(pages.jumpTo(3, null, "poi", 7));
        assertEquals(Arrays.asList(3, "poi", 7), seen);
    }
}
