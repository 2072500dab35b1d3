/*
 * Shows one feedback ticket's comment thread and lets the user reply with text and optional
 * images. The ticket id comes from the launching intent's "id" extra, and each request the screen
 * makes uses it. Images come from the camera or the gallery, are compressed above a size
 * threshold, and are listed in selectedFiles. On submit, UploadThread uploads them and reports
 * back through handler messages. The reply is then posted with the upload tokens, and a local
 * SENDING comment is appended. selectedFiles, uploadedAttachments and uploadedTokens are shared by
 * the UI thread and the upload thread. onSaveInstanceState and onCreate keep the camera output
 * file across re-creation.
 */
package com.valvavia.cyvelix;

import android.annotation.SuppressLint;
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
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zaldarix.config.FeedBackDetailsUiConfig;
import com.zaldarix.config.UiConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zaldarix.view.ChatDialog;
import com.zaldarix.view.ChatProgressDialogView;
import com.cyvelix.adapter.FeedBackDetailAdapter;
import com.cyvelix.api.ApiUrls;
import com.cyvelix.api.FeedBackService;
import com.cyvelix.utils.ChatUserHelper;
import com.cyvelix.utils.FileSizeUtils;
import com.cyvelix.utils.HttpUtils;
import com.cyvelix.utils.ImageCompressor;
import com.cyvelix.utils.MissingResourceReporter;
import com.zaldarix.util.CommonUtil;
import com.cyvelix.utils.ResourceHelper;
import com.cyvelix.utils.UriPathHelper;
import com.cyvelix.model.Comment;
import com.cyvelix.model.SendStatus;
import com.cyvelix.model.json.BaseJsonParser;
import com.cyvelix.model.json.ModelJsonParser;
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

/**
 * Every view is resolved by resource name through ResourceHelper rather than through generated R
 * ids, so a missing layout or view is reported at run time instead of failing at build time.
 */
