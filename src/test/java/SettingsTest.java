/*
 * Checks that the settings form stores its three choices only on Сохранить. settings opens the
 * form from the main menu, waits until it holds three items, sets each ChoiceGroup's selection
 * directly, sends the named command and waits for the menu list to return. The test then reads the
 * stored values back through settings.getset.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import org.junit.After;
import org.junit.Test;

/** Job 2: the settings form; Сохранить writes Sound, Vibra and Text, Отмена keeps them. */
public class SettingsTest {

    @After
    public void stop() {
        Phone.stop();
    }

    /** Opens Настройки, picks the choices of Звук, Вибрация and Ввод текста, sends command. */
    static void settings(int sound, int vibra, int text, String command) throws Exception {
        Phone.choose("Настройки");
        // The size check waits for the form holding all three groups, not just any Form.
        Phone.waitFor(() -> Phone.current() instanceof Form && ((Form) Phone.current()).size() == 3);
        Form form = (Form) Phone.current();
        assertEquals("Звук", form.get(0).getLabel());
        assertEquals("Ввод текста", form.get(2).getLabel());
        ((ChoiceGroup) form.get(0)).setSelectedIndex(sound, true);
        ((ChoiceGroup) form.get(1)).setSelectedIndex(vibra, true);
        ((ChoiceGroup) form.get(2)).setSelectedIndex(text, true);
        Phone.command(form, command);
        Phone.waitFor(() -> Phone.current() instanceof List);
    }

    @Test
    public void saveWritesTheStoresAndCancelKeepsThem() throws Exception {
        Phone.start();
        Phone.toMenu();
        settings(1, 0, 0, "Сохранить");
        // Stored values are not the chosen indices: Звук index 1 reads back as Sound 0, Вибрация
        // index 0 as Vibra 1, and Text index 0 stays 0.
        assertEquals(0, settings.getset("Sound"));
        assertEquals(1, settings.getset("Vibra"));
        assertEquals(0, settings.getset("Text"));
        // Other choices sent with Отмена must leave all three stored values as they were.
        settings(0, 1, 1, "Отмена");
        assertEquals(0, settings.getset("Sound"));
        assertEquals(1, settings.getset("Vibra"));
        assertEquals(0, settings.getset("Text"));
    }
}
