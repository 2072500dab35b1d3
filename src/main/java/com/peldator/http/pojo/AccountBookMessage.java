/*
 * Pairs an int code from the TYPE_ constants with the AccountBook it concerns, set through the
 * two-argument constructor or the public fields.
 */
package com.peldator.http.pojo;

import com.peldator.database.entity.AccountBook;

/** 账本信息改变通知 */
public class AccountBookMessage {

	public static final int TYPE_ADD_BOOK = 1000;
	public static final int TYPE_DEL_BOOK = 1001;
	public static final int TYPE_CHANGE_ACCOUNT_BOOK = 1002;		//账本切换了
	public static final int TYPE_UPDATE_DATA = 1003;	//账本下的数据有更新
	public static final int TYPE_UPDATE_ALL_BOOK = 1004;	//刷新所有账本
    public static final int TYPE_HIDE_DATA = 1005;		//隐藏数据
	public static final int TYPE_SHOW_DATA = 1006;		//显示数据
	public static final int TYPE_REFRESH_BOOK = 1007;	//刷新账本
	public static final int TYPE_JUMP_BOOK = 1008;	//跳转到指定账本
	public static final int TYPE_REFRESH_BANK_BOOK = 1020;	//刷新银行账本
	public static final int TYPE_REFRESH_CUR_BOOK = 1021;	//刷新现在选择的账本
	public static final int TYPE_REFRESH_P2P_BOOK = 1022;	//刷新p2p账本
	public static final int TYPE_REFRESH_FUND_BOOK = 1023;	//刷新基金账本
	public static final int TYPE_REFRESH_CUSTOM_BOOK = 1024;	//刷新自定义账本
	public static final int TYPE_REFRESH_P2P_CUSTOM_DATA = 1025;	//刷新基于P2P平台的自定义账本数据

	/**
	 * Holds one of the TYPE_ codes; nothing checks it, so any int is accepted, and the no-argument
	 * constructor leaves it 0.
	 */
	public int type;
	/**
	 * May be null, for example after the no-argument constructor or for codes that concern no
	 * single book.
	 */
	public AccountBook book;

	public AccountBookMessage(){
	}

	public AccountBookMessage(int type, AccountBook book){
		this.type = type;
		this.book = book;
	}
}
