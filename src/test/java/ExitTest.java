/*
 * Reaches the main menu and checks that choosing Выйти ends the MIDlet, seen as its MicroEmulator
 * context turning null.
 */
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 6: Выйти on the main menu ends the MIDlet. */
public class ExitTest {

    @After
    public void stop() {
        Phone.stop();
    }

    @Test
    public void exitFromTheMainMenu() throws Exception {
        Phone.start();
        Phone.toMenu();
        // A context present first shows Выйти is what removes it.
        assertNotNull(MIDletBridge.getMIDletContext(GameMidlet.midlet));
        Phone.choose("Выйти");
        Phone.waitFor(() -> MIDletBridge.getMIDletContext(GameMidlet.midlet) == null);
    }
}
