/*
 * Runs the customer chat screen: it opens a chat session, lists the messages and sends text,
 * image, voice and file messages. onCreate builds the views and input panels, then either binds
 * MessageService at once or first requests chat info, depending on the stored user ids and on
 * whether the custom user params changed. Replies arrive as StatusResult events that
 * onEventMainThread sorts by status code to update the agent label, append or mark records, or ask
 * for confirmation. Outgoing records go into the shared messages list before the adapter is
 * notified, and the sending or uploading is handed to messageService or to upload tasks. panelMode
 * and the measured keyboard height decide whether the keyboard, the emoji panel or the options
 * panel is showing, and the root view is resized to match.
 */
package com.zaldarix.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zaldarix.chat.MessageAdapter;
import com.zaldarix.config.ChatUiConfig;
import com.zaldarix.config.ParamsConfig;
import com.zaldarix.config.UiConfig;
import com.zaldarix.config.UserParams;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;
import com.zaldarix.fragment.ChatByOtherFragment;
import com.zaldarix.internet.ChatUrls;
import com.zaldarix.internet.ImageUploadTask;
import com.zaldarix.internet.VoiceUploadTask;
import com.zaldarix.model.AgentInfo;
import com.zaldarix.model.AttachmentInfo;
import com.zaldarix.model.ChatMessageRecord;
import com.zaldarix.model.CustomerInfo;
import com.zaldarix.model.ImageMessage;
import com.zaldarix.model.LocalMessage;
import com.zaldarix.model.MessageType;
import com.zaldarix.model.StatusResult;
import com.zaldarix.model.VoiceRecorder;
import com.zaldarix.model.json.ChatJsonParser;
import com.zaldarix.service.MessageService;
import com.zaldarix.util.CommonUtil;
import com.cyvelix.utils.UriPathHelper;
import com.cyvelix.utils.FileSizeUtils;
import com.cyvelix.utils.ImageCompressor;
import com.cyvelix.utils.ResourceHelper;
import com.zaldarix.view.ChatDialog;
import com.zaldarix.view.ChatPopWindow;
import com.zaldarix.view.ChatProgressDialogView;
import com.zaldarix.view.MyListView;
import com.zaldarix.view.VoiceRecordPopup;
import com.cyvelix.api.FeedBackService;
import com.cyvelix.manager.Kf5Launcher;
import com.cyvelix.utils.ChatUserHelper;
import com.cyvelix.utils.ParamsEncoder;
import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * The activity is the listener for its own clicks, touches, list scrolls, emoji picks, attachment
 * choices and ticket popup items. onClick and onTouch tell the sources apart by comparing the view
 * with the stored fields, so bindViews and initPanels must have set those fields before any event
 * arrives.
 */
public class ZaldaRixActivity extends FragmentActivity implements View.OnClickListener, View.OnTouchListener, AbsListView.OnScrollListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, ChatByOtherFragment.OnChoiceListener, ChatPopWindow.OnPopItemClickListener {

    private static final String TAG = "KF5";

    /**
     * These request codes go to startActivityForResult and are switched on in onActivityResult, so
     * each must stay distinct. KEY_CAMERA_IMAGE is the Bundle key that keeps the camera output
     * path across recreation.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 100;
    private static final int REQUEST_PICK_IMAGE = 200;
    private static final int REQUEST_PICK_FILE = 300;
    private static final String KEY_CAMERA_IMAGE = "camera_image_path";
    /**
     * Default height of the panel container
     */
    private int panelHeight = 400;
    /**
     * Height in pixels of the system navigation bar, read once in bindListeners.
     * updateKeyboardState counts any bottom gap up to this size as no keyboard.
     */
    private int navBarHeight;

    /**
     * Holds ChatMessageRecord entries, plus the ImageMessage and LocalMessage entries added by the
     * file picker. Loops below that need records go through chatRecords(), which skips other entries.
     */
    List<Object> messages = new ArrayList<>();
    boolean historyPending = false;

    /**
     * Becomes true only on status 700 and false on status 1000, 2200 or a failed 800. The send
     * label, voice recording and the attachment chooser all check it.
     */
    private boolean agentOnline = false;
    /**
     * 客服的状态是否是在线状态
     */
    private boolean agentWasOnline = false;
    private boolean firstLoad = true;
    Activity hostActivity;
    /**
     * The send, load and status paths all call this service without a null check, so it must be
     * set before any of them runs.
     */
    MessageService messageService;
    /**
     * The same instance goes to both bindService and unbindService, which Android requires so that
     * the unbind matches the bind.
     */
    ServiceConnection chatServiceConnection = new ChatServiceConnection(this);
    /**
     * The file handed to the camera app in openCamera. It is saved in onSaveInstanceState and
     * restored in onCreate, so onActivityResult can still find the photo after the activity is
     * recreated.
     */
    private File cameraImageFile;
    private ChatProgressDialogView progressDialog;

    MyListView messageList;
    ImageView othersButton;
    private ImageView backButton;
    private ImageView emojiButton;
    /**
     * 话题菜单
     */
    private ChatPopWindow ticketDialog;
    private TextView ticketView;
    /**
     * 客服昵称
     */
    private TextView agentNameView;
    private MessageAdapter messageAdapter;

    /**
     * voiceLayout and inputLayout are switched as a pair: whenever one is shown the other is
     * hidden, in onClick for voiceButton and for othersButton.
     */
    RelativeLayout voiceLayout;
    private RelativeLayout inputLayout;
    private FrameLayout optionsLayout;
    TextView sendLabel;
    private RelativeLayout titleLayout;
    /**
     * 聊天界面的样式配置
     */
    private ChatUiConfig chatSettings;
    /**
     * 录音管理
     */
    private VoiceRecorder voiceRecorder;
    /**
     * 输入框
     */
    private EmojiconEditText inputEditText;

    ImageView voiceButton;
    private TextView voiceHintView;
    /**
     * Volley queue created in initAdapterAndSdk and passed to createChatRequest.
     */
    private RequestQueue requestQueue;
    private FeedBackService kf5Manager;
    /**
     * 语音布局,显示语音图标
     * <p>
     * voice layout,show voice icon
     */
    VoiceRecordPopup voiceDialog;

    private View sendButton;
    /**
     * updateKeyboardState writes keyboardVisible and keyboardHeight. lastVisibleBottom caches the
     * last measured bottom gap, so an unchanged gap only refreshes the frame. lastKeyboardOffset
     * holds the gap seen while no keyboard was shown, and it is subtracted from later gaps.
     */
    boolean keyboardVisible;
    private int lastVisibleBottom;
    private int keyboardHeight;
    private int lastKeyboardOffset;
    /**
     * Values for panelMode: 0 means nothing is open, MODE_KEYBOARD means the soft keyboard, and
     * MODE_EMOJI and MODE_OTHERS are the indexes registered for the emoji and options buttons in
     * initPanels.
     */
    public static final int MODE_KEYBOARD = 1;
    public static final int MODE_EMOJI = 0x10;
    public static final int MODE_OTHERS = 0x11;
    int panelMode;

    /**
     * The activity root view
     */
    private View rootView;
    /**
     * The decore view
     */
    private View decorView;
    /**
     * The root panel that contents the two panels
     */
    View panelView;
    /**
     * All clickable panel views and their slots
     */
    private Map<View, PanelSlot> panelSlots;
    /**
     * All panel container views
     */
    private List<View> panelViews;

