package com.peldator.http.pojo.assistant;

import java.io.Serializable;

/**
 * Serializable push setting whose int status is read and written as a boolean.
 */
public class AssistantSetActivityBean implements Serializable {

	public long creatTime;
	public int id;
	public String name;
	public int status; // 0 关闭 ， 1 激活
	
	
	/**
	 * Any nonzero status counts as enabled, not only 1.
	 */
	public boolean isEnablePush(){
		return status!=0;
	}
	
	public void setStatus(boolean enable){
		if(enable){
			status = 1;
		}else{
			status = 0;
		}
	}
}
