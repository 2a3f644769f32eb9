package fr.lorlerex.sismer_tools.seadatanet;

import fr.lorlerex.sismer_tools.SismerToolsException;
import fr.lorlerex.sismer_tools.resources.Messages;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import sdn.vocabulary.interfaces.ICollection;
import sdn.vocabulary.interfaces.ICollectionFactory;
import sdn.vocabulary.interfaces.ICollectionMapping;
import sdn.vocabulary.interfaces.IElement;
import sdn.vocabulary.interfaces.VocabularyException;

/**
 * to deal with SDN V2 vocabulary queries
 * 
 */
public class SdnVocabularyManager {

	/** log4j logger */
	private static Logger logger = Logger.getLogger(SdnVocabularyManager.class);

	public static String LIST_P01 = "P01";
	public static String LIST_P02 = "P02";
	public static String LIST_P06 = "P06";

	private ICollectionFactory cf;

	public SdnVocabularyManager(ICollectionFactory cf) {
		this.cf = cf;
	}

	/**
	 * to get P01 label of P01 code
	 * @param codeP01
	 * @return P01 label
	 * @throws SismerToolsException
	 */
	public String getP01Label(String codeP01) throws SismerToolsException {

		try {

			// Get list P01 from web or from local db
			ICollection collection;

			try {
				// try to get P01 list from local db
				collection = cf.getCollection(false, LIST_P01);
			} catch (Exception e) {
				// if no P01 list in local db, get it from the web
				logger.info("List " + LIST_P01
						+ " not found - download it from the web. This operation can take some minutes");
				collection = cf.getCollection(true, LIST_P01);
			}

			if (!collection.hasElementFromKey(codeP01))
				throw new SismerToolsException(MessageFormat.format(Messages.error_P01_not_found, codeP01));

			// get P01 label from P01 code
			return collection.getElementFromKey(codeP01).getLabel();

		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new SismerToolsException(MessageFormat.format(Messages.error_parse_object_parameter, codeP01));
		}
	}

	/**
	 * to get P06 label of P06 code
	 * @param codeP06
	 * @return P06 label
	 * @throws SismerToolsException
	 */
	public String getP06UnitLabel(String codeP06) throws SismerToolsException {
		try {

			// Get list P06 from web or from local db
			ICollection collection;

			try {
				// try to get P06 list from local db
				collection = cf.getCollection(false, LIST_P06);
			} catch (Exception e) {
				// if no P06 list in local db, get it from the web
				logger.info("List " + LIST_P06
						+ " not found - download it from the web. This operation can take some minutes");
				collection = cf.getCollection(true, LIST_P06);
			}

			ICollection unitList = cf.getCollection(false, LIST_P06);

			if (!unitList.hasElementFromKey(codeP06))
				throw new SismerToolsException(MessageFormat.format(Messages.error_P06_not_found, codeP06));

			// get P06 label from P06 code
			return unitList.getElementFromKey(codeP06).getLabel();

		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new SismerToolsException(MessageFormat.format(Messages.error_parse_unit, codeP06));
		}

	}

	
	/**
	 * get vocabulary match list between a vocaulary list to match and a mapped list.
	 * @param list1 vocabulary list
	 * @param list2 mapped list vocabulary
	 * @param value to match
	 * @return matched IElement list
	 * @throws VocabularyException 
	 */
	public List<IElement> getVocabMatchs(String list1, String list2, String value) throws VocabularyException {

		ICollection collec1 = null;
		ICollectionMapping mapping = null;

		// retrieve vocabulary by downloading it from web or from local database
		// (cache)
		try {
			collec1 = cf.getCollection(false, list1);
		} catch (VocabularyException e) {
			logger.info("List " + list1 + " not found - download it from the web. This operation can take some minutes");
			collec1 = cf.getCollection(true, list1);
		}
		// retrieve mapping by downloading it from web or from local database
		// (cache)
		try
		{
			mapping = cf.getMapping(false,collec1,collec1.getMappedDescriptionFromKey(list2));
		} catch (VocabularyException e) {
			logger.info("MApping " + list1 + "-"+list2+" not found - download it from the web. This operation can take some minutes");
			mapping = cf.getMapping(true,collec1, collec1.getMappedDescriptionFromKey(list2));
		}

		// for a given value, get exact vocabulary matchs (A sameas B / A same B)
		List<IElement> listReturn = new ArrayList<IElement>();
		if (!mapping.getSameAsElements(value).isEmpty())
			listReturn.addAll(mapping.getSameAsElements(value));
		// for a given value, get broader vocabulary matchs (A is broader than B, i.e. B is narrow than A)
		if (!mapping.getBroadElements(value).isEmpty())
			listReturn.addAll(mapping.getBroadElements(value));
		// for a given value, get narrow vocabulary matchs (A is narrow than B, i.e. B is broad than A)
		if (!mapping.getNarrowElements(value).isEmpty())
			listReturn.addAll(mapping.getNarrowElements(value));
		// for a given value, get related vocabulary matchs
		if (!mapping.getRelatedElements(value).isEmpty())
			listReturn.addAll(mapping.getRelatedElements(value));

		return listReturn;
	}
	
	
	
}
