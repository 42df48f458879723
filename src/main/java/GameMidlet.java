import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts. It sets up the canvas and its off-screen image, runs MainCanvas on
 * its own thread and hands every command to the game through lastCommand.
 */
public class GameMidlet
extends MIDlet
implements CommandListener {

    public static GameMidlet midlet;
    public static Form form;
    public static List list;
    public static TextBox textBox;
    /** The screen last shown; Lib_font32.init reads the canvas size from it. */
    public static Displayable currentDisplayable;
    /**
     * The last command chosen; every wait loop of the game reads it and clears it. It is read by
     * the game's thread while the phone's thread writes it, hence volatile.
     */
    public static volatile Command lastCommand;

    protected void startApp() {
        // Set first: Lib_vibra and the other helpers reach the display through midlet.
        midlet = this;
        MainCanvas.gameCanvas = new MainCanvas();
        // The off-screen image takes the canvas's size, so its pixels match screen coordinates; it
        // and graphics exist before the game thread starts.
        MainCanvas.screenImage = Image.createImage(MainCanvas.gameCanvas.getWidth(), MainCanvas.gameCanvas.getHeight());
        MainCanvas.graphics = MainCanvas.screenImage.getGraphics();
        Display.getDisplay(this).setCurrent(MainCanvas.gameCanvas);
        currentDisplayable = MainCanvas.gameCanvas;
        // Started last, once every static it reads is set; startApp returns to the phone while the
        // game runs.
        new Thread(MainCanvas.gameCanvas).start();
    }

    protected void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        // Tells the phone the MIDlet has ended, after which its context is gone.
        notifyDestroyed();
    }

    public void commandAction(Command command, Displayable displayable) {
        // Only records the command; the game's thread acts on it.
        lastCommand = command;
    }
}
