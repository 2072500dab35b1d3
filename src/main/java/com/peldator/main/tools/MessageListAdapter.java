/*
 * Builds the rows of a message overview list by merging several sources into one in-memory list.
 * The sources are investment-project reminders tied to account books, the newest forum, system and
 * fans messages from the local message store, and one row per chat conversation from the EMClient
 * chat SDK. reloadMessages rebuilds that list from scratch and notifies the ListView. getView
 * binds each row: it picks the icon from the message type and shows an unread badge. The id of
 * each summary Message is reused as its unread count, which is why getView reads getId() for the
 * badge.
 */
package com.peldator.main.tools;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.Message;
import com.peldator.database.entity.UserInfo;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.UserInfoOp;
import com.peldator.database.op.UserMessageOp;
import com.peldator.database.setting.UserSettingData;
import com.peldator.util.ChatMessageUtil;
import com.peldator.util.DateUtils;
import com.peldator.util.StringUtil;
import com.peldator.views.SimpleImageView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MessageListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Rows in display order. They are filled by reloadMessages and setPaymentMsg, so the list
     * stays empty until one of them runs.
     */
    private List<Message> messages;

    /**
     * Keeps a row's child views in the row's tag, so recycled rows skip findViewById.
     */
    private static class MessageViewHolder {
        public TextView author;
        public SimpleImageView icon;
        public TextView content;
        public TextView time;
        public TextView badge;
    }

    public MessageListAdapter(Context context) {
        super();
        messages = new ArrayList<Message>();
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Removes by Message equality. The caller must call notifyDataSetChanged for the list to
     * redraw.
     */
    public void remove(Message msg) {
        messages.remove(msg);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getMessage(position);
    }

    public Message getMessage(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageViewHolder viewHolder = null;

        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder stored as the tag. Otherwise the holder is taken back from that tag.
        if (convertView == null) {
            viewHolder = new MessageViewHolder();
            convertView = inflater.inflate(R.layout.message_list_item, null);
            viewHolder.author = (TextView)convertView.findViewById(R.id.msg_author);
            viewHolder.icon = (SimpleImageView)convertView.findViewById(R.id.msg_icon);
            viewHolder.content = (TextView)convertView.findViewById(R.id.msg_conent);
            viewHolder.time = (TextView)convertView.findViewById(R.id.msg_time);
            viewHolder.badge = (TextView)convertView.findViewById(R.id.badge_tv);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (MessageViewHolder) convertView.getTag();
        }


        Message message = messages.get(position);

        // Both branches set a color because a recycled row may still carry the color of the other
        // read state.
        if(message.getRead()) {
            viewHolder.content.setTextColor(0xFFA4A4A4);
        }
        else {
            viewHolder.content.setTextColor(0xFF4A4A4A);
        }

        viewHolder.author.setText(message.getTitle());
        viewHolder.content.setText(message.getContent());
        viewHolder.time.setText(DateUtils.formatFriendlyTime(message.getCreateDate()));

        if("FORUM".equals(message.getType())){
            viewHolder.icon.setImageURI(Uri.parse("res:///"+R.drawable.bbs_system_msg_icon));
        }else if("INVESTMENT".equals(message.getType())){
            viewHolder.icon.setImageURI(Uri.parse("res:///"+R.drawable.me_investment));
        }else if("SYSTEM".equals(message.getType())){
            viewHolder.icon.setImageURI(Uri.parse("res:///"+R.drawable.nomalmessage));
        }else if("FANS".equals(message.getType())){
            viewHolder.icon.setImageURI(Uri.parse("res:///"+R.drawable.me_fans));
        }else if("CHAT".equals(message.getType())){
            if(StringUtil.isEmpty2(message.getIconUrl())) {
                viewHolder.icon.setImageURI(Uri.parse("res:///" + R.drawable.hx_default_avatar));
            }else {
                viewHolder.icon.setImageURI(Uri.parse(message.getIconUrl()));
            }
        }else{
            if(message.getIconUrl()!=null && !message.getIconUrl().isEmpty()){
                viewHolder.icon.setImageURI(Uri.parse(message.getIconUrl()));
            }else{
                viewHolder.icon.setImageURI(Uri.parse("res:///"+R.drawable.nomalmessage));
            }
        }

        // Here the id holds the unread count. A value of 0 or less hides the badge, 1 to 99 shows
        // the number (7 shows "7"), and anything above 99, such as 150, shows "99+".
        if(message.getId() > 0) {
            if(message.getId() > 99){
                viewHolder.badge.setText("99+");
            }else {
                viewHolder.badge.setText(String.valueOf(message.getId()));
            }
            viewHolder.badge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.badge.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Appends without notifying, and the next reloadMessages clears it again.
     */
    public void setPaymentMsg(Message msg) {
        messages.add(msg);
    }

    /**
     * Rebuilds the whole list in a fixed order: investment reminders, then the forum, system and
     * fans summaries, then chat conversations sorted among themselves. It ends by notifying the
     * ListView.
     */
    public void reloadMessages() {
        messages.clear();
        // Each key is looked up as an account book id. Its value becomes the format argument of
        // the expiry text.
        Map<String, Integer> reached = InVestPrjStageOp
                .getAllDoneIsWaitStatusByBookList();
        //add 过期消息
        long lastUpDate = 0;
        for (String key : reached.keySet()) {
            Message msgObj = new Message();
            msgObj.setId(0); //不显示未读
            msgObj.setTarget(key);
            AccountBook accountBook = AccountBookOp.queryAccountBookById(key);
            // Keys whose account book cannot be found are skipped, so there can be fewer reminder
            // rows than map entries.
            if (accountBook == null) {
                continue;
            }
            msgObj.setTitle(context.getString(
                    R.string.cs_daiyou_little_help, accountBook.getName()));
            msgObj.setContent(context.getString(
                    R.string.cs_prj_status_expire, reached.get(key)));
            // The first reminder is dated today's start plus 2*4 days (691,200,000 ms). If the
            // current time is earlier than that, the row takes the current time, and lastUpDate
            // keeps it for every later row. Otherwise lastUpDate stays 0 and the next row repeats
            // this check.
            if (lastUpDate == 0) {
                msgObj.setCreateDate(DateUtils.todayStartMillis() + 2 * 4 * 24
                        * 60 * 60 * 1000);
                if (System.currentTimeMillis() < msgObj.getCreateDate()) {
                    lastUpDate = System.currentTimeMillis();
                    msgObj.setCreateDate(lastUpDate);
                }
            } else {
                msgObj.setCreateDate(lastUpDate);
            }
            msgObj.setType("INVESTMENT");
            messages.add(msgObj);
        }
        // loadMessagesForType is called with 1, and only the first returned message feeds the
        // summary row. With no messages of the type, no row is added.
        List<Message> msgs = UserMessageOp.loadMessagesForType("FORUM", 1);
        // add 论坛 BBS
        if(!msgs.isEmpty()) { //有消息
            Message msgObj = new Message();
            msgObj.setRead(msgs.get(0).getRead());
            // The last look time defaults to 0 when it was never stored. queryUnreadMsgCount uses
            // it together with the type to count unread messages.
            long lookTime = (Long) UserSettingData.getSharedPreferences(context, "bbs_message_last_look_time", 0l);
            msgObj.setId(UserMessageOp.queryUnreadMsgCount("FORUM", lookTime)); // msg id 为未读消息数
            msgObj.setType("FORUM");
            msgObj.setCreateDate(msgs.get(0).getCreateDate());
            // The row text is the newest message's title and content joined by a colon, for
            // example "Notice:Update ready".
            msgObj.setContent(msgs.get(0).getTitle() + ":" + msgs.get(0).getContent());
            msgObj.setTitle("社区消息");
            messages.add(msgObj);
        }

        msgs = UserMessageOp.loadMessagesForType("SYSTEM", 1);
        // add 系统消息
        if(!msgs.isEmpty()) { //有消息
            Message msgObj = new Message();
            // SystemMessageActivity writes this key in onStart and onDestroy, so opening that
            // screen moves the cutoff and lowers this count.
            long lookTime = (Long) UserSettingData.getSharedPreferences(context, "system_message_last_look_time", 0l);
            msgObj.setId(UserMessageOp.queryUnreadMsgCount("SYSTEM", lookTime)); // msg id 为未读消息数
            msgObj.setRead(msgs.get(0).getRead());
            msgObj.setType("SYSTEM");
            msgObj.setCreateDate(msgs.get(0).getCreateDate());
            msgObj.setContent(msgs.get(0).getTitle() + ":" + msgs.get(0).getContent());
            msgObj.setTitle("系统消息");
            messages.add(msgObj);
        }

        msgs = UserMessageOp.loadMessagesForType("FANS", 1);
        // add 粉丝消息
        if(!msgs.isEmpty()) { //有消息
            Message msgObj = new Message();
            long lookTime = (Long) UserSettingData.getSharedPreferences(context, "fans_message_last_look_time", 0l);
            msgObj.setId(UserMessageOp.queryUnreadMsgCount("FANS", lookTime)); // msg id 为未读消息数
            msgObj.setRead(msgs.get(0).getRead());
            msgObj.setType("FANS");
            msgObj.setCreateDate(msgs.get(0).getCreateDate());
            msgObj.setContent(msgs.get(0).getTitle() + ":" + msgs.get(0).getContent());
            msgObj.setTitle("我的粉丝");
            messages.add(msgObj);
        }
        //add 环信消息
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        if(conversations != null) {
            List<Message> chatMessages = new ArrayList<Message>();
            for (EMConversation conversation : conversations.values()) {
                EMMessage emLastMessage = conversation.getLastMessage();
                EMMessage message = conversation.getLastMessage();
                Message msgObj = new Message();
                msgObj.setType("CHAT");

                // When the last message was received, the sender's nickname and avatar come from
                // message attributes (empty string when missing) and a fresh UserInfo is built
                // from them. Otherwise, including when there is no last message, the user is
                // loaded from the local UserInfo store. If it is not found, a UserInfo holding
                // only the id is used.
                if(emLastMessage != null && emLastMessage.direct().equals(EMMessage.Direct.RECEIVE)) {
                    String nickName = emLastMessage.getStringAttribute("nickName", "");
                    String avatar = emLastMessage.getStringAttribute("avatarUrl", "");
                    msgObj.setTitle(nickName);
                    msgObj.setContent(ChatMessageUtil.getMessageSummary(message, context));
                    msgObj.setCreateDate(message.getMsgTime());
                    msgObj.setRead(!message.isUnread());
                    msgObj.setIconUrl(avatar);
                    UserInfo userInfo = new UserInfo();
                    // The chat user name goes through StringUtil.formatAsUuid to form the UserInfo
                    // id, the same as in the other branch.
                    userInfo.setId(StringUtil.formatAsUuid(emLastMessage.getUserName()));
                    userInfo.setNickName(nickName);
                    userInfo.setAvatar(avatar);
                    userInfo.setUpdateTime(System.currentTimeMillis());
                    msgObj.obj = userInfo;
                } else {
                    UserInfo user = UserInfoOp.loadUserById(StringUtil.formatAsUuid(conversation.getUserName()));
                    if(user == null) {
                        user = new UserInfo();
                        user.setId(StringUtil.formatAsUuid(conversation.getUserName()));
                    }
                    if(message != null) {
                        msgObj.setContent(ChatMessageUtil.getMessageSummary(message, context));
                        msgObj.setCreateDate(message.getMsgTime());
                        msgObj.setRead(!message.isUnread());
                    } else {
                        // With no last message, the row is dated by the user's stored update time,
                        // and its content and read flag are left unset.
                        msgObj.setCreateDate(user.getUpdateTime());
                    }
                    msgObj.setIconUrl(user.getAvatar());
                    msgObj.setTitle(user.getNickName());
                    msgObj.obj = user;
                }
                // Set after both branches, so every chat row's badge shows its conversation's
                // unread count.
                msgObj.setId(conversation.getUnreadMsgCount());
                chatMessages.add(msgObj);
            }
            if(!chatMessages.isEmpty()) {
                // Only the chat rows are sorted, using MessageDateComparator. The earlier rows
                // keep their fixed order above them.
                Collections.sort(chatMessages, new MessageDateComparator(this));
                messages.addAll(chatMessages);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears without notifying the list.
     */
    public void clearMessages() {
        this.messages.clear();
    }

}
