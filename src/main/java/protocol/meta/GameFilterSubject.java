/*
 * Pairs a Subject with whether it is selected in the game filter.
 */
package protocol.meta;

public class GameFilterSubject {
    public boolean selected;
    public Subject subject;
}
