/*
 * Runs a trading screen where the player buys or sells one of six items at prices kept on a game
 * server. start draws a buy/sell menu, then an item grid built from the server price list
 * (getprices) and the player's saved record (connection.load). On FIRE it checks money and stock,
 * calls buy or sell to push an adjusted price list back through sendprices, and then stores the
 * updated record with connection.save. Prices and records are plus-separated fields read by
 * position with cherrytext.getword. All drawing goes to the shared MainCanvas.graphics buffer and
 * appears only after repaint and serviceRepaints.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class market {
	
	/**
	 * Returns the raw body of the server's price list, which callers split into plus-separated
	 * fields with cherrytext.getword, one field per item position.
	 */
	public static String getprices() throws Exception {
		String result = new String();
		HttpRequest req = new HttpRequest();
		// Keeps retrying open until it returns nonzero, so this call blocks for as long as the
		// connection cannot be opened.
		while (req.open("http://game-server.example/economy.php3?action=recv&info=A")==0) {}
	    req.setMethod("GET");
	    req.setHeader("User-agent", "Opera Mini 9.25");
	    // Draws the HTTP response code into the off-screen buffer at x=2, y=320. It becomes
	    // visible only at the next repaint by the caller.
	    MainCanvas.graphics.drawString(req.getResponseCode()+"",2,320,Graphics.TOP|Graphics.LEFT);
		result = req.getBody();
		req.close();
		return result;
	}
	
	/**
	 * Returns -1 only when the server's body is exactly "OK" and 0 otherwise. Callers loop while
	 * the result is 0, so a send is repeated until the server accepts it.
	 */
	public static int sendprices(String prices) throws Exception {
		int result = 0;
		HttpRequest req = new HttpRequest();
		// The prices string goes straight into the query, so callers must pass the plus-joined
		// field list that buy and sell build. The open loop runs nine times before the method is
		// set and the body is read.
		for (int i=1;i<=9;i=i+1) {
		    while (req.open("http://game-server.example/economy.php3?action=send&info="+prices)==0) {}
		}
	    req.setMethod("GET");
	    req.setHeader("User-agent", "Opera Mini 9.25");
	    MainCanvas.graphics.drawString(req.getResponseCode()+"",2,320,Graphics.TOP|Graphics.LEFT);
		// compareTo returning 0 means an exact match, so extra whitespace or any other reply
		// leaves result at 0.
		if (req.getBody().compareTo("OK")==0) result=-1; 
		req.close();
		return result;
	}

    /**
     * Rebuilds the nine-field price list with only field i changed, then pushes it to the server.
     * Always returns -1, and only after sendprices has reported success.
     */
    public static int sell(int i) throws Exception {
	    int factor=0;
	    String changed = new String();
		int price=0;
		String prices = getprices();
	    for (int j = 1; j <= 9; j = j + 1) {
		    // Unchanged fields are copied as text, each followed by '+'. For i=2 and prices
		    // "10+20+30+...", field 1 becomes "10+" and field 2 is replaced by the recomputed
		    // value.
		    if (j!=i) changed = changed+cherrytext.getword(prices,j)+(char)43;
		    else {
		    	// the sold item's price goes down
		    	price = StringUtil.parseInt(cherrytext.getword(prices,i));
		    	// Converts to FixedMath, divides by the fixed-point factor from fromInt(1,10000),
		    	// and converts back to an integer, so the result depends on how FixedMath.toInt
		    	// rounds.
		    	price = FixedMath.fromInt(price);
		    	factor = FixedMath.fromInt(1,10000);
		    	price = FixedMath.div(price,factor);
		    	price = FixedMath.toInt(price);
		    	changed = changed + price +(char)43;
		    }
	    }
	    // Flushes the buffer so the response code drawn by getprices appears before the send
	    // starts.
	    MainCanvas.gameCanvas.repaint();
	    MainCanvas.gameCanvas.serviceRepaints();
	    // Blocks until the server accepts the new list. The repaint after it shows the response
	    // code drawn by sendprices.
	    while (sendprices(changed)==0) {}
	    MainCanvas.gameCanvas.repaint();
	    MainCanvas.gameCanvas.serviceRepaints();
		return -1;
    }
	
    /**
     * Same rebuild as sell but with the FixedMath.fromInt(0,89999) divisor. Unlike sell, it does
     * not repaint around the send. Always returns -1 once the send succeeds.
     */
    public static int buy(int i) throws Exception {
	    int factor=0;
	    String changed = new String();
		int price=0;
		String prices = getprices();
	    for (int j = 1; j <= 9; j = j + 1) {
		    if (j!=i) changed = changed+cherrytext.getword(prices,j)+(char)43;
		    else {
		    	// the bought item's price goes up
		    	price = StringUtil.parseInt(cherrytext.getword(prices,i));
		    	price = FixedMath.fromInt(price);
		    	factor = FixedMath.fromInt(0,89999);
		    	price = FixedMath.div(price,factor);
		    	price = FixedMath.toInt(price);
		    	changed = changed + price +(char)43;
		    }
	    }
	    // Retries until sendprices reports "OK", so the caller's test of buy(good)!=0 is true
	    // whenever this returns.
	    while (sendprices(changed)==0) {}
		return -1;
    }
	
	/**
	 * Main loop of the trading screen. Each pass shows the buy/sell menu and, unless the player
	 * backs out, the item grid. The method returns only when back becomes true after key -7 is
	 * read inside one of the loops.
	 */
	public static void start() throws Exception {
		// mode is 1 for buy and 2 for sell; d holds the current key or game action; good is the
		// selected item 1..6 and starts at 0, so no item is framed until a move key is read. good
		// and mode keep their values across passes of the outer loop.
		int mode=0,b=0,c=0,d=0,good=0;
		Image background = Image.createImage("/back.png");
		String saved = new String();
		String money = new String();
		boolean back;
		back=false;
					do {
			    	MainCanvas.graphics.drawImage(background,0,0,Graphics.TOP|Graphics.LEFT);
			    	
			    	
			        Lib_font32.font(0);
			        Lib_font32.drawstring("Торговля",(MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Торговля"))/2,5);
			        Lib_font32.drawstring("Купить", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Купить"))/2,80);
			        Lib_font32.drawstring("Продать", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Продать"))/2,110);
			        Lib_font32.drawstring("OK", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("OK"))/2,190);
			        Lib_font32.drawstring("Назад", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Назад"))/2+60,190);
					MainCanvas.gameCanvas.repaint();
	                MainCanvas.gameCanvas.serviceRepaints();
	                // Each pass reopens the menu with buy selected, whatever was chosen last time.
	                mode = 1;
					// d starts at 0 and is reset to 0 after each trade, so this loop always runs
					// again on later passes of the outer loop.
					while (d!=Canvas.FIRE) {
						// random 0 or 1 makes the selection frame blink
						b = (MainCanvas.random.nextInt() & Integer.MAX_VALUE)%2;
						if ((mode==1)&&(b==0)) MainCanvas.graphics.setColor(250, 0, 0);
						if ((mode==1)&&(b==1)) MainCanvas.graphics.setColor(200, 0, 0);
						if (mode==2) MainCanvas.graphics.setColor(175, 175, 175);
			            // Three nested rectangles make a 3-pixel frame around the label drawn at
			            // y=80. The second set at y=110 frames the label below it.
			            MainCanvas.graphics.drawRect(40,80,90,24);
			            MainCanvas.graphics.drawRect(41,81,88,22);
			            MainCanvas.graphics.drawRect(42,82,86,20);
			            if ((mode==2)&&(b==0)) MainCanvas.graphics.setColor(250, 0, 0);
			            if ((mode==2)&&(b==1)) MainCanvas.graphics.setColor(200, 0, 0);
						if (mode==1) MainCanvas.graphics.setColor(175, 175, 175);
			            MainCanvas.graphics.drawRect(40,110,90,24);
			            MainCanvas.graphics.drawRect(41,111,88,22);
			            MainCanvas.graphics.drawRect(42,112,86,20);
						d=MainCanvas.lastKey;
						// lastKey is a raw key code, mapped to a game action only when a key is
						// held. The -7 test below reads lastKey directly, so that code is compared
						// before any mapping.
						if (d!=0) d = MainCanvas.gameCanvas.getGameAction(d);
						if (d==Canvas.UP) mode=1;
						if (d==Canvas.DOWN) mode=2;
						
			            // Setting back before break skips the item screen and ends the outer loop.
			            if (MainCanvas.lastKey==-7) {back=true; break;} 
		             	MainCanvas.gameCanvas.repaint();
		                MainCanvas.gameCanvas.serviceRepaints();
						// About 8 frames per second. lastKey is polled once per frame, so a held
						// key repeats its action each frame.
						Thread.sleep(128);
					}
					// Reached after FIRE on the menu, with mode fixed for the whole item screen.
					if (back==false) {
						MainCanvas.graphics.drawImage(background,0,0,Graphics.TOP|Graphics.LEFT);
						Lib_font32.drawstring("Выбор предмета",(MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Выбор предмета"))/2,5);
				        Lib_font32.drawstring("OK", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("OK"))/2,190);
				        Lib_font32.drawstring("Назад", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Назад"))/2+60,190);
						// Both record and prices are read once here. Checks and saves on this
						// screen use these copies, which are refreshed only on the next outer
						// pass.
						String record = connection.load();
						String prices = getprices();
						// Field 4 of the record is the player's money, shown with a '$' suffix
						// near the bottom edge.
						money = cherrytext.getword(record,4);
						money = "У вас "+money;
						Lib_font32.drawstring(money+(char)36,5,MainCanvas.screenImage.getHeight()-30);
							for (b=0;b<=2;b=b+1) {
						    	for (c=0;c<=1;c=c+1) {
						        	// The 3x2 grid numbers items b+1+c*3, giving 1-3 on the top
						        	// row and 4-6 below. For item 5 (b=1, c=1) the image sits at
						        	// x=71, y=115, with its price at y=145 and its stock (record
						        	// field 9) at y=160.
						        	MainCanvas.graphics.drawImage(Image.createImage("/good"+(b+1+c*3)+".png"),3+b*68,30+c*85,Graphics.TOP|Graphics.LEFT);
									Lib_font32.drawstring(cherrytext.getword(prices,b+1+c*3)+(char)36,3+b*68,60+c*85);
									Lib_font32.drawstring(cherrytext.getword(record,b+1+c*3+4)+"шт.",3+b*68,75+c*85);
						    	}
						    }
							// Redraws the selection frames each frame until -7 is read. The frame
							// is 35x35 around each item image.
							while (MainCanvas.lastKey!=-7) {
						    	for (b=0;b<=2;b=b+1) {
						    		for (c=0;c<=1;c=c+1) {
						    		  	d = (MainCanvas.random.nextInt() & Integer.MAX_VALUE)%2;
						    			// Only the selected item blinks, using a fresh random bit
						    			// per cell. All others are framed in grey.
						    			if (good==b+1+c*3) {
							    			if (d==0) MainCanvas.graphics.setColor(200, 0, 0);
							    			if (d==1) MainCanvas.graphics.setColor(250, 0, 0);
						    			} else MainCanvas.graphics.setColor(175, 175, 175);
							            MainCanvas.graphics.drawRect(3+b*68,30+c*85,35,35);
							            MainCanvas.graphics.drawRect(4+b*68,31+c*85,33,33);
							            MainCanvas.graphics.drawRect(5+b*68,32+c*85,31,31);
						    	}
						    }
						    	d=MainCanvas.lastKey;
						    	// Leaving here with back=true ends both this loop and the outer
						    	// loop without a trade.
						    	if (d==-7) {back=true; break;} 
						    	if (d!=0) d = MainCanvas.gameCanvas.getGameAction(d);
						    	// Moves through the grid in reading order: RIGHT from item 3 goes
						    	// to 4, and DOWN adds a full row of 3, so 2 goes to 5.
						    	if (d==Canvas.RIGHT) good=good+1;
						    	if (d==Canvas.LEFT) good=good-1;
						    	if (d==Canvas.DOWN) good=good+3;
						    	if (d==Canvas.UP) good=good-3;
								// Clamps instead of wrapping. DOWN from 5 gives 8 and is held at
								// 6; LEFT from the initial 0 gives -1 and is held at 1.
								if (good>6) good=6;
								if (good<1) good=1;
			    			// FIRE trades the selected item in the mode chosen on the menu. The
			    			// checks run left to right, so buy or sell is called only after the
			    			// money and stock tests pass.
			    			if (d==Canvas.FIRE) {
			    				// save record: fields 1-3, money, stock of items 1-6 (fields 5-10), fields 11-12
			    				if ((StringUtil.parseInt(cherrytext.getword(record,4))>StringUtil.parseInt(cherrytext.getword(prices,good)))&&(mode==1)&&(StringUtil.parseInt(cherrytext.getword(record,good+4))<9)&&(buy(good)!=0)) {
			    					// Money (field 4) must be strictly greater than the price, and
			    					// stock (field good+4) must be under 9. Only the branch
			    					// matching good runs. It subtracts the price from field 4,
			    					// adds 1 to that item's stock, and retries save until it
			    					// returns nonzero.
			    					if (good==1&&StringUtil.parseInt(cherrytext.getword(record,good+4))<9) do {saved=StringUtil.parseInt(cherrytext.getword(record,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,4))-StringUtil.parseInt(cherrytext.getword(prices,good)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,5))+1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,6))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,7))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,8))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,9))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,12))+"+e";} while (connection.save(saved)==0);
									if (good==2&&StringUtil.parseInt(cherrytext.getword(record,good+4))<9) do {saved=StringUtil.parseInt(cherrytext.getword(record,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,4))-StringUtil.parseInt(cherrytext.getword(prices,good)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,5)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,6))+1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,7))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,8))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,9))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,12))+"+e";} while (connection.save(saved)==0);
									if (good==3&&StringUtil.parseInt(cherrytext.getword(record,good+4))<9) do {saved=StringUtil.parseInt(cherrytext.getword(record,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,4))-StringUtil.parseInt(cherrytext.getword(prices,good)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,5)))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,6))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,7))+1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,8))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,9))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,12))+"+e";} while (connection.save(saved)==0);
									if (good==4&&StringUtil.parseInt(cherrytext.getword(record,good+4))<9) do {saved=StringUtil.parseInt(cherrytext.getword(record,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,4))-StringUtil.parseInt(cherrytext.getword(prices,good)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,5)))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,6))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,7))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,8))+1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,9))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,12))+"+e";} while (connection.save(saved)==0);
									if (good==5&&StringUtil.parseInt(cherrytext.getword(record,good+4))<9) do {saved=StringUtil.parseInt(cherrytext.getword(record,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,4))-StringUtil.parseInt(cherrytext.getword(prices,good)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,5)))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,6))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,7))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,8))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,9))+1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,12))+"+e";} while (connection.save(saved)==0);
									if (good==6&&StringUtil.parseInt(cherrytext.getword(record,good+4))<9) do {saved=StringUtil.parseInt(cherrytext.getword(record,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,4))-StringUtil.parseInt(cherrytext.getword(prices,good)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,5)))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,6))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,7))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,8))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,9))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,10))+1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,12))+"+e";} while (connection.save(saved)==0);
			    				}
			    				// Sell needs at least one unit in stock. The server price is
			    				// changed first, then the record is saved with the old price added
			    				// to money.
			    				if (mode==2&&StringUtil.parseInt(cherrytext.getword(record,good+4))>0&&sell(good)!=0) {

									// Each line rewrites all twelve fields through parseInt and
									// ends the string with "+e". The six lines differ only in
									// which stock field, 5 to 10, is decreased by 1.
									if (good==1&&StringUtil.parseInt(cherrytext.getword(record,good+4))>0) do {saved=StringUtil.parseInt(cherrytext.getword(record,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,4))+StringUtil.parseInt(cherrytext.getword(prices,good)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,5))-1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,6))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,7))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,8))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,9))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,12))+"+e";} while (connection.save(saved)==0);
									if (good==2&&StringUtil.parseInt(cherrytext.getword(record,good+4))>0) do {saved=StringUtil.parseInt(cherrytext.getword(record,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,4))+StringUtil.parseInt(cherrytext.getword(prices,good)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,5)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,6))-1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,7))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,8))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,9))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,12))+"+e";} while (connection.save(saved)==0);
									if (good==3&&StringUtil.parseInt(cherrytext.getword(record,good+4))>0) do {saved=StringUtil.parseInt(cherrytext.getword(record,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,4))+StringUtil.parseInt(cherrytext.getword(prices,good)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,5)))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,6))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,7))-1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,8))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,9))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,12))+"+e";} while (connection.save(saved)==0);
									if (good==4&&StringUtil.parseInt(cherrytext.getword(record,good+4))>0) do {saved=StringUtil.parseInt(cherrytext.getword(record,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,4))+StringUtil.parseInt(cherrytext.getword(prices,good)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,5)))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,6))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,7))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,8))-1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,9))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,12))+"+e";} while (connection.save(saved)==0);
									if (good==5&&StringUtil.parseInt(cherrytext.getword(record,good+4))>0) do {saved=StringUtil.parseInt(cherrytext.getword(record,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,4))+StringUtil.parseInt(cherrytext.getword(prices,good)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,5)))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,6))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,7))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,8))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,9))-1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,12))+"+e";} while (connection.save(saved)==0);
									if (good==6&&StringUtil.parseInt(cherrytext.getword(record,good+4))>0) do {saved=StringUtil.parseInt(cherrytext.getword(record,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,4))+StringUtil.parseInt(cherrytext.getword(prices,good)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,5)))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,6))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,7))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,8))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,9))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(record,10))-1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(record,12))+"+e";} while (connection.save(saved)==0);
			    				}
								// wait until the key is released
								while (MainCanvas.lastKey!=0) {}
					    		// Clearing d keeps the menu loop from seeing the FIRE from this
					    		// trade and exiting at once on the next outer pass.
					    		d = 0;
								// Leaves the item screen with back still false, so the outer loop
								// reloads record and prices and shows the menu again.
								break;
							}
					    	// Flushes this frame's frames and any text drawn above, then waits 128
					    	// ms before polling keys again.
					    	MainCanvas.gameCanvas.repaint();
			                MainCanvas.gameCanvas.serviceRepaints();
							Thread.sleep(128);
						}
					}
		    } while (back!=true);
	}
}
