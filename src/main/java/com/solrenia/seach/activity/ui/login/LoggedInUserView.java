package com.solrenia.seach.activity.ui.login;

/** What the login screen shows of the signed-in user. */
public class LoggedInUserView {
    public final String displayName;

    public LoggedInUserView(String displayName) {
        this.displayName = displayName;
    }
}
