/*
 * Walks registration through three cases. A login already in passwords is refused and the menu
 * returns. A login whose first save meets a stopped server also returns to the menu, with no
 * record kept. A fresh login with the server up reaches the city, and its credentials end up both
 * on the server and in the phone's logp record store.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;

/**
 * Job 4: login and password on the keypad, registration, hero choice, first save, the city. A
 * login that is taken, or a first save that the server does not answer, brings back the menu.
 */
public class RegisterTest {

    @After
    public void stop() {
        Phone.stop();
    }

    @Test
    public void registerChooseHeroAndEnterTheCity() throws Exception {
        Phone.start();
        Phone.toMenu();
        // Taking DGJ in advance makes registration fail, because the server's register action
        // accepts only names not yet in passwords.
        GameServer.passwords.put("DGJ", "MPT");
        Phone.choose("Регистрация");
        Phone.waitFor(() -> Phone.in("cherrytext.edit"));
        Phone.type("DGJ", 51, 52, 53);
        Phone.type("JMP", 53, 54, 55);
        Phone.waitFor(() -> Phone.current() instanceof List);
        // The password is still MPT, so the refused registration did not overwrite it.
        assertEquals("MPT", GameServer.passwords.get("DGJ"));
        Phone.choose("Регистрация");
        Phone.waitFor(() -> Phone.in("cherrytext.edit"));
        Phone.type("GJM", 52, 53, 54);
        Phone.type("JMP", 53, 54, 55);
        Phone.waitFor(() -> Phone.in("character.select"));
        // Stopping with no delay leaves the save sent after the hero choice without an answer.
        GameServer.server.stop(0);
        Phone.press(Phone.key(Canvas.FIRE));
        Phone.waitFor(() -> Phone.current() instanceof List);
        Phone.release(Phone.key(Canvas.FIRE));
        // Restarts on the same port the client is proxied through; the static maps keep their
        // entries, so GJM's missing record shows that its save never arrived.
        GameServer.main(new String[] {System.getProperty("http.proxyPort")});
        assertEquals(null, GameServer.records.get("GJM"));
        Phone.choose("Регистрация");
        Phone.waitFor(() -> Phone.in("cherrytext.edit"));
        Phone.type("ADG", 50, 51, 52);
        Phone.type("JMP", 53, 54, 55);
        Phone.waitFor(() -> Phone.in("character.select"));
        Phone.pick(2, new int[][] {{10, 70}, {62, 70}, {114, 70}, {10, 145}, {62, 145}, {114, 145}}, Canvas.LEFT, Canvas.RIGHT);
        Phone.tap(Phone.key(Canvas.FIRE));
        Phone.waitFor(() -> Phone.inCity());
        assertEquals("JMP", GameServer.passwords.get("ADG"));
        // The server stores the first save exactly as sent in info.
        assertEquals("2 1 0 0 0 0 0 0 0 0 0 0 e", GameServer.records.get("ADG"));
        RecordStore logp = RecordStoreUtil.open("logp");
        // The phone keeps the login as record 1 and the password as record 2 of logp.
        assertEquals("ADG", RecordStoreUtil.get(logp, 1));
        assertEquals("JMP", RecordStoreUtil.get(logp, 2));
        RecordStoreUtil.close(logp);
    }
}
