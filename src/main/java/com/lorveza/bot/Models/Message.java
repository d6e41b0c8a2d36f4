package com.lorveza.bot.Models;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.lorveza.bot.ChartFragmentss.ChartDataModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A page-style webhook event, the envelope of every message sent to the bot:
 * {"object":"page","entry":[{"id","time","messaging":[{"id","sender":{"id"},"recipient":{"id"},
 * "timestamp","message":{...}|"postback":{...}}]}]}. The reply parsers reuse the nested types to
 * hold what the bot answered.
 */
public class Message {

    private String object;
    private List<Entry> entry;

    public Message(String object, List<Entry> entry) {
        this.object = object;
        this.entry = entry;
    }

    public String getObject() {
        return object;
    }

    public List<Entry> getEntry() {
        return entry;
    }

    /**
     * One text message from sender to recipient as a JSON string. With isText false the text goes
     * as a postback payload instead of message text.
     */
    public static String generateJsonMessage(Context context, String senderId, String recipientId, String text, long timestamp, boolean isText) {
        return new Gson().toJson(generateMessageObject(context, senderId, recipientId, text, timestamp, !isText));
    }

    /**
     * One text message from sender to recipient. With postback true the text goes as a postback
     * payload instead of message text.
     */
    public static Message generateMessageObject(Context context, String senderId, String recipientId, String text, long timestamp, boolean postback) {
        Messaging messaging;
        if (postback) {
            messaging = new Messaging(UUID.randomUUID().toString(), new Sender(senderId), new Recipient(recipientId), String.valueOf(timestamp), null, new PostBack(text), null, null);
        } else {
            messaging = new Messaging(UUID.randomUUID().toString(), new Sender(senderId), new Recipient(recipientId), String.valueOf(timestamp),
                    new MessageObject("mid." + timestamp, text, null, null, ""));
        }
        return wrap(recipientId, timestamp, messaging);
    }

    /**
     * One attachment of the given type ("image", "audio", "video", "file") whose payload url is the
     * uploaded file's url or path.
     */
    public static String Media_Send(String senderId, String recipientId, long timestamp, String type, String path) {
        List<Attachments> attachments = new ArrayList<>();
        attachments.add(new Attachments(type, new Payload(path)));
        Messaging messaging = new Messaging(UUID.randomUUID().toString(), new Sender(senderId), new Recipient(recipientId), String.valueOf(timestamp),
                new MessageObject("mid." + timestamp, attachments));
        return new Gson().toJson(wrap(recipientId, timestamp, messaging));
    }

    /**
     * A card button press: a postback carrying the button's payload. With hasTitle the payload is
     * also sent as the postback's title.
     */
    public static String Card_Send(Activity activity, String senderId, String recipientId, long timestamp, String payload, boolean hasTitle) {
        PostBack postBack = new PostBack(payload);
        if (hasTitle) {
            postBack.title = payload;
        }
        Messaging messaging = new Messaging(UUID.randomUUID().toString(), new Sender(senderId), new Recipient(recipientId), String.valueOf(timestamp), null, postBack, null, null);
        return new Gson().toJson(wrap(recipientId, timestamp, messaging));
    }

    /**
     * A "location" attachment with the picked coordinates. With hasTitle the attachment is also
     * titled "lat,lon".
     */
    public static String Location_Send(Activity activity, String senderId, String recipientId, long timestamp, double lat, double lon, boolean hasTitle) {
        Payload payload = new Payload(null);
        payload.coordinates = new Coordinates(lat, lon);
        Attachments attachment = new Attachments("location", payload);
        if (hasTitle) {
            attachment.title = lat + "," + lon;
        }
        List<Attachments> attachments = new ArrayList<>();
        attachments.add(attachment);
        Messaging messaging = new Messaging(UUID.randomUUID().toString(), new Sender(senderId), new Recipient(recipientId), String.valueOf(timestamp),
                new MessageObject("mid." + timestamp, attachments));
        return new Gson().toJson(wrap(recipientId, timestamp, messaging));
    }

    /**
     * The page entry is the recipient's, as in page webhooks where the page receives the event.
     */
    private static Message wrap(String recipientId, long timestamp, Messaging messaging) {
        List<Messaging> messagingList = new ArrayList<>();
        messagingList.add(messaging);
        List<Entry> entries = new ArrayList<>();
        entries.add(new Entry(recipientId, timestamp, messagingList));
        return new Message("page", entries);
    }

    public static class Entry {
        private String id;
        private long time;
        private List<Messaging> messaging;

