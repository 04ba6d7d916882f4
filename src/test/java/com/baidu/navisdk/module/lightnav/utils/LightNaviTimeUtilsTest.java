/*
 * Checks how LightNaviTimeUtils turns seconds remaining into an arrival text. Arrivals today show
 * just the time, tomorrow and the day after show those words, and later days show the weekday name
 * from DateUtils. The remainUntil helper builds each input from the real clock and keeps the
 * target Calendar in a field, so the weekday cases can build their expected text from the same
 * instant.
 */
package com.baidu.navisdk.module.lightnav.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.baidu.navisdk.framework.AppContextProvider;
import com.baidu.navisdk.util.common.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

// the SDK pieces run without the app's Application
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class LightNaviTimeUtilsTest {

    /**
     * Set by remainUntil and read right after it, so each weekday assertion uses the arrival of
     * the call just before it.
     */
    private Calendar arrival;

    /** Seconds from now to the given day's hour:minute, rounded up so the arrival is not before it. */
    private int remainUntil(int days, int hour, int minute) {
        long now = System.currentTimeMillis();
        arrival = Calendar.getInstance();
        arrival.setTimeInMillis(now);
        arrival.add(Calendar.DAY_OF_MONTH, days);
        arrival.set(Calendar.HOUR_OF_DAY, hour);
        arrival.set(Calendar.MINUTE, minute);
        arrival.set(Calendar.SECOND, 0);
        arrival.set(Calendar.MILLISECOND, 0);
        // Rounding up keeps now plus the result at or after the arrival. For example, 50339.6 s
        // becomes 50340, so the computed time cannot fall a fraction of a second short and land on
        // 23:58.
        return (int) Math.ceil((arrival.getTimeInMillis() - now) / 1000.0);
    }

    @Test
    public void arrivalTextNamesTheDay() {
        // The time utils take their strings from the context in AppContextProvider, so it must be
        // set before any text is built.
        AppContextProvider.getInstance().context = RuntimeEnvironment.getApplication();
        assertEquals("预计23:59到达", LightNaviTimeUtils.getArriveTimeText(remainUntil(0, 23, 59)));
        assertEquals("预计明天12:00到达", LightNaviTimeUtils.getArriveTimeText(remainUntil(1, 12, 0)));
        assertEquals("预计后天08:30到达", LightNaviTimeUtils.getArriveTimeText(remainUntil(2, 8, 30)));
        // Five days out is past the "明天" and "后天" cases, so the expected text uses the weekday
        // name followed by a space and the time.
        int remain = remainUntil(5, 12, 0);
        assertEquals("预计" + DateUtils.getWeekDayText(arrival.getTime()) + " 12:00到达",
                LightNaviTimeUtils.getArriveTimeText(remain));
        // 26 days are more seconds than an int holds in milliseconds
        remain = remainUntil(26, 12, 0);
        assertEquals("预计" + DateUtils.getWeekDayText(arrival.getTime()) + " 12:00到达",
                LightNaviTimeUtils.getArriveTimeText(remain));
    }
}
