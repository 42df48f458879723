import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

/**
 * Job 12: buy, then sell, the second good at the server's prices; money, stock and prices move.
 * Selling with none in stock, or buying with nine, moves nothing.
 */
public class MarketTest {

    @After
    public void stop() {
        Phone.stop();
    }

    /**
     * Points on the frames of the six goods, three to a row.
     */
    static final int[][] GOODS = {{3, 47}, {71, 47}, {139, 47}, {3, 132}, {71, 132}, {139, 132}};

    /** Picks Купить (1) or Продать (2), then the second good, and FIRE. */
    static void trade(int buyOrSell) throws Exception {
        // Frames at 40,92 for Купить and 40,122 for Продать.
        Phone.pick(buyOrSell, new int[][] {{40, 92}, {40, 122}}, Canvas.UP, Canvas.DOWN);
        // FIRE leaves the menu; the server is held back until it is up, or the goods screen
        // would take the same press as its own FIRE
        synchronized (GameServer.class) {
            Phone.press(Phone.key(Canvas.FIRE));
            Phone.waitFor(() -> Phone.pixel(40, 92) == 0x28283c);
            Phone.release(Phone.key(Canvas.FIRE));
        }
        Phone.pick(2, GOODS, Canvas.LEFT, Canvas.RIGHT);
        Phone.tap(Phone.key(Canvas.FIRE));
    }

    @Test
    public void buyThenSell() throws Exception {
        Phone.start();
        Phone.toMenu();
        Phone.logIn("bob", "1 1 0 500 0 0 0 0 0 0 0 0 e");
        Phone.enter(4);
        Phone.waitFor(() -> Phone.in("market.start"));
        // Selling with none in stock moves nothing.
        trade(2);
        trade(1);
        // Bought at 60: money goes from 500 to 440, stock to 1, and the price rises to 66.
        Phone.waitFor(() -> GameServer.records.get("bob").equals("1 1 0 440 0 1 0 0 0 0 0 0 e"));
        assertEquals("50 66 70 80 90 100 110 120 130 ", GameServer.prices);
        trade(2);
        // Sold at 66: money 506, stock back to 0, price back to 60.
        Phone.waitFor(() -> GameServer.records.get("bob").equals("1 1 0 506 0 0 0 0 0 0 0 0 e"));
        assertEquals("50 60 70 80 90 100 110 120 130 ", GameServer.prices);
        // With nine in stock, buying moves nothing; selling adds 60, leaves 8 and drops the price
        // to 54.
        GameServer.records.put("bob", "1 1 0 506 0 9 0 0 0 0 0 0 e");
        trade(1);
        trade(2);
        Phone.waitFor(() -> GameServer.records.get("bob").equals("1 1 0 566 0 8 0 0 0 0 0 0 e"));
        assertEquals("50 54 70 80 90 100 110 120 130 ", GameServer.prices);
        // The soft key is pressed only once the market sleeps in its loop.
        Phone.waitFor(Phone::sleeping);
        Phone.press(-7);
        Phone.waitFor(() -> Phone.inCity());
        Phone.release(-7);
    }
}
