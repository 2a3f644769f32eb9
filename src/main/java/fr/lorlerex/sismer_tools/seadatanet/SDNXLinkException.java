/*
 * Checked exception for SeaDataNet XLink errors, with the four usual Exception constructors.
 */
package fr.lorlerex.sismer_tools.seadatanet;

public class SDNXLinkException extends Exception {

    public SDNXLinkException() {
    }

    public SDNXLinkException(String message) {
        super(message);
    }

    public SDNXLinkException(Throwable cause) {
        super(cause);
    }

    public SDNXLinkException(String message, Throwable cause) {
        super(message, cause);
    }

}
