/*
 * Plain holder pairing a user with one timestamped dynamic text entry.
 */
package protocol.meta;

public class UserDynamic {
	
	public Long createTime; 
	
	public String dynamicInfo;
	
	public User userVO;
	
}
