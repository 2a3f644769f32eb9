/*
 * Checks how CDI and CSR references are built, written as sdn_reference rows, parsed back and
 * validated, including the plain SDN_REFERENCES row and the errors for bad href, type, scope or
 * role.
 */
package fr.lorlerex.sismer_tools.seadatanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import fr.lorlerex.sismer_tools.SismerToolsException;

public class SDNReferenceParserTest {

	@Test
	public void cdiReference() throws Exception {
		SdnXLinkReference cdi = new SdnXLinkReference();
		// With both true arguments the row gets an sdn:scope made of the number, a colon and the
		// identifier.
		cdi.setAsCdi(486, "FI35TEST", true);
		String row = cdi.toString(true);
		assertEquals("<sdn_reference xlink:href=\"http://seadatanet.maris2.nl/v_cdi_v3/print_xml.asp?edmo=486&identifier=FI35TEST\""
				+ " xlink:role=\"isDescribedBy\" xlink:type=\"SDN:L23::CDI\" sdn:scope=\"486:FI35TEST\"/>", row);
		assertTrue(SDNReferenceParser.isSdnReferencesRow(row));
		SdnXLinkReference parsed = SDNReferenceParser.parseReferenceRow(row);
		// Parsing the written row and writing it again gives the same text, so parsing and writing
		// must stay in step.
		assertEquals(row, parsed.toString(true));
		assertTrue(parsed.isCdiReference("FI35TEST"));
		assertTrue(parsed.isCdiReference(486, "FI35TEST"));
		// A CDI match needs the identifier and, when a number is given, that number as well.
		assertFalse(parsed.isCdiReference(487, "FI35TEST"));
		assertFalse(parsed.isCdiReference("OTHER"));
		assertFalse(parsed.isCsrReference());
	}

	@Test
	public void csrReference() throws Exception {
		SdnXLinkReference csr = new SdnXLinkReference();
		csr.setAsCsr(486, "CRUISE1");
		assertEquals("<sdn_reference xlink:href=\"http://seadata.bsh.de/cgi-csr/XML/xmlDownload_V2.pl?edmo=486&identifier=CRUISE1\""
				+ " xlink:role=\"isObservedBy\" xlink:type=\"SDN:L23::CSR\"/>", csr.toString());
		assertTrue(csr.isCsrReference());
		// A CSR reference is not taken as a CDI reference even for its own identifier.
		assertFalse(csr.isCdiReference("CRUISE1"));
	}

	@Test
	public void sdnReferencesRow() throws Exception {
		assertEquals("https://doi.org/10.1234/abc",
				SDNReferenceParser.parseReferenceRow("  <SDN_REFERENCES>https://doi.org/10.1234/abc").getHref());
		try {
			SDNReferenceParser.parseReferenceRow("<reference>https://doi.org/10.1234/abc");
			fail("unknown row accepted");
		} catch (SismerToolsException e) {
			// expected
		}
	}

	@Test
	public void checkErrors() throws Exception {
		// The constructor takes type, role and href in that order; check requires an allowed href
		// scheme, no type with a doi: href, and a scope with both parts.
		assertCheckFails(new SdnXLinkReference(null, null, "ftp://host/file"), "href shall start with http://, https:// or doi:");
		assertCheckFails(new SdnXLinkReference("SDN:L23::CDI", null, "doi:10.1234/abc"), "if href is doi:, type shall be empty");
		SdnXLinkReference scoped = new SdnXLinkReference(null, "isDescribedBy", "doi:10.1234/abc");
		scoped.setScope("486");
		assertCheckFails(scoped, "scope format shall be EDMO:Local_cdi_id");
	}

	private static void assertCheckFails(SdnXLinkReference ref, String message) {
		try {
			ref.check();
			fail(message);
		} catch (SDNXLinkException e) {
			// Messages must match exactly, so rewording check breaks these tests.
			assertEquals(message, e.getMessage());
		}
	}

	@Test
	public void unknownRole() throws Exception {
		try {
			new SdnXLinkReference().setRole("isMadeBy");
			fail("unknown role accepted");
		} catch (SDNXLinkException e) {
			// The setter refuses the role with SDNXLinkException, and the row parser refuses it
			// with SismerToolsException.
			assertEquals("unrecognized SDN reference role: isMadeBy", e.getMessage());
		}
		try {
			SDNReferenceParser.parseReferenceRow("<sdn_reference xlink:href=\"https://host/cdi\" xlink:role=\"isMadeBy\"/>");
			fail("unknown role parsed");
		} catch (SismerToolsException e) {
			// expected
		}
	}
}
