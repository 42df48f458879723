/*
 * Talks to the game server over HTTP GET for four actions (register, login, save and load),
 * sending the account name and password in the query string and judging each reply by its body
 * text. The static login and password fields are shared: register and log_in fill them from
 * character.getinfo() or from the "logp" record store. save and load read them back from records 1
 * and 2 of that store, so they depend on an earlier register or accepted log_in having written
 * those records. Each call draws progress or error text on MainCanvas and forces a repaint before
 * it sleeps, so it blocks the thread it runs on.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class connection {
	
	/**
	 * Holds the current credentials for all methods; register resets both to empty when it
	 * finishes, while the other methods leave the last values here.
	 */
	public static String password = new String();
	public static String login = new String();
	
	/**
	 * Returns -1 when the body is exactly "OK" and 0 otherwise. The credentials are written to the
	 * store before the request, so they stay stored even when registration fails.
	 */
	public static int register() throws Exception {
		int result = -1;
		HttpRequest req = new HttpRequest();
				
		String info = character.getinfo();
		
		// Words 1 and 2 of the character info string become the account name and password.
		login = cherrytext.getword(info, 1);

		password = cherrytext.getword(info, 2);

		RecordStore rms = RecordStoreUtil.open("logp");

		// When nextId returns 1, two placeholder records are added first so that ids 1 and 2 exist
		// before set writes to them by id.
		if (RecordStoreUtil.nextId(rms) == 1) {
			RecordStoreUtil.add(rms, "login");
			RecordStoreUtil.add(rms, "pass");
		}

		RecordStoreUtil.set(rms, login, 1);
		RecordStoreUtil.set(rms, password, 2);
		RecordStoreUtil.close(rms);
		
		Image background = Image.createImage("/back.png");
		MainCanvas.graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		// Centers the text: with a 240-pixel screen and a 100-pixel text width, x is (240 - 100) /
		// 2 = 70, and the second line sits 20 pixels lower.
		Lib_font32.drawstring("Устанавливается", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Устанавливается"))/2, 140);
		Lib_font32.drawstring("соединение...", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("соединение..."))/2, 140+20);
		MainCanvas.gameCanvas.repaint();
		MainCanvas.gameCanvas.serviceRepaints();
		
		connect: {
			String url = new StringBuffer().append("http://game-server.example/4hg87lg8kd84f23.php3?action=register&name=").append(login).append("&pass=").append(password).append("&info=0").toString();
			// Any open result other than -1 is handled as a failed connection: the error stays
			// visible for 5 seconds and the MIDlet is destroyed. Joining the current thread then
			// waits on itself, so normal flow does not go on to the request.
			if(req.open(url) != -1){
				MainCanvas.graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
				Lib_font32.drawstring("Ошибка!", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Ошибка!"))/2, 140);
				MainCanvas.gameCanvas.repaint();
				MainCanvas.gameCanvas.serviceRepaints();
				Thread.sleep(5000);
				
				GameMidlet.midlet.destroyApp(true);
	        	Thread.currentThread().join();
	        	Thread.sleep(1000);
			}
			req.setMethod("GET");
        	req.setHeader("User-agent", "Opera Mini 9.25");

        	// The response code is only drawn near the bottom-left corner; success is decided by
        	// the body alone.
        	int resp = req.getResponseCode();
    		MainCanvas.graphics.drawString(new StringBuffer().append(resp).append("").toString(), 2, 320, Graphics.TOP | Graphics.LEFT);
			String answer = req.getBody();
			
			// compareTo needs an exact match, so a body such as "ok" or "OK " counts as a failure.
			if(answer.compareTo("OK")!=0){
				//"плохо"
				result = 0;
				MainCanvas.graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
				Lib_font32.drawstring("Ошибка!", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Ошибка!"))/2, 140);
				MainCanvas.gameCanvas.repaint();
				MainCanvas.gameCanvas.serviceRepaints();
				Thread.sleep(2500);
			} else {
				//"хорошо"
				result = -1;
			}
		}
		
		req.close();
		
		login = "";
		password = "";
		
		return result;		
		
	}
	
	/**
	 * Sends tosave unchanged as the info parameter for the stored account and returns -1 when the
	 * body is "OK", 0 otherwise.
	 */
	public static int save(String tosave) throws Exception {
		int scounter = 0;
		int result = -1;
		HttpRequest req = new HttpRequest();
		// Drawing a 1x1 image at the origin covers almost nothing, so error text from save and
		// load appears over whatever the screen already shows.
		Image blank = Image.createImage(1,1);
		
		RecordStore rms = RecordStoreUtil.open("logp");
		
		login = RecordStoreUtil.get(rms, 1);
		password = RecordStoreUtil.get(rms, 2);
		
		RecordStoreUtil.close(rms);		
		
		// up to three tries for an answer with HTTP 200; without one the save fails below, shows
		// the error for a moment and returns 0, and the caller asks again
		do {
			String url = new StringBuffer().append("http://game-server.example/4hg87lg8kd84f23.php3?action=save&name=").append(login).append("&pass=").append(password).append("&info=").append(tosave).toString();
			if(req.open(url) != -1){
				result = 0;
			} else {
				req.setMethod("GET");
	        	req.setHeader("User-agent", "Opera Mini 9.25");
			}
		}while(req.getResponseCode() != 200 && ++scounter < 3);
		
		// The return value comes from this body check alone, so a 0 set inside the loop is
		// replaced by -1 when the last reply reads "OK".
		String answer = req.getBody();
		if(answer.compareTo("OK")!=0){
			result = 0;
			MainCanvas.graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			Lib_font32.drawstring("Ошибка!", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Ошибка!"))/2, 140);
			MainCanvas.gameCanvas.repaint();
			MainCanvas.gameCanvas.serviceRepaints();
			Thread.sleep(2500);
		} else {
			result = -1;
		}
		
		req.close();
		
		return result;		
		
	}
	
	/**
	 * Takes the credentials from character info when the store is empty, and from records 1 and 2
	 * otherwise. Returns -1 on an "OK" body and 0 otherwise.
	 */
	public static int log_in() throws Exception {
		int result = -1;
		HttpRequest req = new HttpRequest();
		
		RecordStore rms = RecordStoreUtil.open("logp");
		if (RecordStoreUtil.nextId(rms) == 1) {
			String info = character.getinfo();
		
			login = cherrytext.getword(info, 1);

			password = cherrytext.getword(info, 2);
		}
		else {
			login = RecordStoreUtil.get(rms, 1);
			password = RecordStoreUtil.get(rms, 2);
		}
		
		RecordStoreUtil.close(rms);
		
		connect: {
			Image background = Image.createImage("/back.png");
			MainCanvas.graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
			Lib_font32.drawstring("Устанавливается", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Устанавливается"))/2, 140);
			Lib_font32.drawstring("соединение...", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("соединение..."))/2, 140+20);
			MainCanvas.gameCanvas.repaint();
			MainCanvas.gameCanvas.serviceRepaints();
		
			String url = new StringBuffer().append("http://game-server.example/4hg87lg8kd84f23.php3?action=login&name=").append(login).append("&pass=").append(password).append("&info=qwerty").toString();
			if(req.open(url) != -1){
				MainCanvas.graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
				Lib_font32.drawstring("Ошибка!", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Ошибка!"))/2, 140);
				MainCanvas.gameCanvas.repaint();
				MainCanvas.gameCanvas.serviceRepaints();
				Thread.sleep(2500);
				
				GameMidlet.midlet.destroyApp(true);
	        	Thread.currentThread().join();
	        	Thread.sleep(1000);
			}
			req.setMethod("GET");
        	req.setHeader("User-agent", "Opera Mini 9.25");

        	int resp = req.getResponseCode();
    		// The same response-code display as in register; it does not affect the result.
    		MainCanvas.graphics.drawString(new StringBuffer().append(resp).append("").toString(), 2, 320, Graphics.TOP | Graphics.LEFT);
			String answer = req.getBody();
		
			if(answer.compareTo("OK")!=0){
				//"плохо"
				result = 0;
				MainCanvas.graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
				Lib_font32.drawstring("Ошибка!", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Ошибка!"))/2, 140);
				MainCanvas.gameCanvas.repaint();
				MainCanvas.gameCanvas.serviceRepaints();
				Thread.sleep(2500);
			} else {
				//"хорошо"
				result = -1;
				MainCanvas.graphics.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
				Lib_font32.drawstring("Загрузка...", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Загрузка..."))/2, 140);
				MainCanvas.gameCanvas.repaint();
				MainCanvas.gameCanvas.serviceRepaints();
				Thread.sleep(1000);
				
				// Credentials are written only after the server accepts them. A rejected first
				// login therefore leaves the store empty, and the next call reads character info
				// again.
				rms = RecordStoreUtil.open("logp");
				
				if (RecordStoreUtil.nextId(rms) == 1) {
					RecordStoreUtil.add(rms, "login");
					RecordStoreUtil.add(rms, "pass");
				}

				RecordStoreUtil.set(rms, login, 1);
				RecordStoreUtil.set(rms, password, 2);
				RecordStoreUtil.close(rms);
			}
		}
		
		req.close();
		
		return result;		
		
	}
	
	/**
	 * Returns the body as the save data, or the string "false" when the body is exactly "FAIL".
	 * Any other body, including an empty one, is returned unchanged.
	 */
	public static String load() throws Exception {
		String result = new String();
		HttpRequest req = new HttpRequest();
		Image blank = Image.createImage(1,1);
		
		RecordStore rms = RecordStoreUtil.open("logp");
		
		login = RecordStoreUtil.get(rms, 1);
		password = RecordStoreUtil.get(rms, 2);
		
		RecordStoreUtil.close(rms);		

		
		String url = new StringBuffer().append("http://game-server.example/4hg87lg8kd84f23.php3?action=load&name=").append(login).append("&pass=").append(password).append("&info=qwerty").toString();
		if(req.open(url) != -1){
			MainCanvas.graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			Lib_font32.drawstring("Ошибка!", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Ошибка!"))/2, 140);
			MainCanvas.gameCanvas.repaint();
			MainCanvas.gameCanvas.serviceRepaints();
			Thread.sleep(2500);
			
			GameMidlet.midlet.destroyApp(true);
        	Thread.currentThread().join();
        	Thread.sleep(1000);
		}
		req.setMethod("GET");
    	req.setHeader("User-agent", "Opera Mini 9.25");
    
    	int resp = req.getResponseCode();
		MainCanvas.graphics.drawString(new StringBuffer().append(resp).append("").toString(), 2, 320, Graphics.TOP | Graphics.LEFT);
		String answer = req.getBody();
		
		// Only the exact text "FAIL" counts as an error here, unlike the other methods, which
		// require "OK".
		if(answer.compareTo("FAIL")==0){
			result = "false";
			MainCanvas.graphics.drawImage(blank, 0, 0, Graphics.TOP | Graphics.LEFT);
			Lib_font32.drawstring("Ошибка!", (MainCanvas.screenImage.getWidth() - Lib_font32.textwidth("Ошибка!"))/2, 140);
			MainCanvas.gameCanvas.repaint();
			MainCanvas.gameCanvas.serviceRepaints();
			Thread.sleep(2500);
		} else {
			result = answer;
		}
		
		req.close();
		
		return result;		
		
	}
	
}