        public Entry(String id, long time, List<Messaging> messaging) {
            this.id = id;
            this.time = time;
            this.messaging = messaging;
        }

        public List<Messaging> getMessaging() {
            return messaging;
        }
    }

    /**
     * One event: a message or a postback. Cards parsed from a bot reply are kept beside the message
     * and never sent.
     */
    public static class Messaging {
        private String id;
        private Sender sender;
        private Recipient recipient;
        private String timestamp;
        private MessageObject message;
        private PostBack postback;
        // delivery and read receipts of the webhook shape; the app never sends them
        private Object delivery;
        private Object read;
        private transient ArrayList<Cards_Data> cards_list;

        public Messaging(String id, Sender sender, Recipient recipient, String timestamp, MessageObject message) {
            this.id = id;
            this.sender = sender;
            this.recipient = recipient;
            this.timestamp = timestamp;
            this.message = message;
        }

        public Messaging(String id, Sender sender, Recipient recipient, String timestamp, MessageObject message, PostBack postback, Object delivery, Object read) {
            this(id, sender, recipient, timestamp, message);
            this.postback = postback;
            this.delivery = delivery;
            this.read = read;
        }

        public MessageObject getMessage() {
            return message;
        }

        public ArrayList<Cards_Data> getCards_list() {
            return cards_list;
        }

        public void setCards_list(ArrayList<Cards_Data> cards_list) {
            this.cards_list = cards_list;
        }
    }

    public static class Sender {
        private String id;

        public Sender(String id) {
            this.id = id;
        }
    }

    public static class Recipient {
        private String id;

        public Recipient(String id) {
            this.id = id;
        }
    }

    public static class PostBack {
        private String title;
        private String payload;

        public PostBack(String payload) {
            this.payload = payload;
        }
    }

    /**
     * A message: text with optional quick replies and one attachment (as the bot answers), or a
     * list of attachments (as the app sends media).
     */
    public static class MessageObject {
        private String mid;
        private String text;
        private List<QuickReply> quick_replies;
        private Attachments attachment;
        private List<Attachments> attachments;
        private String seq;

        public MessageObject(String mid, String text, List<QuickReply> quick_replies, Attachments attachment, String seq) {
            this.mid = mid;
            this.text = text;
            this.quick_replies = quick_replies;
            this.attachment = attachment;
            this.seq = seq;
        }

        public MessageObject(String mid, List<Attachments> attachments) {
            this.mid = mid;
            this.attachments = attachments;
        }

        public String getText() {
            return text;
        }

        public List<QuickReply> getQuick_replies() {
            return quick_replies;
        }

        public void setQuick_replies(List<QuickReply> quick_replies) {
            this.quick_replies = quick_replies;
        }

        public Attachments getAttachment() {
            return attachment;
        }

        public void setAttachment(Attachments attachment) {
            this.attachment = attachment;
        }
    }

    public static class QuickReply {
        private String content_type;
        private String title;
        private String payload;
        private String image_url;

        public QuickReply(String content_type, String title, String payload, String image_url) {
            this.content_type = content_type;
            this.title = title;
            this.payload = payload;
            this.image_url = image_url;
        }

        public String getContent_type() {
            return content_type;
        }

        public String getTitle() {
            return title;
        }

        public String getPayload() {
            return payload;
        }

        public String getImage_url() {
            return image_url;
        }
    }

    public static class Attachments {
        private String type;
        private String title;
        private Payload payload;

        public Attachments(String type, Payload payload) {
            this.type = type;
            this.payload = payload;
        }

        public String getType() {
            return type;
        }

        public Payload getPayload() {
            return payload;
        }
    }

    /**
     * A media url, the coordinates of a location, or the title, description, chart type and data
     * series of a chart.
     */
    public static class Payload {
        private String url;
        private Coordinates coordinates;
        private String title;
        private String description;
        private String type;
        private List<Float> yData;
        private List<String> xData;
        private List<String> xLabels;
        private List<ChartDataModel.EntriesBean> entries;

        public Payload(String url) {
            this.url = url;
        }

        public Payload(String title, String description, String type, List<Float> yData, List<String> xData, List<String> xLabels, List<ChartDataModel.EntriesBean> entries) {
            this.title = title;
            this.description = description;
            this.type = type;
            this.yData = yData;
            this.xData = xData;
            this.xLabels = xLabels;
            this.entries = entries;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Coordinates {
        private double lat;
        // "long" is the key page webhooks use for the longitude
        @com.google.gson.annotations.SerializedName("long")
        private double lon;

        public Coordinates(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }
    }
}
