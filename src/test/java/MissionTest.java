/*
 * Plays Map 1 from login: checks both loaded maps cell by cell against the jar's text files, opens
 * and leaves the pause menu with 0 and 1, walks right into a battle whose win is saved, then walks
 * left into the loot and back to the city.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

/**
 * Job 8: Map 1 loads and draws, 0 shows the character sheet, the hero walks, the zombie next to
 * him starts a battle that is won and saved, the loot gives a bonus that is saved, then the city.
 */
public class MissionTest {

    @After
    public void stop() {
        Phone.stop();
    }

    @Test
    public void mapSheetBattleAndLoot() throws Exception {
        Phone.start();
        Phone.toMenu();
        Phone.logIn("bob", "1 9 0 0 0 0 0 0 0 0 0 0 e");
        Phone.enter(1);
        Phone.choose("Map 1");
        // The hero at column 12, row 22 shows the object map is loaded.
        Phone.waitFor(() -> Phone.in("city.missions") && "h".equals(render.objectmap[12][22]));
        String[][][] maps = {render.floormap, render.objectmap};
        String[] files = {"/mp1_map.txt", "/mp1_obj.txt"};
        for (int m = 0; m < 2; m++) {
            BufferedReader file = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(files[m])));
            for (int row = 0; row < 25; row++) {
                String line = file.readLine();
                for (int col = 0; col < 25; col++) {
                    // Maps are indexed column first, so each file line is one row of 25
                    // one-character cells.
                    assertEquals(line.substring(col, col + 1), maps[m][col][row]);
                }
            }
        }
        Phone.tap(48);
        // Spinning in pause_menu means the game is polling for a key, so the 1 pressed next is not
        // missed.
        Phone.waitFor(() -> Phone.where().equals("render.pause_menu") && Phone.spinning());
        Phone.press(49);
        Phone.waitFor(() -> !Phone.in("render.pause_menu"));
        Phone.release(49);

        Phone.press(Phone.key(Canvas.RIGHT));
        Phone.waitFor(() -> "h".equals(render.objectmap[13][22]));
        Phone.release(Phone.key(Canvas.RIGHT));
        Phone.waitFor(() -> "1 1 200 100 0 0 0 0 0 0 0 1 e".equals(GameServer.records.get("bob")));
        // The cell past the hero must be empty after the win.
        assertEquals("e", render.objectmap[14][22]);

        Phone.press(Phone.key(Canvas.LEFT));
        Phone.waitFor(() -> Phone.in("win.execute"));
        Phone.release(Phone.key(Canvas.LEFT));
        Phone.waitFor(() -> GameServer.records.get("bob").endsWith(" 0 e"));
        String[] record = GameServer.records.get("bob").split(" ");
        int items = 0;
        // Fields 4 to 9 of the record are summed as the loot's item bonus.
        for (int i = 4; i < 10; i++) {
            items += Integer.parseInt(record[i]);
        }
        assertTrue("bonus of one or two: " + items, items == 1 || items == 2);
        Phone.tap(49);
        Phone.waitFor(() -> Phone.inCity());
    }
}
