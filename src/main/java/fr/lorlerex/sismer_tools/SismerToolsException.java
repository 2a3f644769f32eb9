package fr.lorlerex.sismer_tools;

/** Exception liée à l'utilisation des fonctions de sismer_tools
 * */
public class SismerToolsException extends Exception {

	public SismerToolsException(String message){
		super(message);
	}
	
	public SismerToolsException(String message,Exception e){
		super(message,e);
	}
}
