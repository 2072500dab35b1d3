/*
 * Moves investment records and stages out of the legacy database into per-book databases opened
 * through DBManager. checkOldDB reads every row of both old tables into maps keyed by book id,
 * then for each book id that has records writes a new P2P AccountBook together with that book's
 * records and stages. readEntity and readStageEntity map cursor columns by position and return
 * null on any read failure, which drops that row. Any exception during the move is reported
 * through CrashReport and makes checkOldDB return false, as does a missing database or record
 * table.
 */
package com.peldator.database.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldator.database.entity.AccountBook;
import com.peldator.database.entity.InVestPrjRecord;
import com.peldator.database.entity.InVestPrjStage;
import com.peldator.database.op.AccountBookOp;
import com.peldator.database.op.DBManager;
import com.peldator.main.DybApplication;
import com.peldator.main.my.AppSettings;
import com.peldator.util.StringUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 旧数据库的数据迁移代码
 * 
 */
public class VersionUpgrade {
	
	public static final String PRJ_RECORD_TABLENAME = "IN_VEST_PRJ_RECORD";
	public static final String PRJ_STAGE_TABLENAME = "IN_VEST_PRJ_STAGE";
	
	/**
	 * 将旧的数据库升级到新的数据库
	 *  
	 */
	public static boolean checkOldDB() {
		try{
		// Opening here may first run OldDBManager's onUpgrade, which adds the CURRENTSOURCE,
		// REWARDCURRENT and REWARDDISCOUNT columns that readEntity reads.
		SQLiteDatabase db=OldDBManager.getSQliteDatabase();
		if(db == null){ return false; }
		
		if(!isTableExist(db,PRJ_RECORD_TABLENAME)) {
		 	return false;
		}
	
		Cursor recordCursor=db.query(PRJ_RECORD_TABLENAME, null, null, null, null, null, null);
		Map<String, List<InVestPrjRecord>> records=new HashMap<String, List<InVestPrjRecord>>(); 
		while (recordCursor.moveToNext()) {
			InVestPrjRecord record=readEntity(recordCursor);
			if(record != null){
				// Column 2 holds the book id; readEntity does not read it, so it is set here and
				// also used as the grouping key.
				String key=recordCursor.getString(2);
				if(records.containsKey(key)){
					List<InVestPrjRecord> temp=records.get(key);
					record.setBookId(key);
					temp.add(record);
				}else{
					List<InVestPrjRecord> temp=new ArrayList<InVestPrjRecord>();
					record.setBookId(key);
					temp.add(record);
					records.put(key, temp);
				}
			}
		}
		recordCursor.close();
			
		Cursor stageCursor=db.query(PRJ_STAGE_TABLENAME, null, null, null, null, null, null);
		Map<String, List<InVestPrjStage>> stages=new HashMap<String, List<InVestPrjStage>>(); 
		while (stageCursor.moveToNext()) {
			InVestPrjStage stage=readStageEntity(stageCursor);
			if(stage != null){
				// Stages group by their own book id from column 1; a group whose id has no records
				// is never written, because the write loop below walks only the record keys.
				if(stages.containsKey(stage.getBook_id())){
					List<InVestPrjStage> temp=stages.get(stage.getBook_id());
					temp.add(stage);
				}else{
					List<InVestPrjStage> temp=new ArrayList<InVestPrjStage>();
					temp.add(stage);
					stages.put(stage.getBook_id(), temp);
				}
			}
		}
		stageCursor.close();
		
		int position=1;
		// The background setting is looked up only when there is something to migrate; otherwise
		// position stays 1.
		if(!records.isEmpty()){
			position=getPosition((String)AppSettings.loadSetting(DybApplication.getInstance(), "finance_background", "bg_jizhang_1"));
		}

		
		for (String key : records.keySet()) {
			AccountBook createBook=new AccountBook();
			createBook.setCreateTime(System.currentTimeMillis());
			createBook.setName(AccountBookOp.getBookNameByType("P2P"));
			createBook.setIsDefault(1);
			createBook.setPosition(position);
			createBook.setOpstatus("add");
			createBook.setType("P2P");
			createBook.setUuid(key);
			// Each book id gets its own DBManager, used for up to three inserts and followed by
			// DBManager.quit() before the next key.
			DBManager manager=new DBManager(DybApplication.getInstance(), key);
			manager.mDaoSession.getAccountBookDao().insertOrReplace(createBook);
			manager.mDaoSession.getInVestPrjRecordDao().insertOrReplaceInTx(records.get(key));
			if(stages.containsKey(key)){
				manager.mDaoSession.getInVestPrjStageDao().insertOrReplaceInTx(stages.get(key));
			}
			DBManager.quit();
		}
		}catch(Exception e){
		    try {
                CrashReport.postCatchedException(new Throwable("数据迁移:",e));
		    } catch(Exception e1) {
		        e.printStackTrace();
		    }
			return false;
		}
		return true;
	}
	
