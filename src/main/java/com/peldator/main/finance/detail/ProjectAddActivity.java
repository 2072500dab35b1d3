package com.peldator.main.finance.detail;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.DrawerLayout.DrawerListener;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.util.NumberFormatUtil;
import com.peldator.util.DeviceUtils;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.DateUtils;
import com.peldator.util.InputMethodUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.account.AccountManager;
import com.peldator.http.HttpClient;
import com.peldator.util.NetworkUtils;
import com.peldator.http.request.template.AddTemplateRequest;
import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.entity.P2PRecordTemplate;
import com.peldator.database.entity.RecordTemplate;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InvestPlatfromOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.database.op.RecordTemplateOp;
import com.peldator.http.pojo.platform.Project;
import com.peldator.http.pojo.template.AddTemplateResponse;
import com.peldator.main.DybApplication;
import com.peldator.main.finance.p2p.P2PTemplateAdapter;
import com.peldator.main.finance.p2p.ProjectDetailActivity;
import com.peldator.main.finance.p2p.pick.PlatformsListActivity;
import com.peldator.views.MyURLSpan;
import com.peldator.views.RepayWayDialog;
import com.peldator.views.TitleView;
import com.peldator.views.MoneyTextWatcher;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Serves as the click listener for the platform name, principal source, date, repay way and both
 * save buttons, and from onStart as the focus listener for the numeric fields.
 */
public class ProjectAddActivity extends BaseActivity implements OnClickListener, OnFocusChangeListener {
    private static final String TAG = "ProjectAddActivity";
    private Context context;
    private TitleView titleView;
    private TextView platformNameText;
    private EditText productNameEdit;
    private EditText costEdit;
    TextView repayWayText;
    private EditText paymentDateEdit;
    private View paymentDateLayout;
    private EditText remarksEdit;
    private TextView currentSourceText;
    private EditText templateNameEdit;
    private EditText interestPercentEdit;
    private EditText periodCountEdit;
    private ToggleButton interestYearOrMonthToggle;
    private ToggleButton periodYearOrMonthToggle;
    private EditText rewardCurrentEdit;
    private EditText rewardDiscountEdit;
    private EditText manageCostPercentEdit;
    TextView deadLineText;
    private Button saveAndContinueButton;
    private Button saveButton;
    /**
     * Value date in epoch millis: it starts at the current time in initViews, is replaced by the
     * picked day or by the edited record's value date, and is stored on save.
     */
    long valueDate;
    
    /**
     * Created on the first hideKeyboard call and reused afterwards.
     */
    InputMethodManager inputMethodManager;
    private Dialog dialog;
    /**
     * Non-null only in edit mode. It switches the title, hides the save buttons and template
     * options, and makes validateAndSave update this object in place instead of building a new
     * record.
     */
    private InVestPrjRecord editRecord;
    private Project project;
    private InVestPlatfrom platform;
    /**
     * Template last applied to the form; only its icon url is read at save time, and
     * fillFromPlatform and fillFromIntent reset it to null.
     */
    P2PRecordTemplate template;

    private CheckBox interest360Check;
    private CheckBox saveAsTemplateCheck;
    
    /**
     * Read from each new intent; when true, the platform and project names are taken from the
     * intent's string extras.
     */
    private boolean isOwnDefine;
    
    DrawerLayout drawerLayout;
    ListView templateList;
    P2PTemplateAdapter templateAdapter;
    /**
     * Local copy of the template being saved. It is stored directly when offline or when the
     * upload response is not 200, and cleared once the server returns its own copy.
     */
    private P2PRecordTemplate pendingTemplate = null;
    /**
     * Index of the chosen principal source, matching the item order in showCurrentSourceDialog: 0
     * for the first item, 1 for the second.
     */
    private int currentSource = 0;
    private AlertDialog sourceDialog = null;
    /**
     * Set during validateAndSave from the reward inputs; in add mode, if no reward branch matches
     * (for example a negative current reward), it keeps whatever value the previous save left.
     */
    private String rewardsType;

