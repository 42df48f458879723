import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font renderer. Each font is one image with glyphs packed left to right, and table holds
 * each glyph's right edge, so glyph c spans table[c-1] to table[c].
 */
class Lib_font32 {

	public static int current; // current font

	public static int tx, ty, tw, th; // text window coordinates and size

	public static int cline, cshift; // current displayed line

	public static int max; // lines count in text file

	public static int leading; // line spacing in text file

	public static int spacing; // symbol spacing in text file

	public static int align; // horizontal text alignment in text file

	public static int p1; // offset value, set by offset()

	private static short[][] table; // right edges of symbols in font image

	private static Image[] font; // font's graphics

	private static InputStream is; // utility stream

	public static Vector text; // text with wrap

	// ========================================================================
	private static String readline() {
		// Reads one byte at a time as a char, so the .dat file must be single-byte text. Line
		// breaks before any content are skipped, which also consumes CR LF pairs. At the end of
		// the stream or on a read error it returns whatever was collected.
		StringBuffer sb = new StringBuffer();
		try {
			byte[] b = new byte[2];
			boolean flag = false;
			do {
				if (is.read(b, 0, 1) == -1)
					break;
				if (b[0] == '\n' || b[0] == '\r') {
					if (flag)
						break;
				} else {
					flag = true;
					sb.append((char) b[0]);
				}
			} while (true);
			return sb.toString();
		} catch (Exception e) {}
		return sb.toString();
	}

	// ========================================================================
	public static void init(int num_fonts) {
		align = 0;
		leading = 0;
		spacing = 0;
		cshift = 0;
		cline = 0;
		ty = tx = 0;
		tw = GameMidlet.currentDisplayable.getWidth();
		th = GameMidlet.currentDisplayable.getHeight();
		p1 = -5;
		// Indexed [code][font]. Codes below 32 are never loaded and stay 0, so the space glyph
		// starts at x 0 and is table[32] wide.
		table = new short[256][num_fonts];
		font = new Image[num_fonts];
		text = new Vector();
	}

	// ========================================================================
	public static void textwindow(int x, int y, int w, int h) {
		tx = x;
		ty = y;
		tw = w;
		th = h;
	}

	// ========================================================================
	public static void loadfont(String name) {
		Lib_font32.loadfont2(name, name);
	}

	// ========================================================================
	public static void loadfont2(String name, String name2) {
		try {
			// A failed image load is ignored and the slot keeps its previous image.
			font[current] = Image.createImage("/" + name + ".png");
		} catch (Exception e) {
		}
		is = GameMidlet.midlet.getClass().getResourceAsStream("/" + name2 + ".dat");
		// 224 values, one per code 32..255.
		for (int i = 32; i < 256; i++) {
			table[i][current] = (short) Integer.parseInt(readline());
		}
		try {
			is.close();
		} catch (Exception e) {
		}
	}

	// ========================================================================
	public static void drawstring(String str, int x, int y) {
		short dd = 0;
		int w = 0;
		int sl = str.length();
		for (int i = 0; i < sl; i++) {
			int c = getNum(str.charAt(i));
			// Codes 32 and below draw nothing but still advance; a space advances table[32] plus
			// spacing.
			if (c < 256) {
				dd = 0;
				if (c > 32) {
					dd = table[c - 1][current];
					// Clip to the glyph's cell, then draw the whole strip shifted left by its left
					// edge so only that glyph shows.
					MainCanvas.graphics.setClip(x + w, y, table[c][current] - dd, font[current].getHeight());
					MainCanvas.graphics.drawImage(font[current], x + w - dd, y, Graphics.TOP | Graphics.LEFT);
				}
			}
			w += table[c][current] - dd + spacing;
		}
		// Restore the full-screen clip for later drawing.
		MainCanvas.graphics.setClip(0, 0, GameMidlet.currentDisplayable.getWidth(), GameMidlet.currentDisplayable.getHeight());
	}

