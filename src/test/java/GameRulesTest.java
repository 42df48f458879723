import static org.junit.Assert.assertEquals;

import java.util.concurrent.FutureTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the jobs rest on, called on the game while it waits at its main menu: the keypad
 * box, a battle's outcome and record, market prices, walking, and the loot's record rebuild.
 */
public class GameRulesTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start();
        Phone.toMenu();
        // keys go to the canvas, as in the jobs that these rules serve
        javax.microedition.lcdui.Display.getDisplay(GameMidlet.midlet).setCurrent(MainCanvas.gameCanvas);
        // Keys sent before the switch would not reach the canvas.
        Phone.waitFor(() -> Phone.current() == MainCanvas.gameCanvas);
        GameServer.passwords.put("bob", "pw");
        // Keeps bob's login on the phone, as for a player who registered before.
        RecordStore logp = RecordStoreUtil.open("logp");
        RecordStoreUtil.add(logp, "bob");
        RecordStoreUtil.add(logp, "pw");
        RecordStoreUtil.close(logp);
    }

    @AfterClass
    public static void stop() {
        Phone.stop();
    }

    /** Runs the keypad box of layout typ on a thread of its own, as edit is run by the game. */
    static FutureTask<String> box(int typ) {
        // edit blocks until FIRE, so it runs off the test's thread; the task carries back its
        // text.
        FutureTask<String> box = new FutureTask<>(() -> cherrytext.edit(25, 70, 120, 16, 10, typ));
        new Thread(box).start();
        return box;
    }

    static void taps(int key, int times, String shown) throws Exception {
        Phone.multiTap(key, times);
        // Each step waits for the box to show the text before the next key.
        Phone.waitFor(() -> cherrytext.textbox1.equals(shown));
    }

    static void hash(int reg) throws Exception {
        // 35 is #; waits until the case flag reg changes.
        Phone.press(35);
        Phone.waitFor(() -> cherrytext.reg == reg);
        Phone.release(35);
    }

    /** FIRE ends the box; its text. */
    static String fire(FutureTask<String> box) throws Exception {
        Phone.press(Phone.key(Canvas.FIRE));
        Phone.waitFor(box::isDone);
        Phone.release(Phone.key(Canvas.FIRE));
        return box.get();
    }

    @Test
    public void keypadMultiTap() throws Exception {
        FutureTask<String> latin = box(0);
        // 2 once gives A; 3 three times gives F, four times the digit 3.
        taps(50, 1, "A");
        taps(51, 3, "AF");
        taps(51, 4, "AF3");
        // a fifth press of 3 removes the character: the next one follows 3 directly
        Phone.multiTap(51, 5);
        taps(52, 1, "AF3G");
        // 42, *, deletes the last character.
        taps(42, 1, "AF3");
        // # switches to lower case, reg 1.
        hash(1);
        taps(50, 1, "AF3a");
        assertEquals("AF3a", fire(latin));
        // the case carries over to the Cyrillic layout, and # turns it back
        FutureTask<String> cyrillic = box(1);
        // reg is still 1, so 2 gives lower-case а.
        taps(50, 1, "а");
        hash(0);
        // 5 twice gives Н after #; 0 gives a space.
        taps(53, 2, "аН");
        taps(48, 1, "аН ");
        assertEquals("аН ", fire(cyrillic));
    }

    @Test
    public void battleOutcomeAndRecord() throws Exception {
        // a win: field 3 plus a tenth of the zombie's health passes 1000, so the rank is 2; the
        // berserk held on 9 is used once
        Phone.press(57);
        // The record comes back with its fields joined by +.
        assertEquals("1+2+1150+100+0+0+0+0+0+0+0+1+e", battles.battle("bob", "Zombie", "1 3 950 0 0 0 0 0 0 1 0 0 e", 1));
        Phone.release(57);
        // a loss gives the fixed record
        assertEquals("1+2+3+4+5+6+7+8+9+10+11+12+e", battles.battle("bob", "Baron", "2 1 0 0 0 0 0 0 0 0 0 0 e", 2));
    }

    @Test
    public void marketPricesMove() throws Exception {
        // Nine prices, as the server holds them, each followed by a space.
        GameServer.prices = "100 100 100 100 100 100 100 100 100 ";
        // Buying the second good raises its price from 100 to 111.
        market.buy(2);
        assertEquals("100 111 100 100 100 100 100 100 100 ", GameServer.prices);
        // Selling the third lowers its price from 100 to 90.
        market.sell(3);
        assertEquals("100 111 90 100 100 100 100 100 100 ", GameServer.prices);
    }

    @Test
    public void fontMetricsReadToTheEnd() throws Exception {
        // the last line of a font's metrics file may have no line break after it
        java.lang.reflect.Field in = Lib_font32.class.getDeclaredField("is");
        in.setAccessible(true);
        // No line break after 12, so readline has to return it at end of stream.
        in.set(null, new java.io.ByteArrayInputStream("\n12".getBytes()));
        java.lang.reflect.Method readline = Lib_font32.class.getDeclaredMethod("readline");
        readline.setAccessible(true);
        assertEquals("12", readline.invoke(null));
    }

    static void step(int key) throws Exception {
        // movement reads the key from render.key.
        render.key = key;
        render.movement(1);
    }

    @Test
    public void walkOnlyOntoEmptyCellsOfFloorsSAndD() throws Exception {
        // Fills both 25 by 25 maps with g floor and empty e cells; the hero never steps onto g.
        for (int col = 0; col < 25; col++) {
            for (int row = 0; row < 25; row++) {
                render.floormap[col][row] = "g";
                render.objectmap[col][row] = "e";
            }
        }
        render.floormap[11][10] = "s";
        render.floormap[12][10] = "d";
        render.floormap[13][10] = "s";
        render.objectmap[11][10] = "h";
        render.objectmap[13][10] = "b";
        render.r = 0;
        render.buff = "";
        // Onto empty d: the hero moves and leaves e behind.
        step(Canvas.RIGHT);
        assertEquals("h", render.objectmap[12][10]);
        assertEquals("e", render.objectmap[11][10]);
        // b stands on the next cell, so nothing moves.
        step(Canvas.RIGHT);
        assertEquals("h", render.objectmap[12][10]);
        assertEquals("b", render.objectmap[13][10]);
        // g lies above, so the hero stays.
        step(Canvas.UP);
        assertEquals("h", render.objectmap[12][10]);
        // the floor under the hero picks the battle's background
        assertEquals(2, render.floortype);
        step(Canvas.LEFT);
        assertEquals("h", render.objectmap[11][10]);
        assertEquals("e", render.objectmap[12][10]);
        // Key 0 moves nothing; floortype then follows the s floor as 1.
        step(0);
        assertEquals(1, render.floortype);
    }

    @Test
    public void lootRebuildsTheRecord() throws Exception {
        GameServer.records.put("bob", "3 2 50 60 1 2 3 4 5 6 7 1 e");
        // win.execute waits for a key, so it runs on a thread of its own.
        Thread loot = new Thread(() -> {
            try {
                win.execute(4);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        loot.start();
        // Loot 4 adds one to field 7, 4 to 5, and clears field 11.
        Phone.waitFor(() -> GameServer.records.get("bob").equals("3 2 50 60 1 2 3 5 5 6 7 0 e"));
        // it returns after a key goes down and up
        Phone.waitFor(() -> {
            // Repeated, since a press made before the loot waits for it is lost.
            Phone.press(49);
            Thread.sleep(20);
            Phone.release(49);
            loot.join(20);
            return !loot.isAlive();
        });
    }
}
