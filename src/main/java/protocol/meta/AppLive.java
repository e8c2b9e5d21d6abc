/*
 * Describes a live broadcast. Cover image, media title and URL, resource id and format string are
 * private fields with accessors. Schedule, label, subtitle and recording data are public fields.
 * Nothing here checks that startTime precedes endTime or that finished agrees with the times.
 */
package protocol.meta;

/*
 * POJO 视频实体
 */
public class AppLive {
    private String imageTitle;
    private String imageUrl;
    private String mediaTitle;
    private String mediaUrl;
    private String resId;
    private String mine;
    public String title;
    public String subtitle;
    public String timeLabel;
    /**
     * Primitive long, so an unset start or end time reads 0.
     */
    public long startTime;
    public long endTime;
    public boolean finished;
    public boolean useSubtitle;
    /**
     * The recording id and URL are kept apart from resId and mediaUrl, which the accessors expose.
     */
    public String recordResId;
    public String recordUrl;

    public String getImageTitle() {
        return imageTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMediaTitle() {
        return mediaTitle;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getMine() {
        return mine;
    }

    public String getResId() {
        return resId;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setMine(String mine) {
        this.mine = mine;
    }

    public void setResId(String resId) {
        this.resId = resId;
    }

    @Override
    public String toString() {
        // Returns Object's identity text.
        return super.toString();
    };

}
