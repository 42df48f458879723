/*
 * Checks that a logged-in settler can pick another from the server's list and send a keypad-typed
 * private message, which the server keeps under the recipient's name in number-encoded form.
 */
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** Job 13: the settlers listed by the server; a private chat with one, typed on the keypad. */
public class QuarterTest {

    @After
    public void stop() {
        Phone.stop();
    }

    @Test
    public void pickASettlerAndWriteToThem() throws Exception {
        Phone.start();
        // Putting ann in passwords is enough for her to be listed, since the server's get action
        // returns every key of that map.
        GameServer.passwords.put("ann", "x");
        Phone.toMenu();
        Phone.logIn("bob", "2 1 0 0 0 0 0 0 0 0 0 0 e");
        Phone.enter(5);
        Phone.choose("ann");
        Phone.waitFor(() -> Phone.in("chat.priv_dchat"));
        Phone.tap(Phone.key(javax.microedition.lcdui.Canvas.FIRE));
        Phone.type("Д", 51);
        Phone.waitFor(() -> GameServer.privateChats.containsKey("ann") && GameServer.privateChats.get("ann").length() > 0);
        // denter strips the line breaks and detranscode turns the space-separated numbers back
        // into characters; the spaces come from the server reading '+' as a space.
        String chat = cherrytext.detranscode(cherrytext.denter(GameServer.privateChats.get("ann").toString()));
        assertTrue(chat, chat.startsWith("bob(") && chat.endsWith("): Д\r"));
        Phone.press(-7);
        Phone.waitFor(() -> Phone.inCity());
        Phone.release(-7);
    }
}
