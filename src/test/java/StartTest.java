import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;

import org.junit.After;
import org.junit.Test;

/** Job 1: the MIDlet starts, the splash fades, the title scrolls, the logo rises, 5 opens the menu. */
public class StartTest {

    @After
    public void stop() {
        Phone.stop();
    }

    @Test
    public void titleThenFiveOpensTheMainMenu() throws Exception {
        Phone.start();
        Phone.toMenu();
        // the fonts were loaded after the splash faded: the menu font's glyphs are 7 wide
        assertEquals(7 * 9, Lib_font32.textwidth("Нажмите 5"));
        List menu = (List) Phone.current();
        String[] entries = {"Регистрация", "Войти", "Настройки", "Помощь", "Выйти"};
        // The size is checked first so that a missing entry fails here, not as an index error
        // inside the loop.
        assertEquals(entries.length, menu.size());
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i], menu.getString(i));
        }
        assertEquals("MainCanvas.startup", Phone.where());
    }
}
