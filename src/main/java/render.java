/*
 * Loads a 25 by 25 floor map and object map from text resources, draws them as a slightly skewed
 * grid of tiles, sprites and walls with a status panel, and advances play one step per call to
 * movement. All state is static and shared: the maps, the player record string temp, the
 * remembered cell buff, the flag r, the last key and the loop counters i and j. loadmap fills the
 * maps and temp and must run before drawing or moving, and loadheroes and loadobjects replace the
 * 1x1 placeholder images. A frame is floorize for background and floor, then objectize for
 * sprites, walls and the panel on top, while movement fights adjacent enemies, rolls loot, moves
 * the hero and opens the pause screen.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Rendering Module.
 * Draws current map and every object on it.
 * Checks for pauses, makes moves, handles enemy encounters etc.
 */
public class render {
	/**
	 * Every image starts as a 1x1 placeholder, so drawing or calling getWidth before the loaders
	 * run does not hit null. hero is 25 by 25, but loadheroes fills only rows 0 to 5 and slots 0
	 * to 4. object has 50 slots, and loadobjects fills only 0 and 14 to 18.
	 */
	public static  Image floor1=Image.createImage(1,1),floor2=Image.createImage(1,1),floor3=Image.createImage(1,1),floor3a=Image.createImage(1,1),floor4=Image.createImage(1,1),wall1=Image.createImage(1,1),wall2=Image.createImage(1,1),wall3=Image.createImage(1,1),wall4=Image.createImage(1,1),hero[][]=new Image[25][25],face[]=new Image[3],player=Image.createImage(1,1),object[]=new Image[50],fon,panel;
	/**
	 * Both maps are indexed [column][row] and hold one-character codes per cell. temp is the
	 * player record from connection.load, read by word index for the panel and stats. buff holds
	 * the object code that the hero's cell held before the hero entered it.
	 */
	public static String floormap[][]=new String[25][25],objectmap[][]=new String[25][25],temp=new String(),buff;
	/**
	 * i and j are shared loop counters reused by several methods, so those methods must not run
	 * interleaved. x and y accumulate the per-move offsets, floortype is passed to battles, r
	 * blocks moves once nonzero, and key is the key saved on the previous movement call.
	 */
	public static int i=0,j=0,x=0,y=0,floortype=0,r=0,key=0;
	/**
	 * The same stream field is reused for both map files and is closed after each is read.
	 */
	public static InputStream map=null;
	static{
		// Every map cell gets an empty string so the compareTo calls in the drawing and move code
		// never run on null before loadmap fills the maps.
		for (MainCanvas.counters[0]=0;MainCanvas.counters[0]<=24;MainCanvas.counters[0]++) {
			for (MainCanvas.counters[1]=0;MainCanvas.counters[1]<=24;MainCanvas.counters[1]++){
				floormap[MainCanvas.counters[0]][MainCanvas.counters[1]]=new String();
			}
		}
		for (MainCanvas.counters[0]=0;MainCanvas.counters[0]<=24;MainCanvas.counters[0]++) {
			for (MainCanvas.counters[1]=0;MainCanvas.counters[1]<=24;MainCanvas.counters[1]++){
				objectmap[MainCanvas.counters[0]][MainCanvas.counters[1]]=new String();
			}
		}
		fon=Image.createImage(1,1);
		panel=Image.createImage(1,1);
		
		for (MainCanvas.counters[0]=0;MainCanvas.counters[0]<=24;MainCanvas.counters[0]++) {
			for (MainCanvas.counters[1]=0;MainCanvas.counters[1]<=24;MainCanvas.counters[1]++){
				hero[MainCanvas.counters[0]][MainCanvas.counters[1]]=Image.createImage(1,1);
			}
		}
		for (MainCanvas.counters[0]=0;MainCanvas.counters[0]<=2;MainCanvas.counters[0]++) {
		    face[MainCanvas.counters[0]]=Image.createImage(1,1);
		}
		 
		player=Image.createImage(1,1);
		for (MainCanvas.counters[0]=0;MainCanvas.counters[0]<=49;MainCanvas.counters[0]++){
			object[MainCanvas.counters[0]]=Image.createImage(1,1);
		}
		// An empty buff marks that the hero has not yet moved, and movement writes "e" in that
		// case.
		buff=new String();
		 
		
	}
	/**
	 * Delegates directly to market.start.
	 */
	static public void startmarket() throws Exception{
		market.start();
	}

