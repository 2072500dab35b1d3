/*
 * Banner entry with display fields and a private type string, read only through three predicates
 * that each test type against one constant.
 */
package com.peldator.http.pojo.ad;

public class AdBannersBean  {
	private static final String BANNER_TYPE_BBS = "bbs";
	private static final String BANNER_TYPE_WEB = "url";
	private static final String BANNER_TYPE_ADV = "adv";
	
	public String content;
    public long createDate;
    public int id;
    public String imgUrl ;
    public int order;
    public String title;
    private String type;
	
	public AdBannersBean() {
		super();
	}
	
	/**
	 * equals is called on the constant, so a null type gives false instead of throwing, and a
	 * banner with no type matches none of the three.
	 */
	public boolean isBBSArticle(){
		return BANNER_TYPE_BBS.equals(type);
	}
	
	public boolean isWeb(){
		return BANNER_TYPE_WEB.equals(type);
	}
	
	public boolean isADV(){
		return BANNER_TYPE_ADV.equals(type);
	}
}
