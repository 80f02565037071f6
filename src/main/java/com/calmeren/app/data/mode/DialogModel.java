/*
 * Plain holder of a dialog's title, body, two button texts, layout type and cancelable flag, all
 * set in one constructor call in that order; the fields stay public and mutable.
 */
package com.calmeren.app.data.mode;

/**
 * Texts of a SystemDialog. type 1 centres the content.
 */
public class DialogModel {
    public String title;
    public String content;
    public String ok;
    public String cancel;
    public int type;
    public boolean cancelable;

    public DialogModel(String title, String content, String ok, String cancel, int type, boolean cancelable) {
        this.title = title;
        this.content = content;
        this.ok = ok;
        this.cancel = cancel;
        this.type = type;
        this.cancelable = cancelable;
    }
}