	/**
	 * Maps the stored background name to a zero-based position: "bg_jizhang_3" gives 2 and
	 * "bg_jizhang_1" gives 0. A null or empty name, another prefix, a non-numeric suffix or a
	 * number outside 1 to 8 (9 would give 8) returns 1.
	 */
	public static int getPosition(String oldname){
    	int result=1;
    	if(StringUtil.isEmpty2(oldname) || !oldname.startsWith("bg_jizhang_")){
    		return result;
    	}
    	String position=oldname.substring("bg_jizhang_".length());
    	if(StringUtil.isEmpty2(position)){
    		return result;
    	}
    	try{
    		int p=Integer.valueOf(position);
    		p-=1;
    		if(p >= 0 && p <= 7){
    			result=p;
    		}
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    	
    	return result;
    }
	
	/**
	 * 读取inveastprjrecord实体
	 * @param cursor
	 * @return
	 */
	public static InVestPrjRecord readEntity(Cursor cursor){
		// Columns are read by position, skipping 0 and 2; only 15, 17 to 21, 26 and 27 are checked
		// for SQL NULL, falling back to null or 0. Any exception, such as a column index beyond
		// the table's columns, is reported and yields null.
		InVestPrjRecord c=null;
		try {
			c=new InVestPrjRecord();
			c.setGuid(cursor.getString(1));
			//设置平台名
			c.setPlatformname(cursor.getString(3));
			//设置项目名
			c.setProjectname(cursor.getString(4));
			//设置投资本金
			c.setPrincipal(cursor.getDouble(5));
			//收益
			c.setYield(cursor.getDouble(6));
			//设置收益类型
			c.setYieldtype(cursor.getString(7));
			//设置 投资周期
			c.setCycle(cursor.getInt(8));
			//设置投资周期类型
			c.setCycletype(cursor.getString(9));
			c.setPm(cursor.getString(10));
			c.setPmt(cursor.getString(11));
			c.setPmu(cursor.getString(12));
			//设置奖励
			c.setRewards(cursor.getDouble(13));
			//设置项目id
			c.setProjectid(cursor.getString(14));
			//设置iconurl
			c.setIconurl(cursor.isNull(15) ?  null : cursor.getString(15));
			//设置状态
			c.setStatus(cursor.getString(16));
			//设置url
			c.setProjecturl(cursor.isNull(17) ? null :cursor.getString(17));
			//设置创建时间
			c.setCreatedate(cursor.isNull(18) ? 0l : cursor.getLong(18));
			//设置期望收益
			c.setExpectedrevenue(cursor.isNull(19) ? 0d : cursor.getDouble(19));
			//设置总阶段数
			c.setTotalstages(cursor.isNull(20) ? 0 : cursor.getInt(20));
			//设置当前阶段
			c.setCurrentstage(cursor.isNull(21) ? 0 : (int)cursor.getDouble(21));
			//设置起息时间
			c.setValuedate(cursor.getLong(22));
			//设置到期时间
			c.setExpirationdate(cursor.getLong(23));
			c.setOpstatus(cursor.getString(24));
			c.setLastupdatetime(cursor.getLong(25));
			c.setManagementFees(cursor.isNull(26) ? 0d : cursor.getDouble(26));
			c.setRemarks(cursor.isNull(27) ? null : cursor.getString(27));
			c.setRewardsType(cursor.getString(28));
			c.setCurrentSource(cursor.getInt(29));
			c.setRewardCurrent(cursor.getDouble(30));
			c.setRewardDiscount(cursor.getDouble(31));
		}catch(Exception e){
		    e.printStackTrace();
		    try {
		        CrashReport.postCatchedException(new Throwable("数据迁移:",e));
		    } catch(Exception e1) {
		        e.printStackTrace();
		    }
			
			return null;
		}
		return c;
	}
	
	/**
	 * 读取investstage实体
	 * @param cursor
	 * @return
	 */
	private static InVestPrjStage readStageEntity(Cursor cursor) {
		// Reads columns 0 to 9 by position; only 0, 8 and 9 fall back on SQL NULL, and any failure
		// is reported and returns null so checkOldDB skips the row.
		InVestPrjStage c=null;
		try {
			c=new InVestPrjStage();
			c.setId(cursor.isNull(0) ? null : cursor.getString(0));
			c.setBook_id(cursor.getString(1));
			c.setGuid(cursor.getString(2));
			c.setStage_index(cursor.getInt(3));
			c.setPrincipal(cursor.getDouble(4));
			c.setInterest(cursor.getDouble(5));
			c.setRepayment_date(cursor.getLong(6));
			c.setStatus(cursor.getString(7));
			c.setCreate_date(cursor.isNull(8) ? 0l : cursor.getLong(8));
			c.setShouldprincipal(cursor.isNull(9) ? 0d : cursor.getDouble(9));
		}catch(Exception e){
		    e.printStackTrace();
		    try {
		        CrashReport.postCatchedException(new Throwable("数据迁移:",e));
            } catch(Exception e1) {
                e.printStackTrace();
            }
			 return null;
		}
		return c;
	}
	
	private static boolean isTableExist(SQLiteDatabase db, String tableName) {
    	int count =0;
    	try{
    		// Counts sqlite_master entries of type table with exactly this name; the name is
    		// placed into the SQL text, and the only caller passes PRJ_RECORD_TABLENAME.
    		String quarySql = "SELECT count(*) FROM sqlite_master WHERE type=\"table\"  AND name = \""+tableName+"\"";
    		Cursor cur = db.rawQuery(quarySql, null);
    		if(cur.moveToFirst()){
    			count = cur.getInt(0);
    		}
    		cur.close();
    	}catch(Exception e){
    		// A failed query counts as no table, so checkOldDB returns false without migrating.
    		return false;
    	}
    	return count != 0;
    }

	
}
