package fr.lorlerex.sismer_tools.seadatanet;

import org.apache.log4j.Logger;

public class SDNMappingParameter {

	/** log4j logger */
	private static Logger logger = Logger.getLogger(SDNMappingParameter.class);

	/* SDN semantic header definitions */
	public static String SEMANTIC_HEADER_START_SUBJECT = "<subject>";
	public static String SEMANTIC_HEADER_SDN_LOCAL = "SDN:LOCAL:";
	public static String SEMANTIC_HEADER_END_SUBJECT = "</subject>";
	public static String SEMANTIC_HEADER_START_OBJECT = "<object>";
	public static String SEMANTIC_HEADER_SDN_P01 = "SDN:P01::";
	public static String SEMANTIC_HEADER_SDN_P011 = "SDN:P011::";
	public static String SEMANTIC_HEADER_END_OBJECT = "</object>";
	public static String SEMANTIC_HEADER_START_UNIT = "<units>";
	public static String SEMANTIC_HEADER_SDN_P06 = "SDN:P06::";
	public static String SEMANTIC_HEADER_SDN_P061 = "SDN:P061::";
	public static String SEMANTIC_HEADER_END_UNIT = "</units>";
	public static String SEMANTIC_HEADER_START_INSTRUMENT = "<instrument>";
	public static String SEMANTIC_HEADER_END_INSTRUMENT = "</instrument>";
	public static String SEMANTIC_HEADER_START_FALL_RATE = "<fall_rate>";
	public static String SEMANTIC_HEADER_END_FALL_RATE = "</fall_rate>";
	public static final String L22_PREFIX = "SDN:L22::";
	public static final String L33_PREFIX = "SDN:L33::";
	
	public static String PIPE ="|";

	/* attributes composing the parameter semantic headers */
	private String subject;
	private String object;
	private String instrument;
	private String fall_rate;
	private String unit;

	/**
	 * <b>isVocabV1 </b> flag to know if we match P01 or P011, P06 or P061
	 * depending on the value found in user's data
	 */
	private boolean isVocabV1 = false;

	public boolean isVocabV1() {
		return isVocabV1;
	}

	public void setVocabV1(boolean isVocabV1) {
		this.isVocabV1 = isVocabV1;
	}

	public SDNMappingParameter() {

	}
	
	public SDNMappingParameter(String subject, String object, String instrument, String fall_rate, String unit) {
        this.subject = subject;
        this.object = object;
		this.instrument = instrument;
		this.fall_rate = fall_rate;
		this.unit = unit;
	}

	public void setSubject(String subject) {
		// do not set anything if subject is null
		if (subject != null) {
			// remove start prefix if subject is of form SDN:LOCAL:<my subject>
			if (subject.startsWith(SEMANTIC_HEADER_SDN_LOCAL))
				this.subject = subject.substring(SEMANTIC_HEADER_SDN_LOCAL
						.length(), subject.length());
			// else set subject to given value
			else
				this.subject = subject;
		}
	}

	public void setObject(String object) {
		// do not set anything if object is null
		if (object != null) {
			// remove start prefix if object is of form SDN:P01::<my object>
			if (object.startsWith(SEMANTIC_HEADER_SDN_P01))
				this.object = object.substring(SEMANTIC_HEADER_SDN_P01.length(),
						object.length());
			// remove start prefix if object is of form SDN:P011::<my object>
			else if (object.startsWith(SEMANTIC_HEADER_SDN_P011))
				this.object = object.substring(SEMANTIC_HEADER_SDN_P011
						.length(), object.length());
			// else set object to given value
			else
				this.object = object;
		}
	}

	public void setInstrument(String instrument) {
		// do not set anything if instrument is null
		if (instrument != null) {
			// remove start prefix if instrument is of form SDN:L22::<my instrument>
			if (instrument.startsWith(L22_PREFIX))
				this.instrument = instrument.substring(L22_PREFIX
						.length(), instrument.length());
			// else set instrument to given value
			else
				this.instrument = instrument;
		}
	}

	public void setFall_rate(String fall_rate) {
		// do not set anything if fall_rate is null
		if (fall_rate != null) {
			// remove start prefix if fall_rate is of form SDN:L33::<my fall_rate>
			if (fall_rate.startsWith(L33_PREFIX))
				this.fall_rate = fall_rate.substring(L33_PREFIX.length(), fall_rate.length());
			// else set fall_rate to given value
			else
				this.fall_rate = fall_rate;
		}
	}
	
	public void setUnit(String unit) {
		// do not set anything if unit is null
		if (unit != null) {
			// remove start prefix if unit is of form SDN:P06::<my unit>
			if (unit.startsWith(SEMANTIC_HEADER_SDN_P06))
				this.unit = unit.substring(SEMANTIC_HEADER_SDN_P06.length(), unit
						.length());
			// remove start prefix if unit is of form SDN:P061::<my unit>
			else if (unit.startsWith(SEMANTIC_HEADER_SDN_P061))
				this.unit = unit.substring(SEMANTIC_HEADER_SDN_P061.length(), unit
						.length());
			// else set unit to given value
			else
				this.unit = unit;
		}
	}

	public String getSubject() {
		return subject;
	}

	public String getObject() {
		return object;
	}

	public String getInstrument() {
		return instrument;
	}

	public String getFall_rate() {
		return fall_rate;
	}

	public String getUnit() {
		return unit;
	}
	
	@Override
	public String toString(){
		String res = SEMANTIC_HEADER_START_SUBJECT+SEMANTIC_HEADER_SDN_LOCAL+getSubject()+SEMANTIC_HEADER_END_SUBJECT
		+SEMANTIC_HEADER_START_OBJECT+SEMANTIC_HEADER_SDN_P01+getObject()+SEMANTIC_HEADER_END_OBJECT
		+SEMANTIC_HEADER_START_UNIT+SEMANTIC_HEADER_SDN_P06+getUnit()+SEMANTIC_HEADER_END_UNIT;
		if (instrument != null && !instrument.isEmpty()) {
		    res += SEMANTIC_HEADER_START_INSTRUMENT+L22_PREFIX+instrument+SEMANTIC_HEADER_END_INSTRUMENT;
		    if (fall_rate !=null && !fall_rate.isEmpty())
		        res += SEMANTIC_HEADER_START_FALL_RATE+L33_PREFIX+fall_rate+SEMANTIC_HEADER_END_FALL_RATE;
		}
		return res;
	}
	

}
