/*
 * Applies server sync responses to the local database. saveInvestResponse handles investment
 * projects in three passes: deletions by id, then added projects, then updated ones. For each
 * project it compares the local row, found by guid, by last-update time, so local edits newer than
 * the server are kept and marked "update" for upload, and accepted projects have their stages
 * replaced. saveBookResponse does the same for account books. After a full sync (isAll), both
 * methods drop local rows missing from the response, and books newly inserted locally or deleted
 * from an existing local row trigger an EventBus message.
 */
package com.peldator.util;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.InVestPrjStageOp;
import com.peldator.database.op.InVestRecordOp;
import com.peldator.http.pojo.AccountBookMessage;
import com.peldator.http.pojo.finance.InvestBook;
import com.peldator.http.pojo.finance.Investprj;
import com.peldator.http.pojo.finance.SyncBookResponse;
import com.peldator.http.pojo.finance.SyncInvestResponse;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SyncInvestManager {

	private static final String TAG = "SyncInvestManager";

	/**
	 * isAll means the add list is the complete set, so local projects outside it are removed.
	 */
	public static void saveInvestResponse(SyncInvestResponse response, boolean isAll) {
		LogUtil.warn(TAG, "====save start==="+System.currentTimeMillis());
		if(response!=null&&response.data!=null){
			
			//删除项目
			if(response.data.delete!=null){
				// The same id list deletes both the project records and their stages.
				InVestRecordOp.delInVestPrjRecordById(response.data.delete);

				InVestPrjStageOp.delInVestPrjStageRecordByGuIdLists(response.data.delete);
				
				
			}
			//添加项目
			if(response.data.add!=null){
				
				// Collects the guid of every valid add entry, including ones skipped as locally
				// newer, so the full-sync cleanup keeps them.
				List<String> reMastIdList=new ArrayList<String>();
				
				List<InVestPrjRecord> addInVestPrjRecords=new ArrayList<InVestPrjRecord>();
				for(Investprj addData:response.data.add){
					
					
					InVestPrjRecord inVestRecordTemp=Investprj.createInVestRecord(addData);

					
					
					// Entries without a book id or guid are ignored entirely: they are not saved
					// and not kept in the full-sync list.
					if(!StringUtil.isEmpty2(inVestRecordTemp.getBookId())&&!StringUtil.isEmpty2(inVestRecordTemp.getGuid())){
						
						reMastIdList.add(inVestRecordTemp.getGuid());
						
						
						//再收益项目表里查找是不是有同UUID的，如果有比较修改时间如果没同步更新本地
						InVestPrjRecord queryRecord=InVestRecordOp.queryInVestPrjRecordById(addData.guid);
						
						// A local row already marked deleted wins: its opstatus is set to "delete"
						// and saved again, and the server copy is ignored.
						if(queryRecord!=null&&( "delete".equals(queryRecord.getOpstatus())||"delete".equals(queryRecord.getStatus()))){
							
							queryRecord.setOpstatus("delete");
							
							InVestRecordOp.addOneRecord(queryRecord);
							
						}else{
				
							// With equal times the server copy is skipped. If the local row is
							// strictly newer and synced, it is marked "update": local 200 against
							// server 100 with "had_sync" becomes "update".
							if(queryRecord!=null&&queryRecord.getLastupdatetime()>= inVestRecordTemp.getLastupdatetime()){
								//如果本地比服务器的新，不更新
								if(queryRecord!=null&&queryRecord.getLastupdatetime()> inVestRecordTemp.getLastupdatetime()){
									//如果本地比服务器的新，并且已经是同步状态则标记为update状态
									if("had_sync".equals(queryRecord.getOpstatus())||queryRecord.getOpstatus()==null){
										queryRecord.setOpstatus("update");
										InVestRecordOp.addOneRecord(queryRecord);
									}
								}
								continue;
							}else{
								
								// The server copy wins here. totalstages comes from the stage
								// list, and old stages are deleted before the new ones are added
								// so none are left behind.
								List<InVestPrjStage> queryInVestPrjStages= addData.createInVestPrjStageList();
								inVestRecordTemp.setTotalstages(queryInVestPrjStages.size());
								addInVestPrjRecords.add(inVestRecordTemp);
								
								
								//删除原有项目阶段
								InVestPrjStageOp.delOneInVestPrjAllState(inVestRecordTemp);
								
								//更新项目阶段
								InVestPrjStageOp.addInVestPrjStateList(queryInVestPrjStages);
								
							}
							
							
						}
						
						
					}
					
				}
				
				if(isAll){
				//清除一些旧的项目
					InVestRecordOp.delOldRecordList(reMastIdList);
				}
			// Accepted server records are saved in one batch after the loop.
			InVestRecordOp.addRecordList(addInVestPrjRecords);
			
			}
			//更新项目
			if(response.data.update!=null){
				List<InVestPrjRecord> updateInVestPrjRecords=new ArrayList<InVestPrjRecord>();
				for(Investprj updateData:response.data.update){
					
					InVestPrjRecord inVestRecordTemp=Investprj.createInVestRecord(updateData);

					
					
					if(!StringUtil.isEmpty2(inVestRecordTemp.getBookId())&&!StringUtil.isEmpty2(inVestRecordTemp.getGuid())){
						
						//再收益项目表里查找是不是有同UUID的，如果有比较修改时间如果没同步更新本地
						InVestPrjRecord queryRecord=InVestRecordOp.queryInVestPrjRecordById(updateData.guid);
						
						//如果本地未同步并且本地不比服务器旧，不需要更新
						if(queryRecord!=null&&!"had_sync".equals(queryRecord.getOpstatus())&&queryRecord.getLastupdatetime()>= inVestRecordTemp.getLastupdatetime()){
							//如果本地比服务器的新，则标记为update状态
							if(queryRecord.getLastupdatetime()> inVestRecordTemp.getLastupdatetime()){
								if("had_sync".equals(queryRecord.getOpstatus())||queryRecord.getOpstatus()==null){
									queryRecord.setOpstatus("update");
									updateInVestPrjRecords.add(queryRecord);
								}
							}
							// A local row that is not "had_sync" and is at least as new keeps its
							// data; a "had_sync" row is always overwritten by the server copy,
							// whatever the times.
							continue;
						}else{
							
							
							List<InVestPrjStage> queryInVestPrjStages= updateData.createInVestPrjStageList();
							inVestRecordTemp.setTotalstages(queryInVestPrjStages.size());
							updateInVestPrjRecords.add(inVestRecordTemp);
							
							
							//删除原有项目阶段
							InVestPrjStageOp.delOneInVestPrjAllState(inVestRecordTemp);
							
							//更新项目阶段
							InVestPrjStageOp.addInVestPrjStateList(queryInVestPrjStages);
							
						}
					}
					
				}
			// The batch mixes server copies with local rows re-marked "update".
			InVestRecordOp.addRecordList(updateInVestPrjRecords);
			
			}
			
			
		LogUtil.warn(TAG, "====save end==="+System.currentTimeMillis());
			
		}
		
		
		
	}
	
	/**
	 * syncBookResponse must be non-null, because it is dereferenced directly.
	 */
	public static void saveBookResponse(SyncBookResponse syncBookResponse, boolean isAll) {
		if (syncBookResponse.data != null) {
			boolean isNeedInvest = false;
			// 保存
			List<String> uuids = new ArrayList<String>();
			if (syncBookResponse.data.deleted != null && !syncBookResponse.data.deleted.isEmpty()) {
				for (String uuid : syncBookResponse.data.deleted) {
					// The book is looked up before deletion, so its type decides whether its P2P
					// stages and records are removed too.
					AccountBook book = AccountBookOp.queryAccountBookById(uuid);
					AccountBookOp.delBook(uuid);
					if(book != null && "P2P".equals(book.getType())){
						InVestPrjStageOp.delStageByBookId(uuid);
						InVestRecordOp.delRecordByBookId(uuid);
					}
					// Set only when the deleted id existed locally.
					isNeedInvest = book == null ? isNeedInvest: true;
				}
			}
			if (syncBookResponse.data.added != null && !syncBookResponse.data.added.isEmpty()) {
				for (InvestBook investBook : syncBookResponse.data.added) {
					// Books whose type fails checkType are skipped and left out of uuids, the list
					// passed to delBookByNoIn on a full sync.
					boolean isP2P = AccountBookOp.checkType(investBook.getType());
					if(isP2P){
						uuids.add(investBook.getUuid());
						AccountBook book = investBook.createAccountBook();
						AccountBook oldBook = AccountBookOp.queryAccountBookById(investBook.getUuid());
						// A book not yet stored locally is saved as "had_sync" and triggers the
						// event.
						if (oldBook == null) {
							book.setOpstatus("had_sync");
							AccountBookOp.addBook(book);
							isNeedInvest = true;
						}else{
							// An existing book is replaced only when the server's is strictly
							// newer, and the local custom value is kept; with equal or older times
							// the local book stays.
							if(book.getLastUpdateTime() > oldBook.getLastUpdateTime()){
								book.setOpstatus("had_sync");
								book.setCustom(oldBook.getCustom());
								AccountBookOp.addBook(book);
							}
						}
					}
				}
			}
			// Unlike the added list, updated books are not filtered by type.
			if (syncBookResponse.data.updated != null && !syncBookResponse.data.updated.isEmpty()) {
				for (InvestBook investBook : syncBookResponse.data.updated) {
						uuids.add(investBook.getUuid());
						AccountBook book = investBook.createAccountBook();
						AccountBook oldBook = AccountBookOp.queryAccountBookById(investBook.getUuid());
						if (oldBook == null) {
							book.setOpstatus("had_sync");
							AccountBookOp.addBook(book);
							isNeedInvest = true;
						}else{
							if(book.getLastUpdateTime() > oldBook.getLastUpdateTime()){
								book.setOpstatus("had_sync");
								book.setCustom(oldBook.getCustom());
								AccountBookOp.addBook(book);
							}
						}
				}
			}
			if(isAll){
				//同步所有帐本
				AccountBookOp.delBookByNoIn(uuids);
			}
			// Posted when a sync, full or incremental, has newly added or deleted a book.
			if(isNeedInvest){
				// 1004 is the message code listeners receive; its payload is null.
				EventBus.getDefault().post(new AccountBookMessage(1004, null));
			}
			LogUtil.error(TAG, "=============saveBook end============");
		}
	}
}
