import static org.junit.Assert.fail;

import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.Map;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.microemu.app.Headless;

/**
 * Test helper: starts the stand-in server and the game under MicroEmulator on this JVM, and plays
 * it the way a player does, with keys on the canvas and commands on the phone's screens. It
 * watches the game through its screen and through where its thread is.
 */
class Phone {

    interface Check {
        boolean ok() throws Exception;
    }

    static void start() throws Exception {
        int port;
        // Asks the system for a free port, then frees it for the server.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The game's HTTP goes to this port through the proxy settings, whatever host its URLs
        // name.
        GameServer.main(new String[] {"" + port});
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + port);
        // Runs the MIDlet in this JVM, so its statics can be read directly.
        Headless.main(new String[] {"--usesystemclassloader", "GameMidlet"});
    }

    static void stop() {
        // Only the server is stopped here.
        GameServer.server.stop(0);
    }

    /** Waits for the logo to rise, presses 5 and waits for the main menu. */
    static void toMenu() throws Exception {
        // The logo has risen when MainCanvas.y equals minus the image's height.
        waitFor(() -> MainCanvas.screenImage != null && MainCanvas.y == -MainCanvas.screenImage.getHeight());
        // 5 on the title opens the menu.
        press(53);
        waitFor(() -> current() instanceof List && ((List) current()).getTitle().equals("Меню"));
        // The menu is shown by now, so this release does not reach the canvas.
        release(53);
    }

    static void waitFor(Check check) throws Exception {
        // Polls every 5 ms for up to two minutes.
        for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end; Thread.sleep(5)) {
            if (check.ok()) {
                return;
            }
        }
        // On timeout, saves a 176 by 220 screenshot under target and fails with the game thread's
        // stack.
        java.awt.image.BufferedImage screen = new java.awt.image.BufferedImage(176, 220, 1);
        for (int x = 0; x < 176; x++) {
            for (int y = 0; y < 220; y++) {
                screen.setRGB(x, y, pixel(x, y));
            }
        }
        javax.imageio.ImageIO.write(screen, "png", new java.io.File("target/failed-" + System.nanoTime() + ".png"));
        String stack = "";
        for (StackTraceElement[] game : Thread.getAllStackTraces().values()) {
            stack += isGame(game) ? java.util.Arrays.toString(game) : "";
        }
        fail("waited in vain; the game is at " + stack);
    }

    /** Presses a key once the canvas is the screen shown, as on the phone, where keys go to it. */
    static void press(int key) throws Exception {
        // A key sent while another screen is shown would not reach the canvas.
        waitFor(() -> current() == MainCanvas.gameCanvas);
        MainCanvas.gameCanvas.keyPressed(key);
    }

    /** Lets the key go; as on the phone, the release goes to the screen shown at that moment. */
    static void release(int key) {
        if (current() == MainCanvas.gameCanvas) {
            MainCanvas.gameCanvas.keyReleased(key);
        }
    }

    static int key(int gameAction) {
        return MainCanvas.gameCanvas.getKeyCode(gameAction);
    }

    /**
     * Presses key and holds it until the game waits for its release, then lets it go and waits
     * until the game has left that wait, so a press that follows is not taken for this one.
     */
    static void tap(int key) throws Exception {
        press(key);
        // Spinning means the game is waiting for the release.
        waitFor(Phone::spinning);
        StackTraceElement waiting = top();
        release(key);
        // Waits until the game leaves that line, so the release has been seen.
        waitFor(() -> !waiting.equals(top()));
    }

    /** The line the game's thread is at. */
    static StackTraceElement top() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            if (isGame(stack)) {
                // Element 0 is the innermost call.
                return stack[0];
            }
        }
        return null;
    }

    /** Presses a key of the keypad box times over, each press taken by the box before the next. */
    static void multiTap(int key, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            press(key);
            // The box clears keyCode once it has taken the press.
            waitFor(() -> MainCanvas.keyCode == 0);
            release(key);
        }
    }

    /** Types text into the keypad box with one press of each key, then ends it with FIRE. */
    static void type(String text, int... keys) throws Exception {
        for (int k = 0; k < keys.length; k++) {
            multiTap(keys[k], 1);
            String typed = text.substring(0, k + 1);
            // One character per key, each awaited before the next.
            waitFor(() -> cherrytext.textbox1.equals(typed));
        }
        press(key(Canvas.FIRE));
        // FIRE ends the box, which then clears textbox1.
        waitFor(() -> cherrytext.textbox1.equals(""));
        release(key(Canvas.FIRE));
    }

    static Displayable current() {
        // null before startApp has run.
        return GameMidlet.midlet == null ? null : Display.getDisplay(GameMidlet.midlet).getCurrent();
    }

    /** Picks the entry of the list on the screen and sends its command. */
    static void choose(String entry) throws Exception {
        waitFor(() -> current() instanceof List && index((List) current(), entry) >= 0);
        List list = (List) current();
        list.setSelectedIndex(index(list, entry), true);
        // A null label sends the list's first command.
        command(list, null);
    }

    private static int index(List list, String entry) {
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(entry)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sends the command with that label (any, for null) of the screen, as its soft key does, once
     * the game has added it: a screen is shown before its commands are.
     */
    static void command(Displayable screen, String label) throws Exception {
        // Displayable's private getCommands, read by reflection.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        Command[] found = new Command[1];
        waitFor(() -> {
            for (Object c : (Vector<?>) commands.invoke(screen)) {
                // The first command that matches is kept.
                if (found[0] == null && (label == null || ((Command) c).getLabel().equals(label))) {
                    found[0] = (Command) c;
                }
            }
            return found[0] != null;
        });
        // Called directly, as a soft key would.
        GameMidlet.midlet.commandAction(found[0], screen);
    }

    /** A player who registered before: known to the server, login kept in the record store. */
    static void logIn(String name, String record) throws Exception {
        GameServer.passwords.put(name, "pw");
        GameServer.records.put(name, record);
        RecordStore logp = RecordStoreUtil.open("logp");
        RecordStoreUtil.add(logp, name);
        RecordStoreUtil.add(logp, "pw");
        RecordStoreUtil.close(logp);
        choose("Войти");
        waitFor(() -> inCity());
    }

    static boolean inCity() {
        // In city.execute with exactly one entry framed.
        return where().equals("city.execute") && framed(CITY) != 0;
    }

    /** The left edges of the frames round the six city entries. */
    static final int[][] CITY = {{21, 22}, {21, 52}, {21, 82}, {21, 112}, {21, 142}, {21, 172}};

    /** Which of the frames at these points is red, 1 for the first, 0 for none or more than one. */
    static int framed(int[][] frames) {
        int found = 0;
        for (int i = 0; i < frames.length; i++) {
            if (red(frames[i][0], frames[i][1])) {
                // A second red frame sets found to -1, and max turns that into 0.
                found = found == 0 ? i + 1 : -1;
            }
        }
        return Math.max(found, 0);
    }

    /** Whether the screen is red at x, y, as the frame of a chosen entry is. */
    static boolean red(int x, int y) {
        int rgb = pixel(x, y);
        // Red is at least 200 and green 0: 0xff0000 passes.
        return (rgb >> 16 & 0xff) >= 200 && (rgb >> 8 & 0xff) == 0;
    }

    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        MainCanvas.screenImage.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte.
        return rgb[0] & 0xffffff;
    }

    /** Marks the screen green at x, y and waits until the game draws its next frame over it. */
    static void nextFrame(int x, int y) throws Exception {
        mark(x, y);
        // The game's next frame draws over the green mark.
        waitFor(() -> pixel(x, y) != 0x00ff00);
    }

    private static void mark(int x, int y) {
        Graphics g = MainCanvas.screenImage.getGraphics();
        g.setColor(0x00ff00);
        g.fillRect(x, y, 1, 1);
    }

    /**
     * Moves the red frame with the arrows back and forth until it stands at frame target. Each
     * arrow is held for one pass of the game's loop: pressed while it sleeps, released once it has
     * drawn over a mark, read the key and gone to sleep again.
     */
    static void pick(int target, int[][] frames, int back, int forth) throws Exception {
        int x = frames[0][0];
        int y = frames[0][1];
        while (true) {
            // Waits for a fresh frame before reading where the frame stands.
            nextFrame(x, y);
            waitFor(() -> framed(frames) != 0);
            int from = framed(frames);
            if (from == target) {
                return;
            }
            // Steps towards target, so the wrap at the ends is never used.
            int arrow = key(from < target ? forth : back);
            // Pressed while the game sleeps and released only after it has drawn and slept again,
            // so each press is one step.
            waitFor(Phone::sleeping);
            mark(x, y);
            press(arrow);
            waitFor(() -> pixel(x, y) != 0x00ff00 && sleeping());
            release(arrow);
        }
    }

    /** Whether the game's thread sleeps in a loop of its own code. */
    static boolean sleeping() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = t.getValue();
            if (isGame(stack)) {
                // The caller of sleep must be a game class; these have no package, library classes
                // do.
                return t.getKey().getState() == Thread.State.TIMED_WAITING && stack[0].getMethodName().equals("sleep")
                        && stack[1].getClassName().indexOf('.') < 0;
            }
        }
        return false;
    }

    /** Moves the city's frame to entry with the arrows and opens it with FIRE. */
    static void enter(int entry) throws Exception {
        pick(entry, CITY, Canvas.UP, Canvas.DOWN);
        tap(key(Canvas.FIRE));
    }

    /** Whether the game's thread spins on one line of its own code, as it does waiting for a key. */
    static boolean spinning() throws Exception {
        StackTraceElement last = null;
        // Ten samples 5 ms apart; the game's thread must stay runnable in a game class on one
        // line.
        for (int sample = 0; sample < 10; sample++) {
            Thread.sleep(5);
            for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                StackTraceElement[] stack = t.getValue();
                if (isGame(stack) && (t.getKey().getState() != Thread.State.RUNNABLE
                        || stack[0].getClassName().indexOf('.') >= 0 || (last != null && !last.equals(stack[0])))) {
                    return false;
                }
                // last only takes frames from the game's thread.
                last = isGame(stack) ? stack[0] : last;
            }
        }
        // false when no game thread was found.
        return last != null;
    }

    private static boolean isGame(StackTraceElement[] stack) {
        for (StackTraceElement e : stack) {
            // The game's thread is the one with MainCanvas.run on its stack.
            if (e.getClassName().equals("MainCanvas") && e.getMethodName().equals("run")) {
                return true;
            }
        }
        return false;
    }

    /** Whether the game's thread is inside method, given as class.method, at any depth. */
    static boolean in(String method) {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement e : isGame(stack) ? stack : new StackTraceElement[0]) {
                if (method.equals(e.getClassName() + "." + e.getMethodName())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The innermost method of the game's own classes that its thread is in, as class.method. */
    static String where() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement e : isGame(stack) ? stack : new StackTraceElement[0]) {
                // The first frame of a class without a package is the innermost game method.
                if (e.getClassName().indexOf('.') < 0) {
                    return e.getClassName() + "." + e.getMethodName();
                }
            }
        }
        // No game thread is running.
        return "nowhere";
    }
}
