package stubs.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat-bot service ({@code chatbot-service.example}) of the stand-in server, from the seed's
 * "bot" section.
 *
 * <p>{@code POST /api/MobileAPI/MessageHandler} takes a page-webhook event
 * ({"object":"page","entry":[{"messaging":[{"sender","recipient","message"|"postback"}]}]}) and
 * answers a JSON array of {"message":{"text","quick_replies","attachment"}}. The recipient id picks
 * the page (one per conversation language). A postback or text is matched against the page's
 * intents: by payload, then by keyword (whole words, any case); "get started" gets the greeting,
 * anything else the fallback. A location (an attachment, or the text "CHOICE_ACTION;p;lat,lon,...")
 * is answered with the nearest office; any other "CHOICE_ACTION;p;value" with the page's "picked"
 * replies; a text that is only a phone number (the answer to a user_phone_number quick reply) with
 * the page's "phone" replies. A media attachment gets the page's "received" replies, with its type
 * and the size of the file stored at its URL. Every message and answer is kept per sender.
 *
 * <p>{@code POST /maker/FileUploader.ashx} takes a multipart form and stores its file, answering
 * the file's URL on this service as plain text; a GET of that URL gives the file back.
 *
 * <p>{@code POST /api/ratingform/submit} takes {"recepient_id","questions":[{"id","type","rating",
 * "option","text",...}]}: the recipient must be a known page, star ratings (type 1) 1 to 5, and at
 * least one question answered; a valid form is kept and answered {"response":true}, any other
 * {"response":false}.
 */
