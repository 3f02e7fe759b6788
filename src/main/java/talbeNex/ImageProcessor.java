package talbeNex;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class ImageProcessor {

	/**
	 * Fits the picture onto a white frame of the print area, scaled to its full height and centred
	 * on the narrow area, or on the wide one when it is wider. A null input gives the white frame.
	 */
	public static BufferedImage prepareOutput(BufferedImage input) {
		BufferedImage output = new BufferedImage(Values.whiteMaxWidth, Values.whiteHeight, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = output.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, Values.whiteMaxWidth, Values.whiteHeight);
		if (input != null) {
			int width = input.getWidth() * Values.whiteHeight / input.getHeight();
			int height = Values.whiteHeight;
			int center = Values.whiteCenterWidth;
			if (width > Values.whiteWidth) {
				center = Values.whiteCenterWidthMax;
				if (width > Values.whiteMaxWidth) {
					width = Values.whiteMaxWidth;
					height = input.getHeight() * Values.whiteMaxWidth / input.getWidth();
				}
			}
			g.drawImage(input, center - width / 2, Values.whiteCenterHeight - height / 2, width, height, null);
		}
		g.dispose();
		return output;
	}
}
