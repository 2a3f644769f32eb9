package fr.lorlerex.sismer_tools;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * 
 * Classe contenant des méthodes utilitaire pour la conversion de date.
 * */
public class DateTools {
	private final static Logger logger = Logger.getLogger(DateTools.class);
	private static final String GMT = "GMT0";	
	
	
	/**
	 * ISO 8601 patterns, from year alone down to milliseconds, accepted by getValidIsoPattern and
	 * translated by isoToJoda.
	 */
	public static enum EnumDateTimeIsoPattern {

		YEAR(
				"YYYY"),
		YEAR_MONTH(
				"YYYY-MM"),
		YEAR_MONTH_DAY(
				"YYYY-MM-DD"),
		YEAR_MONTH_DAY_HOUR(
				"YYYY-MM-DDThh"),
		YEAR_MONTH_DAY_HOUR_MIN(
				"YYYY-MM-DDThh:mm"),
		YEAR_MONTH_DAY_HOUR_MIN_SEC(
				"YYYY-MM-DDThh:mm:ss"),
		YEAR_MONTH_DAY_HOUR_MIN_SEC_FRACTION1(
				"YYYY-MM-DDThh:mm:ss.s"),
		YEAR_MONTH_DAY_HOUR_MIN_SEC_FRACTION2(
				"YYYY-MM-DDThh:mm:ss.ss"),
		YEAR_MONTH_DAY_HOUR_MIN_SEC_FRACTION3(
				"YYYY-MM-DDThh:mm:ss.sss");

		private String pattern;

		EnumDateTimeIsoPattern(String pattern) {
			this.pattern = pattern;
		}

		public String getPattern() {
			return pattern;
		}

	}

	
	/**
	 * Transformation d'une date UTC sous forme de chaine en jour julien
	 * chronologique
	 * 
	 * @param dateTimeString
	 *            (date à transformer sous forme de chaine de caractères)
	 * @param format
	 *            (format de la date dans la chaine de caractères)
	 * @return le jour julien chronologique
	 * @throws ParseException
	 */
	public static double UTCStringToJulianChronological(String dateTimeString,
			String format) throws ParseException {
		double julianChrono = 0;

		try {
			long d = getUTCDateStringAsLong(dateTimeString, format);
			julianChrono = longUTCToJulianChronological(d);
		} catch (ParseException e) {
			e.printStackTrace();
			throw e;
		}
		return julianChrono;
	}

	public static double longUTCToJulianChronological(long date) {
		return longToJulianChronological(date, TIMEZONE_GMT);
	}

	/**
	 * Joda's toJulianDay counts from noon. Adding 0.5 gives the chronological day, which starts at
	 * midnight: 2451545.0 at noon UTC becomes 2451545.5. The result is rounded to 6 decimals,
	 * about 0.09 s.
	 */
	private static double longToJulianChronological(long date, TimeZone timeZone) {
		// conversion en objet DateTime
		DateTime aDateTime = new DateTime(date, DateTimeZone
				.forTimeZone(timeZone));

		// The JVM-wide default locale is set to US so DecimalFormat writes '.' and Double.valueOf
		// can read it back. Other threads see Locale.US until it is restored.
		Locale loc = Locale.getDefault();
		Locale.setDefault(Locale.US);

		DecimalFormat sixDForm = new DecimalFormat("#.######");
		Double julianDate = Double.valueOf(sixDForm.format(DateTimeUtils
				.toJulianDay(aDateTime.getMillis()) + 0.5));

		Locale.setDefault(loc);

		return julianDate;
	}

	public static long julianChronologicalToLongUTC(Double julianChronological) {
		return julianChronologicalToLong(julianChronological, TIMEZONE_GMT);
	}

	private static long julianChronologicalToLong(Double julianChronological,
			TimeZone timeZone) {
		// Undoes the 0.5 shift of longToJulianChronological. The zone only labels the DateTime, so
		// getMillis returns date unchanged.
		long date = DateTimeUtils.fromJulianDay(julianChronological - 0.5);

		// conversion en objet DateTime
		DateTime aDateTime = new DateTime(date, DateTimeZone
				.forTimeZone(timeZone));

		return aDateTime.getMillis();
	}

	public static String getUTCLongAsString(long dateMillis, String format) {
		DateFormat df = new SimpleDateFormat(format);
		// Without this the pattern would be read in the JVM default zone.
		df.setTimeZone(TIMEZONE_GMT);
		return df.format(dateMillis);
	}

	public static String getLocaleDateAsString(String format, Date date) {
		// Uses the JVM default time zone, unlike the UTC methods.
		return new SimpleDateFormat(format).format(date);
	}

