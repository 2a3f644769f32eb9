package sdn.vocabulary.interfaces;

/**
 * Stand-in for the SeaDataNet vocabulary library: gets vocabulary lists and mappings, downloaded from the
 * vocabulary server when download is true, else from the local cache.
 */
public interface ICollectionFactory {

	ICollection getCollection(boolean download, String list) throws VocabularyException;

	ICollectionMapping getMapping(boolean download, ICollection collection, String mappingDescription)
			throws VocabularyException;
}