    /**
     * Day basis taken from the chosen platform's fyDays, or 360 from an edited y360 record; 360
     * makes a yearly rate save as y360 even with the 360 box unchecked. Reset to 0 when a template
     * is applied.
     */
    private int yieldDays;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 分情况设置不同的键盘弹出模式
        Intent intent = getIntent();
        // Any of these four extras may be absent; the fill calls below run only for the non-null
        // ones.
        editRecord = (InVestPrjRecord) intent.getSerializableExtra("editInvestPrjRecord");
        project = (Project) intent.getSerializableExtra("Project");
        platform = (InVestPlatfrom) intent.getSerializableExtra("Platform");
        template = (P2PRecordTemplate) intent.getSerializableExtra("RecordTemplate");
        if (editRecord == null && platform == null && template == null) {
            // With nothing to prefill, the platform name stays empty and receives the first focus,
            // and it is filled through a picker rather than by typing, so the keyboard starts
            // hidden.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setContentView(R.layout.activity_add_project_new);
        context = this;
        // initViews must run before any fill method, since those write into the views it looks up.
        initViews();
        if (editRecord != null) {
            fillFromRecord();
        }
        if (platform != null) {
            fillFromPlatform();
        }
        // Runs after fillFromPlatform, and fillFromTemplate nulls project and platform, so when
        // both extras are present the template's values and icon are the ones saved.
        if (template != null) {
            fillFromTemplate(template);
        }
        // The drawer list is loaded once here from RecordTemplateOp.queryTemplates().
        templateAdapter = new P2PTemplateAdapter(this, RecordTemplateOp.queryTemplates());
        templateList.setAdapter(templateAdapter);
        // Focus lands on the first field still empty after prefilling, so a platform with a
        // generated product name puts the cursor on the principal.
        focusFirstEmptyField();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground, for instance when the
        // platform picker opens.
        hideKeyboard();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Focus listeners are attached here, after onCreate's prefill and initial focus request,
        // and again on every start; setting the same listener again simply replaces it.
        setFocusListeners();
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // The drawer layout is made visible each time the window gains focus.
            drawerLayout.setVisibility(View.VISIBLE);
        }
        super.onWindowFocusChanged(hasFocus);
    }
    
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only a non-null record replaces editRecord, but project and platform are replaced
        // unconditionally, so an intent without them clears both.
        InVestPrjRecord newEditRecord = (InVestPrjRecord) intent.getSerializableExtra("editInvestPrjRecord");
        if (newEditRecord != null) {
            editRecord = newEditRecord;
            fillFromRecord();
        }
        project = (Project) intent.getSerializableExtra("Project");
        platform = (InVestPlatfrom) intent.getSerializableExtra("Platform");
        if (platform != null) {
            fillFromPlatform();
        }
        // When the flag is set, fillFromIntent applies the typed platform and project names
        // carried as string extras.
        isOwnDefine = intent.getBooleanExtra("isOwnDefine", false);
        if (isOwnDefine) {
            fillFromIntent(intent);
        }
    }
    
    /**
     * Looks up every view and wires its listeners. It also sets the add-mode title, which
     * fillFromRecord later replaces in edit mode, and starts the value date at today.
     */
    private void initViews() {
        setupAddTitle();
        drawerLayout = (DrawerLayout) findViewById(R.id.activity_add_project_drawerlayout);
        drawerLayout.setDrawerListener(new DrawerListener() {
            @Override
            public void onDrawerStateChanged(int status) {

            }

            @Override
            public void onDrawerSlide(View view, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View view) {
                // Opening the template drawer hides the keyboard so it does not cover the list.
                hideKeyboard();
            }

            @Override
            public void onDrawerClosed(View view) {

            }
        });

        templateList = (ListView) findViewById(R.id.activity_add_project_template_list);
        templateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Selecting a template refills the form from it (which also clears project and
                // platform), closes the drawer and refocuses the first empty field.
                template = (P2PRecordTemplate) templateAdapter.getItem(position);
                if (template != null) {
                    fillFromTemplate(template);
                }
                drawerLayout.closeDrawers();
                focusFirstEmptyField();
            }
        });

        findViewById(R.id.activity_add_project_del_template_btn).setOnClickListener(new DeleteTemplateClickListener(this));
        platformNameText = (TextView) findViewById(R.id.new_platform_name);
        platformNameText.setOnClickListener(this);
        productNameEdit = (EditText) findViewById(R.id.new_product_name);
        costEdit = (EditText) findViewById(R.id.new_cost);
        // MoneyTextWatcher is attached to the principal field; validateAndSave strips commas
        // before parsing, so text such as 1,200.50 parses as 1200.5.
        costEdit.addTextChangedListener(new MoneyTextWatcher(costEdit));
        costEdit.setSelected(false);
        costEdit.setTextIsSelectable(false);

        currentSourceText = (TextView) findViewById(R.id.invest_current_source);
        currentSourceText.setOnClickListener(this);

        deadLineText = (TextView) findViewById(R.id.new_time_dead_line);
        deadLineText.setOnClickListener(this);
        interestPercentEdit = (EditText) findViewById(R.id.new_interest_percent);
        paymentDateEdit = (EditText) findViewById(R.id.new_payment_date);
        paymentDateLayout = findViewById(R.id.new_payment_date_layout);

        periodCountEdit = (EditText) findViewById(R.id.new_period_count);
        interestYearOrMonthToggle = (ToggleButton) findViewById(R.id.new_interest_year_or_month);
        // Checked means the rate is yearly; only then is the 360-day box enabled, and it is greyed
        // out otherwise. This toggle and the period toggle drive the same box, so whichever
        // changed last decides its state.
        interestYearOrMonthToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    interest360Check.setEnabled(true);
                    interest360Check.setTextColor(context.getResources().getColor(R.color.dialog_title_color));
                } else {
                    interest360Check.setEnabled(false);
                    interest360Check.setTextColor(context.getResources().getColor(R.color.grey));
                }
            }
        });
        periodYearOrMonthToggle = (ToggleButton) findViewById(R.id.new_period_year_or_month);
        // Checked means the period is counted in months; it enables or greys out the 360-day box
        // just like the rate toggle.
        periodYearOrMonthToggle.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    interest360Check.setEnabled(true);
                    interest360Check.setTextColor(context.getResources().getColor(R.color.dialog_title_color));
                } else {
                    interest360Check.setEnabled(false);
                    interest360Check.setTextColor(context.getResources().getColor(R.color.grey));
                }
            }
        });
        rewardCurrentEdit = (EditText) findViewById(R.id.invest_reward_current_text);
        rewardDiscountEdit = (EditText) findViewById(R.id.invest_reward_discount_text);
        manageCostPercentEdit = (EditText) findViewById(R.id.new_manage_cost_percent);
        remarksEdit = (EditText) findViewById(R.id.remarks_edit);
        repayWayText = (TextView) findViewById(R.id.new_repay_way);
        repayWayText.setOnClickListener(this);

        saveButton = (Button) findViewById(R.id.new_button_save);
        saveAndContinueButton = (Button) findViewById(R.id.new_button_save_and_continue);
        saveAndContinueButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        saveAsTemplateCheck = (CheckBox) findViewById(R.id.save_as_template_on_off);
        saveAsTemplateCheck.setChecked(false);
        templateNameEdit = (EditText) findViewById(R.id.template_name);

        // The value date defaults to now and is shown formatted right away; fillFromRecord
        // overwrites it in edit mode.
        valueDate = System.currentTimeMillis();
        deadLineText.setText(DateUtils.formatDate(valueDate));
        // Looked up last, but the toggle listeners only touch it when they fire later, by which
        // time it is assigned.
        interest360Check = (CheckBox) findViewById(R.id.interest_percent_360);
    }

    /**
     * Prefills from a platform chosen elsewhere, plus its project when one came along. template is
     * nulled so its icon no longer competes with the platform's at save time, and yieldDays takes
     * the platform's fyDays so 360-day platforms save as y360.
     */
    private void fillFromPlatform() {
        template = null;
        platformNameText.setText(platform.nameCn);
        yieldDays = platform.fyDays;
        if (project == null) {
            // Without a project, the product name is generated from the platform name and today's
            // date joined by an underscore.
            productNameEdit.setText(platform.nameCn + '_' + DateUtils.currentDate());
        } else {
            productNameEdit.setText(project.name);
            if (project.yield > 0) {
                // Project yields are fractions and are multiplied by 100 for display, so 0.12 is
                // shown as 12.
                interestPercentEdit.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(project.yield * 100));
            }
            if (project.yieldtype == null) {
                // Missing types are written back onto the project object itself, defaulting to a
                // yearly rate and a period in months.
                project.yieldtype = "y";
            }
            // Any other yield type leaves the toggle as it was.
            if (project.yieldtype.equals("y")) {
                interestYearOrMonthToggle.setChecked(true);
            } else if (project.yieldtype.equals("d")) {
                interestYearOrMonthToggle.setChecked(false);
            }
            if (project.cycle > 0) {
                periodCountEdit.setText(String.valueOf(project.cycle));
            }
            if (project.cycletype == null) {
                project.cycletype = "m";
            }
            if (project.cycletype.equals("m")) {
                periodYearOrMonthToggle.setChecked(true);
            } else if (project.cycletype.equals("d")) {
                periodYearOrMonthToggle.setChecked(false);
            }
        	// Called with the project's payment method code; for the fixed-payment-day code it
        	// prefills the day from the project's create date.
        	updatePaymentDateVisibility(project.paymentmethod, project.createdate);
            // The code is mapped to its display name for the repay label.
            repayWayText.setText(InvestCalcUtils.repayModeToName(context,project.paymentmethod));
        }
    }

    /**
     * Empties the typed fields for the next entry after save-and-continue or a custom name. The
     * platform name, toggles, value date, repay way and principal source are left as they were, so
     * consecutive records can share them.
     */
    final void clearForm() {
        saveAsTemplateCheck.setChecked(false);
        productNameEdit.setText("");
        costEdit.setText("");
        remarksEdit.setText("");
        templateNameEdit.setText("");
        interestPercentEdit.setText("");
        periodCountEdit.setText("");
        rewardDiscountEdit.setText("");
        rewardCurrentEdit.setText("");
        manageCostPercentEdit.setText("");

        // Focus returns to the product name since the platform is kept.
        productNameEdit.requestFocus();
    }

    /**
     * Applies a saved template. Project, platform and yieldDays are cleared, so the saved record
     * carries no project id or url and uses the template's icon. The parameter shadows the field
     * of the same name.
     */
    private void fillFromTemplate(P2PRecordTemplate template) {
        yieldDays = 0;
        project = null;
        platform = null;

        platformNameText.setText(template.getPlatformname());
        productNameEdit.setText(template.getProjectname());
        // Zero or negative numbers leave the field's current text untouched, so values from an
        // earlier fill can remain.
        if (template.getPrincipal() > 0) {
            costEdit.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(template.getPrincipal()));
        }
        if (template.getYield() > 0) {
            // Yield and management fees are stored as fractions and shown as percents, so 0.005
            // becomes 0.5.
            interestPercentEdit.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(template.getYield() * 100));
        }
        if (template.getManagementFees() > 0) {
            manageCostPercentEdit.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(template.getManagementFees() * 100));
        }
        remarksEdit.setText(template.getRemarks());
        if ("y".equals(template.getYieldtype())) {
            interestYearOrMonthToggle.setChecked(true);
        } else if ("d".equals(template.getYieldtype())) {
            interestYearOrMonthToggle.setChecked(false);
        }
        if (template.getCycle() > 0) {
            periodCountEdit.setText(String.valueOf(template.getCycle()));
        }
        if (template.getCycletype().equals("m")) {
            periodYearOrMonthToggle.setChecked(true);
        } else if (template.getCycletype().equals("d")) {
            periodYearOrMonthToggle.setChecked(false);
        }
        double rewardCurrent = template.getRewardCurrent();
        double rewardDiscount = template.getRewardDiscount();
        if (rewardCurrent > 0) {
            rewardCurrentEdit.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(rewardCurrent));
        }
        if (rewardDiscount > 0) {
            rewardDiscountEdit.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(rewardDiscount));
        }
        // The template's pm is a code, used both for the payment-day row and for the name lookup.
        updatePaymentDateVisibility(template.getPm(), template.getCreatedate());
        String pmText = InvestCalcUtils.repayModeToName(context, template.getPm());
        // When the lookup returns an empty name, a fixed default label is shown instead.
        if(pmText.isEmpty()){
            pmText = "一次性还本付息";
        }
        repayWayText.setText(pmText);
    }

    /**
     * Switches the screen to edit mode and loads the record. The title's right button becomes the
     * save action, the bottom buttons and the template option are hidden, and the scroll view's
     * margins are zeroed to take the freed space; the drawer is locked closed so templates cannot
     * overwrite the record.
     */
    private void fillFromRecord() {
        setupEditTitle();
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        findViewById(R.id.new_button_area).setVisibility(View.GONE);
        ((RelativeLayout.LayoutParams) findViewById(R.id.finance_scrollview).getLayoutParams()).setMargins(0, 0, 0, 0);
        saveAsTemplateCheck.setClickable(false);
        findViewById(R.id.save_as_template_layout).setVisibility(View.GONE);
        platformNameText.setText(editRecord.getPlatformname());
        productNameEdit.setText(editRecord.getProjectname());
        setCurrentSoure(editRecord.getCurrentSource());
        double rewards = editRecord.getRewards();
        // Rewards of type p are folded into the yield when strictly between 0 and 1, so yield 0.08
        // with rewards 0.01 is shown as 9. The rewards are zeroed either way, and this changes the
        // passed record object itself.
        if ("p".equals(editRecord.getRewardsType())){
            if (rewards < 1 && rewards > 0) {
                editRecord.setYield(rewards + editRecord.getYield());
            }
            editRecord.setRewards(0.0);
        }
        if (editRecord.getPrincipal() > 0) {
            costEdit.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(editRecord.getPrincipal()));
        }

        // The record's value date replaces the default of today.
        valueDate = editRecord.getValuedate();
        deadLineText.setText(DateUtils.formatDate(valueDate));

        if (editRecord.getYield() > 0) {
            interestPercentEdit.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(editRecord.getYield() * 100));
        }
        if (editRecord.getManagementFees() > 0) {
            manageCostPercentEdit.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(editRecord.getManagementFees() * 100));
        }
        remarksEdit.setText(editRecord.getRemarks());
        if ("y".equals(editRecord.getYieldtype())) {
            interestYearOrMonthToggle.setChecked(true);
        } else if ("d".equals(editRecord.getYieldtype())) {
            interestYearOrMonthToggle.setChecked(false);
        } else if ("y360".equals(editRecord.getYieldtype())) {
            interestYearOrMonthToggle.setChecked(true);
            yieldDays = 360;
        }

        if (editRecord.getCycle() > 0) {
            periodCountEdit.setText(String.valueOf(editRecord.getCycle()));
        }
        if (editRecord.getCycletype().equals("m")) {
            periodYearOrMonthToggle.setChecked(true);
        } else if (editRecord.getCycletype().equals("d")) {
            periodYearOrMonthToggle.setChecked(false);
        }
        double rewardCurrent = editRecord.getRewardCurrent();
        double rewardDiscount = editRecord.getRewardDiscount();
        if (rewardCurrent > 0) {
            rewardCurrentEdit.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(rewardCurrent));
        }
        if (rewardDiscount > 0) {
            rewardDiscountEdit.setText(NumberFormatUtil.formatTwoDecimalsTrimmed(rewardDiscount));
        }
        // For the fixed-payment-day code, the create date was built from the payment day by
        // dayOfMonthToMillis and is read back here with millisToDayOfMonth, so the day field shows
        // the saved day.
        updatePaymentDateVisibility(editRecord.getPm(), editRecord.getCreatedate());
        repayWayText.setText(InvestCalcUtils.repayModeToName(context,editRecord.getPm()));
    }

    /**
     * Focuses the platform name when it is empty, else the product name when that is empty, else
     * the principal. The keyboard is hidden only in the first case, since the platform is set by
     * tapping rather than typing.
     */
    private void focusFirstEmptyField() {
        if (platformNameText.getText().toString().isEmpty()) {
            hideKeyboard();
            platformNameText.requestFocus();
        } else if (productNameEdit.getText().toString().equals("")) {
            productNameEdit.requestFocus();
        } else {
            costEdit.requestFocus();
        }
    }

    /**
     * Applies typed platform and project names; nothing happens when the platform name extra is
     * missing.
     */
    private void fillFromIntent(Intent intent) {
        String projectName = intent.getStringExtra("ProjectName");
        String platformName = intent.getStringExtra("PlatformName");
        if (platformName != null) {
            if (editRecord == null) {
                // A new entry starts from a cleared form. In edit mode the record's icon url is
                // set to null instead, and since platform and template are nulled next, a later
                // save stores no icon.
                clearForm();
            } else {
                editRecord.setIconurl(null);
            }
            platform = null;
            template = null;
            if (platformName != null) {
                platformNameText.setText(platformName);
            }

            if (projectName != null) {
                productNameEdit.setText(projectName);
            } else {
                // Without a project name, one is generated from the platform name, an underscore
                // and today's date, as in fillFromPlatform.
                productNameEdit.setText(platformName + '_' + DateUtils.currentDate());
            }
        }
    }

    /**
     * Wraps link in a SpannableString with a MyURLSpan over startIndex to endIndex. An endIndex of
     * 0 means the end of the text, so start 0 and end 0 span the whole string.
     */
    private SpannableString createLinkSpan(String link, int startIndex, int endIndex) {
        if (endIndex == 0) {
            endIndex = link.length();
        }
        SpannableString span = new SpannableString(link);
        MyURLSpan myURLSpan = new MyURLSpan(this, null, R.color.detail_tips_forget_red);
        span.setSpan(myURLSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * Edit-mode title: back closes the screen, and the right button saves and, on success, opens
     * the record's detail screen.
     */
    private void setupEditTitle() {
        titleView = (TitleView) findViewById(R.id.project_add_tilte);
        titleView.setStyle(1);
        titleView.setRightButtonText(getResources().getString(R.string.new_header_button_done));
        titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        titleView.setTitle(getResources().getString(R.string.add_new_title));
        titleView.setLeftButtonOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setRightButtonOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateAndSave()) {
                    openDetailAndFinish();
                }
            }
        });
    }

    /**
     * Add-mode title set by initViews: the right button opens the template drawer from the right
     * edge instead of saving.
     */
    private void setupAddTitle() {
        titleView = (TitleView) findViewById(R.id.project_add_tilte);
        titleView.setStyle(1);
        titleView.setRightButtonText(getResources().getString(R.string.template_title_text));
        titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
        titleView.setTitle(getResources().getString(R.string.add_new_project_title));
        titleView.setLeftButtonOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setRightButtonOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_platform_name:
                // Tapping the platform name starts the platform picker for a result with request
                // code 0.
                Intent intent = new Intent(this, PlatformsListActivity.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.invest_current_source:
                showCurrentSourceDialog();
                break;
            case R.id.new_time_dead_line:
                showDatePicker();
                // The keyboard is hidden after opening the date and repay dialogs so it does not
                // stay over them.
                hideKeyboard();
                break;
            case R.id.new_repay_way:
                showRepayWayDialog();
                hideKeyboard();
                break;
            case R.id.new_button_save_and_continue: {
                // Save and continue keeps the screen open, confirms with a toast and clears the
                // typed fields for the next record.
                if (validateAndSave()) {
                    ToastHelper.showShortCenterToast("保存成功!");
                    clearForm();
                }
                break;
            }

            case R.id.new_button_save:
                // Plain save finishes the screen, opening the detail screen first in edit mode.
                if (validateAndSave()) {
                    openDetailAndFinish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Lists the two principal sources; the tapped index (0 or 1) is stored through
     * setCurrentSoure, whose labels follow the same order.
     */
    private void showCurrentSourceDialog() {
        sourceDialog = new AlertDialog.Builder(this).setTitle("选择投资本金来源").setIcon(android.R.drawable.ic_dialog_alert)
                .setItems(new String[] { "平台充值", "账户余额" }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        setCurrentSoure(which);
                        dialogInterface.dismiss();
                    }
                })

                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();
        sourceDialog.show();
    }

    /**
     * 显示日期选择对话框
     */
    private void showDatePicker() {
        // The picker always starts at today, not at the current value date.
        Calendar calendar = Calendar.getInstance();
        Context theme = this;
        if (DeviceUtils.needsHoloDialogTheme()) {
            theme = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
        }

        DatePickerDialog pickerDialog = new DatePickerDialog(theme, new OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so month index 2 is shown as 03; month and day are
                // zero-padded to two digits.
                deadLineText.setText(String.valueOf(year) + "-" + String.format("%02d", (monthOfYear + 1)) + "-" + String.format("%02d", dayOfMonth));
                // Only year, month and day are set, so valueDate keeps the time of day at which
                // the date was picked.
                Calendar selectedCalendar = Calendar.getInstance();
                selectedCalendar.set(Calendar.YEAR, year);
                selectedCalendar.set(Calendar.MONTH, monthOfYear);
                selectedCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                valueDate = selectedCalendar.getTimeInMillis();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        pickerDialog.show();
        // The picker's own window is told to keep the keyboard hidden.
        pickerDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    private void showRepayWayDialog() {
        // Opens with the current label preselected. On change, the payment-day row is updated from
        // the chosen label and today's date, then the label is shown; the listener's parameter
        // shadows the field, hence the qualified this.
        RepayWayDialog repayWayDialog = new RepayWayDialog(this, repayWayText.getText().toString(), R.style.repay_way_dialog_style);
        repayWayDialog.setRepayWayChangeListener(new RepayWayDialog.RepayWayChangeListener() {
            @Override
            public void onRepayChange(String repayWayText) {
                updatePaymentDateVisibility(repayWayText, System.currentTimeMillis());
                ProjectAddActivity.this.repayWayText.setText(repayWayText);
            }
        });
        repayWayDialog.show();
    }

    // 只有固定付息日时，显示输入付息日
    private void updatePaymentDateVisibility(String repayWayText, long date) {
        // Accepts either a displayed label (from the dialog) or a stored code (from the fill
        // methods), so each check compares against both forms. For the lxft mode the period is
        // forced to months and locked; any other mode unlocks the toggle but keeps its state.
        if ("利息复投".equals(repayWayText) || "lxft".equals(repayWayText)) {
            periodYearOrMonthToggle.setClickable(false);
            periodYearOrMonthToggle.setChecked(true);
        } else {
            periodYearOrMonthToggle.setClickable(true);
        }
        
        if ("固定付息日".equals(repayWayText) || "rjyfdb".equals(repayWayText)) {
            paymentDateLayout.setVisibility(View.VISIBLE);
            // Shown only for the fixed-payment-day repay way. The prefilled day comes from the
            // given date via InvestCalcUtils.millisToDayOfMonth.
            paymentDateEdit.setText("" + InvestCalcUtils.millisToDayOfMonth(date));
        } else {
            paymentDateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * In edit mode the updated record is passed to the detail screen before finishing; in add mode
     * the screen just finishes.
     */
    final void openDetailAndFinish() {
        if (editRecord != null) {
            Intent intent = new Intent(this, ProjectDetailActivity.class);
            intent.putExtra("InVestPrjRecord", editRecord);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Covers the six numeric input fields.
     */
    private void setFocusListeners() {
        costEdit.setOnFocusChangeListener(this);
        interestPercentEdit.setOnFocusChangeListener(this);
        periodCountEdit.setOnFocusChangeListener(this);
        rewardCurrentEdit.setOnFocusChangeListener(this);
        rewardDiscountEdit.setOnFocusChangeListener(this);
        manageCostPercentEdit.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Any field gaining focus shows the soft keyboard if it is not already up.
        if (!InputMethodUtil.isInputActive(this) && hasFocus) {
            InputMethodUtil.showInput(this, v);
        }
        // The focused field grows to 20sp and returns to 16sp when focus leaves.
        switch (v.getId()) {
            case R.id.new_product_name:
                if (hasFocus) {
                    productNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                } else {
                    productNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                break;
            case R.id.new_cost:
                if (hasFocus) {
                    costEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                } else {
                    costEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                break;
            case R.id.new_interest_percent:
                if (hasFocus) {
                    interestPercentEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                } else {
                    interestPercentEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                break;
            case R.id.new_period_count:
                if (hasFocus) {
                    periodCountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                } else {
                    periodCountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                break;
            case R.id.invest_reward_current_text:
                if (hasFocus) {
                    rewardCurrentEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                } else {
                    rewardCurrentEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                break;
            case R.id.invest_reward_discount_text:
                if (hasFocus) {
                    rewardDiscountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                } else {
                    rewardDiscountEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                break;
            case R.id.new_manage_cost_percent:
                if (hasFocus) {
                    manageCostPercentEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                } else {
                    manageCostPercentEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the raw value, but only 1 shows the second label; every other value, including ones
     * outside 0 to 1, shows the first.
     */
    public void setCurrentSoure(int value) {
        currentSource = value;
        if (value == 1) {
            currentSourceText.setText("账户余额");
        } else {
            currentSourceText.setText("平台充值");
        }
    }

    /**
     * Validates in a fixed order (platform, product, principal, rate, period, repay-way rules,
     * payment day, rewards, fees) and shows a toast at the first failure. On success it writes the
     * record and its stages and returns true. Unparseable numbers return false early, while empty
     * or non-positive required values fall through to the same false result.
     */
    final boolean validateAndSave() {
        boolean saved = false;
        String userId = AccountManager.getCurrentUid();

        String platformName = platformNameText.getText().toString();
        String projectName = productNameEdit.getText().toString();
        if (platformName.equals("")) {
            ToastHelper.showShortCenterToast(getString(R.string.pls_input_platform));
        } else if (projectName.equals("")) {
            ToastHelper.showShortCenterToast(getString(R.string.pls_input_project_name));
        } else {
            String costText = costEdit.getText().toString();
            if (costText.equals("")) {
                ToastHelper.showShortCenterToast(getString(R.string.pls_input_princal));
            } else {
                double cost = 0;
                try {
                    // Commas are stripped before parsing, so 1,000 gives 1000; a zero or negative
                    // principal is rejected below.
                    cost = Double.parseDouble(costText.replaceAll(",", ""));
                } catch(NumberFormatException e) {
                    e.printStackTrace();
                    ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
                    return false;
                }
                if (cost <= 0) {
                    ToastHelper.showShortCenterToast(getString(R.string.pls_input_princal));
                } else {
                    String interestPercentText = interestPercentEdit.getText().toString();
                    if (interestPercentText.equals("")) {
                        ToastHelper.showShortCenterToast(getString(R.string.pls_input_rate));
                    } else {
                        double interestPercent = 0;
                        try {
                            interestPercent = Double.parseDouble(interestPercentText);
                        } catch(NumberFormatException e) {
                            ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
                            return false;
                        }

                        if (interestPercent <= 0) {
                            ToastHelper.showShortCenterToast(getString(R.string.pls_input_rate));
                        } else {
                            // The percent entered becomes a fraction: 8.5 is saved as 0.085.
                            double interest = interestPercent / 100;
                            // A yearly rate gives y, or y360 when the 360 box is checked or
                            // yieldDays is 360; an unchecked rate toggle gives d.
                            String yeildtype = "y";
                            if (interestYearOrMonthToggle.isChecked()) {
                                if (interest360Check.isChecked()) {
                                    yeildtype = "y360";
                                } else if (yieldDays == 360) {
                                    yeildtype = "y360";
                                }
                            } else {
                                yeildtype = "d";
                            }
                            String periodCountText = periodCountEdit.getText().toString();
                            if (periodCountText.equals("")) {
                                ToastHelper.showShortCenterToast(getString(R.string.pls_input_dealtime));
                            } else {
                                int cycle = 0;
                                try {
                                    // The period count must be an integer: 12 parses, while 12.5
                                    // is rejected.
                                    cycle = Integer.parseInt(periodCountText);
                                } catch(NumberFormatException e) {
                                    ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
                                    return false;
                                }
                                String cycletype = "d";
                                String pmt = "d";
                                // A month-based period turns y360 back into y, so y360 survives
                                // only for periods counted in days. Cycle type and pmt become m
                                // here and otherwise both stay d.
                                if (periodYearOrMonthToggle.isChecked()) {
                                    if("y360".equals(yeildtype)){
                                        yeildtype = "y";
                                    }
                                    pmt = "m";
                                    cycletype = "m";
                                }
                                // The displayed label is mapped back to its code for all later
                                // checks and storage.
                                String paymentMethod = InvestCalcUtils.nameToRepayMode(context, repayWayText.getText().toString());
                                if (paymentMethod.equals("yxdj") || paymentMethod.equals("jfxhb")) {// 该还款方式要求期限按月且为3的倍数
                                    // For example, 6 months passes, while 10 months or any period
                                    // in days is rejected.
                                    if (cycletype.equals("d") || cycle % 3 != 0) {
                                        ToastHelper.showShortCenterToast(context.getString(R.string.cs_yxdj_remind, repayWayText.getText().toString()));
                                        return false;
                                    }                                        
                                }
                                // Defaults to 1 and is only read for rjyfdb, where 1 to 28 is
                                // accepted, so 28 passes and 29 is rejected.
                                int paymentDay = 1;
                                if (paymentMethod.equals("rjyfdb")) {
                                    String paymentDateText = paymentDateEdit.getEditableText().toString();
                                    if (paymentDateText.equals("")) {
                                        ToastHelper.showShortCenterToast("请输入付息日期");
                                        paymentDateEdit.requestFocus();
                                        return false;
                                    } else {
                                        try {
                                            paymentDay = Integer.parseInt(paymentDateText);
                                            if (paymentDay < 1 || paymentDay > 28) {
                                                ToastHelper.showShortCenterToast("请输入合理的付息日期");
                                                paymentDateEdit.requestFocus();
                                                return false;
                                            }
                                        } catch(NumberFormatException e) {
                                            ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
                                            paymentDateEdit.requestFocus();
                                            return false;
                                        }
                                    }
                                }

                                // Optional rewards and fees default to 0 when left empty; commas
                                // are stripped as for the principal.
                                double currentRewards = 0.0;
                                String currentRewardtext = rewardCurrentEdit.getText().toString();
                                if(!currentRewardtext.isEmpty()){
                                    try {
                                        currentRewards = Double.parseDouble(currentRewardtext.replaceAll(",", ""));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
                                        return false;
                                    }
                                }
                                
                                double discountRewards = 0.0;
                                String discountRewardtext = rewardDiscountEdit.getText().toString();
                                if(!discountRewardtext.isEmpty()){
                                    try {
                                        discountRewards = Double.parseDouble(discountRewardtext.replaceAll(",", ""));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
                                        return false;
                                    }
                                }
                                String manageCostText = manageCostPercentEdit.getText().toString();
                                double managementFees = 0;
                                if (!manageCostText.equals("")) {
                                    try {
                                        managementFees = Double.parseDouble(manageCostText.replaceAll(",", ""));
                                    } catch(NumberFormatException e) {
                                        ToastHelper.showShortCenterToast(getString(R.string.pls_input_vaild_number));
                                        manageCostPercentEdit.requestFocus();
                                        return false;
                                    }
                                }
                                // Fees are entered as a percent, so 1.5 becomes 0.015, and an
                                // empty field gives 0.
                                managementFees = managementFees / 100;
                                String remarks = remarksEdit.getText().toString();
                                // Project id and url come only from a project that arrived with
                                // the platform; otherwise both stay empty.
                                String projectId = "";
                                if (project != null) {
                                    projectId = project.id;
                                }
                                // The platform icon wins over the template icon, each used only if
                                // non-empty; with neither, the icon is empty text here.
                                String iconurl = "";
                                if (template != null && template.getIconurl() != null && !template.getIconurl().isEmpty()) {
                                    iconurl = template.getIconurl();
                                }
                                if (platform != null && platform.iconUrl != null && !platform.iconUrl.isEmpty()) {
                                    iconurl = platform.iconUrl;
                                }
                                String url = "";
                                if (project != null) {
                                    url = project.url;
                                }

                                // createdate defaults to now; for rjyfdb it instead encodes the
                                // chosen payment day, which updatePaymentDateVisibility later
                                // reads back.
                                long currentTime = System.currentTimeMillis();
                                long createdate = currentTime;
                                String guid = UUID.randomUUID().toString();
                                InVestPrjRecord record = null;
                                if (editRecord == null) {
                                    if (paymentMethod.equals("rjyfdb")) {
                                        createdate = InvestCalcUtils.dayOfMonthToMillis(paymentDay);
                                    }
                                    // Current reward takes precedence: current 50 with discount 20
                                    // gives type c and 50; current 0 with discount 20 gives d and
                                    // 20; both 0 give c and 0. Both reward values are still stored
                                    // separately on the record.
                                    double rewards = 0;
                                    if(0 == currentRewards && 0 == discountRewards){
                                        rewardsType = "c";
                                        rewards = currentRewards;
                                    }else if(currentRewards > 0){
                                        rewardsType = "c";
                                        rewards = currentRewards ;
                                    }else if (discountRewards > 0) {
                                        rewardsType = "d";
                                        rewards = discountRewards ;
                                    }
                                    // The new record goes into the first P2P account book and gets
                                    // a fresh random UUID.
                                    record = new InVestPrjRecord(guid, AccountBookOp.queryFistBookByType(AccountBookOp.BOOK_TYPE_P2P).getUuid(), platformName, iconurl, cost, currentSource, interest, yeildtype, cycle, cycletype, paymentMethod, pmt, "1", managementFees,
                                            currentRewards, discountRewards, 0.0, "wait", "add", createdate, valueDate, currentTime, currentTime, remarks, rewardsType, rewards, 0, 1, projectName, projectId, url);
                                    // Stages are computed from the record, and its status is
                                    // derived from them before both are written.
                                    List<InVestPrjStage> stages = InvestCalcUtils.buildStages(record);
                                    updateRecordStatus(stages, record);

                                    InVestPrjStageOp.addInVestPrjStateList(stages);
                                    InVestRecordOp.addOneRecord(record);
                                    // Subscribers to String events are notified of the change.
                                    EventBus.getDefault().post(new String());
                                    // A platform picked for this record is flagged as chosen and
                                    // written to the platform table.
                                    if (platform != null) {
                                        platform.setBe_choose(true);
                                        InvestPlatfromOp.addPlatfromist(platform);
                                    }
                                } else {
                                    // Old stages are deleted first, because the edited terms
                                    // produce a new schedule that replaces them.
                                    InVestPrjStageOp.delOneInVestPrjAllState(editRecord);
                                    // A record whose operation status is still add keeps it; any
                                    // other status becomes update.
                                    if (!"add".equals(editRecord.getOpstatus())) {
                                        editRecord.setOpstatus("update");
                                    }
                                    
                                    // Starts from the stored reward and type, then applies the
                                    // same precedence as the add branch; if no branch matches, the
                                    // stored values are kept.
                                    double rewards = editRecord.getRewards();
                                    rewardsType = editRecord.getRewardsType();
                                    if(0 == currentRewards && 0 == discountRewards){
                                        rewardsType = "c";
                                        rewards = currentRewards;
                                    }else if(currentRewards > 0){
                                        rewardsType = "c";
                                        rewards = currentRewards ;
                                    }else if (discountRewards > 0) {
                                        rewardsType = "d";
                                        rewards = discountRewards ;
                                    }
                                    // A mode other than rjyfdb keeps the record's original create
                                    // date rather than now.
                                    if (paymentMethod.equals("rjyfdb")) {
                                        createdate = InvestCalcUtils.dayOfMonthToMillis(paymentDay);
                                    } else {
                                        createdate = editRecord.getCreatedate();
                                    }
                                    editRecord.setCreatedate(createdate);
                                    editRecord.setPlatformname(platformName);
                                    editRecord.setProjectname(projectName);
                                    editRecord.setPrincipal(cost);
                                    editRecord.setYield(interest);
                                    editRecord.setYieldtype(yeildtype);
                                    editRecord.setCycle(cycle);
                                    editRecord.setCycletype(cycletype);
                                    editRecord.setPm(paymentMethod);
                                    editRecord.setPmu("1");
                                    editRecord.setPmt(pmt);
                                    editRecord.setTotalstages(0);
                                    editRecord.setValuedate(valueDate);
                                    editRecord.setLastupdatetime(System.currentTimeMillis());
                                    editRecord.setRemarks(remarks);
                                    editRecord.setManagementFees(managementFees);
                                    editRecord.setRewardsType(rewardsType);
                                    editRecord.setRewards(rewards );
                                    editRecord.setCurrentSource(currentSource);
                                    editRecord.setRewardCurrent(currentRewards);
                                    editRecord.setRewardDiscount(discountRewards);
                                    // With no platform or template icon, the record keeps its
                                    // existing icon.
                                    if (iconurl.isEmpty()) {
                                        iconurl = editRecord.getIconurl();
                                    }
                                    editRecord.setIconurl(iconurl);
                                    List<InVestPrjStage> stages = InvestCalcUtils.buildStages(editRecord);
                                    updateRecordStatus(stages, editRecord);

                                    InVestPrjStageOp.addInVestPrjStateList(stages);
                                    InVestRecordOp.addOneRecord(editRecord);
                                    EventBus.getDefault().post(new String("refresh"));
                                }
                                // Both branches notify the application that records changed.
                                DybApplication.getInstance().onRecordsChanged();
                                // 保存到模板中
                                if (saveAsTemplateCheck.isChecked()) {
                                    // Both template copies are built from whichever record was
                                    // saved, and a typed template name overrides the default name
                                    // on each.
                                    pendingTemplate = P2PRecordTemplate.getTemp4Record(editRecord != null ? editRecord : record);
                                    RecordTemplate uploadTemplate = RecordTemplate.getTemp4Record(editRecord != null ? editRecord : record);
                                    String templateName = templateNameEdit.getText().toString();
                                    if (!templateName.isEmpty()) {
                                        pendingTemplate.setPname(templateName);
                                        uploadTemplate.setPname(templateName);
                                    }
                                    uploadNewTemplate(uploadTemplate);
                                }
                                // Reached only after the record is written; the template upload
                                // does not affect the result.
                                saved = true;
                            }
                        }
                    }
                }
            }
        }
        return saved;
    }

    public void uploadNewTemplate(RecordTemplate t) {
        // When offline, the local template copy is stored at once and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            if (pendingTemplate != null) {
                RecordTemplateOp.addOrUpdateTemplate(pendingTemplate);
            }
            return;
        }
        // Unregistering first keeps a single registration when templates are saved twice before a
        // response arrives.
        EventBus.getDefault().unregister(this, AddTemplateResponse.class);
        EventBus.getDefault().register(this, AddTemplateResponse.class);
        List<RecordTemplate> list = new ArrayList<RecordTemplate>();
        list.add(t);
        // The response arrives as an AddTemplateResponse event handled by onEvent.
        HttpClient.send(this, new AddTemplateRequest(list));
    }

    public void onEvent(AddTemplateResponse response) {
        // The subscription is dropped on the first response, so each upload is handled once.
        EventBus.getDefault().unregister(this, AddTemplateResponse.class);
        if (response.code == 200) {
            if (response.data != null && response.data.size() > 0) {
                // On success the server's copy is stored. A 200 with no data stores nothing and
                // leaves pendingTemplate set.
                pendingTemplate = null;
                P2PRecordTemplate template = response.data.get(0);
                RecordTemplateOp.addOrUpdateTemplate(template);
            }
        } else {
            // A non-200 response stores the local copy instead, so the template is still kept on
            // this device.
            if (pendingTemplate != null) {
                RecordTemplateOp.addOrUpdateTemplate(pendingTemplate);
            }
        }
    }

    /**
     * Marks the record done when every stage is done, and an empty stage list also counts as all
     * done. Otherwise a null or done status becomes wait, and any other status is kept.
     */
    private void updateRecordStatus(List<InVestPrjStage> stages, InVestPrjRecord record) {
        int doneCount = 0;
        for (InVestPrjStage stage : stages) {
            if (stage.getStatus().equals("done")) {
                doneCount++;
            }
        }
        if (doneCount == stages.size()) {
            record.setStatus("done");
        } else {
            if (record.getStatus() == null || "done".equals(record.getStatus())) {
                record.setStatus("wait");
            }
        }
    }

    /**
     * Looks up the input method service lazily and hides the keyboard for the focused view's
     * window. If no view has focus, getCurrentFocus returns null and the resulting exception is
     * swallowed, so the call does nothing.
     */
    protected void hideKeyboard() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager != null) {
            try {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } catch(Exception e) {}
        }
    }
}
