/*
 * Builds a single-choice list of repayment way names from a string array resource, keeps only the
 * ways allowed for the cycle and asset type, and shows it in the dialog. Picking a way dismisses
 * the dialog and passes the name to the caller's listener. The names are turned into codes by
 * InvestCalcUtils for the filtering, and the current way is turned from a code into a name for the
 * check mark.
 */
package com.peldator.views;

import android.app.Dialog;
import android.content.Context;

import com.peldator.R;
import com.peldator.util.InvestCalcUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog for picking a repayment way by name. A cycle counted in days allows only one-time
 * repayment; a custom asset allows only the ways its interest is computed for.
 */
public class RepayWayDialog extends Dialog implements RepayWayPicker.RepayWayChangeListener {
    /**
     * Caller's listener; the dialog is itself the picker's listener and forwards to this.
     */
    private RepayWayPicker.RepayWayChangeListener listener;

    public interface RepayWayChangeListener extends RepayWayPicker.RepayWayChangeListener {
    }

    public RepayWayDialog(Context context, String current, int theme) {
        super(context, theme);
        // This constructor never filters, so every way in the resource is offered.
        init(context, current, false, false);
    }

    public RepayWayDialog(Context context, String current, boolean dayCycle) {
        this(context, current, dayCycle, false);
    }

    public RepayWayDialog(Context context, String current, boolean dayCycle, boolean customAsset) {
        super(context);
        init(context, current, dayCycle, customAsset);
    }

    private void init(Context context, String current, boolean dayCycle, boolean customAsset) {
        String[] names = context.getResources().getStringArray(R.array.new_list_ways_repay);
        List<String> ways = new ArrayList<String>();
        for (String name : names) {
            String code = InvestCalcUtils.nameToRepayMode(context, name);
            // Names keep the resource's order. With dayCycle, only the REPAY_HBFX way passes; with
            // customAsset as well it still passes, as it is in both lists.
            boolean allowed = !dayCycle || InvestCalcUtils.REPAY_HBFX.equals(code);
            if (customAsset) {
                // &= narrows the earlier result, so both conditions must hold when both flags are
                // set.
                allowed &= InvestCalcUtils.REPAY_HBFX.equals(code) || InvestCalcUtils.REPAY_XXHB.equals(code)
                        || InvestCalcUtils.REPAY_DEBJ.equals(code) || InvestCalcUtils.REPAY_DEBX.equals(code);
            }
            if (allowed) {
                ways.add(name);
            }
        }
        // The current way may come as its name or as its code.
        String currentName = InvestCalcUtils.repayModeToName(context, current);
        RepayWayPicker picker = new RepayWayPicker(context, ways.toArray(new String[ways.size()]),
                currentName.isEmpty() ? current : currentName);
        picker.setRepayWayChangeListener(this);
        setContentView(picker);
    }

    public void setRepayWayChangeListener(RepayWayPicker.RepayWayChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRepayChange(String repayWay) {
        // Dismissed before the listener runs, so a listener that opens another dialog does not
        // have this one left under it.
        dismiss();
        if (listener != null) {
            listener.onRepayChange(repayWay);
        }
    }
}
