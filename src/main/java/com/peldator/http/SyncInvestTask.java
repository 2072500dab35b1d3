/*
 * AsyncTask that synchronizes account books and investment project records with the server through
 * blocking VolleyHelper calls. execute takes a sync type as its first parameter. sync first pulls
 * books and, except for UPLOAD, investment records, saving them through SyncInvestManager. It then
 * pushes local adds, updates and deletes: books first, and investment records only when the book
 * upload returned 200. The result code reaches handleResult on the main thread, which posts
 * EventBus messages or logs the user out. DybApplication.syncCount is reset after each successful
 * upload and incremented after each upload that returns a non-200 code.
 */
package com.peldator.http;

import android.os.AsyncTask;

import com.peldator.account.AccountManager;
import com.peldator.analytics.AnalyticsAgent;
import com.peldator.database.dao.InVestPrjStageDao;
import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.DBManager;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.http.pojo.RefreshMessage;
import com.peldator.http.pojo.finance.InvestBook;
import com.peldator.http.pojo.finance.Investprj;
import com.peldator.http.pojo.finance.Stage;
import com.peldator.http.pojo.finance.SyncAccountBookParams;
import com.peldator.http.pojo.finance.SyncBookResponse;
import com.peldator.http.pojo.finance.SyncInvestResponse;
import com.peldator.http.pojo.finance.UploadAccountBookResponse;
import com.peldator.http.pojo.finance.UploadInvestParams;
import com.peldator.http.pojo.finance.UploadInvestResponse;
import com.peldator.http.request.VolleyHelper;
import com.peldator.main.DybApplication;
import com.peldator.util.DeviceUtils;
import com.peldator.util.LogUtil;
import com.peldator.util.NetworkUtils;
import com.peldator.util.SyncInvestManager;
import com.google.gson.Gson;

