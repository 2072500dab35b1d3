/*
 * RecyclerView adapter for a one-to-one chat. It wraps each Hyphenate message in a
 * ChatItemViewModel kept in a LinkedList, appending new messages and prepending older pages. Each
 * row is inflated through data binding from one of three layouts, chosen by direction and failure
 * status. bindItem shows a row's time only when enough time has passed since the previous row.
 */
package com.peldator.main.bbs;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.database.entity.UserInfo;
import com.hyphenate.chat.EMMessage;

import java.util.LinkedList;
import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter {
    /**
     * In addMessage, addMessageList and addMoreMessage, sent messages are built with peerUser and
     * received ones with selfUser. setMessage always uses peerUser.
     */
    private UserInfo selfUser;
    private UserInfo peerUser;
    private FragmentActivity activity;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createChatViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createChatViewHolder.
        this.bindItem((ChatMessageViewHolder) holder, position);
    }

    public ChatMessageAdapter(FragmentActivity activity, UserInfo selfUser, UserInfo peerUser) {
        super();
        this.selfUser = selfUser;
        this.peerUser = peerUser;
        this.activity = activity;
    }

    public static class ChatMessageViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        private final ViewDataBinding binding;

        public ChatMessageViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.getRoot().setOnLongClickListener(this);
        }

        public ViewDataBinding getBinding() {
            return this.binding;
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false reports the long click as not handled.
            return false;
        }


    }

    private static final int TYPE_RIGHT = 0;
    private static final int TYPE_LEFT = 1;
    private static final int TYPE_REMIND = 2;
    /**
     * Kept oldest first: new messages are appended, and older history is added at the front.
     */
    LinkedList<ChatItemViewModel> messages = new LinkedList<>();


    /**
     * Returns the backing list itself, so changes made through it are not reported to the
     * RecyclerView.
     */
    public List<ChatItemViewModel> getMessages() {
        return messages;
    }

    /**
     * viewType comes from getItemViewType. Any value other than TYPE_RIGHT or TYPE_LEFT gets the
     * remind layout.
     */
    public ChatMessageViewHolder createChatViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding;
        if (viewType == TYPE_RIGHT) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.chat_msg_content_right, parent, false);
        } else if (viewType == TYPE_LEFT) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.chat_msg_content_left, parent, false);
        } else {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.chat_msg_content_remind, parent, false);
        }
        return new ChatMessageViewHolder(binding);
    }


    /**
     * Adds without notifying, so the caller must notify the adapter before the row appears.
     */
    public void addMessage(EMMessage message) {
        if (message.direct() == EMMessage.Direct.SEND) {
            this.addMessageItem(message, peerUser);
        } else {
            this.addMessageItem(message, selfUser);
        }
    }

    public void addMessageList(List<EMMessage> messages) {
        for (EMMessage message : messages
                ) {
            if (message.direct() == EMMessage.Direct.SEND) {
                this.addMessageItem(message, peerUser);
            } else {
                this.addMessageItem(message, selfUser);
            }
        }
        // One full refresh after the whole batch rather than one per message.
        notifyDataSetChanged();
    }

    public void addMessageItem(EMMessage message, UserInfo user) {
        ChatItemViewModel item = new ChatItemViewModel(this.activity, message, user);
        this.messages.add(item);
    }


    /**
     * Appends without notifying, and uses peerUser whatever the message's direction.
     */
    public void setMessage(EMMessage message) {
        ChatItemViewModel item = new ChatItemViewModel(this.activity, message, peerUser);
        this.messages.add(item);

    }


    /**
     * Each message is added with addFirst in list order, so the batch lands reversed: prepending
     * [a, b, c] to [x] gives [c, b, a, x].
     */
    public void addMoreMessage(List<EMMessage> messages) {
        for (EMMessage message : messages
                ) {
            if (message.direct() == EMMessage.Direct.SEND) {
                this.prependMessageItem(message, peerUser);
            } else {
                this.prependMessageItem(message, selfUser);
            }
        }
        notifyDataSetChanged();
    }


    public void prependMessageItem(EMMessage message, UserInfo user) {
        ChatItemViewModel item = new ChatItemViewModel(this.activity, message, user);
        this.messages.addFirst(item);
    }

    /**
     * 10 * 3600 * 1000 = 36,000,000, which is computed in int without overflow and then widened to
     * long.
     */
    private static final long TIME_GAP_MS = 10 * 3600 * 1000; //10小时为一个分界线

    /**
     * showTime is recomputed at every bind because prepending gives rows a new predecessor. Row 0
     * always shows its time.
     */
    public void bindItem(ChatMessageViewHolder holder, int position) {
        ChatItemViewModel item = this.messages.get(position);
        if (position == 0) {
            item.setShowTime(true);
        } else {
            long preMsgTime = messages.get(position - 1).getDateTime();
            //当前消息与上一条消息达到一定时间间隔时,则展示为新的对话,显示时间
            if (item.getDateTime() - preMsgTime > TIME_GAP_MS) {
                item.setShowTime(true);
            } else {
                item.setShowTime(false);
            }

        }
        // Passes the item to the row's binding as variable id 250.
        holder.getBinding().setVariable(250, item);
    }

    @Override
    public int getItemViewType(int position) {
        ChatItemViewModel item = messages.get(position);

        // Sent messages go right even when failed. A failed received message gets the remind
        // layout, and other received messages go left.
        return item.isSend() ? TYPE_RIGHT : item.isFail() ? TYPE_REMIND : TYPE_LEFT;
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }
}
