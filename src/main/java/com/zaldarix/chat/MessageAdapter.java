/*
 * Adapter for the chat list, which holds mixed objects: ImageMessage, LocalMessage and
 * ChatMessageRecord items. getItemViewType packs each item's kind and side into one number, and
 * getView unpacks the kind again to choose a builder, so the two must agree. Every kind except
 * voice goes to MessageViewFactory. Voice rows are built here and play through the AudioPlayer
 * singleton, which stopVoice halts.
 */
package com.zaldarix.chat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zaldarix.adapter.MessageViewFactory;
import com.zaldarix.chat.listeners.AudioPlayer;
import com.zaldarix.chat.listeners.MessageClickListener;
import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.ImageMessage;
import com.zaldarix.model.LocalMessage;
import com.zaldarix.model.MessageType;
import com.zaldarix.ui.ZaldaRixActivity;
import com.zaldarix.view.MyListView;

import java.util.List;

/**
 * The chat list: each message gets the row of its kind (text, picture, date, voice, GIF, file)
 * and side, received messages on the left and sent ones on the right. Rows are made by
 * MessageViewFactory; voice rows play through the shared AudioPlayer.
 */
public class MessageAdapter extends BaseAdapter {

    /**
     * A view type is the kind times two plus the side, so kinds must stay below 6 to fit the 12
     * types.
     */
    private static final int TEXT = 0, IMAGE = 1, DATE = 2, VOICE = 3, GIF = 4, FILE = 5;

    private ZaldaRixActivity activity;
    /**
     * This is the caller's list, not a copy; getCount and getItem read it on every call.
     */
    private List<Object> messages;
    private MyListView listView;

    public MessageAdapter(ZaldaRixActivity activity, List<Object> messages) {
        this.activity = activity;
        this.messages = messages;
    }

    public void setListView(MyListView listView) {
        this.listView = listView;
    }

    public void stopVoice() {
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Six kinds times two sides; every getItemViewType result must be below this count.
        return 12;
    }

    /**
     * The kind times two, plus one for a received message, so recycled rows match kind and side.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = messages.get(position);
        if (item instanceof ImageMessage) {
            // ImageMessage is checked before the ChatMessageRecord cast and always counts as a GIF
            // row; isComM chooses the received side.
            return GIF * 2 + (((ImageMessage) item).isComM() ? 1 : 0);
        }
        if (item instanceof LocalMessage) {
            return FILE * 2 + (((LocalMessage) item).isComM() ? 1 : 0);
        }
        // Any item that is neither of the two classes above must be a ChatMessageRecord, or this
        // cast throws.
        ChatMessageRecord record = (ChatMessageRecord) item;
        int kind = TEXT;
        if (record.getMessageType() == MessageType.IMAGE) {
            kind = IMAGE;
        } else if (record.getMessageType() == MessageType.DATE) {
            // Date rows have no side, so they always take type 4, never 5.
            return DATE * 2;
        } else if (record.getMessageType() == MessageType.VOICE) {
            kind = VOICE;
        }
        // For example, a received voice record gives 3 * 2 + 1 = 7; any other message type falls
        // back to text.
        return kind * 2 + (record.isCom() ? 1 : 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = messages.get(position);
        // Halving drops the side: type 7 becomes 3, which is VOICE.
        switch (getItemViewType(position) / 2) {
            case GIF:
                return MessageViewFactory.gifItemView(activity, position, convertView, parent, item);
            case FILE:
                return MessageViewFactory.fileItemView(activity, position, convertView, parent, item);
            case IMAGE:
                return MessageViewFactory.imageItemView(activity, position, convertView, parent, item);
            case DATE:
                return MessageViewFactory.dateItemView(activity, position, convertView, parent, item);
            case VOICE:
                return voiceItemView(position, convertView, (ChatMessageRecord) item);
            default:
                return MessageViewFactory.textItemView(activity, position, convertView, parent, item);
        }
    }

    private View voiceItemView(int position, View convertView, ChatMessageRecord record) {
        if (convertView == null) {
            // The side chooses the layout only when a row is inflated; a recycled row has the same
            // view type, so its side already matches.
            convertView = LayoutInflater.from(activity).inflate(record.isCom() ? R.layout.message_item_with_voice_left
                    : R.layout.message_item_with_voice_right, null, false);
        }
        TextView voiceText = (TextView) convertView.findViewById(R.id.message_item_with_voice);
        voiceText.setText("语音");
        // A new listener is set on every bind, so a recycled row plays the record now shown at
        // this position.
        voiceText.setOnClickListener(new MessageClickListener(record, AudioPlayer.getInstance(), position));
        return convertView;
    }
}
