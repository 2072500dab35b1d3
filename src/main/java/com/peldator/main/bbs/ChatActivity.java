/*
 * One-to-one chat screen. onCreate reads the friend id from the intent, creates or refreshes the
 * friend's local profile, wires a ChatViewModel and a ChatMessageAdapter to the recycler, and
 * loads the stored conversation. Incoming messages reach onMessageReceived only between onResume
 * and onStop, and are posted to handler instead of changing the list directly. Pull-to-refresh
 * loads older messages through a delayed task. Picked photos and a captured image of the
 * investment chart are sent through the view model, and a server check can show a banned notice.
 */
package com.peldator.main.bbs;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.binding.ActivityBbsChatBinding;
import com.peldator.database.entity.UserInfo;
import com.peldator.database.op.UserInfoOp;
import com.peldator.dialog.ChatInvestDialog;
import com.peldator.dialog.RemindDialog;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.ApiClient;
import com.peldator.http.pojo.account.User;
import com.peldator.http.b.ApiSubscriber;
import com.peldator.http.a.UserStore;
import com.peldator.main.dyb.photoPicker.PhotoPickerActivity;
import com.peldator.main.tools.MessageCenter;
import com.peldator.main.tools.MessageActivity;
import com.peldator.util.ActivityStackManager;
import com.peldator.main.dyb.EmotionInputDetector;
import com.peldator.util.FileUtils;
import com.peldator.util.StringUtil;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChatActivity extends BaseFragmentActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, TextView.OnEditorActionListener, EMMessageListener, EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * What-codes for handler messages: one MSG_NEW_MESSAGE per accepted incoming message, then a
     * single MSG_REFRESH_LIST after each batch; ChatMessageHandler receives both.
     */
    private static final int MSG_NEW_MESSAGE = 0x3E9;
    private static final int MSG_REFRESH_LIST = 0X3EA;
    ActivityBbsChatBinding binding;
    ChatMessageAdapter adapter;
    ChatViewModel viewModel;
    EMConversation conversation;
    protected boolean loadMore = true;
    protected int pageSize = 20;
    private static final int REQUEST_PHOTO = 2;
    /**
     * Stored in the form returned by StringUtil.formatAsUuid. onNewIntent normalises incoming ids
     * the same way before comparing, while the view model gets the id with every dash removed.
     */
    private String friendId;
    private boolean fromNotifier;
    private User user;
    boolean isLoading;
    ChatInvestDialog investDialog;
    /**
     * Created while the activity is being constructed, so it processes messages on that thread;
     * onMessageReceived only posts to it.
     */
    Handler handler = new Handler(new ChatMessageHandler(this));

    // 供同包的回调类滚动消息列表
    static void access$3000(ChatActivity activity, int position) {
        activity.scrollToPosition(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bbs_chat);
        friendId = getIntent().getStringExtra("friendId");
        // Without a friend id there is no chat to show, so the screen closes before any view
        // model, listener or database write is set up.
        if (StringUtil.isEmpty2(friendId)) {
            finish();
            return;
        }
        friendId = StringUtil.formatAsUuid(friendId);
        String userName = getIntent().getStringExtra("userName");
        String userHead = getIntent().getStringExtra("userHead");
        // The current user must be non-null here; its userid also addresses the reminder message
        // built in loadMessages.
        user = UserStore.getCurrentUser();
        UserInfo loginUser = new UserInfo(user.userid);
        loginUser.setNickName(user.nickname);
        loginUser.setAvatar(user.headportrait);

        // A missing local record is created from the extras. An existing record takes the intent's
        // avatar or nickname only when that value is non-empty and differs, and is written back
        // only if something changed. Example: stored nickname A with extra B triggers an update,
        // while an empty extra keeps A.
        UserInfo friendUser = UserInfoOp.loadUserById(friendId);
        if (friendUser == null) {
            friendUser = new UserInfo();
            friendUser.setId(friendId);
            friendUser.setNickName(userName);
            friendUser.setAvatar(userHead);
            // The update time is set only when the record is created; the update branch leaves it
            // unchanged.
            friendUser.setUpdateTime(System.currentTimeMillis());
            UserInfoOp.add(friendUser);
        } else {
            boolean needUpdate = false;
            if (!StringUtil.isEmpty2(userHead)) {
                if (!userHead.equals(friendUser.getAvatar())) {
                    friendUser.setAvatar(userHead);
                    needUpdate = true;
                }
            }
            if (!StringUtil.isEmpty2(userName)) {
                if (!userName.equals(friendUser.getNickName())) {
                    friendUser.setNickName(userName);
                    needUpdate = true;
                }
            }
            if (needUpdate) {
                UserInfoOp.update(friendUser);// 更新用户信息
            }
        }

        // The view model receives friendId with every dash removed, unlike the field, which keeps
        // the formatted form.
        viewModel = new ChatViewModel(this, friendId.replaceAll("-", ""), friendUser, loginUser);
        binding.setViewModel(viewModel);
        // The title comes straight from the intent extra, so it is null when userName was not
        // passed, even if a stored nickname exists.
        binding.getViewModel().setTitle(userName);
        adapter = new ChatMessageAdapter(this, friendUser, loginUser);
        binding.msgRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.msgRecycler.setAdapter(adapter);
        binding.getViewModel().setAdpter(adapter);
        viewModel.setRecyclerView(binding.msgRecycler);
        initEmojicons();

        fromNotifier = getIntent().getBooleanExtra("fromNotifier", false);

        // The ban check is asynchronous and runs only when EMClient reports no earlier login;
        // messages load in either case.
        if (!EMClient.getInstance().isLoggedInBefore()) {
            checkActiveStatus();
        }
        // loadMessages also binds the editor, click and touch listeners, so they are attached only
        // after the adapter and view model exist.
        loadMessages();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A missing id closes the screen. The same friend, compared after normalising, keeps this
        // instance. Any other friend finishes it and restarts the chat with the new intent.
        String idString = intent.getStringExtra("friendId");
        if (StringUtil.isEmpty2(idString)) {
            finish();
        } else if (StringUtil.formatAsUuid(idString).equals(friendId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is removed again in onStop, and MessageCenter's handler is reset every time
        // the chat resumes.
        EMClient.getInstance().chatManager().addMessageListener(this);
        MessageCenter.getInstance().getMessageHandler().reset();

    }

    @Override
    protected void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);

    }

    private void bindListeners() {
        binding.messageInput.setOnEditorActionListener(this);
        binding.sendPhotoLayout.setOnClickListener(this);
        binding.sendInvestLayout.setOnClickListener(this);
        binding.msgRecycler.setOnTouchListener(new ChatTouchListener(this));
    }

    /**
     * 初始化表情面板
     */
    private void initEmojicons() {
        EmojiconsFragment emojicons = EmojiconsFragment.newInstance(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojicons).commitAllowingStateLoss();
        EmotionInputDetector windowManager = EmotionInputDetector.from(this);
        // Links the emoji panel, content area, input field, emoji button and plugin panel; init()
        // completes the setup before the detector is handed to the view model.
        EmotionInputDetector manager = windowManager.setEmojiPanel(findViewById(R.id.emojicons)).setContentView(binding.refreshLayout).setEditText((EditText) findViewById(R.id.replay_text))
                .setEmojiButton((TextView) findViewById(R.id.chat_emoji_btn)).setPluginPanel(findViewById(R.id.other_layout)).bindPluginButton(findViewById(R.id.chat_other_btn)).init();
        binding.getViewModel().setDetector(manager);
        binding.refreshLayout.addOnLayoutChangeListener(viewModel);
        binding.refreshLayout.setOnRefreshListener(this);
    }

    /**
     * 按返回键消息
     */
    @Override
    public void onBackPressed() {
        // While the keyboard is visible the press is swallowed. When opened from a notification,
        // the message list opens with isPushClicked and this screen finishes, and the default back
        // handling still runs afterwards.
        if (!binding.getViewModel().isKeyboardVisible()) {
            if (fromNotifier) {
                Intent intent = new Intent(this, MessageActivity.class);
                intent.putExtra("isPushClicked", true);
                startActivity(intent);
                finish();
            }
            super.onBackPressed();
        }
    }

    /**
     * 初始化数据，加载会话消息
     */
    private void loadMessages() {
        bindListeners();
        conversation = viewModel.getConversation2();
        // With no conversation nothing is shown, not even the reminder message.
        if (conversation != null) {
            // 把此会话的未读数置为0
            conversation.markAllMessagesAsRead();
            // 已加载的消息不足一页时，从数据库补充加载
            List<EMMessage> msgs = conversation.getAllMessages();
            int msgCount = msgs != null ? msgs.size() : 0;
            // Tops up from the database only when fewer than a page are in memory and more are
            // stored. Example: 5 in memory and 40 stored loads 15 messages older than the first
            // one. The returned older messages are placed before the in-memory ones in msgs.
            if (msgCount < conversation.getAllMsgCount() && msgCount < pageSize) {
                String msgId = null;
                if (msgs != null && msgs.size() > 0) {
                    msgId = msgs.get(0).getMsgId();
                }
                List<EMMessage> merged = new ArrayList<EMMessage>(conversation.loadMoreMsgFromDB(msgId, pageSize - msgCount));
                if (msgs != null) {
                    merged.addAll(msgs);
                }
                msgs = merged;
            }
            if (!msgs.isEmpty()) {
                // checkStatus sees the full merged list before the adapter receives it.
                viewModel.checkStatus(msgs);
                adapter.addMessageList(msgs);
                binding.msgRecycler.scrollToPosition(msgs.size() - 1);
            }
            if (viewModel.getUser().getStatus() == 0) {// 状态为0时在列表中插入一条提醒消息
                // The reminder is built locally as a failed, received text from the friend to the
                // current user and is only added to the adapter; nothing here sends it.
                EMMessage message = EMMessage.createTxtSendMessage(getResources().getString(R.string.bbs_im_warn_remind), viewModel.getUsername());
                message.setFrom(viewModel.getUsername());
                message.setTo(user.userid);
                message.setStatus(EMMessage.Status.FAIL);
                message.setDirection(EMMessage.Direct.RECEIVE);

                adapter.addMessage(message);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(binding.messageInput, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(binding.messageInput);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.chat_send_photo:
            // The picker opens with the camera enabled, and its result comes back to
            // onActivityResult under REQUEST_PHOTO.
            Intent intent = new Intent(this, PhotoPickerActivity.class);
            intent.putExtra("is_show_camera", true);
            intent.putExtra("select_mode", 1);
            startActivityForResult(intent, REQUEST_PHOTO);
            break;
        case R.id.chat_send_invest:// 发送投资组合
            showInvestDialog();
            break;
        default:
            break;
        }
    }

    /**
     * 弹出投资组合对话框
     */
    private void showInvestDialog() {
        // The dialog is kept in the field because saveInvestAndSend captures the chart view from
        // it.
        investDialog = new ChatInvestDialog.Build(this).setListener(new ChatInvestDialogListener(this)).create();
        investDialog.show();
    }

    /**
     * 保存投资组合，并发送图片
     */
    final void saveInvestAndSend() {
        // Draws the chart into a PNG at quality 100 under a fixed name in the external cache,
        // replacing the previous file, then sends that path. Any exception, such as a missing
        // dialog or an unwritable path, is logged and reported with a toast.
        try {
            Bitmap bitmap = captureView(investDialog.getChartView());
            if (bitmap != null) {
                String path = FileUtils.getExternalCachePath();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(path + File.separator + "dybinvest.png"));
                viewModel.sendPhoto(path + File.separator + "dybinvest.png");
            }
        } catch (Exception whatever) {
            whatever.printStackTrace();
            ToastHelper.showShortToast("保存投资组合失败");
        }
    }

    /**
     * 截图
     */
    public Bitmap captureView(View view) {
        int width = view.getWidth();
        // An unmeasured view reports width 0, so the screen width stands in; on a 1080-pixel-wide
        // display, for example, the bitmap is 1080 wide. The height is used unchanged, and
        // Bitmap.createBitmap throws if it is 0.
        if (width == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case REQUEST_PHOTO:
            if (resultCode == RESULT_OK) {
                sendPickedPhotos(data);
            }
            break;
        default:
            break;
        }
    }

    /**
     * 发送图片
     */
    private void sendPickedPhotos(Intent data) {
        // Each selected path goes to sendPhoto separately, in the picker's list order.
        final ArrayList<String> images = data.getStringArrayListExtra("picker_result");
        for (String filePath : images) {
            viewModel.sendPhoto(filePath);
        }
    }

    void scrollToPosition(int length) {

        binding.msgRecycler.scrollToPosition(length);
    }

    /**
     * 下拉刷新监听事件
     */
    @Override
    public void onRefresh() {
        // A separate local Handler delays LoadMoreMessagesTask by 600 ms after the pull.
        Handler handler = new Handler();
        handler.postDelayed(new LoadMoreMessagesTask(this), 600);
    }

    /**
     * 新消息到达
     */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Only messages whose user name matches this conversation are forwarded, one
        // MSG_NEW_MESSAGE each, and one MSG_REFRESH_LIST follows every batch even when none
        // matched. Example: three messages, two of them from this friend, post two new-message
        // events and one refresh.
        for (EMMessage message : messages) {
            String username = message.getUserName();
            if (username.equals(viewModel.getUsername())) {
                Message newMessage = new Message();
                newMessage.what = MSG_NEW_MESSAGE;
                newMessage.obj = message;
                handler.sendMessage(newMessage);
            }
        }
        handler.sendEmptyMessage(MSG_REFRESH_LIST);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {

    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> message) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    /**
     * 校验用户是否已经被禁言
     */
    private void checkActiveStatus() {
        // The request runs on the io scheduler, and its result is delivered on the main thread to
        // ActiveCheckCallback, which holds this activity.
        ApiClient.configureClient().getService().checkIsActive().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(ApiSubscriber.create(new ActiveCheckCallback(this)));
    }

    /**
     * 显示用户已被禁言的提示
     */
    final void showBannedDialog() {
        // No dialog appears once the activity is reported finished, since the response can arrive
        // after the screen has closed; confirming goes to ChatExitDialogListener.
        if (!ActivityStackManager.isActivityFinished(this)) {
            new RemindDialog.Build(this).withTitle("你已被系统禁言").withLeftText("确定").withListener(new ChatExitDialogListener(this)).build().show();
        }
    }
}
