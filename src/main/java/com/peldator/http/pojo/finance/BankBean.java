/*
 * Serializable bank entry with a name, a logo URL, an English name, yields for terms from zero up
 * to five years, and a sort token.
 */
package com.peldator.http.pojo.finance;

import com.peldator.util.StringQuad;

import java.io.Serializable;

public class BankBean implements Serializable{

	public int id;
	public String name;
	public String logoUrl;
	public String nameEn;
	public float yield0;
	public float yield3m;
	public float yield6m;
	public float yield1y;
	public float yield2y;
	public float yield3y;
	public float yield5y;
	public StringQuad sortToken;
	
	/**
	 * Declaring the three-argument constructor removes Java's default constructor, so this empty
	 * constructor is what still allows new BankBean().
	 */
	public BankBean(){}
	
	/**
	 * All yields are left at 0 and sortToken is left null.
	 */
	public BankBean(int id, String name, String logoUrl) {
		super();
		this.id = id;
		this.name = name;
		this.logoUrl = logoUrl;
	}
	
	
}
