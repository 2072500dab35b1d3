/*
 * Lets the user choose what an account book's four header slots show, reorder a P2P book's lower
 * panel items by dragging, and pick a background image. onCreate reads the book from the intent
 * and sets up the screen according to the book's type: P2P, BAK, COLLECT, or any other type. A
 * header tap opens CustomDataDialog, and its choice comes back through onItemClick, which stores
 * it and redraws the headers. The chosen background and the P2P panel order are written only in
 * onPause, which then posts AccountBookMessage events so screens showing the book can refresh.
 */
package com.peldator.main.finance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.peldator.R;
import com.peldator.activity.BaseActivity;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.P2PBookCustomData;
import com.peldator.database.op.AccountBookOp;
import com.peldator.dialog.BookBackgroundDialog;
import com.peldator.dialog.CustomDataDialog;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.main.DybApplication;
import com.peldator.util.FinanceConstants;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.SimpleImageView;
import com.peldator.views.TitleView;
import com.peldator.views.draglist.DragItem;
import com.peldator.views.draglist.DragListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CustomDataActivity extends BaseActivity implements OnClickListener,
		CustomDataDialog.CustomDataSelectListener {

	private TextView headTitleOne;
	private TextView headTitleTwo;
	private TextView headTitleThree;
	private TextView headTitleFour;

	private TextView headValueOne;
	private TextView headValueTwo;
	private TextView headValueThree;
	private TextView headValueFour;

	/**
	 * Package-visible. headLayout is given the background drawable. titleHeight is set only for
	 * P2P books, to two thirds of the header height.
	 */
	View headLayout;
	View titleLayout;

	int titleHeight;

	private DragListView dragListView;
	private CustomBelowAdapter dragAdapter;
	/**
	 * Each panel item is paired with its load-time position as its id. onPause saves the item
	 * halves in this list's order, so this order is the one that gets stored.
	 */
	private List<Pair<Long, FinanceConstants.PanelItem>> dataPairs = new ArrayList<>();

	ObservableScrollView scrollView;

	SimpleImageView bgImage;
	/**
	 * Background index chosen on this screen. onPause compares it with the book's stored index to
	 * decide whether anything needs saving.
	 */
	int logoIndex;

	private AccountBook accountBook;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_data);
		accountBook = (AccountBook) getIntent().getSerializableExtra("AccountBook");
		// Without an "AccountBook" extra, the screen closes at once and no views are set up.
		if (accountBook == null) {
			finish();
		} else {
			initViews();
			refreshHeaders();
			// The OK result is set up front, so the caller gets OK even when the user just goes
			// back without changing anything.
			setResult(Activity.RESULT_OK, new Intent());
		}
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		setStatusBarRes(R.color.transparent);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saved only when the index changed. For example, if the book has index 3 and the user
		// picks 5, the book is set to 5, the event is tracked, the book is saved, invest projects
		// are refreshed, and a P2P book also posts 1002.
		if (logoIndex != accountBook.getLogoIndex()) {
			accountBook.setLogoIndex(logoIndex);
			HashMap<String, Object> map = new HashMap<>();
			map.put("index", accountBook.getLogoIndex());
			ZhugeTracker.trackEvent("账本管理－账本背景", map);
			AccountBookOp.saveBook(accountBook);
			DybApplication.getInstance().refreshInvestPrjs();
			// Non-P2P books get their 1002 event in the else branch below, so only P2P books need
			// it posted here.
			if ("P2P".equals(accountBook.getType())) {
				EventBus.getDefault().post(new AccountBookMessage(1002, accountBook));
			}
		}
		// This runs on every pause, not only after a drag, so a P2P book's panel order is written
		// again each time the screen pauses.
		if ("P2P".equals(accountBook.getType())) {
			// 保存P2P页面数据
			List<FinanceConstants.PanelItem> list = new ArrayList<FinanceConstants.PanelItem>();
			for (Pair<Long, FinanceConstants.PanelItem> pair : dataPairs) {
				list.add(pair.second);
			}
			FinanceConstants.saveBelowDatas(accountBook, list);
			EventBus.getDefault().post(new AccountBookMessage(1025, null));
		} else {
			EventBus.getDefault().post(new AccountBookMessage(1002, accountBook));
		}
	}

	private void initViews() {
		TitleView titleView = (TitleView) findViewById(R.id.custon_data_title);
		titleView.setStyle(1);
		titleView.setTitle("自定义数据显示");
		titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
		titleView.setLeftButtonOnClickListener(new CloseActivityListener(this));
		// fully transparent white
		titleView.setBackgroundColor(0x00FFFFFF);

		headTitleOne = (TextView) findViewById(R.id.custom_detaill_one_title);
		headTitleTwo = (TextView) findViewById(R.id.custom_detaill_two_title);
		headTitleThree = (TextView) findViewById(R.id.custom_detaill_three_title);
		headTitleFour = (TextView) findViewById(R.id.custom_detaill_four_title);

		headValueOne = (TextView) findViewById(R.id.custom_detaill_one);
		headValueTwo = (TextView) findViewById(R.id.custom_detaill_two);
		headValueThree = (TextView) findViewById(R.id.custom_detaill_three);
		headValueFour = (TextView) findViewById(R.id.custom_detaill_four);

		// Only these three types make the four header slots open the selection dialog. For any
		// other type, the headers do not respond to taps.
		if ("P2P".equals(accountBook.getType()) || "BAK".equals(accountBook.getType()) || "COLLECT".equals(accountBook.getType())) {
			findViewById(R.id.custom_detaill_one_layout).setOnClickListener(this);
			findViewById(R.id.custom_detaill_two_layout).setOnClickListener(this);
			findViewById(R.id.custom_detaill_three_layout).setOnClickListener(this);
			findViewById(R.id.custom_detaill_four_layout).setOnClickListener(this);
		}

		headLayout = findViewById(R.id.custom_data_head_layout);
		scrollView = (ObservableScrollView) findViewById(R.id.custom_data_scrollview);
		// Posted so it runs after layout, when scrolling to the top can take effect.
		scrollView.post(new ScrollToTopRunnable(this));

		dragListView = (DragListView) findViewById(R.id.custom_dragList);
		if ("P2P".equals(accountBook.getType())) {
			List<FinanceConstants.PanelItem> p2pItems = FinanceConstants.buildPanelItems(accountBook);
			// Ids run 0..n-1 in the order buildPanelItems returns.
			for (int i = 0; i < p2pItems.size(); i++)
				dataPairs.add(Pair.create((long) i, p2pItems.get(i)));
			dragListView.setLayoutManager(new LinearLayoutManager(this));
			dragAdapter = new CustomBelowAdapter(false, dataPairs);
			dragListView.setAdapter(dragAdapter, true);
			dragListView.setCanDragHorizontally(false);
			dragListView.setCustomDragItem(new CustomDragItem(this, R.layout.custom_below_item));
			dragListView.getRecyclerView().setVerticalScrollBarEnabled(true);
			dragListView.setDragListListener(new DragStateListener(this));
			// Multiplies before dividing to keep integer precision. A 101 px header gives 202/3 =
			// 67, where 101/3*2 would give 66.
			titleHeight = 2 * getResources().getDimensionPixelOffset(R.dimen.custom_data_head_height) / 3;
			titleLayout = findViewById(R.id.custon_data_title_layout);
			scrollView.setScrollViewCallbacks(new TitleScrollListener(this));
		} else if ("BAK".equals(accountBook.getType())) {
			dragListView.setVisibility(View.GONE);
			findViewById(R.id.custom_data_bg_title_layout).setVisibility(View.GONE);
		} else {
			dragListView.setVisibility(View.GONE);
			findViewById(R.id.custom_data_bg_title_layout).setVisibility(View.GONE);
			findViewById(R.id.custom_data_head_tip).setVisibility(View.INVISIBLE);
			findViewById(R.id.custom_data_head_line).setVisibility(View.INVISIBLE);
			findViewById(R.id.custom_detaill_one_layout).setBackgroundResource(R.drawable.transparent);
			findViewById(R.id.custom_detaill_two_layout).setBackgroundResource(R.drawable.transparent);
			findViewById(R.id.custom_detaill_three_layout).setBackgroundResource(R.drawable.transparent);
			findViewById(R.id.custom_detaill_four_layout).setBackgroundResource(R.drawable.transparent);
		}

		bgImage = (SimpleImageView) findViewById(R.id.custom_cur_bg_image);
		logoIndex = accountBook.getLogoIndex();
		bgImage.setImageURI(Uri.parse("res:///" + FinanceConstants.getBookBackground(logoIndex)));
		headLayout.setBackgroundResource(FinanceConstants.getBookBackground(logoIndex));

		findViewById(R.id.select_book_bg_layout).setOnClickListener(new SelectBgClickListener(this));
	}

	/**
	 * Opens the picker at the current logoIndex. Picks are handled by IconPickListener.
	 */
	final void showBgDialog() {
		BookBackgroundDialog dialog = new BookBackgroundDialog(this, logoIndex);
		dialog.setListener(new IconPickListener(this));
		dialog.show();
	}

	/**
	 * P2P reads its stored panel data, BAK and COLLECT parse the book's custom string, and every
	 * other type shows four fixed keys. Called again after each dialog selection.
	 */
	private void refreshHeaders() {
		P2PBookCustomData p2pData = null;
		if ("P2P".equals(accountBook.getType())) {
			p2pData = FinanceConstants.loadP2PBookData(accountBook);
			headTitleOne.setText(FinanceConstants.getLabel(p2pData.head_title));
			headTitleTwo.setText(FinanceConstants.getLabel(p2pData.head_left));
			headTitleThree.setText(FinanceConstants.getLabel(p2pData.head_middle));
			headTitleFour.setText(FinanceConstants.getLabel(p2pData.head_right));
		} else if ("BAK".equals(accountBook.getType()) || "COLLECT".equals(accountBook.getType())) {
			p2pData = FinanceConstants.parseP2PBookData(accountBook.getCustom());
			headTitleOne.setText(FinanceConstants.getLabel(p2pData.head_title));
			headTitleTwo.setText(FinanceConstants.getLabel(p2pData.head_left));
			headTitleThree.setText(FinanceConstants.getLabel(p2pData.head_middle));
			headTitleFour.setText(FinanceConstants.getLabel(p2pData.head_right));
		} else {
			headTitleOne.setText(FinanceConstants.getLabel("key_total_wait_assets"));
			headTitleTwo.setText(FinanceConstants.getLabel("key_yesterday_gains"));
			headTitleThree.setText(FinanceConstants.getLabel("key_wait_principal"));
			headTitleFour.setText(FinanceConstants.getLabel("key_total_annual_yield"));
		}
	}

	/**
	 * Copies the item_name text from the first view passed in to the second view, and gives the
	 * second view the drag background.
	 */
	private static class CustomDragItem extends DragItem {

		public CustomDragItem(Context context, int layoutId) {
			super(context, layoutId);
		}

		@Override
		public void onBindDragView(View dragView, View clickedView) {
			CharSequence text = ((TextView) dragView.findViewById(R.id.item_name)).getText();
			((TextView) clickedView.findViewById(R.id.item_name)).setText(text);
			clickedView.setBackgroundResource(R.drawable.custom_drag_layout);
		}
	}

	@Override
	public void onClick(View v) {
		// Each slot passes its own key string to the dialog, so the dialog knows which of the four
		// slots is being set.
		switch (v.getId()) {
		case R.id.custom_detaill_one_layout:
			showDetailDialog("FINANCE_FRAGMENT_DATA_ONE");
			break;
		case R.id.custom_detaill_two_layout:
			showDetailDialog("FINANCE_FRAGMENT_DATA_TWO");
			break;
		case R.id.custom_detaill_three_layout:
			showDetailDialog("FINANCE_FRAGMENT_DATA_THREE");
			break;
		case R.id.custom_detaill_four_layout:
			showDetailDialog("FINANCE_FRAGMENT_DATA_FOUR");
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The slide-right transition also applies to the early finish in onCreate.
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	private void showDetailDialog(String fragmanType) {
		CustomDataDialog dialog = new CustomDataDialog(this, accountBook, fragmanType, this);
		dialog.show();
	}

	/**
	 * P2P choices go to the P2P data store. For other types, the choice is serialised into the
	 * book's custom string and written to the database only when the book has a uuid. A book
	 * without one keeps the change in memory only.
	 */
	@Override
	public void onItemClick(P2PBookCustomData p2pData) {
		if ("P2P".equals(accountBook.getType())) {
			FinanceConstants.saveP2PAccuntBookData(accountBook, p2pData);
		} else {
			accountBook.setCustom(FinanceConstants.serializeP2PBookData(p2pData));
			if (accountBook.getUuid() != null)
				AccountBookOp.updateBook(accountBook);
		}
		refreshHeaders();
	}
}