	public static long getUTCDateStringAsLong(String dateTimeString,
			String format) throws ParseException {
		DateFormat df = new SimpleDateFormat(format);
		df.setTimeZone(TIMEZONE_GMT);

		// SimpleDateFormat is lenient by default, so out-of-range fields roll over rather than
		// fail.
		Date theDate = df.parse(dateTimeString);
		return theDate.getTime();
	}

	
	/**
	 * Case-insensitive lookup that returns the canonical spelling, e.g. "yyyy-mm-dd" gives
	 * "YYYY-MM-DD". Returns null if nothing matches.
	 */
	public static String getValidIsoPattern(String pattern) {
		for (EnumDateTimeIsoPattern pat : EnumDateTimeIsoPattern.values()) {
			if (pattern.equalsIgnoreCase(pat.getPattern())) {
				return pat.getPattern();
			}
		}
		return null;
	}
	
	
	
	
	/** Transforme un pattern iso en pattern joda
	 * 
	 * @param isoPattern le pattern ISO sous la forme YYYY-MM-DD ...
	 * @return le pattern Joda (ex yyyy-MM-dd)
	 */
	public static String isoToJoda(String isoPattern) {
		// ".sss" must be replaced before ".ss" and ".s", otherwise ".s" would turn ".sss" into
		// ".Sss". The T is quoted so Joda does not reject it as a pattern letter.
		// "YYYY-MM-DDThh:mm:ss.ss" becomes "YYYY-MM-dd'T'HH:mm:ss.SS".
		isoPattern = isoPattern.replace("T", "'T'");
		isoPattern = isoPattern.replace("DD", "dd");
		isoPattern = isoPattern.replace("hh", "HH");
		isoPattern = isoPattern.replace(".sss", ".SSS");
		isoPattern = isoPattern.replace(".ss", ".SS");
		isoPattern = isoPattern.replace(".s", ".S");
			
		return isoPattern;
	}
	
	
	/** Parse une date dont le pattern est au format iso 8601, en UTC. Ex : YYYY-MM-DDThh:mm:ss
	 * 
	 * @param date la date a parser
	 * @param pattern le pattern de la date (peut etre partiel)
	 * @return la date au format DateTime
	 * @throws SismerToolsException 
	 */
	public static DateTime parseDateWithISOPattern(String date, String pattern) throws SismerToolsException {
		DateTime dateTime = null;
		try {
			// withZoneUTC makes the fields read as UTC. Every failure, including a null or invalid
			// pattern, becomes a SismerToolsException.
			DateTimeFormatter fmt = DateTimeFormat.forPattern(isoToJoda(pattern)).withZoneUTC();
			dateTime = fmt.parseDateTime(date);
		} catch(Exception e) {
			logger.error("unable to parse date using given format. Format: "+pattern+" date: "+date);
			logger.error(e.getMessage());
			throw new SismerToolsException(e.getMessage());
		}
		return dateTime;
	}
	
	/** Formate une date contenue dans un DateTime suivant un pattern iso 8601
	 * 
	 * @param dateTime la date à formater
	 * @param pattern le pattern à utiliser
	 * @return la date formatée suivant le pattern iso 8601
	 * @throws SismerToolsException 
	 */
	public static String formatDateWithISOPattern(DateTime dateTime, String pattern) throws SismerToolsException {
		if (dateTime == null) throw new SismerToolsException("unable to formta dateTime: dateTime is null");
		try {
			// No zone is set, so the fields are printed in the zone carried by dateTime.
			DateTimeFormatter fmt = DateTimeFormat.forPattern(isoToJoda(pattern));
			return fmt.print(dateTime);
		} catch(Exception e) {
			throw new SismerToolsException(e.getMessage());
		}
	}
	
	/**
	 * Formate une date dans le format ISO 8601 pour le fichier ODV
	 * 
	 * @param pYear l'année (yyyy)
	 * @param pMonth le mois (MM)
	 * @param pDay le jour (dd)
	 * @param pTime l'heure (HHmmss)
	 * @return yyyy-MM-dd'T'HH:mm:ss.SSS
	 * @throws ParseException
	 */
	public static String formatStationDateToODV(String pYear, String pMonth, String pDay, String pTime) throws ParseException{
		  // Both formats use the JVM default zone, so the parsed instant prints back with the same
		  // fields; "141500" as pTime gives "T14:15:00.000". Parsing is lenient, so month "13"
		  // rolls into the next year.
		  SimpleDateFormat fDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
		  SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMddHHmmss");
		  Date date = formatDate.parse(pYear+pMonth+pDay+pTime);
		  return fDate.format(date);
	  }
	
	/**
	 * Declared last, but initialised at class loading, before any method can use it.
	 */
	public static final TimeZone TIMEZONE_GMT = java.util.TimeZone
			.getTimeZone(GMT);

	
}
