/*
 * A dialog fragment that shows the top-up or withdrawal form for one book and platform. The
 * constructor stores the recharge flag, book id and platform as fragment arguments. onCreate reads
 * them back, and onCreateView builds a BalanceOperationViewModel from them and gives it this
 * fragment's dialog so the callbacks can close it after a successful post. onStart then sizes the
 * window.
 */
package com.peldator.main.finance.p2p.balance;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.peldator.R;
import com.peldator.binding.DialogBalanceRechargeBinding;

public class BalanceRechargeDialog extends DialogFragment {


    private String bookId;
    private String platform;
    private boolean recharge;

    private DialogBalanceRechargeBinding binding;


    /**
     * Sets the dialog style here so that both constructors apply it.
     */
    public BalanceRechargeDialog() {
        // Required empty public constructor
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BaseDialogTheme);
    }

    /**
     * Values go into the arguments bundle rather than into fields so they survive the fragment
     * being recreated; the keys must match those read in onCreate.
     */
    public BalanceRechargeDialog(boolean recharge, String bookId, String platform) {
        this();

        Bundle bundle = new Bundle();
        bundle.putBoolean("isRecharge", recharge);
        bundle.putString("BookId", bookId);
        bundle.putString("platform", platform);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bookId = getArguments().getString("BookId");
        platform = getArguments().getString("platform");
        // When the flag is absent, the form defaults to a top-up.
        recharge = getArguments().getBoolean("isRecharge", true);
        // Without a book id or a platform there is nothing to post against, so the dialog closes
        // at once.
        if (bookId == null || platform == null) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_balance_recharge, container, false);
        binding.setViewModel(new BalanceOperationViewModel(getActivity(), bookId, platform, recharge));
        // The view model keeps this Dialog so RechargeCallback and WithdrawCallback can dismiss it
        // on success.
        binding.getViewModel().setRechargeDialog(getDialog());
        return binding.getRoot();
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The window exists by onStart. Its width is set to 75% of the display, for example 810 px
        // on a 1080 px wide screen, and its height follows the content.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        //set width to 75% of the screen
        params.width = (int) (dm.widthPixels * 0.75);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }
}
