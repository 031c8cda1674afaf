// Stand-in for the app's HTTP API server: every endpoint of app.network.ApiService over in-memory state, on 127.0.0.1.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

/**
 * Answers {code, msg, data}: 200 on success, 400 with a message on bad input, 403 when the "token" header is missing or dead.
 * SMS codes are not sent; GET /test/sms?phone= (or smsCode(phone)) reads the last one.
 * Start: java standin.ApiServer [port] (default 8080), together with the AI stand-in on port+1.
 */
public class ApiServer {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final long CODE_TTL = 5 * 60_000L;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(1);
    private final HttpServer server;

    public long tokenTtlMillis = 7 * 24 * 3600_000L;
    /** While true every connection is closed unanswered, as when the network drops. */
    public volatile boolean down;
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, String> passwords = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, Object[]> tokens = new HashMap<>();
    final Map<String, Map<String, Object>> contacts = new LinkedHashMap<>();
    final Map<String, Map<String, String>> auths = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Map<String, Object>> shortRecords = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> longRecords = new LinkedHashMap<>();
    public final List<JsonObject> reports = new ArrayList<>();

    public ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new ApiServer(port).start();
        new AiServer(port + 1).start();
        System.out.println("API on http://127.0.0.1:" + port + "/, AI on http://127.0.0.1:" + (port + 1) + "/dailyreport/");
    }

    public ApiServer start() {
        server.start();
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The last SMS code generated for the phone, or null. */
    public synchronized String smsCode(String phone) {
        String[] code = smsCodes.get(phone);
        return code == null ? null : code[0];
    }

    /** Ends every session now: the next request with an old token gets code 403. */
    public synchronized void expireSessions() {
        for (Object[] token : tokens.values()) {
            token[1] = 0L;
        }
    }

    /** Adds a long (month-view) record for the user with a PDF report; returns its uuid. */
    public synchronized String seedLongRecord(String userUuid, String startTime, String endTime) {
        String uuid = UUID.randomUUID().toString();
        Map<String, Object> record = record("", uuid, userUuid, startTime, endTime, "");
        String pdf = pdf("ECG record " + uuid + " " + startTime + " - " + endTime);
        String fileId = "f" + ids.getAndIncrement() + ".pdf";
        files.put(fileId, pdf.getBytes(StandardCharsets.ISO_8859_1));
        record.put("reportUrl", baseUrl() + "files/" + fileId);
        longRecords.put(uuid, record);
        return uuid;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (down) {
            exchange.close();
            return;
        }
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if (path.startsWith("files/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = files.get(path.substring(6));
                }
                send(exchange, bytes == null ? 404 : 200, bytes == null ? new byte[0] : bytes,
                        path.endsWith(".pdf") ? "application/pdf" : "application/octet-stream");
                return;
            }
            byte[] body = readAll(exchange);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            // Passwords are read from the form body only, never from the URL.
            params.remove("password");
            params.remove("formerPassword");
            if (type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            Object[] result;
            synchronized (this) {
                result = route(path, params, exchange.getRequestHeaders().getFirst("token"), type, body);
            }
            if (result == null) {
                send(exchange, 404, new byte[0], "text/plain");
                return;
            }
            JsonObject json = new JsonObject();
            json.addProperty("code", (Integer) result[0]);
            json.addProperty("msg", (String) result[1]);
            json.add("data", gson.toJsonTree(result.length > 2 ? result[2] : null));
            send(exchange, 200, gson.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private Object[] route(String path, Map<String, String> p, String token, String type, byte[] body) {
        if (path.equals("test/sms")) {
            return ok("ok", smsCode(p.get("phone")));
        }
        switch (path) {
            case "ali_pay/sendCode":
                return sendCode(p.get("phone"));
            case "login/register":
                return register(p.get("phone"), p.get("noteCode"), p.get("password"));
            case "login/forgetPassword":
                return resetPassword(p.get("phone"), p.get("noteCode"), p.get("password"));
            case "login/accountPwd":
                return loginWithPassword(p.get("phone"), p.get("password"));
            case "login/accountCode":
                return loginWithCode(p.get("phone"), p.get("noteCode"));
            default:
                break;
        }
        String me = session(token);
        if (me == null) {
            return error(403, "登录已过期，请重新登录");
        }
        switch (path) {
            case "users/findByUuid":
                return users.containsKey(p.get("uuid")) ? ok("ok", profile(p.get("uuid"))) : error(400, "用户不存在");
            case "users/udpUsersByUuid":
                return updateUser(p);
            case "users/upload":
                return upload(type, body);
            case "authentication/addApp_auth":
                return auth(p, false);
            case "authentication/updApp_authByUuid":
                return auth(p, true);
            case "users/addAppContact":
                return addContact(p);
            case "users/getAppContactByUuid":
                return ok("ok", contactsOf(p.get("uuid")));
            case "users/updAppContactById":
                return updateContact(p);
            case "users/delAppContactById":
                return contacts.remove(String.valueOf(p.get("contactId"))) != null ? ok("删除成功", null) : error(400, "联系人不存在");
            case "users/updPwdByUuid":
                return updatePassword(p.get("uuid"), p.get("password"), p.get("formerPassword"));
            case "ecg/addShortData":
                return addShortData(p);
            case "ecg/getShortDataByUuid":
                return page(shortRecords, p);
            case "ecg/getLongDataByUuid":
                return page(longRecords, p);
            case "ecg/selShortDataById":
                return shortRecord(p.get("s_id"));
            case "report/addReport":
                return addReport(new String(body, StandardCharsets.UTF_8));
            default:
                return null;
        }
    }

    private Object[] sendCode(String phone) {
        if (!isMobile(phone)) {
            return error(400, "手机号格式不正确");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + CODE_TTL)});
        return ok("验证码已发送", null);
    }

    /** Checks the last code of the phone and uses it up; null when it matches. */
    private String takeCode(String phone, String code) {
        String[] stored = smsCodes.get(phone);
        if (stored == null || Long.parseLong(stored[1]) < System.currentTimeMillis() || !stored[0].equals(code)) {
            return "验证码错误或已过期";
        }
        smsCodes.remove(phone);
        return null;
    }

    private Object[] register(String phone, String code, String password) {
        if (!isMobile(phone)) {
            return error(400, "手机号格式不正确");
        }
        if (userByPhone(phone) != null) {
            return error(400, "该手机号已注册");
        }
        if (password == null || password.isEmpty()) {
            return error(400, "密码不能为空");
        }
        String codeError = takeCode(phone, code);
        if (codeError != null) {
            return error(400, codeError);
        }
        String uuid = UUID.randomUUID().toString();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uuid", uuid);
        user.put("phone", phone);
        user.put("username", "用户" + phone.substring(7));
        user.put("state", "1");
        user.put("registerTime", now());
        user.put("authentication_state", "0");
        users.put(uuid, user);
        passwords.put(uuid, password);
        return ok("注册成功", null);
    }

    private Object[] resetPassword(String phone, String code, String password) {
        String uuid = userByPhone(phone);
        if (uuid == null) {
            return error(400, "该手机号未注册");
        }
        if (password == null || password.isEmpty()) {
            return error(400, "密码不能为空");
        }
        String codeError = takeCode(phone, code);
        if (codeError != null) {
            return error(400, codeError);
        }
        passwords.put(uuid, password);
        tokens.values().removeIf(t -> t[0].equals(uuid));
        return ok("密码已重置", null);
    }

    private Object[] loginWithPassword(String phone, String password) {
        String uuid = userByPhone(phone);
        if (uuid == null || !passwords.get(uuid).equals(password)) {
            return error(400, "手机号或密码错误");
        }
        return ok("登录成功", login(uuid));
    }

    private Object[] loginWithCode(String phone, String code) {
        String uuid = userByPhone(phone);
        if (uuid == null) {
            return error(400, "该手机号未注册");
        }
        String codeError = takeCode(phone, code);
        return codeError != null ? error(400, codeError) : ok("登录成功", login(uuid));
    }

    private Map<String, Object> login(String uuid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        long start = System.currentTimeMillis();
        tokens.put(token, new Object[]{uuid, start + tokenTtlMillis});
        Map<String, Object> user = profile(uuid);
        user.put("token", token);
        user.put("tokenStartTime", format(start));
        user.put("tokenStopTime", format(start + tokenTtlMillis));
        return user;
    }

    private String session(String token) {
        Object[] session = token == null ? null : tokens.get(token);
        return session == null || (Long) session[1] < System.currentTimeMillis() ? null : (String) session[0];
    }

    private Object[] updateUser(Map<String, String> p) {
        Map<String, Object> user = users.get(p.get("uuid"));
        if (user == null) {
            return error(400, "用户不存在");
        }
        for (String key : new String[]{"photo", "username", "sex", "birthdate"}) {
            if (p.containsKey(key)) {
                user.put(key, p.get(key));
            }
        }
        return ok("修改成功", profile(p.get("uuid")));
    }

    private Object[] upload(String type, byte[] body) {
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return error(400, "没有上传文件");
        }
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("filename=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 10, part.indexOf('"', nameAt + 10));
            String content = part.substring(headerEnd + 4, part.length() - 2);
            if (content.isEmpty()) {
                break;
            }
            String fileId = "f" + ids.getAndIncrement() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            files.put(fileId, content.getBytes(StandardCharsets.ISO_8859_1));
            Map<String, String> data = new HashMap<>();
            data.put("photos", baseUrl() + "files/" + fileId);
            return ok("上传成功", data);
        }
        return error(400, "没有上传文件");
    }

    private Object[] auth(Map<String, String> p, boolean update) {
        String[] keys = {"name", "sex", "cardId", "uuid", "frontPhoto", "reversePhoto", "handPhoto"};
        Map<String, String> record = new HashMap<>();
        for (String key : keys) {
            String value = p.get(key);
            if (value == null || value.isEmpty()) {
                return error(400, "实名信息不完整");
            }
            record.put(key, value);
        }
        Map<String, Object> user = users.get(p.get("uuid"));
        if (user == null) {
            return error(400, "用户不存在");
        }
        if (update != auths.containsKey(p.get("uuid"))) {
            return error(400, update ? "尚未提交实名认证" : "已提交实名认证");
        }
        auths.put(p.get("uuid"), record);
        user.put("authentication_name", p.get("name"));
        user.put("authentication_state", "3");
        return ok("提交成功，等待审核", null);
    }

    private Object[] addContact(Map<String, String> p) {
        if (!users.containsKey(p.get("uuid"))) {
            return error(400, "用户不存在");
        }
        if (p.get("contactName") == null || p.get("contactName").isEmpty() || !isMobile(p.get("contactPhone"))) {
            return error(400, "联系人姓名或手机号不正确");
        }
        String id = String.valueOf(ids.getAndIncrement());
        Map<String, Object> contact = new LinkedHashMap<>();
        contact.put("id", id);
        contact.put("uuid", id);
        contact.put("owner", p.get("uuid"));
        contact.put("name", p.get("contactName"));
        contact.put("mobile", p.get("contactPhone"));
        contacts.put(id, contact);
        return ok("添加成功", null);
    }

    private List<Map<String, Object>> contactsOf(String owner) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> contact : contacts.values()) {
            if (contact.get("owner").equals(owner)) {
                list.add(contact);
            }
        }
        return list;
    }

    private Object[] updateContact(Map<String, String> p) {
        Map<String, Object> contact = contacts.get(String.valueOf(p.get("contactId")));
        if (contact == null) {
            return error(400, "联系人不存在");
        }
        if (p.get("contactName") == null || p.get("contactName").isEmpty() || !isMobile(p.get("contactPhone"))) {
            return error(400, "联系人姓名或手机号不正确");
        }
        contact.put("name", p.get("contactName"));
        contact.put("mobile", p.get("contactPhone"));
        return ok("修改成功", null);
    }

    private Object[] updatePassword(String uuid, String password, String former) {
        if (!passwords.containsKey(uuid)) {
            return error(400, "用户不存在");
        }
        if (!passwords.get(uuid).equals(former)) {
            return error(400, "原密码错误");
        }
        if (password == null || password.isEmpty()) {
            return error(400, "密码不能为空");
        }
        passwords.put(uuid, password);
        return ok("密码修改成功", null);
    }

    private Object[] addShortData(Map<String, String> p) {
        String begin = p.get("beginTime");
        String end = p.get("endTime");
        if (!users.containsKey(p.get("uuid")) || parseTime(begin) == null || parseTime(end) == null
                || p.get("ecg_data") == null || p.get("ecg_data").isEmpty()) {
            return error(400, "记录数据不完整");
        }
        String id = String.valueOf(ids.getAndIncrement());
        Map<String, Object> record = record(id, UUID.randomUUID().toString(), p.get("uuid"), begin, end, p.get("tag"));
        record.put("encodedData", p.get("ecg_data"));
        shortRecords.put(id, record);
        return ok("上传成功", id);
    }

    private Map<String, Object> record(String id, String uuid, String owner, String start, String end, String tag) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", id);
        record.put("uuid", uuid);
        record.put("owner", owner);
        record.put("title", tag == null ? "" : tag);
        // a short record (it has an id) carries a note and no name, a long record a name and no note
        record.put("name", id.isEmpty() && users.containsKey(owner) ? users.get(owner).get("username") : "");
        record.put("note", id.isEmpty() ? "" : "短程记录");
        record.put("startTime", start);
        record.put("endTime", end);
        record.put("hasAiReport", false);
        return record;
    }

    private Object[] page(Map<String, Map<String, Object>> records, Map<String, String> p) {
        int pageNo;
        int number;
        try {
            pageNo = Integer.parseInt(p.get("pageNo"));
            number = Integer.parseInt(p.get("number"));
        } catch (NumberFormatException e) {
            return error(400, "分页参数不正确");
        }
        String time = p.get("time") == null ? "" : p.get("time");
        List<Map<String, Object>> matching = new ArrayList<>();
        for (Map<String, Object> record : records.values()) {
            if (record.get("owner").equals(p.get("uuid")) && ((String) record.get("startTime")).startsWith(time)) {
                Map<String, Object> item = new LinkedHashMap<>(record);
                item.remove("encodedData");
                matching.add(item);
            }
        }
        int from = Math.max(0, (pageNo - 1) * number);
        Map<String, Object> page = new HashMap<>();
        page.put("records", from >= matching.size() ? new ArrayList<>() : matching.subList(from, Math.min(matching.size(), from + number)));
        page.put("total", matching.size());
        page.put("current", pageNo);
        return ok("ok", page);
    }

    private Object[] shortRecord(String id) {
        Map<String, Object> record = id == null ? null : shortRecords.get(id);
        return record == null ? error(400, "记录不存在") : ok("ok", record);
    }

    private Object[] addReport(String body) {
        JsonObject report;
        try {
            report = gson.fromJson(body, JsonObject.class);
        } catch (RuntimeException e) {
            return error(400, "报告格式不正确");
        }
        if (report == null || !report.has("userId") || !users.containsKey(report.get("userId").getAsString())) {
            return error(400, "报告缺少用户");
        }
        // the report belongs to the user's record that began at startSeconds
        for (Map<String, Object> record : shortRecords.values()) {
            Date begin = parseTime((String) record.get("startTime"));
            if (record.get("owner").equals(report.get("userId").getAsString()) && report.has("startSeconds")
                    && begin != null && begin.getTime() / 1000 == report.get("startSeconds").getAsLong()) {
                record.put("hasAiReport", true);
                if (report.has("conclusion")) {
                    record.put("note", report.get("conclusion").getAsString());
                }
            }
        }
        reports.add(report);
        return ok("报告已保存", null);
    }

    private Map<String, Object> profile(String uuid) {
        Map<String, Object> user = new LinkedHashMap<>(users.get(uuid));
        Map<String, String> auth = auths.get(uuid);
        if (auth != null) {
            user.put("idNumber", auth.get("cardId"));
        }
        return user;
    }

    private String userByPhone(String phone) {
        for (Map.Entry<String, Map<String, Object>> user : users.entrySet()) {
            if (user.getValue().get("phone").equals(phone)) {
                return user.getKey();
            }
        }
        return null;
    }

    private static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    private static Date parseTime(String time) {
        try {
            return time == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(millis));
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    /** A one-page PDF that shows the text. */
    static String pdf(String text) {
        String stream = "BT /F1 12 Tf 40 780 Td (" + text.replace("(", "[").replace(")", "]") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        return pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n").toString();
    }

    private static Object[] ok(String msg, Object data) {
        return new Object[]{200, msg, data};
    }

    private static Object[] error(int code, String msg) {
        return new Object[]{code, msg};
    }

    static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(out);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