public class FeedBackDetailsActivity extends Activity implements View.OnClickListener {
    RelativeLayout sendLayout;
    EditText contentInput;
    private ImageView backButton;
    Activity activity;
    private ImageLoader imageLoader;
    RequestQueue requestQueue;
    private LinearLayout footerView;private ProgressBar footerProgressBar;
    com.cyvelix.api.FeedBackService feedBackService;
    /**
     * Page number passed to the comment request; the shown code never changes it from 1.
     */
    int page = 1;
    List<com.cyvelix.model.Comment> items;
    com.cyvelix.adapter.FeedBackDetailAdapter adapter;
    private ListView listView;
    /**
     * Request codes let onActivityResult tell a gallery pick (100) from a camera shot (200).
     */
    private final static int REQUEST_PICK_IMAGE = 100;
    private final static int REQUEST_TAKE_PHOTO = 200;
    ImageView chooseImageButton;
    int extraFlag;
    int extraCount;
    int extraOffset;
    private TextView submitButton;
    LinearLayout imageContainer;
    /**
     * Chosen images in the order they were added. onActivityResult appends to this list and to
     * imageContainer together, so each file lines up with its thumbnail.
     */
    List<File> selectedFiles = new ArrayList<File>();
    private File photoFile;
    /**
     * Attachments for the current submit, rebuilt by UploadThread and read then cleared by
     * submitFeedback.
     */
    private List<com.cyvelix.model.Attachment> uploadedAttachments = new ArrayList<com.cyvelix.model.Attachment>();
    /**
     * Uploaded attachments keyed by file name and kept across submits, so a file whose name is
     * already here is not uploaded again. Camera files get UUID names, which keeps their keys
     * distinct.
     */
    private Map<String, com.cyvelix.model.Attachment> uploadedTokens = new TreeMap<String, com.cyvelix.model.Attachment>();
    private LinearLayout imageLayout;
    private ImageView selectImageButton;
    private ImageView backImageButton;
    TextView replaceTextView;
    private RelativeLayout sendContentLayout;
    private TextView messageDetailView;
    private RelativeLayout topLayout;
    private String layoutName = "activity_feed_back_details";
    /**
     * Receives UploadThread results as message codes 0, 3 and 5.
     */
    private Handler handler = new FeedBackDetailsHandler(this);
    private TextView titleView;
    /**
     * requestWindowFeature must run before setContentView, so the no-title flag is set first. If
     * the layout cannot be found, only a toast is shown and requestQueue stays null; onDestroy
     * checks for that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity = this;
        // The camera app may run while this activity is destroyed, and onActivityResult needs
        // photoFile afterwards, so its path is read back from the saved state.
        if (savedInstanceState != null && savedInstanceState.getString("photoFile") != null) {
            photoFile = new File(savedInstanceState.getString("photoFile"));
        }
        // ResourceHelper is initialised with this activity before any layout or view lookup.
        ResourceHelper.init(activity);
        int layoutId = ResourceHelper.getLayoutId(layoutName);
        if (layoutId > 0) {
            setContentView(layoutId);
            requestQueue = Volley.newRequestQueue(activity);
            feedBackService = FeedBackService.getInstance();
            imageLoader = ImageLoader.getInstance();
            bindViews();
            applyTopStyle();
        } else {
			// The toast text names the missing layout so the integrator can find it.
			MissingResourceReporter.showToast(activity, "名为：" + layoutName + "的布局文件不存在!\n亲检查您的代码");
        }
    }

    /**
     * Stores only the camera output path; typed text and picked images are not saved here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photoFile", photoFile.getAbsolutePath());
        }
    }

    /**
     * Applies the optional title-bar config after the views are bound. Title and detail text are
     * replaced only when the config holds non-empty text; otherwise the layout's own text stays.
     */
    private void applyTopStyle() {
        try {
            FeedBackDetailsUiConfig feedBackDetailsUiConfig = UiConfig.getFeedBackDetailsActivityUIConfig();
            if (feedBackDetailsUiConfig != null) {
                if (feedBackDetailsUiConfig.getTvTitleVisible()) {
                    titleView.setVisibility(View.VISIBLE);
                    titleView.setTextSize(feedBackDetailsUiConfig.getTvTitleTextSize());
                    titleView.setTextColor(feedBackDetailsUiConfig.getTvTitleTextColor());
                    if (!TextUtils.isEmpty(feedBackDetailsUiConfig.getTvTitleContent())) {
                        titleView.setText(feedBackDetailsUiConfig.getTvTitleContent());
                    }
                } else {
                    titleView.setVisibility(View.INVISIBLE);
                }

                if (feedBackDetailsUiConfig.getTvTitleVisible()) {
                    messageDetailView.setVisibility(View.VISIBLE);
                    messageDetailView.setTextSize(feedBackDetailsUiConfig.getTvAttrTextSize());
                    messageDetailView.setTextColor(feedBackDetailsUiConfig.getTvAttrTextColor());
                    if (!TextUtils.isEmpty(feedBackDetailsUiConfig.getTvAttrContent())) {
                        messageDetailView.setText(feedBackDetailsUiConfig.getTvAttrContent());
                    }
                } else {
                    messageDetailView.setVisibility(View.INVISIBLE);
                }
                // The title bar colour is applied whenever a config object exists, whatever the
                // visibility flags are.
                topLayout.setBackgroundColor(feedBackDetailsUiConfig.getTitleBarBackground());
            }
        } catch (Exception e) {
            // Any exception here, including one from a view that bindViews did not assign, is only
            // logged, and the layout keeps its XML styling.
            e.printStackTrace();
        }
    }

