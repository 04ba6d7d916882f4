/*
 * Drives the voice-pack feature: VoiceManager switching, queueing and downloading packs, the
 * presenters of the list, grid, record, square, user and main pages, the request signer, the
 * preview downloader, and the dialog and button helpers. Network calls reach a local HttpServer.
 * serve points a key in HttpUrlManager at that server, replies holds each path's body, and
 * requests keeps what arrived. Views and listeners are dynamic proxies that write each call into
 * log and answer from answers by method name, so most assertions compare exact call sequences.
 * Replies come in on other threads, so await pumps the main looper until the expected call shows
 * up.
 */
package com.baidu.navisdk.ui.navivoice;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.framework.AppContextProvider;
import com.baidu.navisdk.framework.LoginHelper;
import com.baidu.navisdk.framework.interfaces.voice.VoiceFunctionListener;
import com.baidu.navisdk.framework.message.*;
import com.baidu.navisdk.framework.message.bean.NetworkChangeEvent;
import com.baidu.navisdk.jni.nativeif.JNIVoicePersonalityControl;
import com.baidu.navisdk.model.LocationModel;
import com.baidu.navisdk.module.cloudconfig.CloudConfigManager;
import com.baidu.navisdk.module.voice.VoiceSwitchParams;
import com.baidu.navisdk.ui.navivoice.abstraction.*;
import com.baidu.navisdk.ui.navivoice.control.*;
import com.baidu.navisdk.ui.navivoice.listener.TipListener;
import com.baidu.navisdk.ui.navivoice.model.*;
import com.baidu.navisdk.ui.navivoice.utils.*;
import com.baidu.navisdk.ui.navivoice.widget.BNDownloadProgressButton;
import com.baidu.navisdk.ui.voice.model.VoiceDataStatus;
import com.baidu.navisdk.ui.voice.model.VoiceInfo;
import com.baidu.navisdk.util.common.Md5Utils;
import com.baidu.navisdk.util.http.HttpUrlManager;
import com.baidu.navisdk.util.http.center.StringHttpParam;
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics;
import com.baidu.navisdk.vi.MessageDispatcher;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import java.io.*;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The voice packs: VoiceManager, the pages' presenters, helpers and widgets; HTTP goes to a local server. */
// the SDK pieces run without the app's Application
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class VoicePacksTest {
    /**
     * Holds proxy calls in order, plus lines the tests add themselves. Many assertions compare the
     * whole list, so any extra or reordered call fails them.
     */
    private final List<String> log = new ArrayList<>();
    /**
     * Keyed by method name only, so every call of that method gets the same answer whatever its
     * arguments. Tests change an entry between calls to steer the code under test.
     */
    private final Map<String, Object> answers = new HashMap<>();
    private final Map<String, String> replies = new HashMap<>();
    /**
     * Synchronized because the server's handler threads add to it while the test thread reads it.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private Application app;
    private HttpServer server;
    private VoiceManager manager;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        AppContextProvider.getInstance().context = app;
        // The engine table, the controller's infos, the settings, the login flags and the current
        // city are all static, so they are put back before each test to keep one test's packs and
        // flags from reaching the next.
        VoiceFileUtils.baseDir = null;
        JNIVoicePersonalityControl.sInstance.tasks.clear();
        VoiceController.getInstance().infos.clear();
        BNSettingManager.voicePersonality = 0;
        LoginHelper.loggedIn = LoginHelper.supportSampleRate = false;
        LocationModel.getInstance().currentCity = new LocationModel.City(131, "北京");
        // the local server: each path answers its reply (404 without); requests logged as "METHOD path?query body"
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The \\A delimiter makes the whole body a single token. An empty body has no token
            // and is logged as "".
            Scanner body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            // getRawQuery is null when the URL has no query, and the concatenation then writes
            // "null"; this is why some assertions look for "?null ".
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + "?"
                    + exchange.getRequestURI().getRawQuery() + " " + (body.hasNext() ? body.next() : ""));
            String reply = replies.get(exchange.getRequestURI().getPath());
            byte[] bytes = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer there is no body, which goes with the 404. Otherwise
            // the exact byte count of the UTF-8 reply is sent.
            exchange.sendResponseHeaders(reply == null ? 404 : 200, reply == null ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The manager is made after the server starts. Its download handler and network listener
        // are removed in tearDown.
        manager = new VoiceManager();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Both registries are static, so without this each test's manager would go on receiving
        // the next tests' messages.
        MessageDispatcher.unregister(manager.downloadMessageHandler);
        ((MessageBusImpl) MessageBus.getInstance()).unregister(manager.networkChangeListener);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    private void serve(String key, String reply) {
        // Pointing the URL key at a local path lets the code under test fetch the reply stored
        // under that path.
        HttpUrlManager.getInstance().urls.put(key, url("/" + key));
        replies.put("/" + key, reply);
    }

    /** An implementation that logs calls as "name(args)" and answers by method name (else 0, false, null). */
    @SuppressWarnings("unchecked")
    private <T> T record(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // Object methods such as equals are not logged, and equals compares by identity.
                return method.getName().equals("equals") ? (Object) (proxy == args[0]) : (Object) 0;
            }
            // Arrays.toString writes "[a, b]", and cutting the brackets leaves "a, b". A call then
            // reads like updateDownloadState(7-1, 5, 0), and a call without arguments like
            // refresh().
            String call = Arrays.toString(args == null ? new Object[0] : args);
            log.add(method.getName() + "(" + call.substring(1, call.length() - 1) + ")");
            Object answer = answers.get(method.getName());
            Class<?> r = method.getReturnType();
            // A stored answer wins. Without one, void and reference returns give null, boolean
            // gives false, long gives 0L, and other primitives get an int 0.
            return answer != null || !r.isPrimitive() || r == void.class ? answer : r == boolean.class ? (Object) false
                    : r == long.class ? (Object) 0L : 0;
        });
    }

    /** Runs the main looper until the condition holds (HTTP replies come from other threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds. Each round idles the main looper so
        // that callbacks posted there from worker threads run.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void zip(File file, String... entries) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // Entries come as name and content pairs: zip(f, "a", "x") writes one entry a holding
            // x, and zip(f) writes an empty archive.
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** A downloaded pack: in the engine's table, with its file (and its mixing part when custom). */
    private static File pack(String id, boolean custom) throws IOException {
        VoiceDataStatus status = new VoiceDataStatus();
        // Marks the pack as fully downloaded in the engine's task table, then lays out its folder
        // and file under the path VoiceFileUtils gives for the id.
        status.status = VoiceDataStatus.VOICE_DATA_DOWN_END;
        JNIVoicePersonalityControl.sInstance.tasks.put(id, status);
        File dir = new File(VoiceFileUtils.resolvePath(id));
        dir.mkdirs();
        if (custom) {
            // packIdGivesTheSwitchType gives this part only to 2-2, the id listed in mixVoiceIds,
            // which then switches with type 4.
            new File(dir, "custom.dat").createNewFile();
        }
        File file = new File(dir, id + ".dat");
        zip(file);
        return file;
    }

    private void tts() {
        // Switching is allowed unless a test changes this answer. The listener's calls are the
        // switch requests that assertSwitched checks.
        answers.put("isCanSwitchVoice", true);
        manager.setTTSFuncListener(record(VoiceFunctionListener.class));
    }

    private void assertSwitched(String params) {
        assertTrue(log.get(log.size() - 1), log.get(log.size() - 1).contains(params));
    }

    @Test
    public void packIdGivesTheSwitchType() throws Exception {
        tts();
        // Traced below: the plain number 9999 gives type 1, 2-1 gives 3, 2-2 gives 4, 5-1 gives 2,
        // and putonghua99 gives 0 without any pack.
        CloudConfigManager.getInstance().voiceConfig.mixVoiceIds = "2-2";
        pack("9999", false);
        pack("2-1", false);
        pack("2-2", true);
        pack("5-1", false);
        manager.switchVoice("9999");
        assertSwitched("type=1, taskId=9999");
        manager.switchVoice("2-1");
        assertSwitched("type=3, taskId=2-1");
        manager.switchVoice("2-2");
        assertSwitched("type=4, taskId=2-2");
        manager.switchVoice("5-1");
        assertSwitched("type=2, taskId=5-1");
        manager.switchVoice("putonghua99");
        assertSwitched("type=0, taskId=putonghua99");
        // 6-1 has no downloaded pack. The call returns false, and the last thing logged is the
        // isCanSwitchVoice check, with no switch request after it.
        assertFalse(manager.switchVoice("6-1"));
        assertSwitched("isCanSwitchVoice()");
    }

    @Test
    public void switchesWaitUntilTheEngineCanSwitchThenGoInOrder() throws Exception {
        tts();
        pack("5-1", false);
        pack("5-2", false);
        VoiceInfo info = new VoiceInfo();
        info.name = "小明";
        VoiceController.getInstance().infos.put("5-1", info);
        // While the engine refuses, each request returns false and waits in order: first 5-1, then
        // 5-2.
        answers.put("isCanSwitchVoice", false);
        assertFalse(manager.switchVoice("5-1"));
        assertFalse(manager.switchVoice("5-2"));
        answers.put("isCanSwitchVoice", true);
        // Once switching is possible, this call starts the oldest waiting id, 5-1, and 5-3 joins
        // the end of the queue.
        manager.switchVoice("5-3");
        assertSwitched("taskId=5-1");
        // A successful result stores 5-1 as the current task id. The toast with the pack's name
        // and the start of 5-2 come only after the main looper runs.
        manager.handleVoiceDataSwitchResult(true);
        assertEquals("5-1", BNSettingManager.getVoiceTaskId());
        idle();
        assertEquals("小明，设置成功", ShadowToast.getTextOfLatestToast());
        assertSwitched("taskId=5-2");
        assertEquals("[5-3]", manager.waitingSwitchIdList.toString());
    }

    @Test
    public void sampleRateOfTheVoiceGoesToTheGuider() {
        tts();
        LoginHelper.supportSampleRate = true;
        VoiceSwitchParams params = new VoiceSwitchParams();
        params.type = 2;
        // Each rate the listener reports becomes the guider's code: 16000 gives 0, 24000 gives 1,
        // and any other rate, here 8000, gives -1.
        for (long rate : new long[] {16000, 24000, 8000}) {
            answers.put("getSpeechSampleRate", rate);
            manager.setSpecVoiceTask("5-1", params);
            log.add("" + BNRouteGuider.getInstance().specVoiceSampleRate);
        }
        assertEquals("[getSpeechSampleRate(null), 0, getSpeechSampleRate(null), 1, getSpeechSampleRate(null), -1]",
                log.toString());
    }

    @Test
    public void recommendConfigIsReadWhenOpen() throws Exception {
        // org.json accepts the unquoted keys and single-quoted strings.
        JSONObject config = new JSONObject("{open:1,url:'u',icon:'i',title:'t',subtitle:'s',vid:'2-9',name:'n',"
                + "show_sec:8,threshold:3,recommend_download_list:'2-8,2-9',recommend_use_list:'2-7'}");
        manager.parseVoiceRecommend(config);
        assertEquals("2-8,2-9", manager.voiceRecommendModel.getRecommendDownloadList());
        config.remove("threshold");
        config.put("vid", "2-1");
        // Without threshold the new config does not replace the model: vid stays 2-9 rather than
        // becoming 2-1. With open 0 the model is dropped altogether.
        manager.parseVoiceRecommend(config);
        assertEquals("2-9", manager.voiceRecommendModel.getVid());
        manager.parseVoiceRecommend(new JSONObject("{open:0}"));
        assertNull(manager.voiceRecommendModel);
    }

    @Test
    public void cantonesePackIsUnzippedThenSwitchedTo() throws Exception {
        tts();
        File file = pack("2-204082", false);
        // Rewrites the pack's file as an archive holding a text file and a speech file under
        // tts_cant/.
        zip(file, "tts_cant/text.dat", "t", "tts_cant/speech.dat", "s");
        YueChineseUnzipTask task = new YueChineseUnzipTask(manager, "unzip", null, "2-204082");
        // The task's work and its callback run here on the test thread. idle then runs whatever
        // reached the main looper, either the switch or the toast.
        task.callback(task.execute());
        idle();
        assertSwitched("type=5, taskId=2-204082");
        // The switch names both files inside the pack's folder, with the speech file given after
        // "speechPath=".
        assertSwitched("tts_cant/text.dat, speechPath=" + file.getParent() + "/tts_cant/speech.dat");
        // a broken pack: its folder goes, the user is told
        file = pack("2-204082", false);
        task.callback(task.execute());
        idle();
        assertFalse(file.getParentFile().exists());
        assertEquals("粤语包解压失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void engineDownloadMessagesReachTheListPage() {
        // The presenter listens to the download messages and the bus until release. After release,
        // the last network post adds nothing to log.
        BasePresenter2 presenter = new BasePresenter2(app, manager, record(PublishView.class));
        presenter.registerMessageListeners();
        // 7-1 starts and 7-2 waits, as the first two logged updates show.
        manager.downloadVoice("7-1");
        manager.downloadVoice("7-2");
        MessageDispatcher.dispatchMessage(4166, 0, 1000);
        // The progress argument 400 reaches the view as 40.
        MessageDispatcher.dispatchMessage(4163, 0, 400);
        idle();
        NetworkChangeEvent network = new NetworkChangeEvent();
        network.networkType = 1;
        MessageBus.getInstance().post(network);
        network.networkType = 0;
        MessageBus.getInstance().post(network);
        // 7-1 done: 7-2 starts, 7-1 is switched to (no TTS: no further); then 7-2 has no room (259)
        MessageDispatcher.dispatchMessage(4165, 0, 0);
        MessageDispatcher.dispatchMessage(4166, 0, -1);
        idle();
        presenter.release();
        MessageBus.getInstance().post(network);
        // The whole log pins the order of view calls from the first download to release, including
        // the network toast and the loading shown while switching.
        assertTrue(manager.isVoiceDownloaded("7-1"));
        assertEquals("[updateDownloadState(7-1, 5, 0), updateDownloadState(7-2, 8, 0), updateDownloadState(7-1, 1, 40), "
                + "showToast(当前非WiFi网络，语音包下载已暂停), updateDownloadState(7-1, 2, 40), updateDownloadState(7-1, 5, 0), "
                + "updateDownloadState(7-2, 5, 0), hideLoading(), showLoading(切换中...), updateDownloadState(7-2, 0, 0)]",
                log.toString());
    }

    @Test
    public void gridLoadsPageAfterPageUntilTheLast() throws Exception {
        VoiceCategory category = new VoiceCategory();
        category.id = 3;
        category.url = url("/grid");
        category.pageCount = 2;
        answers.put("getCategory", category);
        VoiceGridPresenter presenter = new VoiceGridPresenter(app, manager, record(VoiceGridView.class));
        replies.put("/grid", "{\"errno\":0,\"data\":[{\"id\":\"g1\"}]}");
        presenter.loadFirstPage();
        // Each load ends by telling the view a load state, and the test waits for that call.
        await(() -> log.contains("setLoadState(3)"));
        // The proxy keeps no state, so getLoadState is set by hand to the state just reported.
        answers.put("getLoadState", 3);
        presenter.loadMore();
        await(() -> log.contains("setLoadState(2)"));
        answers.put("getLoadState", 2);
        // While getLoadState answers 2, loadMore sends nothing. This is why only three requests
        // reach the server.
        presenter.loadMore();
        answers.put("getLoadState", 1);
        // A nonzero errno counts as a failed page: the view gets state 1, and the page counter
        // ends at 3.
        replies.put("/grid", "{\"errno\":5}");
        presenter.loadMore();
        await(() -> log.get(log.size() - 1).equals("setLoadState(1)"));
        assertEquals(3, category.getPage());
        assertEquals(3, requests.size());
        // The second request carries the category id and page 2 in its query.
        assertTrue(requests.get(1).contains("category_id=3&page=2&os=0"));
    }

    @Test
    public void downloadsListShowsPacksAndOpensOnesFromLinks() throws Exception {
        pack("2-207545", false);
        pack("5-1", false);
        BNSettingManager.voicePersonality = 2;
        BNSettingManager.voiceTaskId = "5-1";
        answers.put("getVoiceUrl", "http://x/5-1.mp3");
        VoiceDownloadsPresenter presenter = new VoiceDownloadsPresenter(app, record(VoiceDownloadsView.class), manager);
        // Two packs are on disk but only 5-1 is listed, after the built-in putonghua99 entry. With
        // personality 2 and task 5-1 it is the current voice, and its status differs from the
        // built-in one.
        List<VoiceItem> list = presenter.getData();
        assertEquals("[VoiceItem{id=putonghua99, name=普通话, status=4, progress=100}, "
                + "VoiceItem{id=5-1, name=5-1, status=6, progress=100}]", list.toString());
        assertEquals("http://x/5-1.mp3", list.get(1).getAudition().getUrl());
        // Opening the pack already in use only shows a toast. An id that is not on disk is looked
        // up through voiceOnceInfo, handed to the engine to download, and followed by refresh().
        presenter.openVoicePackage("5-1", false);
        serve("voiceOnceInfo", "{\"errno\":0,\"data\":{\"id\":\"8-1\"}}");
        presenter.openVoicePackage("8-1", false);
        await(() -> log.contains("refresh()"));
        assertEquals("8-1", JNIVoicePersonalityControl.sInstance.downloadTask);
        assertTrue(log.contains("showToast(该语音包正在使用中)"));
    }

    @Test
    public void recordPageLoadsOnceAtATimeAndTellsPublishResults() throws Exception {
        LoginHelper.loggedIn = true;
        // r1 is marked need_update, which leads to the POST to voiceUpdate with its id.
        serve("voiceMeRecordList", "{\"errno\":0,\"data\":[{\"id\":\"r1\",\"need_update\":1},{\"id\":\"r2\"}]}");
        serve("voiceUpdate", "{\"errno\":0}");
        VoiceRecordPresenter presenter = new VoiceRecordPresenter(app, manager, record(RecordView.class));
        presenter.onAttach();
        presenter.loadRecords(true);
        // The second call comes while the first is still loading and sends nothing.
        presenter.loadRecords(true);
        await(() -> requests.size() >= 2);
        // The extra wait gives a duplicate request time to arrive, so the count of two is not read
        // too early.
        Thread.sleep(100);
        assertEquals(2, requests.size());
        assertTrue(requests.get(1).startsWith("POST /voiceUpdate?null id=r1&type=2"));
        log.clear();
        // r1's reply with is_published 2 brings its toast and publish state 2, and r2's
        // cancellation brings state 0. After onDetach, the last post leaves no trace in log.
        MessageBus.getInstance().post(new PublishResult("r1", true, false, "{errmsg:'',data:{is_published:2}}"));
        MessageBus.getInstance().post(new PublishResult("r2", false, true));
        presenter.onDetach();
        MessageBus.getInstance().post(new PublishResult("r2", true, true));
        assertEquals("[showToast(审核中), updatePublishState(r1, 2, true), showToast(取消发布成功), "
                + "updatePublishState(r2, 0, false)]", log.toString());
    }

    @Test
    public void squareLoadsSignedAndKnowsItsPacks() throws Exception {
        // The key name is used as it stands in HttpUrlManager.
        serve("iceSquareIndex", "{\"errno\":0,\"data\":[{\"id\":\"s1\"}]}");
        VoiceSquarePresenter presenter = new VoiceSquarePresenter(app, record(SquareView.class), manager);
        presenter.requestSquareIndex();
        // isRequesting stays true until the reply has been handled, so it marks the end of the
        // request.
        await(() -> !presenter.isRequesting);
        assertTrue(presenter.containsInNet("s1"));
        assertFalse(presenter.containsInNet("s2"));
        assertTrue(log.get(log.size() - 1).startsWith("showSquare("));
        // The query carries the city set in setUp and includes a sign.
        assertTrue(requests.get(0).contains("&cityid=131&mb=") && requests.get(0).contains("&sign="));
        replies.put("/iceSquareIndex", "{\"errno\":2}");
        presenter.requestSquareIndex();
        await(() -> log.contains("showError()"));
    }

    @Test
    public void userPageDeletesRecordsAndTellsPublishResults() throws Exception {
        LoginHelper.loggedIn = true;
        serve("voiceMeRecordDel", "{\"errno\":0}");
        serve("voiceUserRecord", "{\"errno\":0,\"data\":[{\"id\":\"u2\"}]}");
        VoiceUserPresenter presenter = new VoiceUserPresenter(app, manager, record(VoiceUserView.class));
        presenter.onStart();
        // The delete shows a dialog, removes the record, toasts and dismisses the dialog, in that
        // order, before the list is loaded.
        presenter.deleteRecord("u1");
        await(() -> log.contains("dismissLoadingDialog()"));
        presenter.loadVoiceRecords();
        // More than four calls means setRecords has arrived. After onStop, the second result adds
        // nothing.
        await(() -> log.size() > 4);
        MessageBus.getInstance().post(new PublishResult("u2", true, true));
        presenter.onStop();
        MessageBus.getInstance().post(new PublishResult("u2", false, true));
        assertEquals("[showLoadingDialog(正在删除), removeRecord(u1), showToast(删除成功), dismissLoadingDialog(), "
                + "setRecords([VoiceItem{id=u2, name=null, status=0, progress=0}]), showToast(发布成功), "
                + "updatePublishState(u2, 1, true)]", log.toString());
    }

    @Test
    public void mainPageShowsOnceBannersAndCategoriesBothCame() throws Exception {
        serve("voiceUSerBanner", "{\"errno\":0,\"data\":[{\"image_url\":\"i\"}]}");
        serve("voiceUserInfo", "{\"errno\":0,\"data\":[{\"id\":1,\"name\":\"热门\",\"url\":\"u\"},{\"id\":2}]}");
        VoiceMainPresenter presenter = new VoiceMainPresenter() {
        };
        // The view is set directly on the empty anonymous subclass.
        presenter.view = record(VoiceMainView.class);
        presenter.loadData();
        // Three calls are expected once both banners and categories have answered, and the second
        // one is clear().
        await(() -> log.size() == 3);
        assertEquals("clear()", log.get(1));
        assertEquals("热门", VoiceCategories.getCategories().get(0).getName());
        // The entry with only an id, 2, is dropped, so one category is left.
        assertEquals(1, VoiceCategories.getCategories().size());
    }

    private static void click(View view, String text) {
        // contentEquals compares the shown text exactly, whatever CharSequence the view holds. The
        // walk is depth first and clicks every match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            click(((ViewGroup) view).getChildAt(i), text);
        }
    }

    @Test
    public void actionDialogOffersWhatTheItemAllows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VoiceTipDialogHelper helper = new VoiceTipDialogHelper();
        TipListener listener = record(TipListener.class);
        VoiceItem mine = new VoiceItem();
        mine.id = "4-1";
        // recordState 4 at position 0 allows sharing, editing, publishing and deleting from the
        // net.
        mine.recordState = 4;
        helper.showTipDialog(activity, mine, listener, 0);
        assertEquals("[SHARE, EDIT, PUBLISH, DEL_NET]", helper.tipDialog.actions.toString());
        click(helper.tipDialog.getWindow().getDecorView(), "删除");
        assertEquals("[clickDel(" + mine + ", true)]", log.toString());
        // Once the item is published, edit and publish give way to cancelling the publication.
        mine.publishState = 1;
        helper.showTipDialog(activity, mine, listener, 0);
        assertEquals("[SHARE, PUBLISH_CANCEL, DEL_NET]", helper.tipDialog.actions.toString());
        helper.dismissTipDialog();
        pack("5-1", false);
        VoiceItem other = new VoiceItem();
        other.id = "5-1";
        // A downloaded pack at position 1 offers report and delete, and with status 1 no dialog is
        // shown.
        helper.showTipDialog(activity, other, listener, 1);
        assertEquals("[REPORT, DEL]", helper.tipDialog.actions.toString());
        helper.dismissTipDialog();
        other.getStatus().setStatus(1);
        helper.showTipDialog(activity, other, listener, 1);
        assertFalse(helper.tipDialog.isShowing());
        // withdrawing a publication: keeping it is counted too
        answers.put("getActivity", activity);
        // The revoke listener asks for confirmation on the activity it gets from the view.
        // Choosing to keep the publication is still counted, with the item's id.
        new BasePresenter2(app, manager, record(PublishView.class)).revokeListener.onRevoke(mine);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertTrue(UserOpStatistics.getInstance().ops.contains("3.12.2.4.5,4-1,2,"));
    }

    @Test
    public void requestsAreSignedAndAnswerWithTheirData() throws Exception {
        replies.put("/voice", "{\"errno\":0,\"data\":\"abc\"}");
        VoiceNetRequest.VoiceRequestCallback callback = record(VoiceNetRequest.VoiceRequestCallback.class);
        VoiceNetRequest.getRequest(url("/voice"), callback, Collections.singletonList(new StringHttpParam("id", "7")));
        await(() -> !log.isEmpty());
        assertEquals("[onSuccess(abc)]", log.toString());
        // Splitting "GET /voice?query body" on "?" and on spaces leaves the query third.
        String query = requests.get(0).split("[? ]")[2];
        // The given parameters come first, then os, the OS version and the rest, with the city
        // name percent-encoded in UTF-8 and followed by the city id.
        assertTrue(query.startsWith("id=7&os=0&osv=") && query.contains("&city_name=%E5%8C%97%E4%BA%AC&cityid=131&"));
        // the sign: the MD5 of the other parameters, sorted
        List<String> pairs = new ArrayList<>(Arrays.asList(query.split("&")));
        // The sign is the last parameter. Sorting the others and hashing them joined with & must
        // give it back.
        String sign = pairs.remove(pairs.size() - 1);
        Collections.sort(pairs);
        assertEquals("sign=" + Md5Utils.md5(String.join("&", pairs)), sign);
        replies.put("/voice", "{\"errno\":3}");
        VoiceNetRequest.postRequest(url("/voice"), callback, null);
        await(() -> log.size() == 2);
        // A nonzero errno hands the whole reply body to onFailure.
        assertEquals("onFailure({\"errno\":3})", log.get(1));
        // A POST with no parameters still sends the common ones, in the body rather than the
        // query.
        assertTrue(requests.get(1).startsWith("POST /voice?null os=0&"));
        // before the first location fix there is no city: the request is signed all the same
        LocationModel.getInstance().currentCity = null;
        VoiceNetRequest.getRequest(url("/voice"), callback, null);
        await(() -> log.size() == 3);
        assertTrue(requests.get(2), requests.get(2).contains("&city_name=&cityid=0&mb=") && requests.get(2).contains("&sign="));
    }

    @Test
    public void previewDownloadsIntoTheListeningFolder() throws Exception {
        replies.put("/one.mp3", "first");
        replies.put("/two.mp3", "second");
        VideoDownloader.DownloadCallback callback = record(VideoDownloader.DownloadCallback.class);
        String one = url("/one.mp3");
        new VideoDownloader().startDownload(one, callback);
        await(() -> log.size() == 2);
        // The preview is stored in the listening folder under the MD5 of its URL plus .mp3, which
        // is the name isUrlMatchingName recognises.
        File first = new File(VoiceFileUtils.getListeningDir(), Md5Utils.md5(one) + ".mp3");
        assertEquals("[onDownloadStart(" + one + "), onDownloadSucceed(" + one + ", " + first + ")]", log.toString());
        assertEquals("first", new String(Files.readAllBytes(first.toPath()), "UTF-8"));
        assertTrue(VoiceFileUtils.isUrlMatchingName(one, first.getPath()));
        // each preview clears the ones before; a failed one leaves no file
        new VideoDownloader().startDownload(url("/two.mp3"), callback);
        await(() -> log.size() == 4);
        // Starting the second download removed the first file.
        assertFalse(first.exists());
        new VideoDownloader().startDownload(url("/none.mp3"), callback);
        await(() -> log.size() == 6);
        // A 404 is reported with the response code at the end of the message, and the folder is
        // left empty.
        assertTrue(log.get(5).endsWith("下载异常,ResponseCode= 404)"));
        assertEquals(0, VoiceFileUtils.getListeningDir().list().length);
        // a downloader whose last download timed out downloads the next one
        VideoDownloader downloader = new VideoDownloader();
        // Running the timeout task by hand leaves the downloader timed out, yet the next start
        // must still download and succeed.
        downloader.timeoutTask.run();
        downloader.startDownload(one, callback);
        await(() -> log.size() == 8);
        assertTrue(log.get(7).startsWith("onDownloadSucceed(" + one));
    }

    @Test
    public void downloadButtonActsOnTheStateItShows() {
        BNDownloadProgressButton button = new BNDownloadProgressButton(app);
        VoiceItem voice = new VoiceItem();
        voice.id = "4-1";
        new VoiceButtonUtils().setupDownloadButton(button, voice, record(TipListener.class));
        button.showPaused(40);
        assertEquals("暂停", button.text.getText().toString());
        assertEquals(40, button.progress.getProgress());
        // Each click acts on the state the button shows: paused gives clickPause, ready gives
        // clickSwitchVoice, and not downloaded gives clickDownload, each naming 4-1.
        button.performClick();
        button.showReadyToUse();
        button.performClick();
        button.showUndownloaded("22.5M");
        button.performClick();
        assertEquals("[clickPause(4-1), clickSwitchVoice(4-1), clickDownload(4-1)]", log.toString());
        voice.getStatus().setStatus(2);
        new VoiceButtonUtils().updateStatusView(voice, button);
        // updateStatusView maps item status 2 to button state 5, and status 0 to a "0%" label.
        assertEquals(5, button.getState());
        voice.getStatus().setStatus(0);
        new VoiceButtonUtils().updateStatusView(voice, button);
        assertEquals("0%", button.text.getText().toString());
        // and images get rounded corners
        assertNull(RoundedBitmapUtils.toRoundedDrawable(null, 8));
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        assertEquals(8f, ((RoundedBitmapDrawable) RoundedBitmapUtils.toRoundedDrawable(bitmap, 8)).getCornerRadius(), 0f);
    }
}
