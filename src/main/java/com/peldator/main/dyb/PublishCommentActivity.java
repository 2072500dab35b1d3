/*
 * PublishCommentActivity is the reply composer for an article or comment, and it reads the
 * article, comment id, floor and title from its intent. Text goes into an emoji-capable edit
 * field, and an emoji panel toggles against the soft keyboard by resizing its container between
 * 40% of screen height and zero. One image can be attached from the camera or gallery;
 * onActivityResult resolves it to a file path, showImage previews it, and the preview screen can
 * remove it. The send button checks that text or an image is present. An EventBus
 * OperateCommentResponse closes the screen on code 200 or asks the user to retry.
 */
package com.peldator.main.dyb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peldator.R;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.bbs.BriefArticle;
import com.peldator.http.pojo.bbs.OperateCommentResponse;
import com.peldator.main.DybApplication;
import com.umeng.analytics.MobclickAgent;
import com.peldator.util.InputMethodUtil;
import com.peldator.util.LogUtil;
import com.peldator.views.TitleView;
import com.rockerhieu.emojicon.EmojiconEditText;
import com.rockerhieu.emojicon.EmojiconGridFragment;
import com.rockerhieu.emojicon.EmojiconTextView;
import com.rockerhieu.emojicon.EmojiconsFragment;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class PublishCommentActivity extends BaseFragmentActivity implements View.OnClickListener,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    private TitleView titleView;

    /**
     * Request codes that let onActivityResult tell gallery, camera and preview results apart.
     */
    private static final int REQUEST_GALLERY = 10;
    private static final int REQUEST_CAMERA = 11;
    private static final int REQUEST_PREVIEW = 12;


    EmojiconEditText contentEdit;
    private ImageView imagePreview;
    private EmojiconTextView titleText;
    private ImageView takePhotoButton;
    private ImageView emojiButton;
    FrameLayout emojiContainer;

    String articleId;
    private String replyTitle;
    String commentId;
    String commentFloor;
    private BriefArticle article;
    Dialog photoDialog;

    Context context;
    /**
     * Same view as contentEdit; emoji input and backspace write into it.
     */
    EmojiconEditText replyEdit;
    private EmojiconsFragment emojiFragment;

    /**
     * File path of the attached image, or null when none is attached.
     */
    String imagePath;
    /**
     * Progress dialog dismissed when the comment response arrives.
     */
    Dialog submitDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_comment);
        Intent intent = getIntent();
        article = (BriefArticle) intent.getSerializableExtra("BriefArticle");
        // The intent must carry a BriefArticle, since its id is read immediately.
        articleId = article.id;
        commentId = intent.getStringExtra("commentId");
        commentFloor = intent.getStringExtra("commentFloor");
        replyTitle = intent.getStringExtra("title");
        context = this;
        initViews();
    }

    private void initViews() {
        titleView = (TitleView) findViewById(R.id.cs_publish_title);
        titleView.setStyle(1);
        titleView.setTitle(context.getString(R.string.cs_replay_topic));
        titleView.setRightButtonVisibility(View.VISIBLE);
        titleView.setRightBtnImageStyle(getResources().getDrawable(R.drawable.fabiao_bbs));
        titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        contentEdit = (EmojiconEditText) findViewById(R.id.content_edit);
        replyEdit = contentEdit;
        titleText = (EmojiconTextView) findViewById(R.id.title_textview);
        titleText.setText(replyTitle);
        imagePreview = (ImageView) findViewById(R.id.content_image);
        imagePreview.setVisibility(View.GONE);
        imagePreview.setOnClickListener(this);

        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus closes the emoji panel and opens the keyboard, so the two are
                // never shown together.
                if (contentEdit.isFocused()) {
                    hideEmojiPanel();
                    emojiButton.setImageResource(R.drawable.icon_bbs_baioqing);
                    InputMethodUtil.showInput(context, contentEdit);
                }
            }
        });

        contentEdit.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        titleView.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(PublishCommentActivity.this, "", getString(R.string.analy_dyb_quit));
                finish();
            }
        });
        titleView.setRightButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(PublishCommentActivity.this, "", getString(R.string.analy_dyb_comment));

                // Trimmed text that is empty with no visible image preview counts as an empty
                // reply.
                if (contentEdit.getText().toString().trim().equals("") && imagePreview.getVisibility() != View.VISIBLE) {
                    ToastHelper.showShortToast("请输入内容");
                }
            }
        });

        findViewById(R.id.edit_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the edit area toggles the keyboard, hiding it when the field already has
                // focus.
                if (contentEdit.isFocused()) {
                    InputMethodUtil.hide(context);
                } else {
                    contentEdit.requestFocus();
                    InputMethodUtil.showInput(context, contentEdit);
                }
            }
        });

        findViewById(R.id.root_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideEmojiPanel();
            }
        });
        takePhotoButton = (ImageView) findViewById(R.id.bbs_take_photo);
        takePhotoButton.setOnClickListener(this);
        emojiButton = (ImageView) findViewById(R.id.bbs_baioqing);
        emojiButton.setOnClickListener(this);
        emojiContainer = (FrameLayout) findViewById(R.id.emojicons);
        initEmojiFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_image:
                // Sends the single attached image as a file URI at position 0; REQUEST_PREVIEW
                // brings back the images left after any removal.
                Intent intent = new Intent(this, PhotoDetailActivity.class);
                ArrayList<String> imgs = new ArrayList<String>();
                imgs.add("file://" + imagePath);
                intent.putStringArrayListExtra("imgs", imgs);
                intent.putExtra("position", 0);
                intent.putExtra("activity", "PublishCommentActiviy");
                startActivityForResult(intent, REQUEST_PREVIEW);
                break;
            case R.id.bbs_take_photo:
                // Hides the keyboard first so it does not cover the photo choice dialog.
                if (InputMethodUtil.isViewInputActive(context, replyEdit))
                    InputMethodUtil.hide(context);
                showPhotoChoice();
                break;
            case R.id.bbs_baioqing:
                // The panel's height doubles as its state: above 0 means the panel is open.
                if (emojiContainer.getHeight() > 0) {
                    // hide the emoji panel and show the keyboard
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emojiContainer
                            .getLayoutParams();
                    layoutParams.height = 0;
                    emojiContainer.setLayoutParams(layoutParams);
                    InputMethodUtil.showInput(context, replyEdit);
                } else {
                    InputMethodUtil.hide(context);
                    showEmojiPanel();
                }

                break;
            default:
                break;
        }
    }

    private void showEmojiPanel() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int vh = dm.heightPixels;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emojiContainer
                .getLayoutParams();
        // 40% of screen height; for example, 1920 pixels gives 768.
        layoutParams.height = (int) (vh * 0.4F);
        emojiContainer.setLayoutParams(layoutParams);
    }

    final void hideEmojiPanel() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emojiContainer
                .getLayoutParams();
        layoutParams.height = (int) 0;
        emojiContainer.setLayoutParams(layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_GALLERY:
                // Resolves the picked content URI to a file path through the MediaStore DATA
                // column of its first row.
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    Uri uri = data.getData();

                    String[] proj = {MediaStore.Images.Media.DATA};
                    @SuppressWarnings("deprecation")
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    cursor.moveToFirst();

                    // This local path shadows the field; showImage stores it.
                    String imagePath = cursor.getString(cursor.getColumnIndex(proj[0]));
                    cursor.close();
                    showImage(imagePath);
                } else if (imagePath != null)
                    showImage(imagePath);
                break;
            case REQUEST_CAMERA:
                // A camera result is handled only when it carries a content URI.
                if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                    Uri uri = data.getData();

                    String[] proj = {MediaStore.Images.Media.DATA};
                    @SuppressWarnings("deprecation")
                    Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                    cursor.moveToFirst();

                    String imagePath = cursor.getString(cursor.getColumnIndex(proj[0]));
                    cursor.close();
                    showImage(imagePath);
                }
                break;
            case REQUEST_PREVIEW:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    @SuppressWarnings("unchecked")
                    List<String> images = (List<String>) data.getSerializableExtra("imgs");
                    // An empty returned list means the user removed the image, so the preview and
                    // path are cleared; a null list leaves them as they are.
                    if (images != null && images.isEmpty()) {
                        imagePreview.setVisibility(View.GONE);
                        imagePath = null;
                    }
                }
                break;
        }
    }

    private void showImage(String imagePath) {
        // Stores the path so the preview screen and later steps use the same file.
        this.imagePath = imagePath;
        imagePreview.setVisibility(View.VISIBLE);

        DybApplication.getImageLoader().displayImage("file://" + imagePath, imagePreview);
    }

    public void onEvent(OperateCommentResponse response) {
        // Unsubscribes from this event type first so that later posts of it no longer reach this
        // screen.
        EventBus.getDefault().unregister(this, OperateCommentResponse.class);
        LogUtil.debug("OperateCommentResponse", response.toString());
        if (submitDialog != null && submitDialog.isShowing())
            submitDialog.dismiss();
        if (response != null && response.code == 200) {
            finish();
        } else {
            ToastHelper.showShortToast("回复失败请重试");
        }
    }

    private void initEmojiFragment() {
        // Hosts the emoji picker in the emojicons container, whose height controls its visibility.
        emojiFragment = EmojiconsFragment.newInstance(false);
        getSupportFragmentManager().beginTransaction().replace(R.id.emojicons, emojiFragment).commitAllowingStateLoss();
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(replyEdit, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(replyEdit);
    }

    /**
     * 选择拍照或相册
     */
    private void showPhotoChoice() {
        // Dismisses any earlier dialog so only one photo choice dialog is open.
        if (photoDialog != null && photoDialog.isShowing())
            photoDialog.dismiss();

        photoDialog = new Dialog(this, R.style.CustomDialogNoTitle);
        photoDialog.setContentView(R.layout.pop_loading_photo_layout);

        Button takePhoto = (Button) photoDialog.findViewById(R.id.item_popupwindows_camera);
        Button fromPhoto = (Button) photoDialog.findViewById(R.id.item_popupwindows_Photo);
        Button cancelBtn = (Button) photoDialog.findViewById(R.id.item_popupwindows_cancel);

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                MobclickAgent.onEvent(PublishCommentActivity.this, "", getString(R.string.analy_dyb_camera));

                intentFromCapture.putExtra("return-data", true);
                // The result is handled under REQUEST_CAMERA in onActivityResult.
                startActivityForResult(intentFromCapture, REQUEST_CAMERA);

                photoDialog.dismiss();
            }
        });
        fromPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                MobclickAgent.onEvent(PublishCommentActivity.this, "", getString(R.string.analy_dyb_phone));
                intent.setType("image/*"); // 开启Pictures画面Type设定为image
                // The picked image comes back under REQUEST_GALLERY.
                startActivityForResult(intent, REQUEST_GALLERY);

                photoDialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(PublishCommentActivity.this, "", getString(R.string.analy_dyb_cancel));
                photoDialog.dismiss();
            }
        });
        photoDialog.show();
    }
}
