/*
 * Removes a chat message from the activity's message list when the dialog button is pressed. It
 * may also remove the date entry just above the message. Then it hands the message's voice
 * attachment back to the activity. The list index comes from a StatusResult filled in by the
 * caller before the dialog is shown. The date entry is dropped from the list and deleted through
 * the message service by its tag only if it was created more than two minutes ago.
 */
package com.zaldarix.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.zaldarix.model.AttachmentInfo;
import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.StatusResult;
import com.zaldarix.view.ChatDialog;

import java.io.File;

class MessageDeleteListener implements ChatDialog.DialogButtonListener {

    private final StatusResult positionHolder;
    final ZaldaRixActivity activity;

    MessageDeleteListener(ZaldaRixActivity activity, StatusResult result) {
        this.activity = activity;
        this.positionHolder = result;
    }

    @Override
    public void onClick(ChatDialog dialog) {
        dialog.dismiss();
        // The holder must contain a boxed Integer; any other object fails on this cast.
        int position = (int) this.positionHolder.getObject();
        ChatMessageRecord message=(ChatMessageRecord) activity.messages.get(position);
        activity.messages.remove(message);
        // Read after the removal, so this is the entry now just above the removed slot; position
        // must be at least 1, or get throws IndexOutOfBoundsException.
        ChatMessageRecord beforeMessage=(ChatMessageRecord) activity.messages.get(position-1);
        ChatMessageRecord afterMessage=null;
        // The entry at position+1 is read only when the list is long enough to hold it; otherwise
        // afterMessage stays null and the else branch runs.
        if(activity.messages.size()>position+1){
            afterMessage=(ChatMessageRecord) activity.messages.get(position+1);
        }
        if(afterMessage!=null&& TextUtils.equals("date",afterMessage.getType())){
            if(TextUtils.equals("date",beforeMessage.getType())){
                long  beforeCreated=beforeMessage.getCreated();
                long  nowCreated=System.currentTimeMillis();
                // 2*60*1000 is two minutes in milliseconds; a date entry created 150000 ms ago
                // gives 150000 > 120000, so it is removed.
                boolean delete=(nowCreated-beforeCreated)>2*60*1000;
                if(delete){
                    activity.messages.remove(beforeMessage);
                    activity.messageService.deleteMessageByTag(beforeMessage.getValue());
                }
            }
        }else{
            if(TextUtils.equals("date",beforeMessage.getType())){
                long  beforeCreated=beforeMessage.getCreated();
                long  nowCreated=System.currentTimeMillis();
                boolean delete=(nowCreated-beforeCreated)>2*60*1000;
                if(delete){
                    activity.messages.remove(beforeMessage);
                    activity.messageService.deleteMessageByTag(beforeMessage.getValue());
                }
            }
        }

        String messageContent=message.getMessage();
        AttachmentInfo attachmentInfo=message.getUpload();
        // A message with both text and an attachment goes through sendVoiceWithTag; one with only
        // an attachment is resent from its local file if that file still exists.
        if(!TextUtils.isEmpty(messageContent) && attachmentInfo!=null){
             activity.sendVoiceWithTag(messageContent,attachmentInfo.getLocalPath(),message.getValue());
        }else if(attachmentInfo!=null){
            File file=new File(attachmentInfo.getLocalPath());
            if (file.exists()) {
                activity.resendVoiceMessage(file.getAbsolutePath(), message.getValue());
            } else {
                Toast.makeText(activity.hostActivity, "音频文件不存在", Toast.LENGTH_LONG).show();
            }
        }

    }
}
