// Stands in for the app's backend: the API of CommonService and ApiService, the chat websocket, the STS
// credentials, the OSS object store and the privacy page, kept in memory, so the app and its tests run
// without the real servers; and for JMessage's server, the chat rooms of the JMessage stand-in. Run: java
// stubserver.BackendServer [port] (default 8080), then start the app with -Dpublishing.server=<ip>:<port>
// (see constant.UrlConstant).
package stubserver;

import com.galdarix.publishing.bean.LiveBean;
import com.galdarix.publishing.bean.LiveListBean;
import com.galdarix.publishing.bean.UserAuthEntityBean;
import com.galdarix.publishing.constant.CommonConstant;
import com.galdarix.publishing.constant.UrlConstant;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.drafts.Draft;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.handshake.ServerHandshakeBuilder;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * The backend on one port: /api/{method} (all answers HTTP 200 with JSON {code, msg, ...payload}), GET
 * /api/getStsAssume, GET /loginHelps, and PUT/GET /{bucket}/{key} for OSS objects. The chat websocket
 * ws://host:(port + 1)/ws/{liveId}/{token} is on the next port, because the JDK's HttpServer cannot
 * upgrade a connection; so are the chat rooms of the JMessage stand-in, at /im/{jmsgUser}/{jmsgPwd}. Data
 * the app lists but never creates comes from stubs/server/data.json.
 */
public class BackendServer {

    private static final int PAGE_SIZE = CommonConstant.PAGE_SIZE;
    private static final String JSON = "application/json; charset=utf-8";
    private static final String EXPIRED = "登录已过期，请重新登录";
    /** Fields of a live that updateLiveInfo leaves to the server. */
    private static final Set<String> SERVER_FIELDS = new HashSet<>(Arrays.asList(
            "id", "userId", "liveStreamId", "createTime", "livePlayCount", "logicDelete"));
    private static final String PRIVACY = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<title>用户协议与隐私政策</title></head><body><h1>用户协议与隐私政策</h1>"
            + "<p>本服务仅保存登录所需的手机号、昵称和头像，以及你创建的直播、评论和文件。</p>"
            + "<p>这些数据只用于提供直播服务，不会提供给第三方。</p></body></html>";

