/*
 * Holds string constants naming message-table columns, giving SQL strings and ContentValues keys
 * one shared spelling per column. These names do nothing by themselves; they only matter where
 * other code builds or queries a table with them.
 */
package com.zaldarix.db;

public class MessageColumns {
    //消息的ID
    public static final String ID = "id";
    public static final String MESSAGE_ID = "message_id";
    //消息的类型
    public static final String MESSAGE_TYPE = "message_type";
    //会话的ID
    public static final String CHAT_ID = "chat_id";
    //消息是否已读
    public static final String IS_READ = "is_read";
    //消息的状态
    public static final String STATE = "state";
    //服务器时间
    public static final String SERVER_TIME = "server_time";
    //文件的URL
    public static final String URL = "url";
    //文件本地路径
    public static final String LOCAL_PATH = "local_path";
    //消息的内容
    public static final String MESSAGE = "message";
    //文件的类型
    public static final String FILE_TYPE = "file_type";
    //是否为接收的消息
    public static final String IS_COM  ="is_com";

    public static final String MARK = "mark";

}