	static public void loadmap(String fileName) throws Exception{
		int a,b;
		//Analiz startovoi karti
		String line = new String();
		// The record is fetched before any image loads, so the panel text and pause stats reflect
		// the stored state once the maps exist.
		temp = connection.load();
		//Zagruzka kartinok poletov
		floor1=Image.createImage("/floor1.png");
		floor2=Image.createImage("/floor2.png");
		floor3=Image.createImage("/floor3.png");
		floor3a=Image.createImage("/floor3a.png");
		floor4=Image.createImage("/floor4.png");
		//Zagruzka kartinok stien
		wall1=Image.createImage("/wall1.png");
		wall2=Image.createImage("/wall2.png");
		wall3=Image.createImage("/wall3.png");
		wall4=Image.createImage("/wall4.png");
		//Open floor map
		map = StringUtil.openResource("/" + fileName + "_map.txt");  
        //Raspred kart igri v floormap[][]
		for(b=1;b<=25;b++){
			line=StringUtil.readLine(map);
			for(a=1;a<=25;a++){
				floormap[a-1][b-1]=line.substring(a - 1, a);
			    }
		}
        //Close floor map
		StringUtil.closeResource(map);
		
		//Open object map
		map = StringUtil.openResource("/" + fileName + "_obj.txt");  
        //Raspred kart igri v objectmap[][]
		for(b=1;b<=25;b++){
			line=StringUtil.readLine(map);
			for(a=1;a<=25;a++){
				objectmap[a-1][b-1]=line.substring(a - 1, a);
			    }
		}
        //Close object map
		StringUtil.closeResource(map);
  		//Zagruzka drugikh kartinok
		fon=Image.createImage("/fon.png");
		panel=Image.createImage("/panel.png");
		

	}
	/**
	 * Loads six hero types. Slots 0..3 are the four directional frames a..d, matching LEFT, RIGHT,
	 * UP and DOWN in movement, and slot 4 is the idle or portrait image. Callers pass herotype as
	 * 1..6.
	 */
	static public void loadheroes() throws Exception{
	    for(i=1;i<=6;i++){
			// For i = 3 this loads hero3a to hero3d and hero3.png into hero[2][0] through
			// hero[2][4]. The static field i is the loop counter here too.
			hero[i-1][1-1]=Image.createImage("/hero" + Integer.toString(i) + "a.png");
			hero[i-1][2-1]=Image.createImage("/hero" + Integer.toString(i) + "b.png");
			hero[i-1][3-1]=Image.createImage("/hero" + Integer.toString(i) + "c.png");
			hero[i-1][4-1]=Image.createImage("/hero" + Integer.toString(i) + "d.png");
			hero[i-1][5-1]=Image.createImage("/hero" + Integer.toString(i) + ".png");
		}

	}	
	static public void loadobjects() throws Exception{ 
		// Slot 0 is drawn for the object code "b". Slots 14 to 18 are drawn for "z", "i", "s", "d"
		// and "a" in that order and are the only enemy images loaded.
		object[1-1]=Image.createImage("/object1.png");
		object[15-1]=Image.createImage("/enemy1.png");
		object[16-1]=Image.createImage("/enemy2.png");
		object[17-1]=Image.createImage("/enemy3.png");
		object[18-1]=Image.createImage("/enemy4.png");
		object[19-1]=Image.createImage("/enemy5.png");
		 
	}
	/**
	 * Each cell (i,j) is placed at x = 60i - 4j + 6*delta + 10 and y = 40j + 3i + 4*delta2 + 10.
	 * With no scroll, cell (1,1) lands at (66,53). A change of 10 in delta shifts the whole grid
	 * 60 pixels, one column's width.
	 */
	static public void floorize(int delta,int delta2) throws Exception{
		int tile;
		// The background is drawn first so it covers the previous frame, and everything after
		// paints on top of it.
		MainCanvas.graphics.drawImage(fon,0,0, Graphics.TOP |  Graphics.LEFT);
	    for(i=1;i<=25;i++){
			for(j=1;j<=25;j++){
				// Masking off the sign bit makes the value non-negative before the modulo, so tile
				// is 0 or 1. It is re-rolled for every cell on every call, so "n" cells swap
				// between floor3 and floor3a from frame to frame.
				tile=(MainCanvas.random.nextInt() & Integer.MAX_VALUE) % 2;
			    // "g" draws floor1, "s" and "b" draw floor2, "d" draws floor4 and "n" draws a
			    // random variant. Wall codes and any other character draw no floor here.
			    if ((floormap[i-1][j-1].compareTo("g" )==0)){
					MainCanvas.graphics.drawImage(floor1, (60*i-j*4+delta*6)+ 10, (40*j+i*3+delta2*4)+ 10, Graphics.TOP | Graphics.LEFT);
			    }
			    if ((floormap[i-1][j-1].compareTo("s" )==0)){
					MainCanvas.graphics.drawImage(floor2,(60*i-j*4+delta*6)+ 10, (40*j+i*3+delta2*4)+ 10, Graphics.TOP | Graphics.LEFT);
			    }
			    if ((floormap[i-1][j-1].compareTo("b" )==0)){
					MainCanvas.graphics.drawImage(floor2,(60*i-j*4+delta*6)+ 10, (40*j+i*3+delta2*4)+ 10, Graphics.TOP | Graphics.LEFT);
			    }				
			    if ((floormap[i-1][j-1].compareTo("d" )==0)){
					MainCanvas.graphics.drawImage(floor4, (60*i-j*4+delta*6)+ 10, (40*j+i*3+delta2*4)+ 10, Graphics.TOP | Graphics.LEFT);
			    }
			    if ((tile==0) && ( floormap[i-1][j-1].compareTo("n" )==0)){
				 	MainCanvas.graphics.drawImage(floor3, (60*i-j*4+delta*6)+ 10, (40*j+i*3+delta2*4)+ 10, Graphics.TOP | Graphics.LEFT);
			    }
			   if ((tile==1) && ( floormap[i-1][j-1].compareTo("n" )==0)){
					MainCanvas.graphics.drawImage(floor3a, (60*i-j*4+delta*6)+ 10, (40*j+i*3+delta2*4)+ 10, Graphics.TOP | Graphics.LEFT);
			    }
					
                }
		 	
		}

	}

