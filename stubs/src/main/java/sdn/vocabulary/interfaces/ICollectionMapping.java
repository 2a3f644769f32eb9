package sdn.vocabulary.interfaces;

import java.util.List;

/** Stand-in for the SeaDataNet vocabulary library: the mapping from one vocabulary list to another. */
public interface ICollectionMapping {

	List<IElement> getSameAsElements(String key);

	List<IElement> getBroadElements(String key);

	List<IElement> getNarrowElements(String key);

	List<IElement> getRelatedElements(String key);
}
