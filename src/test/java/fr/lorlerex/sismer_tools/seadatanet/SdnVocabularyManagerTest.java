/*
 * Checks label lookups and list-to-list matches through SdnVocabularyManager, fed by a factory
 * that reads tab-separated list and mapping files from stubs/data, a path resolved against the
 * working directory.
 */
package fr.lorlerex.sismer_tools.seadatanet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.List;

import org.junit.Test;

import fr.lorlerex.sismer_tools.SismerToolsException;
import sdn.vocabulary.interfaces.IElement;
import sdn.vocabulary.interfaces.VocabularyException;
import sdn.vocabulary.stub.FileCollectionFactory;

public class SdnVocabularyManagerTest {

	/**
	 * JUnit makes a new instance for each test method, so every test starts with an empty factory
	 * cache.
	 */
	private final SdnVocabularyManager manager = new SdnVocabularyManager(new FileCollectionFactory(new File("stubs/data")));

	@Test
	public void labels() throws Exception {
		assertEquals("Temperature of the water body", manager.getP01Label("TEMPPR01"));
		assertEquals("Degrees Celsius", manager.getP06UnitLabel("UPAA"));
	}

	@Test
	public void unknownCodes() {
		try {
			manager.getP01Label("XXXXXXXX");
			fail("unknown P01 code accepted");
		} catch (SismerToolsException e) {
			// An unknown code raises SismerToolsException naming the code instead of returning a
			// label.
			assertEquals("Unable to get the label of the P01 parameter XXXXXXXX", e.getMessage());
		}
		try {
			manager.getP06UnitLabel("XXXX");
			fail("unknown P06 unit accepted");
		} catch (SismerToolsException e) {
			assertEquals("Unable to get the label of the P06 unit XXXX", e.getMessage());
		}
	}

	@Test
	public void vocabMatchs() throws Exception {
		List<IElement> matchs = manager.getVocabMatchs("P01", "P02", "TEMPPR01");
		assertEquals(1, matchs.size());
		assertEquals("Temperature of the water column", matchs.get(0).getLabel());
		// An unknown code gives an empty list, because the mapping returns an empty list for keys
		// it lacks.
		assertTrue(manager.getVocabMatchs("P01", "P02", "XXXXXXXX").isEmpty());
		try {
			// Without a P01-P09.txt file the factory raises VocabularyException, which the manager
			// is expected to pass on unwrapped.
			manager.getVocabMatchs("P01", "P09", "TEMPPR01");
			fail("mapping to a list without mapping accepted");
		} catch (VocabularyException e) {
			// expected
		}
	}
}
