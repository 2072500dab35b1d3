/*
 * Static helpers that store, list and delete P2P record templates in the current user's database
 * through DBManager's shared session; each returns an empty list or does nothing when no database
 * is open.
 */
package com.peldator.database.op;

import com.peldator.database.dao.P2PRecordTemplateDao;
import com.peldator.database.entity.P2PRecordTemplate;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class RecordTemplateOp {

	private static final String TAG = "RecordTemplateOp";
	
	/**
	 * 添加模板
	 * @param template
	 */
	public static void addOrUpdateTemplate(P2PRecordTemplate template){
		if(!checkInit()) return;
		P2PRecordTemplateDao dao = DBManager.getInstance().mDaoSession.getP2pRecordTemplateDao();
		// Replaces any stored template with the same key.
		dao.insertOrReplace(template);
	}
	
	/**
	 * 判断是否初始化
	 * @return
	 */
	private static boolean checkInit(){
		return DBManager.getInstance() == null ? false : true;
	}

	/**
	 * 增加收益模板
	 * @param plts
	 */
	public static void addTemplateList(List<P2PRecordTemplate> plts) {
		if(!checkInit()) return;
		P2PRecordTemplateDao dao = DBManager.getInstance().mDaoSession.getP2pRecordTemplateDao();
		// A null or empty list is skipped; otherwise every template is written in one transaction.
		if(plts!=null && !plts.isEmpty()) dao.insertOrReplaceInTx(plts);
	}

	/**
	 * 查询收益模板
	 * @return
	 */
	public static List<P2PRecordTemplate> queryTemplates(){
		if(!checkInit()) return new ArrayList<P2PRecordTemplate>();
		P2PRecordTemplateDao dao = DBManager.getInstance().mDaoSession.getP2pRecordTemplateDao();
		QueryBuilder<P2PRecordTemplate> qb = dao.queryBuilder();
		// No filter or ordering is applied, so every template comes back in database order.
		return qb.list();
	}

	/**
	 * 删除某一条模板
	 * @param template
	 */
	public static void deleteTemplate(P2PRecordTemplate template) {
		if(!checkInit()) return;
		P2PRecordTemplateDao dao = DBManager.getInstance().mDaoSession.getP2pRecordTemplateDao();
		// Deletes by the template's key.
		dao.delete(template);
	}
}
