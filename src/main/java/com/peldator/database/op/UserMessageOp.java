/*
 * Stores and queries user messages, which carry a Type (such as "FORUM" or "SYSTEM"), a read flag
 * and a creation date. List queries sort by CreateDate, newest first. The unread count combines
 * type, a lower time bound and the Read flag. Marking messages as read writes through
 * insertOrReplace, so changeMessage creates a minimal row when the id is not yet stored. Every
 * method returns an empty list or 0, or does nothing, when no database is open.
 */
package com.peldator.database.op;

import android.content.Context;

import com.peldator.database.dao.MessageDao;
import com.peldator.database.dao.UserDaoSession;
import com.peldator.database.entity.Message;
import com.peldator.util.StringUtil;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class UserMessageOp {

	/**
	 * 是否初始化
	 * 
	 * @return
	 */
	private static boolean checkInit() {
		return DBManager.getInstance() == null ? false : true;
	}

	public static void saveMessages(Context context, List<Message> messages) {
		if (!checkInit())
			return;
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		MessageDao sqlDao = session.getMessageDao();
		// All messages are written in one transaction, and rows with existing ids are replaced.
		sqlDao.insertOrReplaceInTx(messages);
	}

	public static void changeMessage(long id) {
		if (!checkInit())
			return;
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		MessageDao sqlDao = session.getMessageDao();
		Message message = sqlDao.load(id);
		// When the id is unknown, a new message holding only the id and the read flag is saved.
		if (message == null) {
			message = new Message();
			message.setId(id);
		}
		message.setRead(true);
		sqlDao.insertOrReplace(message);
	}

	public static List<Message> loadBBSMessage() {
		if (!checkInit())
			return new ArrayList<Message>();
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		MessageDao sqlDao = session.getMessageDao();
		QueryBuilder<Message> qb = sqlDao.queryBuilder();
		qb.where(MessageDao.Properties.Type.eq("FORUM"));
		qb.orderDesc(MessageDao.Properties.CreateDate);
		return qb.list();
	}

	public static List<Message> loadSystemMessage() {
		if (!checkInit())
			return new ArrayList<Message>();
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		MessageDao sqlDao = session.getMessageDao();
		QueryBuilder<Message> qb = sqlDao.queryBuilder();
		qb.where(MessageDao.Properties.Type.eq("SYSTEM"));
		qb.orderDesc(MessageDao.Properties.CreateDate);
		return qb.list();
	}

	public static List<Message> loadAllMessage() {
		if (!checkInit())
			return new ArrayList<Message>();
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		MessageDao sqlDao = session.getMessageDao();
		QueryBuilder<Message> qb = sqlDao.queryBuilder();
		qb.orderDesc(MessageDao.Properties.CreateDate);
		return qb.list();
	}
	
	public static List<Message> loadMessagesForType(String type,int size){
		if (!checkInit())
			return new ArrayList<Message>();
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		MessageDao sqlDao = session.getMessageDao();
		QueryBuilder<Message> qb = sqlDao.queryBuilder();
		qb.where(MessageDao.Properties.Type.eq(type));
		// size caps the result to the newest messages of that type.
		qb.limit(size);
		qb.orderDesc(MessageDao.Properties.CreateDate);
		return qb.list();
	}
	
	public static long queryUnreadMsgCount(String type, long lastPullTime){
		if (!checkInit())
			return 0l;
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		MessageDao sqlDao = session.getMessageDao();
		QueryBuilder<Message> qb = sqlDao.queryBuilder();
		qb.where(MessageDao.Properties.Type.eq(type));
		// Strictly greater: with lastPullTime 1000, an unread message created at 1000 is not
		// counted, but one created at 1001 is.
		qb.where(MessageDao.Properties.CreateDate.gt(lastPullTime));//大于上次的拉取时间
		qb.where(MessageDao.Properties.Read.eq(false));
		
		return qb.buildCount().count();
	}
	
	public static void delMessage(Long id) {
		if (!checkInit())
			return;
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		MessageDao sqlDao = session.getMessageDao();
		sqlDao.deleteByKey(id);
	}

	public static void delMessages(String type) {
		// Returns without deleting when the type is rejected, so a blank type never clears every
		// type.
		if (StringUtil.isEmpty2(type) || !checkInit())
			return;
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		MessageDao sqlDao = session.getMessageDao();
		QueryBuilder<Message> qb = sqlDao.queryBuilder();
		qb.where(MessageDao.Properties.Type.eq(type));
		qb.buildDelete().executeDeleteWithoutDetachingEntities();
	}
	
	public static void changeRead(String type) {
		if (!checkInit())
			return;
		UserDaoSession session = DBManager.getInstance().mDaoSession;
		MessageDao sqlDao = session.getMessageDao();
		QueryBuilder<Message> qb = sqlDao.queryBuilder();
		// With a blank type no type filter is added, so unread messages of every type are marked
		// read.
		if (!StringUtil.isEmpty2(type)) {
			qb.where(MessageDao.Properties.Type.eq(type));
		}
		qb.where(MessageDao.Properties.Read.eq(false));
		// Unread messages are loaded first; the loop then writes them all within one session
		// transaction.
		final List<Message> messages = qb.list();
		sqlDao.getSession().runInTx(new Runnable() {

			@Override
			public void run() {
				for (int i = 0; i < messages.size(); i++) {
					Message msg = messages.get(i);
					msg.setRead(true);
					// Uses the same session as sqlDao unless quit runs while the loop is in
					// progress.
					DBManager.getInstance().mDaoSession.getMessageDao().insertOrReplace(msg);
				}
			}
		});
	}

}
