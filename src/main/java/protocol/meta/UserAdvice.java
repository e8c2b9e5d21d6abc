/*
 * Plain holder pairing a user with timestamped content and an int read field.
 */
package protocol.meta;

public class UserAdvice {

	public Long createTime; 
	
	public String content;
	
	public int read;
	
	public User user;
	
}
