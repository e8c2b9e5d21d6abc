package net.simonvt.numberpicker;

// Resource identifier, named after its hexadecimal value.
public final class ExtraResourceIds {

	/**
	 * Not final, so code that reads this field sees any later reassignment.
	 */
	public static int id7f020000 = 2131034112;
}
