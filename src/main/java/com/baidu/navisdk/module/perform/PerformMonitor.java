/*
 * Records named timing points from navigation and page transitions and later turns them into
 * per-mode duration reports. Every marking method funnels into putTimestamp, which appends a
 * PerfLogEntry to the shared log list and updates the static stamp map under a keep-first-start /
 * keep-last-end rule. scheduleReport replaces any pending report with a worker task that runs ten
 * seconds later. That task dumps all log entries and the planned route's end names into
 * PerformLogStore, then calls dispatchReport, which picks a report by mode. Each report builds its
 * durations by subtracting map stamps read through getStamp, where a tag that was never recorded
 * reads as 0.
 */
package com.baidu.navisdk.module.perform;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanNodes;
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanParams;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.worker.WorkerCenter;
import com.baidu.navisdk.util.worker.WorkerConfig;
import com.baidu.navisdk.util.worker.WorkerTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 性能监控
 */
public class PerformMonitor {
    /**
     * Milliseconds are separated by a colon, so a formatted time reads like "HH:mm:ss:SSS" after
     * the date. getDateFormat hands out this same instance, which toString only uses while holding
     * its lock.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
    /**
     * Keyed by tag. Start stamps keep the first value and end stamps keep the last; see
     * putTimestamp. The map is static and shared by every caller until clearStamps; it is
     * synchronized, since the report task reads it on a worker thread.
     */
    public static Map<String, Long> stamps = Collections.synchronizedMap(new HashMap<String, Long>());
    /**
     * The entries grow without bound; clearStamps empties only the stamp map, not this list.
     * Adding and the report's walk hold the list's lock.
     */
    public static ArrayList<PerfLogEntry> logEntries = new ArrayList<PerfLogEntry>();
    /**
     * Holds the caller-supplied time of the most recent entry added by addEntry, with -1 meaning
     * none yet. It drives the gap stored as each entry's cost. Cost entries and clearStamps leave
     * it unchanged.
     */
    public static long lastStampTime = -1;
    /**
     * At most one report is pending, because scheduleReport cancels whatever task this still
     * refers to before replacing it.
     */
    public WorkerTask reportTask = null;

    /**
     * 记录结束打点，若有开始打点则同时记录耗时
     */
    public void markEnd(String tag) {
        // Uses the elapsedRealtime clock, so the matching start must be on the same clock for the
        // derived cost to mean anything. A start supplied through markStartAt with another base
        // gives a meaningless difference.
        markEndAt(tag, SystemClock.elapsedRealtime());
    }

    /**
     * One record in the log list. time is wall-clock (currentTimeMillis) when the entry was made,
     * while cost is measured on the caller's clock, so the two are not comparable. The private
     * constructor means only this class creates entries.
     */
    public static class PerfLogEntry {
        public String tag;
        public boolean isEnd;
        public String detail;
        public long time;
        /**
         * For a normal entry this is the gap since the previous normal entry. For a "cost_" entry
         * it is the measured duration itself.
         */
        public long cost;

        private PerfLogEntry() {

        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("[LOG]");
            // The date format is a single static SimpleDateFormat shared by every entry and every
            // thread, so it is used under its lock.
            synchronized (dateFormat) {
                sb.append(dateFormat.format(new Date(this.time)));
            }
            sb.append(",");
            sb.append(this.isEnd);
            sb.append(",");
            sb.append(this.tag);
            sb.append(",");
            sb.append(this.cost);
            // The detail column is dropped when it is null or empty, giving lines such as
            // "[LOG]<time>,true,load_end,35".
            if (!TextUtils.isEmpty(detail)) {
                sb.append(",");
                sb.append(this.detail);
            }
            return sb.toString();
        }
    }

    public static PerformMonitor instance = null;

