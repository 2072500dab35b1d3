/*
 * Acts on the chat's overflow menu items by their label text. Adding to the blacklist asks for
 * confirmation first. Removing calls the chat SDK, then the server. Reporting opens the report
 * dialog.
 */
package com.peldator.main.bbs;

import com.peldator.dialog.MenuPopupWindow;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;

class BlackListMenuListener implements MenuPopupWindow.OnItemClickListener {

  final ChatViewModel chat;

  BlackListMenuListener(ChatViewModel chat) {
    this.chat = chat;
  }

  @Override public void onItemClick(String item) {
    if ("加入黑名单".equals(item)) {
      chat.showBlackListDialog();
    } else if ("移除黑名单".equals(item)) {
      try {
        // If the SDK call throws, the server call below is skipped and the error is only printed.
        EMClient.getInstance().contactManager().removeUserFromBlackList(chat.username);
        chat.removeFromBlackList();
      } catch (HyphenateException e) {
        e.printStackTrace();
      }
    } else if ("举报".equals(item)) {
      chat.showReportDialog();
    }
  }
}
