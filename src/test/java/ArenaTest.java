/*
 * Logs bob in, opens the second city entry, waits through the battle back to the city, then checks
 * bob's record changed and foe's stayed as stored.
 */
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

/** Job 10: the server names another player; the battle against their record is fought and saved. */
public class ArenaTest {

    @After
    public void stop() {
        Phone.stop();
    }

    @Test
    public void battleAgainstAnotherPlayerIsSaved() throws Exception {
        Phone.start();
        GameServer.passwords.put("foe", "x");
        GameServer.records.put("foe", "1 1 0 0 0 0 0 0 0 0 0 0 e");
        Phone.toMenu();
        Phone.logIn("bob", "1 6 0 0 0 0 0 0 0 0 0 0 e");
        Phone.enter(2);
        // Waiting for the battle first keeps the city check from passing before it starts.
        Phone.waitFor(() -> Phone.in("battles.battle"));
        Phone.waitFor(() -> Phone.inCity());
        assertEquals("1 1 200 100 0 0 0 0 0 0 0 1 e", GameServer.records.get("bob"));
        assertEquals("1 1 0 0 0 0 0 0 0 0 0 0 e", GameServer.records.get("foe"));
    }
}
