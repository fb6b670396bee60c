/*
 * Enum with a single constant, UNKNOW_ERROR, for an unclassified failure.
 */
package com.cyvotra.resource.ueditor.define;

/**
 * 定义请求action类型
 *
 */
public enum ActionState {

	UNKNOW_ERROR;

}