	// ========================================================================
	private static Image getim(int tx, int ty, int tw, int th) {
		Image newim = null;
		newim = Image.createImage(tw, th);
		// Copies the tw by th area at (tx, ty) of MainCanvas.screenImage into a new image by drawing it at a negative
		// offset.
		newim.getGraphics().drawImage(MainCanvas.screenImage, -tx, -ty, Graphics.TOP | Graphics.LEFT);
		return newim;
	}

	public static void drawtextwindow() {
		Image imy = null;
		Image imn = null;
		int ly = 0, yy = 0;
		// Saves one text-line-high strip above and below the window, clamped to the screen.
		// Painting them back afterwards covers lines that the scroll offset pushes past the window
		// edges.
		if (ty > 0) {
			yy = ty - textheight();
			if (yy < 0)
				yy = 0;
			imy = getim(tx, yy, tw, ty - yy);
		}
		if (ty + th < GameMidlet.currentDisplayable.getHeight()) {
			ly = textheight();
			if (ty + th + ly > GameMidlet.currentDisplayable.getHeight())
				ly = GameMidlet.currentDisplayable.getHeight() - ty - th;
			imn = getim(tx, ty + th, tw, ly);
		}
		int hh = textheight();
		// Fully visible lines plus one, then one more for a partly shown line unless fewer remain.
		// Example: th 100, height 12, leading 0 gives 9, then 10.
		ly = th / (hh + leading) + 1;
		if (max - cline < ly + 1) // vanishing screens correction
			ly = max - cline;
		else
			ly++; // if clipped line exists
		for (int i = 0; i < ly; i++) {
			String s = (String) text.elementAt(i + cline);
			int ix;
			// 0 left, 1 centre, 2 right; any other value is treated as left.
			switch (align) {
				case 1:
					ix = (tw - textwidth(s)) / 2;
					break;
				case 0:
				default:
					ix = 0;
					break;
				case 2:
					ix = tw - textwidth(s);
					break;
			}
			drawstring(s, tx + ix, ty + i * (hh + leading) - cshift);
		}
		if (imy != null)
			MainCanvas.graphics.drawImage(imy, tx, yy, Graphics.TOP | Graphics.LEFT);
		if (imn != null)
			MainCanvas.graphics.drawImage(imn, tx, ty + th, Graphics.TOP | Graphics.LEFT);
	}

	// ========================================================================
	public static int textheight() {
		return font[current].getHeight();
	}

	// ========================================================================
	public static void modify(Image im) {
		font[current] = im;
	}

	// ========================================================================
	private static int getNum(int num) {
		// conversion of Unicode Cyrillic to cp1251 codes
		if (num == '\u0401')
			num = 168;
		if (num == '\u0451')
			num = 184;
		if (num == '\u0404')
			num = 170;
		if (num == '\u0454')
			num = 186;
		if (num == '\u0407')
			num = 175;
		if (num == '\u0457')
			num = 191;
		if (num == '\u0406')
			num = 178;
		if (num == '\u0456')
			num = 179;
		if (num == '\u0490')
			num = 165;
		if (num == '\u0491')
			num = 180;

		// Other Cyrillic letters are moved into the cp1251 range; U+0410 (1040) becomes 192 and
		// U+044F (1103) becomes 255.
		if (num > 255)
			num -= 848;
		// A character that has no place in the 256-code table, such as a dash, a curly quote or a
		// Greek letter, takes the place of a space.
		if (num < 0 || num > 255)
			num = 32;
		return num;
	}

	// ========================================================================
	public static int textwidth(String str) {
		int w = 0;
		for (int i = 0; i < str.length(); i++) {
			int num = getNum(str.charAt(i));
			w += table[num][current] - table[num - 1][current] + spacing;
		}
		// Drops the spacing after the last glyph; an empty string returns -spacing.
		return w - spacing;
	}

	// ========================================================================
	// Interface
	public static void font(int f) {
		current = f;
	}

