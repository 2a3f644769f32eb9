package fr.lorlerex.sismer_tools.seadatanet;

import fr.lorlerex.sismer_tools.SismerToolsException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Class to parse lines of reference file to create mapping parameter
 * 
 */
public class SDNMappingParameterParser {

	/** log4j logger */
	private static Logger logger = Logger.getLogger(SDNMappingParameterParser.class);

	/*
	 * SEMANTIC HEADER SDN PARAMETERS PATTERNS - They are used to parse semantic
	 * headers to match each SDN Local parameter to SDN P01 parameter and P06
	 * unit
	 */
	private SDNMappingParameter mappingParameter = new SDNMappingParameter();

	/**
	 * <b>UNIT_PATTERN </b> SDN semantic header pattern for unit P06 or P061 SDN
	 * vocabulary
	 */
	private static final String UNIT_PATTERN = SDNMappingParameter.SEMANTIC_HEADER_START_UNIT+"("+
			SDNMappingParameter.SEMANTIC_HEADER_SDN_P06 + SDNMappingParameter.PIPE +
			SDNMappingParameter.SEMANTIC_HEADER_SDN_P061 + ")"+ "([a-zA-Z0-9]{4})" +SDNMappingParameter.SEMANTIC_HEADER_END_UNIT;
	/**
	 * <b>SUBJECT_PATTERN </b> SDN semantic header pattern for subject local SDN
	 * vocabulary
	 */
	private static final String SUBJECT_PATTERN = SDNMappingParameter.SEMANTIC_HEADER_START_SUBJECT
			+ SDNMappingParameter.SEMANTIC_HEADER_SDN_LOCAL+"(.*?)"
			+ SDNMappingParameter.SEMANTIC_HEADER_END_SUBJECT;
	/**
	 * <b>OBJECT_PATTERN </b> SDN semantic header pattern for object P01 or P011
	 * SDN vocabulary
	 */
	private static final String OBJECT_PATTERN = SDNMappingParameter.SEMANTIC_HEADER_START_OBJECT
			+ "("
			+ SDNMappingParameter.SEMANTIC_HEADER_SDN_P01
			+ SDNMappingParameter.PIPE
			+ SDNMappingParameter.SEMANTIC_HEADER_SDN_P011 + ")"
			+ "([a-zA-Z0-9]{8})"
			+ SDNMappingParameter.SEMANTIC_HEADER_END_OBJECT;

	/**
	 * <b>INSTRUMENT_PATTERN </b> SDN optional semantic header pattern for
	 * instrument L22 SDN vocabulary
	 */
	private static final String INSTRUMENT_PATTERN = SDNMappingParameter.SEMANTIC_HEADER_START_INSTRUMENT
			+ "(.*)"
			+ SDNMappingParameter.SEMANTIC_HEADER_END_INSTRUMENT;
	/**
	 * <b>FALL_RATE_PATTERN </b> SDN optional semantic header pattern for fall
	 * rate L33 SDN vocabulary
	 */
	private static final String FALL_RATE_PATTERN = SDNMappingParameter.SEMANTIC_HEADER_START_FALL_RATE
			+ "(.*)"
			+ SDNMappingParameter.SEMANTIC_HEADER_END_FALL_RATE;

	/** regex patterns concatenation */
	public static final String SEMANTIC_HEADER_PATTERN = SUBJECT_PATTERN
			+ OBJECT_PATTERN + UNIT_PATTERN + "(" + INSTRUMENT_PATTERN + "){0,1}"
			+ "(" + FALL_RATE_PATTERN + "){0,1}";
	
	private static final String L22_PATTERN = SDNMappingParameter.L22_PREFIX + "(.*)";
	
	private static final String L33_PATTERN = SDNMappingParameter.L33_PREFIX + "(.*)";

	/**
	 * <b>readedLine </b> this line is given by parseLine(String line) method,
	 * then parsed row by row
	 */
	private String readedLine;

	/**
	 * to parse the reference line
	 * 
	 * @param readedLine
	 * @throws SismerToolsException
	 */
	public SDNMappingParameter parseLine(String readedLine) throws SismerToolsException {
		
		this.readedLine = readedLine;

		// parse subject
		parseSubject();
		// parse object
		parseObject();
		// parse unit
		parseUnit();
		// parse instrument
		parseInstrument();
		// parse fall rate
		parseFall_rate();
		
		return mappingParameter;
	}

