/*
 * Models one SeaDataNet XLink reference (href, role, L23 type, scope), checks it and writes it out
 * as an `<sdn_reference .../>` tag. The type is stored without the "SDN:L23::" prefix: setType
 * strips it, and toString and getTypeWithL23Prefix add it back. setAsCdi and setAsCsr fill the
 * fields from an EDMO code and an identifier by building fixed download URLs. isCdiReference does
 * the reverse and tests an existing href against the CDI URL form. check() applies the href and
 * scope format rules and throws SDNXLinkException at the first rule that fails.
 */
package fr.lorlerex.sismer_tools.seadatanet;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class SdnXLinkReference {
	private static Logger logger = Logger.getLogger(SdnXLinkReference.class);
	
	public static String SDN_L23_PREFIX = "SDN:L23::";
	public static String SDN_L23_CDI = "CDI";
	public static String SDN_L23_CSR = "CSR";
	
	public static String SDN_REFERENCES_START_PATTERN = "<SDN_REFERENCES>";
	
	public static String SDN_XLINKREFERENCE_START_PATTERN = "<sdn_reference";
	
	public static String SDN_REFERENCE_PATTERN = "<sdn_reference (.*)/>";
	
	public static String XLINK_HREF_PREFIX = "xlink:href=";
	public static String XLINK_ROLE_PREFIX = "xlink:role=";
	public static String XLINK_TYPE_PREFIX = "xlink:type=";
	public static String SDN_SCOPE_PREFIX = "sdn:scope=";
	
	public static String scopeSeparator = ":";
	
	private static String CDI_HREF_PART1 = "http://seadatanet.maris2.nl/v_cdi_v3/print_xml.asp?edmo=";
	private static String CDI_HREF_PART2 = "&identifier=";
	
	private static String CSR_HREF_PART1 = "http://seadata.bsh.de/cgi-csr/XML/xmlDownload_V2.pl?edmo=";
	private static String CSR_HREF_PART2 = "&identifier=";
	
	public enum SDN_REFERENCE_ROLE{
		isDescribedBy, isObservedBy
	}
	
	private String href;
	private String type;
	private SDN_REFERENCE_ROLE role;
	private String scope;
	
	public SdnXLinkReference(){
	}
	
	/**
	 * The type must carry the L23 prefix. A null or empty type or role leaves that field unset,
	 * and scope is never set here.
	 */
	public SdnXLinkReference(String type, String role, String href) throws SDNXLinkException{
		setType(type);
		setRole(role);
		this.href = href;
	}
	
	
	public String getHref() {
		return href;
	}
	public void setHref(String href) {
		this.href = href;
	}
	public String getType() {
		return type;
	}
	
	/**
	 * Gives "" rather than null when no type is set; a stored "CDI" yields "SDN:L23::CDI".
	 */
	public String getTypeWithL23Prefix() {
		if (type == null || type.isEmpty()){
			return "";
		} else {
			return SDN_L23_PREFIX + type;
		}
	}
	
	public void setType(String type) throws SDNXLinkException {
		if (type == null || type.isEmpty()){
			return;
		}
		if (!type.startsWith(SDN_L23_PREFIX)){
			logger.error(type + " is not a valid SDN reference type - shall start with SDN:L23:: and be a L23 code ");
			throw new SDNXLinkException(type + " is not a valid SDN reference type - shall start with SDN:L23:: and be a L23 code ");
		}
		// For example, "SDN:L23::CSR" is stored as "CSR", while a bare "CSR" is rejected above.
		this.type = type.substring(SDN_L23_PREFIX.length(), type.length());
	}
	public SDN_REFERENCE_ROLE getRole() {
		return role;
	}
	public void setRole(SDN_REFERENCE_ROLE role) {
		this.role = role;
	}
	/**
	 * Matching against the enum names is exact and case-sensitive. A null or empty role returns
	 * early and keeps the previous role.
	 */
	public void setRole(String role) throws SDNXLinkException {
		if (role == null || role.isEmpty()){
			return;
		}
		if (role.equals(SDN_REFERENCE_ROLE.isDescribedBy.name())){
			this.role = SDN_REFERENCE_ROLE.isDescribedBy;
		} else if (role.equals(SDN_REFERENCE_ROLE.isObservedBy.name())){
			this.role = SDN_REFERENCE_ROLE.isObservedBy;
		} else {
			logger.error("unrecognized SDN reference role: " + role);
			throw new SDNXLinkException("unrecognized SDN reference role: " + role);
		}
	}
	
	public String getScope() {
		return scope;
	}
	public void setScope(String scope) {
		this.scope = scope;
	}
	
	/**
	 * For example, 486 and "ABC" give "486:ABC".
	 */
	public void setScope(int edmoCode, String localCdiId){
		scope = edmoCode + scopeSeparator + localCdiId;
	}
	
	public boolean check() throws SDNXLinkException{
		if (href == null || href.isEmpty()){
			throw new SDNXLinkException("href is mandatory");
		}
		
		if (!href.startsWith("http://") && !href.startsWith("https://") && !href.startsWith("doi:")){
			throw new SDNXLinkException("href shall start with http://, https:// or doi:");
		}
		if (href.startsWith("doi:") && type != null && !type.isEmpty()){
			throw new SDNXLinkException("if href is doi:, type shall be empty");
		}
		
		if (scope != null){
			if (scope.isEmpty()){
				throw new SDNXLinkException("scope shall not be empty");
			} else if (scope.split(scopeSeparator).length != 2){
				throw new SDNXLinkException("scope format shall be EDMO:Local_cdi_id");
			}
		}
		
		return true;
	}
	
	/**
	 * Attributes are written in a fixed order: href, role (its enum name), type with the prefix
	 * restored, then scope. The href attribute is written even when href is null.
	 */
	public String toString(boolean withScope){
		String ref = SDN_XLINKREFERENCE_START_PATTERN + " " + XLINK_HREF_PREFIX + "\"" + href + "\"";
		
		if (role != null){
			ref = ref + " " + XLINK_ROLE_PREFIX + "\"" + role + "\"";
		}
		
		if (type != null){
			ref = ref + " " + XLINK_TYPE_PREFIX + "\"" + SDN_L23_PREFIX + type + "\"";
		}
		
		if (withScope && scope != null){
			ref = ref + " " + SDN_SCOPE_PREFIX + "\"" + scope + "\"";
		}
		
		ref = ref + "/>";
		
		return ref;
	}
	
	public String toString(){
		return toString(false);
	}
	
	/**
	 * 
	 * @return true if reference attributes are consistent with a CDI Reference
	 */
	public boolean isCdiReference(int edmo, String localCdiId){
		if (href == null || href.isEmpty()){
			return false;
		}
		
		// Passes only when type is exactly "CDI"; the next test likewise needs the role
		// isDescribedBy.
		if ((type != null) && (type == null || type.equals(SDN_L23_CDI))){
			if ((role != null) && (role == null || role.equals(SDN_REFERENCE_ROLE.isDescribedBy))){
				// An edmo of -1 accepts any digits as the EDMO code.
				// "...print_xml.asp?edmo=486&identifier=ABC" splits on "=" into three pieces.
				// Pieces 1 and 2, joined again, give "486&identifier=ABC", which must match the
				// pattern. Piece 0 plus "=" must equal CDI_HREF_PART1. An href with fewer than
				// three pieces throws inside the try and counts as not CDI.
				if (edmo == -1){
					Pattern p = Pattern.compile("\\d+" + CDI_HREF_PART2 + localCdiId);
					Matcher m;
					try{
						m = p.matcher(href.split("=")[1] + "=" + href.split("=")[2]);
					} catch(Exception e){
						return false;
					}
					boolean res = m.matches();
		            res &= (href.split("=")[0] + "=").equals(CDI_HREF_PART1);
		    		if (href != null && !res){
						return false;
					}
				} else {
					// With a real EDMO code, the href must equal the full built URL exactly.
					String cdiHref = CDI_HREF_PART1 + edmo + CDI_HREF_PART2 + localCdiId;
		    		if (href != null && !cdiHref.equals(href)){
						return false;
					}
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
		
		return true;
	}
	
	/**
	 * 
	 * @return true if reference attributes are consistent with a CDI Reference
	 */
	public boolean isCdiReference(String localCdiId){
		// Passes -1, so any numeric EDMO code in the href is accepted.
		return isCdiReference(-1, localCdiId);
	}
	
	public boolean isCsrReference(){
		// Looks only at the type; href and role are not examined.
		return (type != null && type.equals(SDN_L23_CSR));
	}
	
	public void setAsCdi(int edmoCode, String localCdiId, boolean withScope) throws SDNXLinkException{
		String cdiHref = CDI_HREF_PART1 + edmoCode + CDI_HREF_PART2 + localCdiId;
		setHref(cdiHref);
		setRole(SDN_REFERENCE_ROLE.isDescribedBy);
		// Goes through setType, so the type is stored as "CDI". Without withScope, any earlier
		// scope is kept.
		setType(SDN_L23_PREFIX+SDN_L23_CDI);
		if (withScope){
			setScope(edmoCode + scopeSeparator + localCdiId);
		}
	}
	
	public void setAsCsr(int edmoCode, String cruiseReference) throws SDNXLinkException{
		String csrHref = CSR_HREF_PART1 + edmoCode + CSR_HREF_PART2 + cruiseReference;
		setHref(csrHref);
		setRole(SDN_REFERENCE_ROLE.isObservedBy);
		// The CSR form never sets or clears scope.
		setType(SDN_L23_PREFIX+SDN_L23_CSR);
	}
}
