package protocol.meta;

/**
 * A radio entry of an info.
 */
public class AppRadio {
	/**
	 * The only field; it stays null until a value is set.
	 */
	private String title;

	public String getTitle() {
		return title;
	}
}
