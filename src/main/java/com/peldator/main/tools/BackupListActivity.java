/*
 * Lets the user pick a backup file found on external storage and imports the investment records it
 * holds into the first P2P account book. Scanning fills two parallel lists, so a list position
 * indexes both the shown name and its path. importBackup reads the drafts into pendingRecords and
 * requests the platform list; importRecords then takes those drafts plus the platforms, attaches
 * icons, builds stages and saves everything. With no matching file the screen closes at once.
 */
package com.peldator.main.tools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.peldator.R;
import com.peldator.account.AccountManager;
import com.peldator.activity.BaseActivity;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPlatfrom;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.dialog.LoadingDialogUtil;
import com.peldator.dialog.ToastHelper;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.platform.QueryPlatFormsResponse;
import com.peldator.http.request.ApiStringRequest;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.DybApplication;
import com.peldator.util.InvestCalcUtils;
import com.peldator.util.InvestRecordDraft;
import com.peldator.util.SaveOneDtoReader;
import com.peldator.util.ZhugeTracker;
import com.peldator.views.TitleView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BackupListActivity extends BaseActivity {
	private ListView backupList;
	private List<String> filePaths = new ArrayList<String>();
	private List<String> fileNames = new ArrayList<String>();

	Dialog progressDialog;
	/**
	 * Set by importBackup; importRecords iterates it, so importBackup has to run first.
	 */
	private List<InvestRecordDraft> pendingRecords;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_backup_list);
		backupList = (ListView) findViewById(R.id.backup_listview);
		scanBackupFiles("/sdcard/ymts/", "数据库备份", true);
		ZhugeTracker.track("进入数据导入");
		// With no backup found the activity finishes before any title or adapter is set up.
		if (fileNames.isEmpty()) {
			finish();
		} else {
			backupList.setAdapter(new ArrayAdapter<String>(this, R.layout.backup_list_item, fileNames));
			backupList.setOnItemClickListener(new BackupListItemClickListener(this));

			TitleView titleView = (TitleView) findViewById(R.id.cs_title);
			titleView.setStyle(1);
			titleView.setTitle("备份");
			titleView.setRightButtonVisibility(View.INVISIBLE);
			titleView.setLeftBtnBackStyle(getResources().getDrawable(R.drawable.icon_back));
			titleView.setLeftButtonOnClickListener(new BackupListBackClickListener(this));
		}
	}

	void importBackup(int position) {
		if (AccountManager.getCurrentUid().isEmpty()) {
			ToastHelper.showShortCenterToast("请先登录");
			return;
		}
		progressDialog = LoadingDialogUtil.createLoadingDialogWithoutTip(this, true);

		SaveOneDtoReader saveOneDtoReader = new SaveOneDtoReader(filePaths.get(position));
		pendingRecords = saveOneDtoReader.readRecords();

		// The request asks for page 0 with a page size of 3600, so one response carries the
		// platform list used to look up icons.
		ApiStringRequest request = new ApiStringRequest("https://api.app-server.example/rest/data/platforms?cp=0&psize=3600",
				new BackupListPlatformCallback(this, QueryPlatFormsResponse.class));
		VolleyHelper.postOneDayCache(request);
	}

	void importRecords(List<InVestPlatfrom> platforms) {
		// A null platform list is treated as empty, so records are still saved, just without
		// icons.
		if (platforms == null) {
			platforms = new ArrayList<InVestPlatfrom>();
		}

		AccountBook book = AccountBookOp.queryFistBookByType(AccountBookOp.BOOK_TYPE_P2P);
		// No P2P book yet: make one, as saving the first P2P record does
		if (book == null && !pendingRecords.isEmpty()) {
			book = AccountBookOp.creatAccountBook(AccountBookOp.BOOK_TYPE_P2P);
			AccountBookOp.saveBook(book);
			EventBus.getDefault().post(new AccountBookMessage(1000, book));
		}
		for (InvestRecordDraft investRecordDraft : pendingRecords) {
			InVestPrjRecord record = investRecordDraft.toInVestPrjRecord();
			record.setBookId(book.getUuid());
			for (InVestPlatfrom platform : platforms) {
				// Icons match on exact equality of the platform's nameCn with the record's
				// platform name; the first match wins.
				if (platform.nameCn.equals(record.getPlatformname())) {
					record.setIconurl(platform.getIconUrl());
					break;
				}
			}
			List<InVestPrjStage> stages = InvestCalcUtils.buildStages(record);
			updateRecordStatus(stages, record);

			// Stages are saved before their record, and both only after the record's status has
			// been set from those stages.
			InVestPrjStageOp.addInVestPrjStateList(stages);
			InVestRecordOp.addOneRecord(record);
		}

		// The toast, the change event and the upload run only when at least one record was
		// imported, e.g. "添加完成3个项目" for three drafts.
		if (!pendingRecords.isEmpty()) {
			ToastHelper.showShortCenterToast("添加完成" + pendingRecords.size() + "个项目");
			EventBus.getDefault().post(new String());
			DybApplication.getInstance().uploadInvestPrjs(true);
		}
		ZhugeTracker.track("数据导入完成");
	}

	public void scanBackupFiles(String path, String filterStr, boolean deepSearch) {
		File dir = new File(path);
		File files[] = dir.listFiles();
		// 目录不存在或不可读时 listFiles 返回 null
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			if (file.isFile()) {
				if (file.getName().indexOf(filterStr) > -1 || file.getName().indexOf(filterStr.toUpperCase()) > -1) {
					filePaths.add(file.getPath());
					fileNames.add(file.getName());
				}
				// With deepSearch false the scan of this directory stops at its first regular
				// file, matching or not; this screen always passes true.
				if (!deepSearch) {
					break;
				}

			} else if (file.isDirectory() && file.getPath().indexOf("/.") == -1) {
				// Recurses into directories whose path has no "/." in it, with the same filter and
				// depth setting.
				scanBackupFiles(file.getPath(), filterStr, deepSearch);
			}

		}
	}

	/**
	 * Sets "done" when every stage is done, including when there are no stages; otherwise a
	 * missing or "done" status becomes "wait" and any other status stays. For example 2 of 3
	 * stages done with status "done" gives "wait".
	 */
	private void updateRecordStatus(List<InVestPrjStage> stages, InVestPrjRecord record) {
		int completedNum = 0;
		for (InVestPrjStage stage : stages) {
			if (stage.getStatus().equals("done"))
				completedNum++;
		}
		if (completedNum == stages.size())
			record.setStatus("done");
		else if (record.getStatus() == null || "done".equals(record.getStatus()))
			record.setStatus("wait");
	}
}
