/*
 * Screen for composing a forum post with a title, a body, and either picked images or an
 * investment pie chart, depending on the plate type. onCreate resolves the plate, builds the
 * views, and registers with EventBus; onDestroy unregisters. publishPost validates the input and
 * hands a PublishArticle to the application's publish executor through submitArticle. The result
 * arrives as a PublishArticle event on the main thread, which closes the loading dialog and clears
 * the publishing flag. For invest-summary plates, initInvestChart must have built chartView before
 * a post can attach the chart snapshot.
 */
package com.peldator.main.dyb;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.database.entity.InVestPlatfromSummary;
import com.peldator.database.op.BankInvestRecordOp;
import com.peldator.database.op.CurrentInvestRecordOp;
import com.peldator.database.op.InVestFundRecordOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.PublishPostPlateChooseDialog;
import com.peldator.dialog.PublishPostSuccessDialog;
import com.peldator.dialog.RemindDialog;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.bbs.Plate;
import com.peldator.http.pojo.bbs.PublishArticle;
import com.peldator.http.pojo.dyb.UserInvestSummary;
import com.peldator.main.DybApplication;
import com.peldator.main.MainTabActivity;
import com.peldator.main.bbs.BBSArticleActivity;
import com.peldator.main.dyb.photoPicker.PhotoPickerActivity;
import com.peldator.service.ArticlePublishTask;
import com.peldator.util.ColorUtil;
import com.peldator.util.FileUtils;
import com.peldator.util.InputMethodUtil;
import com.peldator.util.MainHandler;
import com.peldator.util.NetworkUtils;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.StringUtil;
import com.peldator.views.ExpandableHeightGridView;
import com.peldator.views.TitleView;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishPostActivity extends BaseFragmentActivity implements PublishPostPlateChooseDialog.OnPlateChooseListener,
        PublishPostSuccessDialog.PostActionListener {
    private static final String TAG = "PublishPostActivity";
    /**
     * Request codes that tell the picker result and the preview result apart in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK = 3;
    private static final int REQUEST_CODE_PREVIEW = 4;
    /**
     * Compared with String.length(), so it counts UTF-16 chars, not bytes.
     */
    private static final int MIN_CONTENT_LENGTH = 10;

    Context context;

    private TitleView titleView;
    EmojiconEditText titleEdit;
    EmojiconEditText contentEdit;
    /**
     * Set to titleEdit in initViews.
     */
    EmojiconEditText lastFocusedEdit;

    private TextView plateNameView;

    private View controlLayout;

    private ExpandableHeightGridView imageGridView;

    PublishedGridAdapter imageAdapter;

    RemindDialog exitRemindDialog;

    private Dialog progressDialog;

    private GraphicalView chartView;

    private CategorySeries chartSeries;

    private DefaultRenderer chartRenderer;

    private View investSummaryLayout;

    /**
     * Set only by initInvestChart; until that runs it stays false, so refreshPlate may show the
     * summary layout and publishPost goes on to attach the chart.
     */
    private boolean investRecordsEmpty = false;

    Plate plate;

    /**
     * Guards against double submission: submitArticle sets it, and every incoming PublishArticle
     * event clears it.
     */
    private boolean publishing;
    /**
     * True only when no Plate extra was given; in that case the plate chooser row stays visible.
     */
    private boolean isDefaultPlate;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publishpost);
        context = this;

        plate = (Plate) getIntent().getSerializableExtra("Plate");
        // Without an extra the post goes to a default plate, and the user may switch plates
        // through controlLayout.
        if (plate == null) {
            plate = Plate.getDefault("交流");
            isDefaultPlate = true;
        }

        // initViews must come first, because initInvestSummary touches imageGridView and
        // refreshPlate needs plateNameView.
        initViews();
        initInvestSummary();

        if (!isDefaultPlate) {
            controlLayout.setVisibility(View.GONE);
        }

        refreshPlate();

        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters from EventBus, pairing with the register call at the end of onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initInvestSummary() {
        investSummaryLayout = findViewById(R.id.invest_summary_layout);
        investSummaryLayout.setEnabled(false);
        // A plate counts as an invest summary when its type equals this string resource; such
        // plates show the chart area instead of the image grid.
        if (getResources().getString(R.string.dyb_invest_summary).equals(plate.type)) {
            imageGridView.setVisibility(View.GONE);
            investSummaryLayout.setVisibility(View.VISIBLE);

        } else {
            imageGridView.setVisibility(View.VISIBLE);
            investSummaryLayout.setVisibility(View.GONE);
        }
        // Posts message code 299 to a PublishHandler for this activity after 800 ms when the plate
        // is named 投资组合, and after 1800 ms otherwise.
        MainHandler.sendWhatDelayed(299, "投资组合".equals(plate.name) ? 800L : 1800L, new PublishHandler(PublishPostActivity.this));
    }


    /**
     * Hides the keyboard whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }


    /**
     * Turns off the swipe-back gesture, so a swipe cannot close the screen and bypass the exit
     * confirmation in onBackPressed.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        final SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setEnableGesture(false);
        }
    }

    /**
     * Sends back presses through confirmExit, so a draft is not dropped without asking.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }


    private void initViews() {
        titleView = (TitleView) findViewById(R.id.cs_publish_title);
        titleView.setStyle(1);
        titleView.setTitle(context.getString(R.string.cs_publish_title));
        titleView.setRightButtonVisibility(View.VISIBLE);
        titleView.setRightButtonText("发表");
        titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        titleView.setLeftButtonOnClickListener(new PublishActionClickListener(this));
        titleView.setRightButtonOnClickListener(new PublishAltActionClickListener(this));

        plateNameView = (TextView) findViewById(R.id.plate_name);
        controlLayout = findViewById(R.id.control_layout);
        controlLayout.setOnClickListener(new PlateChooseClickListener(this));

        contentEdit = (EmojiconEditText) findViewById(R.id.content_edit);
        titleEdit = (EmojiconEditText) findViewById(R.id.title_edit);
        titleEdit.setOnFocusChangeListener(new TitleFocusListener(this));
        contentEdit.setOnFocusChangeListener(new ContentFocusListener(this));
        contentEdit.setOnClickListener(new PublishClickListener(this));
        titleEdit.setOnTouchListener(new PublishPostTouchListener(this));
        lastFocusedEdit = titleEdit;
        // A tap on the root layout is handled by PublishPostClickListener.
        findViewById(R.id.root_layout).setOnClickListener(new PublishPostClickListener(this));

        imageGridView = (ExpandableHeightGridView) findViewById(R.id.image_pick_gridview);
        imageGridView.setExpanded(true);
        imageAdapter = new PublishedGridAdapter(this, 6);
        imageGridView.setAdapter(imageAdapter);
        imageGridView.setOnItemClickListener(new GridItemClickListener(this));
    }


    /**
     * Builds the pie chart from the principal totals of the four record stores; with no records it
     * hides the summary and sets investRecordsEmpty, leaving chartView unbuilt.
     */
    final void initInvestChart() {
        LinearLayout chartLayout = (LinearLayout) findViewById(R.id.invest_summary_chart);

        chartRenderer = new DefaultRenderer();
        chartRenderer.setZoomButtonsVisible(false);
        chartRenderer.setStartAngle(-90);
        chartRenderer.setDisplayValues(false);
        chartRenderer.setFitLegend(false);
        chartRenderer.setLegendHeight(1);
        chartRenderer.setLabelsColor(0xFF515151);
        chartRenderer.setLabelsTextSize(getResources().getDimensionPixelSize(R.dimen.textsize_tiny_dp));
        chartRenderer.setClickEnabled(true);
        chartRenderer.setZoomEnabled(true);
        chartRenderer.setShowAxes(true);
        chartRenderer.setBackgroundColor(0xFFFFFFFF);
        chartRenderer.setScale(1);

        chartSeries = new CategorySeries("");

        // Merges per-platform totals from the four record tables into one list, so a platform
        // found in several tables appears once per table.
        List<InVestPlatfromSummary> allSummary = new ArrayList<InVestPlatfromSummary>();
        allSummary.addAll(InVestRecordOp.queryAllBookCurPlatfromTotalMoney());
        allSummary.addAll(CurrentInvestRecordOp.queryAllBookPlatfromTotalMoney());
        allSummary.addAll(BankInvestRecordOp.queryAllBookPlatfromTotalMoney());
        allSummary.addAll(InVestFundRecordOp.queryAllBookPlatfromTotalMoney());

        if (allSummary.isEmpty()) {
            investSummaryLayout.setVisibility(View.GONE);
            investRecordsEmpty = true;
        } else {
            investRecordsEmpty = false;
            List<UserInvestSummary> recordSummaries = new ArrayList<UserInvestSummary>();
            double totalAmount = 0;
            // Sums every entry's principal; each slice is that entry's share of this total.
            for (InVestPlatfromSummary allSummary2 : allSummary) {
                // 统计总投入金额
                totalAmount += allSummary2.totalprincal;
            }

            for (InVestPlatfromSummary allSummary2 : allSummary) {
                UserInvestSummary summary = new UserInvestSummary();
                // Names longer than 6 chars are cut with StringUtil.truncateToBytes to 15 bytes
                // and get "..". If the encoding is unsupported, the full name is kept.
                if (allSummary2.platformname.length() > 6) {
                    try {
                        summary.platformName = StringUtil.truncateToBytes(allSummary2.platformname, 15) + "..";
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        summary.platformName = allSummary2.platformname;
                    }
                } else {
                    summary.platformName = allSummary2.platformname;
                }
                // For example, a principal of 300 out of a total of 1200 gives a ratio of 0.25.
                summary.ratio = (float) (allSummary2.totalprincal / totalAmount);
                summary.type = 0;
                recordSummaries.add(summary);
            }

            // Sorts by UserInvestSummary's own compareTo, so colors below follow the sorted
            // position, not the table order.
            Collections.sort(recordSummaries);

            chartSeries = new CategorySeries("");
            for (int i = 0; i < recordSummaries.size(); i++) {
                // The label is the name, a space, and the percentage, e.g. a ratio of 0.25 passes
                // 25 to the formatter, then "%" is added; the slice value stays the raw ratio.
                chartSeries.add(recordSummaries.get(i).platformName + " "
                        + NumberFormatUtil.formatFloatTwoDecimalsTrimmed(recordSummaries.get(i).ratio * 100)
                        + "%", recordSummaries.get(i).ratio);
                // Adds one renderer per slice, colored by index i through
                // ColorUtil.getSeriesColor.
                SimpleSeriesRenderer rs = new SimpleSeriesRenderer();
                rs.setColor(ColorUtil.getSeriesColor(i));
                rs.setChartValuesFormat(NumberFormat.getPercentInstance());
                chartRenderer.addSeriesRenderer(rs);
            }
            chartView = ChartFactory.getPieChartView(context, chartSeries, chartRenderer);
            // 设置图表背景颜色
            chartView.setBackgroundColor(0xFFFFFFFF);
            chartLayout.addView(chartView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Shows the summary layout only when the plate is an invest summary and initInvestChart has
     * not found the records empty. The null checks cover a call made before initInvestSummary has
     * set the view.
     */
    public void refreshPlate() {
        plateNameView.setText(plate.name);
        if (getResources().getString(R.string.dyb_invest_summary).equals(plate.type)) {
            imageGridView.setVisibility(View.GONE);
            if (investSummaryLayout != null && !investRecordsEmpty) {
                investSummaryLayout.setVisibility(View.VISIBLE);
            }
        } else {
            imageGridView.setVisibility(View.VISIBLE);
            if (investSummaryLayout != null) {
                investSummaryLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Closes at once only when the title, the content and the image list are all empty; otherwise
     * it shows a confirm dialog whose buttons are handled by RemindDialogListener.
     */
    final void confirmExit() {
        if (titleEdit.getEditableText().toString().isEmpty() && contentEdit.getEditableText().toString().isEmpty()
                && imageAdapter.getImageCount() == 0) {
            finishActivity(false);
        } else {
            hideKeyboard();
            exitRemindDialog = new RemindDialog.Build(context).withTitle("退出此次编辑？").withLeftText("取消").withRightText("退出")
                    .withRightColor(context.getResources().getColor(R.color.current_finance_color_red))
                    .withListener(new RemindDialogListener(this)).build();
            exitRemindDialog.show();
        }
    }

    /**
     * The success flag is ignored; the call only finishes the activity.
     */
    void finishActivity(boolean success) {
        finish();
    }

    /**
     * Checks run in order: title over 90 UTF-8 bytes, empty content, then content under 10 chars,
     * each stopping with a toast. An empty title passes. When no network is available, nothing
     * happens and no message is shown.
     */
    final void publishPost() {
        InputMethodUtil.hide(context);
        String title = this.titleEdit.getText().toString();
        String content = contentEdit.getText().toString();

        int titleLength = 0;
        try {
            // Counts bytes, so 30 Chinese chars at 3 bytes each give 90 and pass, while 31 give 93
            // and are rejected.
            titleLength = StringUtil.isEmpty(title) ? 0 : title.getBytes("utf-8").length;
        } catch (UnsupportedEncodingException e) {
            titleLength = title.length();
        }
        if (titleLength > 90) {
            ToastHelper.showShortCenterToast(getString(R.string.cs_title_cannot_be_too_length));
            return;
        } else if (StringUtil.isEmpty(content)) {
            ToastHelper.showShortCenterToast(getString(R.string.cs_content_cannot_be_empty));
            return;
        } else if (content.length() < MIN_CONTENT_LENGTH) {
            ToastHelper.showShortCenterToast("帖子内容不能少于10个字哦!");
            return;
        }

        if (NetworkUtils.isNetworkAvailable(context)) {
            PublishArticle article = new PublishArticle();
            // Picked image paths are used by default; attachChartAndPublish replaces them with the
            // chart snapshot.
            article.imgs = imageAdapter.getRawPaths();
            article.title = title;
            article.content = content;
            article.plateType = plate.type;
            article.setuId(AccountManager.getCurrentUid());
            if (getResources().getString(R.string.dyb_invest_summary).equals(plate.type)) {
                if (investRecordsEmpty) {
                    showNoInvestRecordDialog();
                } else {
                    attachChartAndPublish(article);
                }

            } else {
                submitArticle(article);
            }
        }
    }

    /**
     * Scrolls the form to the bottom, draws chartView into a bitmap, and writes it as a PNG named
     * dybinvest.png in the external cache. If the file exists, that single path becomes the
     * article's image list and the article is submitted. A null bitmap, a missing file or any
     * exception ends in the failure toast instead.
     */
    private void attachChartAndPublish(PublishArticle article) {
        // Sets isCompressImage to false for the chart snapshot before it is attached.
        article.isCompressImage = false;
        ((ScrollView) findViewById(R.id.published_article_scrollview)).fullScroll(View.FOCUS_DOWN);
        try {
            Bitmap v = captureView(chartView);
            if (v != null) {
                String cachePath = FileUtils.getExternalCachePath();
                File f = null;
                v.compress(Bitmap.CompressFormat.PNG, 100, (new FileOutputStream(cachePath + File.separator + "dybinvest.png")));
                f = new File(cachePath, "dybinvest.png");
                if (f.exists()) {
                    List<String> imageList = new ArrayList<String>();
                    imageList.add(f.getPath());
                    article.imgs = imageList;
                    submitArticle(article);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ToastHelper.showShortToast("保存投资组合失败");
    }

    private void showNoInvestRecordDialog() {
        // The positive button carries the system cancel label and DismissClickListener; the
        // negative button, 记一笔, runs InvestClickListener.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialog).setIcon(R.drawable.icon_jinggao)
                .setTitle("提示").setMessage("当前没有投资记录哦，去记一笔!")
                .setPositiveButton(android.R.string.cancel, new DismissClickListener(this))
                .setNegativeButton("记一笔", new InvestClickListener(this));
        alertDialogBuilder.create().show();
    }

    /**
     * While a task is running, further calls are ignored; the flag is cleared only when a
     * PublishArticle event arrives.
     */
    private void submitArticle(PublishArticle article) {
        if (!publishing) {
            publishing = true;
            progressDialog = LoadingDialogUtil.createLoadingDialog(context, getString(R.string.cs_is_publishing), false);
            DybApplication.getInstance().getPublishExecutor().submit(new ArticlePublishTask(PublishPostActivity.this, article));
        }
    }

    /**
     * 发帖进度消息观察者
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PublishArticle article) {
        // Every event, whatever its state, closes the loading dialog and clears publishing. States
        // 2 and 4 show a failure toast, 5 opens the success dialog, 6 shows the returned content
        // and logs the user out, and 7 reports a posting ban; any other state only resets.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        switch (article.getUploadState()) {
            case 2:
                ToastHelper.showShortToast("发布失败");
                break;
            case 4:
                ToastHelper.showShortToast("发布失败");
                break;
            case 5:
                showSuccessDialog(article);
                break;
            case 6:
                ToastHelper.showShortToast("" + article.content);
                AccountManager.logOut(DybApplication.getInstance());
                break;
            case 7:
                // 被禁言
                ToastHelper.showShortCenterToast("你被禁言了!");
                break;

            default:
                break;
        }
        publishing = false;
    }

    private void showSuccessDialog(PublishArticle article) {
        PublishPostSuccessDialog dialog = new PublishPostSuccessDialog(article, this);
        // commitAllowingStateLoss lets the dialog be added even if the event arrives after the
        // activity has saved its state, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction().add(dialog, "PublishPostSuccessDialog").commitAllowingStateLoss();
    }

    /**
     * When no view has focus, getCurrentFocus() returns null; the resulting NullPointerException
     * is swallowed and the keyboard is left as it is.
     */
    protected void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            try {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch (NullPointerException e) {

            }
        }
    }

    /**
     * Passes the adapter's current raw paths as the preselection and its max count as the limit,
     * so the picker returns the full new selection.
     */
    final void openImagePicker() {
        Intent intent = new Intent(PublishPostActivity.this, PhotoPickerActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("is_show_camera", true);
        intent.putExtra("select_mode", 1);
        intent.putExtra("max_num", imageAdapter.getMaxCount());
        intent.putStringArrayListExtra("select_list", new ArrayList<String>(imageAdapter.getRawPaths()));
        startActivityForResult(intent, REQUEST_CODE_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_PICK:
                // The returned list replaces the adapter's paths through initPaths rather than
                // being appended.
                if (imageAdapter.getCount() <= imageAdapter.getMaxCount() && resultCode == RESULT_OK) {
                    ArrayList<String> paths = data.getStringArrayListExtra("picker_result");
                    imageAdapter.initPaths(paths);
                }
                break;
            case REQUEST_CODE_PREVIEW:
                // Images returned from a preview screen under this code replace the adapter's
                // images through initImages.
                if (resultCode == RESULT_OK && data != null) {
                    List<String> images = (List<String>) data.getSerializableExtra("imgs");
                    if (images != null) {
                        imageAdapter.initImages(images);
                    }
                }

                break;
            default:
                break;

        }
    }

    /**
     * A view that has not been laid out has width 0, so the screen width is used instead. The
     * height is not replaced, and Bitmap.createBitmap throws for a height of 0;
     * attachChartAndPublish catches that and shows its failure toast.
     */
    public Bitmap captureView(View view) {
        int w = view.getWidth();
        if (w == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            w = dm.widthPixels;
        }
        Bitmap b =

                Bitmap.createBitmap(w, view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    /**
     * Called by PublishPostPlateChooseDialog; the chosen plate replaces the current one and the
     * visibility is recomputed.
     */
    @Override
    public void onChoose(Plate plate) {
        this.plate = plate;
        refreshPlate();
    }

    /**
     * Opens MainTabActivity with TAB set to "bbs" and closes this screen; the article argument is
     * not read.
     */
    @Override
    public void onClickLeft(PublishArticle article) {
        Intent intent = new Intent(this, MainTabActivity.class);
        intent.putExtra("TAB", "bbs");
        startActivity(intent);
        finish();
    }

    /**
     * Opens the published article by its articleId and closes this screen.
     */
    @Override
    public void onClickRight(PublishArticle article) {
        Intent intent = new Intent(this, BBSArticleActivity.class);
        intent.putExtra("articleId", article.articleId);
        startActivity(intent);
        finish();
    }

}
