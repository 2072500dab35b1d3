/*
 * Stores chat messages in one SQLite table and turns its rows back into BaseMessage objects. The
 * constructor prepares the table name and CREATE statement. open() then gets the database and
 * creates the table if it is missing, and it must run before any query, insert or delete, since
 * they all use the database field. Every list query hands its cursor to cursorToMessages, which
 * also records the last row's id in lastId. getLatestMessages reads that value to page backwards
 * five rows at a time, while single lookups go through cursorToMessage and leave lastId alone.
 */
package com.zaldarix.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.zaldarix.model.BaseMessage;
import com.zaldarix.model.MessageType;

import java.util.ArrayList;
import java.util.List;

public class KF5DBHelper {

    private DbOpenHelper dbHelper;
    private SQLiteDatabase database;
    /**
     * Id of the final row read by cursorToMessages from any list query; null until a non-empty
     * list is read. getLatestMessages uses it as the exclusive upper bound of its next page.
     */
    private String lastId = null;
    /**
     * Static, so every instance shares one value; each constructor call assigns it, and all SQL in
     * this class uses it.
     */
    private static String tableName;
    private Context context;
    private String createTableSql;


    /**
     * 消息数据库表属性
     */
    private static final String DB_NAME = "kf5chatsdk.db"; //数据库名称
    private final static int DB_VERSION = 1; //数据库的版本
    //消息表属性
    private static final String ID_COLUMN = "id";
    private static final String MESSAGE_TYPE_COLUMN = "message_type";
    private static final String MESSAGE_COLUMN = "message";
    private static final String USER_NAME_COLUMN = "user_name";
    private static final String FILE_PATH_COLUMN = "file_path";
    private static final String IS_COM_COLUMN = "is_com";
    private static final String LOCAL_PATH_COLUMN = "local_path";
    private static final String URL_COLUMN = "url";
    private static final String IS_READ_COLUMN = "is_read";


    /**
     * 打开数据库的构造函数
     *
     * @param context
     */
    public KF5DBHelper(Context context) {
        this.context = context;
        tableName = "cyvelix_";
        // Only id may be filled in by SQLite; message_type, message, user_name and is_com are NOT
        // NULL, so a row lacking any of them is rejected on insert, while file_path may be null.
        createTableSql = "create table " + tableName + " (" + ID_COLUMN + " integer primary key autoincrement, "
                + MESSAGE_TYPE_COLUMN + " text not null, " + MESSAGE_COLUMN + " text not null, " + USER_NAME_COLUMN + " text not null, "
                + IS_COM_COLUMN + " integer not null, " +
                FILE_PATH_COLUMN + " text null);";
    }


    /******************************消息数据库交互部分**************************************/
    /*
      打开数据库
    */
    public void open() throws SQLiteException {
        // A new helper is built on each call, so calling open() twice replaces the earlier helper
        // and database without closing them.
        dbHelper = new DbOpenHelper(context, DB_NAME, null, DB_VERSION);
        try {
            database = dbHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
            // If a writable handle cannot be obtained, a read-only one is used instead; later
            // inserts and deletes then fail while reads still work.
            database = dbHelper.getReadableDatabase();
        }
        // Table creation happens here rather than in the helper, so the table is recreated by the
        // next open() after dropTable().
        if (!tableExists(dbHelper, tableName)) {
            database.execSQL(createTableSql);
        }
    }


    /**
     * 关闭数据库
     */
    public void close() {
        // Any exception while closing is swallowed, so close() is harmless before open() and when
        // called repeatedly.
        try {
            if (dbHelper != null) {
                dbHelper.close();
            }
            if (database != null) {
                database.close();
                database = null;
            }
        } catch (Exception e) {

        }
    }


    /**
     * 查询所有消息
     *
     * @return
     */
    public List<BaseMessage> getAllMessages() {
        Cursor cursor = database.query(tableName, new String[]{ID_COLUMN, MESSAGE_TYPE_COLUMN, USER_NAME_COLUMN, MESSAGE_COLUMN, FILE_PATH_COLUMN, MESSAGE_TYPE_COLUMN, IS_COM_COLUMN}, null, null, null, null, null);
        return cursorToMessages(cursor);
    }

    /**
     * 按ID倒序查询所有消息
     *
     * @return
     */
    public List<BaseMessage> getRecentMessages() {
        // Same rows as getAllMessages, newest id first, which also leaves lastId at the smallest
        // id.
        Cursor cursor = database.query(tableName, new String[]{ID_COLUMN, MESSAGE_TYPE_COLUMN, USER_NAME_COLUMN, MESSAGE_COLUMN, FILE_PATH_COLUMN, MESSAGE_TYPE_COLUMN, IS_COM_COLUMN}, null, null, null, null, ID_COLUMN + " DESC");
        return cursorToMessages(cursor);
    }


