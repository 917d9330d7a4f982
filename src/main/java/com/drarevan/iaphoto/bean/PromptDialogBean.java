/*
 * Carries the settings of a text prompt dialog. The constructor fixes title and placeholder, and
 * value, maxLength, action and targetId are set afterwards. Nothing here changes intro from its
 * empty default.
 */
package com.drarevan.iaphoto.bean;

import java.io.Serializable;

/**
 * What PromptDialogActivity shows, and where its input goes: on OK it posts a MessageEvent named
 * action with {value, targetId}.
 */
public class PromptDialogBean implements Serializable {
    private String title;
    private String placeholder;
    // 预填的内容，null 表示空输入框
    private String value;
    // 标题下的说明，"" 不显示
    private String intro = "";
    // 0 表示不限长度
    private int maxLength;
    /**
     * Null unless setAction is called.
     */
    private String action;
    /**
     * 0 unless setTargetId is called. It is sent back unchanged together with the entered value.
     */
    private long targetId;

    public PromptDialogBean(String title, String placeholder) {
        this.title = title;
        this.placeholder = placeholder;
    }

    public String getTitle() {
        return title;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIntro() {
        return intro;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }
}
