/*
 * A user's forum counters (reply count, article count and favorites), all three printed by
 * toString.
 */
package com.peldator.http.pojo.bbs;

public class Status {

	public int replyTimes;
	public int totalArticles;
	public int favorites;
	
	@Override
	public String toString() {
		return "Status [replyTimes=" + replyTimes + ", totalArticles=" + totalArticles + ", favorites=" + favorites
				+ "]";
	}
	
	
}
