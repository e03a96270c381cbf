/*
 * Pins TimeUtil's string date arithmetic: adding hours across day and year ends, padding hours,
 * differences, empty or zero results on unparsable input, and the formats of the current-time
 * getters.
 */
package com.galsavan.global.util;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class TimeUtilTest {
	private final TimeUtil time = new TimeUtil();

	@Test
	public void addsAndPadsHours() {
		assertEquals("2025-01-01 01", time.getDateAddHour("2024-12-31 23", 2));
		assertEquals("2024-12-31 22", time.getDateAddHour("2025-01-01 01", -3));
		assertEquals("07", time.getHHHour("7"));
		assertEquals("17", time.getHHHour("17"));
	}

	@Test
	public void differences() {
		// Ninety seconds apart gives 90, so dateTimeDiff returns seconds, first argument minus
		// second.
		assertEquals(90, time.dateTimeDiff("2024-01-10 10:01:30", "2024-01-10 10:00:00"));
		// Two days apart gives 48, so dateDiff returns hours, not days.
		assertEquals(48, time.dateDiff("2024-01-12", "2024-01-10"));
	}

	@Test
	public void unparsableInputGivesDefault() {
		assertEquals("", time.getDateAddHour("2024-12-31", 1));
		assertEquals(0, time.dateTimeDiff("bad", "2024-01-10 10:00:00"));
		assertEquals(0, time.dateDiff("2024-01-10", "bad"));
	}

	@Test
	public void currentValuesHaveTheirPatterns() throws Exception {
		String[][] cases = { { time.getCurrentDateHour(), "yyyy-MM-dd HH" }, { time.getCurrentDate(), "yyyy-MM-dd" },
				{ time.getCurrentDateTime(), "yyyy-MM-dd HH:mm:ss" }, { time.getCurrentDateTimeHM(), "yyyy-MM-dd HH:mm" },
				{ time.getCurrentDateTimeSSS(), "yyyyMMddHHmmssSSS" } };
		for (String[] c : cases) {
			SimpleDateFormat format = new SimpleDateFormat(c[1]);
			// A round trip through the pattern must give back the same text, so an unpadded field
			// or extra trailing text fails.
			assertEquals(c[0], format.format(format.parse(c[0])));
		}
	}
}
