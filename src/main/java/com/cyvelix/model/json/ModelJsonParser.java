/*
 * Builds the app's model objects from API JSON using the BaseJsonParser getters, so absent keys
 * become null fields or numeric defaults rather than errors. Several single-object parsers check
 * for null input and then return a model with nothing set. parseComment nests others: it runs
 * parseAttachment on each entry of "attachments" and parseTicket on the "request" object. The two
 * list parsers walk a JSONArray element by element and always return a list, empty when the array
 * is null. Most methods pass JSONException on to the caller; parsePost catches it itself.
 */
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
	/**
	 * Status goes through getInteger, so a missing or non-numeric "status" becomes -100; the raw
	 * JSON is kept so callers can read fields this parser skips.
	 */
	public static ApiResult parseApiResult(JSONObject json)
			throws JSONException {
		ApiResult apiResult = new ApiResult();
		apiResult.setErrorStatus(getInteger(json, "status"));
		apiResult.setMessage(getString(json, "message"));
		apiResult.setJsonObject(json);
		return apiResult;
	}

	/**
	 * JSONException is caught and printed here, so callers get a possibly partly filled post and
	 * need no try block.
	 */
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
		EndUser endUser = new EndUser();
		if (json != null) {
			endUser.setEmail(getString(json, "email"));
			endUser.setId(getString(json, ""));
			endUser.setIsJWTOverdue(getBoolean(json, ""));
			endUser.setJwtToken(getString(json, "jwttoken"));
			endUser.setName(getString(json, "name"));
			endUser.setPhoto(getString(json, "photo"));
			endUser.setStatus(getString(json, "status"));
		}
		return endUser;

	}

	public static Article parseTopic(JSONObject json) throws JSONException {
		Article article = new Article();
		if (json != null) {
			article.setId(getString(json, ""));
			article.setTitle(getString(json, "title"));
		}
		return article;

	}

	public static Forum parseSection(JSONObject json) throws JSONException {
		Forum forum = new Forum();
		if (json != null) {
			forum.setId(getString(json, ""));
			forum.setCategory_id(getString(json, "category_id"));
			forum.setTitle(getString(json, "title"));
		}
		return forum;

	}

	public static Attachment parseAttachment(JSONObject json)
			throws JSONException {
		Attachment attachment = new Attachment();
		if (json != null) {
			attachment.setContent_url(getString(json, "content_url"));
			attachment.setToken(getString(json, "token"));
			attachment.setName(getString(json, "name"));
		}
		return attachment;

	}

	public static Comment parseComment(JSONObject json) throws JSONException {
		Comment comment = new Comment();
		if (json != null) {
			comment.setContent(getString(json, "content"));
			comment.setAuthor_name(getString(json, "author_name"));
			comment.setCreated_at(getString(json, "created_at"));
			// Every comment read from non-null JSON gets the SUCCESS send status.
			comment.setMessageStatu(SendStatus.SUCCESS);
		}

		// The attachment list is set only when "attachments" exists; each element must be an
		// object, or getJSONObject throws JSONException.
		JSONArray jsonArray = json != null ? getJSONArray(json, "attachments") : null;
		if (jsonArray != null) {
			List<Attachment> list = new ArrayList<Attachment>();
			for (int i = 0; i < jsonArray.length(); i++) {
				Attachment attachment = parseAttachment(jsonArray.getJSONObject(i));
				list.add(attachment);
			}
			comment.setList(list);
		}
		// A missing or non-object "request" gives null, and parseTicket then returns an empty
		// FeedBackItem, so the requester field is always set.
		comment.setRequester(parseTicket(json != null ? optJSONObject(json, "request") : null));

		return comment;

	}

	public static FeedBackItem parseTicket(JSONObject json)
			throws JSONException {
		FeedBackItem ticket = new FeedBackItem();
		if (json != null) {
			ticket.setId(getString(json, "id"));
			ticket.setTitle(getString(json, "title"));
			ticket.setDescription(getString(json, "description"));
			ticket.setCreated_at(getString(json, "created_at"));
			ticket.setStatus(getString(json, "status"));
			ticket.setUpdated_at(getString(json, "updated_at"));
		}
		return ticket;

	}

	public static TicketField parseCustomField(JSONObject json)
			throws JSONException {
		TicketField ticketField = new TicketField();
		// A missing or non-numeric id comes back as -100 from getInteger.
		ticketField.setId(getInteger(json, ""));
		ticketField.setFieldName(getString(json, "name"));
		// True only when the value reads as "true".
		ticketField.setRequired(getBoolean(json, "enduser_required"));
		ticketField.setTitle(getString(json, "title"));
		ticketField.setType(getString(json, "type"));
		return ticketField;
	}

	/**
	 * Each element must be a JSON object, or getJSONObject throws; a null array gives an empty
	 * list, never null.
	 */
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
		NameValue nameValue = new NameValue();
		nameValue.setName(getString(json, "name"));
		nameValue.setValue(getString(json, "value"));
		return nameValue;

	}

	/**
	 * Works like parseCustomFields, but turns each element into a name/value pair.
	 */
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