    /**
     * 分页查询消息，每次5条，从上次查询到的最后一条之前继续
     *
     * @return
     */
    public List<BaseMessage> getLatestMessages() {
        Cursor cursor = null;
        // Example with ids 1..12: the first call returns 12,11,10,9,8 and sets lastId to 8; the
        // next returns 7..3 (lastId 3), then 2,1 (lastId 1), then an empty list that keeps lastId
        // at 1.
        if (lastId == null) {
            cursor = database.query(tableName, new String[]{ID_COLUMN, MESSAGE_TYPE_COLUMN, USER_NAME_COLUMN, MESSAGE_COLUMN, FILE_PATH_COLUMN, MESSAGE_TYPE_COLUMN, IS_COM_COLUMN}, null, null, null, null, ID_COLUMN + " DESC", "5");
        } else {
            cursor = database.query(tableName, new String[]{ID_COLUMN, MESSAGE_TYPE_COLUMN, USER_NAME_COLUMN, MESSAGE_COLUMN, FILE_PATH_COLUMN, MESSAGE_TYPE_COLUMN, IS_COM_COLUMN}, ID_COLUMN + "<" + lastId, null, null, null, ID_COLUMN + " DESC", "5");
        }
        return cursorToMessages(cursor);
    }

    /**
     * 查询指定ID的消息
     *
     * @param id
     * @return
     */
    public BaseMessage getMessage(String id) {
        // The id is bound as a parameter; returns null when no row matches.
        Cursor cursor = database.query(tableName, new String[]{ID_COLUMN, MESSAGE_TYPE_COLUMN, USER_NAME_COLUMN, MESSAGE_COLUMN, FILE_PATH_COLUMN, MESSAGE_TYPE_COLUMN, IS_COM_COLUMN}, ID_COLUMN + "=?", new String[]{id}, null, null, null);
        return cursorToMessage(cursor);
    }

    /**
     * 删除表
     */
    public void dropTable() {
        /**
         * 当表存在的时候删除该表
         */
        if (tableExists(dbHelper, tableName)) {
            // Needs open() to have run, because tableExists uses the dbHelper field; after the
            // drop, queries throw until open() creates the table again.
            String sql = "DROP TABLE " + tableName;
            database.execSQL(sql);
        }
    }

    /**
     * 增加一条消息
     */
    public long addMessage(BaseMessage baseMessage) {
        ContentValues contentValues = new ContentValues();
        // A null id lets SQLite assign the next rowid, while an id that already exists breaks the
        // primary key and the insert returns -1.
        contentValues.put(ID_COLUMN, baseMessage.getId());
        // The type is stored as its string form, and reading maps back only the exact strings GIF,
        // FILE, IMAGE, MAP, TEXT and VOICE.
        contentValues.put(MESSAGE_TYPE_COLUMN, baseMessage.getMessageType() + "");
        contentValues.put(USER_NAME_COLUMN, baseMessage.getName());
        contentValues.put(MESSAGE_COLUMN, baseMessage.getContent());
        contentValues.put(FILE_PATH_COLUMN, baseMessage.getFilePath());
        // When read back, is_com counts as true only if its integer value is 1.
        contentValues.put(IS_COM_COLUMN, Boolean.valueOf(baseMessage.isComMeg()));
        // Returns the new row id, or -1 if the insert failed.
        return database.insert(tableName, null, contentValues);
    }


    /**
     * 获取多条消息
     *
     * @param cursor
     * @return
     */
    private List<BaseMessage> cursorToMessages(Cursor cursor) {
        List<BaseMessage> list = new ArrayList<>();
        int count = cursor.getCount();//返回查询个数
        // An empty result returns early, so lastId keeps its previous value.
        if (count == 0) {
            //查询不到
            return list;
        }
        BaseMessage baseMessage;
        if (cursor.moveToFirst()) {
            String messageType;
            for (int i = 0; i < count; i++) {
                baseMessage = new BaseMessage();
                String id = cursor.getString(cursor.getColumnIndex(ID_COLUMN));
                baseMessage.setId(id);
                // Only the last row of the cursor updates lastId; for getLatestMessages that is
                // the smallest id on the page.
                if (i == count - 1) {
                    lastId = id;
                }
                baseMessage.setContent(cursor.getString(cursor.getColumnIndex(MESSAGE_COLUMN)));
                baseMessage.setName(cursor.getString(cursor.getColumnIndex(USER_NAME_COLUMN)));
                baseMessage.setFilePath(cursor.getString(cursor.getColumnIndex(FILE_PATH_COLUMN)));
                baseMessage.setComMeg(cursor.getInt(cursor.getColumnIndex(IS_COM_COLUMN)) == 1);
                messageType = cursor.getString(cursor.getColumnIndex(MESSAGE_TYPE_COLUMN));
                //对messageType进行转换
                if (TextUtils.equals("GIF", messageType)) {
                    //表情
                    baseMessage.setMessageType(MessageType.GIF);
                } else if (TextUtils.equals("FILE", messageType)) {
                    //文件
                    baseMessage.setMessageType(MessageType.FILE);
                } else if (TextUtils.equals("IMAGE", messageType)) {
                    //图片
                    baseMessage.setMessageType(MessageType.IMAGE);
                } else if (TextUtils.equals("MAP", messageType)) {
                    //地图
                    baseMessage.setMessageType(MessageType.MAP);
                } else if (TextUtils.equals("TEXT", messageType)) {
                    //文本
                    baseMessage.setMessageType(MessageType.TEXT);
                } else if (TextUtils.equals("VOICE", messageType)) {
                    //语音
                    baseMessage.setMessageType(MessageType.VOICE);
                }
                list.add(baseMessage);
                cursor.moveToNext();
            }
            cursor.close();
        }
        return list;
    }

