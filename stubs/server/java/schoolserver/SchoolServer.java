/*
 * Stand-in for the school's server that the app's net/ApiManager calls (main and backup address), which cannot
 * be had. One endpoint /api; the operation is the "method" parameter, read from the query, a url-encoded form or a
 * multipart body alike. Replies are {"code","msg","data"}: 0 ok, 400 an empty list or no data, 405 a missing or
 * unknown token, 1 a refused request (msg says why). JSON keys are the app's bean field names. `sign` is not
 * checked (its algorithm is not in the project).
 * State lives in memory, loaded afresh from the seed file (stubs/server/seed.json) at each start and changed by the
 * requests. Photos and the update file are served under /files/: seeded ones from stubs/server/files, uploads from a
 * temporary folder. There is no SMS gateway: each code is printed as "SMS to <phone>: code <code>".
 * Start: SchoolServer [port [seed file]]   (port 0 takes a free one; default 8890)
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class SchoolServer {

    static final int OK = 0, EMPTY = 400, BAD_TOKEN = 405, REFUSED = 1;

    /** Ends a request with a code other than 0. */
    static class Reply extends RuntimeException {
        final int code;

        Reply(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A file part of a multipart request. */
    static class Upload {
        String name, fileName;
        byte[] bytes;
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random random = new Random();
    final HttpServer http;
    final File seedFiles;
    final File uploads;
    JsonObject rules;
    JsonArray teachers, classes, students, devices, attendance, notices, versions, feedback = new JsonArray();
    final Map<String, String> tokens = new HashMap<>(); // token -> userId
    final Map<String, String> codes = new HashMap<>(); // phone -> last SMS code
    int nextId = 1000;
    String base; // this server's address as the current request names it

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8890;
        File seed = new File(args.length > 1 ? args[1] : "stubs/server/seed.json");
        SchoolServer s = start(port, seed);
        System.out.println("SchoolServer (stand-in for the school's server) on http://127.0.0.1:" + s.port()
                + " (also http://localhost:" + s.port() + ")\n  POST/GET /api?method=...  methods: " + String.join(", ", METHODS)
                + "\n  GET /files/NAME  photos and the update file\n  seeded from " + seed + ": " + s.teachers.size()
                + " teachers, " + s.classes.size() + " classes, " + s.students.size() + " students, "
                + s.notices.size() + " homework/notices, " + s.versions.size() + " versions");
        for (JsonElement t : s.teachers)
            System.out.println("  teacher " + str(t, "phone") + " " + str(t, "teacherName"));
    }

    /** Starts on 127.0.0.1 at the port (0: a free one), with state read afresh from the seed file. */
    public static SchoolServer start(int port, File seed) throws IOException {
        return new SchoolServer(port, seed);
    }

    SchoolServer(int port, File seed) throws IOException {
        JsonObject data;
        try (Reader r = Files.newBufferedReader(seed.toPath(), StandardCharsets.UTF_8)) {
            data = gson.fromJson(r, JsonObject.class);
        }
        rules = data.getAsJsonObject("rules");
        teachers = data.getAsJsonArray("teachers");
        classes = data.getAsJsonArray("classes");
        students = data.getAsJsonArray("students");
        devices = data.getAsJsonArray("devices");
        attendance = data.getAsJsonArray("attendance");
        notices = data.getAsJsonArray("notices");
        versions = data.getAsJsonArray("versions");
        // times in the seed given as minutes before now
        for (JsonElement d : devices)
            for (String k : new String[]{"gpsTime", "hbTime", "otherPosTime"}) ago(d, k, "yyyy-MM-dd HH:mm:ss");
        for (JsonElement n : notices) ago(n, "createTime", "yyyy-MM-dd HH:mm");
        seedFiles = new File(seed.getParentFile(), "files");
        uploads = Files.createTempDirectory("schoolserver").toFile();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api", this::api);
        http.createContext("/files/", this::file);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        File[] kept = uploads.listFiles();
        if (kept != null) for (File f : kept) f.delete();
        uploads.delete();
    }

    /** The last SMS code sent to the phone (what the log line shows), or null. */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** Records an attendance event of a student, as the school gate does (day 0 today, 1 yesterday, 2 the day before). */
    public synchronized void addAttendance(String studentId, int day, String type, String alarmType, String hourMinute) {
        JsonObject r = new JsonObject();
        r.addProperty("studentId", studentId);
        r.addProperty("day", day);
        r.addProperty("type", type);
        r.addProperty("alarmType", alarmType);
        r.addProperty("hourMinute", hourMinute);
        attendance.add(r);
    }

    static final List<String> METHODS = Arrays.asList("login", "captcha", "validateCaptcha", "resetPassword",
            "getHDDVersionInfo", "getByTeacherUserId", "uploadTeacherPhoto", "selectTeachingClassList",
            "selectSchoolClassList", "updateTeachingClass", "selectStudentByClassId", "selectClassStudentList",
            "getAlarmListByClassId", "selectStudentByName", "getAlarmListByStudentId", "getLocationInfo",
            "sendImmediateLocation", "getClassTable", "selectHomeworkNotice", "getHomeworkNoticeById",
            "deleteHomeworkNotice", "addHomeworkNotice", "selectStudentByReadFlag", "readHomeworkNotice",
            "insertFeedback", "validatePassword", "updatePassword", "validateNewAccount", "updateAccount", "logout",
            "logoutAccount");

    // ---- HTTP ----

    void api(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        List<Upload> files = new ArrayList<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded"))
            parseForm(new String(body, StandardCharsets.UTF_8), p);
        else if (type != null && type.startsWith("multipart/"))
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), p, files);
        JsonObject reply = new JsonObject();
        synchronized (this) {
            base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            try {
                JsonElement data = dispatch(p.get("method") == null ? "" : p.get("method"), p, files);
                if (data instanceof JsonArray && ((JsonArray) data).size() == 0) throw new Reply(EMPTY, "暂无数据");
                reply.addProperty("code", OK);
                reply.addProperty("msg", "ok");
                reply.add("data", data == null ? JsonNull.INSTANCE : data);
            } catch (Reply r) {
                reply.addProperty("code", r.code);
                reply.addProperty("msg", r.getMessage());
            }
        }
        System.out.println("/api " + p.get("method") + " -> " + reply.get("code") + " " + reply.get("msg").getAsString());
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    void file(HttpExchange ex) throws IOException {
        String name = new File(ex.getRequestURI().getPath()).getName();
        File f = new File(uploads, name);
        if (!f.isFile()) f = new File(seedFiles, name);
        if (!f.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(name);
        send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) { // the length without the body (a download asks for it so)
            ex.getResponseHeaders().set("Content-Length", Integer.toString(bytes.length));
            ex.sendResponseHeaders(status, -1);
            ex.close();
            return;
        }
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseForm(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Text parts go to p, parts with a file name to files. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> p, List<Upload> files) {
        // ISO-8859-1 maps each byte to one char, so indexes in the string are indexes in the bytes
        String s = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        for (int at = s.indexOf(delim); at >= 0; ) {
            int start = at + delim.length();
            int next = s.indexOf("\r\n" + delim, start);
            if (next < 0 || s.startsWith("--", start)) break;
            int headEnd = s.indexOf("\r\n\r\n", start);
            String head = s.substring(start, headEnd);
            String name = attribute(head, "name"), fileName = attribute(head, "filename");
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next);
            if (fileName != null) {
                Upload u = new Upload();
                u.name = name;
                u.fileName = new String(fileName.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                u.bytes = content;
                files.add(u);
            } else if (name != null) {
                p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    static String attribute(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        i += key.length() + 4;
        return head.substring(i, head.indexOf('"', i));
    }

    // ---- the API ----

    JsonElement dispatch(String method, Map<String, String> p, List<Upload> files) throws IOException {
        if (!METHODS.contains(method)) throw refuse("未知的 method：" + method);
        switch (method) {
            case "login": {
                JsonObject t = find(teachers, "phone", p.get("phone"));
                if (t == null) throw refuse("该手机号未注册");
                if (!eq(str(t, "password"), p.get("password"))) throw refuse("密码错误");
                String token = UUID.randomUUID().toString();
                tokens.put(token, str(t, "userId"));
                JsonObject o = new JsonObject();
                o.addProperty("userId", str(t, "userId"));
                o.addProperty("token", token);
                o.addProperty("refreshToken", UUID.randomUUID().toString());
                return o;
            }
            case "captcha": {
                if (find(teachers, "phone", p.get("phone")) == null) throw refuse("该手机号未注册");
                sendCode(p.get("phone"));
                return null;
            }
            case "validateCaptcha":
                checkCode(p.get("phone"), p.get("code"), false);
                return null;
            case "resetPassword": {
                JsonObject t = find(teachers, "phone", p.get("phone"));
                if (t == null) throw refuse("该手机号未注册");
                if (empty(p.get("password"))) throw refuse("密码不能为空");
                checkCode(p.get("phone"), p.get("code"), true);
                t.addProperty("password", p.get("password"));
                return null;
            }
            case "getHDDVersionInfo": {
                JsonObject newest = null;
                for (JsonElement v : versions)
                    if (newest == null || v.getAsJsonObject().get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())
                        newest = v.getAsJsonObject();
                if (newest == null) throw new Reply(EMPTY, "暂无版本信息");
                JsonObject o = newest.deepCopy();
                o.addProperty("downloadUrl", url(str(o, "downloadUrl")));
                return o;
            }
            case "readHomeworkNotice": { // what the students' side calls when a student opens a notice
                JsonObject n = find(notices, "id", p.get("noticeId"));
                if (n == null || !n.getAsJsonObject("recipients").has(p.get("studentId")))
                    throw refuse("该学生不是此通知的接收人");
                n.getAsJsonObject("recipients").addProperty(p.get("studentId"), str(rules, "read"));
                return null;
            }
        }
        JsonObject t = teacherOf(p.get("token"));
        switch (method) {
            case "getByTeacherUserId": {
                JsonObject o = t.deepCopy();
                o.remove("password");
                o.remove("teaches");
                o.remove("heads");
                List<String> ids = ids(t, "teaches");
                List<String> names = new ArrayList<>();
                for (String id : ids) names.add(str(find(classes, "classId", id), "className"));
                o.addProperty("classNum", ids.size());
                o.addProperty("classIds", String.join(",", ids));
                o.addProperty("classNames", String.join(",", names));
                o.addProperty("photoAddr", url(str(t, "photoAddr")));
                return o;
            }
            case "uploadTeacherPhoto": {
                if (files.isEmpty()) throw refuse("请选择头像图片");
                t.addProperty("photoAddr", store(files.get(0)));
                return null;
            }
            case "selectTeachingClassList": {
                JsonArray a = new JsonArray();
                for (String id : ids(t, "teaches")) {
                    JsonObject c = find(classes, "classId", id), o = pick(c, "classId", "className");
                    o.addProperty("studentNum", all(students, "classId", id).size());
                    o.addProperty("teacherType", ids(t, "heads").contains(id) ? "headmaster" : "teacher");
                    a.add(o);
                }
                return a;
            }
            case "selectSchoolClassList": {
                JsonArray a = new JsonArray();
                for (JsonObject c : all(classes, "schoolId", str(t, "schoolId"))) {
                    JsonObject o = pick(c, "classId", "className");
                    o.addProperty("studentNum", all(students, "classId", str(c, "classId")).size());
                    o.addProperty("selectStatus", ids(t, "teaches").contains(str(c, "classId")) ? "1" : "0");
                    o.addProperty("isHeadmaster", ids(t, "heads").contains(str(c, "classId")) ? 1 : 0);
                    a.add(o);
                }
                return a;
            }
            case "updateTeachingClass": {
                List<String> chosen = new ArrayList<>(ids(t, "heads")); // a class the teacher heads stays taught
                for (String id : split(p.get("classIds"))) {
                    JsonObject c = find(classes, "classId", id);
                    if (c == null || !eq(str(c, "schoolId"), str(t, "schoolId"))) throw refuse("班级不存在：" + id);
                    if (!chosen.contains(id)) chosen.add(id);
                }
                if (chosen.isEmpty()) throw refuse("请至少选择一个班级");
                t.add("teaches", gson.toJsonTree(chosen));
                return null;
            }
            case "selectStudentByClassId": {
                if (find(classes, "classId", p.get("classId")) == null) throw new Reply(EMPTY, "班级不存在");
                return studentList(p.get("classId"));
            }
            case "selectClassStudentList": {
                JsonArray a = new JsonArray();
                for (String id : ids(t, "teaches")) {
                    JsonObject o = pick(find(classes, "classId", id), "classId", "className");
                    o.add("studentList", studentList(id));
                    a.add(o);
                }
                return a;
            }
            case "getAlarmListByClassId": {
                String day = p.get("days") == null ? "TODAY" : p.get("days");
                int offset = Arrays.asList("TODAY", "YESTERDAY", "BEFOREYESTERDAY").indexOf(day);
                if (offset < 0) throw refuse("日期参数错误：" + day);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject s : taughtStudents(t, p.get("classId"), p.get("studentName")))
                    for (JsonObject r : records(str(s, "studentId"), offset)) {
                        boolean normal = eq(str(r, "type"), str(rules, "normalAttendance"));
                        if ("normal".equals(p.get("type")) && !normal || "anomalous".equals(p.get("type")) && normal) continue;
                        rows.add(r);
                    }
                rows.sort(Comparator.comparing(r -> str(r, "hourMinute")));
                return page(rows, p.get("pageNum"), p.get("pageSize"));
            }
            case "selectStudentByName": {
                JsonArray a = new JsonArray();
                for (JsonObject s : taughtStudents(t, p.get("classId"), p.get("studentName")))
                    a.add(pick(s, "studentId", "studentName"));
                return a;
            }
            case "getAlarmListByStudentId": {
                JsonObject s = find(students, "studentId", p.get("studentId"));
                if (s == null || !ids(t, "teaches").contains(str(s, "classId"))) throw new Reply(EMPTY, "学生不存在");
                JsonObject o = pick(s, "guardianPhone", "imei");
                o.addProperty("name", str(s, "studentName"));
                o.addProperty("className", str(find(classes, "classId", str(s, "classId")), "className"));
                String[] days = {"today", "yesterday", "beforeYesterday"};
                for (int i = 0; i < 3; i++) o.add(days[i], gson.toJsonTree(records(str(s, "studentId"), i)));
                return o;
            }
            case "getLocationInfo": {
                JsonObject d = find(devices, "imei", p.get("imei"));
                if (d == null) throw new Reply(EMPTY, "设备不存在");
                if (!d.has("bd")) return null; // the device has not reported a position yet
                JsonObject o = d.deepCopy();
                o.remove("imei");
                o.addProperty("name", str(find(students, "imei", p.get("imei")), "studentName"));
                return o;
            }
            case "sendImmediateLocation": {
                JsonObject d = find(devices, "imei", p.get("imei"));
                if (d == null) throw new Reply(EMPTY, "设备不存在");
                if (!"online".equals(str(d, "status"))) throw refuse("设备不在线，无法定位");
                if (!d.has("bd")) throw refuse("设备暂无定位");
                // the device answers the request with a fresh satellite fix where it is
                d.addProperty("posType", "gps");
                d.addProperty("gpsTime", now("yyyy-MM-dd HH:mm:ss"));
                return null;
            }
            case "getClassTable": {
                JsonObject c = find(classes, "classId", p.get("classId"));
                if (c == null || !c.has("schedule")) throw new Reply(EMPTY, "暂无课程表");
                return c.get("schedule").deepCopy();
            }
            case "selectHomeworkNotice": {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject n : all(notices, "userId", str(t, "userId")))
                    if (p.get("type") == null || eq(str(n, "type"), p.get("type"))) mine.add(n);
                mine.sort(Comparator.comparing((JsonObject n) -> str(n, "createTime")).thenComparing(n -> Integer.parseInt(str(n, "id"))).reversed());
                JsonArray a = new JsonArray();
                for (JsonElement n : page(mine, p.get("pageNum"), p.get("pageSize"))) a.add(noticeBean(n.getAsJsonObject()));
                return a;
            }
            case "getHomeworkNoticeById": {
                JsonObject n = find(notices, "id", p.get("noticeId"));
                if (n == null) throw new Reply(EMPTY, "通知不存在");
                return noticeBean(n);
            }
            case "deleteHomeworkNotice": {
                JsonObject n = find(notices, "id", p.get("noticeId"));
                if (n == null || !eq(str(n, "userId"), str(t, "userId"))) throw refuse("通知不存在或已删除");
                notices.remove(n);
                return null;
            }
            case "addHomeworkNotice": {
                if (!"homework".equals(p.get("type")) && !"notice".equals(p.get("type"))) throw refuse("类型参数错误");
                if (empty(p.get("title")) || empty(p.get("content"))) throw refuse("标题和内容不能为空");
                if (!ids(t, "teaches").contains(p.get("classId"))) throw refuse("请选择您任教的班级");
                JsonObject recipients = new JsonObject();
                for (String id : split(p.get("studentIds"))) {
                    if (!eq(str(find(students, "studentId", id), "classId"), p.get("classId"))) throw refuse("学生不在该班级：" + id);
                    recipients.addProperty(id, str(rules, "unread"));
                }
                if (recipients.size() == 0) throw refuse("请选择接收人");
                JsonObject n = new JsonObject();
                n.addProperty("id", String.valueOf(nextId++));
                for (String k : new String[]{"type", "title", "content", "classId"}) n.addProperty(k, p.get(k));
                n.addProperty("userId", str(t, "userId"));
                n.addProperty("courseName", str(t, "courseName"));
                n.addProperty("createTime", now("yyyy-MM-dd HH:mm"));
                JsonArray photos = new JsonArray();
                for (Upload u : files) photos.add(store(u));
                n.add("photoList", photos);
                n.add("recipients", recipients);
                notices.add(n);
                return null;
            }
            case "selectStudentByReadFlag": {
                JsonObject n = find(notices, "id", p.get("noticeId"));
                if (n == null) throw new Reply(EMPTY, "通知不存在");
                JsonArray a = new JsonArray();
                for (Map.Entry<String, JsonElement> r : n.getAsJsonObject("recipients").entrySet())
                    if (r.getValue().getAsString().equals(p.get("readFlag")))
                        a.add(studentBean(find(students, "studentId", r.getKey())));
                return a;
            }
            case "insertFeedback": {
                if (empty(p.get("opinionContent"))) throw refuse("反馈内容不能为空");
                JsonObject f = pick(t, "userId");
                f.addProperty("type", p.get("type"));
                f.addProperty("opinionContent", p.get("opinionContent"));
                f.addProperty("time", now("yyyy-MM-dd HH:mm:ss"));
                feedback.add(f);
                System.out.println("Feedback " + f);
                return null;
            }
            case "validatePassword":
                checkPassword(t, p.get("phone"), p.get("password"));
                return null;
            case "updatePassword":
                checkPassword(t, p.get("phone"), p.get("oldPassword"));
                if (empty(p.get("newPassword"))) throw refuse("新密码不能为空");
                t.addProperty("password", p.get("newPassword"));
                return null;
            case "validateNewAccount":
                checkNewPhone(p.get("newPhone"));
                sendCode(p.get("newPhone"));
                return null;
            case "updateAccount":
                checkNewPhone(p.get("phone"));
                checkCode(p.get("phone"), p.get("code"), true);
                t.addProperty("phone", p.get("phone"));
                return null;
            case "logout":
                tokens.remove(p.get("token"));
                return null;
            case "logoutAccount":
                if (!eq(str(t, "phone"), p.get("phone"))) throw refuse("手机号与账号不符");
                teachers.remove(t);
                tokens.values().removeIf(id -> id.equals(str(t, "userId")));
                return null;
            default:
                throw refuse("未知的 method：" + method);
        }
    }

    JsonObject teacherOf(String token) {
        JsonObject t = token == null ? null : find(teachers, "userId", tokens.get(token));
        if (t == null) throw new Reply(BAD_TOKEN, "登录已失效，请重新登录");
        return t;
    }

    void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": code " + code);
    }

    /** A code is checked against the last one sent to the phone; the change it allows uses it up. */
    void checkCode(String phone, String code, boolean useUp) {
        if (empty(code) || !code.equals(codes.get(phone))) throw refuse("验证码错误");
        if (useUp) codes.remove(phone);
    }

    void checkPassword(JsonObject t, String phone, String password) {
        if (!eq(str(t, "phone"), phone)) throw refuse("手机号与账号不符");
        if (!eq(str(t, "password"), password)) throw refuse("密码错误");
    }

    void checkNewPhone(String phone) {
        if (empty(phone)) throw refuse("请输入新手机号");
        if (find(teachers, "phone", phone) != null) throw refuse("该手机号已被注册");
    }

    /** Students of the teacher's classes (of one class if classId is given) whose name holds the key. */
    List<JsonObject> taughtStudents(JsonObject t, String classId, String nameKey) {
        if (classId != null && !ids(t, "teaches").contains(classId)) throw refuse("您未任教该班级");
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : students) {
            JsonObject s = e.getAsJsonObject();
            boolean inClass = classId == null ? ids(t, "teaches").contains(str(s, "classId")) : eq(str(s, "classId"), classId);
            if (inClass && (empty(nameKey) || str(s, "studentName").contains(nameKey))) out.add(s);
        }
        return out;
    }

    /** The student's attendance records of the day (0 today, 1 yesterday, 2 the day before). */
    List<JsonObject> records(String studentId, int day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : all(attendance, "studentId", studentId))
            if (r.get("day").getAsInt() == day) {
                JsonObject o = pick(r, "studentId", "type", "alarmType", "hourMinute");
                o.addProperty("studentName", str(find(students, "studentId", studentId), "studentName"));
                out.add(o);
            }
        return out;
    }

    JsonArray studentList(String classId) {
        JsonArray a = new JsonArray();
        for (JsonObject s : all(students, "classId", classId)) a.add(studentBean(s));
        return a;
    }

    JsonObject studentBean(JsonObject s) {
        JsonObject o = pick(s, "studentId", "studentName");
        o.addProperty("photoAddr", url(str(s, "photoAddr")));
        return o;
    }

    JsonObject noticeBean(JsonObject n) {
        JsonObject t = find(teachers, "userId", str(n, "userId"));
        JsonObject o = pick(n, "id", "type", "title", "content", "courseName", "createTime");
        o.addProperty("teacherName", str(t, "teacherName"));
        o.addProperty("teacherPhotoAddr", url(str(t, "photoAddr")));
        o.addProperty("className", str(find(classes, "classId", str(n, "classId")), "className"));
        JsonArray photos = new JsonArray();
        for (JsonElement ph : n.getAsJsonArray("photoList")) photos.add(url(ph.getAsString()));
        o.add("photoList", photos);
        int read = 0, unread = 0;
        for (Map.Entry<String, JsonElement> r : n.getAsJsonObject("recipients").entrySet())
            if (r.getValue().getAsString().equals(str(rules, "read"))) read++;
            else unread++;
        o.addProperty("readNum", read);
        o.addProperty("unreadNum", unread);
        return o;
    }

    /** Page pageNum (from 1) of pageSize items; without them, all. */
    static JsonArray page(List<JsonObject> rows, String pageNum, String pageSize) {
        int size = empty(pageSize) ? Math.max(rows.size(), 1) : Integer.parseInt(pageSize);
        int from = (empty(pageNum) ? 0 : Integer.parseInt(pageNum) - 1) * size;
        JsonArray a = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, rows.size()); i++) a.add(rows.get(i));
        return a;
    }

    /** Keeps the uploaded file and gives its path for later replies. */
    String store(Upload u) throws IOException {
        String name = UUID.randomUUID().toString().substring(0, 8) + "-" + new File(u.fileName).getName().replaceAll("[^\\w.-]", "_");
        Files.write(new File(uploads, name).toPath(), u.bytes);
        return "files/" + name;
    }

    /** A stored path ("files/x.png") as a URL on this server; anything else as it is. */
    String url(String path) {
        return path != null && path.startsWith("files/") ? base + path : path;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static void ago(JsonElement o, String key, String pattern) {
        JsonElement v = o.getAsJsonObject().get(key);
        if (v instanceof JsonPrimitive && ((JsonPrimitive) v).isNumber())
            o.getAsJsonObject().addProperty(key, new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() - v.getAsLong() * 60000)));
    }

    static Reply refuse(String msg) {
        return new Reply(REFUSED, msg);
    }

    static JsonObject find(JsonArray a, String key, String value) {
        List<JsonObject> l = all(a, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    static List<JsonObject> all(JsonArray a, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) if (value != null && value.equals(str(e, key))) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static List<String> ids(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty()) out.add(x.trim());
        return out;
    }

    static String str(JsonElement o, String key) {
        JsonElement v = o == null ? null : o.getAsJsonObject().get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    static boolean eq(String a, String b) {
        return a != null && a.equals(b);
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
