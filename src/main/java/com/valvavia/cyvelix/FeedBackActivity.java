/*
 * Screen for composing a feedback message with optional image attachments and sending it. onCreate
 * resolves the layout and view ids by name through ResourceHelper and wires the listeners. A
 * camera or album result adds a file to attachments and a removable row to attachLayout.
 * Submitting first checks the network, then either posts the form directly or starts UploadThread.
 * The thread uploads each file not already in uploadedMap, collects the returned Attachment
 * records in uploadedList and reports through handler message codes. submitFeedback turns
 * uploadedList into a JSON array of tokens and hands the form to FeedBackService together with
 * requestQueue.
 */
package com.valvavia.cyvelix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zaldarix.config.CustomFieldConfig;
import com.zaldarix.config.FeedBackUiConfig;
import com.zaldarix.config.ParamsConfig;
import com.zaldarix.config.UiConfig;
import com.zaldarix.view.ChatProgressDialogView;
import com.cyvelix.api.ApiUrls;
import com.cyvelix.api.FeedBackService;
import com.cyvelix.model.Attachment;
import com.cyvelix.model.json.BaseJsonParser;
import com.cyvelix.model.json.ModelJsonParser;
import com.cyvelix.utils.ChatUserHelper;
import com.cyvelix.utils.FileSizeUtils;
import com.cyvelix.utils.ImageCompressor;
import com.cyvelix.utils.MissingResourceReporter;
import com.cyvelix.utils.HttpUtils;
import com.cyvelix.utils.ResourceHelper;
import com.cyvelix.utils.UriPathHelper;
import com.cyvelix.view.ActionSheetDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 添加反馈
public class FeedBackActivity extends Activity implements OnClickListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult.
     */
    private static final int REQUEST_ALBUM = 100;
    private static final int REQUEST_CAMERA = 200;
    private TextView titleView;
    private ImageView returnButton, choiceImageButton;
    private TextView cancelButton;
    /**
     * Starts disabled in bindViews.
     */
    TextView submitButton;
    EditText contentEdit; // 反馈内容
    private RequestQueue requestQueue;
    private FeedBackService feedbackManager;
    private ChatProgressDialogView progressDialog;
    Activity context;
    private RelativeLayout topLayout;
    private LinearLayout attachLayout;

    /**
     * Local files chosen so far, in the order they were added. UploadThread receives this same
     * list, and AttachmentRemoveListener removes entries from it.
     */
    List<File> attachments = new ArrayList<File>();
    /**
     * Upload results for the current submit. It is cleared when an upload run starts and again
     * once submitFeedback has copied it into the uploads parameter.
     */
    private List<Attachment> uploadedList = new ArrayList<Attachment>();
    /**
     * Cache of uploaded attachments, looked up by File.getName() in UploadThread. A file already
     * uploaded in an earlier attempt is reused without being sent again.
     */
    private TreeMap<String, Attachment> uploadedMap = new TreeMap<String, Attachment>();
    private LinearLayout.LayoutParams attachParams = null;
    private String layoutName = "activity_feed_back";
    boolean pending = false;
    /**
     * Camera output file. It is saved in onSaveInstanceState and restored in onCreate, so
     * onActivityResult can still find it if the activity was recreated while the camera ran.
     */
    private File photoFile;
    /**
     * Codes this class sends: 0 for no network or an upload IOException, 3 after the last file is
     * handled, and 5 with the server response when an upload fails.
     */
    Handler handler = new FeedBackHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which is why it comes before the layout lookup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        context = this;
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        // Initialised with this context before any layout or view id lookup.
        ResourceHelper.init(context);
        int layoutId = ResourceHelper.getLayoutId(layoutName);
        // A missing layout only shows a toast. No views, service or queue are set up, so fields
        // such as contentEdit stay null.
        if (layoutId > 0) {
            setContentView(layoutId);
            feedbackManager = FeedBackService.getInstance();
            requestQueue = Volley.newRequestQueue(this);
            bindViews();
            applyTheme();
            // The window is resized, not panned, when the soft keyboard opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            MissingResourceReporter.showToast(context, "名为：" + layoutName + "的布局文件不存在!\n亲检查您的代码");
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels the queued requests tagged with this activity and stops the queue.
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    private void applyTheme() {
        // All config values are applied inside one try block. Any exception, including one from a
        // view left null by an early return in bindViews, is printed and the rest of the theme is
        // skipped.
        try {
            FeedBackUiConfig config = UiConfig.getFeedBackActivityUIConfig();
            if (config != null) {
                titleView.setTextColor(config.getTvTitleTextColor());
                titleView.setTextSize(config.getTvTitleTextSize());
                if (!TextUtils.isEmpty(config.getTvTitleContent())) {
                    titleView.setText(config.getTvTitleContent());
                }
                submitButton.setTextColor(config.getTvCommitTextColor());
                submitButton.setTextSize(config.getTvCommitTextSize());
                if (!TextUtils.isEmpty(config.getTvCommitContent())) {
                    submitButton.setText(config.getTvCommitContent());
                }
                topLayout.setBackgroundColor(config.getTitleBarBackground());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindViews() {
        // Each view is looked up by resource name. At the first missing id the method reports it
        // and returns, so every view after it stays null and gets no listener.
        String name = "feed_back_image_layout";
        int layoutId = ResourceHelper.getViewId(name);
        if (layoutId == 0) {
            MissingResourceReporter.reportMissingView(context, layoutName, name, "LinearLayout");
            return;
        }
        attachLayout = (LinearLayout) findViewById(layoutId);
        name = "return_img";
        layoutId = ResourceHelper.getViewId(name);
        if (layoutId == 0) {
            MissingResourceReporter.reportMissingView(context, layoutName, name, "ImageView");
            return;
        }
        returnButton = (ImageView) findViewById(layoutId);
        returnButton.setOnClickListener(this);

        name = "feed_back_cancel";
        layoutId = ResourceHelper.getViewId(name);
        if (layoutId == 0) {
            MissingResourceReporter.reportMissingView(context, layoutName, name, "TextView");
            return;
        }
        cancelButton = (TextView) findViewById(layoutId);
        cancelButton.setOnClickListener(this);

        name = "feed_back_submit";
        layoutId = ResourceHelper.getViewId(name);
        if (layoutId == 0) {
            MissingResourceReporter.reportMissingView(context, layoutName, name, "TextView");
            return;
        }
        submitButton = (TextView) findViewById(layoutId);
        submitButton.setOnClickListener(this);

        submitButton.setEnabled(false);
        submitButton.setOnTouchListener(new TextColorTouchListener(this));

        name = "feed_back_content_et";
        layoutId = ResourceHelper.getViewId(name);
        if (layoutId == 0) {
            MissingResourceReporter.reportMissingView(context, layoutName, name, "EditText");
            return;
        }
        contentEdit = (EditText) findViewById(layoutId);
        contentEdit.setOnTouchListener(new FocusTouchListener(this));
        contentEdit.addTextChangedListener(new InputTextWatcher(this));

        name = "feed_back_choice_img";
        layoutId = ResourceHelper.getViewId(name);
        if (layoutId == 0) {
            MissingResourceReporter.reportMissingView(context, layoutName, name, "ImageView");
            return;
        }
        choiceImageButton = (ImageView) findViewById(layoutId);
        choiceImageButton.setOnClickListener(this);

        name = "feed_back_title";
        layoutId = ResourceHelper.getViewId(name);
        if (layoutId == 0) {
            MissingResourceReporter.reportMissingView(context, layoutName, name, "TextView");
            return;
        }
        titleView = (TextView) findViewById(layoutId);

        name = "feed_back_top_layout";
        int topLayoutId = ResourceHelper.getViewId(name);
        if (layoutId == 0) {
            MissingResourceReporter.reportMissingView(context, layoutName, name, "RelativeLayout");
            return;
        }
        topLayout = (RelativeLayout) findViewById(topLayoutId);

        // Shared layout params for every attachment row added in onActivityResult: content-sized
        // with a 1-pixel bottom margin.
        attachParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        attachParams.bottomMargin = 1;
    }

    public void showDialog(String message) {
        // The dialog is created once and reused.
        if (progressDialog == null) {
            progressDialog = new ChatProgressDialogView(context);
        }
        // The message is set only when the dialog is not already showing, so a call made while it
        // is open leaves the earlier text.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setMessage(message);
        }

    }

    public void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == returnButton) {
            finish();
        } else if (v == submitButton) {
            // Without a network, message 0 goes to the handler and nothing is sent.
            if (!MissingResourceReporter.isNetworkAvailable(context)) {
                handler.sendEmptyMessage(0);
                return;
            }
            // With attachments, the form is sent only after the upload thread finishes.
            // uploadedList is cleared first so that results from an earlier attempt are not sent
            // twice.
            if (attachments.size() > 0) {
                showDialog("正在上传附件，请稍后...");
                uploadedList.clear();
                new UploadThread(attachments).start();
            } else {
                submitFeedback();
            }

        } else if (v == choiceImageButton) {// 选择图片
            MissingResourceReporter.hideKeyboard(context, contentEdit);
            new ActionSheetDialog(context).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                    .addSheetItem("相机", ActionSheetDialog.SheetItemColor.Blue, new TakePhotoClickListener(this))
                    .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue, new PickImageClickListener(this)).show();
        }
    }


    /**
     * 附件上传
     */
    private class UploadThread extends Thread {
        /**
         * The activity's own attachments list, read on the background thread.
         */
        private List<File> files;

        public UploadThread(List<File> files) {
            this.files = files;
        }

        public void run() {
            super.run();
            // Walks the files in order. Example: for [a.jpg, b.jpg] with a.jpg cached, index 0
            // copies the cached Attachment into uploadedList. Index 1 uploads b.jpg and, if datas
            // is present, adds its records and sends message 3. Any break ends the loop before
            // message 3 is sent for that run.
            for (int i = 0; i < files.size(); i++) {
                if (uploadedMap.containsKey(files.get(i).getName())) {
                    uploadedList.add(uploadedMap.get(files.get(i).getName()));
                    if (i == files.size() - 1) {
                        handler.sendEmptyMessage(3);
                    }
                } else {
                    // Each upload sends one file under its own name, plus appid and email from the
                    // SDK config.
                    Map<String, File> map = new ArrayMap<String, File>();
                    map.put(files.get(i).getName(), files.get(i));
                    Map<String, String> params = new ArrayMap<String, String>();
                    params.put("appid", ChatUserHelper.getSdkConfig(context).getAppId());
                    params.put("email", ChatUserHelper.getSdkConfig(context).getEmail());
                    try {
                        String res = HttpUtils.uploadFile(
                                ApiUrls.getAttachmentCreateUrl(context), map, params);
                        // An empty response ends the loop without sending any message to the
                        // handler.
                        if (res != null && res.length() < 1) {
                            break;
                        }
                        try {
                            JSONObject jsObj = new JSONObject(res);
                            if (jsObj != null) {
                                // 非 0 表示上传失败
                                Integer error = BaseJsonParser.getInteger(jsObj, "error");
                                // A non-zero error sends message 5 carrying the raw response and
                                // skips the remaining files.
                                if (error != 0) {
                                    Message msg = new Message();
                                    msg.what = 5;
                                    msg.obj = res;
                                    handler.sendMessage(msg);
                                    break;
                                }
                                JSONArray datas = jsObj.getJSONArray("datas");
                                if (datas != null) {
                                    // Every record in datas is added to uploadedList and replaces
                                    // any cached entry with the same name, so the next attempt can
                                    // reuse it.
                                    for (int k = 0; k < datas.length(); k++) {
                                        Attachment c = ModelJsonParser.parseAttachment(datas
                                                .getJSONObject(k));
                                        uploadedList.add(c);
                                        if (uploadedMap.containsKey(c.getName())) {
                                            uploadedMap.remove(c.getName());
                                        }
                                        uploadedMap.put(c.getName(), c);
                                    }
                                    if (i == files.size() - 1) {
                                        handler.sendEmptyMessage(3);
                                    }
                                }

                            }
                        } catch (JSONException e) {
                            // A response that cannot be parsed is reported like a server error:
                            // message 5 with the response text.
                            handler.sendMessage(handler.obtainMessage(5, res));
                            break;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A network failure is reported as message 0, the same code used for
                        // having no connection.
                        handler.sendEmptyMessage(0);
                        break;
                    }
                }
            }

            // Reached however the loop ends, so the progress dialog is closed on success and on
            // every failure path.
            dismissDialog();
        }
    }

    /**
     * 提交反馈
     */
    final void submitFeedback() {
        // Builds the form: title is the SDK name from the config, content is the typed text, and
        // uploads is a JSON array of attachment tokens, such as ["t1","t2"] for two uploads.
        // custom_fields is added only when configured. The request goes through FeedBackService
        // with SubmitFeedBackCallback, and any exception here is only printed.
        try {
            showDialog("正在提交...");
            Map<String, String> params = new ArrayMap<String, String>();
            params.put("title", ChatUserHelper.getSdkConfig(context).getSdkName());
            params.put("content", contentEdit.getText().toString());
            if (uploadedList.size() > 0) {
                StringBuffer sb = new StringBuffer();
                JSONArray array = new JSONArray();
                for (int i = 0; i < uploadedList.size(); i++) {
                    sb.append(String.valueOf(uploadedList.get(i).getToken()));
                    try {
                        array.put(i, uploadedList.get(i).getToken());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                params.put("uploads", array.toString());
                // Cleared once copied, so the next submit starts from whatever the next upload run
                // collects.
                uploadedList.clear();
            }
            CustomFieldConfig config = ParamsConfig.getFeedBackActivityParamsConfig();
            if (config != null && !TextUtils.isEmpty(config.getCustomField())) {
                params.put("custom_fields", config.getCustomField());
            }
            feedbackManager.createRequest(context, params, requestQueue,
                    new SubmitFeedBackCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture deletes photoFile, which openCamera created empty in
        // advance. Album cancellations need no cleanup.
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAMERA && photoFile != null) {
                photoFile.delete();
            }
            return;
        } else {// 相册，照相机
            File file = null;
            switch (requestCode) {
                case REQUEST_ALBUM:
                    if (data != null) {
                        String path = UriPathHelper.getPath(context, data.getData());
                        double size = FileSizeUtils.getFileSize(path, 1);
                        // getFileSize with unit 1 is compared against 30 * 1024 = 30720. A file of
                        // that size or more is replaced by the result of ImageCompressor.compress,
                        // so 50000 is compressed while 20000 is used as is.
                        if (size < 30 * 1024) {
                            file = new File(path);
                        } else {
                            file = ImageCompressor.compress(path);
                        }
                    }
                    break;
                case REQUEST_CAMERA:
                    // Uses photoFile, which onCreate restores after recreation; the size threshold
                    // is the same as in the album branch.
                    double size = FileSizeUtils.getFileSize(photoFile.getAbsolutePath(), 1);
                    if (size < 30 * 1024) {
                        file = photoFile;
                    } else {
                        file = ImageCompressor.compress(photoFile.getAbsolutePath());
                    }
                    break;
            }
            // Only files that exist are added, which keeps attachments and the visible rows in
            // step.
            if (file != null && file.exists()) {
                attachments.add(file);
                attachLayout.setVisibility(View.VISIBLE);
                attachLayout.addView(createAttachView(file), attachParams);
            }

        }
    }

    /**
     * 创建附件视图
     */
    public View createAttachView(File file) {
        // Inflates upload_attach_item for one attachment, shows the file name in the value view
        // and wires the scan view to remove this exact row and file.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ResourceHelper.getLayoutId("upload_attach_item"), null);
        TextView name_tv = (TextView) view.findViewById(ResourceHelper.getViewId("value"));
        ImageView icon_img = (ImageView) view.findViewById(ResourceHelper.getViewId("type_icon"));
        TextView del_img = (TextView) view.findViewById(ResourceHelper.getViewId("scan"));
        name_tv.setText(file.getName());
        del_img.setOnClickListener(new AttachmentRemoveListener(file, view));
        return view;
    }

    /**
     * 启动相机采集照片
     */
    public void openCamera() {
        // 指定要将照片输出到的文件
        photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + UUID.randomUUID() + ".jpg");
        // The target gets a random UUID name under the external storage root and is created empty
        // before the camera starts. A failure to create it is only printed.
        try {
            if (!photoFile.exists()) {
                photoFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 启动系统相机
        Intent intent = new Intent();
        // 指定开启系统相机的Action
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the photo to this file Uri, and onActivityResult reads it back through
        // photoFile.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 打开相册,采集照片
     */
    public void openAlbum() {
        // The result comes back under REQUEST_ALBUM, with the chosen content Uri in data.
        Intent intent = new Intent();
        // 如果要限制上传到服务器的图片类型时可以直接写如："image/jpeg
        // "表示只能上传jpeg图片等
        intent.setType("image/*");// 设置类型为图片格式
        intent.setAction(Intent.ACTION_GET_CONTENT);//动作设置为获取内容
        // 开启Pictures画面
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 附件删除
     */
    public class AttachmentRemoveListener implements OnClickListener {

        /**
         * The file and row that this listener removes.
         */
        private File file;
        private View view;

        public AttachmentRemoveListener(File file, View view) {
            this.file = file;
            this.view = view;
        }

        @Override
        public void onClick(View clickedView) {
            // Removal is local only. uploadedMap and uploadedList are left as they are, so a
            // cached upload under this name stays available.
            attachLayout.removeView(view);
            attachments.remove(file);
            // The attachment area is hidden once the last attachment is removed.
            if (attachments.size() == 0) {
                attachLayout.setVisibility(View.GONE);
            }
        }

    }

}
