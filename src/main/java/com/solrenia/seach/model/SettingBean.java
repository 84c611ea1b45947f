package com.solrenia.seach.model;

/** Filter settings of a search screen; appSwitch hides the app's own recycle folder. */
public class SettingBean {
    public boolean appSwitch;
}
