/*
 * Runs the whole front end of the game on the canvas's own thread: a splash screen and fade, font
 * loading, a scrolling title that waits for key 5, then a menu loop that sends the player to
 * registration, log-in, settings, help or exit. All drawing goes through the static graphics into
 * screenImage, and paint only copies that image to the display, so each repaint followed by
 * serviceRepaints shows one finished frame. graphics, screenImage and gameCanvas are never
 * assigned here, so they must be set before run calls startup. Key state is shared through the
 * volatile key fields. Menu and help screens block by polling GameMidlet.lastCommand.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.Spacer;
import javax.microedition.lcdui.game.GameCanvas;

public class MainCanvas
extends GameCanvas
implements Runnable {

    /**
     * x is reused: first as the fade counter, then as the title's scroll offset, then as the flag
     * that ends the menu loop; y is the logo's vertical offset.
     */
    public static int x;
    public static int y;
    /**
     * paint copies only this image, so a drawing reaches the display only by being made into it.
     */
    public static Image screenImage;
    public static Graphics graphics;

    public static Random random;

    /**
     * Holds two images: index 0 is first the fade overlay and then the scrolling title, and index
     * 1 is the logo.
     */
    public static Image[] title;

    public static MainCanvas gameCanvas;

    // keyCode and lastKey are written by the phone's thread while the game's loops wait on them.
    public static volatile int keyCode;
    public static volatile int lastKey;

    // MENU INDEXES
    public static int registerItem = 0;
    public static int loginItem = 0;
    public static int helpItem = 0;
    public static int settingsItem = 0;
    public static int exitItem = 0;
    public static Command select;

    /**
     * Holds the loaded save data after registration.
     */
    public static String temp;

    public static HttpRequest conn;

    /**
     * Only counters[0] is used here, as a loop index.
     */
    public static int[] counters;

    public MainCanvas() {
        // With false, key events are not suppressed, so keyPressed and keyReleased receive them.
        super(false);
        setFullScreenMode(true);
    }

    public void paint(Graphics g) {
        g.drawImage(screenImage, 0, 0, Graphics.LEFT | Graphics.TOP);
    }

    public void run() {
        // Any exception from startup is swallowed, and the thread then simply ends.
        try {
            startup();
        } catch (Exception e) {}
    }

    @Override
    public void keyPressed(int keyCode) {
        // keyCode keeps the last pressed key after its release, while lastKey is cleared on
        // release; the title loop tests lastKey.
        MainCanvas.keyCode = keyCode;
        lastKey = keyCode;
    }

    @Override
    public void keyReleased(int keyCode) {
        // The released code is ignored: letting go of any key clears lastKey.
        lastKey = 0;
    }

    /**
     * A key let go after the canvas is hidden is reported to the screen shown then, so no key is
     * held here any longer: without this the 5 of the title would stay in lastKey.
     */
    @Override
    protected void hideNotify() {
        lastKey = 0;
    }

    public static void music() throws Exception {
        // A Sound setting of 1 starts the looping music. The loop below reads the setting once a
        // second and stops the player whenever it reads 0; it never restarts it.
        if ( settings.getset("Sound") == 1 ){
            // the runtime reports success as -1
            if (MusicPlayer.open("/ingame2.mid","audio/midi") != -1) {
                GameMidlet.midlet.destroyApp(true);
                Thread.currentThread().join();
                Thread.sleep(1000);
            }
            if (MusicPlayer.setLoopCount(-1) != -1) {
                GameMidlet.midlet.destroyApp(true);
                Thread.currentThread().join();
                Thread.sleep(1000);
            }
            if (MusicPlayer.start() != -1) {
                GameMidlet.midlet.destroyApp(true);
                Thread.currentThread().join();
                Thread.sleep(1000);
            }
            
        } while(true){
            if ( settings.getset("Sound") == 0 ){
                MusicPlayer.stop();
            }
            Thread.sleep(1000);
            if ( false ) break;
        }
    }

    /**
     * Only id 1 is handled, by running music; other ids return at once.
     */
    public static void thread_id(int id) throws Exception {
        if ( id == 1 ){
            MainCanvas.music();
        }
    }

    /**
     * Shows the help text as a Form with a Back command and blocks until any command arrives
     * through GameMidlet.lastCommand.
     */
    public static void help() throws Exception {
        GameMidlet.form = new Form(new String());
        GameMidlet.form.setCommandListener(GameMidlet.midlet);
        Display.getDisplay(GameMidlet.midlet).setCurrent(GameMidlet.form);
        GameMidlet.currentDisplayable = GameMidlet.form;
		Display.getDisplay(GameMidlet.midlet).setCurrent(GameMidlet.form);
		GameMidlet.currentDisplayable = GameMidlet.form;
        // Any command that reaches lastCommand ends the wait below, not just this Back command.
        Command backC = new Command("Назад",Command.BACK, 1);
		GameMidlet.currentDisplayable.addCommand(backC);
        GameMidlet.form.append("Вас приветствует мир игры DooM story2!" );
        GameMidlet.form.append(new Spacer(10,10));
        GameMidlet.form.append("Сейчас вы будете ознакомлены с игрой и ее миром.");
        GameMidlet.form.append(new Spacer(10,10));
        GameMidlet.form.append("ГЛАВНОЕ МЕНЮ.");
        GameMidlet.form.append(new Spacer(10,10));
        GameMidlet.form.append("ЗАДАНИЯ. Чтобы жить на Марсе, выжившим необходима пища и боеприпсы, которые остались в различных частях базы UAC. В каждом задании вам будет доступен для исследования участок базы");
        GameMidlet.form.append(new Spacer(10,10));
        GameMidlet.form.append("АРЕНА. Здесь вы можете сразиться с другими выжившими на Марсе морпехами.");
        GameMidlet.form.append(new Spacer(10,10));
        GameMidlet.form.append("ПЛОЩАДЬ. Здесь вы можете обсудить все что вам захочется.");
        GameMidlet.form.append(new Spacer(10,10));
        GameMidlet.form.append("РЫНОК. Нужен для торговли предметами.");
        GameMidlet.form.append(new Spacer(10,10));
        GameMidlet.form.append("ЖИЛОЙ КВАРТАЛ. Здесь живут наши поселенцы, вы можете зайти к ним и поговорить.");
        GameMidlet.form.append(new Spacer(10,10));
        GameMidlet.form.append("ПАНЕЛЬ.");
        // A missing resource makes createImage throw, and the exception leaves help.
        Image panel = Image.createImage("/help1.png");
        GameMidlet.form.append(panel);
        GameMidlet.form.append("На панели находятся: лицо вашего героя, его уровень, предметы и деньги.");
        GameMidlet.form.append(new Spacer(10,10));
        GameMidlet.form.append("ПЕРЕМЕЩЕНИЕ.");
        GameMidlet.form.append(new Spacer(10,10));
        GameMidlet.form.append("Вы можете управлять перемещением героя при помощи стрелок вашего джойстика.");
        GameMidlet.form.append(new Spacer(10,10));
        GameMidlet.form.append("БОЙ.");
        GameMidlet.form.append(new Spacer(10,10));
        GameMidlet.form.append("В режиме боя сверху показаны соотношения жизней героя и противника. Чтобы влиять на ход битвы вы можете использовать различные предметы.");
        GameMidlet.form.append(new Spacer(10,10));
        GameMidlet.form.append("ПРЕДМЕТЫ.");
        GameMidlet.form.append(new Spacer(10,10));
        GameMidlet.form.append("Чтобы использовать предмет надо нажать соответствующую ему кнопку. Соответствия ниже:");
        GameMidlet.form.append(new Spacer(10,10));
        GameMidlet.form.append("1 - лечение, 3 - сфера душ");
        GameMidlet.form.append(new Spacer(10,10));
        GameMidlet.form.append("4 - защита головы, 6 - броня");
        GameMidlet.form.append(new Spacer(10,10));
        GameMidlet.form.append("7 - куб душ, 9 - берсерк");
        // Polls every millisecond; lastCommand is cleared once a command is read, so one command ends
        // exactly one wait.
        while(true){
            Thread.sleep(1);
                Command command = GameMidlet.lastCommand;
                if ( command != null ) {
                    GameMidlet.lastCommand = null;
                    break;
                }
            }
    }
    
    public static void startup() throws Exception {
        random = new Random();
        // Every element starts at zero.
        counters = new int[25];
        keyCode = 0;
        lastKey = 0;
        x = 0;
        y = 0;
        // These are only reset here; the real indexes are set when the menu list is built.
        registerItem = loginItem = exitItem = helpItem = settingsItem = 0;
        select = new Command( new String(), Command.SCREEN, 1);
        temp = new String();
        title = new Image[2];
        // Filling both slots with 1x1 images keeps every entry non-null before the real images
        // load.
        for ( counters[0] = 0; counters[0] <= 1; counters[0]++ ) {
            title[counters[0]] = Image.createImage(1,1);
        }
        conn = new HttpRequest();

        graphics.setColor( 0, 0, 0 );
        graphics.fillRect( 0, 0, screenImage.getWidth(), screenImage.getHeight() );
        // serviceRepaints waits until paint has run, so the black screen shows before the splash
        // is drawn over it.
        gameCanvas.repaint();
        gameCanvas.serviceRepaints();
        graphics.drawImage( Image.createImage("/cherrya.png"), 0, 0, Graphics.LEFT | Graphics.TOP );
        gameCanvas.repaint();
        gameCanvas.serviceRepaints();
        // The overlay is drawn over the splash 25 times, 50 ms apart, which takes about 1.25 s. x
        // ends at 26.
        title[1 - 1] = Image.createImage( "/blacken.png" );

        for ( x = 1; x <= 25; x++ ){
            graphics.drawImage( title[1 - 1], 0, 0, Graphics.LEFT | Graphics.TOP );
            Thread.sleep( 50 );
            gameCanvas.repaint();
            gameCanvas.serviceRepaints();
        }
        // font(n) comes before each loadfont, so the three named fonts go to slots 0, 2 and 1.
        // Slot 0 is selected again before the menu.
        Lib_font32.init(3);
        Lib_font32.font(0);
        Lib_font32.loadfont("Doom2_10");
        Lib_font32.font(2);
        Lib_font32.loadfont("Visitor_Rus_8");
        Lib_font32.font(1);
        Lib_font32.loadfont("Arial_9");
        title[1 - 1] = Image.createImage( "/titlescreen.png" );
        title[2 - 1] = Image.createImage( "/logo.png" );

        // lastKey is cleared on release, so key 5 must still be held when this check runs.
        while ( lastKey != Canvas.KEY_NUM5 ) {
            // The title moves one pixel left each frame and wraps to 832 once it passes 0. Three
            // copies placed 832 apart tile the width. For example, x = 10 draws them at -822, 10
            // and 842.
            x--;
            if ( x < 0 ) {
                x = 832;
            }

            // render.r cycles from 1 to 30, and the prompt is drawn only when it is above 15, so
            // it blinks for half of each 30-frame cycle.
            render.r++;
            if ( render.r > 30 ) {
                render.r = 1;
            }

            graphics.drawImage( title[1 - 1], x - 832, 0, Graphics.LEFT | Graphics.TOP );
            graphics.drawImage( title[1 - 1], x, 0, Graphics.LEFT | Graphics.TOP );
            graphics.drawImage( title[1 - 1], x + 832, 0, Graphics.LEFT | Graphics.TOP );
            // The logo starts just below the screen, at y + height with y = 0, and rises one pixel
            // per frame until y equals -height, which puts its top at 0. On a 320-pixel-high
            // screen this takes 320 frames.
            graphics.drawImage( title[2 - 1], 0, y + screenImage.getHeight(), Graphics.LEFT | Graphics.TOP );

            if ( y > -screenImage.getHeight() ) {
                y--;
            }

            // The prompt appears only once the logo has stopped. It is centred horizontally, 50
            // pixels above the bottom.
            if ( ( render.r > 15 ) && ( y == -screenImage.getHeight() ) ) {
                Lib_font32.drawstring("Нажмите 5", (screenImage.getWidth() - Lib_font32.textwidth("Нажмите 5"))/2, screenImage.getHeight() - 50 + 0);
            }

            gameCanvas.repaint();
            gameCanvas.serviceRepaints();
        }

        // Thread 1 is started at the lowest priority the library reports.
        Lib_threads.threads_start(1);
        Lib_threads.threads_setpriority(1, Lib_threads.threads_min());

        // Each pass sets x to 1, and a branch that should bring the menu back sets x to 0. The
        // loop ends after a pass that leaves x at 1.
        for ( x = 0, Lib_font32.font(0); x == 0; ) {
            x = 1;
            // The blank Form is made current and at once replaced by the list.
            GameMidlet.form = new Form( new String() );
            GameMidlet.form.setCommandListener(GameMidlet.midlet);
            Display.getDisplay(GameMidlet.midlet).setCurrent(GameMidlet.form);
            GameMidlet.currentDisplayable = GameMidlet.form;
            GameMidlet.list = new List( "Меню", List.IMPLICIT );
            Display.getDisplay(GameMidlet.midlet).setCurrent(GameMidlet.list);
            GameMidlet.currentDisplayable = GameMidlet.list;
		    GameMidlet.list.setCommandListener(GameMidlet.midlet);
            // The five entries get indexes 0 to 4 in this order.
            registerItem = GameMidlet.list.append( "Регистрация" , null );
            loginItem = GameMidlet.list.append( "Войти", null );
            settingsItem = GameMidlet.list.append( "Настройки", null );
            helpItem = GameMidlet.list.append( "Помощь", null );
            exitItem = GameMidlet.list.append( "Выйти", null );
            select = new Command( "Выбор" , Command.SCREEN, 1);

            GameMidlet.currentDisplayable.addCommand(select);

            // Same wait as in help: the first command placed in lastCommand ends it, and clearing
            // lastCommand keeps it from ending a later wait.
            while(true){
                Thread.sleep(1);
                 Command command = GameMidlet.lastCommand;
			     if ( command != null ) {
                    GameMidlet.lastCommand = null;
                    break;
                 }
             }
            // The canvas is made current before a branch runs, so anything the branch draws on it
            // is shown.
            Display.getDisplay(GameMidlet.midlet).setCurrent(gameCanvas);
            GameMidlet.currentDisplayable = gameCanvas;
            // Each branch compares the selected index with one stored index, and since the indexes
            // differ, at most one branch runs per pass.
            if ( GameMidlet.list.getSelectedIndex() == registerItem ){
                // the runtime reports success as -1
                if ( connection.register() != -1 ) {
                x = 0;
                }
                if ( x == 1 ) {
                    int hero = character.select();
                    // The save string starts with the chosen character number, followed by fixed
                    // default fields; with hero 2 it is "2+1+0+0+0+0+0+0+0+0+0+0+e".
                    String savestring = String.valueOf( hero );
                    if ( connection.save( savestring + "+1+0+0+0+0+0+0+0+0+0+0+e" ) != -1 ) {
                          x = 0;
                    }
                }
                // log_in is called only while x is still 1, because && stops on a false left side.
                if ( x == 1 && connection.log_in() != -1 ) {
                    x = 0;
                }
                // The city runs only when registration, the first save and the log-in all went
                // through; otherwise x is 0 and the menu is shown again. x is still 1 after the
                // city, so the menu is not shown again then.
                if ( x == 1 ) {
                    render.temp = connection.load();
                    temp = render.temp;
                    city.execute();
                }
            }
            // x is set to 1 here, so the menu is not shown again after the city.
            if ( GameMidlet.list.getSelectedIndex() == loginItem ){
                x = 1;
                if ( connection.log_in() != -1 ) {
                    GameMidlet.midlet.destroyApp( true );
                    Thread.currentThread().join();
                    Thread.sleep(1000);
                }
                // Here the loaded data goes only to render.temp; MainCanvas.temp is left
                // unchanged.
                render.temp = connection.load();
                city.execute();
            }
            if ( GameMidlet.list.getSelectedIndex() == settingsItem ) {
                // x is set to 0 after settings return, so the menu is shown again.
                settings.sett();
                x = 0;
                if ( x == 1 && MainCanvas.temp.compareTo( "false" ) == 0 ) {
                    x = 0;
                }
            }
            if ( GameMidlet.list.getSelectedIndex() == helpItem ) {
                // x is set to 0 after help returns, so the menu is shown again.
                help();
                x = 0;
                if ( x == 1 && MainCanvas.temp.compareTo( "false" ) == 0 ) {
                    x = 0;
                }
            }
            if ( GameMidlet.list.getSelectedIndex() == exitItem ) {
                GameMidlet.midlet.destroyApp( true );
                Thread.currentThread().join();
                Thread.sleep(1000);
            }
        }

        // Reached once the menu loop ends, after a pass that left x at 1.
        GameMidlet.midlet.destroyApp( true );
    }
}
