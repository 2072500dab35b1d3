/*
 * Runs a bound Android service that owns one socket.io connection to the chat server, a local
 * message database and a per-tag send timeout. Send methods emit through sendMessage and then
 * start a 60-second TimeoutTask keyed by the message tag. The IncomingMessageHandler
 * acknowledgement cancels that timer and stores the echoed record, while an expired timer posts
 * status 500 and marks the record failed. Agent, offline and history requests use their own
 * acknowledgement handlers. The socket and eventBus are set up in onBind, so the other methods
 * rely on a bind having happened first.
 */
package com.zaldarix.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.zaldarix.db.ChatDatabase;
import com.zaldarix.internet.SocketPayloads;
import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.StatusResult;
import com.zaldarix.receiver.ChatBroadcastReceiver;
import com.zaldarix.util.LogUtils;
import com.peldator.http.ApiConfig;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TreeMap;

public class MessageService extends BaseService implements ChatBroadcastReceiver.ConnectionStateListener {
    private static final String TAG2 = "ChatSdk";
    /**
     * Created in onBind; every send, connect and unregister call dereferences it.
     */
    Socket socket;
    EventBus eventBus;
    private String serverUrl;
    private IBinder binder = new LocalBinder();
    /**
     * Maps a message tag to the Timer waiting for its acknowledgement. Access goes through the
     * synchronized timeout methods, which share this service's monitor.
     */
    private TreeMap<String, Timer> pendingTimers = new TreeMap<>();
    /**
     * Holds tags whose timeout fired. TimeoutTask writes it from Timer threads and socket
     * callbacks read it, hence the synchronized wrapper.
     */
    List<String> failedTags = Collections.synchronizedList(new ArrayList<String>());
    boolean reconnected = false;

    /**
     * Lets a client bound in the same process reach this instance directly.
     */
    public class LocalBinder extends Binder {
        public MessageService getService() {
            return MessageService.this;
        }
    }


    /**
     * The listener objects are kept in fields so unregisterListeners can pass the exact same
     * instances to socket.off; fresh objects there would detach nothing.
     */
    private Emitter.Listener reconnectingListener = new ReconnectingCallback(this);

    private Emitter.Listener reconnectFailedListener = new ReconnectFailedCallback(this);

    private Emitter.Listener reconnectErrorListener = new ReconnectErrorCallback(this);

    private Emitter.Listener reconnectAttemptListener = new ReconnectAttemptCallback(this);

    private Emitter.Listener reconnectListener = new ReconnectCallback(this);

    private Emitter.Listener messageListener = new ReceiveMessageCallback(this);

    private Emitter.Listener errorListener = new DisconnectedCallback(this);

    private Emitter.Listener disconnectListener = new ErrorCallback(this);

    private Emitter.Listener connectTimeoutListener = new ConnectFailedCallback(this);