    /**
     * Created lazily on first call; the second null check inside the lock stops two racing callers
     * from each building an instance.
     */
    public static PerformMonitor getInstance() {
        if (instance == null) {
            synchronized (PerformMonitor.class) {
                if (instance == null) {
                    instance = new PerformMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Passes isEnd false, so a second start for the same tag does not move the stored time.
     * clearStamps must run before the tag can be timed again.
     */
    public void markStart(String tag) {
        markEvent(tag, false);
    }

    /**
     * Passes isEnd true, so each call overwrites the stamp and the map keeps the latest time for
     * the tag.
     */
    public void markTime(String tag) {
        markTimeAt(tag, SystemClock.elapsedRealtime());
    }

    /**
     * Same rule as markStart, but with a caller-supplied time that is stored only when the tag is
     * not yet in the map.
     */
    public void markStartAt(String tag, long toMsec) {
        putTimestamp(tag, null, false, toMsec, true);
    }

    public void markTimeAt(String tag, long toMsec) {
        putTimestamp(tag, null, true, toMsec, true);
    }

    /**
     * Stores the end under tag + "_end". If a start exists under the bare tag, it also stores the
     * duration under "cost_" + tag. Example: a start at 1000 and an end at 1350 put 350 under
     * "cost_tag". That value is a duration rather than a timestamp, and reportMapInit and
     * reportEngine read it directly. The cost goes through addCostEntry, so lastStampTime still
     * points at the end stamp.
     */
    public void markEndAt(String tag, long toMsec) {
        putTimestamp(tag + "_end", null, true, toMsec, true);
        if (hasStamp(tag)) {
            long start = getStamp(tag);
            putTimestamp("cost_" + tag, null, true, toMsec - start, false);
        }
    }

    /**
     * Uses the current elapsedRealtime and no detail text; isEnd decides whether an existing stamp
     * is overwritten.
     */
    public void markEvent(String tag, boolean isEnd) {
        markDetailEvent(tag, null, isEnd);
    }

    public void markDetailEvent(String tag, String detail, boolean isEnd) {
        putTimestamp(tag, detail, isEnd, SystemClock.elapsedRealtime(), true);
    }

    /**
     * Null or empty tags are ignored entirely: no log entry and no map change. logging picks
     * between an entry whose cost is the gap since the last stamp and an entry whose cost is the
     * given value.
     */
    private void putTimestamp(String tag, String detail, boolean isEnd, long toMsec, boolean logging) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (logging) {
            addEntry(tag, detail, isEnd, toMsec);
        } else {
            addCostEntry(tag, detail, isEnd, toMsec);
        }
        // Ends always overwrite, and starts only fill an absent key. Example: markStart("a") at
        // 100 then at 200 leaves 100; a later markTime("a") at 300 replaces it with 300.
        if (isEnd || !stamps.containsKey(tag)) {
            stamps.put(tag, toMsec);
        }
    }

    /**
     * Returns 0 for a null tag, an absent tag or a null value. A report subtracting a missing
     * stamp therefore yields an absolute time or a negative number rather than failing.
     */
    public static long getStamp(String tag) {
        long value = 0;
        // containsKey and get are separate locked calls, so clearStamps can empty the map between
        // them. The null check below keeps the result at 0 in that case.
        if (tag != null && stamps.containsKey(tag)) {
            Long v = stamps.get(tag);
            if (v != null) {
                value = v.longValue();
            }
        }
        return value;
    }

    public static boolean hasStamp(String tag) {
        return stamps.containsKey(tag);
    }

    private void addEntry(String tag, String detail, boolean isEnd, long toMsec) {
        PerfLogEntry e = new PerfLogEntry();
        e.tag = tag;
        e.detail = detail;
        e.time = System.currentTimeMillis();
        // The first normal entry ever gets 0. Otherwise, a previous entry at 1000 and this one at
        // 1250 gives 250.
        e.cost = (lastStampTime == -1) ? 0 : (toMsec - lastStampTime);
        e.isEnd = isEnd;

        // Locked on the list itself, the same monitor the report task holds while iterating, so
        // adding waits until a running dump finishes.
        synchronized (logEntries) {
            logEntries.add(e);
        }

        // Updated only after the entry is built, so the entry measures from the previous stamp and
        // the next one measures from this one.
        lastStampTime = toMsec;

        // The entry is stored whether or not logging is enabled; LOGGABLE only controls the logcat
        // copy.
        if (LogUtil.LOGGABLE) {
            Log.e("navi_perf", e.toString());
        }
    }

    /**
     * The cost argument is stored as is. This method does not touch lastStampTime, so a duration
     * never becomes the base for the next gap.
     */
    private void addCostEntry(String tag, String detail, boolean isEnd, long cost) {
        PerfLogEntry e = new PerfLogEntry();
        e.tag = tag;
        e.detail = detail;
        e.time = System.currentTimeMillis();
        e.cost = cost;
        e.isEnd = isEnd;

        synchronized (logEntries) {
            logEntries.add(e);
        }

        if (LogUtil.LOGGABLE) {
            Log.e("navi_perf", e.toString());
        }
    }

    /**
     * Empties only the stamp map. The log list and lastStampTime survive, so the first gap after
     * clearing is measured from the last stamp before it.
     */
    public void clearStamps() {
        stamps.clear();
    }

    /**
     * The task reads the map when it runs, not when it is scheduled. Stamps recorded during the
     * ten-second delay are included, and a clearStamps in that window empties the report.
     */
    public void scheduleReport(final int mode, String tag) {
        if (reportTask != null) {
            WorkerCenter.getInstance().cancelTask(reportTask, false);
        }
        reportTask = new WorkerTask("BNPerformMonitor", null) {
            @Override
            public Object execute() {
                // The marker lines frame one report in the mode's store. Each add looks the store
                // up again through getLogs(mode).
                PerformLogStore.getLogs(mode).add("***start***");
                // Iterating while holding the list's lock keeps a concurrent addEntry from
                // modifying the list mid-walk, which would make the iterator throw
                // ConcurrentModificationException.
                synchronized (logEntries) {
                    Iterator<PerfLogEntry> it = logEntries.iterator();
                    while (it.hasNext()) {
                        PerformLogStore.getLogs(mode).add(it.next().toString());
                    }
                }
                // Route end names stay empty strings when no plan parameters or nodes are
                // available.
                RoutePlanParams set = BNRoutePlaner.getInstance().getRoutePlanParams();
                RoutePlanNodes route = null;
                if (set != null) {
                    route = set.getNodes();
                }
                String beginName = "";
                String endName = "";
                if(route != null) {
                    beginName = route.startNode.mName;
                    endName = route.endNode.mName;
                }
                PerformLogStore.getLogs(mode).add("===count===");
                // Header like "[R2][START][A,B]", with the START and END lines bracketing the
                // per-mode duration lines.
                PerformLogStore.getLogs(mode).add("[R" + mode + "][START][" + beginName + "," + endName + "]");
                reportMode(mode);
                PerformLogStore.getLogs(mode).add("[R" + mode + "][END][" + beginName + "," + endName + "]");
                PerformLogStore.getLogs(mode).add("***end***");
                return null;
            }
        };
        // Delay is 10 * 1000 milliseconds, so the report runs ten seconds after the latest
        // scheduleReport call.
        WorkerCenter.getInstance().submitNormalTaskDelay(reportTask, new WorkerConfig(202, 0), 10 * 1000);
    }

    /**
     * Largest of three stamps, used to take whichever phase finished last.
     */
    public static long maxOfThree(long a, long b, long c) {
        return Math.max(a, Math.max(b, c));
    }

    /**
     * Pairs the four values so that the maximum of the two pair maxima is the overall maximum.
     */
    public static long maxOfFour(long a, long b, long c, long d) {
        return Math.max(Math.max(a, b), Math.max(c, d));
    }

    public static void reportMode(int mode) {
        dispatchReport(mode);
    }

    /**
     * Modes 1, 2, 4 to 10 each select one report. Any other mode, 3 included, adds no duration
     * lines, so the task's START and END lines come out with nothing between them.
     */
    public static void dispatchReport(int mode) {
        switch (mode) {
        case 1:
            reportPoiNavi(mode);
            break;
        case 2:
            reportRouteNavi(mode);
            break;
        case 4:
            reportOpenApiNavi(mode);
            break;
        case 5:
            reportOpenApiDriving(mode);
            break;
        case 6:
            reportSearchToDriving(mode);
            break;
        case 7:
            reportPoiToDriving(mode);
            break;
        case 8:
            reportQuitToPoi(mode);
            break;
        case 9:
            reportQuitToDriving(mode);
            break;
        case 10:
            reportQuitToHome(mode);
            break;
        default:
            break;
        }
    }

    /**
     * OpenApi进导航
     */
    public static void reportOpenApiNavi(int mode) {
        // The map-init and engine lines go into the store before this method's own five lines.
        reportMapInit(mode);
        reportEngine(mode);

        long cost1 = getStamp("pro_navi_page_resume_end") - getStamp("navi_page_create_view");
        long cost2 = getStamp("sdk_routeguide_refresh_firstinfo") - getStamp("pro_navi_page_resume_end");
        long cost3 = getStamp("sdk_routeguide_start_nav_really") - getStamp("sdk_routeguide_refresh_firstinfo");
        // The end point is whichever of animation end and real navigation start came later.
        // Example: anim_end 5200, start_nav 5000 and app_start 1000 give 4200. If a map draw time
        // of 5400 is also present, cost5 becomes 4400.
        long cost4 = Math.max(getStamp("sdk_routeguide_fsm_anim_end"),
                getStamp("sdk_routeguide_start_nav_really")) - getStamp("app_start_time");
        long cost5 = maxOfThree(getStamp("sdk_routeguide_fsm_anim_end"),
                getStamp("sdk_routeguide_start_nav_really"), calcMapDrawTime(mode)) - getStamp("app_start_time");

        String msg1 = "[R" + mode + "]导航页创建耗时：" + cost1;
        String msg2 = "[R" + mode + "]导航页诱导展示耗时：" + cost2;
        String msg3 = "[R" + mode + "]导航页UI刷新完成耗时：" + cost3;
        String msg4 = "[R" + mode + "]OPENAPI进导航上层总耗时：" + cost4;
        String msg5 = "[R" + mode + "]OPENAPI进导航总耗时：" + cost5;
        // LOGGABLE gates only logcat; the store receives the lines either way.
        if (LogUtil.LOGGABLE) {
            Log.e("navi_perf", msg1);
            Log.e("navi_perf", msg2);
            Log.e("navi_perf", msg3);
            Log.e("navi_perf", msg4);
            Log.e("navi_perf", msg5);
        }
        PerformLogStore.getLogs(mode).add(msg1);
        PerformLogStore.getLogs(mode).add(msg2);
        PerformLogStore.getLogs(mode).add(msg3);
        PerformLogStore.getLogs(mode).add(msg4);
        PerformLogStore.getLogs(mode).add(msg5);
    }

    /**
     * poi进导航
     */
    public static void reportPoiNavi(int mode) {
        // Unlike the OpenApi paths, no map-init lines are written here; the engine lines come
        // first.
        reportEngine(mode);

        long cost1 = getStamp("map_poi_detail_page_destroy") - getStamp("map_poi_to_navi_click");
        long cost2 = getStamp("pro_navi_page_resume_end") - getStamp("navi_page_create_view");
        long cost3 = getStamp("sdk_routeguide_start_nav_really") - getStamp("sdk_routeguide_refresh_firstinfo");
        long cost4 = getStamp("sdk_routeguide_refresh_firstinfo") - getStamp("pro_navi_page_resume_end");
        // Total includes the latest map draw time, while cost6 uses only the upper-layer stamps.
        // Both are measured from the POI-to-navigation click.
        long cost5 = Math.max(getStamp("sdk_routeguide_start_nav_really"), calcMapDrawTime(mode)) - getStamp("map_poi_to_navi_click");
        long cost6 = Math.max(getStamp("sdk_routeguide_start_nav_really"),
                getStamp("sdk_routeguide_fsm_anim_end")) - getStamp("map_poi_to_navi_click");

        String msg1 = "[R" + mode + "]进导航页面销毁耗时：" + cost1;
        String msg2 = "[R" + mode + "]导航页创建耗时：" + cost2;
        // msg3 carries cost4 (first guidance info minus page resume) and msg4 carries cost3 (real
        // start minus first info), so the store reads display first and UI refresh second.
        String msg3 = "[R" + mode + "]导航页诱导展示耗时：" + cost4;
        String msg4 = "[R" + mode + "]导航页UI刷新完成耗时：" + cost3;
        String msg5 = "[R" + mode + "]POI详情页进导航上层总耗时：" + cost6;
        String msg6 = "[R" + mode + "]POI详情页进导航总耗时：" + cost5;
        if (LogUtil.LOGGABLE) {
            Log.e("navi_perf", msg1);
            Log.e("navi_perf", msg2);
            Log.e("navi_perf", msg3);
            Log.e("navi_perf", msg4);
            Log.e("navi_perf", msg5);
            Log.e("navi_perf", msg6);
        }
        PerformLogStore.getLogs(mode).add(msg1);
        PerformLogStore.getLogs(mode).add(msg2);
        PerformLogStore.getLogs(mode).add(msg3);
        PerformLogStore.getLogs(mode).add(msg4);
        PerformLogStore.getLogs(mode).add(msg5);
        PerformLogStore.getLogs(mode).add(msg6);
    }

    /**
     * 算路页进导航
     */
    public static void reportRouteNavi(int mode) {
        reportEngine(mode);

        long cost1 = getStamp("route_result_page_hide_complete") - getStamp("route_result_page_pause");
        long cost2 = getStamp("pro_navi_page_resume_end") - getStamp("navi_page_create_view");
        long cost3 = getStamp("sdk_routeguide_start_nav_really") - getStamp("sdk_routeguide_refresh_firstinfo");
        long cost4 = getStamp("sdk_routeguide_refresh_firstinfo") - getStamp("pro_navi_page_resume_end");
        // The overall total includes map drawing, while cost6 stops at the real navigation start.
        // Both are measured from the route-result click stamp.
        long cost5 = Math.max(getStamp("sdk_routeguide_start_nav_really"),
                calcMapDrawTime(mode)) - getStamp("map_rr_to_navi_click");
        long cost6 = getStamp("sdk_routeguide_start_nav_really") - getStamp("map_rr_to_navi_click");

        String msg1 = "[R" + mode + "]进导航页面销毁耗时：" + cost1;
        String msg2 = "[R" + mode + "]导航页创建耗时：" + cost2;
        String msg3 = "[R" + mode + "]导航页诱导展示耗时：" + cost4;
        String msg4 = "[R" + mode + "]导航页UI刷新完成耗时：" + cost3;
        String msg5 = "[R" + mode + "]路线页进导航上层总耗时：" + cost6;
        String msg6 = "[R" + mode + "]路线页进导航总耗时：" + cost5;
        if (LogUtil.LOGGABLE) {
            Log.e("navi_perf", msg1);
            Log.e("navi_perf", msg2);
            Log.e("navi_perf", msg3);
            Log.e("navi_perf", msg4);
            Log.e("navi_perf", msg5);
            Log.e("navi_perf", msg6);
        }
        PerformLogStore.getLogs(mode).add(msg1);
        PerformLogStore.getLogs(mode).add(msg2);
        PerformLogStore.getLogs(mode).add(msg3);
        PerformLogStore.getLogs(mode).add(msg4);
        PerformLogStore.getLogs(mode).add(msg5);
        PerformLogStore.getLogs(mode).add(msg6);
    }

    /**
     * 地图初始化及导航初始化时间
     */
    public static void reportMapInit(int mode) {
        // Mode 4 measures map init up to "navi_init" instead of route-result page creation; every
        // other mode uses page creation.
        long cost1 = getStamp("route_result_page_create") - getStamp("app_start_time");
        if(mode == 4) {
            cost1 = getStamp("navi_init") - getStamp("app_start_time");
        }
        // Both "cost_" values are durations written by markEndAt, read without subtraction; an
        // init that never ended reads 0.
        long cost2 = getStamp("cost_navi_init");
        long cost3 = getStamp("cost_navi_init_engine");

        String msg1 = "[R" + mode + "]地图初始化时间：" + cost1;
        String msg2 = "[R" + mode + "]导航初始化时间：" + cost2;
        String msg3 = "[R" + mode + "]导航引擎初始化时间：" + cost3;

        if (LogUtil.LOGGABLE) {
            Log.e("navi_perf", msg1);
            Log.e("navi_perf", msg2);
            Log.e("navi_perf", msg3);
        }
        PerformLogStore.getLogs(mode).add(msg1);
        PerformLogStore.getLogs(mode).add(msg2);
        PerformLogStore.getLogs(mode).add(msg3);
    }

    /**
     * 导航引擎的耗时
     */
    public static void reportEngine(int mode) {
        // cost3 comes from calcImageStable and depends on mode. cost4 is a "cost_" duration, not a
        // difference.
        long cost1 = getStamp("rp_post_data_to_na") - getStamp("rp_start");
        long cost2 = getStamp("rp_get_cars_end") - getStamp("rp_get_cars_start");
        long cost3 = calcImageStable(mode);
        long cost4 = getStamp("cost_navi_routeplan_lib");

        String msg1 = "[R" + mode + "]引擎视角算路耗时：" + cost1;
        String msg2 = "[R" + mode + "]引擎视角获取Cars耗时：" + cost2;
        String msg3 = "[R" + mode + "]引擎视角图像稳定耗时：" + cost3;
        String msg4 = "[R" + mode + "]上层视角算路耗时：" + cost4;

        if (LogUtil.LOGGABLE) {
            Log.e("navi_perf", msg1);
            Log.e("navi_perf", msg2);
            Log.e("navi_perf", msg3);
            Log.e("navi_perf", msg4);
        }
        PerformLogStore.getLogs(mode).add(msg1);
        PerformLogStore.getLogs(mode).add(msg2);
        PerformLogStore.getLogs(mode).add(msg3);
        PerformLogStore.getLogs(mode).add(msg4);
    }

    /**
     * OpenApi进驾车页
     */
    public static void reportOpenApiDriving(int mode) {
        reportMapInit(mode);
        reportEngine(mode);

        // msg1 is not produced here, and the totals run from app start, as in the OpenApi
        // navigation report.
        long cost2 = getStamp("route_result_page_show_complete") - getStamp("route_result_page_create");
        long cost3 = getStamp("route_result_3_tab_success") - getStamp("route_result_page_show_complete");
        long cost4 = getStamp("route_result_part_success") - getStamp("route_result_page_create");
        long cost5 = getStamp("route_result_part_success") - getStamp("app_start_time");
        long cost6 = Math.max(getStamp("route_result_part_success"),
                calcMapDrawTime(mode)) - getStamp("app_start_time");

        String msg2 = "[R" + mode + "]驾车页创建及动画耗时：" + cost2;
        String msg3 = "[R" + mode + "]驾车页3tab耗时：" + cost3;
        String msg4 = "[R" + mode + "]驾车页一片总耗时：" + cost4;
        String msg5 = "[R" + mode + "]OpenApi进驾车页上层总耗时：" + cost5;
        String msg6 = "[R" + mode + "]OpenApi进驾车页总耗时：" + cost6;

        if (LogUtil.LOGGABLE) {
            Log.e("navi_perf", msg2);
            Log.e("navi_perf", msg3);
            Log.e("navi_perf", msg4);
            Log.e("navi_perf", msg5);
            Log.e("navi_perf", msg6);
        }
        PerformLogStore.getLogs(mode).add(msg2);
        PerformLogStore.getLogs(mode).add(msg3);
        PerformLogStore.getLogs(mode).add(msg4);
        PerformLogStore.getLogs(mode).add(msg5);
        PerformLogStore.getLogs(mode).add(msg6);
    }

    /**
     * POI详情页进驾车页
     */
    public static void reportPoiToDriving(int mode) {
        reportEngine(mode);

        // Page teardown is measured from the POI-to-driving click to POI page destroy; cost5 and
        // cost6 use the same click as their base.
        long cost1 = getStamp("map_poi_detail_page_destroy") - getStamp("map_poi_to_rr_click");
        long cost2 = getStamp("route_result_page_show_complete") - getStamp("route_result_page_create");
        long cost3 = getStamp("route_result_3_tab_success") - getStamp("route_result_page_show_complete");
        long cost4 = getStamp("route_result_part_success") - getStamp("route_result_page_create");
        long cost5 = getStamp("route_result_part_success") - getStamp("map_poi_to_rr_click");
        long cost6 = Math.max(getStamp("route_result_part_success"),
                calcMapDrawTime(mode)) - getStamp("map_poi_to_rr_click");

        String msg1 = "[R" + mode + "]进驾车页页面销毁耗时：" + cost1;
        String msg2 = "[R" + mode + "]驾车页创建及动画耗时：" + cost2;
        String msg3 = "[R" + mode + "]驾车页3tab耗时：" + cost3;
        String msg4 = "[R" + mode + "]驾车页一片总耗时：" + cost4;
        String msg5 = "[R" + mode + "]POI详情页进驾车页上层总耗时：" + cost5;
        String msg6 = "[R" + mode + "]POI详情页进驾车页总耗时：" + cost6;

        if (LogUtil.LOGGABLE) {
            Log.e("navi_perf", msg1);
            Log.e("navi_perf", msg2);
            Log.e("navi_perf", msg3);
            Log.e("navi_perf", msg4);
            Log.e("navi_perf", msg5);
            Log.e("navi_perf", msg6);
        }
        PerformLogStore.getLogs(mode).add(msg1);
        PerformLogStore.getLogs(mode).add(msg2);
        PerformLogStore.getLogs(mode).add(msg3);
        PerformLogStore.getLogs(mode).add(msg4);
        PerformLogStore.getLogs(mode).add(msg5);
        PerformLogStore.getLogs(mode).add(msg6);
    }

    /**
     * 搜索结果页进驾车页
     */
    public static void reportSearchToDriving(int mode) {
        reportEngine(mode);

        // Same shape as reportPoiToDriving, with the search page's click and destroy stamps as the
        // starting points.
        long cost1 = getStamp("map_route_search_page_destroy") - getStamp("map_route_search_page_click");
        long cost2 = getStamp("route_result_page_show_complete") - getStamp("route_result_page_create");
        long cost3 = getStamp("route_result_3_tab_success") - getStamp("route_result_page_show_complete");
        long cost4 = getStamp("route_result_part_success") - getStamp("route_result_page_create");
        long cost5 = getStamp("route_result_part_success") - getStamp("map_route_search_page_click");
        long cost6 = Math.max(getStamp("route_result_part_success"),
                calcMapDrawTime(mode)) - getStamp("map_route_search_page_click");

        String msg1 = "[R" + mode + "]进驾车页页面销毁耗时：" + cost1;
        String msg2 = "[R" + mode + "]驾车页创建及动画耗时：" + cost2;
        String msg3 = "[R" + mode + "]驾车页3tab耗时：" + cost3;
        String msg4 = "[R" + mode + "]驾车页一片总耗时：" + cost4;
        String msg5 = "[R" + mode + "]搜索进驾车页上层总耗时：" + cost5;
        String msg6 = "[R" + mode + "]搜索进驾车页总耗时：" + cost6;

        if (LogUtil.LOGGABLE) {
            Log.e("navi_perf", msg1);
            Log.e("navi_perf", msg2);
            Log.e("navi_perf", msg3);
            Log.e("navi_perf", msg4);
            Log.e("navi_perf", msg5);
            Log.e("navi_perf", msg6);
        }
        PerformLogStore.getLogs(mode).add(msg1);
        PerformLogStore.getLogs(mode).add(msg2);
        PerformLogStore.getLogs(mode).add(msg3);
        PerformLogStore.getLogs(mode).add(msg4);
        PerformLogStore.getLogs(mode).add(msg5);
        PerformLogStore.getLogs(mode).add(msg6);
    }

    /**
     * 导航页退首页
     */
    public static void reportQuitToHome(int mode) {
        // Exit counts as done at whichever came later, the quit-end stamp or page destroy.
        // Example: click 1000, quit end 1300 and destroy 1450 give 450.
        long cost1 = Math.max(getStamp("on_quit_nav_end"),
                getStamp("navi_page_destroy")) - getStamp("on_quit_nav_click");
        long cost2 = getStamp("map_map_frame_page_resume") - getStamp("map_map_frame_page_create");
        long cost3 = calcImageStable(mode);
        long cost4 = calcMapDrawTime(mode);
        long cost5 = getStamp("map_map_frame_page_resume") - getStamp("on_quit_nav_click");
        // cost4 is the map draw time and enters only this total, which ends at the later of
        // drawing and home-page resume.
        long cost6 = Math.max(cost4, getStamp("map_map_frame_page_resume")) - getStamp("on_quit_nav_click");

        String msg1 = "[R" + mode + "]导航页面退出耗时：" + cost1;
        String msg2 = "[R" + mode + "]首页UI创建耗时：" + cost2;
        String msg3 = "[R" + mode + "]引擎视角图像稳定耗时：" + cost3;
        String msg5 = "[R" + mode + "]OPENAPI退导航到首页上层总耗时：" + cost5;
        String msg6 = "[R" + mode + "]OPENAPI退导航到首页总耗时：" + cost6;

        if (LogUtil.LOGGABLE) {
            Log.e("navi_perf", msg1);
            Log.e("navi_perf", msg2);
            Log.e("navi_perf", msg3);
            Log.e("navi_perf", msg5);
            Log.e("navi_perf", msg6);
            }
        PerformLogStore.getLogs(mode).add(msg1);
        PerformLogStore.getLogs(mode).add(msg2);
        PerformLogStore.getLogs(mode).add(msg3);
        PerformLogStore.getLogs(mode).add(msg5);
        PerformLogStore.getLogs(mode).add(msg6);
    }

    /**
     * 导航页退出到POI详情页
     */
    public static void reportQuitToPoi(int mode) {
        // The same exit measure as reportQuitToHome, with the POI detail page's resume as the
        // arrival point.
        long cost1 = Math.max(getStamp("on_quit_nav_end"),
                getStamp("navi_page_destroy")) - getStamp("on_quit_nav_click");
        long cost2 = getStamp("map_poi_detail_page_resume") - getStamp("map_poi_detail_page_create_view");
        long cost3 = calcImageStable(mode);
        long cost4 = calcMapDrawTime(mode);
        long cost5 = getStamp("map_poi_detail_page_resume") - getStamp("on_quit_nav_click");
        long cost6 = Math.max(cost4, getStamp("map_poi_detail_page_resume")) - getStamp("on_quit_nav_click");

        String msg1 = "[R" + mode + "]导航页面退出耗时：" + cost1;
        String msg2 = "[R" + mode + "]POI详情页页面恢复耗时：" + cost2;
        String msg3 = "[R" + mode + "]引擎视角图像稳定耗时：" + cost3;
        String msg5 = "[R" + mode + "]导航退出到POI详情页上层总耗时：" + cost5;
        String msg6 = "[R" + mode + "]导航退出到POI详情页总耗时：" + cost6;

        if (LogUtil.LOGGABLE) {
            Log.e("navi_perf", msg1);
            Log.e("navi_perf", msg2);
            Log.e("navi_perf", msg3);
            Log.e("navi_perf", msg5);
            Log.e("navi_perf", msg6);
            }
        PerformLogStore.getLogs(mode).add(msg1);
        PerformLogStore.getLogs(mode).add(msg2);
        PerformLogStore.getLogs(mode).add(msg3);
        PerformLogStore.getLogs(mode).add(msg5);
        PerformLogStore.getLogs(mode).add(msg6);
    }

    /**
     * 导航页退出到驾车页
     */
    public static void reportQuitToDriving(int mode) {
        long cost1 = Math.max(getStamp("on_quit_nav_end"),
                getStamp("navi_page_destroy")) - getStamp("on_quit_nav_click");
        long cost2 = getStamp("route_result_page_show_complete") - getStamp("route_result_page_onloaddata");
        long cost3 = getStamp("route_result_part_success") - getStamp("route_result_page_show_complete");
        // Measured between two map stamps, the mode change and road data ready, and written as the
        // three-route data time.
        long cost4 = getStamp("bm_navi_road_data_ready") - getStamp("bm_navi_change_mode");
        long cost5 = calcImageStable(mode);
        long cost6 = calcMapDrawTime(mode);
        // The driving page counts as arrived at whichever is later, its show-complete or its
        // partial-success stamp.
        long stamp1 = Math.max(getStamp("route_result_page_show_complete"),
                getStamp("route_result_part_success"));
        long cost7 = stamp1 - getStamp("on_quit_nav_click");
        // The full total also waits for map drawing. Example: click 1000, stamp1 1800 and draw
        // 2100 give 1100 against cost7's 800.
        long cost8 = Math.max(cost6, stamp1) - getStamp("on_quit_nav_click");

        String msg1 = "[R" + mode + "]导航页面退出耗时：" + cost1;
        String msg2 = "[R" + mode + "]驾车页页面展示耗时：" + cost2;
        String msg3 = "[R" + mode + "]驾车页UI稳定耗时：" + cost3;
        String msg4 = "[R" + mode + "]驾车页三条路线数据OK耗时：" + cost4;
        String msg5 = "[R" + mode + "]驾车页底图稳定耗时：" + cost5;
        String msg7 = "[R" + mode + "]导航退出到驾车页上层总耗时：" + cost7;
        String msg8 = "[R" + mode + "]导航退出到驾车页总耗时：" + cost8;

        if (LogUtil.LOGGABLE) {
            Log.e("navi_perf", msg1);
            Log.e("navi_perf", msg2);
            Log.e("navi_perf", msg3);
            Log.e("navi_perf", msg4);
            Log.e("navi_perf", msg5);
            Log.e("navi_perf", msg7);
            Log.e("navi_perf", msg8);
            }
        PerformLogStore.getLogs(mode).add(msg1);
        PerformLogStore.getLogs(mode).add(msg2);
        PerformLogStore.getLogs(mode).add(msg3);
        PerformLogStore.getLogs(mode).add(msg4);
        PerformLogStore.getLogs(mode).add(msg5);
        PerformLogStore.getLogs(mode).add(msg7);
        PerformLogStore.getLogs(mode).add(msg8);
    }

    /**
     * 计算图像稳定耗时
     */
    public static long calcImageStable(int mode) {
        // Image-stable time is the map draw end minus a mode-specific start. Example: draw 3000
        // with change_mode 2000, road 2100 and route_anim 2500 in mode 1 gives 3000 - 2500 = 500.
        long stamp1 = calcMapDrawTime(mode);
        long stamp2 = 0;
        // A mode not listed leaves the start at 0, so the result is the raw draw time; mode 3 gets
        // 0 for both parts and returns 0.
        switch (mode) {
        case 2:
            stamp2 = getStamp("rr_enter_navi_anim");
            break;
        case 9:
        case 8:
        case 10:
            stamp2 = getStamp("bm_navi_change_mode");
            break;
        case 1:
        case 5:
        case 6:
        case 7:
        case 4:
            stamp2 = maxOfThree(getStamp("bm_navi_change_mode"),
                    getStamp("bm_navi_road_data_ready"), getStamp("bm_navi_route_anim"));
            break;
        }
        return stamp1 - stamp2;
    }

    /**
     * 底图各阶段绘制完成的最晚时间
     */
    public static long calcMapDrawTime(int mode) {
        // Modes 8 and 10 leave out the navigation draw stamp. Modes not listed return 0, which
        // makes the Math.max totals fall back to their other stamp.
        long stamp = 0;
        switch (mode) {
        case 8:
        case 10:
            stamp = maxOfThree(getStamp("bm_navi_anim_end"),
                    getStamp("bm_bl_load_data_end"), getStamp("bm_bl_draw_layer_end"));
            break;
        case 1:
        case 2:
        case 5:
        case 6:
        case 7:
        case 4:
        case 9:
            stamp = maxOfFour(getStamp("bm_navi_anim_end"), getStamp("bm_bl_load_data_end"),
                    getStamp("bm_navi_navigation_draw_end"), getStamp("bm_bl_draw_layer_end"));
            break;
        }
        return stamp;
    }

    /**
     * Returns the shared instance itself, so formatting through it elsewhere shares state with
     * toString.
     */
    public static SimpleDateFormat getDateFormat() {
        return dateFormat;
    }
}