	/**
	 * Cells are visited column by column, and within a cell the object comes before the wall, so
	 * later cells paint over earlier ones. Sprites are centered in a 65-pixel cell and
	 * bottom-aligned 35 pixels below the cell's y, so a 45-pixel-wide sprite starts 20 pixels
	 * right of the cell's x.
	 */
	static public void objectize(int delta,int delta2,int herotype) throws Exception{
	    for(i=1;i<=25;i++){
			for(j=1;j<=25;j++){
				if ((objectmap[i-1][j-1].compareTo("h" )==0)){	
					// The small font is selected here because the hero's name label is drawn with
					// it.
					Lib_font32.font(2);
					// The position uses the size of frame 0 of the hero type whatever frame player
					// holds, and adds a random 0 or 1 pixel jitter. player is set by movement, so
					// before the first call it is still the 1x1 placeholder.
					MainCanvas.graphics.drawImage(player,(60*i-j*4+delta*6)+(65-hero[herotype-1][1-1].getWidth())/2+ 10+ (MainCanvas.random.nextInt() & Integer.MAX_VALUE) % 2, (40*j+i*3+delta2*4-hero[herotype-1][1-1].getHeight())+ 35, Graphics.TOP | Graphics.LEFT);
				    MainCanvas.graphics.setColor( 255, 255, 255 );
					// The login name is centered over a 70-pixel width, 15 pixels above the top of
					// the sprite's slot.
					Lib_font32.drawstring(connection.login,(60*i-j*4+delta*6)+(70-Lib_font32.textwidth(connection.login))/2,((40*j+i*3+delta2*4-hero[herotype-1][1-1].getHeight()))+ 20);
			     }
			    if ((objectmap[i-1][j-1].compareTo("b" )==0)){
					MainCanvas.graphics.drawImage(object[1-1],(60*i-j*4+delta*6)+(65-object[1-1].getWidth())/2+ 10, (40*j+i*3+delta2*4-object[1-1].getHeight())+ 35, Graphics.TOP | Graphics.LEFT);
			    }
//Зомби
			    if ((objectmap[i-1][j-1].compareTo("z" )==0)){
					MainCanvas.graphics.drawImage(object[15-1],(60*i-j*4+delta*6)+(65-object[15-1].getWidth())/2+ 10+ (MainCanvas.random.nextInt() & Integer.MAX_VALUE) % 2, (40*j+i*3+delta2*4-object[15-1].getHeight())+ 35, Graphics.TOP | Graphics.LEFT);
			    }
//Имп
			    if ((objectmap[i-1][j-1].compareTo("i" )==0)){
					MainCanvas.graphics.drawImage(object[16-1],(60*i-j*4+delta*6)+(65-object[16-1].getWidth())/2+ 10+ (MainCanvas.random.nextInt() & Integer.MAX_VALUE) % 2, (40*j+i*3+delta2*4-object[16-1].getHeight())+ 35, Graphics.TOP | Graphics.LEFT);
			    }
//Стрелок с дробовиком
			    if ((objectmap[i-1][j-1].compareTo("s" )==0)){
					MainCanvas.graphics.drawImage(object[17-1],(60*i-j*4+delta*6)+(65-object[17-1].getWidth())/2+ 10+ (MainCanvas.random.nextInt() & Integer.MAX_VALUE) % 2, (40*j+i*3+delta2*4-object[17-1].getHeight())+ 35, Graphics.TOP | Graphics.LEFT);
			    }
//Демон
			    if ((objectmap[i-1][j-1].compareTo("d" )==0)){
					MainCanvas.graphics.drawImage(object[18-1],(60*i-j*4+delta*6)+(65-object[18-1].getWidth())/2+ 10+ (MainCanvas.random.nextInt() & Integer.MAX_VALUE) % 2, (40*j+i*3+delta2*4-object[18-1].getHeight())+ 35, Graphics.TOP | Graphics.LEFT);
			    }	
//Барон
			    if ((objectmap[i-1][j-1].compareTo("a" )==0)){
					MainCanvas.graphics.drawImage(object[19-1],(60*i-j*4+delta*6)+(65-object[19-1].getWidth())/2+ 10+ (MainCanvas.random.nextInt() & Integer.MAX_VALUE) % 2, (40*j+i*3+delta2*4-object[19-1].getHeight())+ 35, Graphics.TOP | Graphics.LEFT);
			    }
	        //Rendering of Wall1-4
			    if ((floormap[i-1][j-1].compareTo("1" )==0)){
					MainCanvas.graphics.drawImage(wall1,(60*i-j*4+delta*6)+ 10, (40*j+i*3+delta2*4-75), Graphics.TOP | Graphics.LEFT);
			    }
			    if ((floormap[i-1][j-1].compareTo("2" )==0)){
					MainCanvas.graphics.drawImage(wall2,(60*i-j*4+delta*6)+ 10, (40*j+i*3+delta2*4-75), Graphics.TOP | Graphics.LEFT);
			    }
			    if ((floormap[i-1][j-1].compareTo("3" )==0)){
					MainCanvas.graphics.drawImage(wall3,(60*i-j*4+delta*6)+ 10, (40*j+i*3+delta2*4-75), Graphics.TOP | Graphics.LEFT);
			    }
			    if ((floormap[i-1][j-1].compareTo("4" )==0)){
					MainCanvas.graphics.drawImage(wall4,(60*i-j*4+delta*6)+ 10, (40*j+i*3+delta2*4-75), Graphics.TOP | Graphics.LEFT);
			    }
                }
		 	
		}

	    //Рендерим нижнюю панель
		MainCanvas.graphics.drawImage(panel,0,MainCanvas.screenImage.getHeight()-30, Graphics.TOP | Graphics.LEFT);
		//Сам текст
		Lib_font32.font(0);
		// Words 2 and 4 of temp are each centered on the screen and then shifted 70 pixels left or
		// 53 pixels right.
		Lib_font32.drawstring(cherrytext.getword(temp,2),( (MainCanvas.screenImage.getWidth()- Lib_font32.textwidth(cherrytext.getword(temp,2)))/2)-70,MainCanvas.screenImage.getHeight()-32);
		Lib_font32.drawstring(cherrytext.getword(temp,4),( (MainCanvas.screenImage.getWidth()- Lib_font32.textwidth(cherrytext.getword(temp,4)))/2)+53,MainCanvas.screenImage.getHeight()-32);
		Lib_font32.font(2);
		// Words 5 to 11 fill three columns at x 47, 68 and 89, with rows 31, 22 and 13 pixels
		// above the bottom. Word 11 gets only the top row.
		Lib_font32.drawstring(cherrytext.getword(temp,5),(47),MainCanvas.screenImage.getHeight()-31);
		Lib_font32.drawstring(cherrytext.getword(temp,6),(47),MainCanvas.screenImage.getHeight()-22);
		Lib_font32.drawstring(cherrytext.getword(temp,7),(47),MainCanvas.screenImage.getHeight()-13);
		
		Lib_font32.drawstring(cherrytext.getword(temp,8),(68),MainCanvas.screenImage.getHeight()-31);
		Lib_font32.drawstring(cherrytext.getword(temp,9),(68),MainCanvas.screenImage.getHeight()-22);
		Lib_font32.drawstring(cherrytext.getword(temp,10),(68),MainCanvas.screenImage.getHeight()-13);
		
		Lib_font32.drawstring(cherrytext.getword(temp,11),(89),MainCanvas.screenImage.getHeight()-31);
		
	}	