	public static void leading(int leading) {
		Lib_font32.leading = leading;
	}

	public static void spacing(int spacing) {
		Lib_font32.spacing = spacing;
	}

	public static void align(int align) {
		Lib_font32.align = align;
	}

	public static void offset(int p1) {
		Lib_font32.p1 = p1;
	}

	public static int getposition() {
		return cline * textheight() + cshift;
	}

	public static void movedown(int ty) {
		int pos = cline * textheight() + cshift + ty;
		// Positions are in pixels and ignore leading.
		if (pos + th < max * textheight()) {
			cline = pos / textheight();
			cshift = pos - cline * textheight();
		} else if (max * textheight() > th) {
			// Clamp so the last line meets the window bottom. Example: max 20, height 10, th 55
			// gives cline 14 and cshift 5. Text no taller than the window is left unmoved.
			cline = max - th / textheight() - 1;
			cshift = (max - cline) * textheight() - th;
		}
	}

	public static void moveup(int ty) {
		int pos = cline * textheight() + cshift - ty;
		if (pos > 0) {
			cline = pos / textheight();
			cshift = pos - cline * textheight();
		} else {
			cshift = 0;
			cline = 0;
		}
	}

	/**
	 * Format 0 replaces the text. Any other value re-wraps the last stored line together with s.
	 * The appended space flushes the final word.
	 */
	public static int format(String s, int format) {
		// The word being built is a, and words already on the line are b; ww is a's width and ww2
		// is b's width. Stored lines hold mapped codes, so mapping them again leaves them
		// unchanged.
		String af = s + " ";
		StringBuffer a = new StringBuffer();
		StringBuffer b = new StringBuffer();
		if (format == 0) {
			text.removeAllElements();
			max = cshift = cline = 0;
		} else if (text.size() > 0) {
			af = ((String) text.elementAt(text.size() - 1)).trim() + af;
			text.removeElementAt(text.size() - 1);
			max--;
		}
		int ll = af.length();
		int ww, ww2 = 0;
		for (int i = 0; i < ll; i++) {
			int symb = Lib_font32.getNum(af.charAt(i));
			a.append(String.valueOf((char) symb));
			ww = Lib_font32.textwidth(a.toString());
			// A word wider than the window is broken here, and i-- reprocesses the character that
			// overflowed.
			if (ww > tw) {
				text.addElement(a.toString().substring(0, a.length() - 1));
				ww2 = 0;
				i--;
				max++;
				a = new StringBuffer();
			} else {
				if (ww2 + ww > tw) {
					// width up to the end of the current word
					int ix = i;
					int ii = symb;
					int wl = ww;
					while (ix < af.length() && ii != 32 && ii != '\r' && ii != 3) {
						wl += Lib_font32.textwidth(String.valueOf((char) ii));
						ix++;
						ii = af.charAt(ix);
					}
					// If the rest of the word fits a fresh line, the line is emitted without it.
					// Otherwise the word is split across lines.
					if (wl < tw) {
						text.addElement(b.toString());
						ww2 = 0;
						max++;
						b = new StringBuffer();
					} else {
						text.addElement(b.toString() + a.toString().substring(0, a.length() - 1));
						max++;
						ww2 = 0;
						i--;
						b = new StringBuffer();
						a = new StringBuffer();
					}
				}
				// '\r' and code 3 force a line break.
				if (symb == '\r' || symb == 3) {
					b.append(a.toString());
					ww2 += ww;
					a = new StringBuffer();
					ww2 = 0;
					text.addElement(b.toString());
					max++;
					b = new StringBuffer();
				}
				if (symb == ' ') {
					b.append(a.toString());
					ww2 += ww;
					a = new StringBuffer();
				}
			}
		}
		if (b.length() > 0) {
			text.addElement(b.toString());
			max++;
		}
		System.gc();
		// Total height in pixels, without leading.
		return max * textheight();
	}
}
