/*
 * Pins down the word helpers of battles and cherrytext, and cherrytext's number encoding for chat
 * text. battles.getword counts from 1, splits on space, '+' or CR, and returns empty past the end.
 * cherrytext.getword needs a space after each word and throws when there is none. The last test
 * rebuilds the server round trip.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The word rules that records and chat text are read with, and the chat's number encoding. */
public class WordsTest {

    @Test
    public void battlesWordsOfSpaceAndPlusJoinedRecords() throws Exception {
        assertEquals("3", battles.getword("3 12 e", 1));
        assertEquals("12", battles.getword("3 12 e", 2));
        assertEquals("12", battles.getword("3+12+e", 2));
        assertEquals("b", battles.getword("a\rb\r", 2));
        assertEquals("", battles.getword("3 12 e", 4));
        // countsim counts occurrences of the given character code; 32 is a space, so "foe 1 0 e"
        // gives 3.
        assertEquals(3, battles.countsim("foe 1 0 e", 32));
        assertEquals(0, battles.countsim("Zombie", 32));
    }

    @Test
    public void cherrytextWordsAndParts() throws Exception {
        assertEquals("cd", cherrytext.getword("ab cd ", 2));
        assertEquals("", cherrytext.getword("ab cd ", 3));
        assertEquals("", cherrytext.getword("ab cd ", 0));
        // Words split on single spaces, so a double space gives a second word that starts with a
        // space.
        assertEquals(" b", cherrytext.getword("a  b ", 2));
        try {
            cherrytext.getword("abc", 1);
            fail("a word with no space after it runs past the text");
        } catch (StringIndexOutOfBoundsException e) {
        }
        assertEquals("cd", cherrytext.getplus("ab+cd+", 2));
        assertEquals("c", cherrytext.getplus("ab+c+", 2));
        assertEquals("1", cherrytext.getplus("2+1+340+170+0+0+0+0+0+0+0+1+e", 12));
        assertEquals(2, cherrytext.countsim("a b ", 32));
        assertEquals(0, cherrytext.countsim("", 32));
        assertEquals("ab", cherrytext.denter("a\r\nb"));
    }

    @Test
    public void chatNumberEncodingRoundTrip() throws Exception {
        assertEquals("72+105+", cherrytext.transcode("Hi"));
        assertEquals("", cherrytext.transcode(""));
        assertEquals("Hi", cherrytext.detranscode("72 105 "));
        // Code 9 decodes to a tab, so control characters pass through.
        assertEquals("H\t", cherrytext.detranscode("72 9 "));
        // what the server gives back: '+' read as a space, each message ended by CR LF
        String message = "bob(10:05): Привет" + (char) 13;
        String held = cherrytext.transcode(message).replace('+', ' ') + "\r\n";
        assertEquals(message, cherrytext.detranscode(cherrytext.denter(held)));
    }
}
