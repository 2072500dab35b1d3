/*
 * Carries one HTTP request's outcome: an error status and message, plus whichever of a JSON
 * object, JSON array or Bitmap the response produced. It only stores what its setters are given
 * and checks nothing, so any mix of fields may be set.
 */
package com.cyvelix.model;

import android.graphics.Bitmap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 封装http请求的结果
 *
 */
public class ApiResult {
	//http 请求的错误状态码
	private int errorStatus;
    //http请求的错误信息
    private String message;
    //请求结果的jsonObject（返回结果为json字符串时使用）
    private JSONObject jsonObject;
    //一个新的Bitmap（返回图片时使用）
    private Bitmap bitmap;
    //请求结果的jsonArray（返回结果为JSONArray格式时适用）
    private JSONArray jsonArray;
	public JSONArray getJsonArray() {
		return jsonArray;
	}
	public void setJsonArray(JSONArray jsonArray) {
		this.jsonArray = jsonArray;
	}
    /**
     * Reads zero until set, since this is an int field with no initializer.
     */
    public int getErrorStatus() {
        return errorStatus;
    }

    public void setErrorStatus(int errorStatus) {
        this.errorStatus = errorStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
