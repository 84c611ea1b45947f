/*
 * String keys that name three kinds of change: protected files, notifications and subscriptions.
 */
package app.config;

public class ChangeKeys {

    public static final String protectFileChange = "protect_file_change";//受保护文件有变

    public static final String notifyChange = "notify_change";//通知有变

    public static final String subChange = "sub_change";//订阅信息有变
}
