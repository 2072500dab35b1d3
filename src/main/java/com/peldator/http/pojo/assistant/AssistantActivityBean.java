/*
 * Serializable activity entry that sorts newest first by createTime.
 */
package com.peldator.http.pojo.assistant;

import java.io.Serializable;

public class AssistantActivityBean implements  Serializable ,Comparable<AssistantActivityBean>{
	public long createTime;
	public long id;
	public String timeLeft;
	public String title;
	public String total;
	public String url;
	public String urlAndroid;
	public String urlIos;
	public double yield;
	public int count ;
	/**
	 * Returns 1 when this entry is older, so larger createTime sorts first. Comparing directly
	 * avoids the overflow that a long subtraction cast to int could cause. Example: 200 against
	 * 100 gives -1.
	 */
	@Override
	public int compareTo(AssistantActivityBean another) {
		if(createTime<another.createTime){
			return 1;
		}else if(createTime>another.createTime){
			return -1;
		}else{
			return 0;
		}
	}
}
