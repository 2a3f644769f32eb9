/*
 * Converts one decimal-degree position to text and back through CoordinateTools, computes a depth
 * for a pressure given as text, then parses one XML-like mapping line and looks up labels for its
 * object and unit codes. The vocabulary collections are read from files under stubs/data, and
 * every result goes to standard output.
 */
import java.io.File;

import org.apache.log4j.BasicConfigurator;

import fr.lorlerex.sismer_tools.CoordinateTools;
import fr.lorlerex.sismer_tools.CoordinateTools.TYPECOORD;
import fr.lorlerex.sismer_tools.ZTools;
import fr.lorlerex.sismer_tools.seadatanet.SDNMappingParameter;
import fr.lorlerex.sismer_tools.seadatanet.SDNMappingParameterParser;
import fr.lorlerex.sismer_tools.seadatanet.SdnVocabularyManager;
import sdn.vocabulary.stub.FileCollectionFactory;

/** Uses sismer_tools as a data converter does; the vocabulary factory is the stubs/ stand-in over stubs/data. */
public class Example {

	public static void main(String[] args) throws Exception {
		// Sets up log4j with a console appender so that log output from the library calls below is
		// printed.
		BasicConfigurator.configure();
		String latitude = CoordinateTools.degDecToDegMinSec(TYPECOORD.LAT, 47.356);
		String longitude = CoordinateTools.degDecToDegMinSec(TYPECOORD.LON, -5.1245);
		System.out.println("position: " + latitude + " " + longitude + " = "
				+ CoordinateTools.degMinDecToDegDec(latitude) + " " + CoordinateTools.degMinDecToDegDec(longitude));
		// The latitude is passed as the formatted string from the first conversion, not as the
		// number 47.356.
		System.out.println("depth at 1500 dbar: " + ZTools.computeDepth("1500", latitude) + " m");

		SDNMappingParameter parameter = new SDNMappingParameterParser().parseLine(
				"<subject>SDN:LOCAL:TEMP</subject><object>SDN:P01::TEMPPR01</object><units>SDN:P06::UPAA</units>");
		// The path is relative, so the files are looked up from the working directory the program
		// is started in.
		SdnVocabularyManager vocabulary = new SdnVocabularyManager(new FileCollectionFactory(new File("stubs/data")));
		System.out.println(parameter.getSubject() + ": " + parameter.getObject() + " = "
				+ vocabulary.getP01Label(parameter.getObject()) + ", unit " + parameter.getUnit() + " = "
				+ vocabulary.getP06UnitLabel(parameter.getUnit()));
	}
}
