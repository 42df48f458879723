import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * String and resource helpers.
 */
public class StringUtil {

    /** Decimal. */
    public static int parseInt(String text) {
        // Throws NumberFormatException on text that is not a decimal int.
        return Integer.parseInt(text);
    }

    /** The character code at index. */
    public static int charCode(String text, int index) {
        // The char widened to int: its UTF-16 code unit.
        return text.charAt(index);
    }

    /** Opens a resource of the jar as a stream. */
    public static InputStream openResource(String path) {
        // A path without a leading "/" is taken relative to the default package; a missing
        // resource gives null.
        return StringUtil.class.getResourceAsStream(path);
    }

    /** Reads the next line of in, without its line break. */
    public static String readLine(InputStream in) throws Exception {
        StringBuffer line = new StringBuffer();
        int c = in.read();
        // Each byte becomes one char as it stands, with no decoding; a lone CR is dropped, not
        // taken as a break. At the end of the stream the text read so far is returned.
        while (c != -1 && c != '\n') {
            if (c != '\r') {
                line.append((char) c);
            }
            c = in.read();
        }
        return line.toString();
    }

    /** Closes a stream opened by openResource. */
    public static void closeResource(InputStream in) throws Exception {
        in.close();
    }

    /** Copies the w by h area at x, y of source into a new image. */
    public static Image crop(Image source, int x, int y, int w, int h) {
        Image part = Image.createImage(w, h);
        // Drawn at -x, -y so the wanted area lands at the new image's origin and the rest is
        // clipped.
        part.getGraphics().drawImage(source, -x, -y, Graphics.TOP | Graphics.LEFT);
        return part;
    }
}
