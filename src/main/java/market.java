import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class market {
	
	public static String getprices() throws Exception {
		String result = new String();
		HttpRequest h = new HttpRequest();
		while (h.open("http://game-server.example/economy.php3?action=recv&info=A")==0) {}
	    h.setMethod("GET");
	    h.setHeader("User-agent", "Opera Mini 9.25");
	    MainCanvas.graphics.drawString(h.getResponseCode()+"",2,320,Graphics.TOP|Graphics.LEFT);
		result = h.getBody();
		result = new String(result);
		h.close();
		return result;
	}
	
	public static int sendprices(String a) throws Exception {
		int result = 0;
		HttpRequest h = new HttpRequest();
		for (int i=1;i<=9;i=i+1) {
		    while (h.open("http://game-server.example/economy.php3?action=send&info="+a)==0) {}
		}
	    h.setMethod("GET");
	    h.setHeader("User-agent", "Opera Mini 9.25");
	    MainCanvas.graphics.drawString(h.getResponseCode()+"",2,320,Graphics.TOP|Graphics.LEFT);
		if (h.getBody().compareTo("OK")==0) result=-1; 
		h.close();
		return result;
	}

    public static int sell(int i) throws Exception {
	    int b=0;
	    String price = new String();
		price = new String();
		int k=0;
		String x = getprices();
		x = new String(x);
	    for (int j = 1; j <= 9; j = j + 1) {
		    if (j!=i) price = price+cherrytext.getword(x,j)+(char)43;
		    else {
		    	// the sold item's price goes down
		    	k = StringUtil.parseInt(cherrytext.getword(x,i));
		    	k = FixedMath.fromInt(k);
		    	b = FixedMath.fromInt(1,10000);
		    	k = FixedMath.div(k,b);
		    	k = FixedMath.toInt(k);
		    	price = price + k +(char)43;
		    	price = new String(price);
		    }
	    }
	    MainCanvas.gameCanvas.repaint();
	    MainCanvas.gameCanvas.serviceRepaints();
	    while (sendprices(price)==0) {}
	    MainCanvas.gameCanvas.repaint();
	    MainCanvas.gameCanvas.serviceRepaints();
		return -1;
    }
	
    public static int buy(int i) throws Exception {
	    int b=0;
	    String price = new String();
	    price = new String();
		int k=0;
		String x = getprices();
		x = new String(x);
	    for (int j = 1; j <= 9; j = j + 1) {
		    if (j!=i) price = price+cherrytext.getword(x,j)+(char)43;
		    else {
		    	// the bought item's price goes up
		    	k = StringUtil.parseInt(cherrytext.getword(x,i));
		    	k = FixedMath.fromInt(k);
		    	b = FixedMath.fromInt(0,89999);
		    	k = FixedMath.div(k,b);
		    	k = FixedMath.toInt(k);
		    	price = price + k +(char)43;
		    	price = new String(price);
		    }
	    }
	    while (sendprices(price)==0) {}
		return -1;
    }
	
	public static void start() throws Exception {
		int a=0,b=0,c=0,d=0,e=0,f=0;
		Image img = Image.createImage(1,1);
		String m = new String();
		String savestring = new String();
		boolean y;
		y=false;
		img = Image.createImage("/back.png");
					do {
			    	MainCanvas.graphics.drawImage(img,0,0,Graphics.TOP|Graphics.LEFT);
			    	
			    	
			        Lib_font32.font(0);
			        Lib_font32.drawstring("Торговля",FixedMath.toInt(FixedMath.fromInt((MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Торговля"))/2)),5);
			        Lib_font32.drawstring("Купить", FixedMath.toInt(FixedMath.fromInt((MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Купить"))/2)),80);
			        Lib_font32.drawstring("Продать", FixedMath.toInt(FixedMath.fromInt((MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Продать"))/2)),110);
			        Lib_font32.drawstring("OK", FixedMath.toInt(FixedMath.fromInt((MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("OK"))/2)),190);
			        Lib_font32.drawstring("Назад", FixedMath.toInt(FixedMath.fromInt((MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Назад"))/2))+60,190);
					MainCanvas.gameCanvas.repaint();
	                MainCanvas.gameCanvas.serviceRepaints();
	                a = 1;
					while (d!=Canvas.FIRE) {
						// random 0 or 1 makes the selection frame blink
						b = (MainCanvas.random.nextInt() & Integer.MAX_VALUE)%2;
						if ((a==1)&&(b==0)) MainCanvas.graphics.setColor(250, 0, 0);
						if ((a==1)&&(b==1)) MainCanvas.graphics.setColor(200, 0, 0);
						if (a==2) MainCanvas.graphics.setColor(175, 175, 175);
			            MainCanvas.graphics.drawRect(40,80,90,24);
			            MainCanvas.graphics.drawRect(41,81,88,22);
			            MainCanvas.graphics.drawRect(42,82,86,20);
			            if ((a==2)&&(b==0)) MainCanvas.graphics.setColor(250, 0, 0);
			            if ((a==2)&&(b==1)) MainCanvas.graphics.setColor(200, 0, 0);
						if (a==1) MainCanvas.graphics.setColor(175, 175, 175);
			            MainCanvas.graphics.drawRect(40,110,90,24);
			            MainCanvas.graphics.drawRect(41,111,88,22);
			            MainCanvas.graphics.drawRect(42,112,86,20);
						d=MainCanvas.lastKey;
						if (d!=0) d = MainCanvas.gameCanvas.getGameAction(d);
						if (d==Canvas.UP) a=1;
						if (d==Canvas.DOWN) a=2;
						
			            if (MainCanvas.lastKey==-7) {y=true; break;} 
		             	MainCanvas.gameCanvas.repaint();
		                MainCanvas.gameCanvas.serviceRepaints();
						Thread.sleep(128);
					}
					if (y==false) {
						MainCanvas.graphics.drawImage(img,0,0,Graphics.TOP|Graphics.LEFT);
						Lib_font32.drawstring("Выбор предмета",FixedMath.toInt(FixedMath.fromInt((MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Выбор предмета"))/2)),5);
				        Lib_font32.drawstring("OK", FixedMath.toInt(FixedMath.fromInt((MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("OK"))/2)),190);
				        Lib_font32.drawstring("Назад", FixedMath.toInt(FixedMath.fromInt((MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Назад"))/2))+60,190);
						String xx = connection.load();
						xx = new String(xx);
						String prices = getprices();
						prices = new String(prices);
						savestring = cherrytext.getword(xx,4);
						savestring = "У вас "+savestring;
						Lib_font32.drawstring(savestring+(char)36,5,MainCanvas.screenImage.getHeight()-30);
							for (b=0;b<=2;b=b+1) {
						    	for (c=0;c<=1;c=c+1) {
						        	MainCanvas.graphics.drawImage(Image.createImage("/good"+(b+1+c*3)+".png"),3+b*68,30+c*85,Graphics.TOP|Graphics.LEFT);
									Lib_font32.drawstring(cherrytext.getword(prices,b+1+c*3)+(char)36,3+b*68,60+c*85);
									Lib_font32.drawstring(cherrytext.getword(xx,b+1+c*3+4)+"шт.",3+b*68,75+c*85);
						    	}
						    }
							while (MainCanvas.lastKey!=-7) {
						    	for (b=0;b<=2;b=b+1) {
						    		for (c=0;c<=1;c=c+1) {
						    		  	d = (MainCanvas.random.nextInt() & Integer.MAX_VALUE)%2;
						    			if (e==b+1+c*3) {
							    			if (d==0) MainCanvas.graphics.setColor(200, 0, 0);
							    			if (d==1) MainCanvas.graphics.setColor(250, 0, 0);
						    			} else MainCanvas.graphics.setColor(175, 175, 175);
							            MainCanvas.graphics.drawRect(3+b*68,30+c*85,35,35);
							            MainCanvas.graphics.drawRect(4+b*68,31+c*85,33,33);
							            MainCanvas.graphics.drawRect(5+b*68,32+c*85,31,31);
						    	}
						    }
						    	d=MainCanvas.lastKey;
						    	if (d==-7) {y=true; break;} 
						    	if (d!=0) d = MainCanvas.gameCanvas.getGameAction(d);
						    	if (d==Canvas.RIGHT) e=e+1;
						    	if (d==Canvas.LEFT) e=e-1;
						    	if (d==Canvas.DOWN) e=e+3;
						    	if (d==Canvas.UP) e=e-3;
								if (e>6) e=6;
								if (e<1) e=1;
			    			if (d==Canvas.FIRE) {
			    				// save record: fields 1-3, money, stock of items 1-6 (fields 5-10), fields 11-12
			    				if ((StringUtil.parseInt(cherrytext.getword(xx,4))>StringUtil.parseInt(cherrytext.getword(prices,e)))&&(a==1)&&(StringUtil.parseInt(cherrytext.getword(xx,e+4))<9)&&(buy(e)!=0)) {
			    					if (e==1&&StringUtil.parseInt(cherrytext.getword(xx,e+4))<9) do {m=StringUtil.parseInt(cherrytext.getword(xx,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,4))-StringUtil.parseInt(cherrytext.getword(prices,e)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,5))+1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,6))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,7))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,8))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,9))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,12))+"+e";} while (connection.save(m)==0);
									if (e==2&&StringUtil.parseInt(cherrytext.getword(xx,e+4))<9) do {m=StringUtil.parseInt(cherrytext.getword(xx,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,4))-StringUtil.parseInt(cherrytext.getword(prices,e)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,5)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,6))+1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,7))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,8))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,9))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,12))+"+e";} while (connection.save(m)==0);
									if (e==3&&StringUtil.parseInt(cherrytext.getword(xx,e+4))<9) do {m=StringUtil.parseInt(cherrytext.getword(xx,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,4))-StringUtil.parseInt(cherrytext.getword(prices,e)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,5)))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,6))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,7))+1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,8))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,9))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,12))+"+e";} while (connection.save(m)==0);
									if (e==4&&StringUtil.parseInt(cherrytext.getword(xx,e+4))<9) do {m=StringUtil.parseInt(cherrytext.getword(xx,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,4))-StringUtil.parseInt(cherrytext.getword(prices,e)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,5)))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,6))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,7))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,8))+1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,9))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,12))+"+e";} while (connection.save(m)==0);
									if (e==5&&StringUtil.parseInt(cherrytext.getword(xx,e+4))<9) do {m=StringUtil.parseInt(cherrytext.getword(xx,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,4))-StringUtil.parseInt(cherrytext.getword(prices,e)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,5)))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,6))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,7))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,8))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,9))+1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,12))+"+e";} while (connection.save(m)==0);
									if (e==6&&StringUtil.parseInt(cherrytext.getword(xx,e+4))<9) do {m=StringUtil.parseInt(cherrytext.getword(xx,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,4))-StringUtil.parseInt(cherrytext.getword(prices,e)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,5)))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,6))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,7))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,8))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,9))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,10))+1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,12))+"+e";} while (connection.save(m)==0);
			    				}
			    				if (a==2&&StringUtil.parseInt(cherrytext.getword(xx,e+4))>0&&sell(e)!=0) {

									if (e==1&&StringUtil.parseInt(cherrytext.getword(xx,e+4))>0) do {m=StringUtil.parseInt(cherrytext.getword(xx,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,4))+StringUtil.parseInt(cherrytext.getword(prices,e)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,5))-1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,6))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,7))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,8))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,9))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,12))+"+e";} while (connection.save(m)==0);
									if (e==2&&StringUtil.parseInt(cherrytext.getword(xx,e+4))>0) do {m=StringUtil.parseInt(cherrytext.getword(xx,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,4))+StringUtil.parseInt(cherrytext.getword(prices,e)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,5)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,6))-1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,7))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,8))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,9))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,12))+"+e";} while (connection.save(m)==0);
									if (e==3&&StringUtil.parseInt(cherrytext.getword(xx,e+4))>0) do {m=StringUtil.parseInt(cherrytext.getword(xx,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,4))+StringUtil.parseInt(cherrytext.getword(prices,e)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,5)))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,6))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,7))-1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,8))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,9))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,12))+"+e";} while (connection.save(m)==0);
									if (e==4&&StringUtil.parseInt(cherrytext.getword(xx,e+4))>0) do {m=StringUtil.parseInt(cherrytext.getword(xx,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,4))+StringUtil.parseInt(cherrytext.getword(prices,e)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,5)))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,6))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,7))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,8))-1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,9))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,12))+"+e";} while (connection.save(m)==0);
									if (e==5&&StringUtil.parseInt(cherrytext.getword(xx,e+4))>0) do {m=StringUtil.parseInt(cherrytext.getword(xx,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,4))+StringUtil.parseInt(cherrytext.getword(prices,e)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,5)))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,6))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,7))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,8))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,9))-1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,10))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,12))+"+e";} while (connection.save(m)==0);
									if (e==6&&StringUtil.parseInt(cherrytext.getword(xx,e+4))>0) do {m=StringUtil.parseInt(cherrytext.getword(xx,1))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,2))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,3))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,4))+StringUtil.parseInt(cherrytext.getword(prices,e)))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,5)))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,6))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,7))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,8))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,9))+""+(char)43+(StringUtil.parseInt(cherrytext.getword(xx,10))-1)+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,11))+""+(char)43+StringUtil.parseInt(cherrytext.getword(xx,12))+"+e";} while (connection.save(m)==0);
			    				}
								// wait until the key is released
								while (MainCanvas.lastKey!=0) {}
					    		d = 0;
								break;
							}
					    	MainCanvas.gameCanvas.repaint();
			                MainCanvas.gameCanvas.serviceRepaints();
							Thread.sleep(128);
						}
					}
		    } while (y!=true);
	}
}
