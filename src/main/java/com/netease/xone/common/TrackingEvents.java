/*
 * Holds the strings used as tracking event names and as their parameter keys and values. Most are
 * Chinese labels, and the CLICK_ group uses camelCase identifiers. The fields are public static
 * but not final, so they are not compile-time constants: they cannot serve as switch case labels,
 * and any code can reassign them at run time.
 */
package com.netease.xone.common;

public class TrackingEvents {

    /**
     * Each value is the literal string that readers receive, so renaming a field changes nothing
     * at run time, but editing a value changes every use.
     */
    public static String VIEW_TOPIC = "查看主题";
    public static String SUBSCRIBE_SOURCE = "订阅资讯源";
    public static String UNSUBSCRIBE_SOURCE = "取消订阅资讯源";
    public static String VIEW_SOURCE = "查看资讯源";
    public static String PLAY_AUDIO = "播放音频";
    public static String PLAY_VIDEO = "播放视频";
    public static String PLAY_VIDEO_DURATION = "播放视频时长";
    public static String LOAD_VIDEO_SUCCESS = "加载视频成功";
    public static String DRAG_VIDEO_PROGRESS = "拖动视频进度";
    public static String VIEW_NEWS = "查看新闻";
    public static String SHARE_NEWS = "分享新闻";
    public static String LIKE_NEWS = "赞新闻";
    public static String UNLIKE_NEWS = "取消赞新闻";
    public static String FORWARD_NEWS = "转发新闻";
    public static String COMMENT_NEWS = "评论新闻";
    public static String VIEW_ALBUM = "查看图集";
    public static String VIEW_SPECIAL = "查看专题";
    public static String VIEW_SPECIAL_NEWS = "查看专题内资讯";
    public static String VIEW_SINGLE_IMAGE = "查看单张图片";
    public static String SAVE_ORIGINAL_IMAGE = "保存原图";

    public static String VIEW_RECOMMEND_DISCUSS = "查看推荐讨论";
    public static String VIEW_RECOMMEND_USER = "查看推荐用户";
    public static String FOLLOW_RECOMMEND_USER = "关注推荐用户";

    public static String USER_LOGIN = "用户登录";
    public static String USER_LOGOUT = "用户注销";

    /**
     * From here through CLICK_SQUARE_HOTTOPIC the values are ASCII camelCase and do not always
     * mirror the field name; CLICK_SQUARE_FINDFRIEND_GUESS, for example, holds
     * clickSquareFindfriendGuessYourLike.
     */
    public static String CLICK_HOME_VIEW = "clickHomeView";
    
    public static String CLICK_SQUARE = "clickSquare";
    
    public static String CLICK_SQUARE_FINDFRIEND_RANKLIST = "clickSquareFindfriendRanklist";
    
    public static String CLICK_SQUARE_FINDFRIEND_GUESS = "clickSquareFindfriendGuessYourLike";
    
    public static String CLICK_SQUARE_HOTDISCUSS_AT_HOTDISCUSS = "clickSquareHotdiscussAtHotdiscuss";
    
    public static String CLICK_SQUARE_HOTDISCUSS_AT_GUESS = "clickSquareHotdiscussAtGuessYourLike";
    
    public static String CLICK_SQUARE_HOTTOPIC = "clickSquareHottopic";
    
    public static String INVITE_FRIEND = "邀请好友";
    
    public static String SEARCH_CONTENT = "搜索内容";
    
    public static String TOPIC_OR_SOURCE = "主题/资讯源";
    public static String PERSON = "人";
    public static String NEWS = "资讯";
    public static String NEWS_SOURCE = "资讯源";
    
    /**
     * The keys below come in pairs per content type, an id with a name or URL, except DISCUSS_ID
     * and USER_ID_EVENT, which stand alone.
     */
    public static String TOPIC_ID = "主题id";
    public static String TOPIC_NAME = "主题name";
    
    public static String NEWS_SOURCE_ID = "资讯源id";
    public static String NEWS_SOURCE_NAME = "资讯源name";
    
    public static String AUDIO_ID = "音频id";
    public static String AUDIO_URL = "音频URL";
    
    public static String VIDEO_ID = "视频id";
    public static String VIDEO_URL = "视频URL";
    
    public static String NEWS_ID = "新闻id";
    public static String NEWS_NAME = "新闻名";
    
    public static String ALBUM_ID = "图集id";
    public static String ALBUM_NAME = "图集名";
    
    public static String SPECIAL_ID = "专题id";
    public static String SPECIAL_NAME = "专题名";
    
    public static String IMAGE_ID = "图片id";
    public static String IMAGE_URL = "图片URL";
    
    public static String DISCUSS_ID = "讨论id";
    
    public static String USER_ID_EVENT = "用户id";

    public static String RECOMMEND_SYSTEM_FLAG = "推荐系统flag";
    
    public static String SUCCESS = "成功";
    public static String FAILURE = "失败";
}
