/*
 * Turns single text lines holding SeaDataNet references into SdnXLinkReference objects.
 * isSdnReferencesRow picks out candidate lines by their leading marker. parseReferenceRow trims
 * the line, then sends it to the plain-href parser or the XLink attribute parser, and returns the
 * result only if its check() passes. Failures are logged and reported as SismerToolsException.
 */
package fr.lorlerex.sismer_tools.seadatanet;

import fr.lorlerex.sismer_tools.SismerToolsException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class SDNReferenceParser {

    /** log4j logger */
    private static Logger logger = Logger.getLogger(SDNReferenceParser.class);


    /**
     * The line is tested untrimmed, so leading whitespace makes this return false even though
     * parseReferenceRow would trim the line and accept it.
     */
    public static boolean isSdnReferencesRow(String line) {
        return line.startsWith(SdnXLinkReference.SDN_REFERENCES_START_PATTERN) || line.startsWith(SdnXLinkReference.SDN_XLINKREFERENCE_START_PATTERN);
    }

    public static SdnXLinkReference parseReferenceRow(String line) throws SismerToolsException, SDNXLinkException {

        // Both prefix tests and the substring in parseReference expect the marker at index 0.
        line = line.trim();
        SdnXLinkReference ref = new SdnXLinkReference();

        if (line.startsWith(SdnXLinkReference.SDN_REFERENCES_START_PATTERN)) {
            ref = parseReference(line);
        } else if (line.startsWith(SdnXLinkReference.SDN_XLINKREFERENCE_START_PATTERN)) {
            ref = parseXlinkReference(line);
        } else {
            String message = "error while parsing SDN reference " + line;
            logger.error(message);
            throw new SismerToolsException(message);
        }

        // A reference that parses but fails its own check is rejected rather than returned.
        if (ref.check()) {
            return ref;
        } else {
            throw new SismerToolsException("error while parsing SDN reference " + line);
        }
    }

    private static SdnXLinkReference parseReference(String line) {

        SdnXLinkReference ref = new SdnXLinkReference();
        // The whole rest of the line becomes the href, and quotes are kept here, unlike in
        // getValue.
        ref.setHref(line.substring(SdnXLinkReference.SDN_REFERENCES_START_PATTERN.length()));
        return ref;

    }

    private static String getValue(String elementType, String element) {

        // Cuts off the prefix, then removes every double quote, so the prefix followed by "abc"
        // yields abc.
        String value = element.substring(elementType.length(), element.length());
        value = value.replace("\"", "");

        return value;

    }

    private static SdnXLinkReference parseXlinkReference(String line) throws SismerToolsException {

        SdnXLinkReference ref = new SdnXLinkReference();

        try {
            Pattern p = Pattern.compile(SdnXLinkReference.SDN_REFERENCE_PATTERN);
            Matcher m = p.matcher(line);
            // Only the first match on the line is read.
            if (m.find()) {
                // get the space separated list of values
                String[] refElements = m.group(1).split(" ");

                // Tokens with no known prefix are skipped, and a repeated attribute overwrites the
                // earlier value.
                for (String element : refElements) {
                    if (element.startsWith(SdnXLinkReference.XLINK_HREF_PREFIX)) {
                        ref.setHref(getValue(SdnXLinkReference.XLINK_HREF_PREFIX, element));
                    } else if (element.startsWith(SdnXLinkReference.XLINK_ROLE_PREFIX)) {
                        ref.setRole(getValue(SdnXLinkReference.XLINK_ROLE_PREFIX, element));
                    } else if (element.startsWith(SdnXLinkReference.XLINK_TYPE_PREFIX)) {
                        ref.setType(getValue(SdnXLinkReference.XLINK_TYPE_PREFIX, element));
                    } else if (element.startsWith(SdnXLinkReference.SDN_SCOPE_PREFIX)) {
                        ref.setScope(getValue(SdnXLinkReference.SDN_SCOPE_PREFIX, element));
                    }

                }

            } else {
                String message = "error parsing SDN reference " + line;
                logger.error(message);
                throw new SismerToolsException(message);
            }

        } catch (Exception e) {
            // Failures inside the try, such as an invalid pattern, are rethrown as a
            // SismerToolsException naming the line.
            logger.error(e.getMessage());
            String message = "error parsing SDN reference " + line;
            logger.error(message);
            throw new SismerToolsException(message);
        }

        return ref;

    }


}
