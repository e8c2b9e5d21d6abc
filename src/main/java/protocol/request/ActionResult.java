/*
 * Holder that InfoActionRequest fills with its flag and two ids, then posts.
 */
package protocol.request;

public class ActionResult {
	 public boolean flag;
	 public String infoId;
	 public String resId;
}
