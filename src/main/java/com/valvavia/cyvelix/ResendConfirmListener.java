/*
 * Confirm button of the resend dialog. It builds the request parameters from the failed comment:
 * its content, its attachment tokens, and the ticket id taken from the intent extra "id". It then
 * calls updateRequest with a ResendCallback for that comment. Right after the call is issued, the
 * comment is marked sending and the adapter refreshed.
 */
package com.valvavia.cyvelix;

import android.support.v4.util.ArrayMap;

import com.zaldarix.view.ChatDialog;
import com.cyvelix.model.Attachment;
import com.cyvelix.model.Comment;
import com.cyvelix.model.SendStatus;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 确定重新发送的监听器
 */
class ResendConfirmListener implements ChatDialog.DialogButtonListener {

    final ResendMessageListener listener;
    private final Comment ticket;

    ResendConfirmListener(ResendMessageListener listener, Comment ticket) {
        this.listener = listener;
        this.ticket = ticket;
    }

    @Override
    public void onClick(ChatDialog dialog) {
        dialog.dismiss();
        Map<String, String> params = new ArrayMap<>();
        params.put("content", ticket.getContent());
        List<Attachment> attachments = ticket.getAttachments();
        // "uploads" is added only when the comment has at least one attachment; a comment with
        // none sends only content and ticket_id.
        if (attachments.size() > 0) {
            JSONArray ja = new JSONArray();
            if (attachments != null) {
                int length = attachments.size();
                for (int i = 0; i < length; i++) {
                    try {
                        // Tokens are placed at indexes that follow list order, so two attachments
                        // give an array of their two tokens at positions 0 and 1.
                        ja.put(i, attachments.get(i).getToken());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            params.put("uploads", ja.toString());
        }
        // getStringExtra returns null when the intent has no "id" extra.
        String id = listener.activity.getIntent().getStringExtra("id");
        params.put("ticket_id", id);
        listener.activity.feedBackService.updateRequest(listener.activity.activity, params, listener.activity.requestQueue,
                new ResendCallback(this, ticket));
        ticket.setMessageStatu(SendStatus.SENDING);
        listener.activity.adapter.notifyDataSetChanged();
    }
}
