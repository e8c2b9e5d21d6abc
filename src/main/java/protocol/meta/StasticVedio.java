package protocol.meta;

/**
 * @class StasticVedio
 * @brief 用来保存全局视频数据 可能是点播 也可能是直播
 *
 */
public class StasticVedio {
	/**
	 * Ids are strings here, unlike the int ids in Source and Subject.
	 */
	public String infoId;   //视频所属的id
	public String infoName;

	/**
	 * Either video or live is expected to be set, depending on the kind of playback.
	 */
	public AppVideo video;  // 点播视频信息
	public AppLive live;    // 直播视频信息
}
