/*
 * Checks a whole run and the frame layout: each test points the static folder settings of Values
 * at a fresh temporary folder, writes black input pictures, builds a TalbeNex with its printed
 * text captured, and reads back the output frames and the list file. The folders are static
 * fields, so setUp must run before every test. The layout test calls prepareOutput directly and
 * measures the non-white box it draws.
 */
package talbeNex;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TalbeNexTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File ifl;

	@Before
	public void setUp() throws Exception {
		// The trailing slash matters because paths are built by plain string concatenation.
		Values.inputFolder = tmp.newFolder("input") + "/";
		Values.outputFolder = tmp.newFolder("output") + "/";
		Values.iflDest = tmp.getRoot() + "/";
		ifl = new File(Values.iflDest + Values.iflName);
	}

	private static BufferedImage black(int width, int height) {
		return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}

	private static void writeInput(String name, String format) throws Exception {
		ImageIO.write(black(400, 800), format, new File(Values.inputFolder + name));
	}

	private static String run() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The constructor reports by printing, so its text is captured here and System.out is
		// restored in finally even if it throws.
		System.setOut(new PrintStream(printed));
		try {
			new TalbeNex();
		} finally {
			System.setOut(stdout);
		}
		return printed.toString();
	}

	@Test
	public void writesAWhiteFrameWithThePictureForEachJpg() throws Exception {
		writeInput("tall.jpg", "jpg");
		run();
		BufferedImage frame = ImageIO.read(new File(Values.outputFolder + "tall.jpg"));
		assertEquals(2650, frame.getWidth());
		assertEquals(1122, frame.getHeight());
		// JPEG blurs the edge at x=924 within its 8x8 block, so test the blocks beside it.
		assertTrue((frame.getRGB(915, 561) & 0xff) > 200 && (frame.getRGB(928, 561) & 0xff) < 50);
	}

	@Test
	public void listsEveryFrameInOrder() throws Exception {
		writeInput("a.jpg", "jpg");
		writeInput("b.jpg", "jpg");
		assertTrue(run().contains("Set render range from 0 to 1 frames."));
		String prefix = "./../../App_cup/output/";
		assertEquals(Arrays.asList(prefix + TalbeNex.fileList.get(0), prefix + TalbeNex.fileList.get(1)),
				Files.readAllLines(ifl.toPath()));
	}

	@Test
	public void writesNoListWithoutJpgs() throws Exception {
		writeInput("skip.png", "png");
		assertTrue(run().contains("No compliant files in input folder."));
		assertFalse(ifl.exists());
		assertEquals(0, new File(Values.outputFolder).list().length);
	}

	private static Rectangle drawn(BufferedImage frame) {
		Rectangle area = null;
		for (int y = 0; y < frame.getHeight(); y++) {
			for (int x = 0; x < frame.getWidth(); x++) {
				// getRGB gives -1 only for opaque white, so any other value marks a drawn pixel; a
				// frame with none yields null.
				if (frame.getRGB(x, y) != -1) {
					Rectangle pixel = new Rectangle(x, y, 1, 1);
					area = area == null ? pixel : area.union(pixel);
				}
			}
		}
		return area;
	}

	@Test
	public void placesThePictureByItsWidth() {
		// 400x800 scales to 561 wide at full height 1122; 3000x500 would be 6732 wide, so it is
		// capped at 2650 and its height becomes 500*2650/3000 = 441, centred at y=341.
		assertEquals(new Rectangle(924, 0, 561, 1122), drawn(ImageProcessor.prepareOutput(black(400, 800))));
		assertEquals(new Rectangle(75, 0, 2500, 1122), drawn(ImageProcessor.prepareOutput(black(2500, 1122))));
		assertEquals(new Rectangle(0, 341, 2650, 441), drawn(ImageProcessor.prepareOutput(black(3000, 500))));
		BufferedImage blank = ImageProcessor.prepareOutput(null);
		assertEquals(2650, blank.getWidth());
		assertNull(drawn(blank));
	}
}
