package sdn.vocabulary.interfaces;

/** Stand-in for the SeaDataNet vocabulary library: one entry of a vocabulary list. */
public interface IElement {

	String getLabel();
}