	/**
	 * Word 1 of temp is the class code 1 to 6, words 2 and 11 feed the stats, and word 12 gives
	 * morale. Attack and defence are w2 + 10*w11, and health is 1000*(w2 + w11). Classes 1 and 6
	 * add 600 health, 2 and 5 add 1 defence, and 3 and 4 add 1 attack. For class 3 with w2 = 4 and
	 * w11 = 2, that gives attack 25, defence 24 and health 6000.
	 */
	static public void pause_menu(int herotype) throws Exception{
		int health, attack, defence;
		Image black=Image.createImage(1,1);
		String advenclass=new String();

		//Класс персонажа
		if ( ( cherrytext.getword(temp,1).compareTo("1" )==0) ) {
			advenclass="Морпех";
		}
		if ( ( cherrytext.getword(temp,1).compareTo("2" )==0) ) {
			advenclass="Разведчица";
		}
		if ( ( cherrytext.getword(temp,1).compareTo("3" )==0) ) {
			advenclass="Пулеметчик";
		}
		if ( ( cherrytext.getword(temp,1).compareTo("4" )==0) ) {
			advenclass="Ремонтник";
		}
		if ( ( cherrytext.getword(temp,1).compareTo("5" )==0) ) {
			advenclass="Управляемый робот";
		}
		if ( ( cherrytext.getword(temp,1).compareTo("6" )==0) ) {
			advenclass="Штурмовик";
		}
		//Очки атаки
		attack=StringUtil.parseInt(cherrytext.getword(temp,2))+10*StringUtil.parseInt(cherrytext.getword(temp,11));
		//Очки защиты
		defence=StringUtil.parseInt(cherrytext.getword(temp,2))+10*StringUtil.parseInt(cherrytext.getword(temp,11));
		//Очки здоровья
		health=1000*StringUtil.parseInt(cherrytext.getword(temp,2))+1000*StringUtil.parseInt(cherrytext.getword(temp,11));
		if ( ( StringUtil.parseInt(cherrytext.getword(temp,1))==1) ) {
			health=health+600;
		}
		if ( ( StringUtil.parseInt(cherrytext.getword(temp,1))==2) ) {
			defence=defence+1;
		}
		if ( ( StringUtil.parseInt(cherrytext.getword(temp,1))==3) ) {
			attack=attack+1;
		}
		if ( ( StringUtil.parseInt(cherrytext.getword(temp,1))==6) ) {
			health=health+600;
		}
		if ( ( StringUtil.parseInt(cherrytext.getword(temp,1))==5) ) {
			defence=defence+1;
		}
		if ( ( StringUtil.parseInt(cherrytext.getword(temp,1))==4) ) {
			attack=attack+1;
		}
		
		Lib_font32.font(2);
		black=Image.createImage( "/blacken.png");
		//Ждем отпускания кнопки
		while ( (MainCanvas.lastKey!=0) ){}
		// Each pass draws the overlay again onto the buffer and forces it on screen with
		// serviceRepaints before the next pass.
		for (i=1;i<=10;i++){
			MainCanvas.graphics.drawImage(black,0,0, Graphics.TOP | Graphics.LEFT);
			MainCanvas.gameCanvas.repaint();
			MainCanvas.gameCanvas.serviceRepaints();
					}	
		// The portrait is centered in a 37-pixel frame at (25,15), and the two red rectangles form
		// a 2-pixel border around that 37 by 56 box.
		MainCanvas.graphics.drawImage(hero[herotype-1][5-1],25+((37-hero[herotype-1][5-1].getWidth())/2), 15, Graphics.TOP | Graphics.LEFT);
		MainCanvas.graphics.setColor( 225, 0, 0 );
        MainCanvas.graphics.drawRect(25,15,37,56 );
        MainCanvas.graphics.drawRect(24,14,39,58 );
        //Рисуем текст
        Lib_font32.drawstring(connection.login,75,15);
        Lib_font32.drawstring("Уровень " +cherrytext.getword(temp,2),75,25);
        Lib_font32.drawstring( "Класс - "+ advenclass,25,75);
        // Only the exact string "1" gives positive morale, and any other value, including an empty
        // word, prints negative.
        if ( ( cherrytext.getword(temp,12).compareTo("1" )==0) ) {
	        Lib_font32.drawstring("Мораль - положительная",25,85);
        }
        else{
	        Lib_font32.drawstring("Мораль - отрицательная",25,85);	
        }
        Lib_font32.drawstring("Здоровье " +Integer.toString(health),25,105);
        Lib_font32.drawstring("Атака    " +Integer.toString(attack),25,115);
        Lib_font32.drawstring("Защита   " +Integer.toString(defence),25,125);
        MainCanvas.gameCanvas.repaint();
		MainCanvas.gameCanvas.serviceRepaints();
        //Ждем нажатия любой кнопки
		while ( (MainCanvas.lastKey==0) ){}
		
	}
	
