/*
 * Batch-converts every .jpg in the input folder: each image is read, passed through
 * ImageProcessor.prepareOutput and written as JPEG under the same name in the output folder. After
 * the loop, a list file naming one relative output path per line is written, and its frame range
 * is printed. The static fields input and fileList carry the current image and the surviving file
 * names between steps.
 */
package talbeNex;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class TalbeNex {
	public static BufferedImage input;
	public static ArrayList<String> fileList;

	public static void main(String[] args) {
		new TalbeNex();
	}

	public TalbeNex() {
		System.out.println("Working path: " + System.getProperty("user.dir"));
		fileList = listFilesFromInputFolder(Values.inputFolder);
		// The loop walks a copy because removing a failed file from fileList inside the loop would
		// otherwise throw ConcurrentModificationException.
		for (String file : new ArrayList<String>(fileList)) {
			// Resetting here makes a failed read return null rather than the previous file's
			// image.
			input = null;
			System.out.print("File = " + file);
			input = getImage(Values.inputFolder + file);
			input = ImageProcessor.prepareOutput(input);
			File output = new File(Values.outputFolder + file);
			try {
				ImageIO.write(input, "jpg", output);
			} catch (IOException e) {
				System.out.println(" [ERROR]");
				e.printStackTrace();
				// Dropping the failed file keeps the list file and frame count limited to written
				// outputs.
				fileList.remove(file);
				continue;
			}
			System.out.println(" [DONE]");
		}
		if (createIflFile()) {
			// Frames count from zero, so five files give a range of 0 to 4.
			System.out.println("Set render range from 0 to " + (fileList.size() - 1) + " frames.");
		} else if (listFilesFromInputFolder(Values.inputFolder).isEmpty()) {
			System.out.println("No compliant files in input folder.");
		}
	}

	private BufferedImage getImage(String filename) {
		try {
			final File f = new File(filename);
			input = ImageIO.read(f);
		} catch (final IOException e) {
			System.out.println("IO failed: " + e);
		}
		return input;
	}

	private ArrayList<String> listFilesFromInputFolder(String inputFolder) {
		File dir = new File(inputFolder);
		File[] files = dir.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				// The match is case-sensitive, so ".JPG" names are skipped.
				return name.endsWith(".jpg");
			}
		});
		ArrayList<String> temp = new ArrayList<String>();
		// listFiles gives null when the folder is missing, which yields an empty list.
		if (files != null) {
			for (File file : files) {
				temp.add(file.getName());
			}
		}
		return temp;
	}

	/**
	 * Returns false, writing nothing, when no files were found, and false when the map can't be written.
	 */
	private boolean createIflFile() {
		if (fileList.size() != 0 && fileList != null) {
			System.out.print("Creating file map");
			// The parts are joined as strings, so iflDest must end with a separator.
			Path file = Paths.get(Values.iflDest + Values.iflName);
			ArrayList<String> fileListIFL = new ArrayList<String>();
			for (String s : fileList) {
				fileListIFL.add("./../../App_cup/output/" + s);
			}
			try {
				Files.write(file, fileListIFL, Charset.forName("UTF-8"));
			} catch (IOException e) {
				System.out.println(" [ERROR]");
				e.printStackTrace();
				return false;
			}
			System.out.println(" [DONE]");
			return true;
		} else {
			return false;
		}
	}

}
