package com.cyvelix.model.json;

import com.cyvelix.model.ApiResult;
import com.cyvelix.model.Article;
import com.cyvelix.model.Attachment;
import com.cyvelix.model.Comment;
import com.cyvelix.model.EndUser;
import com.cyvelix.model.FeedBackItem;
import com.cyvelix.model.Forum;
import com.cyvelix.model.ForumPost;
import com.cyvelix.model.NameValue;
import com.cyvelix.model.SendStatus;
import com.cyvelix.model.TicketField;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelJsonParser extends BaseJsonParser {
	public static ApiResult parseApiResult(JSONObject json)
			throws JSONException {
		ApiResult apiResult = new ApiResult();
		apiResult.setErrorStatus(getInteger(json, "status"));
		apiResult.setMessage(getString(json, "message"));
		apiResult.setJsonObject(json);
		return apiResult;
	}

	public static ForumPost parsePost(JSONObject json) {
		ForumPost forumPost = new ForumPost();
		try {
			forumPost.setId(getString(json, ""));
			forumPost.setTitle(getString(json, "title"));
			forumPost.setContent(getString(json, "content"));
			forumPost.setCreate_at(getString(json, "created_at"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return forumPost;
	}

	public static EndUser parseUserInfo(JSONObject json) throws JSONException {
		EndUser workFine = new EndUser();
		if (json != null) {
			workFine.setEmail(getString(json, "email"));
			workFine.setId(getString(json, ""));
			workFine.setIsJWTOverdue(getBoolean(json, ""));
			workFine.setJwtToken(getString(json, "jwttoken"));
			workFine.setName(getString(json, "name"));
			workFine.setPhoto(getString(json, "photo"));
			workFine.setStatus(getString(json, "status"));
		}
		return workFine;

	}

	public static Article parseTopic(JSONObject json) throws JSONException {
		Article workFine = new Article();
		if (json != null) {
			workFine.setId(getString(json, ""));
			workFine.setTitle(getString(json, "title"));
		}
		return workFine;

	}

	public static Forum parseSection(JSONObject json) throws JSONException {
		Forum workFine = new Forum();
		if (json != null) {
			workFine.setId(getString(json, ""));
			workFine.setCategory_id(getString(json, "category_id"));
			workFine.setTitle(getString(json, "title"));
		}
		return workFine;

	}

	public static Attachment parseAttachment(JSONObject json)
			throws JSONException {
		Attachment workFine = new Attachment();
		if (json != null) {
			workFine.setContent_url(getString(json, "content_url"));
			workFine.setToken(getString(json, "token"));
			workFine.setName(getString(json, "name"));
		}
		return workFine;

	}

	public static Comment parseComment(JSONObject json) throws JSONException {
		Comment workFine = new Comment();
		if (json != null) {
			workFine.setContent(getString(json, "content"));
			workFine.setAuthor_name(getString(json, "author_name"));
			workFine.setCreated_at(getString(json, "created_at"));
			workFine.setMessageStatu(SendStatus.SUCCESS);
		}

		JSONArray jsonArray = json.getJSONArray("attachments");
		if (jsonArray != null) {
			List<Attachment> list = new ArrayList<Attachment>();
			for (int i = 0; i < jsonArray.length(); i++) {
				Attachment attachment = parseAttachment(jsonArray.getJSONObject(i));
				list.add(attachment);
			}
			workFine.setList(list);
		}
		workFine.setRequester(parseTicket(optJSONObject(json, "request")));

		return workFine;

	}

	public static FeedBackItem parseTicket(JSONObject json)
			throws JSONException {
		FeedBackItem workFine = new FeedBackItem();
		if (json != null) {
			workFine.setId(getString(json, "id"));
			workFine.setTitle(getString(json, "title"));
			workFine.setDescription(getString(json, "description"));
			workFine.setCreated_at(getString(json, "created_at"));
			workFine.setStatus(getString(json, "status"));
			workFine.setUpdated_at(getString(json, "updated_at"));
		}
		return workFine;

	}

	public static TicketField parseCustomField(JSONObject json)
			throws JSONException {
		TicketField workFine = new TicketField();
		workFine.setId(getInteger(json, ""));
		workFine.setFieldName(getString(json, "name"));
		workFine.setRequired(getBoolean(json, "enduser_required"));
		workFine.setTitle(getString(json, "title"));
		workFine.setType(getString(json, "type"));
		return workFine;
	}

	public static List<TicketField> parseCustomFields(JSONArray jsonArray)
			throws JSONException {
		List<TicketField> list = new ArrayList<TicketField>();
		if (jsonArray != null) {
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				TicketField parseCustomField = parseCustomField(jsonObject);
				list.add(parseCustomField);
			}
			return list;
		} else {
			return list;
		}
	}

	public static NameValue parseKeyValue(JSONObject json) throws JSONException {
		NameValue workFine = new NameValue();
		workFine.setName(getString(json, "name"));
		workFine.setValue(getString(json, "value"));
		return workFine;

	}

	public static List<NameValue> parseKeyValues(JSONArray jsonArray)
			throws JSONException {
		List<NameValue> list = new ArrayList<NameValue>();
		if (jsonArray != null) {
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				NameValue parseCustomField = parseKeyValue(jsonObject);
				list.add(parseCustomField);
			}
			return list;
		} else {
			return list;
		}
	}
}