    private Emitter.Listener connectListener = new ConnectCallback(this);
    private Emitter.Listener connectErrorListener = new ConnectErrorCallback(this);

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.infoWithTag(TAG2, "service onbind");
        try {
            // The url extra becomes the socket.io query string, not the server address, which
            // comes from ApiConfig.apiUrl.
            serverUrl = intent.getStringExtra("url");
            IO.Options options = new IO.Options();
            // forceNew makes the client open a separate connection instead of reusing a cached
            // manager for the same address.
            options.forceNew = true;
            options.query = serverUrl;
            socket = IO.socket(ApiConfig.apiUrl("https://chat-service.example"), options);
            socket.on("connect", connectListener);
            socket.on("connect_error", connectErrorListener);
            socket.on("connect_timeout", connectTimeoutListener);
            socket.on("disconnect", disconnectListener);
            socket.on("error", errorListener);
            socket.on("message", messageListener);
            socket.on("reconnect", reconnectListener);
            socket.on("reconnect_attempt", reconnectAttemptListener);
            socket.on("reconnect_error", reconnectErrorListener);
            socket.on("reconnect_failed", reconnectFailedListener);
            socket.on("reconnecting", reconnectingListener);
            // Handlers are registered before connect so no early connect or error event is missed.
            socket.connect();
            eventBus = EventBus.getDefault();

            ChatDatabase.open(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        LogUtils.infoWithTag(TAG2, "service onRebind");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true makes Android call onRebind, rather than onBind, when clients bind again.
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.infoWithTag(TAG2, "service create");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.infoWithTag(TAG2, "serivice start command");
        // START_STICKY has the system recreate the service after it is killed, with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.infoWithTag(TAG2, "service destroy");
        // The close payload is emitted before unregisterListeners disconnects the socket;
        // reversing the order would send into a closed connection.
        sendMessage(SocketPayloads.closePayload());
        unregisterListeners();
        // Cancelling the timers here keeps a pending TimeoutTask from firing after the service is
        // gone.
        cancelAllTimeouts();
        ChatDatabase.reset(getApplicationContext());
    }


    public void sendTextMessage(ChatMessageRecord imMessage) {
        if (imMessage == null) {
            LogUtils.infoWithTag(TAG2, "IMMessage can not be null");
            return;
        }
        // The message value doubles as its tag: it travels in the payload, keys the timeout, and
        // is what the acknowledgement cancels by.
        sendMessage(SocketPayloads.textPayload(imMessage.getMessage(), imMessage.getValue()));
        scheduleTimeout(imMessage.getValue());
        ChatDatabase.saveMessage(getApplicationContext(), imMessage);
    }

    /**
     * Sends the message and rearms its timeout without writing the record again.
     */
    public void resendTextMessage(ChatMessageRecord imMessage) {
        if (imMessage == null) {
            LogUtils.infoWithTag(TAG2, "IMMessage can not be null");
            return;
        }
        LogUtils.infoWithTag(TAG2, "重发处于发送状态的消息");
        sendMessage(SocketPayloads.textPayload(imMessage.getMessage(), imMessage.getValue()));
        scheduleTimeout(imMessage.getValue());
    }

    public void saveImageMessageToDB(ChatMessageRecord imMessage) {
        ChatDatabase.saveMessage(getApplicationContext(), imMessage);
    }

    public void saveVoiceMessageToDB(ChatMessageRecord imMessage) {
        ChatDatabase.saveMessage(getApplicationContext(), imMessage);
    }

    /**
     * Swaps a stored record for a new one. The row tagged oldTag is deleted, the token and new tag
     * are sent, the new record is saved, and its tag gets a timeout.
     */
    public void sendMessageWithSession(ChatMessageRecord imMessage, String token, String oldTag) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(imMessage.getValue())) {
            LogUtils.infoWithTag(TAG2, "token or tag can not be null");
            return;
        }

        ChatDatabase.deleteByTag(getApplicationContext(), oldTag);
        sendMessage(SocketPayloads.tagPayload(token, imMessage.getValue()));

