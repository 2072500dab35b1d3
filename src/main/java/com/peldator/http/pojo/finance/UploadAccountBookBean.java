/*
 * Result of an account book upload: the ids that were added, updated and deleted, an error list
 * for each operation, and a default P2P account book.
 */
package com.peldator.http.pojo.finance;

import com.peldator.database.entity.AccountBook;

import java.util.List;

public class UploadAccountBookBean {
	
	public List<String> added;
	public List<String> updated;
	public List<String> deleted;
	
	public List<UploadAccountBookError> addErrors;
	public List<UploadAccountBookError> deleteErrors;
	public List<UploadAccountBookError> updateErrors;
	
	public AccountBook defaultP2P;
}
