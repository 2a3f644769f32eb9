package sdn.vocabulary.interfaces;

/** Stand-in for the SeaDataNet vocabulary library: error while getting a vocabulary list or mapping. */
public class VocabularyException extends Exception {

	public VocabularyException(String message) {
		super(message);
	}

	public VocabularyException(String message, Throwable cause) {
		super(message, cause);
	}
}
