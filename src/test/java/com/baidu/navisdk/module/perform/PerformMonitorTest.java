/*
 * Checks PerformMonitor, which keeps named time stamps and log entries in static state. A start
 * and end under one tag produce an end stamp and a cost stamp, and the first start is kept. A
 * scheduled report, run at once here, writes start and end markers, the entries and mode costs
 * into PerformLogStore under the mode number. reportMode builds the POI-to-navigation total from
 * the POI click stamp.
 */
package com.baidu.navisdk.module.perform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.baidu.navisdk.util.worker.WorkerCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

// the SDK pieces run without the app's Application
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class PerformMonitorTest {

    /**
     * Log entries are kept in a static list, so the newest entry is the last one.
     */
    private static PerformMonitor.PerfLogEntry lastEntry() {
        return PerformMonitor.logEntries.get(PerformMonitor.logEntries.size() - 1);
    }

    @Test
    public void startAndEndStampsGiveTheCost() {
        PerformMonitor monitor = PerformMonitor.getInstance();
        // The stamps are shared across tests, so each test clears them first to avoid reading
        // another test's values.
        monitor.clearStamps();
        monitor.markStart("page");
        assertFalse(lastEntry().isEnd);
        monitor.markStartAt("navi_init", 2000);
        // A second start under the same tag does not replace the first: the start stays 2000, so
        // the cost is 2600 − 2000 = 600, not 500.
        monitor.markStartAt("navi_init", 2100);
        monitor.markEndAt("navi_init", 2600);
        assertEquals(2000, PerformMonitor.getStamp("navi_init"));
        assertEquals(2600, PerformMonitor.getStamp("navi_init_end"));
        assertEquals(600, PerformMonitor.getStamp("cost_navi_init"));
        assertEquals("cost_navi_init", lastEntry().tag);
        assertEquals(600, lastEntry().cost);
    }

    @Test
    public void reportListsTheEntriesAndTheModeCosts() {
        PerformMonitor monitor = PerformMonitor.getInstance();
        monitor.clearStamps();
        monitor.markTimeAt("app_start_time", 100);
        monitor.markTimeAt("route_result_page_create", 400);
        monitor.markStartAt("navi_init", 1000);
        monitor.markEndAt("navi_init", 1500);
        // Scheduling queues a delayed task for mode 5. The test cancels that task and runs it
        // directly, so the logs exist when they are read.
        monitor.scheduleReport(5, null);
        // run the pending report now instead of 10 s later
        WorkerCenter.getInstance().cancelTask(monitor.reportTask, false);
        monitor.reportTask.execute();

        List<String> logs = PerformLogStore.getLogs(5);
        assertEquals("***start***", logs.get(0));
        assertTrue(logs.contains("===count==="));
        assertTrue(logs.contains("[R5][START][,]"));
        // The map init time of 300 is 400 − 100, and the navi init time of 500 is 1500 − 1000.
        assertTrue(logs.contains("[R5]地图初始化时间：300"));
        assertTrue(logs.contains("[R5]导航初始化时间：500"));
        assertEquals("***end***", logs.get(logs.size() - 1));
    }

    @Test
    public void poiToNaviUpperTotalRunsFromThePoiClick() {
        PerformMonitor monitor = PerformMonitor.getInstance();
        monitor.clearStamps();
        monitor.markTimeAt("app_start_time", 100);
        monitor.markTimeAt("map_poi_to_navi_click", 1000);
        monitor.markTimeAt("sdk_routeguide_start_nav_really", 1800);
        PerformMonitor.reportMode(1);
        // The total is 1800 − 1000 = 800, measured from the POI click rather than from app start,
        // which would give 1700.
        assertTrue(PerformLogStore.getLogs(1).contains("[R1]POI详情页进导航上层总耗时：800"));
    }
}
