/*
 * Request body pairing an id with a status; the constructor sets both fields once.
 */
package com.peldator.http.pojo.assistant;

public class AssistantConfigParam {

	private int id;
	private int status;
	public AssistantConfigParam(int id , int status){
		this.id = id;
		this.status = status;
	}
}
