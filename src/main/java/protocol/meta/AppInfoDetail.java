/*
 * Holds the full detail view of one item: its content blocks in bList, media lists, counters,
 * praise state, author, an AppWare, a title and image pair, the discuss text, and related items in
 * rList. Most fields are private with getters and setters, while isDeleted, rList and reservedLive
 * are public and have no accessors. No field is derived from another, so counters and lists only
 * hold what was set on them.
 */
package protocol.meta;

import java.util.List;

/*
 * POJO 封装一条资讯详细信息
 */
public class AppInfoDetail {
    private List<AppAudio> audios;
    /**
     * Ordered content blocks. The accessors are spelled getbList and setbList, which JavaBeans
     * introspection maps to a property named bList.
     */
    private List<AppBlock> bList;
    private Integer commentCount;
    private String discuss;
    private Integer forwardCount;
    private String imageTitle;
    private String imageUrl;
    private List<AppImage> images;
    /**
     * A nested item, separate from this detail's own infoId and infoType.
     */
    private AppInfo info;
    private String infoId;
    private Integer infoType;
    public Boolean isDeleted;
    private Integer praiseCount;
    private Boolean praiseFlag;
    /**
     * Public list of related items; each entry links an infoId to a referenced item's id and
     * title.
     */
    public List<AppInfoRelate> rList;
    public Boolean reservedLive;
    private Long time;
    private String title;
    private AppHead user;
    private AppWare ware;

    public List<AppAudio> getAudios() {
        return audios;
    }

    public Integer getCommentCount() {
        return commentCount;
    }

    public String getDiscuss() {
        return discuss;
    }

    public Integer getForwardCount() {
        return forwardCount;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public String getImageUrl() {
        return imageUrl;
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

    public Integer getPraiseCount() {
        return praiseCount;
    }

    public Boolean getPraiseFlag() {
        return praiseFlag;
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

    public AppWare getWare() {
        return ware;
    }

    public List<AppBlock> getbList() {
        return bList;
    }

    public void setAudios(List<AppAudio> audios) {
        this.audios = audios;
    }

    public void setCommentCount(Integer commentCount) {
        this.commentCount = commentCount;
    }

    public void setDiscuss(String discuss) {
        this.discuss = discuss;
    }

    public void setForwardCount(Integer forwardCount) {
        this.forwardCount = forwardCount;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public void setPraiseCount(Integer praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setPraiseFlag(Boolean praiseFlag) {
        this.praiseFlag = praiseFlag;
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

    public void setWare(AppWare ware) {
        this.ware = ware;
    }

    public void setbList(List<AppBlock> bList) {
        this.bList = bList;
    }

    @Override
    public String toString() {
        // Returns Object's identity text.
        return super.toString();
    };
}
