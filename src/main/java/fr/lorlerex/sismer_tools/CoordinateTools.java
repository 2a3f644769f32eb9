package fr.lorlerex.sismer_tools;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import org.apache.log4j.Logger;

public class CoordinateTools {
	private final static Logger logger = Logger.getLogger(CoordinateTools.class);
	
	public static final String NORD = "N";
	public static final String SUD = "S";
	public static final String EST = "E";
	public static final String OUEST = "O";
	public static final String OUEST_EN = "W";
	public enum TYPECOORD {LAT,LON}
	
	
	/** Convertit une coordonnée en degrés décimaux en une coordonnée en degrés, minutes décimales
	 * 
	 * @param type Latitude ou longitude
	 * @param degDec coordonnée en degrés décimaux
	 * @return la coordonnée en degrés, minutes décimales
	 * @throws SismerToolsException si la valeur n'est pas correcte
	 * */
	public static String degDecToDegMinSec(TYPECOORD type, double degDec) throws SismerToolsException{
		// Output has no space after the hemisphere letter: 12.5 as LAT gives "N12 30.00", -12.5
		// gives "S12 30.00", and 350 as LON gives "W010 00.00".
		DecimalFormat londf = new DecimalFormat("#000");
		DecimalFormat latdf = new DecimalFormat("#00");
		DecimalFormat mindf = new DecimalFormat("#00.00");
		DecimalFormatSymbols dfs = mindf.getDecimalFormatSymbols();
		// The minute separator is forced to '.' so the result reads the same in every default
		// locale. The degree formats print integers only and need no change.
		dfs.setDecimalSeparator('.');
		mindf.setDecimalFormatSymbols(dfs);
		String res="";
		// A null type throws NullPointerException here, before the final else is reached.
		if(type.equals(TYPECOORD.LAT)){
			if(degDec<0){
				if(degDec<-90) throw new SismerToolsException("latitude can not be less than -90");
				res+=SUD;
				degDec=degDec*-1;
			} else {
				if(degDec>90) throw new SismerToolsException("latitude can not be greater than 90");
				res+=NORD;
			}
		} else if (type.equals(TYPECOORD.LON)) {
			if(degDec<0){
				if(degDec<-180) throw new SismerToolsException("longitude can not be less than -180");
				res+=OUEST_EN;
				degDec=degDec*-1;
			} else {
				// Longitude accepts both the -180..180 and the 0..360 conventions. Values over 180
				// are turned into west longitudes as 360 - value.
				if(degDec>360) throw new SismerToolsException("longitude can not be greater than 360");
				// une longitude entre 180 et 360 est à l'ouest
				if(degDec>180) {
					degDec=360-degDec;
					res+=OUEST_EN;
				} else {
					res+=EST;
				}
			}
		} else {
			throw new SismerToolsException("type not recognized. Must be LON or LAT");
		}
		// The sign was removed above, so floor gives the whole degrees and the rest becomes
		// minutes: 12.5 gives 12 and 0.5*60 = 30.
		double deg = Math.floor(degDec);
		String degString;
		if(type.equals(TYPECOORD.LON)){
			degString = londf.format(deg);
		} else {
			degString = latdf.format(deg);
		}
		double min = (degDec-deg)*60;
		String minString = mindf.format(min);
		res+=degString + " " + minString;
		return res;
	}
	
	
	/** Convertit une position lat/lon en degrés minutes décimales en une position lat/lon en degrés décimaux.
	 * <p> La position d'entrée doit être de la forme : "H DD MM.MMMM" où H est un caractère indiquant, les Nord, Sud, Est, Ouest (N, S, E, O ou W)</p>
	 * <p> La précision sera de 6 chiffres  après le point décimal (donc par défaut à .111m) </p>
	 * @param source la position de la forme "H DD MM.MMMM"
	 * */
	public static Double degMinDecToDegDec(String source) throws Exception { 
		return degMinDecToDegDec(source,6);
	}
	
