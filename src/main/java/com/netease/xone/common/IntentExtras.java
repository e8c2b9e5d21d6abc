/*
 * Shared keys under which activities put and read intent extras. Interface fields are implicitly
 * public static final, so each key is a compile-time constant inlined where it is used. The
 * sender's put and the receiver's get must use the same string for the value to arrive.
 */
package com.netease.xone.common;

/**
 * This interface contains public keys used by intents to store passthrough data
 * between activities in the application.
 */
public interface IntentExtras {
    /**
     * Keys are plain strings with no package prefix, so any other extra put into the same Intent
     * under an equal name replaces this one.
     */
    public static final String INFO_ID = "info_id";

    public static final String DISCUSS_TYPE = "discuss_type";

    public static final String TOUTIAO_MODE = "toutiao_mode";

    public static final String USER_ID = "user_id";

    public static final String USER_DATA = "user_data";

    public static final String FANS_LIST_TYPE = "fans_list_type";

    /**
     * Holds the same string as FANS_LIST_TYPE, so an extra written under either name is read back,
     * or overwritten, under the other.
     */
    public static final String FANS_LIST_TYPE_2 = "fans_list_type";

    public static final String FIND_FRIENDS_FILTER = "find_friends_filter";

    public static final String INFO_LIST_TYPE = "info_list_type";

    public static final String TOPIC_ID = "topic_id";

    public static final String TOPIC_NAME = "topic_name";

    public static final String LOAD_ON_CREATE = "load_on_create";

    public static final String AT_ME_INDEX = "at_me_index";

    public static final String WB_TYPE = "wb_type";

    public static final String WB_DATA_TYPE = "wb_data_type";

    public static final String CELLPHONE_TYPE = "cellphone_type";

    public static final String CELLPHONE_NUMBER = "cellphone_number";

    public static final String CELLPHONE_CAPTCHA = "cellphone_captcha";

    public static final String WB_LOGIN_TYPE = "wb_login_type";

    public static final String SETTING_CHILD_TYPE = "settingg_child_type";

    public static final String UPDATE_VERSION = "update_version";

    public static final String UPDATE_URL = "update_url";

    public static final String UPDATE_CONTENT = "update_content";

    public static final String PUSH_TYPE = "push_type";

    public static final String SWITCH_TO_MAIN = "switch_to_main";

    public static final String SWITCH_TO_LOGIN_ERRCODE = "switch_to_login_errcode";

    public static final String INVITE_FRIENDS_TYPE = "invite_friends_type";

    public static final String INVITE_FRIENDS_NICK = "invite_friends_nick";

    public static final String INVITE_EXTERNAL_UID = "invite_external_uid";

    public static final String INVITE_EXTERNAL_TOKEN = "invite_external_token";

    public static final String ACTION_GO_HOME = "action_go_home";

    public static final String ACTIVITY_TITLE = "activity_title";

    public static final String SUBSCRIBE_SUBJECT_TYPE = "subscribe_subject_type";

    public static final String SEARCH_UI_TYPE = "search_ui_type";

    public static final String SEARCH_STRING = "search_string";

    public static final String SUBJECT_ID = "subject_id";

    public static final String SUBJECT_NAME = "subject_name";

    public static final String SOURCE_ID = "source_id";

    public static final String SOURCE_NAME = "source_name";
}