    private final Gson gson = new Gson();
    private final JsonObject data = loadData();
    private final Random random = new Random();
    private final HttpServer http;
    private final Chat chat;
    private int lastId;

    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<Integer, Live> lives = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<LiveFile> files = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> liveApplications = new ArrayList<>();
    /**
     * Stored objects are kept only in this map and are gone when the process stops, unlike OSS,
     * which keeps them until they are deleted.
     */
    private final Map<String, byte[]> objects = new HashMap<>();

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend on http://0.0.0.0:" + server.port() + "/, chat websocket on port " + (server.port() + 1));
    }

    /**
     * Starts the backend on port, or with 0 on a free port whose next port is free too.
     */
    public static BackendServer start(int port) {
        try {
            for (int tries = 0; ; tries++) {
                HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
                if (port != 0 || tries == 20 || isFree(http.getAddress().getPort() + 1)) {
                    return new BackendServer(http);
                }
                http.stop(0);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private BackendServer(HttpServer http) throws IOException {
        this.http = http;
        // The newer version's package, which checkVersion offers for download.
        JsonObject newest = data.getAsJsonObject("checkVersion");
        objects.put(newest.get("downloadPath").getAsString().substring(1),
                ("stand-in package, version " + newest.get("versionCode").getAsInt()).getBytes(StandardCharsets.UTF_8));
        http.createContext("/", this::handle);
        http.start();
        chat = new Chat(port() + 1);
        chat.start();
        try {
            chat.started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (chat.failure != null) {
            http.stop(0);
            throw new IOException("chat websocket on port " + (port() + 1), chat.failure);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        try {
            chat.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The SMS code last sent to a phone number and not yet used, as the phone would read it. */
    public synchronized String smsCode(String tel) {
        return smsCodes.get(tel);
    }

    /** Feedback sent so far (the app has no call that reads it back). */
    public synchronized List<JsonObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Live service applications sent so far (the app has no call that reads them back). */
    public synchronized List<JsonObject> liveApplications() {
        return new ArrayList<>(liveApplications);
    }

    /** The back office's review of a phone's authentication: its new state and the reason given. */
    public synchronized void reviewAuth(String tel, int status, String reason) {
        JsonObject auth = userWithMobile(tel).auth;
        auth.addProperty("authStatus", status);
        auth.addProperty("authReason", reason);
    }

    /** How many clients of the JMessage stand-in are in the chat room. */
    public int roomMembers(long room) {
        return chat.members(String.valueOf(room)).size();
    }

    /** Keys ("bucket/name") of the objects stored so far (the app reads a snapshot back by no call). */
    public synchronized Set<String> objectKeys() {
        return new HashSet<>(objects.keySet());
    }

    private static boolean isFree(int port) {
        try (ServerSocket ignored = new ServerSocket(port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** stubs/server/data.json under the working directory (the project's root). */
    private static JsonObject loadData() {
        try (InputStream in = new FileInputStream("stubs/server/data.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/api/getStsAssume")) {
                send(exchange, 200, JSON, gson.toJson(sts()).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/")) {
                JsonObject answer;
                try {
                    answer = api(path.substring("/api/".length()), new Call(exchange));
                } catch (Failure f) {
                    answer = result(f.code, f.getMessage());
                } catch (RuntimeException e) {
                    answer = result(500, String.valueOf(e));
                }
                send(exchange, 200, JSON, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/loginHelps")) {
                send(exchange, 200, "text/html; charset=utf-8", PRIVACY.getBytes(StandardCharsets.UTF_8));
            } else {
                // The OSS client comes as to a proxy and names the bucket in the host: bucket.oss-....aliyuncs.com.
                String host = exchange.getRequestHeaders().getFirst("Host");
                oss(exchange, host != null && host.endsWith(".aliyuncs.com") ? host.substring(0, host.indexOf('.')) + path : path.substring(1));
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject api(String method, Call call) {
        switch (method) {
            case "getSmsVercode": {
                String tel = call.required("tel");
                String code = String.format("%04d", random.nextInt(10_000));
                smsCodes.put(tel, code);
                // 短信网关
                System.out.println("SMS code for " + tel + ": " + code);
                return ok();
            }
            case "loginByTel": {
                String tel = call.required("tel");
                checkSmsCode(tel, call.param("vercode"));
                User user = userWithMobile(tel);
                if (user == null) {
                    user = newUser("用户" + tel.substring(Math.max(0, tel.length() - 4)), null);
                    user.mobile = tel;
                }
                return signIn(user);
            }
            case "wxBindTel":
                call.body.addProperty("mobile", call.required("tel"));
                return wxLogin(call.body);
            case "wxLogin":
                return wxLogin(call.body);
            case "updateUserInfo": {
                User user = call.user();
                String fileName = text(call.body, "fileName");
                if (!fileName.isEmpty()) {
                    user.headImg = "http://" + call.host + "/" + UrlConstant.BUCKET_AVATAR + "/" + fileName;
                }
                if (!text(call.body, "username").isEmpty()) {
                    user.username = text(call.body, "username");
                }
                return ok("data", user);
            }
            case "userLiveAuth": {
                User user = call.user();
                JsonObject auth = call.body.deepCopy();
                auth.addProperty("id", user.auth.has("id") ? user.auth.get("id").getAsInt() : ++lastId);
                auth.addProperty("userId", user.id);
                auth.addProperty("authStatus", UserAuthEntityBean.TYPE_AUTHING);
                auth.addProperty("createTime", System.currentTimeMillis());
                user.auth = auth;
                return ok();
            }
            case "feedback": {
                JsonObject feedback = call.body.deepCopy();
                if (call.user != null) {
                    feedback.addProperty("userId", call.user.id);
                }
                feedbacks.add(feedback);
                return ok();
            }
            case "applyLive":
                liveApplications.add(call.body.deepCopy());
                return ok();

            case "createLive2": {
                User user = call.user();
                if (text(call.body, "liveTitle").trim().isEmpty()) {
                    throw new Failure(400, "直播标题不能为空");
                }
                Live live = gson.fromJson(call.body, Live.class);
                live.id = ++lastId;
                live.userId = user.id;
                // Numeric, as the app reads it (VodPlayerActivity looks the live up by its stream id).
                live.liveStreamId = String.valueOf(live.id);
                live.jmsgId = live.id;
                live.liveStatus = LiveBean.TYPE_LIVE_PRE;
                live.livePlayCount = 0;
                live.logicDelete = 0;
                live.createTime = System.currentTimeMillis();
                live.livePushTime = 0;
                live.liveCutTime = 0;
                if (live.liveBeginTime == 0) {
                    live.liveBeginTime = live.createTime;
                }
                live.h5Url = "http://" + call.host + "/app/live/" + live.id;
                lives.put(live.id, live);
                return ok("data", liveDetail(live, call.host));
            }
            case "getLiveDetailById": {
                Live live = live(call.intParam("id"));
                User user = call.user;
                if (user != null && user.id == live.userId) {
                    // The push screen reads the detail right before it starts pushing.
                    if (live.liveStatus == LiveBean.TYPE_LIVE_PRE) {
                        live.liveStatus = LiveBean.TYPE_LIVING;
                        live.livePushTime = System.currentTimeMillis();
                    }
                } else if (user != null) {
                    live.viewers.add(user.id);
                    live.livePlayCount = live.viewers.size();
                    user.history.remove(Integer.valueOf(live.id));
                    user.history.add(0, live.id);
                }
                return ok("data", liveDetail(live, call.host));
            }
            case "updateLiveInfo": {
                Live live = ownLive(call, intOf(call.body, "id"));
                JsonObject merged = gson.toJsonTree(live).getAsJsonObject();
                for (Map.Entry<String, JsonElement> field : call.body.entrySet()) {
                    if (!SERVER_FIELDS.contains(field.getKey())) {
                        merged.add(field.getKey(), field.getValue());
                    }
                }
                Live updated = gson.fromJson(merged, Live.class);
                updated.viewers = live.viewers;
                lives.put(updated.id, updated);
                return ok();
            }
            case "setLivePwd": {
                Live live = ownLive(call, intOf(call.body, "id"));
                live.liveType = intOf(call.body, "liveType");
                live.livePassword = live.liveType == LiveBean.TYPE_PWD ? text(call.body, "livePassword") : null;
                return ok();
            }
            case "stopLive": {
                Live live = ownLive(call, call.intParam("id"));
                live.liveStatus = LiveBean.TYPE_LIVE_OVER;
                live.liveCutTime = System.currentTimeMillis();
                return ok();
            }
            case "deleteLiveById":
                lives.remove(ownLive(call, call.intParam("id")).id);
                return ok();
            case "getLiveViewerNum":
                return ok("data", live(call.intParam("liveId")).viewers.size());

            case "getMyLiveList": {
                User user = call.user();
                JsonObject page = new JsonObject();
                page.add("userAuthEntity", user.auth);
                page.add("liveFirstPageVOList", gson.toJsonTree(page(livesWhere(l -> l.userId == user.id), 1, PAGE_SIZE)));
                return ok("data", page);
            }
            case "getPersionalLive": {
                User user = call.user();
                return personalPage(user, livesWhere(l -> l.userId == user.id), call.intParam("page"));
            }
            case "getHistoryList": {
                User user = call.user();
                List<Live> watched = new ArrayList<>();
                for (int id : user.history) {
                    if (lives.containsKey(id)) {
                        watched.add(lives.get(id));
                    }
                }
                return personalPage(user, watched, call.intParam("page"));
            }
            case "removeHistoryById":
                call.user().history.remove(Integer.valueOf(call.intParam("id")));
                return ok();
            case "removeAllHistory": {
                User user = call.user();
                if (!call.param("userId").isEmpty() && call.intParam("userId") != user.id) {
                    throw new Failure(403, "只能清空自己的观看历史");
                }
                user.history.clear();
                return ok();
            }
            case "getLiveSquareList": {
                List<Live> open = livesWhere(l -> l.liveType == LiveBean.TYPE_NO_PWD);
                JsonObject page = new JsonObject();
                page.addProperty("pages", pages(open.size(), PAGE_SIZE));
                page.add("liveSquareVOList", gson.toJsonTree(page(open, call.intParam("page"), PAGE_SIZE)));
                return ok("data", page);
            }
            case "getLiveList": {
                JsonArray list = new JsonArray();
                for (Live live : livesWhere(l -> true)) {
                    list.add(liveListEntry(live));
                }
                return ok("data", list);
            }
            case "requestHomePage":
                return homePage();

            case "addComment": {
                User user = call.user();
                String bizid = text(call.body, "bizid");
                if (bizid.isEmpty() || text(call.body, "comment").trim().isEmpty()) {
                    throw new Failure(400, "评论内容不能为空");
                }
                Comment comment = new Comment();
                comment.pid = intOf(call.body, "pid");
                if (comment.pid != 0) {
                    Comment parent = comment(comment.pid);
                    if (parent.pid != 0 || !parent.bizid.equals(bizid)) {
                        throw new Failure(400, "只能回复这个直播的评论");
                    }
                }
                comment.id = ++lastId;
                comment.bizid = bizid;
                comment.biztype = text(call.body, "biztype");
                comment.userId = user.id;
                comment.username = user.username;
                comment.img = user.headImg;
                comment.comment = text(call.body, "comment");
                comment.createTime = System.currentTimeMillis();
                comments.add(comment);
                return ok();
            }
            case "getCommentList": {
                String bizid = call.required("liveId");
                int size = Math.max(1, call.intParam("pageSize", PAGE_SIZE));
                List<Comment> topLevel = new ArrayList<>();
                for (Comment comment : comments) {
                    if (comment.pid == 0 && comment.bizid.equals(bizid)) {
                        topLevel.add(0, comment);
                    }
                }
                JsonArray records = new JsonArray();
                for (Comment comment : page(topLevel, call.intParam("pageNum"), size)) {
                    JsonObject record = gson.toJsonTree(comment).getAsJsonObject();
                    JsonArray replies = new JsonArray();
                    for (Comment reply : comments) {
                        if (reply.pid == comment.id) {
                            replies.add(gson.toJsonTree(reply));
                        }
                    }
                    record.add("subList", replies);
                    records.add(record);
                }
                JsonObject page = new JsonObject();
                page.addProperty("pages", pages(topLevel.size(), size));
                page.add("records", records);
                return ok("data", page);
            }
            case "getCommentNum": {
                String bizid = call.required("liveId");
                int count = 0;
                for (Comment comment : comments) {
                    if (comment.bizid.equals(bizid)) {
                        count++;
                    }
                }
                return ok("data", count);
            }
            case "addLikeNum":
                comment(call.intParam("id")).likeCount++;
                return ok();

            case "uploadFile": {
                User user = call.user();
                String key = call.required("fileName");
                LiveFile file = new LiveFile();
                file.id = ++lastId;
                file.userId = user.id;
                file.fileName = key;
                file.fileUrl = "http://" + call.host + "/" + UrlConstant.BUCKET + "/" + key;
                // The object is named "<userId>_<millis>_<original name>"; the app keeps the original name.
                String name = key.substring(key.lastIndexOf('/') + 1);
                String[] parts = name.split("_", 3);
                file.localFileName = parts.length == 3 ? parts[2] : name;
                files.add(file);
                return ok("data", filesOf(user));
            }
            case "getFileList":
                return ok("data", filesOf(call.user()));
            case "deleteLiveFile": {
                User user = call.user();
                int id = call.intParam("id");
                if (!files.removeIf(f -> f.id == id && f.userId == user.id)) {
                    throw new Failure(404, "文件不存在");
                }
                return ok();
            }

            case "getLocationData":
            case "getAllCustomer":
            case "requestAllAnnounce":
                return okWith(data.getAsJsonObject(method));
            case "requestAnnounceDetail": {
                JsonObject detail = data.getAsJsonObject(method).getAsJsonObject(call.required("id"));
                if (detail == null) {
                    throw new Failure(404, "预告不存在");
                }
                return okWith(detail);
            }
            case "getVirtualDisplay": {
                List<JsonElement> all = new ArrayList<>();
                data.getAsJsonArray(method).forEach(all::add);
                int limit = Math.max(1, call.intParam("limit", PAGE_SIZE));
                JsonObject page = new JsonObject();
                page.addProperty("totalPage", pages(all.size(), limit));
                page.add("list", gson.toJsonTree(page(all, call.intParam("page"), limit)));
                return ok("page", page);
            }
            case "checkVersion": {
                int version = call.intParam("version");
                JsonObject newest = data.getAsJsonObject(method);
                JsonObject update = new JsonObject();
                update.addProperty("type", version >= newest.get("versionCode").getAsInt() ? 0
                        : newest.get("force").getAsBoolean() ? 1 : 2);
                update.addProperty("downloadUrl", "http://" + call.host + newest.get("downloadPath").getAsString());
                update.addProperty("content", newest.get("content").getAsString());
                return ok("data", update);
            }
            default:
                throw new Failure(404, "no such API: " + method);
        }
    }

    // ---- users

    private User newUser(String username, String headImg) {
        User user = new User();
        user.id = ++lastId;
        user.username = username;
        user.headImg = headImg;
        user.jmsgUser = "user" + user.id;
        user.jmsgPwd = UUID.randomUUID().toString().substring(0, 8);
        user.auth = new JsonObject();
        user.auth.addProperty("authStatus", UserAuthEntityBean.TYPE_NO_AUTH);
        user.auth.addProperty("userId", user.id);
        users.add(user);
        return user;
    }

    private User userWithMobile(String mobile) {
        for (User user : users) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject signIn(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.token, user);
        return ok("data", user);
    }

    private void checkSmsCode(String tel, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(tel))) {
            throw new Failure(400, "验证码错误");
        }
        smsCodes.remove(tel);
    }

    /**
     * Signs in a WeChat account; one without a phone comes back with an empty mobile and no token,
     * and with mobile + smsCaptcha the phone is bound (to the phone's own account, if it has one).
     */
    private JsonObject wxLogin(JsonObject body) {
        String openid = text(body, "openid");
        if (openid.isEmpty()) {
            throw new Failure(400, "openid is missing");
        }
        User user = null;
        for (User each : users) {
            if (openid.equals(each.openid)) {
                user = each;
            }
        }
        if (user == null) {
            user = newUser(text(body, "username"), text(body, "headImg"));
            user.openid = openid;
        }
        String mobile = text(body, "mobile");
        if (mobile.isEmpty()) {
            return user.mobile.isEmpty() ? ok("data", user) : signIn(user);
        }
        checkSmsCode(mobile, text(body, "smsCaptcha"));
        User phoneUser = userWithMobile(mobile);
        if (phoneUser != null && phoneUser != user) {
            user.openid = null;
            phoneUser.openid = openid;
            user = phoneUser;
        }
        user.mobile = mobile;
        return signIn(user);
    }

    // ---- lives

    private Live live(int id) {
        Live live = lives.get(id);
        if (live == null) {
            throw new Failure(404, "直播不存在");
        }
        return live;
    }

    private Live ownLive(Call call, int id) {
        User user = call.user();
        Live live = live(id);
        if (live.userId != user.id) {
            throw new Failure(403, "只能修改自己的直播");
        }
        return live;
    }

    /** The live whose id is key (its stream id is the same), or null. */
    private Live liveByKey(String key) {
        for (Live live : lives.values()) {
            if (key.equals(String.valueOf(live.id))) {
                return live;
            }
        }
        return null;
    }

    /** Lives that pass the test, newest first. */
    private List<Live> livesWhere(Predicate<Live> test) {
        List<Live> list = new ArrayList<>();
        for (Live live : lives.values()) {
            if (test.test(live)) {
                list.add(0, live);
            }
        }
        return list;
    }

    /** CreateLiveBean.DataBean: stream addresses, the owner's auth and the live. */
    private JsonObject liveDetail(Live live, String host) {
        String rtmp = "rtmp://" + host.replaceFirst(":\\d+$", "") + "/live/" + live.liveStreamId;
        String hls = "http://" + host + "/live/" + live.liveStreamId;
        JsonObject streams = new JsonObject();
        streams.addProperty("pushUrl", rtmp);
        if (live.liveStatus == LiveBean.TYPE_LIVE_OVER || live.liveStatus == LiveBean.TYPE_LIVE_BACK) {
            // The replay's address, which a live has only once it has ended.
            streams.addProperty("playUrl", rtmp);
        }
        for (String quality : new String[]{"lsd", "lld", "lhd"}) {
            streams.addProperty("rtmp_" + quality, rtmp + "_" + quality);
            streams.addProperty("flv_" + quality, hls + "_" + quality + ".flv");
            streams.addProperty("m3u8_" + quality, hls + "_" + quality + ".m3u8");
        }
        JsonObject detail = new JsonObject();
        detail.add("streamUrl", streams);
        for (User user : users) {
            if (user.id == live.userId) {
                detail.add("userAuthVO", user.auth);
            }
        }
        detail.add("liveEntity", gson.toJsonTree(live));
        return detail;
    }

    /** PersionalLiveListBean.DataBean. */
    private JsonObject personalPage(User user, List<Live> all, int page) {
        JsonObject answer = new JsonObject();
        answer.add("userAuthVO", user.auth);
        answer.addProperty("pages", pages(all.size(), PAGE_SIZE));
        answer.add("livePersonalPageVOList", gson.toJsonTree(page(all, page, PAGE_SIZE)));
        return ok("data", answer);
    }

    /** LiveListBean.DataBean, whose codes differ from LiveBean's (see there). */
    private JsonObject liveListEntry(Live live) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(live.id));
        entry.addProperty("liveName", live.liveTitle);
        entry.addProperty("liveStreamId", live.liveStreamId);
        entry.addProperty("liveStatus", live.liveStatus == LiveBean.TYPE_LIVE_PRE ? 1
                : live.liveStatus == LiveBean.TYPE_LIVING ? LiveListBean.DataBean.TYPE_LIVEING : LiveListBean.DataBean.TYPE_PLAY_BACK);
        entry.addProperty("liveType", live.liveType == LiveBean.TYPE_PWD ? LiveListBean.DataBean.TYPE_NEED_PWD : 0);
        entry.addProperty("livePassword", live.livePassword);
        entry.addProperty("liveImg", live.liveImg);
        entry.addProperty("playCount", live.livePlayCount);
        entry.addProperty("beginTime", format.format(new Date(live.liveBeginTime)));
        entry.addProperty("createTime", format.format(new Date(live.createTime)));
        entry.addProperty("liveOwner", String.valueOf(live.userId));
        entry.addProperty("isH5", 0);
        entry.addProperty("h5Url", live.h5Url);
        return entry;
    }

    /**
     * HomeResponseBean from the lives without a password: the banner is the most watched live on
     * air (else the newest live), then the newest lives, the three most watched and the ended ones.
     */
    private JsonObject homePage() {
        List<Live> open = livesWhere(l -> l.liveType == LiveBean.TYPE_NO_PWD);
        JsonObject home = ok();
        Live banner = open.isEmpty() ? null : open.get(0);
        for (Live live : open) {
            if (live.liveStatus == LiveBean.TYPE_LIVING
                    && (banner.liveStatus != LiveBean.TYPE_LIVING || live.livePlayCount > banner.livePlayCount)) {
                banner = live;
            }
        }
        if (banner != null) {
            home.add("bannerList", liveListEntry(banner));
        }
        JsonArray hot = new JsonArray();
        JsonArray lovely = new JsonArray();
        JsonArray records = new JsonArray();
        for (Live live : open) {
            if (hot.size() < 5) {
                JsonObject news = new JsonObject();
                news.addProperty("content", live.liveTitle);
                hot.add(news);
            }
            if (lovely.size() < PAGE_SIZE) {
                JsonObject item = homeItem(live);
                item.addProperty("type", live.liveStatus == LiveBean.TYPE_LIVING ? 1 : 0);
                lovely.add(item);
            }
            if (live.liveStatus == LiveBean.TYPE_LIVE_OVER || live.liveStatus == LiveBean.TYPE_LIVE_BACK) {
                records.add(homeItem(live));
            }
        }
        List<Live> ranked = new ArrayList<>(open);
        ranked.sort((a, b) -> b.livePlayCount - a.livePlayCount);
        JsonArray top = new JsonArray();
        for (int i = 0; i < Math.min(3, ranked.size()); i++) {
            JsonObject item = homeItem(ranked.get(i));
            item.addProperty("orderNum", i + 1);
            top.add(item);
        }
        home.add("publishHotList", hot);
        home.add("lovelyList", lovely);
        home.add("topList", top);
        home.add("recordList", records);
        return home;
    }

    private JsonObject homeItem(Live live) {
        JsonObject item = new JsonObject();
        item.addProperty("title", live.liveTitle);
        item.addProperty("playCounts", live.livePlayCount);
        item.addProperty("picUrl", live.liveImg);
        item.addProperty("streamId", live.liveStreamId);
        return item;
    }

    // ---- comments and files

    private Comment comment(int id) {
        for (Comment comment : comments) {
            if (comment.id == id) {
                return comment;
            }
        }
        throw new Failure(404, "评论不存在");
    }

    private List<LiveFile> filesOf(User user) {
        List<LiveFile> list = new ArrayList<>();
        for (LiveFile file : files) {
            if (file.userId == user.id) {
                list.add(0, file);
            }
        }
        return list;
    }

    // ---- STS, OSS

    /** The STS answer that util.MyOSSAuthProvider reads; the object store below checks no signature. */
    private JsonObject sts() {
        JsonObject answer = new JsonObject();
        answer.addProperty("StatusCode", 200);
        // The key id, secret and token are random strings with a fixed one-hour expiry, unlike
        // real STS, which issues credentials for an assumed role that OSS accepts only when its
        // requests are signed with them; here nothing ever checks them.
        answer.addProperty("AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""));
        answer.addProperty("AccessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        answer.addProperty("SecurityToken", UUID.randomUUID().toString());
        answer.addProperty("Expiration",
                DateTimeFormatter.ISO_INSTANT.format(Instant.now().plusSeconds(3600).truncatedTo(ChronoUnit.SECONDS)));
        return answer;
    }

    /** OSS path-style objects: PUT /{bucket}/{key} stores, GET returns. */
    private void oss(HttpExchange exchange, String key) throws IOException {
        // Only PUT and GET of a whole object are served, and any other method answers 404, whereas
        // OSS also serves HEAD, DELETE, listing, multipart uploads and more.
        if (key.indexOf('/') <= 0) {
            send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        } else if (exchange.getRequestMethod().equals("PUT")) {
            byte[] bytes = readAll(exchange.getRequestBody());
            objects.put(key, bytes);
            exchange.getResponseHeaders().set("ETag", "\"" + md5(bytes) + "\"");
            exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase());
            send(exchange, 200, null, new byte[0]);
        } else if (exchange.getRequestMethod().equals("GET") && objects.containsKey(key)) {
            String type = URLConnection.guessContentTypeFromName(key);
            send(exchange, 200, type != null ? type : "application/octet-stream", objects.get(key));
        } else {
            // A missing object gives 404 with a plain-text body here, unlike OSS, which answers
            // with an XML error body whose code is NoSuchKey.
            send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- plumbing

    private static JsonObject result(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static JsonObject ok() {
        return result(CommonConstant.SUCCESS_CODE, "success");
    }

    private JsonObject ok(String key, Object payload) {
        JsonObject answer = ok();
        answer.add(key, gson.toJsonTree(payload));
        return answer;
    }

    /** A success answer that carries each field of fields beside the code. */
    private static JsonObject okWith(JsonObject fields) {
        JsonObject answer = ok();
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            answer.add(field.getKey(), field.getValue());
        }
        return answer;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int pages(int total, int size) {
        return (total + size - 1) / size;
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int intOf(JsonObject body, String key) {
        try {
            return text(body, key).isEmpty() ? 0 : body.get(key).getAsInt();
        } catch (NumberFormatException e) {
            throw new Failure(400, "bad " + key);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        if (type != null) {
            exchange.getResponseHeaders().set("Content-Type", type);
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            exchange.getResponseBody().write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A failed call: answered as {code, msg}. */
    private static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One API call: its query parameters, its JSON body, and the user its Authorization header names. */
    private class Call {
        final Map<String, String> query = new HashMap<>();
        final JsonObject body;
        final User user;
        final String host;

        Call(HttpExchange exchange) throws IOException {
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            try {
                body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Failure(400, "body is not a JSON object");
            }
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            user = token == null ? null : tokens.get(token);
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            host = hostHeader != null ? hostHeader : "127.0.0.1:" + port();
        }

        String param(String name) {
            String value = query.get(name);
            return value == null ? "" : value;
        }

        String required(String name) {
            if (param(name).isEmpty()) {
                throw new Failure(400, name + " is missing");
            }
            return param(name);
        }

        int intParam(String name) {
            try {
                return Integer.parseInt(required(name));
            } catch (NumberFormatException e) {
                throw new Failure(400, "bad " + name);
            }
        }

        int intParam(String name, int missing) {
            return param(name).isEmpty() ? missing : intParam(name);
        }

        /** The signed-in user; a missing or unknown token is answered with TOKEN_EXPIRE. */
        User user() {
            if (user == null) {
                throw new Failure(CommonConstant.TOKEN_EXPIRE, EXPIRED);
            }
            return user;
        }

        private String decode(String s) throws UnsupportedEncodingException {
            return URLDecoder.decode(s, "UTF-8");
        }
    }

    /** A user; serialized as LoginResultBean.DataBean, the transient fields stay here. */
    private static class User {
        int id;
        String username;
        String headImg;
        String mobile = "";
        String token;
        String jmsgUser;
        String jmsgPwd;
        transient String openid;
        // UserAuthEntityBean
        transient JsonObject auth;
        // live ids, last watched first
        transient List<Integer> history = new ArrayList<>();
    }

    /** A live, serialized as LiveBean. */
    private static class Live {
        int id;
        int userId;
        String liveStreamId;
        String liveTitle;
        String liveImg;
        String liveLogoImg;
        String liveLecturer;
        String liveDescription;
        String livePassword;
        String h5Url;
        int liveStatus;
        int liveScreenStatus;
        int liveMode;
        int liveType;
        int livePlayCount;
        int livePosition;
        int liveSign;
        int liveForward;
        int logicDelete;
        long createTime;
        long liveBeginTime;
        long livePushTime;
        long liveCutTime;
        long jmsgId;
        // ids of the signed-in users (not the owner) who opened the live
        transient Set<Integer> viewers = new HashSet<>();
    }

    /** A comment or reply (pid = the comment replied to), serialized as CommentListBean's record. */
    private static class Comment {
        int id;
        String username;
        String comment;
        String img;
        int likeCount;
        long createTime;
        transient String bizid;
        transient String biztype;
        transient int pid;
        transient int userId;
    }

    /** A live file, serialized as FileListBean.DataBean. */
    private static class LiveFile {
        int id;
        String fileName;
        String fileUrl;
        String localFileName;
        transient int userId;
    }

    /** A chat client: the live it joined, its user, and the API's host:port for image addresses. */
    private static class Seat {
        final String liveId;
        final User user;
        final String host;

        Seat(String liveId, User user, String host) {
            this.liveId = liveId;
            this.user = user;
            this.host = host;
        }
    }

    /** A client of the JMessage stand-in's chat rooms: its chat user name and the rooms it is in. */
    private static class Member {
        final String name;
        final Set<String> rooms = ConcurrentHashMap.newKeySet();

        Member(String name) {
            this.name = name;
        }
    }

    /**
     * Chat rooms at /ws/{liveId}/{token}: each text a client sends goes, as a MessageBean, to the other
     * clients of the same live (the sender shows its own row already); "img::key" arrives as an image
     * row with the object's address. The JMessage stand-in's chat rooms are at /im/{jmsgUser}/{jmsgPwd}
     * (see inRoom).
     */
    private class Chat extends WebSocketServer {
        final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;
        private long lastMessageId;

        Chat(int port) {
            super(new InetSocketAddress(port));
            setReuseAddr(true);
        }

        @Override
        public void onStart() {
            started.countDown();
        }

        /**
         * A client of the JMessage stand-in's chat rooms is refused unless a user has the chat account
         * in its address.
         */
        @Override
        public ServerHandshakeBuilder onWebsocketHandshakeReceivedAsServer(WebSocket conn, Draft draft, ClientHandshake request)
                throws InvalidDataException {
            String[] parts = request.getResourceDescriptor().split("/");
            if (parts.length == 4 && parts[1].equals("im")) {
                synchronized (BackendServer.this) {
                    for (User user : users) {
                        if (user.jmsgUser.equals(parts[2]) && user.jmsgPwd.equals(parts[3])) {
                            conn.setAttachment(new Member(user.jmsgUser));
                        }
                    }
                }
                if (conn.getAttachment() == null) {
                    throw new InvalidDataException(CloseFrame.POLICY_VALIDATION, "wrong chat user or password");
                }
            }
            return super.onWebsocketHandshakeReceivedAsServer(conn, draft, request);
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            if (conn.getAttachment() instanceof Member) {
                return;
            }
            String[] parts = handshake.getResourceDescriptor().split("/");
            synchronized (BackendServer.this) {
                User user = parts.length == 4 && parts[1].equals("ws") ? tokens.get(parts[3]) : null;
                if (user == null) {
                    conn.close(CloseFrame.POLICY_VALIDATION, EXPIRED);
                    return;
                }
                String host = handshake.hasFieldValue("Host") ? handshake.getFieldValue("Host") : "127.0.0.1";
                conn.setAttachment(new Seat(parts[2], user, host.replaceFirst(":\\d+$", "") + ":" + port()));
            }
        }

        @Override
        public void onMessage(WebSocket conn, String text) {
            if (conn.getAttachment() instanceof Member) {
                inRoom(conn, conn.getAttachment(), text);
                return;
            }
            Seat seat = conn.getAttachment();
            if (seat == null) {
                return;
            }
            JsonObject message = new JsonObject();
            synchronized (BackendServer.this) {
                Live live = liveByKey(seat.liveId);
                boolean image = text.startsWith("img::");
                message.addProperty("messageId", ++lastMessageId);
                message.addProperty("msgType", image ? 4 : 1);
                message.addProperty("message", image ? "http://" + seat.host + "/" + UrlConstant.BUCKET + "/" + text.substring(5) : text);
                message.addProperty("nickName", seat.user.username);
                message.addProperty("icon", seat.user.headImg);
                message.addProperty("publisher", live != null && live.userId == seat.user.id);
                message.addProperty("system", false);
            }
            String json = gson.toJson(message);
            for (WebSocket other : getConnections()) {
                if (other != conn && other.getAttachment() instanceof Seat
                        && ((Seat) other.getAttachment()).liveId.equals(seat.liveId)) {
                    other.send(json);
                }
            }
        }

        /**
         * A request of a JMessage stand-in: "enter {room}", "leave {room}", "send {room} {text}", which
         * goes as "message {room} {sender} {text}" to the room's other members, and "count {room}...",
         * answered with "count {members}..." in the same order.
         */
        private void inRoom(WebSocket conn, Member member, String text) {
            String[] words = text.split(" ", 3);
            if (words[0].equals("enter")) {
                member.rooms.add(words[1]);
            } else if (words[0].equals("leave")) {
                member.rooms.remove(words[1]);
            } else if (words[0].equals("send")) {
                for (WebSocket other : members(words[1])) {
                    if (other != conn) {
                        other.send("message " + words[1] + " " + member.name + " " + words[2]);
                    }
                }
            } else {
                StringBuilder answer = new StringBuilder("count");
                for (String room : text.substring(6).split(" ")) {
                    answer.append(' ').append(members(room).size());
                }
                conn.send(answer.toString());
            }
        }

        List<WebSocket> members(String room) {
            List<WebSocket> members = new ArrayList<>();
            for (WebSocket conn : getConnections()) {
                if (conn.getAttachment() instanceof Member && ((Member) conn.getAttachment()).rooms.contains(room)) {
                    members.add(conn);
                }
            }
            return members;
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failure = ex;
                started.countDown();
            }
        }
    }
}