	/** Convertit une position lat/lon en degrés minutes décimales en une position lat/lon en degrés décimaux.
	 * <p> La position d'entrée doit être de la forme : "H DD MM.MMMM" où H est un caractère indiquant, les Nord, Sud, Est, Ouest (N, S, E, O ou W)</p>
	 * <p> La précision sera de precision chiffres  après le point décimal </p>
	 * @param source la position de la forme "H DD MM.MMMM"
	 * @param precision le nombre de chiffres après le point décimal
	 * */
	public static Double degMinDecToDegDec(String source,int precision) throws Exception {
		// Reads the output of degDecToDegMinSec. Text after the letter is trimmed and runs of
		// spaces are collapsed, so "S12 30.00" and "S 12   30.00" both give -12.5. Fewer than two
		// fields throw ArrayIndexOutOfBoundsException.
		double sign = 1d;
		String sourceWithoutHemisphere=null;
		/** Vérification de la forme de source et récupération du signe */
		if(source.startsWith(NORD)){
			sign=1;
			sourceWithoutHemisphere=source.substring(NORD.length());
		} else if(source.startsWith(EST)){
			sign=1;
			sourceWithoutHemisphere=source.substring(EST.length());
		} else if(source.startsWith(SUD)){
			sign=-1;
			sourceWithoutHemisphere=source.substring(SUD.length());
		} else if(source.startsWith(OUEST_EN)){
			sign=-1;
			sourceWithoutHemisphere=source.substring(OUEST_EN.length());
		} else if(source.startsWith(OUEST)){
			sign=-1;
			sourceWithoutHemisphere=source.substring(OUEST.length());
		} else {
			throw new Exception("no hemisphere caracter found (N, S, E O, or W expected)");
		}
		sourceWithoutHemisphere=sourceWithoutHemisphere.trim();
		sourceWithoutHemisphere=sourceWithoutHemisphere.replaceAll(" +", " ");
		String[] sourceSplitted =sourceWithoutHemisphere.split(" "); 
		String deg=sourceSplitted[0];
		String minDec=sourceSplitted[1];
		
		Double value = Double.valueOf(deg);
		value=value+Double.valueOf(minDec)/60;
		// The sign applies to degrees and minutes together, so "S12 30" is -12.5, not -11.5.
		value=value*sign;
		// Rounds by formatting. Locale.US gives '.' as the separator so the string parses back
		// into a Double.
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
		nf.setMaximumFractionDigits(precision);
		nf.setMinimumFractionDigits(precision);
		return new Double(nf.format(value));
	}
	
	/**
	 * Retourne la latitude ou longitude au format ODV à partir de la coordonnée
	 * @param coordinateStation
	 * @param type
	 * @return String coordinate
	 */
	public static String formatCoordinateToODV(String coordinateStation, TYPECOORD type) {
		
		// Expects fixed positions: the letter, then 2 (LAT) or 3 (LON) degree digits, one
		// separator character, then the minutes, as produced by degDecToDegMinSec. "S12 30.00"
		// gives "-12.500000" and "E010 15.00" gives "+010.250000".
		String finalCoord="";
		String codeCompare="";
		String formatCoord="";
		double coordinate=0d;
		double coord_decimal=0d;
		switch(type){
		case LAT:
			codeCompare=SUD;
			formatCoord="#00.000000";
			coordinate=Double.parseDouble(coordinateStation.substring(1,3));
			coord_decimal=Double.parseDouble(coordinateStation.substring(4));
			break;
		case LON:
			codeCompare=OUEST_EN;
			formatCoord="#000.000000";
			coordinate=Double.parseDouble(coordinateStation.substring(1,4));
			coord_decimal=Double.parseDouble(coordinateStation.substring(5));
			break;
		default:
			codeCompare="";
			formatCoord="";
			break;
		}
		String code=coordinateStation.substring(0,1);

		coord_decimal=coord_decimal/60d;
		coordinate=coordinate+coord_decimal;
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
		// Only S for LAT or W for LON yields a negative value. Any other first character gets an
		// explicit "+".
		if(codeCompare.equals(code)){
			finalCoord=new DecimalFormat(formatCoord,symbols).format(-1*coordinate);
		} else {
			finalCoord="+"+new DecimalFormat(formatCoord,symbols).format(coordinate);
		}
		return finalCoord;
	}
}
