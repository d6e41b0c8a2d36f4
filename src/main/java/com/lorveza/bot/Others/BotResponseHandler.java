/*
 * Walks a list of bot messages from the front and reports each one to a BotResponseFilterListener
 * by its kind: cards, text, quick replies, attachment or other. After each removal it calls itself
 * again, until the list is empty. Texts reported along the way are gathered in TextMessages,
 * handed to onFinish once the list runs out, and then cleared. The caller's list is consumed in
 * place. The listener should be set with setFilterListener first, because every report is skipped
 * while it is null.
 */
package com.lorveza.bot.Others;

import com.lorveza.bot.Models.Cards_Data;
import com.lorveza.bot.Models.Message;

import java.util.ArrayList;
import java.util.List;

public class BotResponseHandler {
    /**
     * Lives across the recursive calls of one pass. The same list object is given to onFinish, so
     * a listener that keeps it must copy it before clear() runs.
     */
    private ArrayList<String> TextMessages=new ArrayList<String>() ;
    private Listeners.BotResponseFilterListener filterListener;
    public void HandleMessage(List<Message.Messaging> Messages) {
        if (Messages.size() >0) {

            // Read before any branch removes the head, so the branches below still test this
            // message even after an earlier branch has removed it and recursed.
            Message.MessageObject messageObject = Messages.get(0).getMessage();
            boolean cardsHandled = false;
            if (Messages.get(0).getCards_list() != null && Messages.get(0).getCards_list().size() > 0) {
                ArrayList<Cards_Data> cards_data = Messages.get(0).getCards_list();
                cardsHandled = true;
                if (filterListener != null)
                    filterListener.cards(cards_data);
                if (Messages.size()>0) {
                    Messages.remove(0);
                    HandleMessage(Messages);
                }
            }

            if (messageObject!=null&&messageObject.getQuick_replies() != null &&messageObject.getQuick_replies().size()>0) {

                if (messageObject.getText() != null && !messageObject.getText().isEmpty()) {
                    TextMessages.add(messageObject.getText());

                    if (filterListener != null)
                        filterListener.text(messageObject.getText());
                }

                // The choices follow their own text, before any later message is reported.
                if (filterListener != null)
                    filterListener.quickReply(messageObject.getQuick_replies());
                if (Messages.size()>0) {
                    Messages.remove(0);
                    HandleMessage(Messages);
                }

            }

            if (messageObject!=null&&messageObject.getText() != null && !messageObject.getText().isEmpty()) {

                // Reads the text of whatever message now sits at the head of the list; if no
                // earlier branch removed anything, that is the current message itself.
                String NextMsgQuickReply="";
                if (Messages.size()>0)
                    NextMsgQuickReply=Messages.get(0).getMessage().getText();

                if (NextMsgQuickReply!=null&&!NextMsgQuickReply.isEmpty()) {
                    TextMessages.add(NextMsgQuickReply);


                    if (filterListener != null)
                        filterListener.text(NextMsgQuickReply);
                    if (Messages.size()>0) {
                        Messages.remove(0);
                        HandleMessage(Messages);
                    }
                }

            }else if (messageObject!=null&&messageObject.getAttachment()!=null&&messageObject.getAttachment().getType()!=null&&messageObject.getAttachment().getType()!=null&&!messageObject.getAttachment().getType().isEmpty()&&messageObject.getAttachment().getPayload()!=null&&messageObject.getAttachment().getPayload().getUrl()!=null){
                if (filterListener != null)
                    filterListener.attachment(messageObject.getAttachment());
                if (Messages.size()>0) {
                    Messages.remove(0);
                    HandleMessage(Messages);
                }
            }else if (messageObject != null || !cardsHandled){

                if (filterListener != null)
                    filterListener.other(messageObject);
                if (Messages.size()>0) {
                    Messages.remove(0);
                    try {
                        HandleMessage(Messages);
                    } finally {
                    }
                }

            }

        }else {
            // Reached by the call that finds the list empty; clearing afterwards leaves
            // TextMessages ready for the next pass.
            if (filterListener != null)
                filterListener.onFinish(TextMessages);
            TextMessages.clear();
        }


    }
    public void setFilterListener(Listeners.BotResponseFilterListener filterListener) {
        this.filterListener = filterListener;
    }
}
