package com.solrenia.seach.activity.ui.login;

/** Outcome of a login: the user to show, or an error string id. */
public class LoginResult {
    public LoggedInUserView success;
    public Integer error;

    public LoginResult(Integer error) {
        this.error = error;
    }

    public LoginResult(LoggedInUserView success) {
        this.success = success;
    }
}
