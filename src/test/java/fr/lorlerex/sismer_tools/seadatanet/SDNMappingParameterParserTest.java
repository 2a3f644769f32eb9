/*
 * Checks that a mapping line of subject, object, units and optional instrument and fall_rate
 * elements splits into codes without their vocabulary prefixes, that older list names are flagged
 * and rewritten, and that malformed codes are refused.
 */
package fr.lorlerex.sismer_tools.seadatanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import fr.lorlerex.sismer_tools.SismerToolsException;

public class SDNMappingParameterParserTest {

	@Test
	public void parseFullLine() throws Exception {
		String line = "<subject>SDN:LOCAL:TEMP</subject><object>SDN:P01::TEMPPR01</object><units>SDN:P06::UPAA</units>"
				+ "<instrument>SDN:L22::TOOL0001</instrument><fall_rate>SDN:L33::XBT00001</fall_rate>";
		SDNMappingParameter parameter = new SDNMappingParameterParser().parseLine(line);
		// Each getter returns only the code after its prefix, such as SDN:LOCAL: for the subject
		// or SDN:P01:: for the object.
		assertEquals("TEMP", parameter.getSubject());
		assertEquals("TEMPPR01", parameter.getObject());
		assertEquals("UPAA", parameter.getUnit());
		assertEquals("TOOL0001", parameter.getInstrument());
		assertEquals("XBT00001", parameter.getFall_rate());
		assertFalse(parameter.isVocabV1());
		// With current list names, toString rebuilds the input line exactly.
		assertEquals(line, parameter.toString());
	}

	@Test
	public void vocabV1() throws Exception {
		// Either P011 in place of P01 or P061 in place of P06 flags the line as using the older
		// lists.
		assertTrue(new SDNMappingParameterParser().parseLine(
				"<subject>SDN:LOCAL:PSAL</subject><object>SDN:P011::PSALPR01</object><units>SDN:P06::UUUU</units>")
				.isVocabV1());
		SDNMappingParameter parameter = new SDNMappingParameterParser().parseLine(
				"<subject>SDN:LOCAL:PSAL</subject><object>SDN:P01::PSALPR01</object><units>SDN:P061::UUUU</units>");
		assertTrue(parameter.isVocabV1());
		// A missing instrument reads as an empty string, and toString writes P01 and P06 back,
		// leaving out absent optional elements.
		assertEquals("", parameter.getInstrument());
		assertEquals("<subject>SDN:LOCAL:PSAL</subject><object>SDN:P01::PSALPR01</object><units>SDN:P06::UUUU</units>",
				parameter.toString());
	}

	@Test
	public void parseErrors() {
		try {
			new SDNMappingParameterParser().parseLine(
					"<subject>SDN:LOCAL:TEMP</subject><object>SDN:P01::TEMP</object><units>SDN:P06::UPAA</units>");
			fail("P01 code of 4 characters accepted");
		} catch (SismerToolsException e) {
			// This error arrives wrapped with its text on the cause, while the instrument error
			// below carries its text directly.
			assertTrue(e.getCause().getMessage().startsWith("object element with 8 charcacters P01 code not found"));
		}
		try {
			new SDNMappingParameterParser().parseLine("<subject>SDN:LOCAL:TEMP</subject><object>SDN:P01::TEMPPR01</object>"
					+ "<units>SDN:P06::UPAA</units><instrument>TOOL0001</instrument>");
			fail("instrument without SDN:L22:: accepted");
		} catch (SismerToolsException e) {
			assertEquals("instrument shall start with SDN:L22:: ", e.getMessage());
		}
	}
}
