/*
 * Holds the folder paths and list-file name used by the converter, plus pixel sizes and their
 * halves.
 */
package talbeNex;

public class Values {
	public static String inputFolder = "./input/";
	public static String outputFolder = "./output/";
	public static String iflName = "Mapped_output.ifl";
	public static String iflDest = "./../3ds_cup/materiallibraries/";
	public static int whiteWidth = 2409;
	public static int whiteMaxWidth = 2650;
	public static int whiteHeight = 1122;
	
	/**
	 * Integer division truncates, so 2409 gives 1204.
	 */
	public static int whiteCenterWidth = whiteWidth / 2;
	public static int whiteCenterWidthMax = whiteMaxWidth / 2;
	public static int whiteCenterHeight = whiteHeight / 2;
}
