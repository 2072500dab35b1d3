/*
 * Handles the confirm button of the attachment download dialog. It closes the dialog, shows a
 * short toast, and starts the download through SdkService. The download result is reported to the
 * adapter's shared DownloadLoadListener.
 */
package com.cyvelix.adapter;

import android.widget.Toast;

import com.zaldarix.view.ChatDialog;
import com.cyvelix.api.SdkService;
import com.cyvelix.utils.ResourceHelper;
import com.cyvelix.model.Attachment;

class DownloadConfirmListener implements ChatDialog.DialogButtonListener {
        /**
         * Reaches the outer adapter through this listener's adapter field, for the context and for
         * loadListener.
         */
        final FeedBackDetailAdapter.AttachmentLongClickListener listener;
        private final Attachment attachment;

        DownloadConfirmListener(FeedBackDetailAdapter.AttachmentLongClickListener listener, Attachment attachment) {
            this.listener = listener;
            this.attachment = attachment;
        }

        @Override
        public void onClick(ChatDialog chatDialog) {
            // The dialog is dismissed first, so it is already gone if the toast or the download
            // call throws.
            chatDialog.dismiss();
            Toast.makeText(listener.adapter.context,listener.adapter.context.getResources().getString(ResourceHelper.getStringId("downing")),Toast.LENGTH_SHORT).show();
            //调用Sdk服务，将下载文件的URl，文件名称，监听器传入API中
            SdkService.downloadFile(listener.adapter.context,attachment.getContentUrl(),attachment.getName(),listener.adapter.loadListener);

        }
    }
