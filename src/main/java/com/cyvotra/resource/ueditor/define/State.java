/*
 * Contract for a processing result: a success flag, named long or string entries, and two JSON
 * renderings of them.
 */
package com.cyvotra.resource.ueditor.define;

import org.json.JSONException;

/**
 * 处理状态接口
 */
public interface State {

	boolean isSuccess();

	void putInfo(String name, long val);

	void putInfo(String name, String val);

	String toJSONString();

	/**
	 * Unlike toJSONString, this rendering declares the checked JSONException, so callers must
	 * handle it.
	 */
	String toJSONString2() throws JSONException;
}
