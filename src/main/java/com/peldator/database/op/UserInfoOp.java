/*
 * Static helpers that store and read login user records in the current user's database through
 * DBManager's shared session; each returns null or an empty list, or does nothing, when no
 * database is open.
 */
package com.peldator.database.op;

import com.peldator.database.dao.UserDaoSession;
import com.peldator.database.dao.UserInfoDao;
import com.peldator.database.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于用户登录资料存储
 * 
 */
public class UserInfoOp {

	/**
	 * 是否初始化
	 * 
	 * @return
	 */
	private static boolean checkInit() {
		return DBManager.getInstance() == null ? false : true;
	}

	/**
	 * 添加用户
	 * 
	 * @param info
	 */
	public static void add(UserInfo info) {
		if (!checkInit())
			return;
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		UserInfoDao sqlDao = session.getUserInfoDao();
		// Unlike the insertOrReplace calls elsewhere, a row whose key already exists is not
		// replaced; the database rejects the insert.
		sqlDao.insert(info);
	}

	/**
	 * 更新用户
	 * 
	 * @param info
	 */
	public static void update(UserInfo info) {
		if (!checkInit())
			return;
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		UserInfoDao sqlDao = session.getUserInfoDao();
		// Matches the row by key; nothing is inserted when no row exists.
		sqlDao.update(info);
	}

	/**
	 * 根据用户id查询用户信息
	 * 
	 * @param userId
	 * @return
	 */
	public static UserInfo loadUserById(String userId) {
		if (!checkInit())
			return null;
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		UserInfoDao sqlDao = session.getUserInfoDao();
		// Keyed by the user id string; returns null when absent.
		return sqlDao.load(userId);
	}

	/**
	 * 查询所有用户信息
	 * @return
	 */
	public static List<UserInfo> loadAllUserById() {
		if (!checkInit())
			return new ArrayList<UserInfo>();
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		UserInfoDao sqlDao = session.getUserInfoDao();
		// Returns every stored user; no id filter is applied.
		return sqlDao.loadAll();
	}

}
