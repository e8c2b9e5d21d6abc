/*
 * Models one feed item: an id, a numeric infoType chosen from the TYPE constants, author,
 * counters, praise state, text fields and per-type media lists. It can also carry a nested AppInfo
 * for the item it refers to, and an InfoComment. Every field is public and also has a getter and
 * setter, so callers may use either path. fromComment turns a comment into an item of type
 * TYPE_DISCUSS, carrying over id, author, digest and time and attaching the commented item one
 * level deep.
 */
package protocol.meta;

import java.util.List;

/*
 * POJO 封装一条信息
 */
public class AppInfo {
    public static final int TYPE_AUDIO = 22;
    /**
     * Shares the value 10 with TYPE_DISCUSS, so an infoType of 10 cannot tell the two apart.
     */
    public static final int TYPE_BASE = 10;
    public static final int TYPE_COMMENT = 111;
    public static final int TYPE_DEFAULT = 110;
    public static final int TYPE_DISCUSS = 10;

    public static final int TYPE_FORWARD = 112;
    public static final int TYPE_GUESS_SET = 41;
    public static final int TYPE_IMAGES = 26;
    public static final int TYPE_LIVE = 25;
    public static final int TYPE_PHOTO = 21;
    public static final int TYPE_PK = 29;
    public static final int TYPE_RADIO = 23;
    public static final int TYPE_SPECIAL = 27;

    public static final int TYPE_TEXT = 20;

    public static final int TYPE_VIDEO = 24;
    public static final int TYPE_VOTE = 28;
    public List<AppAudio> audios;
    public Integer commentCount;
    public String digest;
    public Integer flag;
    public Integer forwardCount;
    public List<AppImage> gallery;
    public List<AppImage> images;
    /**
     * The nested item this one points to. fromComment keeps the chain one level deep by clearing
     * the nested item's own info.
     */
    public AppInfo info;
    public InfoComment infoComment;
    public String infoId;
    public Integer infoType;
    public Boolean isDeleted;
    public Boolean isRich;
    public List<AppLive> lives;
    public AppPk pk;
    public Integer praiseCount;
    public Boolean praiseFlag;
    public List<AppHead> praiseUserList;
    public List<AppRadio> radios;
    public Boolean reservedLive;
    public String slug;
    public AppSpecial special;
    public Long time;
    public String title;
    public AppHead user;
    public List<AppVideo> videos;
    public AppVote vote;

    /**
     * Leaves every field null; callers fill the item through setters or the public fields.
     */
    public AppInfo() {
    }

    /**
     * Ignores its argument, so the result is the same as from the no-argument constructor.
     */
    public AppInfo(String value) {
    }

    /**
     * Requires a non-null comment whose info is non-null, since cmt.info.info is written directly.
     * The comment's commentId becomes the new item's infoId.
     */
    public static AppInfo fromComment(InfoComment cmt) {
        AppInfo info = new AppInfo();
        info.setInfoId(cmt.commentId);
        info.setInfoType(TYPE_DISCUSS);
        info.setUser(cmt.user);
        info.setDigest(cmt.digest);
        // Clears the referenced item's own nested info before attaching it, so the new discuss
        // item holds two levels at most: itself and the commented item. The same AppInfo instance
        // is attached rather than copied, so this also changes the object the comment holds.
        cmt.info.info = null;
        info.setInfo(cmt.info);
        info.setTime(cmt.time);

        return info;
    }

    public List<AppAudio> getAudios() {
        return audios;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public String getDigest() {
        return digest;
    }

    public Integer getFlag() {
        return flag;
    }

    public Integer getForwardCount() {
        return forwardCount;
    }

    public List<AppImage> getGallery() {
        return gallery;
    }

    public List<AppImage> getImages() {
        return images;
    }

    public AppInfo getInfo() {
        return info;
    }

    public String getInfoId() {
        return infoId;
    }

    public Integer getInfoType() {
        return infoType;
    }

    public List<AppLive> getLives() {
        return lives;
    }

    public AppPk getPk() {
        return pk;
    }

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public Boolean getPraiseFlag() {
        return praiseFlag;
    }

    public List<AppHead> getPraiseUserList() {
        return praiseUserList;
    }

    public List<AppRadio> getRadios() {
        return radios;
    }

    public AppSpecial getSpecial() {
        return special;
    }

    public Long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public AppHead getUser() {
        return user;
    }

    public List<AppVideo> getVideos() {
        return videos;
    }

    public AppVote getVote() {
        return vote;
    }

    public void setAudios(List<AppAudio> audios) {
        this.audios = audios;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    /**
     * Takes a primitive int and boxes it, so this setter cannot reset flag to null; assigning the
     * public field can.
     */
    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setForwardCount(Integer forwardCount) {
        this.forwardCount = forwardCount;
    }

    public void setGallery(List<AppImage> gallery) {
        this.gallery = gallery;
    }

    public void setImages(List<AppImage> images) {
        this.images = images;
    }

    public void setInfo(AppInfo info) {
        this.info = info;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public void setInfoType(Integer infoType) {
        this.infoType = infoType;
    }

    public void setLives(List<AppLive> lives) {
        this.lives = lives;
    }

    public void setPk(AppPk pk) {
        this.pk = pk;
    }

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPraiseFlag(Boolean praiseFlag) {
        this.praiseFlag = praiseFlag;
    }

    public void setPraiseUserList(List<AppHead> praiseUserList) {
        this.praiseUserList = praiseUserList;
    }

    public void setRadios(List<AppRadio> radios) {
        this.radios = radios;
    }

    public void setSpecial(AppSpecial special) {
        this.special = special;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUser(AppHead user) {
        this.user = user;
    }

    public void setVideos(List<AppVideo> videos) {
        this.videos = videos;
    }

    public void setVote(AppVote vote) {
        this.vote = vote;
    }

    @Override
    public String toString() {
        // Returns Object's identity text, not the item fields.
        return super.toString();
    };
}
