/*
 * Links one item to a referenced item by id, with the referenced title and a link id.
 */
package protocol.meta;

/*
 * POJO 用于接收infoRelate
 */
public class AppInfoRelate {
    public String infoId;
    public String refInfoId;
    public String refInfoTitle;
    public String relateId;
}
