/*
 * Opens Помощь from the main menu, checks its form holds a picture 176 pixels wide, then sends
 * Назад and expects the Меню list back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;

import org.junit.After;
import org.junit.Test;

/** Job 3: Помощь shows the help form with its panel picture; Назад returns to the menu. */
public class HelpTest {

    @After
    public void stop() {
        Phone.stop();
    }

    @Test
    public void helpFormThenBack() throws Exception {
        Phone.start();
        Phone.toMenu();
        Phone.choose("Помощь");
        // Items are read only once the game sleeps in MainCanvas.help with a Form shown.
        Phone.waitFor(() -> Phone.where().equals("MainCanvas.help") && Phone.sleeping() && Phone.current() instanceof Form);
        Form help = (Form) Phone.current();
        boolean picture = false;
        for (int i = 0; i < help.size(); i++) {
            // Any one ImageItem of that width is enough; the loop does not stop early.
            picture |= help.get(i) instanceof ImageItem && ((ImageItem) help.get(i)).getImage().getWidth() == 176;
        }
        assertTrue(picture);
        Phone.command(help, "Назад");
        Phone.waitFor(() -> Phone.current() instanceof List);
        assertEquals("Меню", Phone.current().getTitle());
    }
}
