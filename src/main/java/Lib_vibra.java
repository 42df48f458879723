/*
 * Makes the phone vibrate for a given number of milliseconds.
 */
import javax.microedition.lcdui.Display;

/**
 * The phone's vibration.
 */
class Lib_vibra {

    public static void vibrate(int ms) {
        Display.getDisplay(GameMidlet.midlet).vibrate(ms);
    }
}
