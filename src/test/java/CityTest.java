import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Job 7 and job 6 from the city: six entries, the arrows wrap round, FIRE on Выход ends the MIDlet. */
public class CityTest {

    @After
    public void stop() {
        Phone.stop();
    }

    @Test
    public void arrowsWrapAndExitEndsTheMidlet() throws Exception {
        Phone.start();
        Phone.toMenu();
        Phone.logIn("bob", "2 1 0 0 0 0 0 0 0 0 0 0 e");
        // The first entry is framed on arrival.
        assertEquals(1, Phone.framed(Phone.CITY));
        // UP from the first entry wraps round to the sixth.
        Phone.press(Phone.key(Canvas.UP));
        Phone.waitFor(() -> Phone.framed(Phone.CITY) == 6);
        Phone.release(Phone.key(Canvas.UP));
        Phone.enter(6);
        // The context goes once the MIDlet has been destroyed.
        Phone.waitFor(() -> MIDletBridge.getMIDletContext(GameMidlet.midlet) == null);
        assertNull(MIDletBridge.getMIDletContext(GameMidlet.midlet));
    }
}
