/*
 * Answers, on the loopback interface, the HTTP calls the app makes to several hosts. It picks a
 * handler by the X-Original-Host or Host header and then by path, and a missing or loopback host
 * matches every handler. Each exchange goes through handle, which builds a Req, routes it, turns
 * any RuntimeException into a 500 JSON error and rewrites .example PNG URLs in JSON bodies so they
 * point at this server. Handlers read lists from the seed and keep writes in fields, most of them
 * behind the instance lock, so accounts, codes and messages last only as long as the server. The
 * SmartPass and UAE PASS flow needs authorize before the token exchange, and userinfo works only
 * with a token that the exchange issued.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ia.share.module.utils.EICryptography;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the servers the app talks to, on 127.0.0.1. The app's clients send every request
 * here when the system property {@code ia.server.url} names this server, with the host they meant
 * in the header {@code X-Original-Host}; requests without that header are routed by path alone.
 *
 * <p>It does the work of: the content API ({@code api.example/SPServices/api/SPServices/...}),
 * the complaints API ({@code api.example/EC/api/...}), the share component API
 * ({@code api.example/Api/...}), the Facebook Graph page feed, the Instagram media feed, the
 * speech service ({@code speech.example/tts}), the live-chat page, the chat bot (BotServer) and the images its
 * content names (generated PNGs, their URLs given on this server). Everything comes from an
 * in-memory store seeded from a JSON file (stubs/server/seed.json): lists are read from it, writes
 * (users, profiles, passwords, links, OTPs, feedback, chat messages) are kept in it for the life of
 * the server.
 *
 * <p>Start: {@code StandInServer.start(port)} (0 = any free port), or {@code main(port [seed])}.
 */
public final class StandInServer {

    public static final String API_HOST = "api.example";
    public static final String FACEBOOK_HOST = "graph.facebook.com";
    public static final String INSTAGRAM_HOST = "api.instagram.com";
    public static final String TWITTER_HOST = "api.twitter.com";
    public static final String SPEECH_HOST = "speech.example";
    public static final String LIVE_CHAT_HOST = "secure.livechatinc.com";
    public static final String SMART_PASS_HOST = "smartpass.government.ae";
    public static final String SMART_PASS_STAGE_HOST = "stage.smartpass.government.net.ae";
    public static final String UAE_PASS_HOST = "id.uaepass.ae";
    public static final String UAE_PASS_STAGE_HOST = "stg-id.uaepass.ae";
    public static final String BOT_HOST = "chatbot-service.example";

    private static final String CONTENT_PREFIX = "/SPServices/api/SPServices/";
    private static final String EC_PREFIX = "/EC/api/";
    private static final String SHARE_PREFIX = "/Api/";
    private static final Pattern FACEBOOK_FEED = Pattern.compile("/v[0-9.]+/([^/]+)/(feed|posts)");
    private static final Pattern LIVE_CHAT = Pattern.compile("/licence/([^/]+)/v2/open_chat\\.cgi");
    private static final Pattern IMAGE_URL = Pattern.compile("https?://[a-z.-]+\\.example/([^\"\\s]*\\.png)");
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    static final Pattern MOBILE = Pattern.compile("\\+?[0-9]{7,15}");
    private static final Duration OTP_LIFETIME = Duration.ofMinutes(10);
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private static volatile StandInServer current;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService workers;
    private final JsonObject seed;

    // the store: what the seed holds and what clients wrote since
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final List<JsonObject> contactMessages = new ArrayList<>();
    private final List<JsonObject> appFeedback = new ArrayList<>();
    private final Map<String, List<String[]>> chatMessages = new HashMap<>();
    private long nextUserId;
    private final BotServer bot;

