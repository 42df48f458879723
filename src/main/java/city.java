/*
 * This code runs the city menu of a J2ME game. execute draws six entries on the shared canvas and
 * moves a highlighted frame with UP and DOWN. On FIRE it dispatches to missions, arena, a chat, a
 * market, a district chooser that feeds a private chat, or exit. kvart and missions swap the
 * display to an LCDUI List, poll until the midlet's command listener sets GameMidlet.lastCommand,
 * then restore MainCanvas.gameCanvas and read the selected index. All screens share MainCanvas's
 * static graphics, key state and the GameMidlet display fields.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

///////////////////////////////////////////
/*City*/
public class city {
	///////////////////////////////////////////
	/*Выбор квартала*/
	public static String kvart()throws Exception
	{
		// These are parallel arrays: items[i] is the List index returned when names[i] was
		// appended.
		int[] items=new int[100];
		String[] names=new String[100];
		Command ok;
		boolean chosen;
		HttpRequest req = null;
		boolean opened = false;
		String answer=new String();
		String name=new String();
		/////////////////////////
		chosen=false;
		// The shared MainCanvas.counters[0] is borrowed as the loop index and is left at 100.
		// Every slot of names starts as "" rather than null.
		MainCanvas.counters[0]=0;
		do
		{
			names[MainCanvas.counters[0]]=new String();
			MainCanvas.counters[0]++;
		}while((MainCanvas.counters[0]>99)==false);
		///////////////////
		ok=new Command("",Command.SCREEN,1);
		///////////////////
		req=new HttpRequest();
		opened = false;
		// open is retried back to back with no delay until it returns nonzero.
		while (!opened)
		{
			if (req.open("http://game.example/private.php3?action=get&info=0")!=0) opened = true;
		}
		req.setMethod("GET");
		req.setHeader("User-agent","Opera Mini 9.25"); 
		// The HTTP status code is drawn onto the canvas image at (2,320), but it is not repainted
		// here.
		MainCanvas.graphics.drawString(""+req.getResponseCode(),2,320,Graphics.TOP|Graphics.LEFT);
		answer=req.getBody();
		req.close();//Clear
		//Меню
		GameMidlet.form=new Form("");
		GameMidlet.form.setCommandListener(GameMidlet.midlet);
		Display.getDisplay(GameMidlet.midlet).setCurrent(GameMidlet.form);
		GameMidlet.currentDisplayable = GameMidlet.form;
		//Добавляем список
		GameMidlet.list=new List("Меню",List.IMPLICIT);
		Display.getDisplay(GameMidlet.midlet).setCurrent(GameMidlet.list);
		GameMidlet.currentDisplayable = GameMidlet.list;
		//add select command
		GameMidlet.list.setCommandListener(GameMidlet.midlet);
		ok=new Command("Выбор",Command.SCREEN,1);
		GameMidlet.currentDisplayable.addCommand(ok);
		//////////////////////////////////////////
		for(int n=1;(cherrytext.countsim(answer,' ')>=n)!=false;n++)
		{
			// One entry is added per space that cherrytext.countsim counts in the reply. For
			// example, a reply with 3 spaces yields words 1 to 3 in slots 0 to 2.
			names[n-1]=cherrytext.getword(answer,n);
			items[n-1]=GameMidlet.list.append(names[n-1],null);
		}
		//////////////////////////////////////////
		do
		{
			// This polls once per millisecond. lastCommand is written by the midlet's listener,
			// and any command ends the wait. Clearing it consumes the event, so the next menu
			// waits afresh.
			Thread.sleep(1);
			if(GameMidlet.lastCommand!=null){chosen=true;GameMidlet.lastCommand=null;}
		}while((chosen)==false);
		//////////////////////////////////////////
		Display.getDisplay(GameMidlet.midlet).setCurrent(MainCanvas.gameCanvas);
		// The canvas is restored before the selection is read; the hidden List still reports its
		// selected index.
		GameMidlet.currentDisplayable = MainCanvas.gameCanvas;
		//Конец
		//////////////////////////////////////////
		for(int n=1;(cherrytext.countsim(answer,' ')>=n)!=false;n++)
		{
			// If no stored index matches the selection, name stays "" and that empty string is
			// returned.
			if((GameMidlet.list.getSelectedIndex()==items[n-1])!=false)
			{
				name=names[n-1];
			}
		}
		//////////////////////////////////////////		
		return name;
	}
	///////////////////////////////////////////
	/*Missions*/
	public static void missions()throws Exception
	{
		// missions shows a list of eight maps, loads the chosen one into render and then runs the
		// step loop until render.r leaves 0.
		Command ok;
		boolean chosen;
		//////////
		int map=0;
		// steppause caps the idle milliseconds between steps, and releasewait caps the wait for a
		// held key to be let go. Both are set below, to 200 and 150.
		int steppause=0;
		int releasewait=0;
		///////////
		chosen=false;
		///////////
		ok=new Command("",Command.SCREEN,1);
		//////////////////////////////////////////
		int[] items=new int[8];
		///////////////////
		//Меню
		GameMidlet.form=new Form("");
		GameMidlet.form.setCommandListener(GameMidlet.midlet);
		Display.getDisplay(GameMidlet.midlet).setCurrent(GameMidlet.form);
		GameMidlet.currentDisplayable = GameMidlet.form;
		//Добавляем список
		GameMidlet.list=new List("Меню",List.IMPLICIT);
		Display.getDisplay(GameMidlet.midlet).setCurrent(GameMidlet.list);
		GameMidlet.currentDisplayable = GameMidlet.list;
		//add select command
		GameMidlet.list.setCommandListener(GameMidlet.midlet);
		ok=new Command("Выбор",Command.SCREEN,1);
		GameMidlet.currentDisplayable.addCommand(ok);
		//////////////////////////////////////////
		items[1-1]=GameMidlet.list.append("Map 1",null);
		items[2-1]=GameMidlet.list.append("Map 2",null);
		items[3-1]=GameMidlet.list.append("Map 3",null);
		items[4-1]=GameMidlet.list.append("Map 4",null);
		items[5-1]=GameMidlet.list.append("Map 5",null);
		items[6-1]=GameMidlet.list.append("Map 6",null);
		items[7-1]=GameMidlet.list.append("Map 7",null);
		items[8-1]=GameMidlet.list.append("Map 8",null);
		//////////////////////////////////////////
		do
		{
			Thread.sleep(1);
			if(GameMidlet.lastCommand!=null){chosen=true;GameMidlet.lastCommand=null;}
		}while((chosen)==false);
		//////////////////////////////////////////
		if((GameMidlet.list.getSelectedIndex()==items[1-1])!=false) map=1;
		if((GameMidlet.list.getSelectedIndex()==items[2-1])!=false) map=2;
		if((GameMidlet.list.getSelectedIndex()==items[3-1])!=false) map=3;
		if((GameMidlet.list.getSelectedIndex()==items[4-1])!=false) map=4;
		if((GameMidlet.list.getSelectedIndex()==items[5-1])!=false) map=5;
		if((GameMidlet.list.getSelectedIndex()==items[6-1])!=false) map=6;
		if((GameMidlet.list.getSelectedIndex()==items[7-1])!=false) map=7;
		if((GameMidlet.list.getSelectedIndex()==items[8-1])!=false) map=8;
		//////////////////////////////////////////
		Display.getDisplay(GameMidlet.midlet).setCurrent(MainCanvas.gameCanvas);
		GameMidlet.currentDisplayable = MainCanvas.gameCanvas;
		//////////////////////////////////////////
		//Экран загрузки
		MainCanvas.graphics.drawImage(Image.createImage("/city.png"),0,0,Graphics.TOP|Graphics.LEFT);
		Lib_font32.drawstring("Загрузка...",(MainCanvas.screenImage.getWidth()-Lib_font32.textwidth("Загрузка..."))/2,140);
		Display.getDisplay(GameMidlet.midlet).setCurrent(MainCanvas.gameCanvas);
		GameMidlet.currentDisplayable = MainCanvas.gameCanvas;
		///////////
		MainCanvas.gameCanvas.repaint();
		MainCanvas.gameCanvas.serviceRepaints();
		///////////
		steppause=200;
		releasewait=150;
		///////////
		render.loadmap("mp"+map);
		render.loadheroes();
		render.loadobjects();
		////////////
		render.r=0;
		render.x=-70;
		render.y=-200;
		// The first character of render.temp is read as the hero type, which is passed to movement
		// and objectize on every step.
		int herotype=StringUtil.parseInt(render.temp.substring(0,1));
		//////
		do
		{
			int keyCode=MainCanvas.lastKey;
			// lastKey holds a raw key code, with 0 for none. getGameAction maps the code to
			// actions such as UP, and no key becomes action 0.
			render.key=keyCode!=0 ? MainCanvas.gameCanvas.getGameAction(keyCode) : 0;
			render.movement(herotype);
			// The scene is redrawn only while r stays 0, so a step that changes r ends the loop
			// without a final draw.
			if(render.r==0)
			{
				int rx=render.x;
				int ry=render.y;
				// Drawing is offset from the view position. With the starting x=-70 and y=-200,
				// floor and objects are drawn at (-105,-220).
				render.floorize(rx-35,ry-20);
				render.objectize(rx-35,ry-20,herotype);			
				////////////
				MainCanvas.gameCanvas.repaint();
				MainCanvas.gameCanvas.serviceRepaints();
				///////////
				//While a key is held, wait until it is released (at most releasewait ms)
				if(MainCanvas.lastKey!=0)
				{
					// Setting ind to releasewait makes the next increment end the loop once the
					// key is released.
					for(int ind=1;(releasewait>=ind)!=false;ind++)
					{
						if((MainCanvas.lastKey==0)!=false)ind=releasewait;
						Thread.sleep(1);
					}
				}
				//Pause between steps, cut short by a key press
				for(int ind=1;(steppause>=ind)!=false;ind++)
				{
					// A pressed key cuts the pause short, so a step with no key waits at least
					// about 200 ms. With a held key, a step waits up to 150 ms for release, plus
					// the pause.
					if((MainCanvas.lastKey==0)==false)ind=steppause;
					Thread.sleep(1);
				}
			}				
		}
		while((render.r==0)!=false);
	}
	///////////////////////////////////////////
	/*Arena*/
	public static void arena()throws Exception
	{
		// arena fetches an opponent record, shows it for 2.5 s, then runs and saves a battle.
		HttpRequest req=new HttpRequest();
		String opponent=new String();
		///////////
		MainCanvas.graphics.drawImage(Image.createImage("/city.png"),0,0,Graphics.TOP|Graphics.LEFT);
		Lib_font32.drawstring("Загрузка...",(MainCanvas.screenImage.getWidth()-Lib_font32.textwidth("Загрузка..."))/2,140);
		MainCanvas.gameCanvas.repaint();
		MainCanvas.gameCanvas.serviceRepaints();
		////////
		//Repeat the request while the server answers with an error page or with too little for a record
		do
		{
			// open is retried with no delay until it returns nonzero; the login and password are
			// appended to the query string as they are.
			while(req.open("http://game.example/arena.php3?login="+connection.login+"&pass="+connection.password)==0)
			{
			}
			req.setMethod("GET");
			req.setHeader("User-agent","Opera Mini 9.25"); 
			MainCanvas.graphics.drawString(""+req.getResponseCode(),2,320,Graphics.TOP|Graphics.LEFT);
			// For example, a 5-character body or one starting with " <br />" repeats the request,
			// while any other body of 7 or more characters is accepted.
			opponent=req.getBody();
			req.close();
		}
		while(opponent.length()<7||(opponent.substring(0,7).compareTo(" <br />")!=0)==false);
		////////
		MainCanvas.graphics.drawImage(Image.createImage("/city.png"),0,0,Graphics.TOP|Graphics.LEFT);
		Lib_font32.drawstring("Ваш противник",(MainCanvas.screenImage.getWidth()-Lib_font32.textwidth("Ваш противник"))/2,120);
		// Word 1 of the record is shown as the opponent, and word 3 is shown after the "Уровень"
		// label.
		Lib_font32.drawstring(cherrytext.getword(opponent,1),(MainCanvas.screenImage.getWidth()-Lib_font32.textwidth(cherrytext.getword(opponent,1)))/2,140);
		Lib_font32.drawstring("Уровень "+cherrytext.getword(opponent,3),(MainCanvas.screenImage.getWidth()-Lib_font32.textwidth("Уровень "+cherrytext.getword(opponent,3)))/2,160);
		MainCanvas.gameCanvas.repaint();
		MainCanvas.gameCanvas.serviceRepaints();
		// The pause keeps the opponent card on screen before the battle starts.
		Thread.sleep(2500);
		// nextInt masked with Integer.MAX_VALUE is non-negative, so %2+1 gives 1 or 2. If save
		// returns 0, the whole chain repeats, including a fresh battle, load and random value.
		while((connection.save(battles.battle(connection.login,opponent,connection.load(),(MainCanvas.random.nextInt()&Integer.MAX_VALUE)%2+1)))==0)
		{	
		}				
	}
///////////////////////////////////////////
    public static void execute()throws Exception
	{
		///////////
		boolean blink=false;
		int counter;
		////////////////Загрузка констант/////////////////
		Image background=Image.createImage("/city.png");
		// counter is the highlighted entry, from 1 to 6, and starts on the first.
		counter=1;
		//Wait until the key is released
		while((MainCanvas.lastKey==0)==false);
		do
		{
			MainCanvas.graphics.drawImage(background,0,0,Graphics.TOP|Graphics.LEFT);
			Lib_font32.font(0);
			Lib_font32.drawstring("Задания",(MainCanvas.screenImage.getWidth()-Lib_font32.textwidth("Задания"))/2,10);
			Lib_font32.drawstring("Арена",(MainCanvas.screenImage.getWidth()-Lib_font32.textwidth("Арена"))/2,40);
			Lib_font32.drawstring("Площадь",(MainCanvas.screenImage.getWidth()-Lib_font32.textwidth("Площадь"))/2,70);
			Lib_font32.drawstring("Рынок",(MainCanvas.screenImage.getWidth()-Lib_font32.textwidth("Рынок"))/2,100);
			Lib_font32.drawstring("Жилой квартал",(MainCanvas.screenImage.getWidth()-Lib_font32.textwidth("Жилой квартал"))/2,130);
			Lib_font32.drawstring("Выход",(MainCanvas.screenImage.getWidth()-Lib_font32.textwidth("Выход"))/2,160);
			Lib_font32.drawstring("OK",(MainCanvas.screenImage.getWidth()-Lib_font32.textwidth("OK"))/2,190);
			// blink is re-rolled for each entry, so the selected frame flickers between red 250
			// and red 200 from frame to frame, while the other frames are grey.
			blink=(MainCanvas.random.nextInt()&Integer.MAX_VALUE)%2!=0;
			// "blink!=false==false" parses as (blink!=false)==false, which is simply !blink.
			if((counter==1)!=false&&blink!=false==false)MainCanvas.graphics.setColor(250,0,0);
			if((counter==1)!=false&&blink==true)MainCanvas.graphics.setColor(200,0,0);
			if((counter==1)==false)MainCanvas.graphics.setColor(175,175,175);
			// Three rectangles, each inset by 1 pixel, form a 3-pixel frame. The frames sit 30 px
			// apart from y=10, matching the labels.
			MainCanvas.graphics.drawRect(20,10,136,24);
			MainCanvas.graphics.drawRect(20+1,10+1,134,22);
			MainCanvas.graphics.drawRect(20+2,10+2,132,20);
			blink=(MainCanvas.random.nextInt()&Integer.MAX_VALUE)%2!=0;
			if((counter==2)!=false&&blink!=false==false)MainCanvas.graphics.setColor(250,0,0);
			if((counter==2)!=false&&blink==true)MainCanvas.graphics.setColor(200,0,0);
			if((counter==2)==false)MainCanvas.graphics.setColor(175,175,175);
			MainCanvas.graphics.drawRect(20-1,40,136,24);
			MainCanvas.graphics.drawRect(20,10+31,134,22);
			MainCanvas.graphics.drawRect(20+1,10+32,132,20);
			blink=(MainCanvas.random.nextInt()&Integer.MAX_VALUE)%2!=0;
			if((counter==3)!=false&&blink!=false==false)MainCanvas.graphics.setColor(250,0,0);
			if((counter==3)!=false&&blink==true)MainCanvas.graphics.setColor(200,0,0);
			if((counter==3)==false)MainCanvas.graphics.setColor(175,175,175);
			MainCanvas.graphics.drawRect(20-1,70,136,24);
			MainCanvas.graphics.drawRect(20,10+61,134,22);
			MainCanvas.graphics.drawRect(20+1,10+62,132,20);
			blink=(MainCanvas.random.nextInt()&Integer.MAX_VALUE)%2!=0;
			if((counter==4)!=false&&blink!=false==false)MainCanvas.graphics.setColor(250,0,0);
			if((counter==4)!=false&&blink==true)MainCanvas.graphics.setColor(200,0,0);
			if((counter==4)==false)MainCanvas.graphics.setColor(175,175,175);
			MainCanvas.graphics.drawRect(20-1,100,136,24);
			MainCanvas.graphics.drawRect(20,10+91,134,22);
			MainCanvas.graphics.drawRect(20+1,10+92,132,20);
			blink=(MainCanvas.random.nextInt()&Integer.MAX_VALUE)%2!=0;
			if((counter==5)!=false&&blink!=false==false)MainCanvas.graphics.setColor(250,0,0);
			if((counter==5)!=false&&blink==true)MainCanvas.graphics.setColor(200,0,0);
			if((counter==5)==false)MainCanvas.graphics.setColor(175,175,175);
			MainCanvas.graphics.drawRect(20-1,130,136,24);
			MainCanvas.graphics.drawRect(20,10+121,134,22);
			MainCanvas.graphics.drawRect(20+1,10+122,132,20);
			blink=(MainCanvas.random.nextInt()&Integer.MAX_VALUE)%2!=0;
			if((counter==6)!=false&&blink!=false==false)MainCanvas.graphics.setColor(250,0,0);
			if((counter==6)!=false&&blink==true)MainCanvas.graphics.setColor(200,0,0);
			if((counter==6)==false)MainCanvas.graphics.setColor(175,175,175);
			MainCanvas.graphics.drawRect(20-1,160,136,24);
			MainCanvas.graphics.drawRect((20-1)+1,160+1,134,22);
			MainCanvas.graphics.drawRect((20-1)+2,160+2,132,20);
			// The loop only ends when lastKey is at least 99999; otherwise it keeps redrawing
			// every frame.
			int keyCode=MainCanvas.lastKey;
			int key=keyCode!=0 ? MainCanvas.gameCanvas.getGameAction(keyCode) : 0;
			if((key==Canvas.UP)!=false)
			{
				counter--;
			}
			if((key==Canvas.DOWN)!=false)
			{
				counter++;
			}
			// The selection wraps around: UP from 1 gives 0 and then 6, and DOWN from 6 gives 7
			// and then 1.
			if((counter>6)!=false)counter=1;
			if((counter<1)!=false)counter=6;
			MainCanvas.gameCanvas.repaint();
			MainCanvas.gameCanvas.serviceRepaints();
			// The 128 ms sleep sets the frame rate and also the repeat rate of a held UP or DOWN.
			Thread.sleep(128);
			if((key==Canvas.FIRE)!=false)
			{
				while((MainCanvas.lastKey==0)==false);
				if((counter==1)!=false)missions();				
				if((counter==2)!=false)arena();
				if((counter==3)!=false)chat.dchat();
				if((counter==4)!=false)render.startmarket();
				// The district name from kvart, possibly "", is passed straight to the private
				// chat.
				if((counter==5)!=false)chat.priv_dchat(kvart());
				if((counter==6)!=false)
				{
					// Exit destroys the midlet and then blocks this thread by joining itself.
					GameMidlet.midlet.destroyApp(true);
					Thread.currentThread().join();
					Thread.sleep(1000);
				}
			}
		}while((MainCanvas.lastKey>=99999)==false);
	}
}
