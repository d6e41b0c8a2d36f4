/*
 * A bean that can only be written. Data goes in through setters, and with no getters it comes out
 * only through serialization of its fields. The nesting runs object, then entry list, then
 * messaging list, then sender, recipient and message, then attachments, and finally payload with
 * its url. Any field left unset stays null, and Gson leaves null fields out of its output by
 * default. Each setter stores the list or object it is given, so changes made to it after the call
 * still show up in the output.
 */
package com.lorveza.bot.Models;

import java.util.List;

/**
 * Gson bean of a page-style event that sends media: object "page", then entry[].messaging[] with
 * sender, recipient and a message holding attachments[{type, payload{url}}].
 */
public class SendingMedia_Model {

    private String object;
    /**
     * There can be several entries, and each entry carries its own messaging list.
     */
    private List<EntryBean> entry;

    public void setObject(String object) {
        this.object = object;
    }

    public void setEntry(List<EntryBean> entry) {
        this.entry = entry;
    }

    public static class EntryBean {
        private String id;
        /**
         * A long, so it is written as a JSON number. The timestamp field of MessagingBean is a
         * String and is written as a quoted string.
         */
        private long time;
        private List<MessagingBean> messaging;

        public void setId(String id) {
            this.id = id;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setMessaging(List<MessagingBean> messaging) {
            this.messaging = messaging;
        }

        public static class MessagingBean {
            private String id;
            private String timestamp;
            private SenderBean sender;
            /**
             * sender and recipient are separate classes with the same single id field, so each is
             * written as its own {"id": ...} object.
             */
            private RecipientBean recipient;
            private MessageBean message;

            public void setId(String id) {
                this.id = id;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public void setSender(SenderBean sender) {
                this.sender = sender;
            }

            public void setRecipient(RecipientBean recipient) {
                this.recipient = recipient;
            }

            public void setMessage(MessageBean message) {
                this.message = message;
            }

            public static class SenderBean {
                private String id;

                public void setId(String id) {
                    this.id = id;
                }
            }

            public static class RecipientBean {
                private String id;

                public void setId(String id) {
                    this.id = id;
                }
            }

            public static class MessageBean {
                private String mid;
                /**
                 * One message can hold several attachments, each with its own type and payload.
                 */
                private List<AttachmentsBean> attachments;

                public void setMid(String mid) {
                    this.mid = mid;
                }

                public void setAttachments(List<AttachmentsBean> attachments) {
                    this.attachments = attachments;
                }

                public static class AttachmentsBean {
                    private String type;
                    private PayloadBean payload;

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setPayload(PayloadBean payload) {
                        this.payload = payload;
                    }

                    /**
                     * The payload holds only a url; type, set on the attachment, tells what the
                     * url points to.
                     */
                    public static class PayloadBean {
                        private String url;

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }
                }
            }
        }
    }
}
