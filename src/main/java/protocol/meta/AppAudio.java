/*
 * Describes one audio clip by title, URL, resource id, duration and a format string. The
 * constructor sets the format to "amr" and leaves the resource id null until setResId is called.
 */
package protocol.meta;

/*
 * POJO里面audio的对象
 */
public class AppAudio {
    private String title;
    private String url;
    private String resId;
    /**
     * Boxed, so it is null when the constructor receives null.
     */
    private Integer duration;
    private String mine;
    
    public AppAudio(String title, String url, Integer duration){
    	this.title = title;
    	this.url = url;
    	this.duration = duration;
    	this.mine = "amr";
    }
    
    
    public Integer getDuration() {
        return duration;
    }
    public String getMine() {
        return mine;
    }
    public String getResId() {
        return resId;
    }
    public String getTitle() {
        return title;
    }
    public String getUrl() {
        return url;
    }
    public void setDuration(Integer duration) {
        this.duration = duration;
    }
    public void setMine(String mine) {
        this.mine = mine;
    }
    public void setResId(String resId) {
        this.resId = resId;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    
    @Override
    public String toString() {
        // Returns Object's default class-name-and-hash text, not the field values.
        return super.toString();
    };
}
