/*
 * Runs two full-screen steps that draw straight onto the shared MainCanvas graphics and poll
 * MainCanvas.lastKey: select shows a 3-by-2 grid of animated characters, and getinfo asks for a
 * login and then a password. select loads every picture before its draw loop starts. It then
 * redraws, reads the key and sleeps about 128 ms on each pass. Each screen is pushed out with
 * repaint followed by serviceRepaints.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class character {
    /**
     * Blocks until FIRE is pressed, then returns the highlighted cell number, which is always in
     * 1..6.
     */
    public static int select() throws Exception {
        int chosen = 0;
        int value;
        Image background = Image.createImage("/back.png");
        // Every slot gets a 1x1 placeholder image, but only rows 0..5 and columns 0..3 are later
        // replaced with real pictures. The loop indices live in the static MainCanvas.counters
        // array, so they are shared with any other code that uses it.
        Image[][] persons = new Image[9][9];
        for (MainCanvas.counters[0] = 0; MainCanvas.counters[0] <= 8; MainCanvas.counters[0]++) {
            for (MainCanvas.counters[1] = 0; MainCanvas.counters[1] <= 8; MainCanvas.counters[1]++) {
                persons[MainCanvas.counters[0]][MainCanvas.counters[1]] = Image.createImage(1, 1);
            }
        }
        String suffix = new String();
        int selected = 1;
        int frame = 2;
        int go = 0;
        // imagey is the character number (1..6) and imagex is the animation frame (1..4). Frames
        // 1..4 load the files with suffixes a, c, b and d, in that order.
        for (int imagey = 1; imagey <= 6; imagey++) {
            for (int imagex = 1; imagex <= 4; imagex++) {
                if (imagex == 1) suffix = String.valueOf('a');
                if (imagex == 2) suffix = String.valueOf('c');
                if (imagex == 3) suffix = String.valueOf('b');
                if (imagex == 4) suffix = String.valueOf('d');
                persons[imagey - 1][imagex - 1] = Image.createImage("/hero" + imagey + suffix + ".png");
            }
        }
        while (go < 9999) {
            MainCanvas.graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
            Lib_font32.drawstring("Выбор персонажа", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Выбор персонажа")) / 2, 5);
            Lib_font32.drawstring("OK", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("OK")) / 2, 190);
            for (int col = 0; col <= 2; col++) {
                for (int row = 0; row <= 1; row++) {
                    // Masking off the sign bit keeps the remainder at 0 or 1, so the selected
                    // frame flickers between two shades of red.
                    value = (MainCanvas.random.nextInt() & Integer.MAX_VALUE) % 2;
                    // Cells are numbered row by row; for example, col 2 and row 1 give 2 + 1 + 3 =
                    // 6.
                    if (selected == col + 1 + (row * 3)) {
                        if (value == 0) MainCanvas.graphics.setColor(200, 0, 0);
                        if (value == 1) MainCanvas.graphics.setColor(250, 0, 0);
                    } else MainCanvas.graphics.setColor(175, 175, 175);
                    MainCanvas.graphics.drawRect(10 + col * 52, 40 + row * 75, 50, 65);
                    MainCanvas.graphics.drawRect(11 + col * 52, 41 + row * 75, 48, 63);
                    MainCanvas.graphics.drawRect(12 + col * 52, 42 + row * 75, 46, 61);
                    // Each picture is centred against the width of persons[0][0]. If that image is
                    // 40 px wide and this one is 36 px, it is shifted right by (40 - 36) / 2 = 2
                    // px.
                    MainCanvas.graphics.drawImage(persons[col + 1 + (row * 3) - 1][frame / 2 - 1], 12 + col * 52 + (persons[1 - 1][1 - 1].getWidth() - persons[col + 1 + (row * 3) - 1][frame / 2 - 1].getWidth()) / 2, 45 + row * 75, Graphics.TOP | Graphics.LEFT);
                }
            }
            // animation frame shown is frame / 2, cycling through 1..4
            frame++;
            // frame runs from 2 to 9, so frame / 2 gives 1,1,2,2,3,3,4,4. Each picture therefore
            // stays on screen for two passes.
            if (frame > (4 * 2) + 1) frame = 2;
            int key = MainCanvas.lastKey;
            value = 0;
            if (key != 0) {
                value = MainCanvas.gameCanvas.getGameAction(key);
            }
            // lastKey is read again on every pass and is never cleared, so a held key moves the
            // selection once per pass. RIGHT from cell 3 goes to 4, the start of the next row. UP
            // from 2 gives -1, which is clamped to 1.
            if (value == Canvas.RIGHT) selected += 1;
            if (value == Canvas.LEFT) selected += -1;
            if (value == Canvas.UP) selected += -3;
            if (value == Canvas.DOWN) selected += 3;
            if (selected > 6) selected = 6;
            if (selected < 1) selected = 1;
            MainCanvas.gameCanvas.repaint();
            MainCanvas.gameCanvas.serviceRepaints();
            Thread.sleep(64 * 2);
            // This is the only way out of the loop; go is set to the loop limit.
            if (value == Canvas.FIRE) {
                chosen = selected;
                go = 9999;
            }
        }
        return chosen;
    }

    /**
     * Returns "login password " with a space after each part, for example "abc xyz ".
     */
    public static String getinfo() throws Exception {
        String login = new String();
        Image background = Image.createImage("/back.png");
        String password = new String();
        MainCanvas.graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        Lib_font32.drawstring("Логин", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Логин")) / 2, 12);
        Lib_font32.drawstring("OK", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("OK")) / 2, 170);
        // The editor is reopened until it returns at least 3 characters.
        do {
            login = cherrytext.edit(25, 70, 120, 16, 10, 0);
        } while (login.length() < 3);
        Lib_font32.font(0);
        // The background is reloaded and redrawn to wipe the login prompt before the password
        // prompt is shown.
        background = Image.createImage("/back.png");
        MainCanvas.graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
        Lib_font32.drawstring("Пароль", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Пароль")) / 2, 12);
        Lib_font32.drawstring("OK", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("OK")) / 2, 170);
        do {
            password = cherrytext.edit(25, 70, 120, 16, 10, 0);
        } while (password.length() < 3);
        Lib_font32.font(0);
        return login + ' ' + password + ' ';
    }
}
