/*
 * Sync payload holding lists of added and updated account books and the string ids of deleted
 * ones.
 */
package com.peldator.http.pojo.finance;

import java.util.List;

public class SyncAccountBookParams {
	public List<InvestBook> added;
	public List<InvestBook> updated;
	
	public List<String> deleted;
	
}
