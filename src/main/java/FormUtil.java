import javax.microedition.lcdui.ChoiceGroup;

/**
 * Choice groups on the settings form, GameMidlet.form.
 */
public class FormUtil {

    /** Appends a ChoiceGroup of that type and returns its item index. */
    public static int appendGroup(String label, int type) {
        // The index is the item's position on the form, used by the other two methods.
        return GameMidlet.form.append(new ChoiceGroup(label, type));
    }

    /** Appends a choice to item and returns the choice's index. */
    public static int appendChoice(int item, String text) {
        // Throws ClassCastException when item is not a ChoiceGroup; the choice has no image.
        return ((ChoiceGroup) GameMidlet.form.get(item)).append(text, null);
    }

    /** The index of item's selected choice. */
    public static int selectedIndex(int item) {
        return ((ChoiceGroup) GameMidlet.form.get(item)).getSelectedIndex();
    }
}
