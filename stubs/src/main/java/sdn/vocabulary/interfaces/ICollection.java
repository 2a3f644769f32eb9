package sdn.vocabulary.interfaces;

/** Stand-in for the SeaDataNet vocabulary library: a vocabulary list (P01, P06...). */
public interface ICollection {

	boolean hasElementFromKey(String key);

	IElement getElementFromKey(String key);

	/** describes the mapping from this list to the list named key */
	String getMappedDescriptionFromKey(String key) throws VocabularyException;
}
