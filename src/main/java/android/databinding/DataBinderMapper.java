/*
 * Turns layout identifiers into generated binding objects and binding property indexes into
 * property names. A root view's tag string goes through getLayoutId, which gives a layout resource
 * id or 0. That id, together with the view and a DataBindingComponent, goes through getDataBinder,
 * which calls the static bind method of the one binding class written for that layout, or returns
 * null. convertBrIdToString is separate from that path and only reads a fixed table of property
 * names held by a nested class. No instance state is kept, and the only shared data is that static
 * table, which is filled once when the nested class is first used and only read after that.
 */
package android.databinding;

import android.view.View;

import com.peldator.R;

/**
 * Maps layout ids and layout tags to their generated bindings.
 */
class DataBinderMapper {
    /**
     * The app's minimum SDK. ViewDataBinding reads it to decide whether the root keeps its binding
     * in a tag id.
     */
    static final int TARGET_MIN_SDK = 14;

    /**
     * Nothing needs setting up, because every lookup works only from its arguments and static
     * data. Any two instances always give the same answers, so a caller may create one wherever it
     * needs one.
     */
    public DataBinderMapper() {}

    /**
     * Returns the binding for a view inflated from the layout whose resource id is given. The view
     * should be the root of that layout; each case passes it straight to that binding's bind
     * method with the component. Any id without a case gets null, so callers must handle null
     * rather than expect an exception.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int id) {
        // Starts as null so an id that matches no case falls through to the null return.
        ViewDataBinding binding = null;
        // Case labels must be compile-time constants, so this only compiles while the R.layout
        // fields stay final constants. Case order does not affect the result.
        switch(id) {
            // Binding class names do not always follow the layout file name. For example,
            // activity_add_book maps to AddBookBinding, and activity_fund_opteration maps to
            // FundOperationBinding. Check the actual class name before adding a case.
            case R.layout.activity_add_book:
                // The arguments go in as view then component, the reverse of this method's
                // parameter order. The break after each call is what ends the lookup. Without it,
                // control would fall into the next case, call another class's bind on the same
                // view and overwrite binding, so the result would come from the last case reached.
                // Nothing here checks that the view really came from this layout, so whatever the
                // bind call returns or throws is passed on unchanged.
                binding = com.peldator.binding.AddBookBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_balance_records:
                // The Activity prefix is dropped here but kept for activity_bank_project_detail
                // just below, so the prefix of a class name cannot be inferred from the layout
                // name alone.
                binding = com.peldator.binding.BalanceRecordsBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_bank_project_detail:
                binding = com.peldator.binding.ActivityBankProjectDetailBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_bank_statistics:
                binding = com.peldator.binding.ActivityBankStatisticsBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_bbs_article:
                binding = com.peldator.binding.ActivityBbsArticleBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_bbs_article_head:
                binding = com.peldator.binding.ActivityBbsArticleHeadBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_bbs_chat:
                binding = com.peldator.binding.ActivityBbsChatBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_edit_book:
                binding = com.peldator.binding.ActivityEditBookBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_filter:
                binding = com.peldator.binding.ActivityFilterBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_filter_date_picker:
                binding = com.peldator.binding.ActivityFilterDatePickerBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_finance_record:
                binding = com.peldator.binding.ActivityFinanceRecordBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_follow_and_fans:
                // The word Activity moves to the end here: activity_follow_and_fans maps to
                // FollowAndFansActivityBinding. activity_forget_pwd2 in the next case follows the
                // same pattern, as ForgetPwd2ActivityBinding.
                binding = com.peldator.binding.FollowAndFansActivityBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_forget_pwd2:
                binding = com.peldator.binding.ForgetPwd2ActivityBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_fund_finance_detail:
                binding = com.peldator.binding.FundFinanceDetailBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_fund_opteration:
                binding = com.peldator.binding.FundOperationBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_interest_assets_detail:
                binding = com.peldator.binding.InterestAssetsDetailBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_interest_assets_detail_head:
                binding = com.peldator.binding.InterestAssetsDetailHeadBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_invest_analysis:
                binding = com.peldator.binding.InvestAnalysisBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_invest_record:
                binding = com.peldator.binding.InvestRecordBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_invest_record_list:
                // The list layout keeps the prefix, as ActivityInvestRecordListBinding, while
                // activity_invest_record just above drops it, as InvestRecordBinding. The two
                // cases must not be swapped, or each view would be bound by the other's class.
                binding = com.peldator.binding.ActivityInvestRecordListBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_invest_stage_list:
                binding = com.peldator.binding.ActivityInvestStageListBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_login2:
                // Login2Binding keeps the digit from activity_login2 but drops the prefix, while
                // activity_register2 further down keeps both, as ActivityRegister2Binding.
                binding = com.peldator.binding.Login2Binding.bind(view, bindingComponent);
                break;
            case R.layout.activity_modify_shorthand:
                binding = com.peldator.binding.ActivityModifyShorthandBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_msgmain:
                binding = com.peldator.binding.ActivityMsgmainBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_no_interest_assets:
                // The no-interest assets layout keeps the Activity prefix, while
                // activity_interest_assets_detail above drops it, as InterestAssetsDetailBinding.
                binding = com.peldator.binding.ActivityNoInterestAssetsBinding.bind(view, bindingComponent);
                break;
            // The layout name activity_phone_binding maps to ActivityPhoneBinding, not to a name
            // ending in BindingBinding.
            case R.layout.activity_phone_binding:
                binding = com.peldator.binding.ActivityPhoneBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_project_detail:
                binding = com.peldator.binding.ActivityProjectDetailBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_project_detail_head:
                // The head layout drops the prefix, as ProjectDetailHeadBinding, although the
                // activity_project_detail case just above keeps it, as
                // ActivityProjectDetailBinding.
                binding = com.peldator.binding.ProjectDetailHeadBinding.bind(view, bindingComponent);
                break;
            case R.layout.activity_register2:
                binding = com.peldator.binding.ActivityRegister2Binding.bind(view, bindingComponent);
                break;
            case R.layout.activity_user_home:
                binding = com.peldator.binding.UserHomeBinding.bind(view, bindingComponent);
                break;
            case R.layout.add_book_item:
                binding = com.peldator.binding.AddBookItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.balance_record_item:
                binding = com.peldator.binding.BalanceRecordItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.bank_project_item:
                binding = com.peldator.binding.BankProjectItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.bank_statistics_record_item:
                binding = com.peldator.binding.BankStatisticsRecordItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.bbs_article_bottom_menu:
                binding = com.peldator.binding.BbsArticleBottomMenuBinding.bind(view, bindingComponent);
                break;
            case R.layout.chat_dialog_layout:
                // The _layout suffix is dropped here, giving ChatDialogBinding, but
                // del_book_confirm_dialog_layout below keeps it, giving
                // DelBookConfirmDialogLayoutBinding. Each class name has to be checked on its own.
                binding = com.peldator.binding.ChatDialogBinding.bind(view, bindingComponent);
                break;
            case R.layout.chat_msg_content_left:
                binding = com.peldator.binding.ChatMsgContentLeftBinding.bind(view, bindingComponent);
                break;
            case R.layout.chat_msg_content_remind:
                binding = com.peldator.binding.ChatMsgContentRemindBinding.bind(view, bindingComponent);
                break;
            case R.layout.chat_msg_content_right:
                binding = com.peldator.binding.ChatMsgContentRightBinding.bind(view, bindingComponent);
                break;
            case R.layout.current_invest_item:
                binding = com.peldator.binding.CurrentInvestItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.custom_assets_project_item:
                binding = com.peldator.binding.CustomAssetsProjectItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.databinding_title_view:
                // The layout name begins with databinding, and the class keeps that word as
                // Databinding with only its first letter capitalized.
                binding = com.peldator.binding.DatabindingTitleViewBinding.bind(view, bindingComponent);
                break;
            case R.layout.del_book_confirm_dialog_layout:
                binding = com.peldator.binding.DelBookConfirmDialogLayoutBinding.bind(view, bindingComponent);
                break;
            case R.layout.dialog_balance_recharge:
                binding = com.peldator.binding.DialogBalanceRechargeBinding.bind(view, bindingComponent);
                break;
            case R.layout.dialog_finance_add:
                binding = com.peldator.binding.DialogFinanceAddBinding.bind(view, bindingComponent);
                break;
            case R.layout.filter_time_layout:
                // filter_time_layout also drops its _layout suffix, giving FilterTimeBinding.
                binding = com.peldator.binding.FilterTimeBinding.bind(view, bindingComponent);
                break;
            case R.layout.finance_add_item:
                binding = com.peldator.binding.FinanceAddItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.finance_book_grid_item:
                binding = com.peldator.binding.FinanceBookGridItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.finance_book_manager:
                binding = com.peldator.binding.FinanceBookManagerBinding.bind(view, bindingComponent);
                break;
            case R.layout.finance_record_buttom_layout:
                // The class keeps the layout's own spelling buttom, as Buttom, and also keeps the
                // Layout suffix.
                binding = com.peldator.binding.FinanceRecordButtomLayoutBinding.bind(view, bindingComponent);
                break;
            case R.layout.follow_head_view:
                binding = com.peldator.binding.FollowHeadViewBinding.bind(view, bindingComponent);
                break;
            // The layout name here is spelled fragement_, while the binding class is spelled
            // FragmentP2pProjectRecordBinding. Both spellings must stay as they are for the lookup
            // to work.
            case R.layout.fragement_p2p_project_record:
                binding = com.peldator.binding.FragmentP2pProjectRecordBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_account_book_head:
                // The fragment_ prefix is dropped here, giving AccountBookHeadBinding, but most
                // neighbouring fragment layouts such as fragment_add_bank_finance keep it.
                binding = com.peldator.binding.AccountBookHeadBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_add_bank_current:
                binding = com.peldator.binding.AddBankCurrentBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_add_bank_finance:
                binding = com.peldator.binding.FragmentAddBankFinanceBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_add_bank_fixed:
                binding = com.peldator.binding.FragmentAddBankFixedBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_add_bank_record:
                binding = com.peldator.binding.FragmentAddBankRecordBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_add_custom_record:
                binding = com.peldator.binding.FragmentAddCustomRecordBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_add_fund_purchase:
                binding = com.peldator.binding.FragmentAddFundPurchaseBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_add_fund_record:
                binding = com.peldator.binding.FragmentAddFundRecordBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_add_fund_scheduled:
                // The scheduled and shorthand fund layouts drop the Fragment prefix, while
                // fragment_add_fund_record and fragment_add_fund_purchase just above keep it.
                binding = com.peldator.binding.AddFundScheduledBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_add_fund_shorthand:
                binding = com.peldator.binding.AddFundShorthandBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_add_insterest_custom:
                // The layout name spells insterest while the class spells Interest and drops the
                // fragment_add_ prefix. The not-interest case that follows does the same, as
                // NotInterestCustomBinding.
                binding = com.peldator.binding.InterestCustomBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_add_not_insterest_custom:
                binding = com.peldator.binding.NotInterestCustomBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_analysis_monthly_income:
                binding = com.peldator.binding.FragmentAnalysisMonthlyIncomeBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_assets_collect:
                binding = com.peldator.binding.FragmentAssetsCollectBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_bank_book:
                binding = com.peldator.binding.FragmentBankBookBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_baobao_book:
                binding = com.peldator.binding.FragmentBaobaoBookBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_baobao_record:
                binding = com.peldator.binding.FragmentBaobaoRecordBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_bbs_main:
                binding = com.peldator.binding.FragmentBbsMainBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_bbs_main_follow:
                binding = com.peldator.binding.FragmentBbsMainFollowBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_current_book:
                binding = com.peldator.binding.FragmentCurrentBookBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_current_record:
                binding = com.peldator.binding.FragmentCurrentRecordBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_custom_assets_fragment:
                // The word fragment appears twice in this layout name, and the class keeps it
                // once, at the end, as CustomAssetsFragmentBinding.
                binding = com.peldator.binding.CustomAssetsFragmentBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_finance:
                // fragment_finance and fragment_finance_nodata both move Fragment to the end of
                // the class name, and fragment_follow and fragment_fund_book do too. fragment_my
                // keeps it at the front, as FragmentMyBinding.
                binding = com.peldator.binding.FinanceFragmentBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_finance_nodata:
                binding = com.peldator.binding.FinanceNodataFragmentBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_follow:
                binding = com.peldator.binding.FollowFragmentBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_fund_book:
                binding = com.peldator.binding.FundBookFragmentBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_my:
                binding = com.peldator.binding.FragmentMyBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_p2p_book:
                binding = com.peldator.binding.FragmentP2pBookBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_p2p_book_foot:
                binding = com.peldator.binding.FragmentP2pBookFootBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_p2p_book_head:
                binding = com.peldator.binding.FragmentP2pBookHeadBinding.bind(view, bindingComponent);
                break;
            case R.layout.fragment_p2p_custom_data_item:
                binding = com.peldator.binding.FragmentP2pCustomDataItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.fund_finance_record_item:
                binding = com.peldator.binding.FundFinanceRecordItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.fund_opt_record_item:
                binding = com.peldator.binding.FundOptRecordItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.fund_value_histories_item:
                binding = com.peldator.binding.FundValueHistoriesItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.invest_record_item:
                binding = com.peldator.binding.InvestRecordItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.invest_stage_item:
                binding = com.peldator.binding.InvestStageItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.item_fans:
                binding = com.peldator.binding.ItemFansBinding.bind(view, bindingComponent);
                break;
            case R.layout.other_book_item:
                binding = com.peldator.binding.OtherBookItemBinding.bind(view, bindingComponent);
                break;
            case R.layout.p2p_book_expand_list_group_layout:
                // The p2p_ prefix and the _layout suffix are both dropped, leaving
                // BookExpandListGroupBinding. p2p_finance_operat below drops only the prefix,
                // leaving FinanceOperatBinding.
                binding = com.peldator.binding.BookExpandListGroupBinding.bind(view, bindingComponent);
                break;
            case R.layout.p2p_finance_operat:
                binding = com.peldator.binding.FinanceOperatBinding.bind(view, bindingComponent);
                break;
            case R.layout.remind_dialog_layout:
                // remind_dialog_layout and warn_remind_dialog_layout are separate layouts with
                // separate classes, RemindDialogBinding and WarnRemindDialogBinding. An id matches
                // only its own case and never the other's.
                binding = com.peldator.binding.RemindDialogBinding.bind(view, bindingComponent);
                break;
            case R.layout.warn_remind_dialog_layout:
                binding = com.peldator.binding.WarnRemindDialogBinding.bind(view, bindingComponent);
                break;
        }
        // The result is null when no case matched. Any other null comes from whatever the bind
        // call returned.
        return binding;
    }

    /**
     * Array form of the lookup. It always returns null, whatever the id and whatever the array
     * holds, including a null or empty array. Callers must not rely on it to build a binding.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        // Neither the array nor layoutId is read, so no bind method is called and no view is
        // touched. The caller gets the same null that the single-view form returns for an id with
        // no case.
        return null;
    }

    /**
     * Maps a root view's tag string to its layout resource id. The match is exact and
     * case-sensitive. For example, "layout/fragment_my_0" gives R.layout.fragment_my, while
     * "layout/fragment_my" or "layout/fragment_my_1" give 0.
     */
    int getLayoutId(String tag) {
        // The guard is required because a switch on a null String throws NullPointerException
        // before any case is tried.
        if (tag == null) {
            // Android resource ids are never 0, so passing this result on to getDataBinder matches
            // no case there and yields null.
            return 0;
        }
        // Stays 0 when the tag matches no case, so unknown tags and null tags produce the same
        // result.
        int returnId = 0;
        // Cases here are in a different order from the id switch above. A String switch matches by
        // equality, so case order has no effect on the result.
        switch(tag) {
            // Every tag has the form "layout/" plus the layout name plus "_0". It must map to the
            // R.layout field of that same name, or the id switch above will bind the view to the
            // wrong class.
            case "layout/custom_assets_project_item_0":
                // A String switch compares hash codes and then String.equals, so only the exact
                // characters match. For example, "layout/item_fans_0 " with a trailing space, or
                // "Layout/item_fans_0", gives 0. The break after each assignment matters as it
                // does in the id switch: without the breaks, control would fall through to the
                // end, and every known tag would return R.layout.finance_add_item, the last
                // assignment.
                returnId = R.layout.custom_assets_project_item;
                break;
            case "layout/finance_book_grid_item_0":
                returnId = R.layout.finance_book_grid_item;
                break;
            case "layout/bank_project_item_0":
                returnId = R.layout.bank_project_item;
                break;
            case "layout/activity_register2_0":
                returnId = R.layout.activity_register2;
                break;
            case "layout/activity_interest_assets_detail_head_0":
                returnId = R.layout.activity_interest_assets_detail_head;
                break;
            case "layout/invest_stage_item_0":
                returnId = R.layout.invest_stage_item;
                break;
            case "layout/fragment_add_fund_scheduled_0":
                returnId = R.layout.fragment_add_fund_scheduled;
                break;
            case "layout/p2p_finance_operat_0":
                returnId = R.layout.p2p_finance_operat;
                break;
            case "layout/fragment_bbs_main_0":
                returnId = R.layout.fragment_bbs_main;
                break;
            case "layout/chat_dialog_layout_0":
                returnId = R.layout.chat_dialog_layout;
                break;
            case "layout/item_fans_0":
                returnId = R.layout.item_fans;
                break;
            case "layout/fragment_my_0":
                returnId = R.layout.fragment_my;
                break;
            case "layout/fragment_analysis_monthly_income_0":
                returnId = R.layout.fragment_analysis_monthly_income;
                break;
            case "layout/activity_phone_binding_0":
                // The tag holds the full layout name activity_phone_binding, including its binding
                // word. Only the binding class name shortens it.
                returnId = R.layout.activity_phone_binding;
                break;
            case "layout/fragment_add_fund_record_0":
                returnId = R.layout.fragment_add_fund_record;
                break;
            case "layout/warn_remind_dialog_layout_0":
                returnId = R.layout.warn_remind_dialog_layout;
                break;
            case "layout/activity_bank_project_detail_0":
                returnId = R.layout.activity_bank_project_detail;
                break;
            case "layout/activity_filter_0":
                returnId = R.layout.activity_filter;
                break;
            case "layout/finance_record_buttom_layout_0":
                // The tag keeps the layout's own spelling buttom. Changing it here but not in the
                // layout name makes this lookup return 0, and the view then gets no binding.
                returnId = R.layout.finance_record_buttom_layout;
                break;
            case "layout/activity_project_detail_head_0":
                returnId = R.layout.activity_project_detail_head;
                break;
            case "layout/fragment_fund_book_0":
                returnId = R.layout.fragment_fund_book;
                break;
            case "layout/activity_follow_and_fans_0":
                returnId = R.layout.activity_follow_and_fans;
                break;
            case "layout/balance_record_item_0":
                returnId = R.layout.balance_record_item;
                break;
            case "layout/fragment_add_fund_purchase_0":
                returnId = R.layout.fragment_add_fund_purchase;
                break;
            case "layout/fragment_p2p_custom_data_item_0":
                returnId = R.layout.fragment_p2p_custom_data_item;
                break;
            case "layout/activity_filter_date_picker_0":
                returnId = R.layout.activity_filter_date_picker;
                break;
            case "layout/fragment_add_not_insterest_custom_0":
                // Spelled insterest, as in the layout field. The part of the tag between "layout/"
                // and "_0" and the R.layout field name must match character for character.
                returnId = R.layout.fragment_add_not_insterest_custom;
                break;
            case "layout/fragment_finance_0":
                returnId = R.layout.fragment_finance;
                break;
            case "layout/fragment_baobao_record_0":
                returnId = R.layout.fragment_baobao_record;
                break;
            case "layout/activity_bank_statistics_0":
                returnId = R.layout.activity_bank_statistics;
                break;
            case "layout/fragment_custom_assets_fragment_0":
                returnId = R.layout.fragment_custom_assets_fragment;
                break;
            case "layout/fragment_p2p_book_0":
                returnId = R.layout.fragment_p2p_book;
                break;
            case "layout/fragment_current_record_0":
                returnId = R.layout.fragment_current_record;
                break;
            case "layout/fund_opt_record_item_0":
                returnId = R.layout.fund_opt_record_item;
                break;
            case "layout/fragment_add_custom_record_0":
                returnId = R.layout.fragment_add_custom_record;
                break;
            case "layout/fragment_add_fund_shorthand_0":
                returnId = R.layout.fragment_add_fund_shorthand;
                break;
            case "layout/fragment_p2p_book_foot_0":
                returnId = R.layout.fragment_p2p_book_foot;
                break;
            case "layout/fragment_account_book_head_0":
                returnId = R.layout.fragment_account_book_head;
                break;
            case "layout/fragment_p2p_book_head_0":
                returnId = R.layout.fragment_p2p_book_head;
                break;
            case "layout/activity_user_home_0":
                returnId = R.layout.activity_user_home;
                break;
            case "layout/fragment_finance_nodata_0":
                returnId = R.layout.fragment_finance_nodata;
                break;
            case "layout/activity_invest_record_0":
                returnId = R.layout.activity_invest_record;
                break;
            case "layout/fragment_current_book_0":
                returnId = R.layout.fragment_current_book;
                break;
            case "layout/fragment_add_insterest_custom_0":
                returnId = R.layout.fragment_add_insterest_custom;
                break;
            case "layout/chat_msg_content_right_0":
                returnId = R.layout.chat_msg_content_right;
                break;
            case "layout/fund_value_histories_item_0":
                returnId = R.layout.fund_value_histories_item;
                break;
            case "layout/fragment_add_bank_record_0":
                returnId = R.layout.fragment_add_bank_record;
                break;
            case "layout/bank_statistics_record_item_0":
                returnId = R.layout.bank_statistics_record_item;
                break;
            case "layout/finance_book_manager_0":
                returnId = R.layout.finance_book_manager;
                break;
            case "layout/dialog_balance_recharge_0":
                returnId = R.layout.dialog_balance_recharge;
                break;
            case "layout/activity_balance_records_0":
                returnId = R.layout.activity_balance_records;
                break;
            case "layout/activity_bbs_article_0":
                returnId = R.layout.activity_bbs_article;
                break;
            case "layout/dialog_finance_add_0":
                returnId = R.layout.dialog_finance_add;
                break;
            case "layout/activity_forget_pwd2_0":
                returnId = R.layout.activity_forget_pwd2;
                break;
            case "layout/fragment_bank_book_0":
                returnId = R.layout.fragment_bank_book;
                break;
            case "layout/fragment_assets_collect_0":
                returnId = R.layout.fragment_assets_collect;
                break;
            case "layout/p2p_book_expand_list_group_layout_0":
                returnId = R.layout.p2p_book_expand_list_group_layout;
                break;
            case "layout/chat_msg_content_left_0":
                returnId = R.layout.chat_msg_content_left;
                break;
            case "layout/activity_project_detail_0":
                returnId = R.layout.activity_project_detail;
                break;
            case "layout/activity_msgmain_0":
                returnId = R.layout.activity_msgmain;
                break;
            case "layout/activity_bbs_chat_0":
                returnId = R.layout.activity_bbs_chat;
                break;
            case "layout/activity_invest_stage_list_0":
                returnId = R.layout.activity_invest_stage_list;
                break;
            case "layout/chat_msg_content_remind_0":
                returnId = R.layout.chat_msg_content_remind;
                break;
            case "layout/invest_record_item_0":
                returnId = R.layout.invest_record_item;
                break;
            case "layout/fragment_add_bank_fixed_0":
                returnId = R.layout.fragment_add_bank_fixed;
                break;
            case "layout/fragment_add_bank_finance_0":
                returnId = R.layout.fragment_add_bank_finance;
                break;
            case "layout/follow_head_view_0":
                returnId = R.layout.follow_head_view;
                break;
            case "layout/activity_bbs_article_head_0":
                returnId = R.layout.activity_bbs_article_head;
                break;
            case "layout/activity_no_interest_assets_0":
                returnId = R.layout.activity_no_interest_assets;
                break;
            case "layout/remind_dialog_layout_0":
                returnId = R.layout.remind_dialog_layout;
                break;
            case "layout/fragment_bbs_main_follow_0":
                returnId = R.layout.fragment_bbs_main_follow;
                break;
            case "layout/add_book_item_0":
                returnId = R.layout.add_book_item;
                break;
            case "layout/activity_add_book_0":
                returnId = R.layout.activity_add_book;
                break;
            case "layout/fragment_add_bank_current_0":
                returnId = R.layout.fragment_add_bank_current;
                break;
            case "layout/activity_fund_finance_detail_0":
                returnId = R.layout.activity_fund_finance_detail;
                break;
            case "layout/activity_login2_0":
                returnId = R.layout.activity_login2;
                break;
            case "layout/current_invest_item_0":
                returnId = R.layout.current_invest_item;
                break;
            case "layout/activity_modify_shorthand_0":
                returnId = R.layout.activity_modify_shorthand;
                break;
            case "layout/fragment_baobao_book_0":
                returnId = R.layout.fragment_baobao_book;
                break;
            case "layout/activity_invest_analysis_0":
                returnId = R.layout.activity_invest_analysis;
                break;
            case "layout/databinding_title_view_0":
                returnId = R.layout.databinding_title_view;
                break;
            case "layout/bbs_article_bottom_menu_0":
                returnId = R.layout.bbs_article_bottom_menu;
                break;
            case "layout/activity_interest_assets_detail_0":
                returnId = R.layout.activity_interest_assets_detail;
                break;
            case "layout/activity_invest_record_list_0":
                returnId = R.layout.activity_invest_record_list;
                break;
            case "layout/activity_edit_book_0":
                returnId = R.layout.activity_edit_book;
                break;
            // This tag uses the same fragement_ spelling as the layout name, so it must not be
            // respelled.
            case "layout/fragement_p2p_project_record_0":
                returnId = R.layout.fragement_p2p_project_record;
                break;
            case "layout/activity_finance_record_0":
                returnId = R.layout.activity_finance_record;
                break;
            case "layout/del_book_confirm_dialog_layout_0":
                returnId = R.layout.del_book_confirm_dialog_layout;
                break;
            case "layout/activity_fund_opteration_0":
                // opteration is spelled here as in the layout name. Only the class chosen in
                // getDataBinder, FundOperationBinding, uses the other spelling.
                returnId = R.layout.activity_fund_opteration;
                break;
            case "layout/other_book_item_0":
                returnId = R.layout.other_book_item;
                break;
            case "layout/fund_finance_record_item_0":
                returnId = R.layout.fund_finance_record_item;
                break;
            case "layout/fragment_follow_0":
                returnId = R.layout.fragment_follow;
                break;
            case "layout/filter_time_layout_0":
                returnId = R.layout.filter_time_layout;
                break;
            case "layout/finance_add_item_0":
                // A layout added with a case in getDataBinder but no tag case here still returns 0
                // from this method, so its view is never bound through the tag path. The two
                // switches have to be extended together.
                returnId = R.layout.finance_add_item;
                break;
        }
        // Returns a layout id that has a case in the id switch of getDataBinder(DataBindingComponent, View,
        // int), or 0.
        return returnId;
    }

