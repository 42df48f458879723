import javax.microedition.lcdui.ChoiceGroup;

/**
 * Choice groups on the settings form, GameMidlet.form.
 */
public class FS {

    /** Appends a ChoiceGroup of that type (1 is EXCLUSIVE) and returns its item index. */
    public static int Lj(String label, int type) {
        return GameMidlet.form.append(new ChoiceGroup(label, type));
    }

    /** Appends a choice to item and returns the choice's index. */
    public static int I(int item, String text) {
        return ((ChoiceGroup) GameMidlet.form.get(item)).append(text, null);
    }

    /** The index of item's selected choice. */
    public static int L(int item) {
        return ((ChoiceGroup) GameMidlet.form.get(item)).getSelectedIndex();
    }
}
