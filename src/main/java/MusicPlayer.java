import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays one tune through the phone's media player. Like the rest of the game's calls, each
 * reports success as -1 and failure as 0.
 */
public class MusicPlayer {

    /**
     * Only the last tune opened; setLoopCount, start and stop act on it.
     */
    static Player player;

    public static int open(String resource, String type) {
        try {
            player = Manager.createPlayer(MusicPlayer.class.getResourceAsStream(resource), type);
            // Realized here, so start has less to do; a failure in either step returns 0.
            player.realize();
            return -1;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int setLoopCount(int count) {
        try {
            // Set before start; a count of -1 loops without end.
            player.setLoopCount(count);
            return -1;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int start() {
        try {
            player.start();
            return -1;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Stops the tune, if one was opened. */
    public static void stop() throws Exception {
        // Nothing to stop before the first open.
        if (player != null) {
            player.stop();
        }
    }
}