    private StandInServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        loadUsers();
        bot = new BotServer(seed);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        workers = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(workers);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) seeded from the default data file. */
    public static StandInServer start(int port) throws IOException {
        return start(port, defaultSeedFile());
    }

    public static StandInServer start(int port, Path seedFile) throws IOException {
        JsonObject seed;
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        StandInServer server = new StandInServer(port, seed);
        server.http.start();
        current = server;
        return server;
    }

    /** The seed file: system property ia.stub.seed, else stubs/server/seed.json under the working directory. */
    public static Path defaultSeedFile() {
        String configured = System.getProperty("ia.stub.seed");
        return Paths.get(configured != null ? configured : "stubs/server/seed.json");
    }

    /** The server started last in this JVM, or null. */
    public static StandInServer current() {
        return current;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The URL to give the app in the system property ia.server.url. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        workers.shutdownNow();
        if (current == this) current = null;
    }

    /** The one-time code last generated for this e-mail and not yet used, or null. */
    public synchronized String otpFor(String email) {
        Otp otp = otps.get(email.toLowerCase(Locale.ROOT));
        return otp == null ? null : otp.code;
    }

    /** Messages received by SPServices/Contactus, oldest first. */
    public synchronized List<JsonObject> contactMessages() {
        return new ArrayList<>(contactMessages);
    }

    /** Ratings received by SaveUserFeedbackToSharepoint, oldest first. */
    public synchronized List<JsonObject> appFeedback() {
        return new ArrayList<>(appFeedback);
    }

    /** The chat bot's conversation with this sender, oldest first: {"user"|"bot", text}. */
    public List<String[]> botConversation(String senderId) {
        return bot.conversation(senderId);
    }

    /** Rating forms the chat bot accepted, oldest first. */
    public List<JsonObject> botRatings() {
        return bot.ratings();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path seedFile = args.length > 1 ? Paths.get(args[1]) : defaultSeedFile();
        StandInServer server = start(port, seedFile);
        System.out.println(server.url());
        System.out.flush();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private static final class Req {
        final String method;
        final String host;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        final HttpExchange exchange;

        Req(HttpExchange ex) throws IOException {
            exchange = ex;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String original = ex.getRequestHeaders().getFirst("X-Original-Host");
            String h = original != null ? original : ex.getRequestHeaders().getFirst("Host");
            if (h == null) h = "";
            int colon = h.lastIndexOf(':');
            if (colon > 0 && h.indexOf(']') < colon) h = h.substring(0, colon);
            host = h.toLowerCase(Locale.ROOT);
            path = percentDecode(ex.getRequestURI().getRawPath());
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String name = eq < 0 ? pair : pair.substring(0, eq);
                    String value = eq < 0 ? "" : pair.substring(eq + 1);
                    // names bind without regard to case, as the real services do
                    query.put(percentDecode(name).toLowerCase(Locale.ROOT), percentDecode(value));
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        String q(String name) {
            return query.get(name.toLowerCase(Locale.ROOT));
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** True when the client gave no host of its own (a direct request): route by path alone. */
        boolean anyHost() {
            return host.isEmpty() || host.equals("127.0.0.1") || host.equals("localhost") || host.equals("[::1]");
        }

        boolean isHost(String name) {
            return anyHost() || host.equals(name);
        }
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** Decodes %XX escapes (UTF-8); a '+' stays a '+', since the app sends Base64 values unescaped. */
    static String percentDecode(String s) {
        if (s == null || s.indexOf('%') < 0) return s;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && isHex(s.charAt(i + 1)) && isHex(s.charAt(i + 2))) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static boolean isHex(char c) {
        return Character.digit(c, 16) >= 0;
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = route(new Req(ex));
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("Message", "An error has occurred.");
            error.addProperty("ExceptionMessage", String.valueOf(e));
            reply = json(500, error);
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        // the images the content names are served here: their URLs name this server
        byte[] body = !reply.contentType.startsWith("application/json") ? reply.body : IMAGE_URL.matcher(new String(reply.body,
                StandardCharsets.UTF_8)).replaceAll(Matcher.quoteReplacement(url()) + "$1").getBytes(StandardCharsets.UTF_8);
        boolean noBody = ex.getRequestMethod().equalsIgnoreCase("HEAD") || reply.status == 204 || reply.status == 303;
        ex.sendResponseHeaders(reply.status, noBody ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!noBody) out.write(body);
        }
    }

    /** The colour of the picture served at this path (a different one for each image). */
    public static int imageColor(String path) {
        return 0xFF000000 | (path.hashCode() & 0xFFFFFF);
    }

    /** A 64x64 PNG of one solid colour, the path's. */
    private static Reply image(String path) {
        BufferedImage picture = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, imageColor(path));
        picture.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Reply(200, "image/png", png.toByteArray());
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(int status, String body) {
        return new Reply(status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply html(int status, String body) {
        return new Reply(status, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private Reply notFound(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", "No HTTP resource was found that matches the request URI '" + r.host + r.path + "'.");
        return json(404, o);
    }

    private Reply wrongMethod(Req r) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", "The requested resource does not support http method '" + r.method + "'.");
        return json(405, o);
    }

    private Reply route(Req r) {
        String p = r.path;
        if (p.equals("/stand-in/otp")) return otpLookup(r);
        if (p.endsWith(".png") && seed.toString().contains(p)) return image(p);
        if (r.isHost(API_HOST)) {
            if (p.startsWith(CONTENT_PREFIX)) return content(r, p.substring(CONTENT_PREFIX.length()));
            if (p.startsWith(EC_PREFIX)) return complaints(r, p.substring(EC_PREFIX.length()));
            if (p.startsWith(SHARE_PREFIX)) return share(r, p.substring(SHARE_PREFIX.length()));
        }
        if (r.isHost(FACEBOOK_HOST)) {
            Matcher m = FACEBOOK_FEED.matcher(p);
            if (m.matches()) return facebookFeed(r, m.group(1));
        }
        if (r.isHost(INSTAGRAM_HOST) && p.equals("/v1/users/self/media/recent")) return instagramFeed(r);
        if (r.isHost(TWITTER_HOST) && p.equals("/1.1/statuses/user_timeline.json")) return twitterTimeline(r);
        if (r.isHost(SPEECH_HOST) && p.equals("/tts")) return speech(r);
        if ((r.isHost(SMART_PASS_HOST) || r.isHost(SMART_PASS_STAGE_HOST)) && p.startsWith(SMART_PASS_PREFIX)) {
            return smartPass(r, p.substring(SMART_PASS_PREFIX.length()));
        }
        if ((r.isHost(UAE_PASS_HOST) || r.isHost(UAE_PASS_STAGE_HOST)) && p.startsWith(UAE_PASS_PREFIX)) {
            return uaePass(r, p.substring(UAE_PASS_PREFIX.length()));
        }
        Object[] botReply = r.isHost(BOT_HOST) ? bot.handle(r.method, p, r.body) : null;
        if (botReply != null) {
            return new Reply((Integer) botReply[0], (String) botReply[2], (byte[]) botReply[1]);
        }
        if (r.isHost(LIVE_CHAT_HOST)) {
            Matcher m = LIVE_CHAT.matcher(p);
            if (m.matches()) return liveChat(r, m.group(1));
        }
        return notFound(r);
    }

    private synchronized Reply otpLookup(Req r) {
        String email = r.q("email");
        String code = email == null ? null : otpFor(email);
        return code == null ? text(404, "no code pending for this e-mail") : text(200, code);
    }

    // ---------------------------------------------------------------- content API (SPServices)

    /** Envelope of ListResponse / ResponseObj (com.ia.general.data.response) and share's ListResponse. */
    private static JsonObject envelope(boolean success, int code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("ResponseCode", code);
        o.addProperty("Message", message);
        o.add("Data", data);
        o.addProperty("IsSuccess", success);
        o.addProperty("RoleId", 0);
        o.addProperty("UserId", 0);
        o.addProperty("SectionId", 0);
        o.addProperty("EntityId", 0);
        return o;
    }

    private Reply badRequest(String message) {
        return json(400, envelope(false, 400, message, null));
    }

    private Reply content(Req r, String op) {
        switch (op) {
            case "GetServicesBySystem": return r.method.equals("GET") ? servicesBySystem(r) : wrongMethod(r);
            case "GetServicesDetail": return r.method.equals("GET") ? serviceDetail(r) : wrongMethod(r);
            case "GetNewsInfo": return r.method.equals("GET") ? cultureList(r, "news") : wrongMethod(r);
            case "GetLatestPublish": return r.method.equals("GET") ? cultureList(r, "publications") : wrongMethod(r);
            case "GetQuestionnaires": return r.method.equals("GET") ? cultureList(r, "questionnaires") : wrongMethod(r);
            case "GetGalleryImages": return r.method.equals("GET") ? cultureList(r, "gallery") : wrongMethod(r);
            case "GetGalleryVideos": return r.method.equals("GET") ? cultureList(r, "videos") : wrongMethod(r);
            case "GetIAEventsInfo": return r.method.equals("GET") ? cultureList(r, "events") : wrongMethod(r);
            case "GetRelatedLinks": return r.method.equals("GET") ? cultureList(r, "relatedLinks") : wrongMethod(r);
            case "GetPageContent": return r.method.equals("GET") ? pageContent(r) : wrongMethod(r);
            case "GetFAQDetails": return r.method.equals("GET") ? faqList(r) : wrongMethod(r);
            case "SPServices/GetFAQDetails": return r.method.equals("GET") ? faqGroup(r) : wrongMethod(r);
            case "SPServices/Contactus": return r.method.equals("POST") ? contactUs(r) : wrongMethod(r);
            default: return notFound(r);
        }
    }

    private static Integer intParam(Req r, String name) {
        String v = r.q(name);
        if (v == null) return null;
        try {
            return Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** cultureInfo 1 is Arabic, 2 English; null for anything else. */
    private static String language(Integer culture) {
        if (culture == null) return null;
        if (culture == 1) return "ar";
        if (culture == 2) return "en";
        return null;
    }

    private Reply servicesBySystem(Req r) {
        Integer system = intParam(r, "businessSystemId");
        if (system == null) return badRequest("The parameter businessSystemId must be a number.");
        JsonObject votes = seed.getAsJsonObject("serviceVotes");
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("services")) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("BusinessSystemID").getAsInt() != system) continue;
            JsonObject copy = s.deepCopy();
            copy.remove("BusinessSystemID");
            String code = s.get("ServiceCode").getAsString();
            if (votes != null && votes.has(code)) {
                JsonArray v = votes.getAsJsonArray(code);
                double sum = 0;
                for (JsonElement x : v) sum += x.getAsDouble();
                JsonObject rating = new JsonObject();
                rating.addProperty("ServiceCode", code);
                rating.addProperty("NoOfVotes", String.valueOf(v.size()));
                rating.addProperty("Average", v.size() == 0 ? "0" : String.format(Locale.ROOT, "%.1f", sum / v.size()));
                copy.add("RattingInfo", rating);
            }
            out.add(copy);
        }
        return json(200, envelope(true, 200, out.size() + " services", out));
    }

    private Reply serviceDetail(Req r) {
        String code = r.q("serviceCode");
        if (code == null || code.isBlank()) return badRequest("The parameter serviceCode is required.");
        JsonObject service = null;
        for (JsonElement e : seed.getAsJsonArray("services")) {
            if (e.getAsJsonObject().get("ServiceCode").getAsString().equals(code)) service = e.getAsJsonObject();
        }
        if (service == null) return json(200, envelope(false, 404, "No service has the code " + code + ".", new JsonArray()));
        JsonArray out = new JsonArray();
        JsonObject details = seed.getAsJsonObject("serviceDetails");
        if (details.has(code)) {
            for (JsonElement e : details.getAsJsonArray(code)) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                d.addProperty("ServiceCode", code);
                out.add(d);
            }
        }
        return json(200, envelope(true, 200, service.get("EN_Title").getAsString(), out));
    }

    private Reply cultureList(Req r, String section) {
        String lang = language(intParam(r, "cultureInfo"));
        if (lang == null) return badRequest("The parameter cultureInfo must be 1 (Arabic) or 2 (English).");
        JsonObject byLanguage = seed.getAsJsonObject(section);
        JsonArray list = byLanguage.has(lang) ? byLanguage.getAsJsonArray(lang).deepCopy() : new JsonArray();
        return json(200, envelope(true, 200, list.size() + " items", list));
    }

    private Reply pageContent(Req r) {
        String lang = language(intParam(r, "cultureinfo"));
        Integer pageType = intParam(r, "pagetype");
        if (lang == null) return badRequest("The parameter cultureinfo must be 1 (Arabic) or 2 (English).");
        if (pageType == null) return badRequest("The parameter pagetype must be a number.");
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject();
            if (page.get("PageType").getAsInt() == pageType && page.has(lang)) out.add(page.getAsJsonObject(lang).deepCopy());
        }
        String message = out.size() == 0 ? "No content was found for page type " + pageType + "." : "Success";
        return json(200, envelope(true, 200, message, out));
    }

    private List<JsonObject> faqOfType(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("faq")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("FAQType").getAsString().equalsIgnoreCase(type)) {
                JsonObject copy = f.deepCopy();
                copy.remove("FAQType");
                out.add(copy);
            }
        }
        out.sort((a, b) -> {
            int byLanguage = a.get("QLanguage").getAsString().compareTo(b.get("QLanguage").getAsString());
            if (byLanguage != 0) return byLanguage;
            return Integer.compare(a.get("displayOrder").getAsInt(), b.get("displayOrder").getAsInt());
        });
        return out;
    }

    /** The app's form: Data is the list of questions. */
    private Reply faqList(Req r) {
        String type = r.q("FAQType");
        if (type == null || type.isBlank()) return badRequest("The parameter FAQType is required.");
        JsonArray out = new JsonArray();
        for (JsonObject f : faqOfType(type)) out.add(f);
        return json(200, envelope(true, 200, out.size() + " questions", out));
    }

    /** The share module's form (BasicResponseTemplate<FAQ>): Data.FAQAnsQuesList. */
    private Reply faqGroup(Req r) {
        String type = r.q("FAQType");
        if (type == null || type.isBlank()) return badRequest("The parameter FAQType is required.");
        JsonArray list = new JsonArray();
        for (JsonObject f : faqOfType(type)) list.add(f);
        JsonObject faq = new JsonObject();
        faq.add("FAQAnsQuesList", list);
        return json(200, envelope(true, 200, list.size() + " questions", faq));
    }

    private synchronized Reply contactUs(Req r) {
        String[][] fields = {{"Subject", "subject"}, {"FullName", "full name"}, {"Email", "e-mail"},
                {"Mobile", "mobile number"}, {"strMessage", "message"}};
        for (String[] f : fields) {
            String v = r.q(f[0]);
            if (v == null || v.isBlank()) return json(200, envelope(false, 400, "The " + f[1] + " is required.", new JsonPrimitive(false)));
        }
        if (!EMAIL.matcher(r.q("Email").trim()).matches()) {
            return json(200, envelope(false, 400, "The e-mail address is not valid.", new JsonPrimitive(false)));
        }
        if (!MOBILE.matcher(r.q("Mobile").replace(" ", "")).matches()) {
            return json(200, envelope(false, 400, "The mobile number is not valid.", new JsonPrimitive(false)));
        }
        JsonObject m = new JsonObject();
        int id = contactMessages.size() + 1;
        m.addProperty("Id", id);
        m.addProperty("Subject", r.q("Subject"));
        m.addProperty("FullName", r.q("FullName"));
        m.addProperty("Email", r.q("Email"));
        m.addProperty("Mobile", r.q("Mobile"));
        m.addProperty("Message", r.q("strMessage"));
        m.addProperty("ReceivedAt", LocalDateTime.now().format(STAMP));
        contactMessages.add(m);
        return json(200, envelope(true, 200, "Your message has been received. Reference " + id + ".", new JsonPrimitive(true)));
    }

    // ---------------------------------------------------------------- complaints API (EC)

    private Reply complaints(Req r, String op) {
        if (!op.equals("GetComplaintsCount")) return notFound(r);
        if (!r.method.equals("GET")) return wrongMethod(r);
        int web = 0;
        int mobile = 0;
        for (JsonElement e : seed.getAsJsonArray("complaints")) {
            String channel = e.getAsJsonObject().get("Channel").getAsString();
            if (channel.equalsIgnoreCase("Web")) web++;
            else if (channel.equalsIgnoreCase("Mobile")) mobile++;
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("ComplaintsWebCount", web);
        counts.addProperty("ComplaintsMobileCount", mobile);
        return json(200, envelope(true, 200, "Success", counts));
    }

    // ---------------------------------------------------------------- share component API (Api/)

    private static final class User {
        long id;
        String userName;
        String password;
        String displayName;
        String email;
        String mobile;
        String eid;
        long nationalityId;
        int businessSystemId;
        int userTypeId = 1;
        String uuid;
        String upuuid;
        boolean belmeTraLinked;
        boolean twoStep;
        boolean faceId;
        boolean touchId;
        String profileImage;
        String authKey;
        List<Integer> roleIds = new ArrayList<>();
        int failedAttempts;
        String created;
        LocalDateTime lastLogin;
        JsonObject badge;
    }

    private static final class Otp {
        String code;
        LocalDateTime issued;
        boolean verified;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    private void loadUsers() {
        long max = 1000;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            User u = new User();
            u.id = s.get("UserID").getAsLong();
            u.userName = str(s, "UserName");
            u.password = str(s, "Password");
            u.displayName = str(s, "UserDisplayName");
            u.email = str(s, "UserEmail");
            u.mobile = str(s, "UserMobile");
            u.eid = str(s, "UserEID");
            u.nationalityId = s.get("UserNationalityID").getAsLong();
            u.businessSystemId = s.get("BusinessSystemID").getAsInt();
            u.uuid = str(s, "UUID");
            u.upuuid = str(s, "UPUUID");
            u.twoStep = bool(s, "EnableTwoStepVerification");
            for (JsonElement role : s.getAsJsonArray("RoleIDs")) u.roleIds.add(role.getAsInt());
            u.created = str(s, "CreationDate");
            u.badge = s.has("UserLoginBadge") ? s.getAsJsonObject("UserLoginBadge") : null;
            u.authKey = newToken();
            users.put(u.id, u);
            max = Math.max(max, u.id);
        }
        nextUserId = max + 1;
    }

    private String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String encrypt(String plain) {
        return plain == null ? null : EICryptography.encrypt(EICryptography.KEY, plain);
    }

    /** The plain text of a value the app encrypted, or null when it is not such a value. */
    private static String decrypt(String cipher) {
        if (cipher == null || cipher.isEmpty()) return null;
        try {
            return EICryptography.decrypt(EICryptography.KEY, cipher);
        } catch (Exception e) {
            return null;
        }
    }

    private User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    private User userByName(String name) {
        if (name == null) return null;
        for (User u : users.values()) if (name.equalsIgnoreCase(u.userName)) return u;
        return null;
    }

    private JsonObject country(long id) {
        for (JsonElement e : seed.getAsJsonArray("countries")) {
            if (e.getAsJsonObject().get("CountryID").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** Reply of the share component: ShareCompResponse / ShareComponentRes / ShareComponentResList. */
    private Reply shareReply(int statusCode, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", statusCode);
        o.addProperty("Message", message);
        o.addProperty("IsSuccess", statusCode == 200);
        if (data != null) o.add("Data", data);
        return json(200, o);
    }

    private JsonObject jsonBody(Req r) {
        try {
            JsonElement e = JsonParser.parseString(r.bodyText());
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Reply invalidBody() {
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", 400);
        o.addProperty("Message", "The request is invalid.");
        o.addProperty("IsSuccess", false);
        return json(400, o);
    }

    private Reply share(Req r, String op) {
        switch (op) {
            case "Login": return post(r) ? login(r) : wrongMethod(r);
            case "RegisterPublicUser": return post(r) ? register(r) : wrongMethod(r);
            case "GenerateOTP": return get(r) ? generateOtp(r) : wrongMethod(r);
            case "VerifyOTP": return get(r) ? verifyOtp(r) : wrongMethod(r);
            case "UpdatePassword": return get(r) ? updatePasswordByOtp(r) : wrongMethod(r);
            case "UpdatePasswordMobile": return get(r) ? changePassword(r) : wrongMethod(r);
            case "UpdateProfile": return post(r) ? updateProfile(r) : wrongMethod(r);
            case "GetCountriesList": return get(r) ? shareReply(200, "Success", seed.getAsJsonArray("countries").deepCopy()) : wrongMethod(r);
            case "GetRolesListByUserID": return get(r) ? roles(r) : wrongMethod(r);
            case "VerifyAccountLinking": return post(r) ? verifyLinking(r) : wrongMethod(r);
            case "LinkSmartAccount": return post(r) ? linkAccount(r) : wrongMethod(r);
            case "SaveUserFeedbackToSharepoint": return post(r) ? saveFeedback(r) : wrongMethod(r);
            default: return notFound(r);
        }
    }

    private static boolean get(Req r) {
        return r.method.equals("GET");
    }

    private static boolean post(Req r) {
        return r.method.equals("POST");
    }

    private JsonObject userJson(User u, String accessToken) {
        JsonObject o = new JsonObject();
        o.addProperty("UserID", u.id);
        o.addProperty("UserName", u.userName);
        o.addProperty("UserDisplayName", u.displayName);
        o.addProperty("UserEmail", encrypt(u.email));
        o.addProperty("UserMobile", encrypt(u.mobile));
        o.addProperty("UserEID", u.eid);
        o.addProperty("UserNationalityID", u.nationalityId);
        o.addProperty("CountryID", u.nationalityId);
        JsonObject c = country(u.nationalityId);
        if (c != null) {
            o.addProperty("CountryNameEn", str(c, "CountryNameEn"));
            o.addProperty("CountryNameAr", str(c, "CountryNameAr"));
        }
        o.addProperty("BusinessSystemID", u.businessSystemId);
        JsonArray roles = new JsonArray();
        for (int role : u.roleIds) roles.add(role);
        o.add("RoleIDs", roles);
        o.addProperty("UserTypeID", u.userTypeId);
        o.addProperty("EnableFaceID", u.faceId);
        o.addProperty("EnableTouchID", u.touchId);
        o.addProperty("EnableTwoStepVerification", u.twoStep);
        o.addProperty("IsSmartPassUser", u.uuid != null);
        o.addProperty("IsBelmeTraUser", u.belmeTraLinked);
        o.addProperty("uuid", u.uuid);
        o.addProperty("CreationDate", u.created);
        o.addProperty("NeedResetPassword", false);
        o.addProperty("UserStatus", true);
        o.addProperty("LoginAttempt", u.failedAttempts);
        o.addProperty("LastLoginDayCount", u.lastLogin == null ? 0 : (int) ChronoUnit.DAYS.between(u.lastLogin, LocalDateTime.now()));
        if (u.profileImage != null) o.addProperty("ProfileImageBase64", u.profileImage);
        if (u.badge != null) o.add("UserLoginBadge", u.badge.deepCopy());
        if (accessToken != null) o.addProperty("AccessToken", accessToken);
        return o;
    }

    private synchronized Reply login(Req r) {
        JsonObject body = jsonBody(r);
        if (body == null) return invalidBody();
        String name = decrypt(str(body, "UserName"));
        String password = decrypt(str(body, "Password"));
        if (name == null || password == null) return shareReply(400, "The user name or password could not be read.", null);
        User u = userByName(name);
        if (u == null) u = userByEmail(name);
        if (u == null) return shareReply(401, "The user name or password is not correct.", null);
        boolean byPassword = password.equals(u.password);
        boolean byLinkedIdentity = u.uuid != null && password.equals(u.authKey);
        if (!byPassword && !byLinkedIdentity) {
            u.failedAttempts++;
            JsonObject o = new JsonObject();
            o.addProperty("StatusCode", 401);
            o.addProperty("Message", "The user name or password is not correct.");
            o.addProperty("LoginAttempt", u.failedAttempts);
            return json(200, o);
        }
        u.failedAttempts = 0;
        JsonObject data = userJson(u, newToken());
        u.lastLogin = LocalDateTime.now();
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", 200);
        o.addProperty("Message", "Success");
        o.add("Data", data);
        o.addProperty("LoginAttempt", 0);
        return json(200, o);
    }

    private synchronized Reply register(Req r) {
        JsonObject body = jsonBody(r);
        if (body == null) return invalidBody();
        String userName = decrypt(str(body, "UserName"));
        String password = decrypt(str(body, "UserPassword"));
        String email = decrypt(str(body, "UserEmail"));
        String displayName = str(body, "UserDisplayName");
        if (userName == null || userName.isBlank()) return shareReply(400, "The user name is required.", null);
        // a SmartPass identity (UUID) signs in through SmartPass and needs no password of its own
        boolean viaPass = str(body, "UUID") != null && !str(body, "UUID").isBlank();
        if (!viaPass && (password == null || password.isEmpty())) return shareReply(400, "The password is required.", null);
        if (email == null || !EMAIL.matcher(email).matches()) return shareReply(213, "The e-mail address is not valid.", null);
        if (userByName(userName) != null) return shareReply(211, "This user name is already registered.", null);
        if (userByEmail(email) != null) return shareReply(212, "This e-mail address is already registered.", null);
        long nationality = body.has("UserNationalityID") && !body.get("UserNationalityID").isJsonNull()
                ? body.get("UserNationalityID").getAsLong() : 0;
        if (country(nationality) == null) return shareReply(400, "The nationality is not one of the listed countries.", null);
        String uuid = str(body, "UUID");
        User u = new User();
        u.id = nextUserId++;
        u.userName = userName;
        u.password = password == null || password.isEmpty() ? null : password;
        u.displayName = displayName == null || displayName.isBlank() ? userName : displayName;
        u.email = email;
        u.mobile = str(body, "UserMobile");
        u.eid = str(body, "UserEID");
        u.nationalityId = nationality;
        u.businessSystemId = body.has("BusinessSystemID") && !body.get("BusinessSystemID").isJsonNull()
                ? body.get("BusinessSystemID").getAsInt() : 0;
        if (uuid != null && !uuid.isBlank()) {
            u.uuid = uuid;
            u.upuuid = str(body, "upuuid");
        }
        u.belmeTraLinked = bool(body, "IsBelmeTraLinked");
        u.twoStep = bool(body, "EnableTwoStepVerification");
        for (JsonElement role : seed.getAsJsonArray("defaultRoleIds")) u.roleIds.add(role.getAsInt());
        u.created = LocalDateTime.now().format(STAMP);
        u.authKey = newToken();
        users.put(u.id, u);
        return shareReply(200, "The account has been created.", null);
    }

    private synchronized Reply generateOtp(Req r) {
        String email = decrypt(r.q("Email"));
        if (email == null) return shareReply(400, "The e-mail address could not be read.", null);
        User u = userByEmail(email);
        if (u == null) return shareReply(404, "No account is registered with this e-mail address.", null);
        Otp otp = new Otp();
        otp.code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        otp.issued = LocalDateTime.now();
        otps.put(u.email.toLowerCase(Locale.ROOT), otp);
        return shareReply(200, "A verification code has been sent to " + u.email + ".", null);
    }

    private synchronized Reply verifyOtp(Req r) {
        String email = decrypt(r.q("Email"));
        String code = decrypt(r.q("OTP"));
        if (email == null || code == null) return shareReply(400, "The e-mail address or code could not be read.", null);
        Otp otp = otps.get(email.toLowerCase(Locale.ROOT));
        if (otp == null || otp.code == null) return shareReply(404, "No verification code was requested for this e-mail address.", null);
        if (otp.issued.plus(OTP_LIFETIME).isBefore(LocalDateTime.now())) {
            otps.remove(email.toLowerCase(Locale.ROOT));
            return shareReply(410, "The verification code has expired. Ask for a new one.", null);
        }
        if (!otp.code.equals(code.trim())) return shareReply(400, "The verification code is not correct.", null);
        otp.code = null;
        otp.verified = true;
        return shareReply(200, "The code is verified.", null);
    }

    private synchronized Reply updatePasswordByOtp(Req r) {
        String email = decrypt(r.q("Email"));
        String password = decrypt(r.q("Password"));
        if (email == null || password == null || password.isEmpty()) return shareReply(400, "The e-mail address or password could not be read.", null);
        User u = userByEmail(email);
        if (u == null) return shareReply(404, "No account is registered with this e-mail address.", null);
        Otp otp = otps.get(email.toLowerCase(Locale.ROOT));
        if (otp == null || !otp.verified) return shareReply(403, "Verify the code sent to your e-mail address first.", null);
        otps.remove(email.toLowerCase(Locale.ROOT));
        u.password = password;
        u.failedAttempts = 0;
        return shareReply(200, "The password has been updated.", null);
    }

    private synchronized Reply changePassword(Req r) {
        String email = decrypt(r.q("Email"));
        String newPassword = decrypt(r.q("NewPassword"));
        String currentPassword = decrypt(r.q("CurrentPassword"));
        if (email == null || newPassword == null || currentPassword == null || newPassword.isEmpty()) {
            return shareReply(400, "The request could not be read.", null);
        }
        User u = userByEmail(email);
        if (u == null) return shareReply(404, "No account is registered with this e-mail address.", null);
        if (!currentPassword.equals(u.password)) return shareReply(401, "The current password is not correct.", null);
        u.password = newPassword;
        return shareReply(200, "The password has been updated.", null);
    }

    private synchronized Reply updateProfile(Req r) {
        JsonObject body = jsonBody(r);
        if (body == null) return invalidBody();
        String idText = decrypt(str(body, "UserID"));
        long id;
        try {
            id = Long.parseLong(idText == null ? "" : idText.trim());
        } catch (NumberFormatException e) {
            return shareReply(400, "The user could not be read.", null);
        }
        User u = users.get(id);
        if (u == null) return shareReply(404, "No such user.", null);
        String email = decrypt(str(body, "UserEmail"));
        String mobile = decrypt(str(body, "UserMobile"));
        if (email == null || !EMAIL.matcher(email).matches()) return shareReply(213, "The e-mail address is not valid.", null);
        User owner = userByEmail(email);
        if (owner != null && owner != u) return shareReply(212, "This e-mail address is already registered.", null);
        long nationality = body.has("UserNationalityID") && !body.get("UserNationalityID").isJsonNull()
                ? body.get("UserNationalityID").getAsLong() : u.nationalityId;
        if (country(nationality) == null) return shareReply(400, "The nationality is not one of the listed countries.", null);
        String displayName = str(body, "DisplayName");
        if (displayName != null && !displayName.isBlank()) u.displayName = displayName;
        u.email = email;
        if (mobile != null) u.mobile = mobile;
        u.nationalityId = nationality;
        String image = str(body, "UserProfileImage");
        if (image != null && !image.isEmpty()) u.profileImage = image;
        u.faceId = bool(body, "EnableFaceId");
        u.touchId = bool(body, "EnableTouchId");
        u.twoStep = bool(body, "EnableTwoStepVerification");
        JsonObject d = new JsonObject();
        d.addProperty("UserID", u.id);
        d.addProperty("UserName", u.userName);
        d.addProperty("DisplayName", u.displayName);
        d.addProperty("UserEmail", u.email);
        d.addProperty("UserMobile", u.mobile);
        d.addProperty("UserNationalityID", u.nationalityId);
        d.addProperty("UserEID", u.eid);
        d.addProperty("EnableFaceID", u.faceId);
        d.addProperty("EnableTouchID", u.touchId);
        d.addProperty("EnableTwoStepVerification", u.twoStep);
        d.addProperty("IsBelmeTraLinked", u.belmeTraLinked);
        d.addProperty("UserStatus", true);
        d.addProperty("UserProfileImage", u.profileImage);
        return shareReply(200, "The profile has been updated.", d);
    }

    private synchronized Reply roles(Req r) {
        String idText = decrypt(r.q("userId"));
        User u;
        try {
            u = users.get(Long.parseLong(idText == null ? "" : idText.trim()));
        } catch (NumberFormatException e) {
            return shareReply(400, "The user could not be read.", null);
        }
        if (u == null) return shareReply(404, "No such user.", null);
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("roles")) {
            JsonObject role = e.getAsJsonObject();
            if (u.roleIds.contains(role.get("RoleID").getAsInt())) {
                JsonObject copy = role.deepCopy();
                copy.addProperty("UserID", u.id);
                out.add(copy);
            }
        }
        return shareReply(200, "Success", out);
    }

    /** A value the app may send plain or encrypted (SmartPass gives it plain). */
    private static String plainOrDecrypted(String value) {
        String d = decrypt(value);
        return d != null ? d : value;
    }

    private synchronized Reply verifyLinking(Req r) {
        JsonObject body = jsonBody(r);
        if (body == null) return invalidBody();
        String uuid = str(body, "UUID");
        String eid = str(body, "UserEID");
        String email = plainOrDecrypted(str(body, "UserEmail"));
        User found = null;
        if (uuid != null && !uuid.isBlank()) {
            for (User u : users.values()) if (uuid.equals(u.uuid)) found = u;
        }
        if (found == null && eid != null && !eid.isBlank()) {
            // SmartPass gives the Emirates ID as digits; accounts may keep it with dashes
            for (User u : users.values()) if (u.eid != null && digits(eid).equals(digits(u.eid))) found = u;
        }
        if (found == null) found = userByEmail(email);
        if (found == null) {
            // no account yet: the app offers to link one by signing in, or to register
            JsonObject none = new JsonObject();
            none.addProperty("UserID", 0);
            none.addProperty("IsLinked", false);
            return shareReply(200, "No account is linked to this identity.", none);
        }
        boolean linked = found.uuid != null && found.uuid.equals(uuid);
        JsonObject d = new JsonObject();
        d.addProperty("UserID", found.id);
        d.addProperty("UserTypeID", found.userTypeId);
        d.addProperty("AuthenticationID", encrypt(found.userName));
        d.addProperty("AuthonticationKey", encrypt(found.authKey));
        d.addProperty("UserDisplayName", found.displayName);
        d.addProperty("UserName", found.userName);
        d.addProperty("UserEmail", encrypt(found.email));
        d.addProperty("UserMobile", encrypt(found.mobile));
        d.addProperty("IsLinked", linked);
        return shareReply(200, linked ? "The account is linked." : "The account is not linked yet.", d);
    }

    private synchronized Reply linkAccount(Req r) {
        JsonObject body = jsonBody(r);
        if (body == null) return invalidBody();
        long id = body.has("UserID") && !body.get("UserID").isJsonNull() ? body.get("UserID").getAsLong() : 0;
        User u = users.get(id);
        if (u == null) return shareReply(404, "No such user.", null);
        String uuid = str(body, "uuid");
        if (uuid == null || uuid.isBlank()) return shareReply(400, "The identity to link is missing.", null);
        for (User other : users.values()) {
            if (other != u && uuid.equals(other.uuid)) return shareReply(409, "This identity is already linked to another account.", null);
        }
        u.uuid = uuid;
        u.upuuid = str(body, "upuuid");
        u.belmeTraLinked = bool(body, "IsBelmeTraLinked");
        String photo = str(body, "imageBytes");
        if (photo != null && !photo.isEmpty()) u.profileImage = photo;
        return shareReply(200, "The account has been linked.", null);
    }

    private synchronized Reply saveFeedback(Req r) {
        JsonObject body = jsonBody(r);
        if (body == null) return invalidBody();
        double rating = body.has("Rating") && !body.get("Rating").isJsonNull() ? body.get("Rating").getAsDouble() : 0;
        if (rating < 1 || rating > 5) return shareReply(400, "The rating must be from 1 to 5.", null);
        String email = str(body, "AN_Email");
        if (email != null && !email.isBlank() && !EMAIL.matcher(email.trim()).matches()) {
            return shareReply(400, "The e-mail address is not valid.", null);
        }
        JsonObject kept = body.deepCopy();
        kept.addProperty("Id", appFeedback.size() + 1);
        kept.addProperty("ReceivedAt", LocalDateTime.now().format(STAMP));
        appFeedback.add(kept);
        return shareReply(200, "Thank you for your feedback.", null);
    }

    // ---------------------------------------------------------------- social feeds

    private static String cursor(int index) {
        // Graph API cursors are opaque strings, but these are only a post's index written as
        // decimal text and then Base64, so cursor(24) holds the text "24".
        return Base64.getEncoder().encodeToString(String.valueOf(index).getBytes(StandardCharsets.UTF_8));
    }

    private static int fromCursor(String cursor) {
        try {
            return Integer.parseInt(new String(Base64.getDecoder().decode(cursor), StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean hasToken(JsonObject section, String token) {
        if (token == null) return false;
        for (JsonElement e : section.getAsJsonArray("accessTokens")) if (e.getAsString().equals(token)) return true;
        return false;
    }

    private Reply graphError(String message, String type, int code) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        error.addProperty("type", type);
        error.addProperty("code", code);
        error.addProperty("fbtrace_id", newToken().substring(0, 11));
        JsonObject o = new JsonObject();
        o.add("error", error);
        return json(400, o);
    }

    private Reply facebookFeed(Req r, String node) {
        if (!get(r)) return wrongMethod(r);
        JsonObject fb = seed.getAsJsonObject("facebook");
        if (r.q("access_token") == null) return graphError("An active access token must be used to query information about the current user.", "OAuthException", 2500);
        if (!hasToken(fb, r.q("access_token"))) return graphError("Invalid OAuth access token.", "OAuthException", 190);
        if (!node.equals("me") && !node.equals(str(fb, "pageId"))) {
            return graphError("(#803) Some of the aliases you requested do not exist: " + node, "OAuthException", 803);
        }
        String fieldList = r.q("fields") == null ? "created_time,message" : r.q("fields");
        Integer limitParam = intParam(r, "limit");
        int limit = limitParam == null || limitParam < 1 ? 25 : Math.min(limitParam, 100);
        int start = r.q("after") == null ? 0 : fromCursor(r.q("after")) + 1;
        if (start < 0) return graphError("Invalid cursor.", "OAuthException", 100);
        JsonArray posts = fb.getAsJsonArray("posts");
        JsonArray data = new JsonArray();
        int end = Math.min(posts.size(), start + limit);
        for (int i = start; i < end; i++) {
            JsonObject post = posts.get(i).getAsJsonObject();
            JsonObject out = new JsonObject();
            // A field is copied only when the seed post has that exact key. Graph's nested field
            // forms such as attachments{media} are not expanded here, and a comma inside the
            // braces splits them like any other comma.
            for (String field : fieldList.split(",")) {
                String f = field.trim();
                if (post.has(f)) out.add(f, post.get(f));
            }
            out.add("id", post.get("id"));
            data.add(out);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        if (data.size() > 0) {
            JsonObject cursors = new JsonObject();
            cursors.addProperty("before", cursor(start));
            cursors.addProperty("after", cursor(end - 1));
            JsonObject paging = new JsonObject();
            paging.add("cursors", cursors);
            if (end < posts.size()) {
                paging.addProperty("next", "https://" + FACEBOOK_HOST + r.path + "?access_token=" + r.q("access_token")
                        + "&fields=" + fieldList + "&limit=" + limit + "&after=" + cursor(end - 1));
            }
            o.add("paging", paging);
        }
        return json(200, o);
    }

    private Reply instagramFeed(Req r) {
        if (!get(r)) return wrongMethod(r);
        JsonObject ig = seed.getAsJsonObject("instagram");
        if (!hasToken(ig, r.q("access_token"))) {
            JsonObject meta = new JsonObject();
            meta.addProperty("code", 400);
            meta.addProperty("error_type", "OAuthAccessTokenException");
            meta.addProperty("error_message", "The access_token provided is invalid.");
            JsonObject o = new JsonObject();
            o.add("meta", meta);
            return json(400, o);
        }
        Integer countParam = intParam(r, "count");
        int count = countParam == null || countParam < 1 ? 20 : countParam;
        JsonArray media = ig.getAsJsonArray("media");
        int start = 0;
        String maxId = r.q("max_id");
        if (maxId != null) {
            for (int i = 0; i < media.size(); i++) {
                if (media.get(i).getAsJsonObject().get("id").getAsString().equals(maxId)) start = i + 1;
            }
        }
        JsonObject user = ig.getAsJsonObject("user");
        JsonArray data = new JsonArray();
        int end = Math.min(media.size(), start + count);
        for (int i = start; i < end; i++) {
            JsonObject m = media.get(i).getAsJsonObject();
            JsonObject d = new JsonObject();
            d.add("id", m.get("id"));
            d.add("user", user.deepCopy());
            JsonObject images = new JsonObject();
            // Every size here points at the one seed URL with a square width and height, while the
            // Instagram API gave a separate file for each size.
            images.add("thumbnail", imageSize(str(m, "image"), 150));
            images.add("low_resolution", imageSize(str(m, "image"), 320));
            images.add("standard_resolution", imageSize(str(m, "image"), 640));
            d.add("images", images);
            d.add("created_time", m.get("created_time"));
            JsonObject caption = new JsonObject();
            caption.addProperty("id", str(m, "id") + "_c");
            caption.addProperty("text", str(m, "caption"));
            caption.add("created_time", m.get("created_time"));
            caption.add("from", user.deepCopy());
            d.add("caption", caption);
            d.addProperty("user_has_liked", false);
            JsonObject likes = new JsonObject();
            likes.add("count", m.get("likes"));
            d.add("likes", likes);
            d.add("tags", m.get("tags"));
            d.addProperty("filter", "Normal");
            JsonObject comments = new JsonObject();
            comments.add("count", m.get("comments"));
            d.add("comments", comments);
            d.add("type", m.get("type"));
            d.add("link", m.get("link"));
            d.add("users_in_photo", new JsonArray());
            if (m.has("video")) {
                JsonObject videos = new JsonObject();
                videos.add("standard_resolution", imageSize(str(m, "video"), 640));
                videos.add("low_resolution", imageSize(str(m, "video"), 480));
                videos.add("low_bandwidth", imageSize(str(m, "video"), 480));
                d.add("videos", videos);
                d.add("video_views", m.get("video_views"));
            }
            data.add(d);
        }
        JsonObject pagination = new JsonObject();
        if (end < media.size() && end > start) {
            String next = media.get(end - 1).getAsJsonObject().get("id").getAsString();
            pagination.addProperty("next_max_id", next);
            pagination.addProperty("next_url", "https://" + INSTAGRAM_HOST + r.path + "?access_token=" + r.q("access_token")
                    + "&count=" + count + "&max_id=" + next);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("code", 200);
        JsonObject o = new JsonObject();
        o.add("pagination", pagination);
        o.add("data", data);
        o.add("meta", meta);
        return json(200, o);
    }

    /** Twitter v1.1 user timeline: the account's tweets, newest first, for an app-only bearer token. */
    private Reply twitterTimeline(Req r) {
        if (!get(r)) return wrongMethod(r);
        JsonObject tw = seed.getAsJsonObject("twitter");
        String auth = r.exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        if (!hasToken(tw, token)) return twitterError(401, 89, "Invalid or expired token.");
        if (!str(tw, "screenName").equalsIgnoreCase(r.q("screen_name") == null ? "" : r.q("screen_name"))) {
            return twitterError(404, 34, "Sorry, that page does not exist.");
        }
        Integer countParam = intParam(r, "count");
        int count = countParam == null || countParam < 1 ? 20 : Math.min(countParam, 200);
        boolean extended = "extended".equals(r.q("tweet_mode"));
        JsonObject user = new JsonObject();
        user.addProperty("screen_name", str(tw, "screenName"));
        user.addProperty("name", str(tw, "name"));
        JsonArray out = new JsonArray();
        JsonArray tweets = tw.getAsJsonArray("tweets");
        // Tweets come in seed order up to count, and since_id and max_id are not read, so unlike
        // Twitter's timeline there is no paging past the first batch.
        for (int i = 0; i < tweets.size() && i < count; i++) {
            JsonObject t = tweets.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("created_at", t.get("created_at"));
            o.add("id_str", t.get("id_str"));
            // When Twitter cuts a text it also sets truncated to true and ends the text with a
            // link to the tweet. Here the text just ends in an ellipsis: 139 characters plus the
            // ellipsis, so a 200-character tweet comes back 140 long and has no truncated flag.
            String text = str(t, "text");
            // without tweet_mode=extended the text is cut at 140 characters, as Twitter does
            if (extended) o.addProperty("full_text", text);
            else o.addProperty("text", text.length() > 140 ? text.substring(0, 139) + "\u2026" : text);
            // Twitter's entities always hold hashtags, symbols, user_mentions and urls lists. This
            // gives only media, and only when the seed tweet has an image.
            JsonObject entities = new JsonObject();
            if (t.has("image")) {
                JsonObject media = new JsonObject();
                media.addProperty("type", "photo");
                media.add("media_url_https", t.get("image"));
                JsonArray list = new JsonArray();
                list.add(media);
                entities.add("media", list);
            }
            o.add("entities", entities);
            o.add("user", user.deepCopy());
            out.add(o);
        }
        return json(200, out);
    }

    private Reply twitterError(int status, int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject o = new JsonObject();
        o.add("errors", errors);
        return json(status, o);
    }

    private static JsonObject imageSize(String url, int width) {
        JsonObject o = new JsonObject();
        o.addProperty("width", width);
        o.addProperty("height", width);
        o.addProperty("url", url);
        return o;
    }

    // ---------------------------------------------------------------- SmartPass (OAuth 2 sign-in)

    private static final String SMART_PASS_PREFIX = "/secure/oauth2/";
    private static final Duration SMART_PASS_CODE_LIFETIME = Duration.ofMinutes(5);

    private static final class Grant {
        JsonObject identity;
        String clientId;
        String redirectUri;
        LocalDateTime issued;
    }

    private final Map<String, Grant> smartPassCodes = new HashMap<>();
    private final Map<String, JsonObject> smartPassTokens = new HashMap<>();

    private Reply smartPass(Req r, String op) {
        switch (op) {
            // RFC 6749 requires an authorization endpoint to accept GET, but this one takes only
            // POST. It reads the sign-in form's username and password from the body and the OAuth
            // parameters from the query string.
            case "authorize": return post(r) ? smartPassAuthorize(r, "smartPass") : wrongMethod(r);
            case "access_token": return post(r) ? smartPassToken(r, "smartPass") : wrongMethod(r);
            case "userinfo": return get(r) ? smartPassUserInfo(r) : wrongMethod(r);
            case "connect/endSession": return get(r) ? smartPassEndSession(r) : wrongMethod(r);
            default: return notFound(r);
        }
    }

    private static final String UAE_PASS_PREFIX = "/idshub/";

    /** UAE PASS sign-in: the same code flow, for the seed's UAE PASS clients and identities. */
    private Reply uaePass(Req r, String op) {
        switch (op) {
            case "authorize": return post(r) ? smartPassAuthorize(r, "uaePass") : wrongMethod(r);
            case "token": return post(r) ? smartPassToken(r, "uaePass") : wrongMethod(r);
            case "userinfo": return get(r) ? smartPassUserInfo(r) : wrongMethod(r);
            default: return notFound(r);
        }
    }

    private Reply oauthError(int status, String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return json(status, o);
    }

    private JsonObject smartPassClient(String section, String clientId) {
        for (JsonElement e : seed.getAsJsonObject(section).getAsJsonArray("clients")) {
            if (e.getAsJsonObject().get("clientId").getAsString().equals(clientId)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String digits(String s) {
        return s.replaceAll("[^0-9]", "");
    }

    private static boolean allowsRedirect(JsonObject client, String redirectUri) {
        for (JsonElement e : client.getAsJsonArray("redirectUris")) if (e.getAsString().equals(redirectUri)) return true;
        return false;
    }

    /**
     * The SmartPass sign-in page's form: the identity signs in with its e-mail or Emirates ID and
     * password, and is sent back to the client's redirect URI with a one-time code.
     */
    private synchronized Reply smartPassAuthorize(Req r, String section) {
        JsonObject client = smartPassClient(section, r.q("client_id"));
        String redirectUri = r.q("redirect_uri");
        if (client == null || redirectUri == null || !allowsRedirect(client, redirectUri)) {
            return oauthError(400, "invalid_client", "Unknown client or redirect URI.");
        }
        if (!"code".equals(r.q("response_type"))) return oauthError(400, "unsupported_response_type", "Only the code flow is offered.");
        Map<String, String> form = formFields(r.bodyText());
        String login = form.getOrDefault("username", "").trim();
        JsonObject identity = null;
        for (JsonElement e : seed.getAsJsonObject(section).getAsJsonArray("identities")) {
            JsonObject i = e.getAsJsonObject();
            boolean named = login.equalsIgnoreCase(str(i, "email")) || digits(login).equals(str(i, "idn"));
            if (named && form.getOrDefault("password", "").equals(str(i, "password"))) identity = i;
        }
        if (identity == null) return html(401, "<!DOCTYPE html><html><body><p>The user name or password is not correct.</p></body></html>");
        Grant grant = new Grant();
        grant.identity = identity;
        grant.clientId = r.q("client_id");
        grant.redirectUri = redirectUri;
        grant.issued = LocalDateTime.now();
        String code = newToken();
        smartPassCodes.put(code, grant);
        String state = r.q("state");
        Reply see = new Reply(302, "text/html; charset=utf-8", new byte[0]);
        see.headers.put("Location", redirectUri + (redirectUri.contains("?") ? "&" : "?") + "code=" + code
                + (state == null ? "" : "&state=" + state));
        return see;
    }

    /** Exchanges a code for tokens; the client proves itself with HTTP Basic (client id, secret). */
    private synchronized Reply smartPassToken(Req r, String section) {
        String auth = r.exchange.getRequestHeaders().getFirst("Authorization");
        String clientId = null;
        if (auth != null && auth.startsWith("Basic ")) {
            String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            JsonObject client = colon < 0 ? null : smartPassClient(section, pair.substring(0, colon));
            if (client != null && client.get("secret").getAsString().equals(pair.substring(colon + 1))) clientId = pair.substring(0, colon);
        }
        if (clientId == null) return oauthError(401, "invalid_client", "Client authentication failed.");
        // RFC 6749 puts grant_type, code and redirect_uri in the form body of a token request, but
        // r.q reads only the query string. A request that sends them in the body alone fails here
        // with unsupported_grant_type.
        if (!"authorization_code".equals(r.q("grant_type"))) return oauthError(400, "unsupported_grant_type", "Only authorization_code is offered.");
        Grant grant = smartPassCodes.remove(r.q("code") == null ? "" : r.q("code"));
        if (grant == null || !grant.clientId.equals(clientId) || !grant.redirectUri.equals(r.q("redirect_uri"))
                || grant.issued.plus(SMART_PASS_CODE_LIFETIME).isBefore(LocalDateTime.now())) {
            return oauthError(400, "invalid_grant", "The code is not valid.");
        }
        String accessToken = newToken();
        // The id_token is a random string, not the signed JWT that OpenID Connect defines, so a
        // client that decodes it finds no claims.
        String idToken = newToken();
        smartPassTokens.put(accessToken, grant.identity);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", accessToken);
        o.addProperty("id_token", idToken);
        o.addProperty("token_type", "Bearer");
        // The token is announced as lasting 3599 seconds, but smartPassTokens never drops it by
        // age; only endSession removes it.
        o.addProperty("expires_in", 3599);
        o.addProperty("scope", "openid");
        return json(200, o);
    }

    private JsonObject bearerIdentity(Req r) {
        String auth = r.exchange.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? smartPassTokens.get(auth.substring(7).trim()) : null;
    }

    private synchronized Reply smartPassUserInfo(Req r) {
        JsonObject identity = bearerIdentity(r);
        if (identity == null) return oauthError(401, "invalid_token", "The access token is not valid.");
        JsonObject o = identity.deepCopy();
        o.remove("password");
        return json(200, o);
    }

    /** Ends the session: the bearer's access token stops working. */
    private synchronized Reply smartPassEndSession(Req r) {
        // OpenID Connect's end-session endpoint takes an id_token_hint and redirects the browser.
        // This one needs the bearer access token instead and answers an empty JSON object.
        if (bearerIdentity(r) == null) return oauthError(401, "invalid_token", "The access token is not valid.");
        String auth = r.exchange.getRequestHeaders().getFirst("Authorization");
        smartPassTokens.remove(auth.substring(7).trim());
        return json(200, new JsonObject());
    }

    // ---------------------------------------------------------------- speech

    private static final int SAMPLE_RATE = 8000;

    /** Reads the text aloud, after a fashion: one short tone per letter or digit, a pause per space. */
    private Reply speech(Req r) {
        if (!get(r)) return wrongMethod(r);
        String lang = r.q("lang");
        String text = r.q("text");
        boolean known = false;
        for (JsonElement e : seed.getAsJsonObject("speech").getAsJsonArray("languages")) {
            if (e.getAsString().equalsIgnoreCase(lang == null ? "" : lang)) known = true;
        }
        if (!known) return text(400, "Unsupported language: " + lang);
        if (text == null || text.isBlank()) return text(400, "The text to read is missing.");
        String spoken = text.length() > 400 ? text.substring(0, 400) : text;
        int perChar = SAMPLE_RATE * 60 / 1000;
        ByteBuffer pcm = ByteBuffer.allocate(spoken.length() * perChar * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < spoken.length(); i++) {
            int cp = spoken.charAt(i);
            boolean voiced = Character.isLetterOrDigit(cp);
            double freq = 220 + (cp % 32) * 18;
            for (int n = 0; n < perChar; n++) {
                double envelope = Math.min(1.0, Math.min(n, perChar - n) / (perChar * 0.2));
                double sample = voiced ? Math.sin(2 * Math.PI * freq * n / SAMPLE_RATE) * envelope * 0.4 : 0;
                pcm.putShort((short) (sample * Short.MAX_VALUE));
            }
        }
        byte[] samples = pcm.array();
        ByteBuffer wav = ByteBuffer.allocate(44 + samples.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples.length)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples.length).put(samples);
        return new Reply(200, "audio/wav", wav.array());
    }

    // ---------------------------------------------------------------- live chat

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Map<String, String> formFields(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.put(name, value);
        }
        return out;
    }

    /**
     * LiveChat's open_chat.cgi serves a scripted chat window staffed by agents, but this is a
     * plain HTML form. A POST appends a message to the list kept per licence and group and answers
     * 303 back to the same URL, and a GET lists every message so far.
     */
    private synchronized Reply liveChat(Req r, String licence) {
        JsonObject chat = seed.getAsJsonObject("liveChat");
        boolean knownLicence = false;
        for (JsonElement e : chat.getAsJsonArray("licences")) if (e.getAsString().equals(licence)) knownLicence = true;
        if (!knownLicence) return html(404, "<!DOCTYPE html><html><body><p>Unknown licence.</p></body></html>");
        String groupId = r.q("groups") == null ? "" : r.q("groups");
        JsonObject group = chat.getAsJsonObject("groups").getAsJsonObject(groupId);
        if (group == null) return html(404, "<!DOCTYPE html><html><body><p>Unknown chat group.</p></body></html>");
        String key = licence + "/" + groupId;
        List<String[]> messages = chatMessages.computeIfAbsent(key, k -> new ArrayList<>());
        if (post(r)) {
            Map<String, String> form = formFields(r.bodyText());
            String message = form.getOrDefault("message", "").trim();
            if (message.isEmpty()) return html(400, "<!DOCTYPE html><html><body><p>The message is empty.</p></body></html>");
            String name = form.getOrDefault("name", "").trim();
            messages.add(new String[] {name.isEmpty() ? "Visitor" : name, message, LocalDateTime.now().format(STAMP)});
            Reply see = new Reply(303, "text/html; charset=utf-8", new byte[0]);
            see.headers.put("Location", r.exchange.getRequestURI().toString());
            return see;
        }
        if (!get(r)) return wrongMethod(r);
        StringBuilder page = new StringBuilder();
        page.append("<!DOCTYPE html><html dir=\"").append(escape(str(group, "dir"))).append("\"><head><meta charset=\"utf-8\">")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>")
                .append(escape(str(group, "name"))).append("</title></head><body><h1>").append(escape(str(group, "name")))
                .append("</h1><p>").append(escape(str(group, "welcome"))).append("</p><ul id=\"messages\">");
        for (String[] m : messages) {
            page.append("<li><b>").append(escape(m[0])).append("</b> <small>").append(escape(m[2])).append("</small><br>")
                    .append(escape(m[1])).append("</li>");
        }
        page.append("</ul><form method=\"post\"><input name=\"name\" placeholder=\"Name\"><br>")
                .append("<textarea name=\"message\" required></textarea><br><button type=\"submit\">Send</button></form></body></html>");
        return html(200, page.toString());
    }
}
