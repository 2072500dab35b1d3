/*
 * One upload error, pairing a book UUID with its message.
 */
package com.peldator.http.pojo.finance;

public class UploadAccountBookError {
	
	public String uuid;
	public String msg;
}
