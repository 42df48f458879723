/*
 * Provides a public chat and a per-user private chat, both backed by HTTP GET requests to a chat
 * server. send/priv_send post one line and report -1 when the server answers exactly "OK".
 * recv/priv_recv fetch the whole conversation text. dchat and priv_dchat loop: fetch and decode
 * the text, scroll it to the end, draw the clock, and poll keys for about 2 s. FIRE composes a
 * timestamped line and sends it until the server accepts it. Key code -7 leaves the chat.
 */
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class chat {
    public static String temp = new String();
    public static int c = 0;
    public static int i = 0;

    /**
     * Returns -1 on success and 0 otherwise; dchat keeps calling it while it returns 0.
     */
    public static int send(String message) throws Exception {
        int result = 0;
        HttpRequest req = new HttpRequest();
        // A zero result from open is retried at once, with no delay and no limit.
        do {
            // The message is placed in the query unchanged, so callers pass it through
            // cherrytext.transcode first. The encoded CR LF is appended as a line ending.
            result = req.open("http://gameserver.example/chat.php3?action=say&info=" + message + "%0d%0a");
        } while (result == 0);
        req.setMethod("GET");
        req.setHeader("User-agent", "Opera Mini 9.25");
        // The HTTP status code is drawn at (2, 320) on the shared graphics.
        MainCanvas.graphics.drawString(req.getResponseCode() + "", 2, 320, Graphics.TOP | Graphics.LEFT);
        String answer = req.getBody();
        req.close();
        if (answer.compareTo("OK") == 0) result = -1;
        else result = 0;
        return result;
    }

    public static String recv() throws Exception {
        HttpRequest req = new HttpRequest();
        int opened;
        do {
            opened = req.open("http://gameserver.example/chat.php3?action=read&info=A");
        } while (opened == 0);
        req.setMethod("GET");
        req.setHeader("User-agent", "Opera Mini 9.25");
        MainCanvas.graphics.drawString(req.getResponseCode() + "", 2, 320, Graphics.TOP | Graphics.LEFT);
        String answer = req.getBody();
        req.close();
        return answer;
    }

    public static void dchat() throws Exception {
        int action = 0;
        int sent = 0;
        int n = 0;
        int value = 0;
        int go = 0;
        String temp = new String();
        String hours = new String();
        String message;
        Image background = Image.createImage("/chatbg.png");
        // The crop starts at y = 190 + 25 - 70 = 145 and is drawn back at 190 - 45 = 145. This
        // repaints the lower part of the screen over anything the text window drew there.
        Image footer = StringUtil.crop(background, 0, 190 + 25 - 70, 176, MainCanvas.screenImage.getHeight());
        // 1: message typed with cherrytext.edit, 0: message taken from cherrytext.samp
        int textin = settings.getset("Text");
        // The loop ends when go is 1 or the last key code is -7.
        while (go != 1 && MainCanvas.lastKey != -7) {
            Lib_font32.font(1);
            MainCanvas.graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
            Lib_font32.textwindow(5, 3, 176, 145);
            temp = recv();
            temp = cherrytext.detranscode(cherrytext.denter(temp));
            Lib_font32.format(temp, 0);
            // Moving down 1000 times scrolls the formatted text to its end, so the newest lines
            // are shown.
            for (n = 1; n <= 1000; n++) {
                Lib_font32.movedown(1 * 1);
            }
            Lib_font32.drawtextwindow();
            MainCanvas.graphics.drawImage(footer, 0, 190 - 45, Graphics.TOP | Graphics.LEFT);
            Lib_font32.drawstring("Нажмите ОК чтобы написать", 5, 175);

            Calendar calendar = Calendar.getInstance();
            // The milliseconds are dropped, which truncates the time to a whole second.
            calendar.setTime(new Date(System.currentTimeMillis() / 1000 * 1000));
            value = calendar.get(Calendar.HOUR_OF_DAY);
            hours = value + "";
            // Single-digit values get a leading zero; for example, 7 becomes "07".
            if (hours.length() == 1) {
                hours = String.valueOf('0') + hours;
            }
            calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis() / 1000 * 1000));
            value = calendar.get(Calendar.MINUTE);
            String minutes = value + "";
            if (minutes.length() == 1) {
                minutes = String.valueOf('0') + minutes;
            }
            MainCanvas.graphics.setColor(255, 255, 255);
            // A white 40x20 box in the top-right corner is cleared before the clock is drawn over
            // it.
            MainCanvas.graphics.fillRect(136, 0, 40, 20);
            Lib_font32.drawstring(hours + ":" + minutes, 141, 5);
            MainCanvas.gameCanvas.repaint();
            MainCanvas.gameCanvas.serviceRepaints();
            // The loop polls up to 1000 times with a 2 ms sleep and a repaint each time. The chat
            // is therefore fetched again only every 2 s or more, unless the user exits or sends a
            // message.
            for (n = 1; n <= 1000; n++) {
                int key = MainCanvas.lastKey;
                if (key != 0) {
                    action = MainCanvas.gameCanvas.getGameAction(key);
                } else action = 0;
                if (MainCanvas.lastKey == -7) {
                    n = 1000;
                    go = 1;
                }
                if (action == Canvas.FIRE) {
                    // The loop spins until the key is released, so the FIRE press is not read
                    // again by the editor.
                    while (MainCanvas.lastKey != 0) {

                    }
                    if (textin == 1) {
                        // A login of "ann" at 09:05 typing "hi" gives "ann(09:05): hi" followed by
                        // char 13, which is then transcoded for the URL.
                        message = connection.login + '(' + hours + ':' + minutes + "): " + (cherrytext.edit(3, 160, 170, 30, 50, 1) + (char) (13));
                        temp = cherrytext.transcode(message);
                    }
                    if (textin == 0) {
                        message = connection.login + '(' + hours + ':' + minutes + "): " + cherrytext.samp() + (char) (13);
                        temp = cherrytext.transcode(message);
                    }
                    while (MainCanvas.lastKey != 0) {

                    }
                    // The send is repeated until the server replies "OK".
                    do {
                        sent = send(temp);
                    } while (sent == 0);
                    // Polling stops here so the outer loop fetches the chat again at once and
                    // shows the new line.
                    n = 1000;
                }
                Thread.sleep(2);
                MainCanvas.gameCanvas.repaint();
                MainCanvas.gameCanvas.serviceRepaints();
            }
        }
    }

    /**
     * Works like send, but posts to the private endpoint with who as the login parameter; it
     * returns -1 for "OK" and 0 otherwise.
     */
    public static int priv_send(String who, String message) throws Exception {
        int result = 0;
        HttpRequest req = new HttpRequest();
        do {
            result = req.open("http://gameserver.example/private.php3?action=say&login=" + who + "&info=" + message + "%0d%0a");
        } while (result == 0);
        req.setMethod("GET");
        req.setHeader("User-agent", "Opera Mini 9.25");
        MainCanvas.graphics.drawString(req.getResponseCode() + "", 2, 320, Graphics.TOP | Graphics.LEFT);
        String answer = req.getBody();
        req.close();
        if (answer.compareTo("OK") == 0) result = -1;
        else result = 0;
        return result;
    }

    /**
     * Works like recv, but reads the private conversation for who.
     */
    public static String priv_recv(String who) throws Exception {
        HttpRequest req = new HttpRequest();
        int opened;
        do {
            opened = req.open("http://gameserver.example/private.php3?action=read&login=" + who + "&info=A");
        } while (opened == 0);
        req.setMethod("GET");
        req.setHeader("User-agent", "Opera Mini 9.25");
        MainCanvas.graphics.drawString(req.getResponseCode() + "", 2, 320, Graphics.TOP | Graphics.LEFT);
        String answer = req.getBody();
        req.close();
        return answer;
    }

    /**
     * Works like dchat, but reads and sends through priv_recv and priv_send for who. The footer
     * and prompt are drawn before the text window rather than after it.
     */
    public static void priv_dchat(String who) throws Exception {
        int action = 0;
        int sent = 0;
        int n = 0;
        int value = 0;
        int go = 0;
        String temp = new String();
        String hours = new String();
        String message;
        Image background = Image.createImage("/chatbg.png");
        Image footer = StringUtil.crop(background, 0, 190 + 25 - 70, 176, MainCanvas.screenImage.getHeight());
        // 1: message typed with cherrytext.edit, 0: message taken from cherrytext.samp
        int textin = settings.getset("Text");
        while (go != 1 && MainCanvas.lastKey != -7) {
            Lib_font32.font(1);
            MainCanvas.graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
            Lib_font32.textwindow(5, 3, 176, 145);

            temp = priv_recv(who);


            temp = cherrytext.detranscode(cherrytext.denter(temp));
            Lib_font32.format(temp, 0);
            for (n = 1; n <= 1000; n++) {
                Lib_font32.movedown(1 * 1);
            }
            MainCanvas.graphics.drawImage(footer, 0, 190 - 45, Graphics.TOP | Graphics.LEFT);
            Lib_font32.drawstring("Нажмите ОК чтобы написать", 5, 175);
            Lib_font32.drawtextwindow();

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis() / 1000 * 1000));
            value = calendar.get(Calendar.HOUR_OF_DAY);
            hours = value + "";
            if (hours.length() == 1) {
                hours = String.valueOf('0') + hours;
            }
            calendar = Calendar.getInstance();
            calendar.setTime(new Date(System.currentTimeMillis() / 1000 * 1000));
            value = calendar.get(Calendar.MINUTE);
            String minutes = value + "";
            if (minutes.length() == 1) {
                minutes = String.valueOf('0') + minutes;
            }
            MainCanvas.graphics.setColor(255, 255, 255);
            MainCanvas.graphics.fillRect(136, 0, 40, 20);
            Lib_font32.drawstring(hours + ":" + minutes, 141, 5);
            MainCanvas.gameCanvas.repaint();
            MainCanvas.gameCanvas.serviceRepaints();
            for (n = 1; n <= 1000; n++) {
                int key = MainCanvas.lastKey;
                if (key != 0) {
                    action = MainCanvas.gameCanvas.getGameAction(key);
                } else action = 0;
                if (MainCanvas.lastKey == -7) {
                    n = 1000;
                    go = 1;
                }
                if (action == Canvas.FIRE) {
                    while (MainCanvas.lastKey != 0) {

                    }
                    if (textin == 1) {
                        message = connection.login + '(' + hours + ':' + minutes + "): " + (cherrytext.edit(3, 160, 170, 30, 50, 1) + (char) (13));
                        temp = cherrytext.transcode(message);
                    }
                    if (textin == 0) {
                        message = connection.login + '(' + hours + ':' + minutes + "): " + cherrytext.samp() + (char) (13);
                        temp = cherrytext.transcode(message);
                    }
                    while (MainCanvas.lastKey != 0) {
                    }
                    do {
                        sent = priv_send(who, temp);
                    } while (sent == 0);
                    n = 1000;
                }
                // On key code -7 the polling loop is left at once, without the final sleep and
                // repaint.
                if (MainCanvas.lastKey == -7) break;
                Thread.sleep(2);
                MainCanvas.gameCanvas.repaint();
                MainCanvas.gameCanvas.serviceRepaints();
            }
        }
    }
}