import de.greenrobot.dao.query.Query;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncInvestTask extends AsyncTask<Integer, Integer, Integer> {

	private static final String TAG = "SyncInvestTask";

	// 刷新投资界面
	public static int SYNC_TYPE_REFRESH = 0;
	// 拉取全部数据
	public static int SYNC_TYPE_FULL = 1;
	// 将本地数据上传至服务器
	public static int SYNC_TYPE_UPLOAD = 2;
	// 只拉取账本信息
	public static int SYNC_TYPE_BOOK_ONLY = 3;

	/**
	 * Set from params[0] in the background and read later by handleResult; it keeps its default 0
	 * (REFRESH) when sync stops before reading params, so a no-network 400 is reported as a failed
	 * refresh.
	 */
	public int syncType;

	@Override
	protected void onPreExecute() {
		// Cleared again in handleResult.
		DybApplication.debugEnabled = true;
	}

	@Override
	protected Integer doInBackground(Integer... params) {
		return sync(params);
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		notifyProgress(progress);
	}

	@Override
	protected void onCancelled(Integer result) {
		logCancelled(result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

	/**
	 * Starts at 200. It ends as 400 when there is no network, no DAO session or any exception; as
	 * 404 when a pull gets no response; as 4031 when a pull answers 4031 or 4032; otherwise it
	 * takes the upload outcome.
	 */
	protected Integer sync(Integer... params) {
		int result = 200;
		try {

			boolean netWorkState = NetworkUtils.isNetworkAvailable(DybApplication.getInstance());
			if (!netWorkState) {
				// 网络错误，停止所有同步
				result = 400;
			} else if (DBManager.getInstance() == null || DBManager.getInstance().mDaoSession == null) {
				// 数据库未初始化，停止所有同步
				result = 400;
			} else {
				// An empty params array throws here and is caught, giving 400.
				syncType = params[0].intValue();

				// BOOK_ONLY pulls books without a full sync, then uploads only local book changes;
				// investment records are neither pulled nor pushed. A pull code other than 200,
				// 4031 or 4032 still goes on to the upload.
				if (syncType == SYNC_TYPE_BOOK_ONLY) {
					// 第一次请求，获取账本数据
					String responseBookInfo = "https://api.ledgerapp.example/rest/accountBook/sync?fullSync=0";
					SyncBookResponse allAccountBooks = (SyncBookResponse) VolleyHelper.getForResponse(responseBookInfo,
							SyncBookResponse.class);
					if (allAccountBooks != null) {
						if (allAccountBooks.code == 200) {
							SyncInvestManager.saveBookResponse(allAccountBooks, false);
						} else if (allAccountBooks.code == 4031 || allAccountBooks.code == 4032) {
							// Both 4031 and 4032 are returned as 4031, so handleResult logs out in
							// either case.
							return 4031;
						}
					} else {
						return 404;
					}
					result = syncAccountBooks();
				} else {
					SyncInvestResponse allInvestInfo = null;
					// UPLOAD skips both pulls, which leaves allInvestInfo null so the result is
					// the upload's code alone.
					if (syncType != SYNC_TYPE_UPLOAD) {
						// 第一次请求，获取账本数据
						String responseBookInfo = "https://api.ledgerapp.example/rest/accountBook/sync?fullSync="
								+ syncType;
						// The query value is syncType itself: REFRESH sends fullSync=0 and FULL
						// sends fullSync=1.
						SyncBookResponse allAccountBooks = (SyncBookResponse) VolleyHelper.getForResponse(
								responseBookInfo, SyncBookResponse.class);
						if (allAccountBooks != null) {
							if (allAccountBooks.code == 200) {
								SyncInvestManager.saveBookResponse(allAccountBooks, syncType == SYNC_TYPE_FULL);
							} else if (allAccountBooks.code == 4031 || allAccountBooks.code == 4032) {
								return 4031;
							}
						} else {
							return 404;
						}

						// 第二次请求，获取所有投资分期信息
						String url = "https://api.ledgerapp.example/rest/irecords/sync?isFullSync=" + (syncType== SYNC_TYPE_FULL);
						// The flag is concatenated as the text "true" or "false".
						allInvestInfo = (SyncInvestResponse) VolleyHelper.getForResponse(
								url, SyncInvestResponse.class);
						if (allInvestInfo != null) {
							if (allInvestInfo.code == 200) {
								SyncInvestManager.saveInvestResponse(allInvestInfo, syncType == SYNC_TYPE_FULL);
								// Progress is published only when the server marks the data as
								// changed; onProgressUpdate then posts an event on the main
								// thread.
								if (allInvestInfo.data != null && "changed".equals(allInvestInfo.data.meta.status)) {
									publishProgress(1);
								}
								if (syncType == SYNC_TYPE_FULL) {
									// The full-sync flag is recorded only after the investment
									// pull has answered 200 and been saved.
									AccountManager.setHasFullSync(true);
								}
							} else if (allInvestInfo.code == 4031 || allInvestInfo.code == 4032) {
								return 4031;
							}
						} else {
							return 404;
						}
					}

					// 第三次请求，上传本地账本和投资信息
					int syncCode = syncInvestRecords();
					// The pull's code wins only when the upload returns 0. For example, a pull of
					// 200 and an upload of 503 give 503, and a pull of 200 and an upload of 200
					// give 200.
					if ((allInvestInfo != null) && (syncCode == 0)) {
						result = allInvestInfo.code;
					} else {
						result = syncCode;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = 400;
		}

		return result;
	}

	/**
	 * Only "code" is read from the JSON. Input that fails to parse still yields an object whose
	 * code is left at its default, because the object is created before parsing; null comes back
	 * only for null input.
	 */
	private SyncInvestResponse parseSyncInvestResponse(String response) {
		if (response == null) {
			return null;
		}

		SyncInvestResponse result = null;
		try {
			result = new SyncInvestResponse();
			JSONObject thisObject = new JSONObject(response);
			try {
				result.code = thisObject.getInt("code");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The progress values are ignored; each call posts a new empty String to the default EventBus.
	 */
	protected void notifyProgress(Integer... progress) {
		EventBus.getDefault().post(new String());
	}

	protected void logCancelled(Integer result) {
		super.onCancelled(result);
		LogUtil.error(TAG, "=====onCancelled=====" + result);
	}

	/**
	 * FULL always posts the class-name string whatever the result, so a FULL sync never logs out.
	 * For the other types, 4031 or 4032 logs out. REFRESH then posts "OK" only on 200 and "Error"
	 * otherwise, while UPLOAD and BOOK_ONLY post nothing.
	 */
	protected void handleResult(Integer result) {
		LogUtil.error(TAG, "=====onPostExecute=====" + result);
		DybApplication.debugEnabled = false;

		if (syncType == SYNC_TYPE_FULL) {
			EventBus.getDefault().post(new String(SyncInvestResponse.class.getSimpleName()));
		} else if (result == 4031 || result == 4032) {
			AccountManager.logOut(DybApplication.getInstance());
		} else {
			if (syncType == SYNC_TYPE_REFRESH) {
				if (result == 200) {
					EventBus.getDefault().post(new RefreshMessage(TAG, "OK"));
				} else {
					EventBus.getDefault().post(new RefreshMessage(TAG, "Error"));
				}
			}
		}
	}

	/**
	 * Book changes go first; if their upload returns anything but 200, that code is returned and
	 * no investment record is sent.
	 */
	public static int syncInvestRecords() {
		// 先进行第一步，同步账本
		int syncCode = syncAccountBooks();
		if (syncCode != 200) {
			return syncCode;
		}

		// 再同步本地新加、更新和删除的投资项目
		List<InVestPrjRecord> addInvestRecordList = InVestRecordOp.queryNewAddIVestPrjRecord("add");

		List<InVestPrjRecord> updInvestRecordList = InVestRecordOp.queryNewAddIVestPrjRecord("update");

		List<InVestPrjRecord> delInvestRecordList = InVestRecordOp.queryNewAddIVestPrjRecord("delete");

		syncCode = uploadInvestRecords(addInvestRecordList, updInvestRecordList, delInvestRecordList);

		return syncCode;
	}

	/**
	 * With no pending book changes it returns 200 without a request. Added and updated books are
	 * sent as InvestBook objects and deleted ones as uuids only. A null response gives 2345.
	 */
	private static int syncAccountBooks() {
		// 先同步本地新加的账本
		List<AccountBook> listNewAdded = AccountBookOp.queryAccountBooKByStatus("add");

		// 同步更新的账本
		List<AccountBook> listNewUpdated = AccountBookOp.queryAccountBooKByStatus("update");

		// 同步删除的账本
		List<AccountBook> listNewDeleted = AccountBookOp.queryAccountBooKByStatus("delete");

		if (listNewAdded.isEmpty() && listNewUpdated.isEmpty() && listNewDeleted.isEmpty()) {
			return 200;
		}

		List<InvestBook> added = new ArrayList<InvestBook>();
		for (AccountBook item : listNewAdded) {
			added.add(new InvestBook(item));
		}

		List<InvestBook> updated = new ArrayList<InvestBook>();
		for (AccountBook item : listNewUpdated) {
			updated.add(new InvestBook(item));
		}

		List<String> deleted = new ArrayList<String>();
		for (AccountBook item : listNewDeleted) {
			deleted.add(item.getUuid());
		}

		SyncAccountBookParams syncAccountBookParams = new SyncAccountBookParams();
		syncAccountBookParams.added = added;
		syncAccountBookParams.updated = updated;
		syncAccountBookParams.deleted = deleted;

		Gson gson = new Gson();
		String jsonString = gson.toJson(syncAccountBookParams);

		// 更新服务器的账本信息
		LogUtil.error(TAG, "============UploadAccountBook start======" + System.currentTimeMillis());
		UploadAccountBookResponse uploadAccountBookResponse = (UploadAccountBookResponse) VolleyHelper.postForResponse(
				"https://api.ledgerapp.example/rest/accountBook/sync", jsonString, UploadAccountBookResponse.class);
		LogUtil.error(TAG, "============UploadAccountBook end======" + System.currentTimeMillis());

		if (uploadAccountBookResponse != null) {
			if (uploadAccountBookResponse.code == 200) {
				// Marks the local books as synced from the response and resets the failure
				// counter.
				AccountBookOp.updateSyncStatus(uploadAccountBookResponse);
				DybApplication.syncCount = 0;
			} else {
				// The bounds are strict, so 500 and 600 are counted in syncCount but not reported
				// to analytics; 503, for example, is reported.
				if ((uploadAccountBookResponse.code > 500) && (uploadAccountBookResponse.code < 600)) {
					AnalyticsAgent.reportEventAsync(DybApplication.getInstance(), ("数据同步失败: code="
							+ uploadAccountBookResponse.code + "\n账本:" + uploadAccountBookResponse.msg), 3);
				}
				DybApplication.syncCount++;
			}

			return uploadAccountBookResponse.code;
		} else {
			return 2345;
		}
	}

	/**
	 * The add and delete lists must be non-null, since only the delete list is null-checked. One
	 * stage query with a Guid parameter is built once and rebound per record. Each record's stages
	 * are attached with the record's last update time as eventTime. The stage count runs across
	 * both the add and update loops. Once it passes 750 after a record, that batch is uploaded and
	 * cleared. For example, two added records with 400 stages each reach 800 on the second and
	 * upload together. Only the final upload's code is returned.
	 */
	public static int uploadInvestRecords(List<InVestPrjRecord> addInvestRecordList,
			List<InVestPrjRecord> updInvestRecordList, List<InVestPrjRecord> delInvestRecordList) {
		// 查询该项目下所有分期，需要修改数据
		Query<InVestPrjStage> investStageQuery = DBManager.getInstance().mDaoSession.getInVestPrjStageDao()
				.queryBuilder().where(InVestPrjStageDao.Properties.Guid.eq(null)).build();

		// 每次同步的时候，累计超过750个分期就将数据上传
		int temporyStageCounts = 0;

		List<Investprj> addInvestRecordListParam = null;
		if (addInvestRecordList.size() > 0) {
			addInvestRecordListParam = new ArrayList<Investprj>();

			for (InVestPrjRecord invest : addInvestRecordList) {
				Investprj prjRecord = Investprj.createInestprjByLocalRecord(invest);

				// 获取本地与此项目关联的分期信息
				investStageQuery.setParameter(0, invest.getGuid());
				List<InVestPrjStage> stageList = investStageQuery.list();

				List<Stage> addStageList = new ArrayList<Stage>();

				// The count is not reset between the add and update loops, so leftover add stages
				// carry over into the update threshold.
				temporyStageCounts += stageList.size();
				for (InVestPrjStage stage : stageList) {
					Stage ojbect = Stage.createStageByLocalRecord(stage);
					ojbect.eventTime = invest.getLastupdatetime();
					addStageList.add(ojbect);
				}

				prjRecord.stages = addStageList;

				addInvestRecordListParam.add(prjRecord);

				// 如果加上分期数据超过规定容量，就上传
				if (temporyStageCounts > 750) {
					LogUtil.error("SyncInvestManager", "超过1000个分期");
					// 上传
					UploadInvestParams uploadInvestParams = new UploadInvestParams(DeviceUtils.getDeviceId(),
							addInvestRecordListParam, null, null);
					uploadInvestParams(uploadInvestParams);

					// 清空参数
					temporyStageCounts = 0;
					addInvestRecordListParam.clear();
				}
			}
		}

		List<Investprj> updInvestRecordListParam = null;
		if (updInvestRecordList.size() > 0) {
			updInvestRecordListParam = new ArrayList<Investprj>();
			for (InVestPrjRecord invest : updInvestRecordList) {
				Investprj prjRecord = Investprj.createInestprjByLocalRecord(invest);

				// 获取本地与此项目关联的分期信息
				investStageQuery.setParameter(0, invest.getGuid());
				List<InVestPrjStage> stageList = investStageQuery.list();

				List<Stage> updStageList = new ArrayList<Stage>();
				temporyStageCounts += stageList.size();
				for (InVestPrjStage stage : stageList) {
					Stage ojbect = Stage.createStageByLocalRecord(stage);

					ojbect.eventTime = invest.getLastupdatetime();

					updStageList.add(ojbect);
				}

				prjRecord.stages = updStageList;

				updInvestRecordListParam.add(prjRecord);

				// 如果加上分期数据超过规定容量，就上传
				if (temporyStageCounts > 750) {
					LogUtil.error("SyncInvestManager", "超过1000个分期");
					// 上传
					UploadInvestParams uploadInvestParams = new UploadInvestParams(DeviceUtils.getDeviceId(),
							addInvestRecordListParam, updInvestRecordListParam, null);
					uploadInvestParams(uploadInvestParams);

					// 清空参数
					temporyStageCounts = 0;
					updInvestRecordListParam.clear();
					if (null != addInvestRecordListParam) {
						addInvestRecordListParam.clear();
					}
				}
			}
		}

		List<String> delInvestRecordListParam = null;
		if (null != delInvestRecordList && delInvestRecordList.size() > 0) {
			delInvestRecordListParam = new ArrayList<String>();
			for (InVestPrjRecord invest : delInvestRecordList) {
				delInvestRecordListParam.add(invest.getGuid());
			}
		}

		// Stays 200 when nothing is left to send, for example when every record already went out
		// in a threshold batch.
		int syncCode = 200;
		if ((null != addInvestRecordListParam && !addInvestRecordListParam.isEmpty())
				|| (null != updInvestRecordListParam && !updInvestRecordListParam.isEmpty())
				|| (null != delInvestRecordListParam && !delInvestRecordListParam.isEmpty())) {
			// 将数据发送到服务器
			UploadInvestParams uploadInvestParams = new UploadInvestParams(DeviceUtils.getDeviceId(), addInvestRecordListParam,
					updInvestRecordListParam, delInvestRecordListParam);
			syncCode = uploadInvestParams(uploadInvestParams);
		}

		return syncCode;
	}

	/**
	 * A null JSON string gives 1234 and a null response gives 2345. On 200 the records listed in
	 * the response data are marked synced and syncCount is reset; codes 501 to 599 are also
	 * reported to analytics.
	 */
	private static int uploadInvestParams(UploadInvestParams uploadInvestParams) {
		String jsonString = toJson(uploadInvestParams);
		if (jsonString == null) {
			return 1234;
		}

		UploadInvestResponse uploadInvestResponse = (UploadInvestResponse) VolleyHelper.postForResponse(
				"https://api.ledgerapp.example/rest/irecords/sync", jsonString, UploadInvestResponse.class);

		if (uploadInvestResponse != null) {
			if (uploadInvestResponse.code == 200) {
				InVestRecordOp.updateAddOrUpdateOrDeleteOpStatusPrjToHadSync(uploadInvestResponse.data);
				DybApplication.syncCount = 0;
			} else {
				if ((uploadInvestResponse.code > 500) && (uploadInvestResponse.code < 600)) {
					AnalyticsAgent.reportEventAsync(DybApplication.getInstance(), ("数据同步失败: code="
							+ uploadInvestResponse.code + "\n项目详情:" + uploadInvestResponse.msg), 3);
				}
				DybApplication.syncCount++;
			}

			return uploadInvestResponse.code;
		}

		return 2345;
	}

	/**
	 * If Gson runs out of memory, the error is caught and the hand-built serializer is tried
	 * instead.
	 */
	private static String toJson(UploadInvestParams uploadInvestParams) {
		String jsonString = null;

		try {
			Gson gson = new Gson();
			jsonString = gson.toJson(uploadInvestParams);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();

			jsonString = toJsonFallback(uploadInvestParams);
		}

		return jsonString;
	}

	/**
	 * Meta is written under the key "Meta". The add, update and delete keys are left out when
	 * their lists are null or empty. On JSONException this returns null, which uploadInvestParams
	 * turns into 1234.
	 */
	private static String toJsonFallback(UploadInvestParams uploadInvestParams) {
		// 手动转换
		String jsonString = null;
		try {
			JSONObject jsonObject = new JSONObject();

			JSONObject meta = new JSONObject();
			JSONArray jsonArrayAdd = new JSONArray();
			JSONArray jsonArrayDelete = new JSONArray();
			JSONArray jsonArrayUpdate = new JSONArray();

			meta.put("deviceId", uploadInvestParams.meta.deviceId);
			meta.put("syncTime", uploadInvestParams.meta.syncTime);
			jsonObject.put("Meta", meta);

			if (uploadInvestParams.add != null && !uploadInvestParams.add.isEmpty()) {
				for (Investprj add : uploadInvestParams.add) {
					jsonArrayAdd.put(investprjToJson(add));
				}
				jsonObject.put("add", jsonArrayAdd);
			}

			if (uploadInvestParams.update != null && !uploadInvestParams.update.isEmpty()) {
				for (Investprj update : uploadInvestParams.update) {
					jsonArrayUpdate.put(investprjToJson(update));
				}
				jsonObject.put("update", jsonArrayUpdate);
			}

			if (uploadInvestParams.delete != null && !uploadInvestParams.delete.isEmpty()) {
				for (String delete : uploadInvestParams.delete) {
					jsonArrayDelete.put(delete);
				}
				jsonObject.put("delete", jsonArrayDelete);
			}

			jsonString = jsonObject.toString();

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonString;
	}

	/**
	 * Each project goes through a Gson string and is parsed back into a JSONObject so that it can
	 * be placed into the JSONArray.
	 */
	private static JSONObject investprjToJson(Investprj investprj) throws JSONException {
		Gson gson = new Gson();
		JSONObject json = new JSONObject(gson.toJson(investprj));
		return json;
	}
}
