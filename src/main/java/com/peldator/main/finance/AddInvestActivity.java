/*
 * Screen for adding or editing one investment record in an account book. onCreate settles three
 * things from the intent: which book applies, whether an existing record is being edited, and
 * whether the title can be tapped to switch type. It then fills the content frame with the record
 * fragment matching the book type. The title view model is created in onCreate before any bind
 * method runs, and each bind method writes its title, right button and current fragment into that
 * view model.
 */
package com.peldator.main.finance;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseFragmentActivity;
import com.peldator.binding.ActivityFinanceRecordBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.BankInvestRecord;
import com.peldator.database.entity.CurrentInvestRecord;
import com.peldator.database.entity.CustomAssetsRecord;
import com.peldator.database.entity.InVestFundRecord;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.op.AccountBookOp;
import com.peldator.login.LoginActivity;
import com.peldator.main.finance.bank.AddBankFragment;
import com.peldator.main.finance.bank.BankCollectBean;
import com.peldator.main.finance.baobao.AddBaoBaoFragment;
import com.peldator.main.finance.book.BaseAddRecordFragment;
import com.peldator.main.finance.current.AddCurrentFragment;
import com.peldator.main.finance.customize.AddCustomRecordFragment;
import com.peldator.main.finance.fund.AddFundRecordFragment;
import com.peldator.main.finance.p2p.AddP2PProjectFragment;
import com.peldator.util.StringUtil;

import java.io.Serializable;

/**
 * 添加投资记录
 */
public class AddInvestActivity extends BaseFragmentActivity {

    private AddInvestTitleViewModel viewModel;

