/*
 * Loads the messages resource bundle once, when the class is first used, and copies each entry
 * into the public static field with the same name. Callers then read those fields directly.
 * getString looks up any key at call time.
 */
package fr.lorlerex.sismer_tools.resources;

import java.lang.reflect.Field;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "fr.lorlerex.sismer_tools.resources.messages";
	public static String warning_bodcV1;
	public static String error_P01_not_found;
	public static String error_parse_object_parameter;
	public static String error_get_label_parameter;
	public static String error_P06_not_found;
	public static String error_parse_unit;
	
	// fill each public static field with the bundle value of the same name
	static {
    	ResourceBundle rs = ResourceBundle.getBundle(BUNDLE_NAME);
    	Class<?> clazz = Messages.class;
    	// getFields returns only public fields, so the private BUNDLE_NAME is never set; any field
    	// without a matching key stays null.
    	Field[] fields = clazz.getFields();
    	for (Field field : fields) {
    		if (rs.containsKey(field.getName())) {
				try {
					// The null target works because every public field here is static.
					field.set(null, rs.getObject(field.getName()));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
    		}
    	}
	}

	private Messages() {
	}

	/**
	 * Get String From Key.
	 * 
	 * @param key
	 *            the key
	 * @return the string
	 */
	public static String getString(String key) {
		try {
			ResourceBundle resource = ResourceBundle.getBundle(BUNDLE_NAME);
			return resource.getString(key);
		} catch (MissingResourceException e) {
			// A missing bundle or key yields the key in exclamation marks, e.g. "foo" gives
			// "!foo!", instead of an exception.
			return '!' + key + '!';
		}
	}
}
