/*
 * Fixed status codes, each paired with a message; RestResult copies both into its fields and
 * indexes the constants by code for failure(int).
 */
package com.gw.util.android.rest;

public enum ResultCode {
	SUCCESS(200, "success"),
	FAIL(201, "请求失败"),
	ILLEGAL_REQUEST(300, "非法请求"),
	BAD_REQUEST(400, "参数未找到"),
	UNAUTHORIZED(401, "认证失败"),
	FORBIDDEN(403, "无权限"),
	NOT_FOUND(404, "请求的资源不存在"),
	METHOD_ERROR(405, "请求方法错误"),
	TIME_OUT(408, "请求超时"),
	SERVER_ERROR(500, "服务器异常"),
	LOGIN_EXPIRE(600, "认证信息过期");

	// 成员变量
	private int code;
	private String msg;
	// 构造方法
	ResultCode(int code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}
	public String getMsg() {
		return msg;
	}
}