        ChatDatabase.saveMessage(getApplicationContext(), imMessage);
        scheduleTimeout(imMessage.getValue());
    }

    /**
     * markMessageByTag takes the grade first, so token becomes the grade and tagCommand the tag.
     */
    public void sendTaggedMessage(String token, String tagCommand) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(tagCommand)) {
            LogUtils.infoWithTag(TAG2, "token or tag can not be null");
            return;
        }
        sendMessage(SocketPayloads.tagPayload(token, tagCommand));

        markMessageByTag(token, tagCommand);
        scheduleTimeout(tagCommand);
    }

    public void sendCommandMessage(String token, String tagCommand) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(tagCommand)) {
            LogUtils.infoWithTag(TAG2, "token or tag can not be null");
            return;
        }
        sendMessage(SocketPayloads.tagPayload(token, tagCommand));

        markMessageByTag(token, tagCommand);
        scheduleTimeout(tagCommand);
    }

    /**
     * The payload and timeout use note, while tag only selects the record to delete, so the
     * acknowledgement must echo note to cancel the timer.
     */
    public void sendCommandWithTag(String token, String tag, String note) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(tag)) {
            LogUtils.infoWithTag(TAG2, "token or tag can not be null");
            return;
        }
        sendMessage(SocketPayloads.tagPayload(token, note));
        scheduleTimeout(note);
        ChatDatabase.deleteByTag(getApplicationContext(), tag);
    }

    public void deleteMessageByTag(String tag) {
        ChatDatabase.deleteByTag(getApplicationContext(), tag);
    }

    public void replaceAndSendMessage(ChatMessageRecord imMessage, String oldTag) {
        if (imMessage == null) {
            LogUtils.infoWithTag(TAG2, "IMMessage can not be null");
            return;
        }
        ChatDatabase.updateTag(getApplicationContext(), imMessage.getMessage(), oldTag);
        sendMessage(SocketPayloads.textPayload(imMessage.getMessage(), imMessage.getValue()));
        scheduleTimeout(imMessage.getValue());
        ChatDatabase.saveMessage(getApplicationContext(), imMessage);
    }

    public long countMessages() {
        return ChatDatabase.countMessages(getApplicationContext());
    }

    public void insertMessageToDataBase(ChatMessageRecord imMessage) {
        ChatDatabase.saveMessage(getApplicationContext(), imMessage);
    }

    public void updateMessageTime(String tag, long realTime) {
        ChatDatabase.updateTime(getApplicationContext(), tag, realTime);
    }

    public long getLastMessageTime() {
        return ChatDatabase.lastMessageTime(getApplicationContext());
    }

    public List<ChatMessageRecord> loadLocalMessages() {
        return ChatDatabase.loadAll(getApplicationContext());
    }
    public void updateServiceNotification(String message) {
    }

    public void clearNotifications(String message) {
        clearNotification(message);
    }

    public void updateMessageStatus(String tag, int status) {
        ChatDatabase.updateStatus(getApplicationContext(), tag, status);
    }

    public void markMessageByTag(String grade, String tag) {
        ChatDatabase.markTag(getApplicationContext(), tag, grade);
    }

    /**
     * Only the first call per tag schedules a timer, so a repeat send while a timer is live keeps
     * the original 60-second deadline. Each tag gets its own Timer and therefore its own
     * background thread.
     */
    private synchronized void scheduleTimeout(String sessionTag) {
        if (!pendingTimers.containsKey(sessionTag)) {
            Timer timer = new Timer();
            pendingTimers.put(sessionTag, timer);
            timer.schedule(new TimeoutTask(MessageService.this, sessionTag), 60000L);
        }
    }
    /**
     * Package-private so IncomingMessageHandler can stop the timer once the server acknowledges
     * the tag; an unknown tag is a no-op.
     */
    final synchronized void cancelTimeout(String sessionTag) {
        LogUtils.infoWithTag(TAG2, "移除计时器");
        if (pendingTimers.containsKey(sessionTag)) {
            pendingTimers.get(sessionTag).cancel();
            pendingTimers.remove(sessionTag);
        }
    }
    private synchronized void cancelAllTimeouts() {
        // Each timer is cancelled during the loop and the map is cleared only afterwards, since
        // removing entries inside the loop would break the keySet iterator.
        for (String key : pendingTimers.keySet()) {
            pendingTimers.get(key).cancel();
            LogUtils.infoWithTag(TAG2, "移除所有计时器" + key);
        }
        pendingTimers.clear();
    }

    public void unregisterListeners() {
        socket.off("connect", connectListener);
        socket.off("connect_error", connectErrorListener);
        socket.off("connect_timeout", connectTimeoutListener);
        socket.off("disconnect", disconnectListener);
        socket.off("error", errorListener);
        socket.off("message", messageListener);
        socket.off("reconnect", reconnectListener);
        socket.off("reconnect_attempt", reconnectAttemptListener);
        socket.off("reconnect_error", reconnectErrorListener);
        socket.off("reconnect_failed", reconnectFailedListener);
        socket.off("reconnecting", reconnectingListener);
        // Disconnect comes after the off calls, so the resulting disconnect event no longer
        // reaches disconnectListener.
        socket.disconnect();
    }


    public boolean isSocketConnected() {

        return socket.connected();
    }

    public void connectSocket() {
        socket.connect();
    }


    public void requestAgent() {
        Ack agentReplyHandler = new AgentReplyHandler(MessageService.this);
        // The reply is routed to AgentReplyHandler, which posts the agent result on the EventBus.
        sendMessageWithAck(SocketPayloads.agentPayload(null, false), agentReplyHandler);
    }

    public void requestOfflineMessages() {
        Ack offlineMessageHandler = new OfflineMessageHandler(MessageService.this);
        sendMessageWithAck(SocketPayloads.offlinePayload(), offlineMessageHandler);
    }

    public void requestRecentMessages() {
        Ack offlineMessageHandler = new HistoryHandler(MessageService.this);
        // Requests history with the arguments -1, "desc" and 30. HistoryHandler stores whichever
        // returned records are not yet saved.
        sendMessageWithAck(SocketPayloads.historyPayload(-1, "desc", 30), offlineMessageHandler);
    }

    public void sendMessage(Object... body) {
        // IncomingMessageHandler is passed last, which socket.io treats as the acknowledgement
        // callback, so every plain send gets its reply handled there.
        socket.emit("message", body, new IncomingMessageHandler(MessageService.this));
    }

    public void sendMessageWithAck(Object body, Ack callback) {
        // The array is spread as the varargs, giving the same body-then-Ack layout as sendMessage
        // but with a handler chosen by the caller.
        socket.emit("message", new Object[]{body, callback});
    }

    void postEvent(StatusResult statusResult, String logText) {
        // Posts through the default EventBus rather than the eventBus field, so it does not depend
        // on onBind having assigned that field.
        EventBus.getDefault().post(statusResult);
    }

    @Override
    public void onStateChanged() {

    }
}
