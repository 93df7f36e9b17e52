/*
 * Response envelope of a numeric status, a message and optional content, built through
 * constructors or the ok/failure factories. ResultCode supplies standard status-message pairs,
 * while constructors taking raw ints accept any status. Jackson drops null fields when serializing
 * it, so ok() with no content has no content key.
 */
package com.gw.util.android.rest;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class RestResult {
	private int status;  // 请求执行状态码
	private String message; // 请求执行失败时的失败原因描述；或请求执行成功时的描述
	private Object content;  // 请求执行成功时需要返回的内容对象

	/**
	 * Maps each ResultCode's number to its constant so failure(int) can recover the standard
	 * message.
	 */
	private static Map<Integer, ResultCode> codeMap;
	static {
		codeMap = new HashMap<>();
		codeMap.put(ResultCode.SUCCESS.getCode(), ResultCode.SUCCESS);
		codeMap.put(ResultCode.FAIL.getCode(), ResultCode.FAIL);
		codeMap.put(ResultCode.ILLEGAL_REQUEST.getCode(), ResultCode.ILLEGAL_REQUEST);
		codeMap.put(ResultCode.BAD_REQUEST.getCode(), ResultCode.BAD_REQUEST);
		codeMap.put(ResultCode.UNAUTHORIZED.getCode(), ResultCode.UNAUTHORIZED);
		codeMap.put(ResultCode.FORBIDDEN.getCode(), ResultCode.FORBIDDEN);
		codeMap.put(ResultCode.NOT_FOUND.getCode(), ResultCode.NOT_FOUND);
		codeMap.put(ResultCode.METHOD_ERROR.getCode(), ResultCode.METHOD_ERROR);
		codeMap.put(ResultCode.TIME_OUT.getCode(), ResultCode.TIME_OUT);
		codeMap.put(ResultCode.SERVER_ERROR.getCode(), ResultCode.SERVER_ERROR);
		codeMap.put(ResultCode.LOGIN_EXPIRE.getCode(), ResultCode.LOGIN_EXPIRE);
	}
	public RestResult(ResultCode resultCode) {
		this.setResultCode(resultCode);
	}
	public RestResult(String message) {
		this.status = ResultCode.SUCCESS.getCode();
		this.message = message;
	}
	public RestResult(String message, Object content) {
		this.status = ResultCode.SUCCESS.getCode();
		this.message = message;
		this.content = content;
	}
	/**
	 * The status is stored as given, even if no ResultCode has that number.
	 */
	public RestResult(int status, String message) {
		this.status = status;
		this.message = message;
	}
	public RestResult(int status, String message, Object content) {
		this.status = status;
		this.message = message;
		this.content = content;
	}
	public RestResult(ResultCode resultCode, Object content) {
		this.setResultCode(resultCode);
		this.content = content;
	}


	public void setResultCode(ResultCode code) {
		this.status = code.getCode();
		this.message = code.getMsg();
	}

	@Override
	public String toString() {
		// Built by concatenation, not by Jackson: nothing is escaped, content is printed with its
		// toString and always quoted, and null fields appear as null.
		return "{\"status\":" + status + ", \"message\":\"" + message + "\", \"content\":\"" + content + "\"}";
	}

	public static RestResult ok() {
		return ok(null);
	}

	public static RestResult ok(Object content) {
		return new RestResult(ResultCode.SUCCESS, content);
	}

	/**
	 * Keeps the given code but always attaches PageResult.EMPTY_PAGE as content instead of null.
	 */
	public static RestResult failurePageResult(ResultCode resultCode) {
		return RestResult.failure(resultCode, PageResult.EMPTY_PAGE);
	}
	/**
	 * Status is FAIL (201) with the caller's message.
	 */
	public static RestResult failurePageResult(String message) {
		return new RestResult(ResultCode.FAIL.getCode(), message, PageResult.EMPTY_PAGE);
	}

	public static RestResult failure(ResultCode resultCode) {
		return RestResult.failure(resultCode, null);
	}

	/**
	 * Unknown numbers fall back to NOT_FOUND: failure(999) yields status 404 with that constant's
	 * message, and the given number is lost.
	 */
	public static RestResult failure(int status) {
		ResultCode code = codeMap.get(status);
		if (null == code) {
			code = ResultCode.NOT_FOUND;
		}
		return RestResult.failure(code);
	}

	public static RestResult failure(int status, String message) {
		return new RestResult(status, message);
	}

	public static RestResult failure(ResultCode resultCode, Object content) {
		return new RestResult(resultCode, content);
	}

	public static RestResult failure(String message) {
		return new RestResult(ResultCode.FAIL.getCode(), message);
	}

	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	public Object getContent() {
		return content;
	}
	public void setContent(Object content) {
		this.content = content;
	}
}