	/**
	 * The scan keeps the last "h" found, column by column. The map must hold an "h" that is not on
	 * the border, because the neighbour checks below read col plus or minus 1 and row plus or
	 * minus 1 unguarded. Otherwise an ArrayIndexOutOfBoundsException is thrown.
	 */
	static public void movement(int herotype) throws Exception
	{   
		int col,row;
		col=0;
		row=0;
		
		//Find the hero's position
		for(i=1;i<=25;i++){
			for(j=1;j<=25;j++){

				if ( (objectmap[i-1][j-1].compareTo("h")==0)) {
					col=i;
					row=j;
				}
			}
		}
			// floortype is only overwritten on "s" or "d" floor; otherwise it keeps its last value and
			// is passed to the battles.
			if  ( 
					(floormap[col-1][row-1].compareTo("s" )==0))
	    		{
	      			floortype=1;
	    		}

			if  ( 
					(floormap[col-1][row-1].compareTo("d" )==0))
	    		{
	      			floortype=2;
	    		}
    		
		//Влево
		if (r ==0 &&  (objectmap[col-1-1][row-1].compareTo("z")==0) ) {
			// Each battle gets a freshly loaded record rather than temp, and its result replaces
			// temp.
			temp=battles.battle(connection.login, "Zombie", connection.load(), floortype);
			// The value "1" in field 12 of the result, read by getplus, clears the enemy cell to
			// "e" so the hero can step there.
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col-1-1][row-1]= "e";
				// Retries the save until it returns nonzero, blocking for as long as saving fails,
				// then reloads so temp matches the stored record.
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		if (r ==0 &&  (objectmap[col+1-1][row-1].compareTo("z")==0) ) {
			temp=battles.battle(connection.login, "Zombie", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col+1-1][row-1]= "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		if (r ==0 &&  (objectmap[col-1][row-1-1].compareTo("z")==0) ) {
			temp=battles.battle(connection.login, "Zombie", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col-1][row-1-1]= "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		if (r ==0 &&  (objectmap[col-1][row+1-1].compareTo("z")==0) ) {
			temp=battles.battle(connection.login, "Zombie", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col-1][row+1-1]=  "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		//Влево
		if (r ==0 &&  (objectmap[col-1-1][row-1].compareTo("s")==0) ) {
			temp=battles.battle(connection.login, "Shotgun Guy", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col-1-1][row-1]= "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		if (r ==0 &&  (objectmap[col+1-1][row-1].compareTo("s")==0) ) {
			temp=battles.battle(connection.login, "Shotgun Guy", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col+1-1][row-1]= "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		if (r ==0 &&  (objectmap[col-1][row-1-1].compareTo("s")==0) ) {
			temp=battles.battle(connection.login, "Shotgun Guy", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col-1][row-1-1]=  "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		if (r ==0 &&  (objectmap[col-1][row+1-1].compareTo("s")==0) ) {
			temp=battles.battle(connection.login, "Shotgun Guy", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col-1][row+1-1]= "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		//Демон
		if (r ==0 &&  (objectmap[col-1-1][row-1].compareTo("d")==0) ) {
			temp=battles.battle(connection.login, "Demon", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col-1-1][row-1]= "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		if (r ==0 &&  (objectmap[col+1-1][row-1].compareTo("d")==0) ) {
			temp=battles.battle(connection.login, "Demon", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col+1-1][row-1]= "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		if (r ==0 &&  (objectmap[col-1][row-1-1].compareTo("d")==0) ) {
			temp=battles.battle(connection.login, "Demon", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col-1][row-1-1]= "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		if (r ==0 &&  (objectmap[col-1][row+1-1].compareTo("d")==0) ) {
			temp=battles.battle(connection.login, "Demon", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col-1][row+1-1]= "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		//Барон
		if (r ==0 &&  (objectmap[col-1-1][row-1].compareTo("a")==0) ) {
			temp=battles.battle(connection.login, "Baron", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col-1-1][row-1]= "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		if (r ==0 &&  (objectmap[col+1-1][row-1].compareTo("a")==0) ) {
			temp=battles.battle(connection.login, "Baron", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col+1-1][row-1]= "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		if (r ==0 &&  (objectmap[col-1][row-1-1].compareTo("a")==0) ) {
			temp=battles.battle(connection.login, "Baron", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col-1][row-1-1]= "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		if (r ==0 &&  (objectmap[col-1][row+1-1].compareTo("a")==0) ) {
			temp=battles.battle(connection.login, "Baron", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col-1][row+1-1]= "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		//Имп
		if (r ==0 &&  (objectmap[col-1-1][row-1].compareTo("i")==0) ) {
			temp=battles.battle(connection.login, "Imp", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col-1-1][row-1]= "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		if (r ==0 &&  (objectmap[col+1-1][row-1].compareTo("i")==0) ) {
			temp=battles.battle(connection.login, "Imp", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col+1-1][row-1]= "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		if (r ==0 &&  (objectmap[col-1][row-1-1].compareTo("i")==0) ) {
			temp=battles.battle(connection.login, "Imp", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col-1][row-1-1]= "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
		if (r ==0 &&  (objectmap[col-1][row+1-1].compareTo("i")==0) ) {
			temp=battles.battle(connection.login, "Imp", connection.load(), floortype);
			if ( ( cherrytext.getplus(temp,12).compareTo("1" )==0) ) {
				objectmap[col-1][row+1-1]= "e";
				while (connection.save(temp) == 0) {}
				temp = connection.load();
			}
			else{
				r = 1;
			}
		}
	//Tryaschemsya poluchit lup )
		if (r ==0 &&  (objectmap[col-1-1][row-1 ].compareTo("x" )==0) ) {
			r=((MainCanvas.random.nextInt() & Integer.MAX_VALUE) % 6)+1;
			win.execute(r);
			r=1;
		}
		if (r ==0 &&  (objectmap[col+1-1][row-1 ].compareTo("x" )==0) ) {
			r=((MainCanvas.random.nextInt() & Integer.MAX_VALUE) % 6)+1;
			win.execute(r);
			r=1;
		}
		if (r ==0 &&  (objectmap[col-1][row-1-1 ].compareTo("x" )==0) ) {
			r=((MainCanvas.random.nextInt() & Integer.MAX_VALUE) % 6)+1;
			win.execute(r);
			r=1;
		}
		if (r ==0 &&  (objectmap[col-1][row+1-1 ].compareTo("x" )==0) ) {
			r=((MainCanvas.random.nextInt() & Integer.MAX_VALUE) % 6)+1;
			win.execute(r);
			r=1;
		}
//Категорически заблокировать, если до этого была боевка
		if (r ==0){
			// key is the value saved at the end of the previous call, so a move acts on the key
			// read one call earlier. The target must be "e" in the object map and "s" or "d" in
			// the floor map. The single bar evaluates both comparisons.
			if  ( 
					(key== Canvas.LEFT) &&
					(objectmap[col-1-1][row-1].compareTo("e" )==0) &&
					((floormap[col-1-1][row-1].compareTo("s" )==0)| (floormap[col-1-1][row-1].compareTo("d" )==0))
				   
					) {
				// A move only enters "e" cells, so buff is "e" after the first move. Before it,
				// buff is empty and "e" is written to the cell the hero leaves.
				if  ((buff.compareTo("" )!=0)) {
					objectmap[col-1][row-1]=buff;
				}
				else{
					objectmap[col-1][row-1]="e";
				}
			    buff=objectmap[col-1-1][row-1];
				objectmap[col-1-1][row-1]="h";
				player=hero[herotype-1][1-1];
				// Moving left adds 10 to x and 1 to y. In floorize's formula that is 60 and 4
				// pixels, close to the 60 and 3 pixel offset between adjacent columns. Each
				// direction uses the matching pair.
				x=x+10;
				y=y+1;
			}
			if (  
					(key== Canvas.RIGHT) &&
					(objectmap[col+1-1][row-1].compareTo("e" )==0) &&
					((floormap[col+1-1][row-1].compareTo("s" )==0)| (floormap[col+1-1][row-1].compareTo("d" )==0))

		      
					) {
				if  ((buff.compareTo("" )!=0)) {
					objectmap[col-1][row-1]=buff;
				}
				else{
					objectmap[col-1][row-1]="e";
				}
			    buff=objectmap[col+1-1][row-1];
				objectmap[col+1-1][row-1]="h";
				// Right mirrors left, using frame 1 and the opposite offsets.
				player=hero[herotype-1][2-1];
				x=x-10;
				y=y-1;
			}
			if  ( 
					(key== Canvas.UP) &&
					(objectmap[col-1][row-1-1].compareTo("e" )==0) &&
					((floormap[col-1][row-1-1].compareTo("s" )==0)| (floormap[col-1][row-1-1].compareTo("d" )==0))

		      
					) {
				if  ((buff.compareTo("" )!=0)) {
					objectmap[col-1][row-1]=buff;
				}
				else{
					objectmap[col-1][row-1]="e";
				}
			    buff=objectmap[col-1][row-1-1];
				objectmap[col-1][row-1-1]="h";
				// Moving up uses frame 2. A change of 10 in y scales to 40 pixels, the height of
				// one row.
				player=hero[herotype-1][3-1];
				x=x-1;
				y=y+10;

			}
			if  ( 
					(key== Canvas.DOWN) &&
					(objectmap[col-1][row+1-1].compareTo("e" )==0) &&
					((floormap[col-1][row+1-1].compareTo("s" )==0)| (floormap[col-1][row+1-1].compareTo("d" )==0))

		      
					) {
				if  ((buff.compareTo("" )!=0)) {
					objectmap[col-1][row-1]=buff;
				}
				else{
					objectmap[col-1][row-1]="e";
				}
			    buff=objectmap[col-1][row+1-1];
				objectmap[col-1][row+1-1]="h";
				// Moving down uses frame 3 and the offsets opposite to moving up.
				player=hero[herotype-1][4-1];
				x=x+1;
				y=y-10;
			}
			
			if  ( 
					(key== 0)  
					){
				// With no key held, the hero shows frame 4, the image also used as the
				// pause-screen portrait.
				player=hero[herotype-1][5-1];
			}
		}

		//Save last key
    	key=MainCanvas.lastKey;
    	//Пауза ?
		if  ((key== -7) | (key== Canvas.KEY_NUM0)){
			pause_menu(herotype);
		}
	}
}
