/*
 * Checks which achievement ids Achievement_hot.getAchievementList returns for two scores at and
 * just below its thresholds.
 */
package com.velrera;

import static org.junit.Assert.assertEquals;

import com.velrera.OpenFeint.Achievement_hot;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class AchievementTest {

	@Test
	public void listsTheAchievementsReachedAtEachThreshold() {
		// One point under the lowest thresholds on both scores gives an empty list.
		assertEquals(Collections.emptyList(), Achievement_hot.getAchievementList(999, 4999));
		assertEquals(Arrays.asList("243054", "243124"), Achievement_hot.getAchievementList(1000, 5000));
		assertEquals(Arrays.asList("243054", "243064", "243084", "243094", "243104", "243114", "243294",
				"243124", "243134", "243144", "243154", "243164", "243174", "243274"),
				Achievement_hot.getAchievementList(44999, 59999));
		// One more point on each score than the case above adds one id to each half of the list.
		assertEquals(Arrays.asList("243054", "243064", "243084", "243094", "243104", "243114", "243294", "243304",
				"243124", "243134", "243144", "243154", "243164", "243174", "243274", "243284"),
				Achievement_hot.getAchievementList(45000, 60000));
		// The ids for the first score come before those for the second, as in the cases above.
		assertEquals(Arrays.asList("243054", "243064", "243084", "243124", "243134", "243144"),
				Achievement_hot.getAchievementList(12000, 29999));
	}
}
