/*
 * Holds the string keys used to read and write JSON fields and request parameters, plus image file
 * extensions; it has only constants and no state.
 */
package com.cyvelix.model;

/**
 * The class is final, so it cannot be subclassed, and all of its members are static constants.
 */
public  final class ApiKeys {

	public final static String DATAS="datas";
	public final static String ID="id";
	public final static String POST="post";
	public final static String CREATED_AT="created_at";
	public final static String NAME="name";
	public final static String TYPE="type";
	public final static String STATUS="status";


	/**
	 *  Sdk 模拟登录获取的token
	 */
	public final static String JWT_TOKEN_KEY = "jwttoken";

	/**
	 * title 标题
	 */
	public final static String TITLE="title";
	/**
	 * version SDK版本
	 */
	public final static String VERSION = "version";
	/**
	 * setting
	 */
	public final static String SETTING="setting";
	/**
	 * appid
	 */
	public final static String APP_ID="appid";
	/**
	 * error
	 */
	public final static String ERROR="error";
	/**
	 * message
	 */
	public final static String MESSAGE="message";
	/**
	 * description
	 */
	public final static String DESCRIPTION="description";

	//---------------------------与用户相关的key------------------------//
	/**
	 * 用户的标识
	 */
	public final static String USER="user";
	/**
	 * This has the same value as JWT_TOKEN_KEY, so either constant matches the same field, but
	 * changing one does not change the other.
	 */
	public final static String JWT_TOKEN="jwttoken";
	/**
	 * A camel-case key, unlike the snake_case keys around it, so it must be matched exactly as
	 * written.
	 */
	public final static String IS_JWT_OVERDUE="isJWTOverdue";
	public final static String EMAIL="email";
	public final static String PHOTO="photo";
	public final static String PASSWORD="password";


	//--------------------建议发送相关的key--------------------//
	public final static String CONTENT="content";
	public final static String URL="url";
	public final static String TOKEN="token";
	public final static String REQUEST="request";
	public final static String DEVICE_TOKEN="device_token";
	public final static String FIELD_CONTENT = "field_content";
	//-------------图片相关的key-----------------//
	public final static String TICKET_ID="ticket_id";
	/**
	 * Extensions are lowercase and have no leading dot, so a comparison against a file name needs
	 * its extension lowercased and the dot removed first.
	 */
	public final static String PNG="png";
	public final static String JPG="jpg";
	public final static String JPEG="jpeg";
	public final static String GIF="gif";
	public final static String UPLOADS="uploads";
	public final static String CONTENT_URL="content_url";
	public final static String AUTHOR_NAME="author_name";
	public final static String REQUESTS="requests";
	public final static String ATTACHMENTS="attachments";

	/**页码相关*/
	public final static String NEXT_PAGE="next_page";
	public final static String PREVIOUS_PAGE="previous_page";
	public final static String COUNT="count";
	public final static String VALUE="value";
	public final static String UPDATED_AT="updated_at";
	/**
	 * TICKET_FIELDS and TICKET_FIELD are distinct keys, so use the one that matches the payload.
	 */
	public final static String TICKET_FIELDS="ticket_fields";
	public final static String ENDUSER_REQUIRED="enduser_required";
	public final static String CUSTOM_FIELDS="custom_fields";
	public final static String ENDUSER_TITLE="enduser_title";


	public final static String CATEGORIES="categories";
	public final static String CATEGORY_ID="category_id";
	public final static String FORUMS="forums";

	public final static String POSTS="posts";

	public final static String COMMENTS="comments";
	public final static String IMAGE_URLS="image_urls";
	public final static String IMAGE_INDEX="image_index";
	public final static String TICKET_FIELD="ticket_field";
	/**
	 * This has the same value as NAME, so both constants name the same field.
	 */
	public final static String NAME_KEY="name";
}
