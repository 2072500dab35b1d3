/*
 * Pairs a type string with a message string, both set by the constructor.
 */
package com.peldator.http.pojo;

public class RefreshMessage {

	public String message;
	public String type;

	public RefreshMessage(String type, String message){
		this.message = message;
		this.type = type;
	}

}
