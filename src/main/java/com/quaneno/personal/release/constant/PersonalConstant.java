/*
 * Public string constants holding fixed Chinese UI labels for the personal module, such as button
 * texts and prompts, referenced by name.
 */
package com.quaneno.personal.release.constant;

/**
 * 个人模块常量
 */

public class PersonalConstant {
    public static final String WATCH_ANSWER = "查看回答";
    public static final String QUESTION = "提问";
    public static final String EDIT = "编辑";
    public static final String NO_ANSWER = "暂无回答";
    public static final String CANCEL = "取消";
    public static final String PLEASE_SELECT = "请选择一项";
}
