/*
 * Holds one block of rich-text content: a resource type number, a nesting level, and slots for
 * text, an image, a gallery, and audio, video, live, radio, special, vote and PK items. It also
 * has public isRich and guessSet fields that have no accessors. The shown code fills the slots
 * only through setters and never checks which slot matches resType, so any mix of slots may be
 * non-null.
 */
package protocol.meta;

import java.util.List;

/*
 * POJO 封装富文本中，一块信息
 */
public class AppBlock {

    private AppAudio audio;
    private List<AppImage> gallery;
    /**
     * Left null until set; read it through getHierarchy, which maps null to 0.
     */
    private Integer hierarchy;
    private AppImage image;
    private AppLive live;
    private AppPk pk;
    private AppRadio radio;
    private Integer resType;
    private AppSpecial special;
    private String text;
    private AppVideo video;
    private AppVote vote;
    /**
     * Public and boxed, so it can be null as well as true or false.
     */
    public Boolean isRich;
    public List<GuessVO> guessSet;

    public AppAudio getAudio() {
        return audio;
    }

    public List<AppImage> getGallery() {
        return gallery;
    }

    public Integer getHierarchy() {
        // Example: a block built without setHierarchy reports level 0, while setHierarchy(2)
        // reports 2; setHierarchy(null) falls back to 0 again.
        return hierarchy == null ? Integer.valueOf(0) : hierarchy;
    }

    public AppImage getImage() {
        return image;
    }

    public AppLive getLive() {
        return live;
    }

    public AppPk getPk() {
        return pk;
    }

    public AppRadio getRadio() {
        return radio;
    }

    public Integer getResType() {
        return resType;
    }

    public AppSpecial getSpecial() {
        return special;
    }

    public String getText() {
        return text;
    }

    public AppVideo getVideo() {
        return video;
    }

    public AppVote getVote() {
        return vote;
    }

    public void setAudio(AppAudio audio) {
        this.audio = audio;
    }

    public void setGallery(List<AppImage> gallery) {
        this.gallery = gallery;
    }

    public void setHierarchy(Integer hierarchy) {
        this.hierarchy = hierarchy;
    }

    public void setImage(AppImage image) {
        this.image = image;
    }

    public void setLive(AppLive live) {
        this.live = live;
    }

    public void setPk(AppPk pk) {
        this.pk = pk;
    }

    public void setRadio(AppRadio radio) {
        this.radio = radio;
    }

    public void setResType(Integer resType) {
        this.resType = resType;
    }

    public void setSpecial(AppSpecial special) {
        this.special = special;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVideo(AppVideo video) {
        this.video = video;
    }

    public void setVote(AppVote vote) {
        this.vote = vote;
    }

    @Override
    public String toString() {
        // Returns Object's default identity text, not the block contents.
        return super.toString();
    };

}
