/*
 * Hosts the account-book pager. It builds a ViewPager of books once, keeps it in step with
 * AccountBookMessage events from EventBus, and loads bank, current-invest, fund and custom-asset
 * records from the server. When no user is logged in, it uses a stored anonymous id as the
 * temporary token or requests a new one. Network-restored and sync messages restart project sync,
 * and the bound presenter shows the sync state and a login tip.
 */
package com.peldator.main.finance;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.binding.FinanceFragmentBinding;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.CurrentInvestRecordOp;
import com.peldator.http.ApiClient;
import com.peldator.http.ApiConfig;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.RefreshMessage;
import com.peldator.http.pojo.baobao.QueryCurrentInvestResponse;
import com.peldator.http.pojo.finance.QueryBankRecordRespose;
import com.peldator.http.pojo.fund.QueryInvestFundResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.http.b.ApiSubscriber;
import com.peldator.main.DybApplication;
import com.peldator.main.base.BaseFragment;
import com.peldator.main.my.AppSettings;
import com.peldator.service.NotificationRemindService;
import com.peldator.util.DateUtils;
import com.peldator.util.MainHandler;
import com.peldator.util.StringUtil;
import com.peldator.views.SpringIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FinanceFragment extends BaseFragment {
	
	private final static String TAG = "FinanceFragment";

	private ViewPager viewPager;
	private SpringIndicator springIndicator;
	private FinanceFragmentBinding binding;
	private View rootView;

	/**
	 * View model bound to the layout. It tracks the current book, the login tip and the sync
	 * status.
	 */
	BookHeaderViewModel presenter;

	FinancePagerAdapter pagerAdapter;

	/**
	 * Guards requestTempId so the request goes out at most once per fragment instance, even though
	 * onResume, onCreateView and network events can all call it. The flag is never cleared.
	 */
	boolean tempIdRequested;
	String anonymousUserId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate and unregistered in onDestroy, so events can arrive before the
		// pager exists. That is why the handlers check pagerAdapter for null.
		EventBus.getDefault().register(this);
		MainHandler.sendWhatDelayed(458, 1500L, new FragmentMessageCallback(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// no access token and no anonymous id yet
		if (StringUtil.isEmpty2(ApiConfig.accessToken) && StringUtil.isEmpty2(anonymousUserId)) {
			// A temporary id is requested only when the client database is missing.
			if (AccountManager.isClientDatabaseMissing())
				requestTempId();
		}
	}

	/**
	 * Skips when there is no context, when reminders are off, or when the stored last reminder
	 * time falls on today. The default of 0 never counts as today, so the service starts the first
	 * time.
	 */
	final void startRemindService() {
		if (getContext() == null)
			return;
		if (!AppSettings.isRemindEnabled(getContext()))
			return;
		long lastTime = (long) AppSettings.loadSetting(getContext(),
				"project_due_to_remind_time", 0L);
		if (DateUtils.isSameDay(lastTime, System.currentTimeMillis()))
			return;
		Intent intent = new Intent(getContext(), NotificationRemindService.class);
		getContext().startService(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once. Later calls return the cached rootView.
		if (rootView == null) {
			List<AccountBook> books = null;
			// With no logged-in user, a stored anonymous id becomes the temporary token. Otherwise
			// a temporary id is requested only if the client database is missing. If neither
			// applies, the pager gets an empty book list instead of the stored books.
			if (AccountManager.getCurrentUid().isEmpty()) {
				anonymousUserId = (String) AppSettings.loadSetting(DybApplication.getInstance(), "anonymous_user_id", "");
				boolean hasAnony = !StringUtil.isEmpty2(anonymousUserId);
				if (hasAnony) {
					ApiConfig.tempToken = anonymousUserId;	
				} else {
					hasAnony = AccountManager.isClientDatabaseMissing();
					if (hasAnony) requestTempId();
				}
				if (!hasAnony)
					books = new ArrayList<>();
			}
			if (books == null)
				books = AccountBookOp.loadAllBook();
			binding = (FinanceFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_finance, container, false);
			presenter = new BookHeaderViewModel(getActivity());
			binding.setPresenter(presenter);
			viewPager = binding.viewPager;
			pagerAdapter = new FinancePagerAdapter(getChildFragmentManager(), books);
			viewPager.setAdapter(pagerAdapter);
			// The pager opens at position 1, and the presenter gets the book at that same position
			// so the header matches the first page shown.
			presenter.setCurBook(pagerAdapter.getBook(1));
			springIndicator = binding.springIndicator;
			springIndicator.setViewPager(viewPager);
			binding.bookIndicator.setViewPager(viewPager);
			viewPager.addOnPageChangeListener(binding.bookIndicator);
			viewPager.setOffscreenPageLimit(2);
			viewPager.setCurrentItem(1);
			viewPager.addOnPageChangeListener(new BookPageChangeListener(this));
			rootView = binding.getRoot();
			// Records are loaded only when there is a user id or an anonymous id.
			if (!AccountManager.getCurrentUidOrAnonymous().isEmpty()) loadAllData();
			updateLoginTip();
		}
		return rootView;
	}

	private void updateLoginTip() {
		// The tip shows only for an anonymous user with more than one page. It is cleared only
		// when it is currently shown.
		if (!StringUtil.isEmpty2(anonymousUserId)
				&& pagerAdapter.getCount() > 1
				&& AccountManager.getCurrentUid().isEmpty()) {
			presenter.setShowLoginTip(true);
		} else {
			if (presenter.isShowLoginTip()) {
				presenter.setShowLoginTip(false);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	private void loadAllData() {
		loadCurrentInvestRecords();
		loadBankRecords();
		loadFundRecords();
		loadCustomAssets();
	}

	private void loadBankRecords() {
		VolleyHelper.postWithToken(new ApiStringRequest(
				"https://api.ledger.example/rest/bank/myRecords?cp=0&psize=1000&type=-1",
				new BankRecordCallback(this, QueryBankRecordRespose.class)));
	}

	private void loadCurrentInvestRecords() {
		VolleyHelper.postWithToken(new ApiStringRequest(
				"https://api.ledger.example/rest/brecords?cp=0&psize=20000",
				new CurrentInvestCallback(this, QueryCurrentInvestResponse.class)));
	}

	void saveCurrentInvest(QueryCurrentInvestResponse response) {
		// Null data leaves the stored records as they are. Otherwise all records are replaced, and
		// the CUR and BB books are refreshed.
		if (response.data != null) {
			CurrentInvestRecordOp.cleanALLData();
			CurrentInvestRecordOp.saveRecord(response.data);
			pagerAdapter.refeshBooksByType("CUR");
			pagerAdapter.refeshBooksByType("BB");
		}
	}

	private void loadFundRecords(){
		// The request and the save step run on new threads, and only the listener runs on the main
		// thread.
		ApiClient.configureClient().getService().getFundRecord()
				.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread())
				.doOnNext(new FundRecordSaveAction(this))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(ApiSubscriber.create(new FundInvestListener(this)));
	}

	void saveFunds(QueryInvestFundResponse response) {
		// Only refreshes the FUN books. It does nothing when the fund list is missing or the pager
		// is not built yet.
		if (response.fundBaseVos != null) {

			if(pagerAdapter != null){
				pagerAdapter.refeshBooksByType("FUN");
			}

		}

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(AccountBookMessage msg) {
		// Cases that touch the pager are skipped until it exists. Cases 1020 to 1024 restart
		// project sync even without a pager.
		switch (msg.type) {
		case 1000: {
			if (pagerAdapter != null) {
				pagerAdapter.addBook(msg.book);
				presenter.setCurBook(msg.book);
				springIndicator.refresh();
				binding.bookIndicator.refresh();
				// After adding a book, the pager jumps to count minus 2 without animation. For
				// example, with 5 pages it jumps to item 3.
				if (pagerAdapter.getCount() > 2) {
					binding.viewPager.setCurrentItem(pagerAdapter.getCount() - 2, false);
				}
				updateLoginTip();
			}
			break;
		}
		case 1001: {
			if (pagerAdapter != null) {
				pagerAdapter.delBook(msg.book);
				springIndicator.refresh();
				binding.bookIndicator.refresh();
				updateLoginTip();
			}
			break;
		} case 1002: {
			if (pagerAdapter != null) {
				pagerAdapter.changeBook(msg.book);
				binding.bookIndicator.refresh();
			}
			break;
		}
		case 1003: {
			if (pagerAdapter != null) {
				pagerAdapter.updateBook(msg.book);
			}
			break;
		}
		case 1004: {
			if (pagerAdapter != null) {
				List<AccountBook> books = AccountBookOp.loadAllBook();
				pagerAdapter.update(books);
				springIndicator.refresh();
				binding.bookIndicator.refresh();
			}
			break;
		}
		case 1005: {
			if (pagerAdapter != null) pagerAdapter.changeAllBook(1005);
			break;
		}
			case 1006: {
				if (pagerAdapter != null) pagerAdapter.changeAllBook(1006);
				break;
			}
		case 1008: {
			if (pagerAdapter != null) {
				binding.viewPager.setCurrentItem(pagerAdapter.indexOfBook(msg.book));
			}
			break;
		}
		// Cases 1020 to 1024 each restart sync. 1020 also reloads bank records, 1021
		// current-invest records, 1023 fund records and 1024 custom assets, while 1022 only syncs.
		case 1020: {
			DybApplication.getInstance().syncInvestPrjs(false);
			if (presenter != null) presenter.startSync();
			loadBankRecords();
			break;
		}
		case 1021: {
			DybApplication.getInstance().syncInvestPrjs(false);
			if (presenter != null) presenter.startSync();
			loadCurrentInvestRecords();
			break;
		}
		case 1022: {
			DybApplication.getInstance().syncInvestPrjs(false);
			if (presenter != null) presenter.startSync();
			break;
		}
			case 1023: {
				loadFundRecords();
				DybApplication.getInstance().syncInvestPrjs(false);
				if (presenter != null) presenter.startSync();
				break;
			}
			case 1024: {
				loadCustomAssets();
				DybApplication.getInstance().syncInvestPrjs(false);
				if (presenter != null) presenter.startSync();
				break;
			}
		case 1025: {
			if (pagerAdapter != null) pagerAdapter.refreshP2PBooks();
			break;
		}
		default:
			break;
		}
	}

	private void loadCustomAssets() {
		ApiClient.configureClient().getService().getCustomAssetsRecord()
			.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread())
			.doOnNext(new CustomAssetsSaveAction(this))
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(ApiSubscriber.create(new CustomAssetsRefreshListener(this)));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void syncEnd(RefreshMessage msg) {
		if ("SyncInvestTask".equals(msg.type) && presenter != null) {
			// Any message other than "OK" ends the sync with the failure text.
			if ("OK".equals(msg.message))
				presenter.endSync("同步完成");
			else
				presenter.endSync("同步失败");
		} else if ("Finance_TO_TOP".equals(msg.type) && pagerAdapter != null && pagerAdapter.getCount() > 2 && binding != null) {
			if (binding.viewPager.getCurrentItem() == pagerAdapter.getCount() - 1) {
				binding.viewPager.setCurrentItem(0, false);
			} else {
				binding.viewPager.setCurrentItem(pagerAdapter.getCount() - 1, false);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void netWorkChange(NetworkInfo info) {
		// When the network comes back, sync is scheduled after 2 s if an id exists. Otherwise a
		// temporary id is requested.
		if (info != null && info.isAvailable()) {
			if (!AccountManager.getCurrentUidOrAnonymous().isEmpty())
				MainHandler.sendWhatDelayed(8889, 2000L, new SyncInvestHandler(this));
			else
				requestTempId();
		}
	}

	@Override
	public String getTitle() {
		return "我的记账";
	}

	public void requestTempId() {
		if (!tempIdRequested) {
			tempIdRequested = true;
			// The response goes through TempIdCheckFunc off the main thread, and TempIdSubscriber
			// receives the result on the main thread. The flag set above is not reset here, so
			// this method does not retry after a failure.
			ApiClient.configureClient().getService().getTempId()
				.subscribeOn(Schedulers.newThread())
				.flatMap(new TempIdCheckFunc(this))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new TempIdSubscriber(this));
		}
	}
}
