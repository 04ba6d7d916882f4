/*
 * Takes one GuideInfoPriorityController through reset, updates and a type change, and after each
 * step checks which priorities and sub-types may be shown.
 */
package com.baidu.navisdk.module.lightnav.controller;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GuideInfoPriorityControllerTest {

    @Test
    public void higherInfoShowsAndTheSpecialOneOnlyOverItselfOrAResetState() {
        GuideInfoPriorityController priority = new GuideInfoPriorityController();
        priority.reset();
        assertTrue(priority.canShow(-100));
        // After reset even priority -100 may show, and so may sub-type (100, 0).
        assertTrue(priority.canShowSubType(100, 0));

        priority.update(50, -1);
        assertTrue(priority.canShow(100));
        assertFalse(priority.canShowSubType(100, 0));
        // While 50 is current, 100 may show on its own but not as sub-type (100, 0), and low
        // priority 1 is refused.
        assertFalse(priority.canShowLowPriority(1));

        priority.updateType(-200);
        // updateType(-200) on its own makes (100, 0) showable again.
        assertTrue(priority.canShowSubType(100, 0));

        // anything may replace the special (100, 0) info
        priority.update(100, 0);
        assertTrue(priority.canShowSubType(100, 0));
        assertTrue(priority.canShowLowPriority(1));

        priority.update(200, -1);
        // Once 200 is current, 100 is refused.
        assertFalse(priority.canShow(100));
    }
}