    /**
     * 获取单条消息
     *
     * @param cursor
     * @return
     */
    private BaseMessage cursorToMessage(Cursor cursor) {
        //创建一个BaseMessage对象，把数据库的数据转换成BaseMessage后返回
        BaseMessage baseMessage = new BaseMessage();
        // No matching row gives null rather than an empty BaseMessage.
        if (cursor.getCount() == 0) {
            //查询不到
            return null;
        }
        // Only the first row is read; a lookup on the primary key matches at most one row anyway.
        if (cursor.moveToFirst()) {
            String messageType;
            baseMessage.setId(cursor.getString(cursor.getColumnIndex(ID_COLUMN)));
            baseMessage.setContent(cursor.getString(cursor.getColumnIndex(MESSAGE_COLUMN)));
            baseMessage.setName(cursor.getString(cursor.getColumnIndex(USER_NAME_COLUMN)));
            baseMessage.setFilePath(cursor.getString(cursor.getColumnIndex(FILE_PATH_COLUMN)));
            baseMessage.setComMeg(cursor.getInt(cursor.getColumnIndex(IS_COM_COLUMN)) == 1 ? true : false);

            messageType = cursor.getString(cursor.getColumnIndex(MESSAGE_TYPE_COLUMN));
            //对messageType进行转换
            if (TextUtils.equals("FILE", messageType)) {
                //文件
                baseMessage.setMessageType(MessageType.FILE);
            } else if (TextUtils.equals("GIF", messageType)) {
                //表情
                baseMessage.setMessageType(MessageType.GIF);
            } else if (TextUtils.equals("IMAGE", messageType)) {
                //图片
                baseMessage.setMessageType(MessageType.IMAGE);
            } else if (TextUtils.equals("MAP", messageType)) {
                //地图
                baseMessage.setMessageType(MessageType.MAP);
            } else if (TextUtils.equals("TEXT", messageType)) {
                //文本
                baseMessage.setMessageType(MessageType.TEXT);
            } else if (TextUtils.equals("VOICE", messageType)) {
                //语音
                baseMessage.setMessageType(MessageType.VOICE);
            }
            cursor.close();
        } else {
            baseMessage = null;
        }
        return baseMessage;
    }

    /**
     * 删除一条消息
     *
     * @param id
     * @return
     */
    public long deleteMessage(String id) {
        // Returns the number of rows deleted, 0 when the id is absent.
        return database.delete(tableName, ID_COLUMN + "=?", new String[]{id});
    }

    /**
     * 删除最开始的一条消息
     */
    public void deleteFirstMessage() {
        // Removes the row with the smallest id, e.g. of ids 3, 7 and 9 it deletes 3; on an empty
        // table the subquery yields NULL and nothing is deleted.
        String sql = "delete from " + tableName + " where " + ID_COLUMN + " = (select min(" + ID_COLUMN + ") from " + tableName + ");";
        database.execSQL(sql);
    }

    /**
     * 检查表是否存在
     *
     * @param dbHelper
     * @param tableName
     * @return
     */
    public static boolean tableExists(DbOpenHelper dbHelper, String tableName) {
        boolean result = false;
        // A null name is answered without touching the database.
        if (tableName == null) {
            return false;
        }
        Cursor cursor = null;
        try {
            String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
            // The name is trimmed before matching sqlite_master, so surrounding spaces do not
            // matter.
            cursor = dbHelper.getReadableDatabase().rawQuery(sql, new String[]{tableName.trim()});
            if (cursor.getCount() > 0) {
                result = true;
            }
            cursor.close();
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

}
