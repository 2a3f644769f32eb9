/*
 * Checks both ways of converting between decimal degrees and hemisphere-prefixed degree-minute
 * strings, and the ODV text made from such strings, each against fixed strings or exact doubles.
 */
package fr.lorlerex.sismer_tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

import fr.lorlerex.sismer_tools.CoordinateTools.TYPECOORD;

public class CoordinateToolsTest {

	@Test
	public void degDecToDegMinSec() throws Exception {
		// 47.5 splits into 47 degrees and 0.5 × 60 = 30.00 minutes; latitude degrees keep two
		// digits while longitude degrees are padded to three.
		assertEquals("N47 30.00", CoordinateTools.degDecToDegMinSec(TYPECOORD.LAT, 47.5));
		// -4.25 gives W with 0.25 × 60 = 15.00 minutes; 355.5 below reads as 355.5 − 360 = −4.5.
		assertEquals("W004 15.00", CoordinateTools.degDecToDegMinSec(TYPECOORD.LON, -4.25));
		// a longitude between 180 and 360 is west
		assertEquals("W004 30.00", CoordinateTools.degDecToDegMinSec(TYPECOORD.LON, 355.5));
	}

	@Test
	public void degDecToDegMinSecOutOfRange() {
		Object[][] cases = { { TYPECOORD.LAT, -90.5 }, { TYPECOORD.LAT, 90.5 }, { TYPECOORD.LON, -180.5 },
				{ TYPECOORD.LON, 360.5 } };
		for (Object[] c : cases) {
			try {
				CoordinateTools.degDecToDegMinSec((TYPECOORD) c[0], (Double) c[1]);
				// fail throws AssertionError, which the catch does not trap, so an accepted value
				// stops the test.
				fail(c[0] + " " + c[1] + " accepted");
			} catch (SismerToolsException e) {
				// expected
			}
		}
	}

	@Test
	public void degMinDecToDegDec() throws Exception {
		// 30.5 / 60 = 0.508333…, so 47.508333, negated for S; a delta of 0 means the result must
		// already be rounded to that exact double, six decimals by default or the count given.
		assertEquals(-47.508333, CoordinateTools.degMinDecToDegDec("S 47 30.5"), 0);
		assertEquals(-47.51, CoordinateTools.degMinDecToDegDec("S 47 30.5", 2), 0);
		// O counts as west, and two spaces between fields are accepted.
		assertEquals(-4.25, CoordinateTools.degMinDecToDegDec("O 004  15.00"), 0);
		assertEquals(4.25, CoordinateTools.degMinDecToDegDec("E004 15.00"), 0);
		try {
			CoordinateTools.degMinDecToDegDec("47 30.5");
			fail("no hemisphere accepted");
		} catch (Exception e) {
			assertEquals("no hemisphere caracter found (N, S, E O, or W expected)", e.getMessage());
		}
	}

	@Test
	public void formatCoordinateToODV() {
		assertEquals("+47.500000", CoordinateTools.formatCoordinateToODV("N47 30.00", TYPECOORD.LAT));
		// Longitude keeps its three-digit padding here too, and every value carries a sign.
		assertEquals("-004.250000", CoordinateTools.formatCoordinateToODV("W004 15.00", TYPECOORD.LON));
		// all six decimals are right for tens and hundreds of degrees
		assertEquals("+47.123457", CoordinateTools.formatCoordinateToODV("N47 07.4074", TYPECOORD.LAT));
		assertEquals("-123.123457", CoordinateTools.formatCoordinateToODV("W123 07.4074", TYPECOORD.LON));
	}
}
