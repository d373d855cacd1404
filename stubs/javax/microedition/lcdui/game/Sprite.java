// Stands in for MicroEmulator 2.0.4's Sprite, whose pixel-level collision places a
// frame in its image by the row count where the column count belongs (and starts one
// pixel left of a mirrored frame), so that it reads outside the image for every frame
// but 0 of a one-row or one-column strip. MIDP 2.0 behaviour, for the members the
// game calls. It comes before MicroEmulator on the class path; the MIDlet jar leaves
// it out.
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

	public static final int TRANS_NONE = 0;

	public static final int TRANS_MIRROR = 2;

	private final Image image;

	private final int columns;

	private final int frameCount;

	private int frame;

	private int transform = TRANS_NONE;

	public Sprite(Image image) {
		this(image, image.getWidth(), image.getHeight());
	}

	public Sprite(Image image, int frameWidth, int frameHeight) {
		super(0, 0, frameWidth, frameHeight, true);
		this.image = image;
		columns = image.getWidth() / frameWidth;
		frameCount = columns * (image.getHeight() / frameHeight);
	}

	public void setFrame(int index) {
		if (index < 0 || index >= frameCount) {
			throw new IndexOutOfBoundsException("frame " + index);
		}
		frame = index;
	}

	// The reference pixel is the frame's (0,0); a transform is applied about it,
	// as MicroEmulator's own Sprite places it: mirrored, the box ends at it.
	public void setTransform(int transform) {
		int refX = getX() + refOffset(this.transform, getWidth());
		this.transform = transform;
		setPosition(refX - refOffset(transform, getWidth()), getY());
	}

	public void setRefPixelPosition(int x, int y) {
		setPosition(x - refOffset(transform, getWidth()), y);
	}

	private static int refOffset(int transform, int width) {
		return transform == TRANS_MIRROR ? width : 0;
	}

	public final void paint(Graphics g) {
		if (isVisible()) {
			int w = getWidth();
			int h = getHeight();
			g.drawRegion(image, frame % columns * w, frame / columns * h, w, h,
					transform, getX(), getY(), Graphics.TOP | Graphics.LEFT);
		}
	}

	public final boolean collidesWith(Sprite s, boolean pixelLevel) {
		if (!isVisible() || !s.isVisible()) {
			return false;
		}
		// each sprite's state is read once: the game moves sprites while it paints
		int[] a = { getX(), getY(), getWidth(), getHeight(), transform, frame };
		int[] b = { s.getX(), s.getY(), s.getWidth(), s.getHeight(), s.transform,
				s.frame };
		int left = Math.max(a[0], b[0]);
		int top = Math.max(a[1], b[1]);
		int width = Math.min(a[0] + a[2], b[0] + b[2]) - left;
		int height = Math.min(a[1] + a[3], b[1] + b[3]) - top;
		if (width <= 0 || height <= 0) {
			return false;
		}
		if (!pixelLevel) {
			return true;
		}
		int[] pixelsA = pixels(a, left, top, width, height);
		int[] pixelsB = s.pixels(b, left, top, width, height);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				if (pixelsA[pixel(a, x, y, width)] >>> 24 != 0
						&& pixelsB[pixel(b, x, y, width)] >>> 24 != 0) {
					return true;
				}
			}
		}
		return false;
	}

	// the frame's pixels under the screen area, as the image holds them
	private int[] pixels(int[] state, int left, int top, int width, int height) {
		int x = left - state[0];
		if (state[4] == TRANS_MIRROR) {
			x = state[2] - x - width;
		}
		int[] rgb = new int[width * height];
		image.getRGB(rgb, 0, width, state[5] % columns * state[2] + x,
				state[5] / columns * state[3] + top - state[1], width, height);
		return rgb;
	}

	private static int pixel(int[] state, int x, int y, int width) {
		return y * width + (state[4] == TRANS_MIRROR ? width - 1 - x : x);
	}
}
