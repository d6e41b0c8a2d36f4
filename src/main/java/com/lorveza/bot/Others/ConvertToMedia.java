/*
 * Builds the JSON body that reports one media attachment in the shape of an incoming page message.
 * It holds a single entry with a single messaging event, whose message carries one attachment with
 * the given type and URL. Sender and recipient ids and the current time fill in the event, the
 * remaining values are fixed, and Gson turns the nested beans into the returned string.
 */
package com.lorveza.bot.Others;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorveza.bot.Models.SendingMedia_Model;

import java.util.ArrayList;

public class ConvertToMedia {

    /**
     * Sender and recipient ids come from the "Lorveza_Colors" preferences. Unset keys give empty
     * ids rather than an error.
     */
    public String ConvertToMedia(Context context, String url,String type){

        SharedPreferences settings = context.getSharedPreferences("Lorveza_Colors", context.MODE_PRIVATE);
        String SenderId = settings.getString("Set_Sender_Id", "");
        String RecipientId = settings.getString("Set_RecipientId", "");
        // One clock reading serves both timestamps, as a string on the messaging event and as a
        // number on the entry, so the two always agree.
        long timeStamp = System.currentTimeMillis();

        SendingMedia_Model sendingMedia_model = new SendingMedia_Model();

        Gson gson = new Gson();
        ArrayList<SendingMedia_Model.EntryBean> entryBeans = new ArrayList<>();
        ArrayList<SendingMedia_Model.EntryBean.MessagingBean> messagingBeans = new ArrayList<>();
        ArrayList<SendingMedia_Model.EntryBean.MessagingBean.MessageBean.AttachmentsBean> attachmentsBeans = new ArrayList<>();
        SendingMedia_Model.EntryBean entryBean  = new SendingMedia_Model.EntryBean();
        SendingMedia_Model.EntryBean.MessagingBean messagingBean  = new SendingMedia_Model.EntryBean.MessagingBean();
        SendingMedia_Model.EntryBean.MessagingBean.MessageBean messageBean  = new SendingMedia_Model.EntryBean.MessagingBean.MessageBean();
        SendingMedia_Model.EntryBean.MessagingBean.MessageBean.AttachmentsBean attachmentsBean  = new SendingMedia_Model.EntryBean.MessagingBean.MessageBean.AttachmentsBean();
        SendingMedia_Model.EntryBean.MessagingBean.MessageBean.AttachmentsBean.PayloadBean payloadBean  = new SendingMedia_Model.EntryBean.MessagingBean.MessageBean.AttachmentsBean.PayloadBean();
        SendingMedia_Model.EntryBean.MessagingBean.RecipientBean recipientBean  = new SendingMedia_Model.EntryBean.MessagingBean.RecipientBean();
        SendingMedia_Model.EntryBean.MessagingBean.SenderBean senderBean  = new SendingMedia_Model.EntryBean.MessagingBean.SenderBean();

        // The beans are wired from the innermost payload outward, and each list holds exactly one
        // element.
        payloadBean.setUrl(url);

        attachmentsBean.setType(type);

        attachmentsBean.setPayload(payloadBean);

        attachmentsBeans.add(attachmentsBean);

        messageBean.setAttachments(attachmentsBeans);

        // Fixed message and event ids mean every body built here carries the same ids; only the
        // time, URL, type and the two user ids vary.
        messageBean.setMid("mid.$cAAJdkrCd2ORnva8ErFhjGm0X_Q_c");

        recipientBean.setId(RecipientId);

        senderBean.setId(SenderId);

        messagingBean.setId("00000000-0000-0000-0000-000000000000");

        messagingBean.setTimestamp(timeStamp + "");

        messagingBean.setSender(senderBean);

        messagingBean.setRecipient(recipientBean);

        messagingBean.setMessage(messageBean);

        messagingBeans.add(messagingBean);

        entryBean.setMessaging(messagingBeans);

        entryBean.setId("221231835260127");

        entryBean.setTime(timeStamp);

        entryBeans.add(entryBean);

        sendingMedia_model.setObject("page");

        sendingMedia_model.setEntry(entryBeans);




        // With Gson's default settings, bean fields left null are left out of the output rather
        // than written as null.
        return gson.toJson(sendingMedia_model);


    }
}
