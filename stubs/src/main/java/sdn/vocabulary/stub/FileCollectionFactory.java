package sdn.vocabulary.stub;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdn.vocabulary.interfaces.ICollection;
import sdn.vocabulary.interfaces.ICollectionFactory;
import sdn.vocabulary.interfaces.ICollectionMapping;
import sdn.vocabulary.interfaces.IElement;
import sdn.vocabulary.interfaces.VocabularyException;

/**
 * Stand-in for the collection factory of the SeaDataNet vocabulary library. The vocabulary server is replaced by
 * a folder of text files: LIST.txt for a vocabulary list, one "code TAB label" a line, and LIST1-LIST2.txt for
 * the mapping from LIST1 to LIST2, one "code TAB relation TAB mapped code TAB mapped label" a line, the relation
 * being sameAs, broad, narrow or related. A list or mapping is read from the folder ("downloaded") when asked
 * with download true, and kept in the factory's local cache, which answers alone when download is false.
 */
public class FileCollectionFactory implements ICollectionFactory {

	private static final String SAME_AS = "sameAs";
	private static final String BROAD = "broad";
	private static final String NARROW = "narrow";
	private static final String RELATED = "related";

	private final File server;
	private final Map<String, VocabularyList> collections = new HashMap<String, VocabularyList>();
	private final Map<String, Mapping> mappings = new HashMap<String, Mapping>();

	/**
	 * @param server the folder of list and mapping files that stands in for the vocabulary server
	 */
	public FileCollectionFactory(File server) {
		this.server = server;
	}

	@Override
	public ICollection getCollection(boolean download, String list) throws VocabularyException {
		if (download) {
			VocabularyList collection = new VocabularyList(list);
			for (String[] row : read(list)) {
				collection.elements.put(row[0], new Element(row[1]));
			}
			collections.put(list, collection);
		}
		return fromCache(collections, list);
	}

	@Override
	public ICollectionMapping getMapping(boolean download, ICollection collection, String mappingDescription)
			throws VocabularyException {
		if (download) {
			Mapping mapping = new Mapping();
			for (String[] row : read(mappingDescription)) {
				Map<String, List<IElement>> relation = mapping.relations.get(row[1]);
				if (relation == null) {
					throw new VocabularyException("unknown relation " + row[1] + " in mapping " + mappingDescription);
				}
				if (!relation.containsKey(row[0])) {
					relation.put(row[0], new ArrayList<IElement>());
				}
				relation.get(row[0]).add(new Element(row[3]));
			}
			mappings.put(mappingDescription, mapping);
		}
		return fromCache(mappings, mappingDescription);
	}

	private List<String[]> read(String name) throws VocabularyException {
		List<String[]> rows = new ArrayList<String[]>();
		try {
			for (String line : Files.readAllLines(new File(server, name + ".txt").toPath(), StandardCharsets.UTF_8)) {
				if (!line.trim().isEmpty()) {
					rows.add(line.split("\t"));
				}
			}
		} catch (IOException e) {
			throw new VocabularyException("unable to download " + name + " from " + server, e);
		}
		return rows;
	}

	private static <T> T fromCache(Map<String, T> cache, String name) throws VocabularyException {
		T value = cache.get(name);
		if (value == null) {
			throw new VocabularyException(name + " not found in local cache");
		}
		return value;
	}

	private class VocabularyList implements ICollection {
		private final String list;
		private final Map<String, IElement> elements = new HashMap<String, IElement>();

		VocabularyList(String list) {
			this.list = list;
		}

		@Override
		public boolean hasElementFromKey(String key) {
			return elements.containsKey(key);
		}

		@Override
		public IElement getElementFromKey(String key) {
			return elements.get(key);
		}

		@Override
		public String getMappedDescriptionFromKey(String key) throws VocabularyException {
			String description = list + "-" + key;
			if (!new File(server, description + ".txt").isFile()) {
				throw new VocabularyException("no mapping from " + list + " to " + key);
			}
			return description;
		}
	}

	private static class Mapping implements ICollectionMapping {
		private final Map<String, Map<String, List<IElement>>> relations = new HashMap<String, Map<String, List<IElement>>>();

		Mapping() {
			for (String relation : new String[] { SAME_AS, BROAD, NARROW, RELATED }) {
				relations.put(relation, new HashMap<String, List<IElement>>());
			}
		}

		private List<IElement> get(String relation, String key) {
			List<IElement> elements = relations.get(relation).get(key);
			return elements == null ? Collections.<IElement> emptyList() : elements;
		}

		@Override
		public List<IElement> getSameAsElements(String key) {
			return get(SAME_AS, key);
		}

		@Override
		public List<IElement> getBroadElements(String key) {
			return get(BROAD, key);
		}

		@Override
		public List<IElement> getNarrowElements(String key) {
			return get(NARROW, key);
		}

		@Override
		public List<IElement> getRelatedElements(String key) {
			return get(RELATED, key);
		}
	}

	private static class Element implements IElement {
		private final String label;

		Element(String label) {
			this.label = label;
		}

		@Override
		public String getLabel() {
			return label;
		}
	}
}