	/**
	 * to parse subject in semantic headers
	 * 
	 * @throws SismerToolsException
	 */
	private void parseSubject() throws SismerToolsException {

		try {
			// parse subject
			Pattern p = Pattern.compile(SUBJECT_PATTERN);
			Matcher m = p.matcher(readedLine);
			if (!m.find()) {
				throw new SismerToolsException("subject element not found");
			}

			mappingParameter.setSubject(m.group(1));			

		} catch (Exception e) {
			throw new SismerToolsException("unknown error while searching for subject element", e);
		}

	}

	/**
	 * to parse object/parameter in semantic headers
	 * 
	 * @throws SismerToolsException
	 */
	private void parseObject() throws SismerToolsException {

		try {
			// parse object (SDN P01 vocabulary)
			Pattern p = Pattern.compile(OBJECT_PATTERN);
			Matcher m = p.matcher(readedLine);
			// throw exception if the object is not found
			if (!m.find()) {
				throw new SismerToolsException(
						"object element with 8 charcacters P01 code not found in mapping line "
								+ readedLine);
			}
			// set the isVocabV1 flag if V1 vocabulary is found to force use of
			// V1 for creation of mapping file
			if (m.group(1).equals(SDNMappingParameter.SEMANTIC_HEADER_SDN_P011))
				mappingParameter.setVocabV1(true);
			
			mappingParameter.setObject(m.group(2));

		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new SismerToolsException("unknown error while searching for object element", e);
		}
	}
	
	private void parseFall_rate() throws SismerToolsException {
		// parse fall_rate (SDN L33 vocabulary)
        String l33Code = "";
        Pattern p = Pattern.compile(FALL_RATE_PATTERN);
        Matcher m1 = p.matcher(readedLine);
        if (m1.find()) {
            p = Pattern.compile(L33_PATTERN);
            String l33Group = m1.group(1);
            Matcher m2 = p.matcher(l33Group);
            if (m2.find()) {
                l33Code = m2.group(1);
            } else {
                logger.error("fall rate shall start with SDN:L33:: ");
                throw new SismerToolsException("fall rate shall start with SDN:L33:: ");
            }
        }
    
        mappingParameter.setFall_rate(l33Code);
		
	}

	private void parseInstrument() throws SismerToolsException {
		// parse instrument (SDN L22 vocabulary)
        String l22Code = "";
        Pattern p = Pattern.compile(INSTRUMENT_PATTERN);
        Matcher m1 = p.matcher(readedLine);
        if (m1.find()) {
            p = Pattern.compile(L22_PATTERN);
            String l22Group = m1.group(1);
            Matcher m2 = p.matcher(l22Group);
            if (m2.find()) {
                l22Code = m2.group(1);
            } else {
                logger.error("instrument shall start with SDN:L22:: ");
                throw new SismerToolsException("instrument shall start with SDN:L22:: ");
            }
        }
        
	    mappingParameter.setInstrument(l22Code);
	}

	/**
	 * to parse unit in semantic headers
	 * 
	 * @throws SismerToolsException
	 */
	private void parseUnit() throws SismerToolsException {

		try {
			// parse unit (SDN P06 vocabulary)
			Pattern p = Pattern.compile(UNIT_PATTERN);
			Matcher m = p.matcher(readedLine);
			// throw exception if the unit is not found
			if (!m.find()) {
				throw new SismerToolsException("unit element not found in line "
						+ readedLine);
			}
			// set the isVocabV1 flag if V1 vocabulary is found to force use of
			// V1 for creation of mapping file
			if (m.group(1).equals(SDNMappingParameter.SEMANTIC_HEADER_SDN_P061))
				mappingParameter.setVocabV1(true);

			mappingParameter.setUnit(m.group(2));

		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new SismerToolsException("unknown error while searching for unit element", e);
		}
	}

    public String getSubject() {
        return mappingParameter.getSubject();
    }
    
    public String getObject() {
        return mappingParameter.getObject();
    }
    
    public String getInstrument() {
        return mappingParameter.getInstrument();
    }
    
    public String getFall_rate() {
        return mappingParameter.getFall_rate();
    }
    
    public String getUnit() {
        return mappingParameter.getUnit();
    }


}
