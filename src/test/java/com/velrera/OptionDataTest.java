/*
 * Checks that ParsingOptionData turns stored JSON options into OptionData. parse() flattens the
 * result into one space-separated line in a fixed order, so each case is a single string
 * comparison.
 */
package com.velrera;

import static org.junit.Assert.assertEquals;

import com.velrera.options.OptionData;
import com.velrera.options.ParsingOptionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionDataTest {

	private static String parse(final String pJson) {
		// parsing() returns the filled object. Options read before a missing key keep their parsed
		// values, and the rest keep their defaults.
		final OptionData d = new ParsingOptionData(pJson).parsing();
		// Order: background, sound effect, character, currency, remove-add, wins, losses, then the
		// two chick flags.
		return d.BACKGROUND + " " + d.SOUNDEFFECT + " " + d.CHARACTOR + " " + d.getVirtualCurrency() + " " + d.getRemoveAdd() + " "
				+ d.getWinCount() + " " + d.getLoseCount() + " " + d.getChiki() + " " + d.getChoko();
	}

	@Test
	public void parsesEveryStoredOption() {
		assertEquals("true false 1 1200 true 4 7 false false", parse("{\"background\":\"true\",\"sound_effect\":\"false\","
				+ "\"character\":\"1\",\"virtual_currenty\":\"1200\",\"remove_add\":\"true\",\"win_count\":\"4\","
				+ "\"lose_count\":\"7\",\"chiki_enable\":\"false\",\"choko_enable\":\"TRUE\"}"));
	}

	@Test
	public void aMissingKeyLeavesItAndTheLaterOptionsAtTheirDefaults() {
		// No win_count: the lose count and the chick flags after it are not read.
		assertEquals("true true 3 5 true 0 0 true true", parse("{\"background\":\"true\",\"sound_effect\":\"true\","
				+ "\"character\":\"x\",\"virtual_currenty\":\"5\",\"remove_add\":\"true\",\"lose_count\":\"7\","
				+ "\"chiki_enable\":\"false\",\"choko_enable\":\"false\"}"));
		// Not JSON: all defaults.
		assertEquals("false false 2 0 false 0 0 true true", parse("option"));
	}
}