    private boolean editMode; // false,添加投资记录;true,编辑投资记录

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AccountBook book = null;
        Serializable record = null;
        String type = "P2P";
        // Launches from the widget carry no book extra, so the book has to be looked up here.
        boolean isComeFromWidget = getIntent().getBooleanExtra("IsComeFromWidget",false);
        if (isComeFromWidget) {
            // With no logged-in user there is nothing to record against, so the screen hands off
            // to login. It returns before a layout is set.
            if (AccountManager.getCurrentUid().isEmpty()) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return;
            } else {
                // Picks the first P2P book found. If none exists, book stays null and the
                // default-book path below runs.
                book = AccountBookOp.queryFistBookByType("P2P");
            }
        } else {
            book = (AccountBook) getIntent().getSerializableExtra("AccountBook");
        }
        // Edit mode needs both a book and a record; a record sent without a book is ignored.
        if (book != null) {
            record = getIntent().getSerializableExtra("EditRecord"); // 传入编辑记录
            if (record != null) {
                editMode = true;
            }
        }

        ActivityFinanceRecordBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_finance_record);

        // With no book, the type comes from the extra, and an empty or missing value falls back to
        // P2P. For example, an intent with no extras at all gives a P2P screen built on a new
        // unsaved book.
        if (book == null) {
            type = getIntent().getStringExtra("AccountBookType");
            if (StringUtil.isEmpty2(type)) {
                type = "P2P";
            }
            boolean disabledTitle = getIntent().getBooleanExtra("DisSwitch", false); // 当置为True时，不可切换
            viewModel = new AddInvestTitleViewModel(this, type);
            viewModel.setTitleClickable(disabledTitle ? false : true);
        } else {
            viewModel = new AddInvestTitleViewModel(this, book);
            boolean disabledTitle = getIntent().getBooleanExtra("DisSwitch", false); // 当置为True时，不可切换
            viewModel.setTitleClickable(disabledTitle ? false : true);
            // An edited record belongs to one book, so switching type is turned off even if
            // DisSwitch was false.
            if (editMode) {
                viewModel.setTitleClickable(false);
            }
        }
        dataBinding.setViewModel(viewModel);

        if (editMode) {
            bindEditFragment(book, record);
        } else {
            if (book != null) {
                bindBookFragment(book, getIntent().getSerializableExtra("ExtObj"));
            } else {
                // Builds an unsaved book that only carries the type and its display name, just
                // enough to choose and feed a fragment.
                AccountBook accountBook = new AccountBook();
                accountBook.setType(type);
                accountBook.setName(AccountBookOp.getBookNameByType(accountBook.getType()));

                initBook(accountBook);
            }
        }
    }

    /**
     * 初始化默认Book
     */
    public void initBook(AccountBook book) {
        bindBookFragment(book, null);
    }

    /**
     * 绑定账本界面
     */
    public void bindBookFragment(AccountBook book, Object extObj) {
        // Maps the book type to its add fragment. Only P2P shows the right button, labelled as a
        // template button. A type not listed leaves no fragment in the frame and stores null as
        // the current fragment.
        viewModel.setTitle(book.getName());

        BaseAddRecordFragment fragment = null;
        switch (book.getType()) {
            case "P2P":
                fragment = new AddP2PProjectFragment(book);
                viewModel.setShowRightBtn(true);
                viewModel.setRightBtnText("模板");
                break;

            case "CUR":
                fragment = new AddCurrentFragment(book);
                viewModel.setShowRightBtn(false);
                break;

            case "BB":
                fragment = new AddBaoBaoFragment(book);
                viewModel.setShowRightBtn(false);
                break;

            case "BAK":
                // ExtObj is used only for bank books, and only when it is a BankCollectBean;
                // otherwise a blank bank form opens.
                if (extObj != null && extObj instanceof BankCollectBean) {
                    fragment = new AddBankFragment(book, (BankCollectBean) extObj);
                } else {
                    fragment = new AddBankFragment(book);
                }
                viewModel.setShowRightBtn(false);
                break;

            case "FUN":
                fragment = new AddFundRecordFragment(book);
                viewModel.setShowRightBtn(false);
                break;

            case "GEL":
                fragment = new AddCustomRecordFragment(book);
                viewModel.setShowRightBtn(false);
                break;
        }

        if (fragment != null) {
            initFragment(fragment);
        }

        viewModel.setCurFragment(fragment);
    }


    /**
     * 绑定编辑界面
     */
    public void bindEditFragment(AccountBook book, Serializable record) {
        // Like bindBookFragment, but every type is built from the record being edited, and the
        // right button becomes the save button. The record must be the entity class for that type,
        // for example an InVestPrjRecord for P2P; any other class throws ClassCastException. For
        // an unknown type the view model's current fragment is left as it was.
        viewModel.setTitle(book.getName());
        viewModel.setShowRightBtn(true);
        viewModel.setRightBtnText("保存");

        BaseAddRecordFragment fragment = null;
        switch (book.getType()) {
            case "P2P":
                fragment = new AddP2PProjectFragment(book, (InVestPrjRecord) record);
                break;

            case "CUR":
                fragment = new AddCurrentFragment(book, (CurrentInvestRecord) record);
                break;

            case "BB":
                fragment = new AddBaoBaoFragment(book, (CurrentInvestRecord) record);
                break;

            case "BAK":
                fragment = new AddBankFragment(book, (BankInvestRecord) record);
                break;

            case "FUN":
                fragment = new AddFundRecordFragment(book, (InVestFundRecord) record);
                break;

            case "GEL":
                fragment = new AddCustomRecordFragment(book, (CustomAssetsRecord) record);
                break;
        }

        if (fragment != null) {
            initFragment(fragment);
            viewModel.setCurFragment(fragment);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        try {
            BaseAddRecordFragment curFragment = (BaseAddRecordFragment) getSupportFragmentManager().
                    findFragmentById(R.id.content_framelayout);
            if (curFragment != null) {
                curFragment.onNewIntent(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换界面类型
     */
    public void changeFragment(Fragment fragment) {
        replaceFragment(fragment, false);
    }

    /**
     * Replaces without a back stack entry, so back leaves the screen instead of going back to an
     * empty frame.
     */
    public void initFragment(Fragment fragment) {
        replaceFragment(fragment, true);
    }

    private void replaceFragment(Fragment fragment, boolean cleanBackstack) {
        //添加Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_framelayout, fragment);
        if (!cleanBackstack) {
            fragmentTransaction.addToBackStack(null);
        }
        // Allowing state loss means a replace made after the state is saved does not throw, but it
        // may be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