final class BotServer {

    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}]+");
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern LAT_LON = Pattern.compile("\\s*(-?\\d+(?:\\.\\d+)?)\\s*,\\s*(-?\\d+(?:\\.\\d+)?).*", Pattern.DOTALL);

    private final JsonObject seed;
    private final Map<String, List<String[]>> conversations = new LinkedHashMap<>();
    private final List<JsonObject> ratings = new ArrayList<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    BotServer(JsonObject seed) {
        this.seed = seed;
    }

    /** Status (Integer), body (byte[]) and content type of the answer, or null when no bot endpoint has this path. */
    synchronized Object[] handle(String method, String path, byte[] body) {
        if (method.equals("GET") && files.containsKey(path)) return new Object[] {200, files.get(path), "application/octet-stream"};
        if (!path.equals("/api/MobileAPI/MessageHandler") && !path.equals("/api/ratingform/submit") && !path.equals("/maker/FileUploader.ashx")) return null;
        if (!method.equals("POST")) return answer(405, message("The requested resource does not support http method '" + method + "'."));
        if (path.endsWith(".ashx")) return upload(body);
        JsonObject request;
        try {
            request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return answer(400, message("The request is invalid."));
        }
        return path.endsWith("MessageHandler") ? messageHandler(request) : rating(request);
    }

    /** What the sender and the bot said, oldest first: {who ("user"/"bot"), text}. */
    synchronized List<String[]> conversation(String senderId) {
        return new ArrayList<>(conversations.getOrDefault(senderId, new ArrayList<>()));
    }

    synchronized List<JsonObject> ratings() {
        return new ArrayList<>(ratings);
    }

    // ---------------------------------------------------------------- messages

    private Object[] messageHandler(JsonObject request) {
        JsonObject event;
        try {
            event = request.getAsJsonArray("entry").get(0).getAsJsonObject()
                    .getAsJsonArray("messaging").get(0).getAsJsonObject();
        } catch (RuntimeException e) {
            return answer(400, message("The request holds no messaging event."));
        }
        String sender = id(event, "sender");
        String recipient = id(event, "recipient");
        JsonObject page = seed.getAsJsonObject("bot").getAsJsonObject("pages").getAsJsonObject(recipient == null ? "" : recipient);
        if (page == null) return answer(404, message("Unknown page '" + recipient + "'."));
        if (sender == null || sender.isEmpty()) return answer(400, message("The sender is missing."));

        List<String[]> log = conversations.computeIfAbsent(sender, k -> new ArrayList<>());
        JsonArray replies;
        Map<String, String> values = new LinkedHashMap<>();
        JsonObject postback = obj(event, "postback");
        JsonObject msg = obj(event, "message");
        if (postback != null) {
            String payload = str(postback, "payload");
            log.add(new String[] {"user", payload});
            replies = payload.equalsIgnoreCase("get started") ? page.getAsJsonArray("greeting") : answerTo(page, payload, values);
        } else if (msg != null && msg.has("attachments") && msg.get("attachments").isJsonArray()) {
            JsonObject attachment = msg.getAsJsonArray("attachments").get(0).getAsJsonObject();
            String type = str(attachment, "type");
            JsonObject payload = obj(attachment, "payload");
            JsonObject coordinates = payload == null ? null : obj(payload, "coordinates");
            if (type.equals("location") && coordinates != null) {
                double lat = coordinates.get("lat").getAsDouble(), lon = coordinates.get("long").getAsDouble();
                log.add(new String[] {"user", lat + "," + lon});
                replies = nearestOffice(page, lat, lon, values);
            } else {
                log.add(new String[] {"user", type + " " + (payload == null ? "" : str(payload, "url"))});
                byte[] file = payload == null ? null : files.get(str(payload, "url").replaceFirst("^https?://[^/]*", ""));
                values.put("type", type);
                values.put("size", file == null ? "?" : String.valueOf(file.length));
                replies = page.getAsJsonArray("received");
            }
        } else if (msg != null && msg.has("text") && !msg.get("text").isJsonNull()) {
            String text = msg.get("text").getAsString();
            log.add(new String[] {"user", text});
            replies = answerTo(page, text, values);
        } else {
            return answer(400, message("The event holds no message or postback."));
        }

        JsonArray out = new JsonArray();
        for (JsonElement reply : replies) {
            JsonObject m = expand(reply.getAsJsonObject(), values);
            log.add(new String[] {"bot", m.get("text").isJsonNull() ? "" : m.get("text").getAsString()});
            JsonObject wrapper = new JsonObject();
            wrapper.add("message", m);
            out.add(wrapper);
        }
        return answer(200, out);
    }

    /** The replies of the intent the text or payload names, or of the picker result it carries. */
    private JsonArray answerTo(JsonObject page, String text, Map<String, String> values) {
        if (text.startsWith("CHOICE_ACTION;")) {
            String[] parts = text.split(";", 3);
            String value = parts.length > 2 ? parts[2] : "";
            Matcher m = LAT_LON.matcher(value);
            if (m.matches()) return nearestOffice(page, Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)), values);
            values.put("value", value);
            return page.getAsJsonArray("picked");
        }
        if (StandInServer.MOBILE.matcher(text.trim()).matches() && page.has("phone")) {
            values.put("value", text.trim());
            return page.getAsJsonArray("phone");
        }
        JsonArray intents = page.getAsJsonArray("intents");
        for (JsonElement e : intents) {
            JsonObject intent = e.getAsJsonObject();
            if (intent.has("payload") && intent.get("payload").getAsString().equalsIgnoreCase(text.trim())) {
                return intent.getAsJsonArray("replies");
            }
        }
        List<String> words = new ArrayList<>();
        Matcher w = WORD.matcher(text.toLowerCase(Locale.ROOT));
        while (w.find()) words.add(w.group());
        for (JsonElement e : intents) {
            JsonObject intent = e.getAsJsonObject();
            if (!intent.has("keywords")) continue;
            for (JsonElement k : intent.getAsJsonArray("keywords")) {
                if (words.contains(k.getAsString().toLowerCase(Locale.ROOT))) return intent.getAsJsonArray("replies");
            }
        }
        values.put("text", text.trim());
        return page.getAsJsonArray("fallback");
    }

    private JsonArray nearestOffice(JsonObject page, double lat, double lon, Map<String, String> values) {
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonElement e : seed.getAsJsonObject("bot").getAsJsonArray("offices")) {
            JsonObject office = e.getAsJsonObject();
            double km = kilometres(lat, lon, office.get("lat").getAsDouble(), office.get("lon").getAsDouble());
            if (km < bestKm) {
                bestKm = km;
                best = office;
            }
        }
        values.put("office", str(best, page.get("language").getAsString().equals("ar") ? "nameAr" : "name"));
        values.put("km", String.format(Locale.ROOT, "%.1f", bestKm));
        return page.getAsJsonArray("location");
    }

    /** Great-circle distance. */
    private static double kilometres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /**
     * A seed reply in the full message form the app reads: every key present. {"text"} with
     * optional "quickReplies" [{"title"} text chips or {"type"} pickers]; {"cards":[{"title",
     * "subtitle","image","buttons":[{"type","title","payload"|"url"}]}]} a carousel, with
     * "menu":true a menu (titles sent as "CAROUSEL:" or "MENU:" + title); {"image"|"video"|"audio": url}.
     */
    private static JsonObject expand(JsonObject reply, Map<String, String> values) {
        JsonObject m = new JsonObject();
        m.add("text", reply.has("text") ? new com.google.gson.JsonPrimitive(fill(reply.get("text").getAsString(), values)) : JsonNull.INSTANCE);
        m.add("quick_replies", JsonNull.INSTANCE);
        m.add("attachment", JsonNull.INSTANCE);
        if (reply.has("quickReplies")) {
            JsonArray chips = new JsonArray();
            for (JsonElement e : reply.getAsJsonArray("quickReplies")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject chip = new JsonObject();
                String type = q.has("type") ? q.get("type").getAsString() : "text";
                chip.addProperty("content_type", type);
                if (q.has("title")) chip.addProperty("title", q.get("title").getAsString());
                else chip.add("title", JsonNull.INSTANCE);
                JsonObject token = new JsonObject();
                token.addProperty("ParamToken", q.has("title") ? q.get("title").getAsString() : type);
                chip.addProperty("payload", type.equals("text") ? token.toString() : "");
                chip.addProperty("image_url", "");
                chips.add(chip);
            }
            m.add("quick_replies", chips);
        }
        for (String media : new String[] {"image", "video", "audio"}) {
            if (reply.has(media)) {
                JsonObject payload = new JsonObject();
                payload.addProperty("url", reply.get(media).getAsString());
                m.add("attachment", attachment(media, payload));
            }
        }
        if (reply.has("cards")) {
            boolean menu = reply.has("menu") && reply.get("menu").getAsBoolean();
            JsonArray elements = new JsonArray();
            for (JsonElement e : reply.getAsJsonArray("cards")) {
                JsonObject card = e.getAsJsonObject();
                JsonObject element = new JsonObject();
                element.addProperty("title", (menu ? "MENU:" : "CAROUSEL:") + str(card, "title"));
                element.addProperty("image_url", str(card, "image"));
                element.addProperty("subtitle", card.has("subtitle") ? str(card, "subtitle") : "null");
                element.add("default_action", JsonNull.INSTANCE);
                JsonArray buttons = new JsonArray();
                if (card.has("buttons")) {
                    for (JsonElement b : card.getAsJsonArray("buttons")) {
                        JsonObject button = b.getAsJsonObject();
                        JsonObject out = new JsonObject();
                        out.addProperty("type", str(button, "type"));
                        out.addProperty("url", button.has("url") ? str(button, "url") : "null");
                        out.addProperty("title", str(button, "title"));
                        out.addProperty("webview_height_ratio", "full");
                        out.addProperty("payload", button.has("payload") ? str(button, "payload") : "null");
                        buttons.add(out);
                    }
                    element.add("buttons", buttons);
                } else {
                    element.add("buttons", JsonNull.INSTANCE);
                }
                elements.add(element);
            }
            JsonObject payload = new JsonObject();
            payload.addProperty("template_type", "generic");
            payload.add("elements", elements);
            m.add("attachment", attachment("template", payload));
        }
        return m;
    }

    private static JsonObject attachment(String type, JsonObject payload) {
        JsonObject a = new JsonObject();
        a.addProperty("type", type);
        a.add("payload", payload);
        return a;
    }

    /** Replaces each {name} with its value. */
    private static String fill(String text, Map<String, String> values) {
        for (Map.Entry<String, String> v : values.entrySet()) text = text.replace("{" + v.getKey() + "}", v.getValue());
        return text;
    }

    // ---------------------------------------------------------------- uploads

    /** Stores the first file of the multipart form under /maker/Uploads/ and answers its URL. */
    private Object[] upload(byte[] body) {
        String form = new String(body, StandardCharsets.ISO_8859_1);
        Matcher name = FILE_NAME.matcher(form);
        int eol = form.indexOf("\r\n");
        int start = name.find() ? form.indexOf("\r\n\r\n", name.end()) : -1;
        int end = start < 0 || eol < 0 ? -1 : form.indexOf("\r\n" + form.substring(0, eol), start);
        if (end < 0) return answer(400, message("The request holds no file."));
        String path = "/maker/Uploads/" + (files.size() + 1) + "_" + name.group(1).replaceAll("[^\\w.-]", "_");
        files.put(path, Arrays.copyOfRange(body, start + 4, end));
        return new Object[] {200, ("https://" + StandInServer.BOT_HOST + path).getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8"};
    }

    // ---------------------------------------------------------------- rating form

    private Object[] rating(JsonObject form) {
        JsonObject result = new JsonObject();
        String recipient = str(form, "recepient_id");
        boolean valid = seed.getAsJsonObject("bot").getAsJsonObject("pages").has(recipient)
                && form.has("questions") && form.get("questions").isJsonArray();
        boolean answered = false;
        if (valid) {
            for (JsonElement e : form.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                int type = q.has("type") ? q.get("type").getAsInt() : 0;
                int rating = q.has("rating") && !q.get("rating").isJsonNull() ? q.get("rating").getAsInt() : 0;
                if (type == 1 && rating != 0) {
                    if (rating < 1 || rating > 5) valid = false;
                    answered = true;
                } else if (type == 2 && q.has("option")) {
                    answered = true;
                } else if (type == 3 && !str(q, "text").trim().isEmpty()) {
                    answered = true;
                }
            }
        }
        if (valid && answered) ratings.add(form);
        result.addProperty("response", valid && answered);
        return answer(200, result);
    }

    // ---------------------------------------------------------------- helpers

    /** Nulls are written out: the app's parsers want every key of a message present. */
    private static Object[] answer(int status, JsonElement body) {
        return new Object[] {status, new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(body).getBytes(StandardCharsets.UTF_8),
                "application/json; charset=utf-8"};
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("Message", text);
        return o;
    }

    private static String id(JsonObject event, String key) {
        JsonObject o = obj(event, key);
        return o == null ? null : str(o, "id");
    }

    private static JsonObject obj(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