    /**
     * Looks up each view in a fixed order. The first id that resolves to 0 is reported and ends
     * the chain, so the views after it stay null and loadDetails is not called. loadDetails runs
     * only when all thirteen views are found.
     */
    private void bindViews() {
        int contentId = ResourceHelper.getViewId("activity_feed_back_content");
        if (contentId == 0) {
            MissingResourceReporter.reportMissingView(activity, layoutName, "activity_feed_back_content", "EditText");
        } else {
            contentInput = (EditText) this.findViewById(contentId);
            contentInput.setOnTouchListener(new DetailsFocusTouchListener(this));
            int layoutId = ResourceHelper.getViewId("send_layout");
            if (layoutId == 0) {
                MissingResourceReporter.reportMissingView(activity, layoutName, "send_layout", "RelativeLayout");
            } else {
                sendLayout = (RelativeLayout) this.findViewById(layoutId);
                int returnImgId = ResourceHelper.getViewId("return_img");
                if (returnImgId == 0) {
                    MissingResourceReporter.reportMissingView(activity, layoutName, "return_img", "ImageView");
                } else {
                    backButton = (ImageView) this.findViewById(returnImgId);
                    backButton.setOnClickListener(this);
                    int choiceImgId = ResourceHelper.getViewId("activity_feed_back_choice_img");
                    if (choiceImgId == 0) {
                        MissingResourceReporter.reportMissingView(activity, layoutName, "activity_feed_back_choice_img", "ImageView");
                    } else {
                        chooseImageButton = (ImageView) this.findViewById(choiceImgId);
                        chooseImageButton.setOnClickListener(this);
                        int detailsListViewId = ResourceHelper.getViewId("activity_feed_back_details_listview");
                        if (detailsListViewId == 0) {
                            MissingResourceReporter.reportMissingView(activity, layoutName, "activity_feed_back_details_listview", "ListView");
                        } else {
                            listView = (ListView) this.findViewById(detailsListViewId);
                            // The two true flags pause image loading while the list scrolls and
                            // while it flings. Other scroll events go on to DetailsScrollListener.
                            listView.setOnScrollListener(new PauseOnScrollListener(imageLoader, true, true,
                                    new DetailsScrollListener(this)));
                            listView.setOnItemLongClickListener(new ResendMessageListener(this));
                            items = new ArrayList<com.cyvelix.model.Comment>();
                            adapter = new FeedBackDetailAdapter(activity, items, imageLoader);
                            // The footer is added before setAdapter, because older ListView
                            // versions reject footers added after an adapter is set.
                            listView.addFooterView(createFooterView());
                            listView.setAdapter(adapter);
                            int submitButtonId = ResourceHelper.getViewId("activity_feed_back_submit");
                            if (submitButtonId == 0) {
                                MissingResourceReporter.reportMissingView(activity, layoutName, "activity_feed_back_submit", "TextView");     
                            } else {
                                submitButton = (TextView) this.findViewById(submitButtonId);
                                submitButton.setOnClickListener(this);
                                int imageContainerLayoutId = ResourceHelper.getViewId("image_container_layout");
                                if (imageContainerLayoutId == 0) {
                                    MissingResourceReporter.reportMissingView(activity, layoutName, "image_container_layout", "LinearLayout");
                                } else {
                                    imageContainer = (LinearLayout) this.findViewById(imageContainerLayoutId);
                                    imageContainer.setOnClickListener(this);
                                    int imageLayoutId = ResourceHelper.getViewId("image_layout");
                                    if (imageLayoutId == 0) {
                                        MissingResourceReporter.reportMissingView(activity, layoutName, "image_layout", "LinearLayout");
                                    } else {
                                        imageLayout = (LinearLayout) this.findViewById(imageLayoutId);
                                        imageLayout.setOnClickListener(this);
                                        int selectImgId = ResourceHelper.getViewId("activity_feed_back_select_img");
                                        if (selectImgId == 0) {
                                            MissingResourceReporter.reportMissingView(activity, layoutName, "activity_feed_back_select_img", "ImageView");
                                        } else {
                                            selectImageButton = (ImageView) this.findViewById(selectImgId);
                                            selectImageButton.setOnClickListener(this);
                                            int backImgId = ResourceHelper.getViewId("activity_feed_back_back_img");
                                            if (backImgId == 0) {
                                                MissingResourceReporter.reportMissingView(activity, layoutName, "activity_feed_back_back_img", "ImageView");
                                            } else {
                                                backImageButton = (ImageView) this.findViewById(backImgId);
                                                backImageButton.setOnClickListener(this);
                                                int sendContentLayoutId = ResourceHelper.getViewId("send_content_layout");
                                                if (sendContentLayoutId == 0) {
                                                    MissingResourceReporter.reportMissingView(activity, layoutName, "send_content_layout", "RelativeLayout");
                                                } else {
                                                    sendContentLayout = (RelativeLayout) this.findViewById(sendContentLayoutId);
                                                    int replaceTextviewId = ResourceHelper.getViewId("activity_feed_back_replace_tv");
                                                    if (replaceTextviewId == 0) {
                                                        MissingResourceReporter.reportMissingView(activity, layoutName, "activity_feed_back_replace_tv", "TextView");
                                                    } else {
                                                        replaceTextView = (TextView) this.findViewById(replaceTextviewId);
                                                        int messageDetailViewId = ResourceHelper.getViewId("message_detail");
                                                        if (messageDetailViewId == 0) {
                                                            MissingResourceReporter.reportMissingView(activity, layoutName, "message_detail", "TextView");
                                                        } else {
                                                            messageDetailView = (TextView) this.findViewById(messageDetailViewId);
                                                            if (messageDetailView != null) {
                                                                messageDetailView.setOnClickListener(this);
                                                            }
                                                            int topLayoutId = ResourceHelper.getViewId("feed_back_detail_top_layout");
                                                            if (topLayoutId == 0) {
                                                                MissingResourceReporter.reportMissingView(activity, layoutName, "feed_back_detail_top_layout", "RelativeLayout");
                                                            } else {
                                                                topLayout = (RelativeLayout) this.findViewById(topLayoutId);
                                                                int titleViewId = ResourceHelper.getViewId("feed_back_detail_title");
                                                                if (titleViewId == 0) {
                                                                    MissingResourceReporter.reportMissingView(activity, layoutName, "feed_back_detail_title", "TextView");
                                                                } else {
                                                                    titleView = (TextView) this.findViewById(titleViewId);
                                                                    // Loading starts only here, after every view,
                                                                    // including the list and the adapter backed by
                                                                    // items, is ready.
                                                                    loadDetails();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflating with a null parent means the footer root's XML layout params are not applied. Its
     * padding is also forced to zero.
     */
    private View createFooterView() {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int footerlayoutId = ResourceHelper.getLayoutId("listview_footerview_bar");
        footerView = (LinearLayout) mInflater.inflate(footerlayoutId, null);
        footerProgressBar =(ProgressBar)footerView.findViewById(ResourceHelper.getViewId("footer_progressBar"));
        footerView.setPadding(0, 0, 0, 0);
        return footerView;
    }

    /**
     * Shows the progress dialog and then asks for page `page` of this ticket's comments, with a
     * page size of 100. CommentsLoadCallback receives the result.
     */
    final void loadDetails() {
        showDialog("正在加载...");
        feedBackService.requestComments(activity, this.getIntent().getStringExtra("id"), page, 100, requestQueue,
                new CommentsLoadCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Cancels the queued requests whose tag is this activity, then stops the queue.
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
    }

    /**
     * Created lazily by showDialog and reused for every later call.
     */
    private ChatProgressDialogView progressDialog;

    /**
     * 显示对话框
     *
     * @param message 对话框内容
     */
    public void showDialog(String message) {
        // A single dialog instance is kept, so repeated loads do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ChatProgressDialogView(activity);
        }
        // The message is set only when the dialog is shown. If showDialog("A") is followed by
        // showDialog("B") while "A" is still visible, the dialog keeps showing "A".
        if (!progressDialog.isShowing()) {
            progressDialog.show();
            progressDialog.setMessage(message);
        }
    }

    /**
     * 取消对话框的显示
     */
    public void dismissDialog() {
        // Does nothing if showDialog was never called.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Finds the clicked control by reference against the bound fields.
     */
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onClick(View v) {
        if (v == backButton) {
            this.finish();
        } else if (v == submitButton) {
            // Text that is empty or only whitespace is refused with a toast, and nothing is sent.
            if (TextUtils.equals(contentInput.getText().toString(), null) || TextUtils.equals(contentInput.getText().toString().trim(), "")) {
                MissingResourceReporter.showToast(activity, "请输入内容...");
            } else {
                if (!MissingResourceReporter.isNetworkAvailable(activity)) {
                    // Without a network, message 0 goes to the handler, the same code UploadThread
                    // sends on an IOException.
                    handler.sendEmptyMessage(0);
                } else {
                    // With images attached, the upload runs first and uploadedAttachments is
                    // emptied so it holds only this submit's results. Without images, the reply is
                    // sent at once.
                    if (selectedFiles.size() > 0) {
                        uploadedAttachments.clear();
                        UploadThread uploadThread = new UploadThread(selectedFiles);
                        uploadThread.start();
                        // The image picker button loses its listener once an upload starts, so no
                        // new images can be added through it.
                        chooseImageButton.setOnClickListener(null);
                    } else {			
                        submitFeedback();
                    }
                }
            }
        } else if (v == chooseImageButton) {
            // Shows the image panel in place of the text-entry panel; backImageButton swaps them
            // back.
            MissingResourceReporter.hideKeyboard(activity, contentInput);
            imageLayout.setVisibility(View.VISIBLE);
            sendContentLayout.setVisibility(View.GONE);
        } else if (v == selectImageButton) {
            new ActionSheetDialog(activity).builder().setCancelable(true).setCanceledOnTouchOutside(true).addSheetItem
                    ("相机", ActionSheetDialog.SheetItemColor.Blue, new DetailsTakePhotoClickListener(this)).addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue, new DetailsPickImageClickListener(this)).show();
        } else if (v == backImageButton) {
            imageLayout.setVisibility(View.GONE);
            sendContentLayout.setVisibility(View.VISIBLE);
        } else if (v == messageDetailView) {
            // Opens the ticket's attribute screen, passing the same intent id under the key
            // "ticket_id".
            Intent intent = new Intent();
            intent.setClass(activity, OrderAttributeActivity.class);
            intent.putExtra("ticket_id", this.getIntent().getStringExtra("id"));
            this.startActivity(intent);
        }
    }

    /**
     * Builds one thumbnail for the imageContainer strip. The item layout and its ImageView share
     * the resource name "item_imageview".
     */
    private View createImageItem(String path) {
        int imageLayoutId = ResourceHelper.getLayoutId("item_imageview");
        LinearLayout imageItem = (LinearLayout) LayoutInflater.from(activity).inflate(imageLayoutId, null, false);
        int imageViewId = ResourceHelper.getViewId("item_imageview");
        ImageView imageView = (ImageView) imageItem.findViewById(imageViewId);
        ImageLoader.getInstance().displayImage("file://" + path, imageView);
        // The listener keeps both the thumbnail view and the path, so a later delete can remove
        // the right view and file.
        imageView.setOnClickListener(new ImageItemClickListener(imageItem, path));
        return imageItem;
    }

    /**
     * Sends the reply, then appends a local copy to the list without waiting for the server.
     */
    final void submitFeedback() {
        try {
            String content = contentInput.getText().toString();
            Map<String, String> params = new ArrayMap<String, String>();
            params.put("content", content);
            // Tokens are put into a JSON array in upload order. Two attachments with tokens "a"
            // and "b" become uploads = ["a","b"].
            if (uploadedAttachments.size() > 0) {
                JSONArray json = new JSONArray();
                for (int i = 0; i < uploadedAttachments.size(); i++) {
                    try {
                        json.put(i, uploadedAttachments.get(i).getToken());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                params.put("uploads", json.toString());
                // The tokens are cleared once used, so a later text-only submit does not send them
                // again.
                uploadedAttachments.clear();
            }
            // The ticket id is the same "id" extra that loadDetails uses.
            params.put("ticket_id", this.getIntent().getStringExtra("id"));
            // ReplySendCallback handles the server's reply. The local comment below is added right
            // away either way.
            feedBackService.updateRequest(activity, params, requestQueue, new ReplySendCallback(this));
            // The local comment starts as SENDING with the current time and the configured user
            // name. The contentInput text is read again here, which still works because the box is
            // only cleared at the end.
            Comment comment = new Comment();
            comment.setContent(contentInput.getText().toString());
            comment.setCreated_at(CommonUtil.formatTime(System.currentTimeMillis()));
            comment.setMessageStatu(SendStatus.SENDING);
            comment.setAuthor_name(ChatUserHelper.getSdkConfig(activity).name);
            List<com.cyvelix.model.Attachment> tempAttachments = new ArrayList<com.cyvelix.model.Attachment>();
            // Attachments for the local comment come from selectedFiles and use local absolute
            // paths as content_url, so thumbnails show before the server returns any URLs.
            for (int i = 0; i < selectedFiles.size(); i++) {
                com.cyvelix.model.Attachment temp = new com.cyvelix.model.Attachment();
                temp.setContent_url(selectedFiles.get(i).getAbsolutePath());
                temp.setName(selectedFiles.get(i).getName());
                // The token is found by file name in uploadedTokens. A file with no entry gets an
                // attachment with no token.
                if (uploadedTokens.containsKey(selectedFiles.get(i).getName())) {
                    temp.setToken((uploadedTokens.get(selectedFiles.get(i).getName())).getToken());
                }
                tempAttachments.add(temp);
            }
            comment.setList(tempAttachments);
            items.add(comment);
            // Scrolls to the newly added comment, which is the last entry.
            listView.setSelection(items.size() - 1);
            contentInput.setText("");
        } catch (Exception e) {
        }
    }

    /**
     * 处理拍照或者相册返回的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results add an image. A cancelled camera shot deletes its placeholder
        // file, and a cancelled gallery pick does nothing.
        if (resultCode == RESULT_OK) {
            File imageFile = null;
            switch (requestCode) {
                case REQUEST_PICK_IMAGE:
                    if (data != null) {
                        Uri uri = data.getData();
                        // The gallery returns a content Uri in getData, which UriPathHelper turns
                        // into a file path for the size check.
                        String imagePath = UriPathHelper.getPath(activity, uri);
                        // small images are used as they are, larger ones are compressed
                        if (FileSizeUtils.getFileSize(imagePath, 1) < 30720.0) {
                            imageFile = new File(imagePath);
                        } else {
                            imageFile = ImageCompressor.compress(imagePath);
                        }
                    }
                    break;
                case REQUEST_TAKE_PHOTO:
                    // Uses the same 30720.0 threshold as a gallery pick, applied to the file that
                    // takePhoto made.
                    if (FileSizeUtils.getFileSize(photoFile.getAbsolutePath(), 1) < 30720.0) {
                        imageFile = photoFile;
                    } else {
                        imageFile = ImageCompressor.compress(photoFile.getAbsolutePath());
                    }
                    break;
                default:
                    break;
            }
            // A null result, or a path that does not exist, is dropped without a message.
            if (imageFile != null && imageFile.exists()) {
                selectedFiles.add(imageFile);
				imageContainer.addView(createImageItem(imageFile.getAbsolutePath()));
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO && photoFile != null) {
            // takePhoto creates the file before launching the camera, so a cancelled shot would
            // leave an empty file behind.
            photoFile.delete();
        }
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // The random UUID gives each shot its own file name, which matters because uploadedTokens
        // is keyed by name.
        photoFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                UUID.randomUUID() + ".jpg");
        try {
            // The file is created before the camera starts. An IOException is only logged, and the
            // camera is launched anyway.
            if (!photoFile.exists()) {
                photoFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to photoFile instead of returning a
        // thumbnail in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * 从相册选择图片
     */
    public void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    /**
     * Built per thumbnail by createImageItem, so each tap knows which view and which path it
     * belongs to.
     */
    class ImageItemClickListener implements View.OnClickListener {
        View itemLayout;
        String filePath;
        /**
         * Names the outer activity explicitly for the dialog below.
         */
        final FeedBackDetailsActivity activity = FeedBackDetailsActivity.this;

        public ImageItemClickListener(View itemLayout, String filePath) {
            this.itemLayout = itemLayout;
            this.filePath = filePath;
        }

        @Override
        public void onClick(View v) {
            // "取消" closes the dialog with no action. "确定" hands this listener, with its view and
            // path, to RemoveAttachmentListener.
            new ChatDialog(activity).setTitle("温馨提示").setMessage("是否删除当前文件？")
                    .setPrimaryButton("取消", null)
                    .setSecondaryButton("确定", new RemoveAttachmentListener(this))
                    .show();
        }
    }


    /**
     * Uploads run off the UI thread. Results reach the activity only through handler messages 0, 3
     * and 5.
     */
    private class UploadThread extends Thread {
        /**
         * This is the same list object as selectedFiles, passed by reference from onClick.
         */
        private List<File> files;

        public UploadThread(List<File> files) {
            this.files = files;
        }

        /**
         * Files are processed in order. Message 3 is sent only while handling the last index, so
         * it comes at most once, after all earlier files have succeeded. With three new files that
         * all upload, message 3 follows the third.
         */
        @SuppressLint("NewApi")
        @Override
        public void run() {
            super.run();
            for (int i = 0; i < files.size(); i++) {
                // A file whose name was uploaded on an earlier submit reuses the stored attachment
                // without a network call.
                if (uploadedTokens.containsKey(files.get(i).getName())) {
                    uploadedAttachments.add(uploadedTokens.get(files.get(i).getName()));
                    if (i == files.size() - 1) {
                        handler.sendEmptyMessage(3);
                    }
                    continue;
                }
                // Each new file is uploaded in its own multipart request, keyed by file name and
                // sent with the appid and email from the SDK config.
                Map<String, File> file = new ArrayMap<String, File>();
                file.put(files.get(i).getName(), files.get(i));
                Map<String, String> params = new ArrayMap<String, String>();
                params.put("appid", ChatUserHelper.getSdkConfig(activity).getAppId());
                params.put("email", ChatUserHelper.getSdkConfig(activity).getEmail());
                String response = null;
                try {
                    response = HttpUtils.uploadFile(ApiUrls.getAttachmentCreateUrl(activity), file, params);
                    // An empty response stops the whole loop. The remaining files are not uploaded
                    // and message 5 reaches the handler with the empty response text.
                    if (response.length() < 1) {
                        handler.sendMessage(handler.obtainMessage(5, response));
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object != null) {
                            // An error value of 0 means success; any other value sends message 5
                            // with the raw response and stops.
                            Integer error = BaseJsonParser.getInteger(object, "error");
                            if (error == 0) {
                                // getJSONArray throws JSONException when "datas" is missing or is
                                // not an array, which lands in the catch below and sends message
                                // 5.
                                JSONArray array = object.getJSONArray("datas");
                                if (array != null) {
                                    for (int ii = 0; ii < array.length(); ii++) {
                                        JSONObject obj = array.getJSONObject(ii);
                                        com.cyvelix.model.Attachment m = ModelJsonParser.parseAttachment(obj);
                                        uploadedAttachments.add(m);
                                        // Remove-then-put leaves exactly one entry per name,
                                        // holding the newest attachment.
                                        if (uploadedTokens.containsKey(m.getName())) {
                                            uploadedTokens.remove(m.getName());
                                        }
                                        uploadedTokens.put(m.getName(), m);
                                    }
                                    // A file whose datas array is empty still counts as done.
                                    if (i == files.size() - 1) {
                                        handler.sendEmptyMessage(3);
                                    }
                                }
                            } else {
                                // Same message 5 as obtainMessage(5, response), built by hand.
                                Message message = new Message();
                                message.what = 5;
                                message.obj = response;
                                handler.sendMessage(message);
                                return;
                            }
                        }

                    } catch (JSONException e) {
                        // A response that is not valid JSON is passed to the handler as message 5,
                        // and the loop stops.
                        handler.sendMessage(handler.obtainMessage(5, response));
                        return;
                    }
                } catch (IOException e) {
                    // An IOException stops the loop and reports no network with message 0.
                    e.printStackTrace();
                    handler.sendEmptyMessage(0);
                    return;
                }
            }
        }
    }
}
