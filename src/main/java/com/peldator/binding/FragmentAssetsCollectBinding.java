/*
 * Binds the collected-assets screen to a CollectAssetsViewModel. Six asset-category percentages
 * become formatted label texts and selected or normal checkbox icons. Five summary amounts are
 * shown, or replaced by hide strings, according to isCollect_showData, and four clickable views
 * call back into the model. The model arrives through setVm or setVariable with id 252 and is
 * observed as local field 0: onChangeViewModel turns each reported field id into one dirty bit,
 * setVm sets bit 1 and invalidateAll() sets bit 8192. executeBindings() takes and clears those
 * bits under the lock, computes only the strings whose mask meets them, writes just those views,
 * and attaches the click listeners only on a pass carrying bit 8192.
 */
package com.peldator.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.main.finance.CollectAssetsViewModel;
import com.peldator.util.NumberFormatUtil;
import com.peldator.views.IconFontView;
import com.github.mikephil.charting.charts.PieChart;

public class FragmentAssetsCollectBinding
extends android.databinding.ViewDataBinding
implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Six views with ids but no binding expressions are stored in slots 23 to 28. Slots 0 to 22
     * hold the root and the views that executeBindings() writes.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final PieChart collectPiechart;
    public final LinearLayout detailFourLayout;
    public final LinearLayout detailOneLayout;
    public final LinearLayout detailThreeLayout;
    public final LinearLayout detailTwoLayout;
    public final LinearLayout headDetailItemLayout;
    private final LinearLayout rootLayout;
    private final TextView currentAssetsText;
    private final IconFontView p2pCheckIcon;
    private final TextView p2pText;
    private final IconFontView currentCheckIcon;
    private final TextView currentText;
    private final IconFontView baobaoCheckIcon;
    private final TextView baobaoText;
    private final IconFontView bankCheckIcon;
    private final TextView bankText;
    private final IconFontView fundCheckIcon;
    private final TextView fundText;
    private final TextView summaryText;
    private final IconFontView customCheckIcon;
    private final TextView customText;
    private final LinearLayout detailLayout;
    private final LinearLayout cardLayout;
    private final TextView firstSummaryText;
    private final TextView secondSummaryText;
    private final TextView yesterdayGainsText;
    private final LinearLayout moreLayout;
    private final IconFontView eyeIcon;
    private final IconFontView detailIcon;
    private CollectAssetsViewModel viewModel;
    /**
     * Starts with every bit set; the constructor's invalidateAll() call then replaces it with 8192.
     */
    private long dirtyFlags = -1;
    /**
     * headClickListener (id 4) is set on detailLayout, cardClickListener (id 1) on cardLayout,
     * moreClickListener (id 2) on moreLayout, and iconClickListener (id 3) on detailIcon.
     */
    private final View.OnClickListener headClickListener;
    private final View.OnClickListener iconClickListener;
    private final View.OnClickListener moreClickListener;
    private final View.OnClickListener cardClickListener;

    static {
        viewsWithIds.put(R.id.finance_head_detail_item_layout, 23);
        viewsWithIds.put(R.id.finance_detaill_two_layout, 24);
        viewsWithIds.put(R.id.finance_detaill_three_layout, 25);
        viewsWithIds.put(R.id.finance_detaill_four_layout, 26);
        viewsWithIds.put(R.id.finance_detaill_one_layout, 27);
        viewsWithIds.put(R.id.collect_piechart, 28);
    }

    public FragmentAssetsCollectBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable local field: the view model, which setVm registers as id 0.
        super(bindingComponent, root, 1);
        // Slots 0 to 28, 29 in all.
        Object[] objectArray = mapBindings(bindingComponent, root, 29, includes, viewsWithIds);
        this.collectPiechart = (PieChart)objectArray[28];
        this.detailFourLayout = (LinearLayout)objectArray[26];
        this.detailOneLayout = (LinearLayout)objectArray[27];
        this.detailThreeLayout = (LinearLayout)objectArray[25];
        this.detailTwoLayout = (LinearLayout)objectArray[24];
        this.headDetailItemLayout = (LinearLayout)objectArray[23];
        this.rootLayout = (LinearLayout)objectArray[0];
        // The tag on each bound view is cleared once mapBindings has located it; the id-only views
        // in slots 23 to 28 are left as they are.
        this.rootLayout.setTag(null);
        this.currentAssetsText = (TextView)objectArray[1];
        this.currentAssetsText.setTag(null);
        this.p2pCheckIcon = (IconFontView)objectArray[10];
        this.p2pCheckIcon.setTag(null);
        this.p2pText = (TextView)objectArray[11];
        this.p2pText.setTag(null);
        this.currentCheckIcon = (IconFontView)objectArray[12];
        this.currentCheckIcon.setTag(null);
        this.currentText = (TextView)objectArray[13];
        this.currentText.setTag(null);
        this.baobaoCheckIcon = (IconFontView)objectArray[14];
        this.baobaoCheckIcon.setTag(null);
        this.baobaoText = (TextView)objectArray[15];
        this.baobaoText.setTag(null);
        this.bankCheckIcon = (IconFontView)objectArray[16];
        this.bankCheckIcon.setTag(null);
        this.bankText = (TextView)objectArray[17];
        this.bankText.setTag(null);
        this.fundCheckIcon = (IconFontView)objectArray[18];
        this.fundCheckIcon.setTag(null);
        this.fundText = (TextView)objectArray[19];
        this.fundText.setTag(null);
        this.summaryText = (TextView)objectArray[2];
        this.summaryText.setTag(null);
        this.customCheckIcon = (IconFontView)objectArray[20];
        this.customCheckIcon.setTag(null);
        this.customText = (TextView)objectArray[21];
        this.customText.setTag(null);
        this.detailLayout = (LinearLayout)objectArray[22];
        this.detailLayout.setTag(null);
        this.cardLayout = (LinearLayout)objectArray[3];
        this.cardLayout.setTag(null);
        this.firstSummaryText = (TextView)objectArray[4];
        this.firstSummaryText.setTag(null);
        this.secondSummaryText = (TextView)objectArray[5];
        this.secondSummaryText.setTag(null);
        this.yesterdayGainsText = (TextView)objectArray[6];
        this.yesterdayGainsText.setTag(null);
        this.moreLayout = (LinearLayout)objectArray[7];
        this.moreLayout.setTag(null);
        this.eyeIcon = (IconFontView)objectArray[8];
        this.eyeIcon.setTag(null);
        this.detailIcon = (IconFontView)objectArray[9];
        this.detailIcon.setTag(null);
        this.setRootTag(root);
        // Each callback wraps this binding with an id, and a click comes back into
        // _internalCallbackOnClick with that id.
        this.headClickListener = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.iconClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.moreClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.cardClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // The first pass runs with bit 8192, so every view is written and every listener attached
        // even before a model is set. With no model, each percentage reads as 0 and showData as
        // false.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8192 is in every mask tested in executeBindings(), so the next pass rewrites every view and
            // attaches the click listeners.
            this.dirtyFlags = 8192;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits count, since this layout includes no other binding.
            if (this.dirtyFlags == 0) return false;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        switch (variableId) {
            default: {
                return false;
            }
            // Id 252 falls through to setVm; every other id returns false and is ignored.
            case 252: 
        }
        this.setVm((CollectAssetsViewModel)object);
        return true;
    }

    public void setVm(CollectAssetsViewModel viewModel) {
        // Registers the model as local field 0, so its property notifications reach onFieldChange.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is in every value mask in executeBindings(), so a new model recomputes all
            // texts and icons. The listeners are not reattached because bit 8192 stays clear, and
            // they read the field only when clicked.
            this.dirtyFlags = 1 | this.dirtyFlags;
        }
        // Tells observers of this binding that variable 252 changed, then schedules a pass.
        this.notifyPropertyChanged(252);
        super.requestRebind();
    }

    /**
     * Returns the last model given to setVm, which may be null.
     */
    public CollectAssetsViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            // Only local field 0, the model, is observed; its notifications go to
            // onChangeViewModel.
            case 0: 
        }
        return this.onChangeViewModel((CollectAssetsViewModel)object, fieldId);
    }

    /**
     * Maps each model field id to one dirty flag: 4→1024, 17→512, 28→4, 29→16, 30→2, 31→32, 32→8,
     * 33→64, 39→256, 41→4096, 77→2048, 126→128. Field 0 sets flag 1, which every mask in executeBindings()
     * contains, so it recomputes everything. Unknown ids return false.
     */
    private boolean onChangeViewModel(CollectAssetsViewModel viewModel, int fieldId) {
        switch (fieldId) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags = 1 | this.dirtyFlags;
                }
                return true;
            }
            case 4: {
                synchronized (this) {
                    this.dirtyFlags = 1024 | this.dirtyFlags;
                }
                return true;
            }
            case 17: {
                synchronized (this) {
                    this.dirtyFlags = 512 | this.dirtyFlags;
                }
                return true;
            }
            case 28: {
                synchronized (this) {
                    this.dirtyFlags = 4 | this.dirtyFlags;
                }
                return true;
            }
            case 29: {
                synchronized (this) {
                    this.dirtyFlags = 16 | this.dirtyFlags;
                }
                return true;
            }
            case 30: {
                synchronized (this) {
                    this.dirtyFlags = 2 | this.dirtyFlags;
                }
                return true;
            }
            case 31: {
                synchronized (this) {
                    this.dirtyFlags = 32 | this.dirtyFlags;
                }
                return true;
            }
            case 32: {
                synchronized (this) {
                    this.dirtyFlags = 8 | this.dirtyFlags;
                }
                return true;
            }
            case 33: {
                synchronized (this) {
                    this.dirtyFlags = 64 | this.dirtyFlags;
                }
                return true;
            }
            case 39: {
                synchronized (this) {
                    this.dirtyFlags = 256 | this.dirtyFlags;
                }
                return true;
            }
            case 41: {
                synchronized (this) {
                    this.dirtyFlags = 4096 | this.dirtyFlags;
                }
                return true;
            }
            case 77: {
                synchronized (this) {
                    this.dirtyFlags = 2048 | this.dirtyFlags;
                }
                return true;
            }
            case 126: 
        }
        synchronized (this) {
            this.dirtyFlags = 128 | this.dirtyFlags;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            // The bits are taken and cleared under the lock, so notifications arriving during the
            // pass set bits for the next pass instead of being lost.
            l = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A string not computed this pass stays null. It only reaches a setter whose mask matched,
        // so a null never overwrites a view that was not due.
        String baobaoTextString = null;
        String fundIconString = null;
        String eyeIconString = null;
        String yesterdayGainsString = null;
        String customIconString = null;
        String bankIconString = null;
        String p2pIconString = null;
        CollectAssetsViewModel collectAssetsViewModel = this.viewModel;
        String currentAssetsString = null;
        String fundTextString = null;
        boolean showData = false;
        String bankTextString = null;
        String p2pTextString = null;
        String baobaoIconString = null;
        String customTextString = null;
        // These two get no initial value here, so both branches below assign them before the
        // setter under mask 8449 reads them.
        String currentTextString;
        String currentIconString;
        // 16383 covers bits 1 through 8192, which are all the bits onChangeViewModel, setVm and
        // invalidateAll() can set. The higher bits are only ever added inside this pass.
        if ((16383 & l) != 0) {
            // 8449 is 8192 | 256 | 1, so a full refresh, a new model or field 39 recomputes the
            // current-assets label and icon.
            if ((8449 & l) != 0) {
                // A null model counts as 0, which selects the normal checkbox icon.
                float currentAmount = collectAssetsViewModel != null ? collectAssetsViewModel.getCurrentAssetsPercent() : 0.0f;
                boolean hasCurrent = currentAmount > 0.0f;
                String formatted = NumberFormatUtil.formatAmount(currentAmount);
                if ((8449 & l) != 0) {
                    if (hasCurrent) {
                        l |= 32768;
                    } else {
                        l |= 16384;
                    }
                }
                // The selected icon needs a percentage strictly above 0; 0 or a negative value
                // shows the normal icon.
                currentIconString = hasCurrent ? getRoot().getResources().getString(R.string.icon_checkbox_selected)
                        : getRoot().getResources().getString(R.string.icon_checkbox_normol_solid);
                currentTextString = getRoot().getResources().getString(R.string.collect_current_string, formatted);
            } else {
                currentTextString = null;
                currentIconString = null;
            }
            // 8321 is 8192 | 128 | 1, so field 126 drives the p2p label and icon.
            if ((8321 & l) != 0) {
                float p2pAmount = collectAssetsViewModel != null ? collectAssetsViewModel.getP2pAssestsPercent() : 0.0f;
                String formatted = NumberFormatUtil.formatAmount(p2pAmount);
                boolean hasP2p = p2pAmount > 0.0f;
                if ((8321 & l) != 0) {
                    if (hasP2p) {
                        l |= 134217728;
                    } else {
                        l |= 67108864;
                    }
                }
                p2pTextString = getRoot().getResources().getString(R.string.collect_p2p_string, formatted);
                p2pIconString = hasP2p ? getRoot().getResources().getString(R.string.icon_checkbox_selected)
                        : getRoot().getResources().getString(R.string.icon_checkbox_normol_solid);
            }
            // 8705 is 8192 | 512 | 1, so field 17 drives the baobao pair.
            if ((8705 & l) != 0) {
                float baobaoAmount = collectAssetsViewModel != null ? collectAssetsViewModel.getBaobaoAssetsPercent() : 0.0f;
                boolean hasBaobao = baobaoAmount > 0.0f;
                String formatted = NumberFormatUtil.formatAmount(baobaoAmount);
                if ((8705 & l) != 0) {
                    if (hasBaobao) {
                        l |= 0x800000000L;
                    } else {
                        l |= 0x400000000L;
                    }
                }
                baobaoIconString = hasBaobao ? getRoot().getResources().getString(R.string.icon_checkbox_selected)
                        : getRoot().getResources().getString(R.string.icon_checkbox_normol_solid);
                baobaoTextString = getRoot().getResources().getString(R.string.collect_baobao_string, formatted);
            }
            // 9217 is 8192 | 1024 | 1, so field 4 drives the bank pair. Example: field 4 alone
            // gives l = 1024, which passes 16383 and 9217 but no other category mask, so only the
            // bank views are rewritten.
            if ((9217 & l) != 0) {
                float bankAmount = collectAssetsViewModel != null ? collectAssetsViewModel.getBankAssetsPercent() : 0.0f;
                String formatted = NumberFormatUtil.formatAmount(bankAmount);
                boolean hasBank = bankAmount > 0.0f;
                if ((9217 & l) != 0) {
                    if (hasBank) {
                        l |= 33554432;
                    } else {
                        l |= 16777216;
                    }
                }
                bankTextString = getRoot().getResources().getString(R.string.collect_bank_string, formatted);
                bankIconString = hasBank ? getRoot().getResources().getString(R.string.icon_checkbox_selected)
                        : getRoot().getResources().getString(R.string.icon_checkbox_normol_solid);
            } else {
                bankTextString = null;
                bankIconString = null;
            }
            // 8319 is 8192 plus bits 1 to 64, the union of the six masks that depend on showData.
            // The flag is therefore read whenever the eye icon or any of the five summary texts
            // needs rewriting.
            if ((8319 & l) != 0) {
                showData = collectAssetsViewModel != null ? collectAssetsViewModel.isCollect_showData() : false;
                // Record which value each text takes, so only the needed getters run below
                if ((8195 & l) != 0) {
                    // 8195 is 8192 | 2 | 1. Bit 2 comes from field 30 and is in every showData
                    // mask, so a field 30 change rewrites the eye icon and all five masked texts.
                    if (showData) {
                        l |= 524288;
                    } else {
                        l |= 262144;
                    }
                }
                // 8259 adds bit 64 (field 33), so yesterday's gains follow fields 33 and 30.
                if ((8259 & l) != 0) {
                    if (showData) {
                        l |= 2097152;
                    } else {
                        l |= 1048576;
                    }
                }
                // 8199 adds bit 4, so the accumulated amount follows field 28.
                if ((8199 & l) != 0) {
                    if (showData) {
                        l |= 536870912;
                    } else {
                        l |= 268435456;
                    }
                }
                // 8227 adds bit 32, so the total waiting assets follow field 31.
                if ((8227 & l) != 0) {
                    if (showData) {
                        l |= 0x80000000L;
                    } else {
                        l |= 0x40000000L;
                    }
                }
                // 8211 adds bit 16, so the annual yield follows field 29.
                if ((8211 & l) != 0) {
                    if (showData) {
                        l |= 0x200000000L;
                    } else {
                        l |= 0x100000000L;
                    }
                }
                // 8203 adds bit 8, so the waiting principal follows field 32.
                if ((8203 & l) != 0) {
                    if (showData) {
                        l |= 0x2000000000L;
                    } else {
                        l |= 0x1000000000L;
                    }
                }
                if ((8195 & l) != 0) {
                    eyeIconString = showData ? getRoot().getResources().getString(R.string.icon_open_eye)
                            : getRoot().getResources().getString(R.string.icon_close_eye);
                } else {
                    eyeIconString = null;
                }
            } else {
                // Every showData mask lies inside 8319. When this branch is skipped, none of the
                // texts that use showData is written this pass, so the false default is never
                // shown.
                showData = false;
                eyeIconString = null;
            }
            // 10241 is 8192 | 2048 | 1, so field 77 drives the fund pair.
            if ((10241 & l) != 0) {
                float fundAmount = collectAssetsViewModel != null ? collectAssetsViewModel.getFundAssetsPercent() : 0.0f;
                boolean hasFund = fundAmount > 0.0f;
                String formatted = NumberFormatUtil.formatAmount(fundAmount);
                if ((10241 & l) != 0) {
                    if (hasFund) {
                        l |= 131072;
                    } else {
                        l |= 65536;
                    }
                }
                fundIconString = hasFund ? getRoot().getResources().getString(R.string.icon_checkbox_selected)
                        : getRoot().getResources().getString(R.string.icon_checkbox_normol_solid);
                fundTextString = getRoot().getResources().getString(R.string.collect_fund_string, formatted);
            } else {
                fundTextString = null;
                fundIconString = null;
            }
            // 12289 is 8192 | 4096 | 1, so field 41 drives the custom pair.
            if ((12289 & l) != 0) {
                float customAmount = collectAssetsViewModel != null ? collectAssetsViewModel.getCustomAssetsPercent() : 0.0f;
                boolean hasCustom = customAmount > 0.0f;
                String formatted = NumberFormatUtil.formatAmount(customAmount);
                if ((12289 & l) != 0) {
                    if (hasCustom) {
                        l |= 8388608;
                    } else {
                        l |= 4194304;
                    }
                }
                customIconString = hasCustom ? getRoot().getResources().getString(R.string.icon_checkbox_selected)
                        : getRoot().getResources().getString(R.string.icon_checkbox_normol_solid);
                customTextString = getRoot().getResources().getString(R.string.collect_custom_string, formatted);
            }
        } else {
            // Reached only when no bit from 1 to 8192 is set, and then every mask below fails and
            // no view is written.
            currentTextString = null;
            currentIconString = null;
        }
        // Example: mask 8199 with showData true sets 0x20000000 above, so getCollect_accumulated runs.
        // With showData false that flag stays clear, the getter is skipped and hide_data_text is
        // shown.
        String currentAssets = (0x20000000L & l) != 0 && collectAssetsViewModel != null ? collectAssetsViewModel.getCollect_accumulated() : null;
        // Bit 0x2000000000 is set only in the 8203 branch with showData true, so the
        // waiting-principal getter runs only when the summary text will show its value.
        String summary = (0x2000000000L & l) != 0 && collectAssetsViewModel != null ? collectAssetsViewModel.getCollect_waitPrincipal() : null;
        // Bit 0x200000 comes only from the 8259 branch with showData true.
        String yesterdayGains = (0x200000L & l) != 0 && collectAssetsViewModel != null ? collectAssetsViewModel.getCollect_yesterdayGains() : null;
        // Bit 0x200000000 comes only from the 8211 branch with showData true.
        String firstSummary = (0x200000000L & l) != 0 && collectAssetsViewModel != null ? collectAssetsViewModel.getCollect_annualYield() : null;
        // Bit 0x80000000 comes only from the 8227 branch with showData true.
        String secondSummary = (0x80000000L & l) != 0 && collectAssetsViewModel != null ? collectAssetsViewModel.getCollect_totalWaitAssets() : null;
        if ((8259 & l) != 0) {
            // Yesterday's gains use their own hide string, hide_yesterdayGains_data_text, where
            // the other four texts use hide_data_text.
            yesterdayGainsString = !showData ? getRoot().getResources().getString(R.string.hide_yesterdayGains_data_text) : yesterdayGains;
        }
        if ((8199 & l) != 0) {
            currentAssetsString = showData ? currentAssets : getRoot().getResources().getString(R.string.hide_data_text);
        }
        // Outside mask 8227 the result is null, and the setter below is skipped by the same mask.
        String secondSummaryString = (8227 & l) != 0 ? showData ? secondSummary : getRoot().getResources().getString(R.string.hide_data_text) : null;
        String firstSummaryString = (8211 & l) != 0 ? showData ? firstSummary : getRoot().getResources().getString(R.string.hide_data_text) : null;
        String summaryString = (8203 & l) != 0 ? showData ? summary : getRoot().getResources().getString(R.string.hide_data_text) : null;
        if ((8199 & l) != 0) {
            // Each setter is gated by the same mask that computed its string, so a view is written
            // only in passes that produced its value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.currentAssetsText, currentAssetsString);
        }
        if ((8321 & l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.p2pCheckIcon, p2pIconString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.p2pText, p2pTextString);
        }
        if ((8449 & l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.currentCheckIcon, currentIconString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.currentText, currentTextString);
        }
        if ((8705 & l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.baobaoCheckIcon, baobaoIconString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.baobaoText, baobaoTextString);
        }
        if ((9217 & l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bankCheckIcon, bankIconString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.bankText, bankTextString);
        }
        if ((10241 & l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fundCheckIcon, fundIconString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.fundText, fundTextString);
        }
        if ((8203 & l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, summaryString);
        }
        if ((12289 & l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.customCheckIcon, customIconString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.customText, customTextString);
        }
        if ((l & 8192) != 0) {
            // Only invalidateAll() sets 8192, so the listeners are attached once per full refresh.
            // Replacing the model needs no reattaching, because each callback reads viewModel when
            // it fires.
            this.detailLayout.setOnClickListener(this.headClickListener);
            this.cardLayout.setOnClickListener(this.cardClickListener);
            this.moreLayout.setOnClickListener(this.moreClickListener);
            this.detailIcon.setOnClickListener(this.iconClickListener);
        }
        if ((8211 & l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstSummaryText, firstSummaryString);
        }
        if ((8227 & l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.secondSummaryText, secondSummaryString);
        }
        if ((8259 & l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.yesterdayGainsText, yesterdayGainsString);
        }
        if ((8195 & l) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.eyeIcon, eyeIconString);
        }
    }

    // Dispatches the click callbacks created in the constructor by their id.
    @Override
    public final void _internalCallbackOnClick(int n, View object) {
        // Each case reads the current model at click time and does nothing while it is null. Id 1
        // calls sendRefreshToTop, 2 calls openAddOther, 3 calls showRemindDialog and 4 calls
        // toggleShowData; any other id is ignored.
        switch (n) {
            case 1: {
                CollectAssetsViewModel collectAssetsViewModel = this.viewModel;
                if (collectAssetsViewModel != null) {
                    collectAssetsViewModel.sendRefreshToTop();
                }
                break;
            }
            case 2: {
                CollectAssetsViewModel collectAssetsViewModel = this.viewModel;
                if (collectAssetsViewModel != null) {
                    collectAssetsViewModel.openAddOther();
                }
                break;
            }
            case 3: {
                CollectAssetsViewModel collectAssetsViewModel = this.viewModel;
                if (collectAssetsViewModel != null) {
                    collectAssetsViewModel.showRemindDialog();
                }
                break;
            }
            case 4: {
                CollectAssetsViewModel collectAssetsViewModel = this.viewModel;
                if (collectAssetsViewModel != null) {
                    collectAssetsViewModel.toggleShowData();
                }
                break;
            }
            default:
                break;
        }
    }

    public static FragmentAssetsCollectBinding inflate(LayoutInflater object, ViewGroup viewGroup, boolean bl) {
        // Uses the default binding component; bl chooses whether the inflated view is attached to
        // viewGroup.
        return FragmentAssetsCollectBinding.inflate(object, viewGroup, bl, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAssetsCollectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean bl, android.databinding.DataBindingComponent parent) {
        return (FragmentAssetsCollectBinding)android.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.fragment_assets_collect, viewGroup, bl, parent);
    }

    public static FragmentAssetsCollectBinding inflate(LayoutInflater layoutInflater) {
        return FragmentAssetsCollectBinding.inflate(layoutInflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAssetsCollectBinding inflate(LayoutInflater layoutInflater, android.databinding.DataBindingComponent parent) {
        // Inflates with no parent, then bind() checks the root tag.
        return FragmentAssetsCollectBinding.bind(layoutInflater.inflate(R.layout.fragment_assets_collect, null, false), parent);
    }

    public static FragmentAssetsCollectBinding bind(View view) {
        return FragmentAssetsCollectBinding.bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAssetsCollectBinding bind(View view, android.databinding.DataBindingComponent parent) {
        // A root without this layout's tag, including a view with no tag at all, makes bind throw
        // instead of mapping the wrong view tree.
        if ("layout/fragment_assets_collect_0".equals(view.getTag())) return new FragmentAssetsCollectBinding(parent, view);
        throw new RuntimeException(new StringBuilder().append("view tag isn't correct on view:").append(view.getTag()).toString());
    }
}
