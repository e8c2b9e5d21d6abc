/*
 * Carries a single update URL string in one public field.
 */
package protocol.meta;

public class UpdateData {
    public String updateUrl;
    public UpdateData() {}
}
