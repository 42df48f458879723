import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.TextBox;

import org.junit.After;
import org.junit.Test;

/**
 * Job 11: the square shows what the server holds; FIRE, with Ввод текста set to Стандарт, opens
 * the phone's TextBox, and the message is sent encoded, then shown; the right soft key leaves.
 */
public class ChatTest {

    @After
    public void stop() {
        Phone.stop();
    }

    /** Whether the chat window shows text, held there in the font's one-byte codes. */
    static boolean shown(String text) {
        StringBuffer font = new StringBuffer();
        for (char c : text.toCharArray()) {
            // Codes above 255 move down by 848 into one byte: П, 1055, becomes 207.
            font.append((char) (c > 255 ? c - 848 : c));
        }
        return String.join("\n", Lib_font32.text).contains(font);
    }

    @Test
    public void readWriteAndLeaveTheSquare() throws Exception {
        Phone.start();
        // Seeds the square with one message, as transcode gives it with pluses as spaces, a CR
        // ending the message and CRLF ending the line.
        GameServer.square.append(cherrytext.transcode("ann(10:00): Привет" + (char) 13).replace('+', ' ') + "\r\n");
        Phone.toMenu();
        SettingsTest.settings(1, 1, 0, "Сохранить");
        Phone.logIn("bob", "2 1 0 0 0 0 0 0 0 0 0 0 e");
        Phone.enter(3);
        Phone.waitFor(() -> shown("Привет"));
        Phone.tap(Phone.key(Canvas.FIRE));
        Phone.waitFor(() -> Phone.current() instanceof TextBox);
        // a dash has no glyph in the font's table
        ((TextBox) Phone.current()).setString("Как дела — хорошо");
        Phone.command(Phone.current(), "ОК");
        // The sent message reaches the server ending in CR, like the seeded one.
        Phone.waitFor(() -> cherrytext.detranscode(cherrytext.denter(GameServer.square.toString())).endsWith("): Как дела — хорошо\r"));
        // The message is signed with the logged-in name.
        assertTrue(cherrytext.detranscode(cherrytext.denter(GameServer.square.toString())).contains("\rbob("));
        Phone.waitFor(() -> shown("Как дела"));
        // -7 is the right soft key.
        Phone.press(-7);
        Phone.waitFor(() -> Phone.inCity());
        Phone.release(-7);
    }
}
