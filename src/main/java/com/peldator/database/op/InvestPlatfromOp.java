/*
 * Static helpers over two tables: the platform list, whose rows carry hot and chosen flags and a
 * creation date, and the local sort table keyed by platform name. Each call goes through checkInit
 * and returns an empty list, null or false, or does nothing, when no database is open. Pinning
 * reads the highest stored weight and saves the chosen platform with that value plus one, so under
 * InVestPlatfromLocalSort's ordering the most recently pinned platform sorts first.
 */
package com.peldator.database.op;

import com.peldator.database.dao.InVestPlatfromDao;
import com.peldator.database.dao.InVestPlatfromLocalSortDao;
import com.peldator.database.entity.InVestPlatfrom;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 投资平台，记录用户置顶和其他相关的东西
 * 
 */
public class InvestPlatfromOp {

	private static final String TAG = "InvestPlatfromOp";

	/**
	 * 判断是否初始化DBManager
	 * 
	 * @return
	 */
	private static boolean checkInit() {
		return DBManager.getInstance() == null ? false : true;
	}

	/**
	 * 添加平台列表
	 * 
	 * @param list
	 */
	public static void addPlatfromist(List<InVestPlatfrom> list) {
		if (!checkInit())
			return;
		InVestPlatfromDao dao = DBManager.getInstance().mDaoSession.getInVestPlatfromDao();
		// A null or empty list is skipped; otherwise all rows are written in one transaction,
		// replacing existing keys.
		if (list != null && !list.isEmpty()) {
			dao.insertOrReplaceInTx(list);
		}
	}

	public static void addPlatfromist(InVestPlatfrom bean) {
		if (!checkInit())
			return;
		InVestPlatfromDao dao = DBManager.getInstance().mDaoSession.getInVestPlatfromDao();
		dao.insertOrReplace(bean);
	}

	/**
	 * 查询所有的平台列表
	 * 
	 * @return
	 */
	public static List<InVestPlatfrom> queryAllPlatfrom() {
		if (!checkInit())
			return new ArrayList<InVestPlatfrom>();
		InVestPlatfromDao sqlDao = DBManager.getInstance().mDaoSession.getInVestPlatfromDao();
		QueryBuilder<InVestPlatfrom> qb = sqlDao.queryBuilder();
		// When rows exist the query runs a second time and that second list is returned; otherwise
		// a new empty list is returned.
		return qb.list().size() > 0 ? qb.list() : new ArrayList<InVestPlatfrom>();
	}

	/**
	 * 查询热门列表
	 * 
	 * @return
	 */
	public static List<InVestPlatfrom> loadHotPlatfromist() {
		if (!checkInit())
			return new ArrayList<InVestPlatfrom>();
		InVestPlatfromDao sqlDao = DBManager.getInstance().mDaoSession.getInVestPlatfromDao();
		QueryBuilder<InVestPlatfrom> qb = sqlDao.queryBuilder();
		qb.where(InVestPlatfromDao.Properties.Be_hot.eq(true));
		// Oldest hot platform first.
		qb.orderAsc(InVestPlatfromDao.Properties.CreateDate);
		return qb.list().size() > 0 ? qb.list() : new ArrayList<InVestPlatfrom>();
	}

	/**
	 * 查询常用列表
	 * 
	 * @return
	 */
	public static List<InVestPlatfrom> loadChoosePlatfromist() {
		if (!checkInit())
			return new ArrayList<InVestPlatfrom>();
		InVestPlatfromDao sqlDao = DBManager.getInstance().mDaoSession.getInVestPlatfromDao();
		QueryBuilder<InVestPlatfrom> qb = sqlDao.queryBuilder();
		qb.where(InVestPlatfromDao.Properties.Be_choose.eq(true));
		// At most 8 chosen platforms, newest creation date first.
		qb.limit(8);
		qb.orderDesc(InVestPlatfromDao.Properties.CreateDate);
		return qb.list();
	}

