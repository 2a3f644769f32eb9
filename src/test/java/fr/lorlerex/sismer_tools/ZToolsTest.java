/*
 * Checks computeDepth on "1000": latitude 45 as a number or "N45 00.00" gives "989.5"; no
 * hemisphere gives "-999.0".
 */
package fr.lorlerex.sismer_tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ZToolsTest {

	@Test
	public void computeDepth() {
		assertEquals("989.5", ZTools.computeDepth("1000", 45.0));
		assertEquals("989.5", ZTools.computeDepth("1000", "N45 00.00"));
		assertEquals("-999.0", ZTools.computeDepth("1000", "45 00.00"));
	}
}
