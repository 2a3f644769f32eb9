package fr.lorlerex.sismer_tools;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ZTools {

	/**
	 * Calcul de la profondeur en fonction de la déformation de la coubre de la
	 * terre GP=9.780318*(1.+(5.2788e-3+2.36e-5*x)*x)+1.092e-6*P depth =
	 * (((-1.82e-15*P+2.279e-10)*P-2.2512e-5)*P+9.72659)*P/GP; x = sin(latitude/
	 * 57.29578); x = x*x; GP = 9.780318*(1.0+(5.2788e-3+2.36e-5*x)*x) +
	 * 1.092e-6*P;
	 * 
	 * @param strPressure la pression
	 * @param strLatitude la latitude de la forme "H DD MM.MMMM"
	 * @return la profondeur, ou -999.0 si la latitude est invalide
	 */
	public static String computeDepth(String strPressure, String strLatitude) {
		double latitude=0d;
		try {
			latitude = CoordinateTools.degMinDecToDegDec(strLatitude);
		} catch (Exception e) {
			return new DecimalFormat("#0.0", new DecimalFormatSymbols(
					Locale.US)).format(-999d);
		}
		return computeDepth(strPressure, latitude);
	}

	/**
	 * Calcul de la profondeur en fonction de la déformation de la coubre de la
	 * terre GP=9.780318*(1.+(5.2788e-3+2.36e-5*x)*x)+1.092e-6*P depth =
	 * (((-1.82e-15*P+2.279e-10)*P-2.2512e-5)*P+9.72659)*P/GP; x = sin(latitude/
	 * 57.29578); x = x*x; GP = 9.780318*(1.0+(5.2788e-3+2.36e-5*x)*x) +
	 * 1.092e-6*P;
	 * 
	 * @param strPressure la pression
	 * @param latitude la latitude en degrés décimaux
	 * @return la profondeur
	 */
	public static String computeDepth(String strPressure, double latitude) {
		double depth = 0d;
		double P = 0d;
		P = Double.parseDouble(strPressure);
		double X = Math.sin(latitude / 57.29578);
		X *= X;
		double Gr = 9.780318 * (1.0 + (5.2788e-3 + 2.36e-5 * X) * X) + 1.092e-6
				* P;
		depth = (((-1.82e-15 * P + 2.279e-10) * P - 2.2512e-5) * P + 9.72659)
				* P;
		depth /= Gr;
		return new DecimalFormat("#0.0", new DecimalFormatSymbols(Locale.US))
				.format(depth);
	}

}