    /**
     * Returns the property name stored at the given index, or null when the index is out of range.
     * For example, 0 gives "_all", 1 gives "annualYield", 260 gives "yieldYear", and both -1 and
     * 261 give null.
     */
    String convertBrIdToString(int mLocalFieldId) {
        // Both bounds are checked so that a bad index yields null instead of
        // ArrayIndexOutOfBoundsException. Comparing against length keeps the check right if the
        // array size changes.
        if (mLocalFieldId < 0 || mLocalFieldId >= a_2.a.length) {
            return null;
        }
        // a_2 is already initialized by this point, because the bounds check above read
        // a_2.a.length. The JVM runs the nested class's static block once, on first use, and holds
        // other threads until it finishes, so concurrent first calls all see the filled table.
        // Each call for a given index returns the same String object stored in that slot.
        return a_2.a[mLocalFieldId];
    }

    /**
     * Binding property names, indexed by property id.
     */
    private static class a_2 {
        /**
         * The size must equal the number of assignments below, 261 entries at indices 0 through
         * 260. Any extra assignment throws during class initialization. Any slot left unassigned
         * stays null, and convertBrIdToString(int) then returns null for that index even though it is in range.
         */
        static String[] a = new String[261];


        static {
            // "_all" is kept at index 0. From there on, names are in ascending String.compareTo
            // order. Uppercase letters sort before "_", and "_" sorts before lowercase letters,
            // which is why "bankRemark" comes before "bank_cycle" and "title3" comes before
            // "titleAlpha".
            a[0] ="_all";
            // "_all" would sort before every name that starts with a lowercase letter anyway,
            // since '_' is 0x5F and 'a' is 0x61. So the fixed slot at 0 and the ascending order
            // agree, and annualYield takes index 1.
            a[1] ="annualYield";
            a[2] ="article";
            a[3] ="balance";
            a[4] ="bankAssetsPercent";
            a[5] ="bankChecked";
            a[6] ="bankName";
            a[7] ="bankRemark";
            a[8] ="bank_cycle";
            // "bank_cycle" is a prefix of "bank_cycletype", and a prefix sorts before any longer
            // string that starts with it, so the shorter name takes 8 and the longer one takes 9.
            a[9] ="bank_cycletype";
            a[10] ="bank_isEdit";
            a[11] ="bank_name";
            a[12] ="bank_principal";
            a[13] ="bank_projectName";
            a[14] ="bank_remark";
            a[15] ="bank_valuedate";
            a[16] ="bank_yeild";
            // The baobao names follow every bank name because the third characters compare 'n'
            // before 'o'. Once two names differ, the characters after that point have no effect on
            // the order.
            a[17] ="baobaoAssetsPercent";
            a[18] ="baobaoChecked";
            a[19] ="baobao_isEditModel";
            a[20] ="baobao_name";
            a[21] ="baobao_principal";
            a[22] ="baobao_remark";
            a[23] ="baobao_yeild";
            a[24] ="bgResource";
            a[25] ="bookName";
            a[26] ="buttomViewModel";
            a[27] ="buttom_title";
            a[28] ="collect_accumulated";
            a[29] ="collect_annualYield";
            a[30] ="collect_showData";
            a[31] ="collect_totalWaitAssets";
            a[32] ="collect_waitPrincipal";
            a[33] ="collect_yesterdayGains";
            a[34] ="concerns";
            a[35] ="confirmDate";
            a[36] ="content";
            a[37] ="count";
            a[38] ="countTitle";
            a[39] ="currentAssetsPercent";
            a[40] ="currentChecked";
            a[41] ="customAssetsPercent";
            a[42] ="customChecked";
            // "cycle" comes after "customChecked" and the other c names because 'u' sorts before
            // 'y' in the second position.
            a[43] ="cycle";
            a[44] ="cycleMonth";
            a[45] ="data1";
            a[46] ="data2";
            a[47] ="data3";
            // Digits sort before '_' ('1' is 0x31 and '_' is 0x5F), so data1 through data3 take 45
            // to 47, and data_1 through data_4 follow at 48 to 51.
            a[48] ="data_1";
            a[49] ="data_2";
            a[50] ="data_3";
            a[51] ="data_4";
            a[52] ="date";
            a[53] ="dateTitle";
            a[54] ="debitDateNum";
            a[55] ="doneInterest";
            a[56] ="doneProjectRemind";
            a[57] ="editButton";
            a[58] ="editMode";
            // "editMode" is a prefix of "editModel", so it takes 58 and editModel takes 59.
            // "editable" then follows at 60, because uppercase 'M' sorts before lowercase 'a'.
            a[59] ="editModel";
            a[60] ="editable";
            a[61] ="endTime";
            a[62] ="even";
            // The prefix rule again: "even" takes 62 and "event" takes 63.
            a[63] ="event";
            a[64] ="expandGroup";
            a[65] ="expiredDate";
            a[66] ="fail";
            a[67] ="fans";
            a[68] ="favorited";
            a[69] ="favorites";
            a[70] ="fee";
            a[71] ="feeTitle";
            a[72] ="feeType";
            a[73] ="filter";
            a[74] ="followed";
            a[75] ="follows";
            a[76] ="frequency";
            a[77] ="fundAssetsPercent";
            a[78] ="fundChecked";
            a[79] ="fundCode";
            a[80] ="fundNameAndCode";
            a[81] ="hasNewFollowMsg";
            a[82] ="hasNewMessage";
            a[83] ="hasSearch";
            a[84] ="hasSignIn";
            a[85] ="headUrl";
            // headUrl at 85 comes before all the head_ names because 'U' sorts before '_'. The
            // head_ group then fills 86 to 93 in its own ascending order.
            a[86] ="head_left_data";
            a[87] ="head_left_title";
            a[88] ="head_middle_data";
            a[89] ="head_middle_title";
            a[90] ="head_right_data";
            a[91] ="head_right_title";
            a[92] ="head_title";
            a[93] ="head_title_data";
            a[94] ="hideAdd";
            a[95] ="hideIcon";
            a[96] ="hideSet";
            a[97] ="hideTitle";
            a[98] ="icon";
            a[99] ="iconColor";
            a[100] ="iconFont";
            a[101] ="iconRes";
            a[102] ="iconString";
            a[103] ="iconUrl";
            a[104] ="imageUrl";
            a[105] ="income";
            a[106] ="increase";
            a[107] ="interest";
            a[108] ="investCycle";
            a[109] ="investTime";
            a[110] ="leftBtn";
            a[111] ="letfIcon";
            a[112] ="mangeCost";
            a[113] ="model";
            a[114] ="msgContent";
            a[115] ="msgCount";
            a[116] ="name";
            a[117] ="netError";
            a[118] ="newValue";
            a[119] ="noData";
            a[120] ="noDataContent";
            a[121] ="noDataTip";
            a[122] ="officialTag";
            a[123] ="openMenu";
            a[124] ="optName";
            a[125] ="orderDesc";
            a[126] ="p2pAssestsPercent";
            a[127] ="p2pChecked";
            a[128] ="p2p_cycle";
            a[129] ="p2p_cycletype";
            a[130] ="p2p_cycletype_checkable";
            a[131] ="p2p_isSaveTemplate";
            a[132] ="p2p_managementFees";
            a[133] ="p2p_paymentDate";
            a[134] ="p2p_platformName";
            a[135] ="p2p_pm";
            a[136] ="p2p_principal";
            a[137] ="p2p_projectName";
            a[138] ="p2p_remark";
            a[139] ="p2p_rewardCurrent";
            a[140] ="p2p_rewardDiscount";
            a[141] ="p2p_show_paymentDate";
            a[142] ="p2p_templateName";
            a[143] ="p2p_valuedate";
            a[144] ="p2p_yeild";
            a[145] ="p2p_yeildtype";
            // The names starting with p2p fill 126 to 145 and come before password, because the
            // digit '2' sorts before the letter 'a'.
            a[146] ="password";
            a[147] ="payment";
            a[148] ="paymentType";
            a[149] ="percent";
            a[150] ="phoneNu";
            // "phoneNu" is a prefix of "phoneNumber", so it takes 150 and the longer name takes
            // 151.
            a[151] ="phoneNumber";
            a[152] ="platformData";
            a[153] ="pointsNumber";
            a[154] ="position";
            a[155] ="positive";
            a[156] ="praised";
            a[157] ="presenter";
            a[158] ="principal";
            // "principal" at 158 comes before "princle" because at the sixth character 'i' sorts
            // before 'l'.
            a[159] ="princle";
            a[160] ="princleHint";
            a[161] ="princleTitle";
            a[162] ="princleType";
            a[163] ="profitRate";
            a[164] ="profitWorth";
            a[165] ="projectColor";
            // projectColor at 165 comes before project_title because 'C' sorts before '_'.
            a[166] ="project_title";
            a[167] ="recTime";
            a[168] ="recharge";
            a[169] ="record";
            a[170] ="recordName";
            a[171] ="recycle";
            a[172] ="recycleable";
            a[173] ="remark";
            a[174] ="remarks";
            a[175] ="replyContent";
            a[176] ="replyHint";
            a[177] ="replyImgCount";
            a[178] ="reward";
            a[179] ="rightBtnText";
            a[180] ="rightIcon";
            a[181] ="rightText";
            a[182] ="score";
            a[183] ="seclect";
            // "seclect" at 183 comes before "select" because 'c' sorts before 'l' at the fourth
            // character. The two are distinct names, each with its own index.
            a[184] ="select";
            a[185] ="selectBtnId";
            a[186] ="selectRadioId";
            a[187] ="self";
            a[188] ="shares";
            a[189] ="showBarChart";
            a[190] ="showCaldroid";
            a[191] ="showData";
            a[192] ="showDone";
            a[193] ="showFilterTime";
            a[194] ="showFollow";
            a[195] ="showFundName";
            a[196] ="showHotComment";
            a[197] ="showIncome";
            a[198] ="showKeyboard";
            a[199] ="showLabel";
            a[200] ="showLoginTip";
            a[201] ="showManage";
            a[202] ="showMoreHotComment";
            a[203] ="showOtherBook";
            a[204] ="showPrincipal";
            a[205] ="showPwd";
            a[206] ="showRedDot";
            a[207] ="showRemind";
            a[208] ="showReward";
            a[209] ="showRightBtn";
            a[210] ="showRimendTip";
            a[211] ="showTemp";
            a[212] ="showTime";
            a[213] ="showTip";
            // showData at 191 and show_data here are two distinct names. show_data comes after
            // every name of the form show plus an uppercase letter, because all uppercase letters
            // sort before '_'.
            a[214] ="show_data";
            a[215] ="signature";
            a[216] ="stage";
            a[217] ="startTime";
            a[218] ="status";
            a[219] ="sub";
            a[220] ="syncAnim";
            a[221] ="syncText";
            a[222] ="syncing";
            a[223] ="timeInterval";
            a[224] ="tip";
            a[225] ="title";
            a[226] ="title1";
            a[227] ="title2";
            a[228] ="title3";
            a[229] ="titleAlpha";
            a[230] ="titleClickable";
            // The title names fall into three runs by the character after "title": digits at 226
            // to 228, then uppercase at 229 and 230, then '_' at 231 to 234.
            a[231] ="title_1";
            a[232] ="title_2";
            a[233] ="title_3";
            a[234] ="title_4";
            a[235] ="total";
            a[236] ="totalLeftData";
            a[237] ="totalLeftTitle";
            a[238] ="totalMiddleData";
            a[239] ="totalMiddleTitle";
            a[240] ="totalRightData";
            a[241] ="totalRightTitle";
            a[242] ="type";
            a[243] ="unitCost";
            a[244] ="userName";
            a[245] ="value";
            a[246] ="valueTime";
            a[247] ="values";
            a[248] ="verificationCode";
            a[249] ="verificationTime";
            a[250] ="viewModel";
            // viewModel at 250 comes before viewModle because 'e' sorts before 'l' at the eighth
            // character. "vm" at 252 follows both, since 'i' sorts before 'm' at the second
            // character.
            a[251] ="viewModle";
            a[252] ="vm";
            a[253] ="waitIncome";
            a[254] ="waitInterest";
            a[255] ="waitPrincipal";
            a[256] ="waitTotal";
            // waitTotal at 256 comes before waitpPrincipal because uppercase 'T' sorts before
            // lowercase 'p'.
            a[257] ="waitpPrincipal";
            a[258] ="yesterdayGains";
            a[259] ="yield";
            // This is the last slot, index 260, one below the array length of 261. Inserting a
            // name at its sorted place shifts every later index by one. For example, a new name
            // between "vm" and "waitIncome" moves yieldYear to 261, so the size in new String[...]
            // must grow with it, and each later index then returns a different name than before.
            a[260] ="yieldYear";
        }}
}
