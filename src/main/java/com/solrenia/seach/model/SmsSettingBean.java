/*
 * SmsSettingBean adds no fields; the SMS settings are only the inherited appSwitch.
 */
package com.solrenia.seach.model;

public class SmsSettingBean extends SettingBean {
}