	/**
	 * 是否已经添加过热门平台
	 * 
	 * @return
	 */
	public static boolean hadAddHotPlatfrom() {
		boolean had = false;// 默认没有处理
		if (!checkInit())
			return had;
		InVestPlatfromDao sqlDao = DBManager.getInstance().mDaoSession.getInVestPlatfromDao();
		QueryBuilder<InVestPlatfrom> qb = sqlDao.queryBuilder();
		qb.where(InVestPlatfromDao.Properties.Be_hot.eq(true));
		qb.orderDesc(InVestPlatfromDao.Properties.CreateDate);
		// True when at least one hot platform is stored.
		had = qb.list().size() > 0 ? true : false;
		return had;
	}

	/**
	 * 从本地排序的数据库中根据平台名字查询到对应的排序key
	 * 
	 * @param platfromName
	 * @return
	 */
	public static String getSortKeyByPlatfromName(String platfromName) {
		String sortkey = null;// 默认空
		if (!checkInit())
			return sortkey;
		// Stays null when no database is open, the name is null, or the platform has no sort
		// entry.
		InVestPlatfromLocalSort info = getPlatformInfoByPlatfromName(platfromName);
		if (info != null) {
			sortkey = info.getSortKey();
		}
		return sortkey;
	}

	/**
	 * 从本地排序的数据库中根据平台名字查询到对应的排序信息
	 * 
	 * @param platfromName
	 * @return
	 */
	public static InVestPlatfromLocalSort getPlatformInfoByPlatfromName(String platfromName) {
		if (platfromName == null || !checkInit())
			return null;
		InVestPlatfromLocalSortDao sqlDao = DBManager.getInstance().mDaoSession.getInVestPlatfromLocalSortDao();
		// The platform name is the primary key of the sort table; load returns null when it is
		// absent.
		return sqlDao.load(platfromName);
	}

	/**
	 * 添加某一个平台到对应的排序数据库
	 * 
	 * @param info
	 */
	public static void addPlatfromLocalSortInfo(InVestPlatfromLocalSort info) {
		if (!checkInit())
			return;
		final InVestPlatfromLocalSortDao sqlDao = DBManager.getInstance().mDaoSession.getInVestPlatfromLocalSortDao();
		final InVestPlatfromLocalSort sort = info;
		// The DAO and entity are held in final locals so the anonymous Runnable can use them; the
		// single write runs inside a session transaction.
		sqlDao.getSession().runInTx(new Runnable() {

			@Override
			public void run() {
				sqlDao.insertOrReplace(sort);
			}
		});
	}

	/**
	 * 设置某一个平台为首位
	 * 
	 * @param platfromName
	 */
	public static void setTopPlatfrom(String platfromName) {
		if (!checkInit())
			return;
		InVestPlatfromLocalSortDao sqlDao = DBManager.getInstance().mDaoSession.getInVestPlatfromLocalSortDao();
		QueryBuilder<InVestPlatfromLocalSort> qb = sqlDao.queryBuilder();
		// Ordering by WEIGHT descending with a limit of 1 returns the row holding the current
		// maximum; with an empty table the maximum stays 0.
		qb.limit(1);// 只取权重最大的一条
		qb.orderDesc(InVestPlatfromLocalSortDao.Properties.WEIGHT);
		List<InVestPlatfromLocalSort> list = qb.list();
		int currentMaxWeight = 0;
		if (list != null && list.size() > 0) {
			currentMaxWeight = list.get(0).getWeight();
		}
		// Stored weights 2 and 5 give 6; an empty table gives 1. Pinning the platform that is
		// already on top still raises it, for example from 6 to 7.
		++currentMaxWeight;//权重累加，可能造成越来越大的情况。不过暂时不理会
		InVestPlatfromLocalSort platsort = getPlatformInfoByPlatfromName(platfromName);
		// A platform with no sort entry yet is created holding only its name and the new weight.
		if(platsort ==null){
			platsort = new InVestPlatfromLocalSort();
			platsort.setPlatfromName(platfromName);
		}
		platsort.setWeight(currentMaxWeight);
		addPlatfromLocalSortInfo(platsort);
	}

}