    /**
     * Root LinearLayout whose layout height refreshFrame rewrites. It is also the fallback for
     * decorView.
     */
    LinearLayout rootLayout;

    private TextWatcher inputWatcher = new InputTextWatcher(this);

    /**
     * Pairs a panel mode index with the view that the index opens. onClick looks up the slot by
     * the clicked button and compares its index with panelMode.
     */
    public static class PanelSlot {
        private int index;
        private View panel;

        public PanelSlot(int index, View panel) {
            this.index = index;
            this.panel = panel;
        }

        public int getIndex() {
            return index;
        }

        public View getPanel() {
            return panel;
        }
    }

    /**
     * Drawable ids of the 14 recording animation frames, filled in onCreate. Each entry is
     * whatever ResourceHelper returns for that resource name.
     */
    int[] recordAnimFrames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        // Restores the camera output path written by onSaveInstanceState. Without it,
        // cameraImageFile would be null when the camera result comes back after recreation.
        if (savedInstanceState != null && savedInstanceState.getString(KEY_CAMERA_IMAGE) != null) {
            cameraImageFile = new File(savedInstanceState.getString(KEY_CAMERA_IMAGE));
        }
        // ResourceHelper must be set up before any of the id lookups below. A layout id of 0 or
        // less means activity_chat was not found, and then only a toast is shown.
        ResourceHelper.init(hostActivity);
        int layoutId = ResourceHelper.getLayoutId("activity_chat");
        if (layoutId > 0) {
            setContentView(layoutId);
            // A status 1 or status 5 event in onEventMainThread dismisses this progress dialog.
            showDialog("请稍后...");
            kf5Manager = FeedBackService.getInstance();
            //屏幕方向
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The order matters. initAdapterAndSdk creates messageAdapter, which bindListeners
            // uses. bindViews fills the view fields that bindListeners, initPanels and
            // applyChatStyle read. connectToAgent runs only after all of this is wired.
            initAdapterAndSdk();
            bindViews();
            bindListeners();
            initPanels();
            applyChatStyle();
            connectToAgent();
            //动画图片
            recordAnimFrames = new int[]{
                    ResourceHelper.getDrawableId("record_animate_1"),
                    ResourceHelper.getDrawableId("record_animate_2"),
                    ResourceHelper.getDrawableId("record_animate_3"),
                    ResourceHelper.getDrawableId("record_animate_4"),
                    ResourceHelper.getDrawableId("record_animate_5"),
                    ResourceHelper.getDrawableId("record_animate_6"),
                    ResourceHelper.getDrawableId("record_animate_7"),
                    ResourceHelper.getDrawableId("record_animate_8"),
                    ResourceHelper.getDrawableId("record_animate_9"),
                    ResourceHelper.getDrawableId("record_animate_10"),
                    ResourceHelper.getDrawableId("record_animate_11"),
                    ResourceHelper.getDrawableId("record_animate_12"),
                    ResourceHelper.getDrawableId("record_animate_13"),
                    ResourceHelper.getDrawableId("record_animate_14"),};
            // Created last. onTouch on the voice layout uses it, so recording depends on onCreate
            // having run to the end.
            voiceRecorder = new VoiceRecorder(new VoiceImageHandler(this));
        } else {
            Toast.makeText(this, "activity_chat 布局不存在", Toast.LENGTH_LONG).show();
        }
    }

    private void bindViews() {
        // Each id is resolved by resource name through ResourceHelper, and the view found is cast
        // to the widget type its field expects.
        agentNameView = (TextView) findViewById(ResourceHelper.getViewId("textview_agent_name"));
        rootLayout = (LinearLayout) findViewById(ResourceHelper.getViewId("root_view"));
        inputEditText = (EmojiconEditText) findViewById(ResourceHelper.getViewId("chat_with_text"));
        sendLabel = (TextView) findViewById(ResourceHelper.getViewId("textview_send_message"));
        emojiButton = (ImageView) findViewById(ResourceHelper.getViewId("chat_by_emoji"));
        othersButton = (ImageView) findViewById(ResourceHelper.getViewId("chat_by_others"));
        messageList = (MyListView) findViewById(ResourceHelper.getViewId("listview"));
        voiceLayout = (RelativeLayout) findViewById(ResourceHelper.getViewId("layout_voice"));
        voiceHintView = (TextView) findViewById(ResourceHelper.getViewId("voice_hint_textview"));
        voiceButton = (ImageView) findViewById(ResourceHelper.getViewId("chat_by_voice"));
        inputLayout = (RelativeLayout) findViewById(ResourceHelper.getViewId("layout_edittext_and_emoji"));
        optionsLayout = (FrameLayout) findViewById(ResourceHelper.getViewId("layout_container"));
        ticketView = (TextView) findViewById(ResourceHelper.getViewId("textview_ticket"));
        backButton = (ImageView) findViewById(ResourceHelper.getViewId("return_img"));
        titleLayout = (RelativeLayout) findViewById(ResourceHelper.getViewId("title_layout"));
    }

    private void applyChatStyle() {
        // Applies the optional ChatUiConfig to the title bar, the agent name and the ticket label;
        // with no config the layout defaults stay. An exception is printed and skips the remaining
        // styling. Hidden labels use INVISIBLE, so they still take up space in the title bar.
        try {
            chatSettings = UiConfig.getChatActivityUIConfig();
            if (chatSettings != null) {
                titleLayout.setBackgroundColor(chatSettings.getTitleBarBackground());
                if (chatSettings.getTvTitleVisible()) {
                    agentNameView.setVisibility(View.VISIBLE);
                    agentNameView.setTextSize(chatSettings.getTvTitleTextSize());
                    agentNameView.setTextColor(chatSettings.getTvTitleTextColor());
                } else {
                    agentNameView.setVisibility(View.INVISIBLE);
                }
                if (chatSettings.getTvTicketVisible()) {
                    ticketView.setVisibility(View.VISIBLE);
                    ticketView.setTextSize(chatSettings.getTvTicketTextSize());
                    ticketView.setTextColor(chatSettings.getTvTicketTextColor());
                    // The ticket text is replaced only when the config gives a non-empty string.
                    if (!TextUtils.isEmpty(chatSettings.getTvTicketText())) {
                        ticketView.setText(chatSettings.getTvTicketText());
                    }
                } else {
                    ticketView.setVisibility(View.INVISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        // The navigation bar height is read here, before any layout pass needs it. Most listeners
        // are the activity itself, so onClick must recognise every view registered here.
        navBarHeight = getNavigationBarHeight(this);
        backButton.setOnClickListener(this);
        inputEditText.addTextChangedListener(inputWatcher);
        inputEditText.setOnTouchListener(new ActivityTouchListener(this));
        othersButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        sendLabel.setOnClickListener(this);
        messageList.setOnScrollListener(this);
        voiceLayout.setOnTouchListener(this);
        voiceButton.setOnClickListener(this);
        ticketView.setOnClickListener(this);

        // Needs messageAdapter from initAdapterAndSdk and messageList from bindViews.
        messageAdapter.setListView(messageList);
    }

    private void initAdapterAndSdk() {
        messageAdapter = new MessageAdapter(this, messages);
        // Registering before connectToAgent runs means StatusResult events posted once the session
        // starts reach onEventMainThread. onDestroy unregisters.
        EventBus.getDefault().register(this);
        requestQueue = Volley.newRequestQueue(hostActivity);
    }

    private void connectToAgent() {
        // Decides whether custom user params are sent. The params are encoded and compared with
        // the last saved encoding, and only a changed value is saved and passed on. For example,
        // the same params on a second launch yield an empty string, so no metadata goes out;
        // missing config or empty params also pass an empty string.
        UserParams chatParamsConfig = ParamsConfig.getChatParamsConfig();
        CustomerInfo customerInfo = ChatUserHelper.getCustomerInfo(hostActivity);
        if (chatParamsConfig != null) {
            String userParams = chatParamsConfig.getUserParams();
            if (!TextUtils.isEmpty(userParams)) {
                String encodeParams = ParamsEncoder.encode(userParams);
                if (!TextUtils.equals(ChatUserHelper.getSavedParams(hostActivity), encodeParams)) {
                    ChatUserHelper.saveParams(hostActivity, encodeParams);
                    connectWithProfile(customerInfo, userParams);
                } else {
                    connectWithProfile(customerInfo, "");
                }
            } else {
                connectWithProfile(customerInfo, "");
            }
        } else {
            connectWithProfile(customerInfo, "");
        }
    }

    /**
     * 连接服务器：用户信息完整且无新参数时直接绑定消息服务，否则先请求会话信息
     *
     * @param customerInfo 用户信息
     * @param params       自定义的参数
     */
    private void connectWithProfile(CustomerInfo customerInfo, String params) {
        // All three ids must be present, and no params waiting to be sent, to bind MessageService
        // directly. Otherwise the chat info is requested first, with the params, through ChatInfoCallback.
        if (!TextUtils.isEmpty(params)
                || TextUtils.isEmpty(customerInfo.getAppid())
                || TextUtils.isEmpty(customerInfo.getKchatId())
                || TextUtils.isEmpty(customerInfo.getKf5UserId())) {
            requestConnect(params);
        } else {
            // The appId passed on comes from the SDK config. customerInfo.getAppid() is only
            // checked for emptiness in the condition above.
            bindMessageService(customerInfo.getKchatId(), customerInfo.getKf5UserId(), ChatUserHelper.getSdkConfig(hostActivity).getAppId());
        }
    }

    /**
     * 请求会话信息
     */
    private void requestConnect(String params) {
        // Empty params add no metadata entry, so the request map stays empty. The reply goes to
        // ChatInfoCallback.
        Map<String, String> map = new HashMap<>();
        //添加用户属性参数
        if (!TextUtils.isEmpty(params)) {
            map.put("metadata", params);
        }
        kf5Manager.createChatRequest(hostActivity, map, requestQueue, new ChatInfoCallback(this));
    }

    /**
     * 显示progressDialog,已显示时不重复显示
     *
     * @param message
     */
    public void showDialog(String message) {
        // A second call while the dialog is showing changes nothing, not even the message text.
        if (progressDialog == null) {
            progressDialog = new ChatProgressDialogView(hostActivity);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setMessage(message);
        }
    }

    /**
     * 关闭progressDialog
     */
    public void dismissProgressDialog() {
        // Does nothing if showDialog never created the dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is stored. A null cameraImageFile writes no key, so the check in onCreate
        // finds nothing to restore.
        if (cameraImageFile != null) {
            outState.putString(KEY_CAMERA_IMAGE, cameraImageFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops voice playback in the adapter and unbinds the service; unbindService throws if no
        // binding was made, and that exception is ignored. Then it unregisters from EventBus so no
        // more events reach the finished activity.
        messageAdapter.stopVoice();
        unbindMessageService();
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    //替换面板中的fragment
    private void showFragment(Fragment fragment) {
        // Replaces whatever fragment layout_container holds. commit() schedules the transaction
        // instead of running it at once.
        getSupportFragmentManager().beginTransaction().replace(ResourceHelper.getViewId("layout_container"), fragment).commit();
    }

    /**
     * EventBus picks handlers by method name. These Object-typed handlers match every posted event
     * and ignore it, while the StatusResult handler below does the work on the main thread.
     */
    public void onEventBackgroundThread(Object event) {

    }


    /**
     * 事件处理，接收状态，根据状态处理对应的方法
     *
     * @param result 状态
     */
    public void onEventMainThread(StatusResult result) {
        // Each branch has its own try, so a bad payload for one status, such as a wrong type or a
        // missing JSON key, stops only that branch. Unknown codes fall to default and are ignored.
        if (result != null) {
            switch (result.getStatus()) {
                // Status 1 hides the progress dialog and asks the service for an agent and for
                // offline messages. It then resends every chat.msg record still at status 1, the
                // status that new outgoing records get in this class.
                case 1:
                    try {
                        dismissProgressDialog();
                        agentNameView.setText("正在分配客服...");
                        messageService.requestAgent();
                        messageService.requestOfflineMessages();
                        // Only ChatMessageRecord entries are checked; other entries are skipped.
                        for (ChatMessageRecord messageRecord : chatRecords()) {
                            if (messageRecord.getStatus() == 1 && TextUtils.equals("chat.msg", messageRecord.getType())) {
                                messageService.resendTextMessage(messageRecord);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                // The status 5 payload is the text for the agent label. A payload that is not a
                // CharSequence fails the cast, and the error is swallowed.
                case 5:
                    try {
                        dismissProgressDialog();
                        agentNameView.setText((CharSequence) result.getObject());
                    } catch (Exception e) {
                    }
                    break;
                // Status 11 only resends pending chat.msg records, as status 1 does, and leaves
                // the label and dialog alone.
                case 11:
                    try {
                        for (ChatMessageRecord messageRecord : chatRecords()) {
                            if (messageRecord.getStatus() == 1 && TextUtils.equals("chat.msg", messageRecord.getType())) {
                                messageService.resendTextMessage(messageRecord);
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                // Statuses 300 and 400 both append a ChatMessageRecord payload through
                // appendMessage; only 300 checks it for null first.
                case 300:
                    try {
                        ChatMessageRecord chatMessageRecord = (ChatMessageRecord) result.getObject();
                        if (chatMessageRecord != null) {
                            try {
                                appendMessage(chatMessageRecord);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 400:
                    try {
                        appendMessage((ChatMessageRecord) result.getObject());
                    } catch (Exception e) {
                    }
                    break;
                // The status 500 payload is a tag string. The first record whose value equals it
                // gets status -1, and the list is redrawn even if no record matched.
                case 500:
                    try {
                        String tag = (String) result.getObject();
                        for (ChatMessageRecord messageRecord : chatRecords()) {
                            if (TextUtils.equals(tag, messageRecord.getValue())) {
                                messageRecord.setStatus(-1);
                                break;
                            }
                        }
                        messageAdapter.notifyDataSetInvalidated();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // ResendClickListener receives the whole StatusResult, and only the second button
                // has a listener.
                case 600:
                    try {
                        new ChatDialog(hostActivity).setMessage("是否重发消息?")
                                .setPrimaryButton("取消", null)
                                .setSecondaryButton("重发", new ResendClickListener(this, result))
                                .show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // The only branch that sets agentOnline to true. The label shows the agent's
                // display name.
                case 700:
                    try {
                        AgentInfo agentInfo = (AgentInfo) result.getObject();
                        agentNameView.setText(agentInfo.getDisplayName());
                        agentOnline = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Status 800 stores whether an agent was online and requests an agent if none is
                // assigned. A payload that is null or not a Boolean throws in the cast, and the
                // catch clears agentOnline.
                case 800:
                    try {
                        agentWasOnline = (Boolean) result.getObject();
                        if (!agentOnline) {
                            messageService.requestAgent();
                        }
                    } catch (Exception e) {
                        agentOnline = false;
                    }
                    break;
                // Status 1000 clears agentOnline and asks for an agent again only if the last
                // status 800 event reported true.
                case 1000:
                    try {
                        agentNameView.setText("没有客服在线");
                        agentOnline = false;
                        if (agentWasOnline) {
                            messageService.requestAgent();
                        }
                    } catch (Exception e) {
                    }
                    break;
                // The status 1300 payload is a list position, and the entry there must be a
                // ChatMessageRecord with an attachment. The image browser gets the local file when
                // its path is set and the file exists; otherwise it gets the remote URL, so a
                // deleted local copy falls back to getUrl().
                case 1300:
                    try {
                        int position = (Integer) result.getObject();
                        AttachmentInfo attachmentInfo = ((ChatMessageRecord) messages.get(position)).getUpload();
                        Intent intent = new Intent();
                        intent.setClass(hostActivity, ImageBrowerActivity.class);
                        if (!TextUtils.isEmpty(attachmentInfo.getLocalPath())) {
                            File file = new File(attachmentInfo.getLocalPath());
                            if (file.exists()) {
                                intent.putExtra("url", file.getAbsolutePath());
                            } else {
                                intent.putExtra("url", attachmentInfo.getUrl());
                            }
                        } else {
                            intent.putExtra("url", attachmentInfo.getUrl());
                        }
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Sets status 0 on the first non-date record whose value matches the payload's
                // value. Date dividers also use a millisecond string as their value, which is why
                // they are skipped.
                case 1400:
                    try {
                        ChatMessageRecord chatMessage = (ChatMessageRecord) result.getObject();
                        for (ChatMessageRecord msg : chatRecords()) {
                            if (TextUtils.equals(msg.getValue(), chatMessage.getValue()) && !TextUtils.equals("date", msg.getType())) {
                                msg.setStatus(0);
                                break;
                            }
                        }
                        messageAdapter.notifyDataSetInvalidated();
                    } catch (Exception e) {
                    }
                    break;
                // The status 1600 payload is an upload reply as a JSON string carrying upload_tag.
                // With no error key, data.token is sent with the tag through sendTaggedMessage.
                // With an error key, every record whose value equals a non-empty tag is set to -1,
                // both in memory and through updateMessageStatus.
                case 1600:
                    try {
                        JSONObject json = new JSONObject((String) result.getObject());
                        String tag = json.getString("upload_tag");
                        String message = null;
                        if (!json.has("error")) {
                            message = json.getJSONObject("data").getString("token");
                            messageService.sendTaggedMessage(message, tag);
                        } else {
                            for (ChatMessageRecord messageRecord : chatRecords()) {
                                if (!TextUtils.isEmpty(tag) && TextUtils.equals(tag, messageRecord.getValue())) {
                                    messageRecord.setStatus(-1);
                                    messageService.updateMessageStatus(tag, -1);
                                }
                            }
                            messageAdapter.notifyDataSetInvalidated();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                //解析客服信息及消息
                case 1700:
                    // The payload's value object holds the agent and the message list. Messages
                    // are appended in parsed order, each through appendMessage, so time dividers
                    // may be inserted between them. The local list named messages hides the field
                    // here, but appendMessage still adds to the field.
                    try {
                        JSONObject json = (JSONObject) result.getObject();
                        AgentInfo agentInfo = ChatJsonParser.parseAgent(json.getJSONObject("value").getJSONObject("agent"));
                        agentNameView.setText(agentInfo.getDisplayName());
                        List<ChatMessageRecord> messages = ChatJsonParser.parseMessages(json.getJSONObject("value"));
                        int chatmessages = messages.size();
                        if (chatmessages >= 1) {
                            for (int i = 0; i < chatmessages; i++) {
                                appendMessage(messages.get(i));
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                // Statuses 1800, 1900, 2000 and 2300 each show a two-button confirmation. Only the
                // second button has a listener, and it receives the StatusResult.
                case 1800:
                    try {
                        new ChatDialog(hostActivity).setTitle("温馨提示").setMessage("是否保存文件?").setPrimaryButton("取消", null).setSecondaryButton("保存", new SaveFileClickListener(this, result)).show();
                    } catch (Exception e) {
                    }
                    break;
                case 1900:
                    try {
                        new ChatDialog(hostActivity).setMessage("是否复制文本?").setPrimaryButton("取消", null).setSecondaryButton("复制", new CopyClickListener(this, result)).show();
                    } catch (Exception e) {
                    }
                    break;
                case 2000:
                    try {
                        new ChatDialog(hostActivity).setMessage("是否重发图片?").setPrimaryButton("取消", null).setSecondaryButton("重发", new DeleteClickListener(this, result)).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Status 2100 works like 1600, except that success goes through
                // sendCommandMessage. It also stores the token as the message text of every record
                // carrying the tag, without redrawing the list.
                case 2100:
                    try {
                        JSONObject json = new JSONObject((String) result.getObject());
                        String tag = json.getString("upload_tag");
                        String message = null;
                        if (!json.has("error")) {
                            message = json.getJSONObject("data").getString("token");
                            messageService.sendCommandMessage(message, tag);
                            for (ChatMessageRecord messageRecord : chatRecords()) {
                                if (!TextUtils.isEmpty(tag) && TextUtils.equals(tag, messageRecord.getValue())) {
                                    messageRecord.setMessage(message);
                                }
                            }
                        } else {
                            for (ChatMessageRecord messageRecord : chatRecords()) {
                                if (!TextUtils.isEmpty(tag) && TextUtils.equals(tag, messageRecord.getValue())) {
                                    messageRecord.setStatus(-1);
                                    messageService.updateMessageStatus(tag, -1);
                                }
                            }
                            messageAdapter.notifyDataSetInvalidated();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Status 2200 is handled like 1000 with a different label: agentOnline is cleared,
                // and an agent is requested again if the last status 800 reported one online.
                case 2200:
                    try {
                        agentNameView.setText("会话已结束");
                        agentOnline = false;
                        //重新请求客服
                        if (agentWasOnline) {
                            messageService.requestAgent();
                        }
                    } catch (Exception e) {
                    }
                    break;
                case 2300:
                    try {
                        new ChatDialog(hostActivity).setMessage("是否重发消息?").setPrimaryButton("取消", null).setSecondaryButton("重发", new MessageDeleteListener(this, result)).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void onEventAsync(Object object) {
    }

    public void onEvent(Object object) {
    }

    public void onBtnClick(View view) {
    }

    private List<ChatMessageRecord> chatRecords() {
        // Builds a new list of only the ChatMessageRecord entries, in list order. The records are
        // the same objects, so status changes made through it show up in the adapter, while adding
        // to or removing from the returned list leaves messages unchanged.
        List<ChatMessageRecord> records = new ArrayList<>();
        for (Object item : messages) {
            if (item instanceof ChatMessageRecord) {
                records.add((ChatMessageRecord) item);
            }
        }
        return records;
    }

    private void unbindMessageService() {
        try {
            unbindService(chatServiceConnection);
        } catch (Exception e) {
        }
    }

    void bindMessageService(String chatId, String kf5UserId, String appId) {
        Intent mediaService = new Intent(this, MessageService.class);
        // The session ids go into the url extra as a query-style string, for example
        // kchatid=abc&kf5_user_id=42&appid=x. BIND_AUTO_CREATE starts the service if it is not
        // already running.
        mediaService.putExtra("url", "kchatid=" + chatId + "&kf5_user_id=" + kf5UserId + "&appid=" + appId);
        bindService(mediaService, chatServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * 初始化panel的集合
     */
    private void initPanels() {
        // Sets the connecting label, builds the panel registries and registers a global layout
        // listener on decorView.
        agentNameView.setText("正在连接...");
        //初始化Map
        panelSlots = new HashMap<View, PanelSlot>();
        panelViews = new ArrayList<View>();

        // Get view references
        if (getBaseContext() instanceof Activity) {
            // decorView falls back to rootLayout when the base context is not an Activity.
            // updateKeyboardState measures whichever view is chosen.
            decorView = getWindow().getDecorView();
        } else {
            decorView = rootLayout;
        }
        panelView = optionsLayout;
        rootView = rootLayout;
        sendButton = sendLabel;

        // Set root view's global layout listener to obtain keyboard height information
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this));
        // optionsLayout is the panel for both buttons, so both panels show the same FrameLayout
        // and showFragment swaps what it contains.
        addPanelView(optionsLayout);
        registerPanel(othersButton, MODE_OTHERS, optionsLayout);
        addPanelView(optionsLayout);
        registerPanel(emojiButton, MODE_EMOJI, optionsLayout);
    }

    //加载本地消息
    final void loadHistory() {
        // Appends the service's local messages in the reverse of the returned order, then attaches
        // the adapter and scrolls to the bottom. It needs messageService to be connected.
        List<ChatMessageRecord> localMessages = messageService.loadLocalMessages();
        for (int i = localMessages.size() - 1; i >= 0; i--) {
            messages.add(localMessages.get(i));
        }
        messageList.setAdapter(messageAdapter);
        messageList.scrollToBottomDelayed();
    }

    /**
     * 隐藏软键盘
     */
    final void hideKeyboard() {
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        if (inputEditText != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * 显示软键盘
     */
    final void showKeyboard() {
        if (inputEditText != null) {
            // Focus is requested first because showSoftInput works on the view that has focus.
            inputEditText.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputEditText, 0);
        }
    }

    void hideView(View view) {
        // Null views are ignored, and the visibility is set only when it differs from the current
        // one.
        if (view != null && view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏更多的面板
     */
    final void hideAllPanels() {
        // Hides each registered panel view but not the keyboard. The back key pairs it with
        // resetPanelState to clear both.
        for (int i = 0; i < panelViews.size(); i++) {
            hideView(panelViews.get(i));
        }
    }

    /**
     * 重置面板状态
     */
    public void resetPanelState() {
        // Clears panelMode, hides the keyboard and hides the panel container. The back key and
        // every scroll state change go through here.
        panelMode = 0;
        //隐藏软键盘
        hideKeyboard();
        //隐藏面板
        hideView(panelView);
    }

    void showView(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新键盘显示状态
     */
    final void updateKeyboardState() {
        Rect r = new Rect();
        decorView.getWindowVisibleDisplayFrame(r);
        Rect rect = new Rect();
        decorView.getHitRect(rect);
        // diff is the gap between the bottom of the decor view's hit rect and the bottom of the
        // visible window frame. Example: hit bottom 1920 and visible bottom 1100 give a diff of
        // 820. With navBarHeight 126 and lastKeyboardOffset 0, the keyboard is 820 high,
        // panelHeight becomes 820 and refreshFrame gets 1100 + 820 = 1920.
        int diff = rect.bottom - r.bottom;

        // An unchanged gap skips remeasuring and only reapplies the frame height, adding
        // keyboardHeight back while the keyboard is up.
        if (lastVisibleBottom == diff) {
            refreshFrame(keyboardVisible ? r.bottom + keyboardHeight : r.bottom);
            return;
        }

        int heightDiff;
        lastVisibleBottom = diff;
        // Gaps up to the navigation bar height count as no keyboard. While hidden, the gap is
        // stored as lastKeyboardOffset, for example 126, so a later gap of 946 yields a keyboard
        // height of 820.
        if (diff > navBarHeight) {
            // Keyboard visiable
            keyboardHeight = diff - lastKeyboardOffset;
            // The panel container is resized to the keyboard height, so a panel opened in its
            // place has the same height.
            if (panelHeight != keyboardHeight) {
                panelHeight = keyboardHeight;
                ViewGroup.LayoutParams params = panelView.getLayoutParams();
                params.height = panelHeight;
                panelView.requestLayout();
            }
            keyboardVisible = true;
            panelMode = MODE_KEYBOARD;
            // Calculate actual height of the root view
            heightDiff = r.bottom + keyboardHeight;

        } else {
            // Keyboard hidden
            if (diff != lastKeyboardOffset) {
                lastKeyboardOffset = diff;
            }
            heightDiff = r.bottom;
            keyboardVisible = false;

            // Only the keyboard mode is cleared here. An open emoji or options mode stays set when
            // the keyboard hides.
            if (panelMode == MODE_KEYBOARD) {
                panelMode = 0;
            }
        }
        refreshFrame(heightDiff);
    }

    /**
     * Register the panel view
     *
     * @param image
     * @param index
     * @param view
     */
    protected void registerPanel(View image, int index, View view) {
        // A second registration for the same button replaces the earlier slot, as HashMap.put
        // does.
        this.panelSlots.put(image, new PanelSlot(index, view));
    }


    protected void addPanelView(View view) {
        this.panelViews.add(view);
    }

    /**
     * 刷新显示框架
     *
     * @param settingsHeight
     */
    public void refreshFrame(int settingsHeight) {
        // Sets the root view's layout height to settingsHeight minus its hit-rect top and its y
        // position in the window. For example, settingsHeight 1920, top 0 and window y 75 give
        // 1845. The window location overwrites the screen location read into the same array, and
        // requestLayout runs only when the height changes.
        Rect r = new Rect();
        rootView.getHitRect(r);
        int[] contentLocation = new int[2];
        rootView.getLocationOnScreen(contentLocation);

        int visibleContentHeight = settingsHeight;
        rootView.getLocationInWindow(contentLocation);
        visibleContentHeight -= (r.top + contentLocation[1]);
        if (visibleContentHeight != rootView.getLayoutParams().height) {
            rootView.getLayoutParams().height = visibleContentHeight;
            rootView.requestLayout();
        }
    }

    /**
     * Get the navigation bar height
     *
     * @param context
     * @return
     */
    private static int getNavigationBarHeight(Context context) {
        // Reads the system navigation_bar_height dimension by name. If the resource is missing or
        // the lookup throws, it returns 0, and then any positive gap counts as a keyboard.
        int height = 0;
        try {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                height = resources.getDimensionPixelSize(resourceId);
            }
        } catch (Exception e) {
        }
        return height;
    }

    @Override
    public void onClick(View v) {
        // The send label sends only while an agent is assigned; otherwise the offline dialog is
        // shown.
        if (v == sendButton) {
            if (agentOnline) {
                sendTextMessage();
            } else {
                showOfflineDialog();
            }
        }
        //点击切换为语音输入模式
        else if (v == voiceButton) {
            // Entering voice mode turns the icon from 0 to 90 degrees over 200 ms and keeps it
            // there with fillAfter. Leaving turns it back without fillAfter, so the icon returns
            // to its layout state.
            if (voiceLayout.getVisibility() == View.GONE) {//文本模式
                RotateAnimation anim = new RotateAnimation(0, 90, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(200);
                anim.setFillAfter(true);
                anim.setAnimationListener(new VoiceModeAnimationListener(this));
                voiceButton.setAnimation(anim);
                anim.start();
                voiceLayout.setVisibility(View.VISIBLE);
                inputLayout.setVisibility(View.GONE);
            } else {
                RotateAnimation anim = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(200);
                anim.setFillAfter(false);
                voiceButton.setAnimation(anim);
                anim.setAnimationListener(new TextModeAnimationListener(this));
                anim.start();
                voiceLayout.setVisibility(View.GONE);
                inputLayout.setVisibility(View.VISIBLE);
            }
        } else if (v == backButton) {
            finish();
        } else if (v == ticketView) {
            // With no style config the popup is always used. With a config, getShowPopwindow
            // chooses between the popup and the configured launch target. The popup is built once
            // and then reused.
            if (null != chatSettings) {
                if (chatSettings.getShowPopwindow()) {
                    if (ticketDialog == null) {
                        ticketDialog = new ChatPopWindow(hostActivity, ticketView, this);
                    }
                    ticketDialog.show();
                } else {
                    //跳转类型，0代表啥都没有，1代表跳转提建议页面,2代表跳转工单列表页面
                    int intent = chatSettings.getTvTicketClickIntent();
                    if (intent > 0) {
                        if (intent == 1) {
                            Kf5Launcher.INSTANCE.startFeedBackActivity(hostActivity);
                        } else if (intent == 2) {
                            Kf5Launcher.INSTANCE.startFeedBackListActivity(hostActivity);
                        }
                    }
                }
            } else {
                if (ticketDialog == null) {
                    ticketDialog = new ChatPopWindow(hostActivity, ticketView, this);
                }
                ticketDialog.show();
            }
        } else if (v == emojiButton) {
            // Toggle rules shared with othersButton. Clicking the button of the mode already open
            // sets mode 0, keeps the container visible and shows the keyboard. From the keyboard,
            // the keyboard is hidden and the panel shown. From any other state, all panels are
            // hidden before the chosen one is shown. The fragment is replaced on every click.
            PanelSlot slot = panelSlots.get(v);
            if (slot != null) {
                int panel = slot.getIndex();
                View panelView = slot.getPanel();
                if (panelMode == panel) {
                    panelMode = 0;
                    showView(this.panelView);
                    showKeyboard();
                } else if (panelMode == MODE_KEYBOARD) {
                    panelMode = panel;
                    hideKeyboard();
                    showView(panelView);
                    showView(this.panelView);
                } else {
                    panelMode = panel;
                    hideAllPanels();
                    showView(panelView);
                    showView(this.panelView);
                }
            }
            showFragment(EmojiconsFragment.newInstance(false));
        } else if (v == othersButton) {
            // 录音模式退出切换其他菜单选项时，复原录音模式的界面
            if (voiceLayout.isShown()) {
                voiceLayout.setVisibility(View.GONE);
                inputLayout.setVisibility(View.VISIBLE);
                inputLayout.setFocusable(false);
                RotateAnimation anim = new RotateAnimation(90, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                anim.setDuration(200);
                anim.setFillAfter(false);
                voiceButton.setAnimation(anim);
                anim.setAnimationListener(new VoiceAnimationListener(this));
                anim.start();
            }
            PanelSlot slot = panelSlots.get(v);
            if (slot != null) {
                int panel = slot.getIndex();
                View panelView = slot.getPanel();
                if (panelMode == panel) {
                    panelMode = 0;
                    showView(this.panelView);
                    showKeyboard();
                } else if (panelMode == MODE_KEYBOARD) {
                    panelMode = panel;
                    hideKeyboard();
                    showView(panelView);
                    showView(this.panelView);
                } else {
                    panelMode = panel;
                    hideAllPanels();
                    showView(panelView);
                    showView(this.panelView);
                }
            }
            // The activity implements ChatByOtherFragment.OnChoiceListener; choices from this
            // fragment are handled in onChoice.
            showFragment(ChatByOtherFragment.newInstance());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK results are handled. Any other result for the camera request deletes the
        // empty file that openCamera created.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CAPTURE_IMAGE:
                    File imageFile;
                    // Files below 30 * 1024 = 30720, in the unit chosen by getFileSize's second
                    // argument, are sent as taken. Larger ones go through ImageCompressor, and the
                    // compressed file is sent.
                    double size = FileSizeUtils.getFileSize(cameraImageFile.getAbsolutePath(), 1);
                    if (size < 30 * 1024) {
                        imageFile = cameraImageFile;
                    } else {
                        imageFile = ImageCompressor.compress(cameraImageFile.getAbsolutePath());
                    }
                    sendImageMessage(imageFile.getAbsolutePath());
                    break;
                case REQUEST_PICK_IMAGE:
                    if (null != intent) {
                        // The gallery result is turned from its Uri into a file path before
                        // sending.
                        sendImageMessage(UriPathHelper.getPath(this, intent.getData()));
                    }
                    break;
                case REQUEST_PICK_FILE:
                    if (null != intent) {
                        String path = UriPathHelper.getPath(this, intent.getData());
                        File file = new File(path);
                        String fileName = file.getName();
                        // The type is the text after the last dot: report.pdf gives pdf, and a
                        // name with no dot gives the whole name, since lastIndexOf returns -1.
                        // GIFs and other files are added to the list as local entries; images go
                        // through sendImageMessage.
                        String fileType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());

                        if (CommonUtil.isGif(fileType)) {
                            addGifMessage(file);
                        } else if (CommonUtil.isImage(fileType)) {
                            sendImageMessage(path);
                        } else {
                            addFileMessage(file);
                        }

                    }
                    break;
            }
        } else {
            switch (requestCode) {
                case REQUEST_CAPTURE_IMAGE:
                    if (null != cameraImageFile) {
                        cameraImageFile.delete();
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == voiceLayout) {
            //离线会话不允许录音
            if (agentOnline) {
                switch (event.getAction()) {
                    // On press, the popup is created once and shown, the hint changes and
                    // recording starts. Any failure cancels the recording.
                    case MotionEvent.ACTION_DOWN:
                        try {
                            if (voiceDialog == null) {
                                voiceDialog = new VoiceRecordPopup(hostActivity, messageList);
                            }
                            voiceDialog.show();
                            voiceHintView.setText(ResourceHelper.getStringId("release_and_finish"));
                            voiceRecorder.startRecording();
                        } catch (Exception e) {
                            if (voiceRecorder != null) {
                                voiceRecorder.cancelRecording();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        try {
                            voiceHintView.setText(ResourceHelper.getStringId("hold_on_and_say_something"));
                            // A release above the layout's top edge, at negative y, cancels.
                            // Otherwise stopRecording's result decides: above 1 sends the file
                            // from createFilePath, exactly -100 shows one toast, and anything else
                            // shows the too-short toast.
                            if (event.getY() < 0) {
                                voiceRecorder.cancelRecording();
                            } else {
                                float res = voiceRecorder.stopRecording();
                                if (res > 1) {
                                    //发送语音消息
                                    sendVoiceFile(voiceRecorder.createFilePath());
                                } else if (res == -100.0f) {//无录音权限
                                    Toast.makeText(hostActivity, "无录音权限", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getApplicationContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                                }
                            }
                            voiceDialog.dismiss();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Dragging above the top edge switches the popup to its cancel hint, and
                        // back below to the normal hint, matching the cancel rule on release.
                        if (event.getY() < 0) {
                            voiceDialog.setCancelHint();
                        } else {//meaning: event.getY()>0
                            voiceDialog.setScrollHint();
                        }
                        break;
                    default:
                        // Any other action, such as ACTION_CANCEL, cancels the recording.
                        if (voiceRecorder != null) {
                            voiceRecorder.cancelRecording();
                        }
                        break;
                }
            } else {
                showOfflineDialog();
            }
        }
        // Returns true, so the voice layout, the only view this listener is set on in
        // bindListeners, takes the whole gesture and keeps getting move and up events.
        return true;
    }

    /**
     * 添加图片消息
     */
    private void addImageMessage(File file) {
        // Adds an outgoing image record with an empty URL, status 1 and the current time in
        // milliseconds as its value, then scrolls and refreshes the list.
        ChatMessageRecord record = new ChatMessageRecord();
        record.setCom(false);
        record.setMessageType(MessageType.IMAGE);
        record.setType("chat.upload");
        AttachmentInfo attachmentInfo = new AttachmentInfo();
        attachmentInfo.setUrl("");
        record.setUpload(attachmentInfo);
        record.setValue(System.currentTimeMillis() + "");
        record.setRead(true);
        record.setStatus(1);
        messages.add(record);
        messageList.scrollToBottomDelayed();
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * 动画消息
     *
     * @param file
     */
    private void addGifMessage(File file) {
        // GIF picks become ImageMessage entries with the file path as source and the app icon as
        // avatar. They are not ChatMessageRecord, so chatRecords and the status handlers skip
        // them.
        ImageMessage record = new ImageMessage();
        record.setComM(false);
        record.setMessageType(MessageType.GIF);
        record.setImageSource(file.getAbsolutePath());
        record.setHeadImgPath("drawable://" + ResourceHelper.getDrawableId("icon"));
        messages.add(record);
        messageAdapter.notifyDataSetChanged();
        messageList.scrollToBottomDelayed();
    }

    /**
     * 当前没有客服在线
     */
    private void showOfflineDialog() {
        // Only the confirm button has a listener, FeedbackClickListener.
        new ChatDialog(hostActivity).setMessage("当前没有客服在线,请提交留言。")
                .setPrimaryButton("取消", null)
                .setSecondaryButton("确定", new FeedbackClickListener(this)).show();
    }

    /**
     * 发送图片消息
     */
    void sendImageMessage(String path) {
        // The time divider, if one is needed, goes in before the record so it sits above it. The
        // record's value, the current time in milliseconds, is the tag given to ImageUploadTask.
        // The record is saved through the service before the upload starts, and the upload URL
        // comes from ChatUrls.
        addTimeDivider();
        ChatMessageRecord record = new ChatMessageRecord();
        record.setCom(false);
        record.setMessage("");
        long value = System.currentTimeMillis();
        record.setValue(value + "");
        record.setStatus(1);
        record.setRead(true);
        record.setMessageType(MessageType.IMAGE);
        record.setCreated(value);
        record.setType("chat.upload");
        record.setUploadId(1);
        AttachmentInfo attachmentInfo = new AttachmentInfo();
        attachmentInfo.setLocalPath(path);
        File file = new File(attachmentInfo.getLocalPath());
        String type = CommonUtil.getFileType(file.getName());
        attachmentInfo.setType(type);
        record.setUpload(attachmentInfo);
        messages.add(record);
        messageList.scrollToBottomDelayed();
        messageAdapter.notifyDataSetChanged();
        messageService.saveImageMessageToDB(record);
        ImageUploadTask picTask = new ImageUploadTask(hostActivity, file, record.getValue());
        picTask.execute(ChatUrls.getUploadUrl(hostActivity));
    }

    /**
     * 添加文件消息
     */
    private void addFileMessage(File file) {
        // Non-image files become LocalMessage entries holding the absolute path. Like GIF entries,
        // they fall outside chatRecords.
        LocalMessage record = new LocalMessage();
        record.setComM(false);
        record.setMessageType(MessageType.FILE);
        record.setFilePath(file.getAbsolutePath());
        record.setHeadImgPath("drawable://" + ResourceHelper.getDrawableId("icon"));
        messages.add(record);
        messageList.scrollToBottomDelayed();
        messageAdapter.notifyDataSetChanged();
    }

    /**
     * 从相册选择图片
     */
    public void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        // The file gets a random UUID name in the external storage root. It is created empty in
        // advance and passed as EXTRA_OUTPUT for the camera to write into. A failed createNewFile
        // is printed, and the camera still starts.
        cameraImageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + UUID.randomUUID() + ".jpg");
        try {
            if (!cameraImageFile.exists()) {
                cameraImageFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    public void openFilePicker() {
        // Any MIME type is allowed. onActivityResult sorts the pick by its extension.
        Intent intent = new Intent();
        intent.setType("*/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_PICK_FILE);
    }

    private void appendMessage(ChatMessageRecord record) {
        // Used for incoming records. The divider goes in first, and notifyDataSetInvalidated makes
        // the list rebuild its views.
        addTimeDivider();
        messages.add(record);
        messageList.scrollToBottomDelayed();
        messageAdapter.notifyDataSetInvalidated();
    }


    /**
     * 发送文本消息
     */
    private void sendTextMessage() {
        // Empty input sends nothing. The field is cleared before the service call, so an exception
        // there is printed after the record is already in the list.
        String text = inputEditText.getText().toString();
        if (text.length() > 0) {
            try {
                addTimeDivider();
                ChatMessageRecord record = new ChatMessageRecord();
                record.setCom(false);
                record.setMessage(text);
                long value = System.currentTimeMillis();
                record.setValue(value + "");
                record.setStatus(1);
                record.setRead(true);
                record.setMessageType(MessageType.TEXT);
                record.setCreated(value);
                record.setType("chat.msg");
                messages.add(record);
                messageList.scrollToBottomDelayed();
                messageAdapter.notifyDataSetChanged();
                inputEditText.setText("");
                messageService.sendTextMessage(record);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 发送语音消息共有方法
     *
     * @param type
     * @param path
     * @param random
     */
    final void sendVoiceWithTag(String type, String path, String random) {
        // Unlike sendVoiceFile, the record goes to sendMessageWithSession with the given type and
        // random string, instead of being saved and uploaded here. An offline agent shows the
        // dialog, and any exception is dropped.
        try {
            if (agentOnline) {
                ChatMessageRecord record = new ChatMessageRecord();
                record.setCom(false);
                record.setStatus(1);
                record.setMessageType(MessageType.VOICE);
                long value = System.currentTimeMillis();
                record.setValue(value + "");
                record.setRead(true);
                record.setUploadId(1);
                record.setType("chat.upload");
                AttachmentInfo attachmentInfo = new AttachmentInfo();
                File file = new File(path);
                attachmentInfo.setLocalPath(path);
                String attachType = CommonUtil.getFileType(file.getName());
                attachmentInfo.setType(attachType);
                record.setUpload(attachmentInfo);
                messages.add(record);
                messageList.scrollToBottomDelayed();
                messageAdapter.notifyDataSetChanged();
                messageService.sendMessageWithSession(record, type, random);
            } else {
                showOfflineDialog();
            }
        } catch (Exception e) {
        }
    }

    private void sendVoiceFile(String path) {
        // Builds the voice record, saves it through the service and uploads the file with the
        // record's value as tag. onTouch calls it after a recording whose stopRecording result is
        // above 1.
        if (agentOnline) {
            ChatMessageRecord record = new ChatMessageRecord();
            record.setCom(false);
            record.setStatus(1);
            record.setMessageType(MessageType.VOICE);
            long value = System.currentTimeMillis();
            record.setValue(value + "");
            record.setRead(true);
            record.setUploadId(1);
            record.setType("chat.upload");
            AttachmentInfo attachmentInfo = new AttachmentInfo();
            File file = new File(path);
            attachmentInfo.setLocalPath(path);
            String type = CommonUtil.getFileType(file.getName());
            attachmentInfo.setType(type);
            record.setUpload(attachmentInfo);
            messages.add(record);
            messageList.scrollToBottomDelayed();
            messageAdapter.notifyDataSetChanged();
            messageService.saveVoiceMessageToDB(record);
            VoiceUploadTask task = new VoiceUploadTask(hostActivity, file, record.getValue());
            task.execute(ChatUrls.getUploadUrl(hostActivity));
        } else {
            showOfflineDialog();
        }
    }

    /**
     * Works like sendVoiceFile, but first deletes the record stored under upload_tag, so the new
     * record and upload replace it in storage. The old entry stays in messages.
     */
    void resendVoiceMessage(String path, String upload_tag) {
        if (agentOnline) {
            ChatMessageRecord record = new ChatMessageRecord();
            record.setCom(false);
            record.setStatus(1);
            record.setMessageType(MessageType.VOICE);
            long value = System.currentTimeMillis();
            record.setValue(value + "");
            record.setRead(true);
            record.setUploadId(1);
            record.setType("chat.upload");
            AttachmentInfo attachmentInfo = new AttachmentInfo();
            File file = new File(path);
            attachmentInfo.setLocalPath(path);
            String type = CommonUtil.getFileType(file.getName());
            attachmentInfo.setType(type);
            record.setUpload(attachmentInfo);
            messages.add(record);
            messageList.scrollToBottomDelayed();
            messageAdapter.notifyDataSetChanged();
            messageService.deleteMessageByTag(upload_tag);
            messageService.saveVoiceMessageToDB(record);
            VoiceUploadTask task = new VoiceUploadTask(hostActivity, file, record.getValue());
            task.execute(ChatUrls.getUploadUrl(hostActivity));
        } else {
            showOfflineDialog();
        }
    }

    /**
     * Builds a text record as sendTextMessage does, but asks the service to replace the record
     * stored under tag. An empty string does nothing, and a null text throws inside the try and is
     * printed.
     */
    final void sendTextWithTag(String text, String tag) {
        try {
            if (text.length() > 0) {
                addTimeDivider();
                ChatMessageRecord record = new ChatMessageRecord();
                record.setCom(false);
                record.setMessage(text);
                long value = System.currentTimeMillis();
                record.setValue(value + "");
                record.setStatus(1);
                record.setRead(true);
                record.setMessageType(MessageType.TEXT);
                record.setCreated(value);
                record.setType("chat.msg");
                messages.add(record);
                messageList.scrollToBottomDelayed();
                messageAdapter.notifyDataSetChanged();
                messageService.replaceAndSendMessage(record, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 距上一条消息超过两分钟时插入时间分隔
     */
    private void addTimeDivider() {
        // Times below 10,000,000,000 are taken as seconds, so 1500 becomes 1,500,000 ms. A divider
        // record of type date and status 0 is stored and appended only when more than 2 * 60 *
        // 1000 = 120,000 ms have passed. The adapter is not notified here, so every caller
        // notifies afterwards.
        long lastSend = messageService.getLastMessageTime();
        // 秒级时间戳换算为毫秒
        if (lastSend < 10000000000l) {
            lastSend = lastSend * 1000;
        }
        long diff = System.currentTimeMillis() - lastSend;
        if (diff > 2 * 60 * 1000) {
            ChatMessageRecord time = new ChatMessageRecord();
            time.setCom(false);
            time.setMessage("");
            long value = System.currentTimeMillis();
            time.setValue(value + "");
            time.setStatus(0);
            time.setRead(true);
            time.setType("date");
            time.setMessageType(MessageType.DATE);
            time.setCreated(value);
            messageService.insertMessageToDataBase(time);
            messages.add(time);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * 监听消息列表滑动事件
     *
     * @param view
     * @param scrollState
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //隐藏其他面板
        resetPanelState();
        // Reaching the top while idle loads more local messages: they are reversed, put in front,
        // and the selection moves to list.size(). For example, 20 loaded rows put the earlier
        // first row back at the top. An empty result shows the footer, and a null result leaves it
        // hidden.
        switch (scrollState) {
            // 开始滚动
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                break;
            // 停止滚动
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 判断滚动到顶部
                if (messageList.getFirstVisiblePosition() == 0) {
                    messageList.hideFooter();
                    List<ChatMessageRecord> list = messageService.loadLocalMessages();
                    if (list != null) {
                        if (list.size() < 1) {
                            messageList.showFooter();
                        } else {
                            messageList.disableAutoScroll();
                            List<ChatMessageRecord> temp = new ArrayList<>();
                            for (int i = list.size() - 1; i >= 0; i--) {
                                temp.add(list.get(i));
                            }
                            messages.addAll(0, temp);
                            messageAdapter.notifyDataSetChanged();
                            messageList.setSelection(list.size());
                        }
                    }
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back closes an open panel container instead of leaving; otherwise it finishes the
        // activity. Returns false for all keys, back included.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //隐藏其他面板
                if (panelView.getVisibility() == View.VISIBLE) {
                    hideAllPanels();
                    resetPanelState();
                } else {
                    finish();
                }
                break;
        }
        return false;
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the picked emoji into the input field. The emoji panel's backspace is ignored.
        EmojiconsFragment.input(inputEditText, emojicon);
    }

    @Override
    public void onChoice(int position) {
        // Position 1 opens the camera, 2 the gallery and 3 the file picker; all require an assigned agent.
        if (agentOnline) {
            if (position == 1) {
                openCamera();
            } else if (position == 2) {
                openGallery();
            } else if (position == 3) {
                openFilePicker();
            }
        } else {
            showOfflineDialog();
        }
    }

    @Override
    public void clickIndex(int position) {
        // Popup item 1 opens the feedback screen and item 2 the feedback list; other positions do
        // nothing.
        if (position == 1) {
            Kf5Launcher.INSTANCE.startFeedBackActivity(hostActivity);
        } else if (position == 2) {
            Kf5Launcher.INSTANCE.startFeedBackListActivity(hostActivity);
        }

    }
}
