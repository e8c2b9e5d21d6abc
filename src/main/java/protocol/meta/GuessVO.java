/*
 * Holds a guessing item's id, title, game name and two team names.
 */
package protocol.meta;

public class GuessVO {
	public String guessingId;
	public String teamA;
	public String teamB;
	public String title;
	public String gameName;
}
