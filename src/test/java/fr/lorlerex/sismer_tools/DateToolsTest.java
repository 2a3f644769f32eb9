/*
 * Checks UTC date handling: conversion to and from chronological Julian days, validation of
 * ISO-like patterns, parsing and formatting with them, and the ODV date built from separate
 * fields.
 */
package fr.lorlerex.sismer_tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.joda.time.DateTime;
import org.junit.Test;

public class DateToolsTest {

	private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

	@Test
	public void julianChronologicalBothWays() throws Exception {
		// A chronological Julian day starts at midnight, so noon ends in .5; 1577880000000 ms is
		// midnight's 1577836800 s plus 43200 s.
		assertEquals(2458850.5, DateTools.UTCStringToJulianChronological("2020-01-01 12:00:00", FORMAT), 0);
		long millis = DateTools.julianChronologicalToLongUTC(2458850.5);
		assertEquals(1577880000000L, millis);
		assertEquals("2020-01-01 12:00:00", DateTools.getUTCLongAsString(millis, FORMAT));
	}

	@Test
	public void isoPatterns() throws Exception {
		// Year, month and day letters are uppercased while hh stays lower case; a day-first layout
		// yields null.
		assertEquals("YYYY-MM-DDThh", DateTools.getValidIsoPattern("yyyy-mm-ddThh"));
		assertNull(DateTools.getValidIsoPattern("DD/MM/YYYY"));
		// The hour-only pattern leaves minutes and seconds at zero in UTC, so the instant equals
		// 05:00:00.
		DateTime date = DateTools.parseDateWithISOPattern("2020-03-04T05", "YYYY-MM-DDThh");
		assertEquals(DateTools.getUTCDateStringAsLong("2020-03-04 05:00:00", FORMAT), date.getMillis());
		assertEquals("2020-03-04T05:00:00.000", DateTools.formatDateWithISOPattern(date, "YYYY-MM-DDThh:mm:ss.sss"));
	}

	@Test
	public void isoPatternErrors() {
		try {
			DateTools.parseDateWithISOPattern("2020-13-45", "YYYY-MM-DD");
			fail("unparsable date accepted");
		} catch (SismerToolsException e) {
			// expected
		}
		try {
			DateTools.formatDateWithISOPattern(null, "YYYY");
			fail("null date formatted");
		} catch (SismerToolsException e) {
			// expected
		}
	}

	@Test
	public void formatStationDateToODV() throws Exception {
		assertEquals("2020-03-04T05:25:30.000", DateTools.formatStationDateToODV("2020", "03", "04", "052530"));
	}
}
