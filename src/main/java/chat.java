import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class chat {
    public static String temp = new String();
    public static int c = 0;
    public static int i = 0;

    public static int send(String message) throws Exception {
        int temp = 0;
        HttpRequest HR = new HttpRequest();
        do {
            temp = HR.open("http://gameserver.example/chat.php3?action=say&info=" + message + "%0d%0a");
        } while (temp == 0);
        HR.setMethod("GET");
        HR.setHeader("User-agent", "Opera Mini 9.25");
        MainCanvas.graphics.drawString(HR.getResponseCode() + "", 2, 320, Graphics.TOP | Graphics.LEFT);
        String temp2 = HR.getBody();
        String temp3 = new String(temp2);
        HR.close();
        if (temp3.compareTo("OK") == 0) temp = -1;
        else temp = 0;
        return temp;
    }

    public static String recv() throws Exception {
        String temp = new String();
        HttpRequest HR = new HttpRequest();
        int opened;
        do {
            opened = HR.open("http://gameserver.example/chat.php3?action=read&info=A");
        } while (opened == 0);
        HR.setMethod("GET");
        HR.setHeader("User-agent", "Opera Mini 9.25");
        MainCanvas.graphics.drawString(HR.getResponseCode() + "", 2, 320, Graphics.TOP | Graphics.LEFT);
        String temp2 = HR.getBody();
        String temp3 = new String(temp2);
        HR.close();
        return temp3;
    }

    public static void dchat() throws Exception {
        int tempa = 0;
        int tempi1 = 0;
        int tempi2 = 0;
        int tempi = 0;
        int go = 0;
        String temp = new String();
        String temp2;
        String temp3 = new String();
        String temp4;
        Image imgnav = Image.createImage(1, 1);
        Image smenu = Image.createImage(1, 1);


        imgnav = Image.createImage("/chatbg.png");
        smenu = StringUtil.crop(imgnav, 0, 190 + 25 - 70, 176, MainCanvas.screenImage.getHeight());
        // 1: message typed with cherrytext.edit, 0: message taken from cherrytext.samp
        int textin = settings.getset("Text");
        while (go != 1 && MainCanvas.lastKey != -7) {
            Lib_font32.font(1);
            MainCanvas.graphics.drawImage(imgnav, 0, 0, Graphics.TOP | Graphics.LEFT);
            Lib_font32.textwindow(5, 3, 176, 145);
            temp = recv();
            temp2 = cherrytext.detranscode(cherrytext.denter(temp));
            temp = new String(temp2);
            Lib_font32.format(temp, 0);
            for (tempi2 = 1; tempi2 <= 1000; tempi2++) {
                Lib_font32.movedown(1 * 1);
            }
            Lib_font32.drawtextwindow();
            MainCanvas.graphics.drawImage(smenu, 0, 190 - 45, Graphics.TOP | Graphics.LEFT);
            Lib_font32.drawstring("Нажмите ОК чтобы написать", 5, 175);

            Calendar temp7 = Calendar.getInstance();
            temp7.setTime(new Date((long) (int) (System.currentTimeMillis() / 1000) * 1000));
            tempi = temp7.get(Calendar.HOUR_OF_DAY);
            temp3 = new String(tempi + "");
            if (temp3.length() == 1) {
                temp3 = String.valueOf('0') + temp3;
            }
            temp7 = Calendar.getInstance();
            temp7.setTime(new Date((long) (int) (System.currentTimeMillis() / 1000) * 1000));
            tempi = temp7.get(Calendar.MINUTE);
            String minutes = new String(tempi + "");
            if (minutes.length() == 1) {
                minutes = String.valueOf('0') + minutes;
            }
            MainCanvas.graphics.setColor(255, 255, 255);
            MainCanvas.graphics.fillRect(136, 0, 40, 20);
            Lib_font32.drawstring(temp3 + ":" + minutes, 141, 5);
            MainCanvas.gameCanvas.repaint();
            MainCanvas.gameCanvas.serviceRepaints();
            for (tempi2 = 1; tempi2 <= 1000; tempi2++) {
                int key = MainCanvas.lastKey;
                if (key != 0) {
                    tempa = MainCanvas.gameCanvas.getGameAction(key);
                } else tempa = 0;
                if (MainCanvas.lastKey == -7) {
                    tempi2 = 1000;
                    go = 1;
                }
                if (tempa == Canvas.FIRE) {
                    while (MainCanvas.lastKey != 0) {

                    }
                    if (textin == 1) {
                        temp4 = connection.login + '(' + temp3 + ':' + minutes + "): " + (cherrytext.edit(3, 160, 170, 30, 50, 1) + (char) (13));
                        temp2 = cherrytext.transcode(temp4);
                        temp = new String(temp2);
                    }
                    if (textin == 0) {
                        temp4 = connection.login + '(' + temp3 + ':' + minutes + "): " + cherrytext.samp() + (char) (13);
                        temp4 = cherrytext.transcode(temp4);
                        temp = new String(temp4);
                    }
                    while (MainCanvas.lastKey != 0) {

                    }
                    do {
                        tempi1 = send(temp);
                    } while (tempi1 == 0);
                    tempi2 = 1000;
                }
                Thread.sleep(2);
                MainCanvas.gameCanvas.repaint();
                MainCanvas.gameCanvas.serviceRepaints();
            }
        }
    }

    public static int priv_send(String who, String message) throws Exception {
        int temp = 0;
        HttpRequest HR = new HttpRequest();
        do {
            temp = HR.open("http://gameserver.example/private.php3?action=say&login=" + who + "&info=" + message + "%0d%0a");
        } while (temp == 0);
        HR.setMethod("GET");
        HR.setHeader("User-agent", "Opera Mini 9.25");
        MainCanvas.graphics.drawString(HR.getResponseCode() + "", 2, 320, Graphics.TOP | Graphics.LEFT);
        String temp2 = HR.getBody();
        String temp3 = new String(temp2);
        HR.close();
        if (temp3.compareTo("OK") == 0) temp = -1;
        else temp = 0;
        return temp;
    }

    public static String priv_recv(String who) throws Exception {
        String temp = new String();
        HttpRequest HR = new HttpRequest();
        int opened;
        do {
            opened = HR.open("http://gameserver.example/private.php3?action=read&login=" + who + "&info=A");
        } while (opened == 0);
        HR.setMethod("GET");
        HR.setHeader("User-agent", "Opera Mini 9.25");
        MainCanvas.graphics.drawString(HR.getResponseCode() + "", 2, 320, Graphics.TOP | Graphics.LEFT);
        String temp2 = HR.getBody();
        String temp3 = new String(temp2);
        HR.close();
        return temp3;
    }

    public static void priv_dchat(String suck) throws Exception {
        int tempa = 0;
        int tempi1 = 0;
        int tempi2 = 0;
        int tempi = 0;
        int go = 0;
        String temp = new String();
        String temp2;
        String temp3 = new String();
        String temp4;
        Image imgnav = Image.createImage(1, 1);
        Image smenu = Image.createImage(1, 1);


        imgnav = Image.createImage("/chatbg.png");
        smenu = StringUtil.crop(imgnav, 0, 190 + 25 - 70, 176, MainCanvas.screenImage.getHeight());
        // 1: message typed with cherrytext.edit, 0: message taken from cherrytext.samp
        int textin = settings.getset("Text");
        while (go != 1 && MainCanvas.lastKey != -7) {
            Lib_font32.font(1);
            MainCanvas.graphics.drawImage(imgnav, 0, 0, Graphics.TOP | Graphics.LEFT);
            Lib_font32.textwindow(5, 3, 176, 145);

            temp = priv_recv(suck);


            temp2 = cherrytext.detranscode(cherrytext.denter(temp));
            temp = new String(temp2);
            Lib_font32.format(temp, 0);
            for (tempi2 = 1; tempi2 <= 1000; tempi2++) {
                Lib_font32.movedown(1 * 1);
            }
            MainCanvas.graphics.drawImage(smenu, 0, 190 - 45, Graphics.TOP | Graphics.LEFT);
            Lib_font32.drawstring("Нажмите ОК чтобы написать", 5, 175);
            Lib_font32.drawtextwindow();

            Calendar temp7 = Calendar.getInstance();
            temp7.setTime(new Date((long) (int) (System.currentTimeMillis() / 1000) * 1000));
            tempi = temp7.get(Calendar.HOUR_OF_DAY);
            temp3 = new String(tempi + "");
            if (temp3.length() == 1) {
                temp3 = String.valueOf('0') + temp3;
            }
            temp7 = Calendar.getInstance();
            temp7.setTime(new Date((long) (int) (System.currentTimeMillis() / 1000) * 1000));
            tempi = temp7.get(Calendar.MINUTE);
            String minutes = new String(tempi + "");
            if (minutes.length() == 1) {
                minutes = String.valueOf('0') + minutes;
            }
            MainCanvas.graphics.setColor(255, 255, 255);
            MainCanvas.graphics.fillRect(136, 0, 40, 20);
            Lib_font32.drawstring(temp3 + ":" + minutes, 141, 5);
            MainCanvas.gameCanvas.repaint();
            MainCanvas.gameCanvas.serviceRepaints();
            for (tempi2 = 1; tempi2 <= 1000; tempi2++) {
                int key = MainCanvas.lastKey;
                if (key != 0) {
                    tempa = MainCanvas.gameCanvas.getGameAction(key);
                } else tempa = 0;
                if (MainCanvas.lastKey == -7) {
                    tempi2 = 1000;
                    go = 1;
                }
                if (tempa == Canvas.FIRE) {
                    while (MainCanvas.lastKey != 0) {

                    }
                    if (textin == 1) {
                        temp4 = connection.login + '(' + temp3 + ':' + minutes + "): " + (cherrytext.edit(3, 160, 170, 30, 50, 1) + (char) (13));
                        temp2 = cherrytext.transcode(temp4);
                        temp = new String(temp2);
                    }
                    if (textin == 0) {
                        temp4 = connection.login + '(' + temp3 + ':' + minutes + "): " + cherrytext.samp() + (char) (13);
                        temp4 = cherrytext.transcode(temp4);
                        temp = new String(temp4);
                    }
                    while (MainCanvas.lastKey != 0) {
                    }
                    do {
                        tempi1 = priv_send(suck, temp);
                    } while (tempi1 == 0);
                    tempi2 = 1000;
                }
                if (MainCanvas.lastKey == -7) break;
                Thread.sleep(2);
                MainCanvas.gameCanvas.repaint();
                MainCanvas.gameCanvas.serviceRepaints();
            }
        }
    }
}
