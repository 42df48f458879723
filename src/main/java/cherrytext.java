/*
 * Collects text from a phone keypad by multi-tap and draws it in a framed box on
 * MainCanvas.graphics through Lib_font32, with Latin or Cyrillic letter tables and an upper or
 * lower case mode kept in the static reg. textbox handles the keys present at one moment and
 * returns the whole string, and edit calls it in a loop, keeping the growing string in the static
 * textbox1 until a key maps to the FIRE game action. Key input comes from two MainCanvas fields:
 * lastKey is polled to start a character, and keyCode is read and zeroed to detect repeat presses
 * within each 500 ms window. samp takes text through a system TextBox instead and blocks until
 * GameMidlet.lastCommand is set. The other static helpers split strings on spaces or '+', turn
 * characters into '+'-ended codes with StringUtil.charCode, rebuild characters from space-ended
 * numbers, count one character and strip line breaks.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * Holds only static members, so every caller shares the single case mode in reg and the single
 * edit buffer in textbox1, and no instance is needed to use any method here.
 */
public class cherrytext {
	/**
	 * Case mode read at the start of each case block in textbox: 0 picks the upper-case table and
	 * 1 the lower-case one, for Latin and Cyrillic alike. Only the '#' key (35) changes it.
	 * Because it is static it keeps its value after edit returns, so the next edit starts in
	 * whatever case the last one ended in.
	 */
	public static int reg=0;
	/**
	 * Edit buffer: edit passes it to textbox on each round and stores the result back, so
	 * characters gathered over many textbox calls accumulate here. edit resets it to "" when it
	 * returns; it starts as an empty String.
	 */
	public static String textbox1 = new String();
	/**
	 * Clears and frames the field, then tells Lib_font32 where the text goes. textbox calls it
	 * before every redraw, so the previous string is painted over before the new one is formatted
	 * and drawn.
	 */
	public static void box(int x,int y,int w,int h)throws Exception{
		MainCanvas.graphics.setColor(240, 240, 240);
		MainCanvas.graphics.fillRect(x,y,w,h);
		// Graphics.drawRect outlines an area one pixel wider and taller than fillRect covers with
		// the same numbers, so the darker border sits just past the right and bottom edges of the
		// light fill.
		MainCanvas.graphics.setColor(150, 150, 150);
		MainCanvas.graphics.drawRect(x,y,w,h);
		// The text window is inset 3 pixels from each side edge and keeps the full height; for
		// x=10 and w=100 it starts at x=13 and is 94 wide. A w below 6 hands Lib_font32 a negative
		// width.
		Lib_font32.textwindow(x+3,y,w-6,h);
	}
	// Multi-tap input: every further press of the same key within 500 ms
	// replaces the last character with the next one on that key.
	// key is the key code the checks below look at, kc a key code read while waiting.
	public static String textbox(int x,int y,int w,int h,int maxlen,int typ,String text)throws Exception{
		// Each call has no loop over keystrokes: each case block polls MainCanvas.lastKey at three
		// points, runs the chain for the digit it finds, and the call then returns the whole
		// string, so edit must keep calling. kc only receives values drained or read from
		// MainCanvas.keyCode, and in the key 4 and key 8 chains it also carries the repeat test
		// that key carries in the others.
		int kc=0;
		int key=0;
		// Working copy of text: every branch appends to or trims from si, each redraw formats si,
		// and ret gets a copy of it at the end.
		String si="";
		String sub="";
		// Stays "" unless the maxlen > 0 block runs; only the last statement of that block assigns
		// it.
		String ret="";
		// At a maxlen of 0 or below nothing is drawn and "" is returned, and the text passed in is
		// dropped.
		if ((maxlen > 0)){
			// Lib_font32.font(1) is set once, before any drawing in this call, so every format and
			// drawtextwindow call below uses the same setting.
			Lib_font32.font(1);
			box(x,y,w,h);
			// new String(text) throws NullPointerException if text is null, so callers must pass
			// at least "". edit passes textbox1, which starts as an empty String and is only given
			// non-null values in this class.
			si=new String(text);
			// No format call has run yet in this call, so these two draws show whatever string
			// Lib_font32 last formatted, such as the text from a previous call's closing redraw.
			// serviceRepaints returns only after the pending paint has been done, so the screen is
			// up to date before any key is polled.
			Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
			Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
			// typ 0 uses the Latin tables and typ 1 the Cyrillic ones. Any other typ skips both,
			// and the call only redraws text and returns it unchanged, without the maxlen trim.
			if ((typ == 0)){
				// Upper-case Latin block. Its '#' branch sets reg to 1, and because the reg == 1
				// test comes after this block, the lower-case block can then run in the same call
				// with a new MainCanvas.lastKey read.
				if ((cherrytext.reg == 0)){
					// upper case Latin
					key=MainCanvas.lastKey;
					// Latin key 1 adds only '1' (49) and does not cycle. MainCanvas.keyCode is not read after
					// the wait.
					if ((key == 49)){
						box(x,y,w,h);si=si+(char)49;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						// Reads and zeroes MainCanvas.keyCode until a read differs from 49, so pending repeats
						// of the same key are consumed. The first other value ends the loop and is
						// dropped. If the first read is 0, one pass is enough.
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 49);
						// After this pause key still holds 49, which none of the later digit tests
						// in this block match, so nothing more is typed here before key is
						// refreshed from MainCanvas.lastKey.
						Thread.sleep(500);
					}
					// Worked example: with 2 pressed three times, each within 500 ms of the one
					// before, si gains 'A', which becomes 'B' and then 'C'; a fourth press shows
					// '2' and a fifth removes the character. Each step first trims one character
					// with substring(0, length-1) and then appends the next, so this key adds one
					// character to si until that fifth press.
					if ((key == 50)){
						// The first press of key 2 appends 'A' (65) at once; no maxlen check runs
						// until the end of the case block.
						box(x,y,w,h);si=si+(char)65;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 50);
						// key now holds whatever MainCanvas.keyCode read after the wait, or 0 if nothing was
						// read. A different digit read here ends this chain. It is handled by a
						// later branch in this same call, if that branch comes before the next
						// key=MainCanvas.lastKey.
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						// Each nested test continues the chain only when the read taken after the
						// previous pause matched the same key, so any other value or 0 ends the
						// cycling with the current character kept.
						if ((key == 50)){
							// The trim cannot take si below its length on entry to this branch,
							// because the first step of the chain already added one character.
							box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)66;
							// Reading MainCanvas.keyCode right after each pause and zeroing it
							// means a press continues the chain only if it arrived during that 500
							// ms; a press that came earlier was cleared by the previous read.
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
							if ((key == 50)){
								box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)67;
								Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
								if ((key == 50)){
									// The fourth press swaps the letter for the key's own digit,
									// so digits are reached by multi-tap rather than by a separate
									// numeric mode.
									box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)50;
									Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
									if ((key == 50)){
										// The press after the digit removes the character instead
										// of wrapping back to 'A'. si returns to its length before
										// the first press, and no further MainCanvas.keyCode read follows.
										box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
										Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
									}
								}
							}
						}
					}
					// Key 3 chain: D, E, F, then '3', then removal followed by a wait for release.
					// It is entered either from the block's own MainCanvas.lastKey read or from a
					// keyCode read of 51 that the key 2 chain left in key.
					if ((key == 51)){
						box(x,y,w,h);si=si+(char)68;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 51);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						// Each further match repeats the same steps: trim, append the next
						// character, redraw, wait 500 ms, then read MainCanvas.keyCode again.
						// Because each read also zeroes the field, one press is counted once.
						if ((key == 51)){
							box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)69;
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
							if ((key == 51)){
								box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)70;
								Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
								if ((key == 51)){
									box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)51;
									Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
									if ((key == 51)){
										box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
										Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
										// Spins with no sleep until MainCanvas.lastKey no longer reads 51; the
										// call does not return before then.
										do {key=MainCanvas.lastKey;} while (key == 51);
									}
								}
							}
						}
					}
					// The key 4 chain (G, H, I, '4') keeps its repeat reads in kc, so key stays 52
					// for the whole chain and no later digit test in this stretch matches it
					// before key is refreshed.
					if ((key == 52)){
						box(x,y,w,h);si=si+(char)71;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 52);
						// A code other than 52 read here ends the chain; it has been zeroed in
						// MainCanvas.keyCode and is never stored in key, so no later branch sees
						// it from this read.
						Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 52)){
							box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)72;
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
							if ((kc == 52)){
								box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)73;
								Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
								if ((kc == 52)){
									box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)52;
									Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
									if ((kc == 52)){
										box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
										Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
										// This is the same release wait as the do-while form
										// elsewhere, written as an empty loop on MainCanvas.lastKey.
										while (MainCanvas.lastKey == 52) {}
									}
								}
							}
						}
					}
					// Refresh key from MainCanvas.lastKey. Any value the branches for 49 to 52 left in key from
					// an MainCanvas.keyCode read is replaced here. A different key pressed during their wait
					// therefore counts only if MainCanvas.lastKey still reads it.
					key=MainCanvas.lastKey;
					// Key 5 (53) types J, K, L and '5'. 53 is also Canvas.KEY_NUM5, which edit
					// keeps out of its FIRE test, so this key types text even where the device
					// maps it to the FIRE game action.
					if ((key == 53)){
						box(x,y,w,h);si=si+(char)74;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 53);
						// From here to the end of the key 8 chain, a code read into key after a
						// pause can be picked up by a later branch, but only until the next
						// refresh of key.
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 53)){
							box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)75;
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
							if ((key == 53)){
								box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)76;
								Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
								if ((key == 53)){
									box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)53;
									Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
									if ((key == 53)){
										box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
										Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
										do {key=MainCanvas.lastKey;} while (key == 53);
									}
								}
							}
						}
					}
					// Key 6 chain: M, N, O, '6', then removal and a wait for release. A different
					// code read after one of its pauses stays in key and is tested by the key 7
					// and key 8 branches that follow, before key is refreshed.
					if ((key == 54)){
						box(x,y,w,h);si=si+(char)77;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 54);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 54)){
							box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)78;
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
							if ((key == 54)){
								box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)79;
								Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
								if ((key == 54)){
									box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)54;
									Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
									if ((key == 54)){
										box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
										Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
										do {key=MainCanvas.lastKey;} while (key == 54);
									}
								}
							}
						}
					}
					// Key 7 has four letters, P, Q, R, S, before '7', so its chain is one level
					// deeper and the removal comes on the sixth press instead of the fifth.
					if ((key == 55)){
						box(x,y,w,h);si=si+(char)80;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 55);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 55)){
							box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)81;
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
							if ((key == 55)){
								box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)82;
								Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
								if ((key == 55)){
									box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)83;
									Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
									if ((key == 55)){
										box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)55;
										Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
										if ((key == 55)){
											box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
											Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
											do {key=MainCanvas.lastKey;} while (key == 55);
										}
									}
								}
							}
						}
					}
					// Key 8 (T, U, V, '8') uses kc for its repeat reads as key 4 does, so key is
					// still 56 when the chain ends, and only the refresh that follows decides the
					// next branch.
					if ((key == 56)){
						box(x,y,w,h);si=si+(char)84;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 56);
						Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 56)){
							box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)85;
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
							if ((kc == 56)){
								box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)86;
								Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
								if ((kc == 56)){
									box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)56;
									Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
									if ((kc == 56)){
										box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
										Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
										while (MainCanvas.lastKey == 56) {}
									}
								}
							}
						}
					}
					// After this refresh the key 9 test reads MainCanvas.lastKey as it is now; the
					// key 0, delete and '#' tests then see either that value or a code the key 9
					// chain read into key.
					key=MainCanvas.lastKey;
					// Key 9 chain: W, X, Y, Z, '9', with removal on the sixth press; like key 7 it
					// carries four letters.
					if ((key == 57)){
						box(x,y,w,h);si=si+(char)87;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 57);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 57)){
							box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)88;
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
							if ((key == 57)){
								box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)89;
								Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
								if ((key == 57)){
									box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)90;
									Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
									if ((key == 57)){
										box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)57;
										Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
										if ((key == 57)){
											box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
											Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
											do {key=MainCanvas.lastKey;} while (key == 57);
										}
									}
								}
							}
						}
					}
					// In the Latin tables key 0 only adds the digit '0' and does not cycle, so typ
					// 0 offers no space character.
					if ((key == 48)){
						box(x,y,w,h);si=si+(char)48;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 48);
						Thread.sleep(500);
					}
					// Keys with codes -8 and -7 and the '*' key (42) all delete the last
					// character. The non-short-circuit | gives the same result as || here because
					// each operand is a plain comparison. With si empty nothing is changed and no
					// pause is taken.
					if (((key == -8) | (key == -7) | (key == 42))){
						if ((si.length() > 0)){
							box(x,y,w,h);
							sub=si.substring(0,((si).length ()) - 1);si=new String(sub);
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
							// The drain tests only -8, so a held -7 or '*' code is not looped out.
							// key ends as the first MainCanvas.keyCode read that is not -8, and
							// that value, not the pressed key, is what the '#' test below checks.
							do {key=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (key == -8);
							Thread.sleep(500);
						}
					}
					// '#' (35) sets reg to 1 and pauses 500 ms before the reg == 1 test below
					// reads MainCanvas.lastKey again.
					if ((key == 35)){
						cherrytext.reg=1;
						Thread.sleep(500);
					}
					// Trims one trailing character when si is longer than maxlen; with maxlen 8
					// and si at 9 characters, si drops back to 8. The trim runs once per case
					// block, not in a loop.
					if ((si.length() > maxlen)){
						si=si.substring(0,((si).length()) - 1);
					}
				}
				// Lower-case Latin block, with the same layout as the upper-case one and a to z in
				// place of A to Z; its '#' branch sets reg back to 0.
				if ((cherrytext.reg == 1)){
					// lower case Latin
					key=MainCanvas.lastKey;
					if ((key == 49)){
						box(x,y,w,h);si=si+(char)49;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 49);
						Thread.sleep(500);
					}
					// Key 2 gives a, b, c, then '2'; as in the upper-case table, the fifth press
					// removes the character and the chain ends without a wait for release.
					if ((key == 50)){
						box(x,y,w,h);si=si+(char)97;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 50);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 50)){
							box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)98;
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
							if ((key == 50)){
								box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)99;
								Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
								if ((key == 50)){
									box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)50;
									Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
									if ((key == 50)){
										box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
										Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
									}
								}
							}
						}
					}
					// Key 3 gives d, e, f, '3', and the fifth press removes the character and then
					// spins until MainCanvas.lastKey no longer reads 51.
					if ((key == 51)){
						box(x,y,w,h);si=si+(char)100;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 51);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 51)){
							box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)101;
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
							if ((key == 51)){
								box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)102;
								Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
								if ((key == 51)){
									box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)51;
									Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
									if ((key == 51)){
										box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
										Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
										do {key=MainCanvas.lastKey;} while (key == 51);
									}
								}
							}
						}
					}
					// Key 4 gives g, h, i, '4'; kc holds the repeat reads, so key remains 52 until
					// the refresh that follows.
					if ((key == 52)){
						box(x,y,w,h);si=si+(char)103;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 52);
						Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 52)){
							box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)104;
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
							if ((kc == 52)){
								box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)105;
								Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
								if ((kc == 52)){
									box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)52;
									Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
									if ((kc == 52)){
										box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
										Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
										while (MainCanvas.lastKey == 52) {}
									}
								}
							}
						}
					}
					// Refresh before keys 5 to 8; any code the key 2 or key 3 chain left in key is
					// discarded here.
					key=MainCanvas.lastKey;
					// Key 5 gives j, k, l, '5', with removal on the fifth press and a wait for
					// release of 53.
					if ((key == 53)){
						box(x,y,w,h);si=si+(char)106;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 53);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 53)){
							box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)107;
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
							if ((key == 53)){
								box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)108;
								Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
								if ((key == 53)){
									box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)53;
									Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
									if ((key == 53)){
										box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
										Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
										do {key=MainCanvas.lastKey;} while (key == 53);
									}
								}
							}
						}
					}
					// Key 6 gives m, n, o, '6', with removal on the fifth press and a wait for
					// release of 54.
					if ((key == 54)){
						box(x,y,w,h);si=si+(char)109;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 54);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 54)){
							box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)110;
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
							if ((key == 54)){
								box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)111;
								Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
								if ((key == 54)){
									box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)54;
									Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
									if ((key == 54)){
										box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
										Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
										do {key=MainCanvas.lastKey;} while (key == 54);
									}
								}
							}
						}
					}
					// Key 7 gives p, q, r, s, '7', with removal on the sixth press and a wait for
					// release of 55.
					if ((key == 55)){
						box(x,y,w,h);si=si+(char)112;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 55);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 55)){
							box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)113;
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
							if ((key == 55)){
								box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)114;
								Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
								if ((key == 55)){
									box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)115;
									Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
									if ((key == 55)){
										box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)55;
										Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
										if ((key == 55)){
											box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
											Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
											do {key=MainCanvas.lastKey;} while (key == 55);
										}
									}
								}
							}
						}
					}
					// Key 8 gives t, u, v, '8', with its repeat reads kept in kc, so key is still
					// 56 afterwards.
					if ((key == 56)){
						box(x,y,w,h);si=si+(char)116;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 56);
						Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 56)){
							box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)117;
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
							if ((kc == 56)){
								box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)118;
								Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
								if ((kc == 56)){
									box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)56;
									Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
									if ((kc == 56)){
										box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
										Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
										while (MainCanvas.lastKey == 56) {}
									}
								}
							}
						}
					}
					// Refresh before key 9, key 0, delete and '#', so those tests start from the
					// current MainCanvas.lastKey.
					key=MainCanvas.lastKey;
					// Key 9 gives w, x, y, z, '9', with removal on the sixth press and a wait for
					// release of 57.
					if ((key == 57)){
						box(x,y,w,h);si=si+(char)119;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 57);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 57)){
							box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)120;
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
							if ((key == 57)){
								box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)121;
								Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
								if ((key == 57)){
									box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)122;
									Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
									if ((key == 57)){
										box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+(char)57;
										Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
										if ((key == 57)){
											box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
											Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
											do {key=MainCanvas.lastKey;} while (key == 57);
										}
									}
								}
							}
						}
					}
					// Key 0 adds '0' only and does not cycle, the same as in the upper-case table.
					if ((key == 48)){
						box(x,y,w,h);si=si+(char)48;
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 48);
						Thread.sleep(500);
					}
					// Same delete handling as in the upper-case block, with the drain again
					// testing only -8.
					if (((key == -8) | (key == -7) | (key == 42))){
						if ((si.length() > 0)){
							box(x,y,w,h);
							sub=si.substring(0,((si).length ()) - 1);si=new String(sub);
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
							do {key=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (key == -8);
							Thread.sleep(500);
						}
					}
					// '#' returns to upper case. The reg == 0 test has already been passed in this
					// call, so the upper-case block first runs on the next call.
					if ((key == 35)){cherrytext.reg=0;Thread.sleep(500);}
					// Same one-character maxlen trim as in the other case blocks.
					if ((si.length() > maxlen)){si=si.substring(0,((si).length()) - 1);}
				}
			}
			// Cyrillic tables: key 1 cycles through punctuation, key 0 gives a space and then a
			// carriage return, and letters are appended as one-letter String literals. Each such
			// letter is one UTF-16 char, so the substring(0, length-1) trims still remove exactly
			// one letter.
			if ((typ == 1)){
				// Upper-case Cyrillic, with the same polling points, refreshes and '#', delete and
				// maxlen handling as the Latin blocks.
				if ((cherrytext.reg == 0)){
					// upper case Cyrillic
					key=MainCanvas.lastKey;
					// Key 1 cycles through '.', ',', '!', '?', ';', ':', '-' and '1'; a ninth
					// press removes the character and waits for release. The nested ifs open on
					// the lines with their edits and all close at the end, but each step still
					// runs only when the read after the previous pause matched.
					if ((key == 49)){
						box(x,y,w,h);si=si+'.';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 49);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 49)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+',';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 49)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'!';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 49)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'?';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 49)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+';';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 49)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+':';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 49)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'-';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 49)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'1';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 49)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {key=MainCanvas.lastKey;} while (key == 49);}}}}}}}}
					}
					// Key 2: А, Б, В, Г, '2'; the sixth press removes the letter, and like the
					// Latin key 2 chain this one ends without a wait for release.
					if ((key == 50)){
						box(x,y,w,h);si=si+"А";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 50);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 50)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"Б";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 50)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"В";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 50)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"Г";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 50)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'2';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 50)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();}}}}}
					}
					// Key 3: Д, Е, Ж, З, '3', with removal on the sixth press and then a wait for
					// release of 51.
					if ((key == 51)){
						box(x,y,w,h);si=si+"Д";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 51);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 51)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"Е";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 51)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"Ж";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 51)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"З";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 51)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'3';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 51)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {key=MainCanvas.lastKey;} while (key == 51);}}}}}
					}
					// Key 4: И, Й, К, Л, '4', with repeats tracked in kc, so key stays 52 until
					// the refresh below.
					if ((key == 52)){
						box(x,y,w,h);si=si+"И";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 52);
						Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 52)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"Й";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 52)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"К";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 52)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"Л";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 52)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'4';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 52)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						while (MainCanvas.lastKey == 52) {}}}}}}
					}
					key=MainCanvas.lastKey;
					// Key 5: М, Н, О, П, '5', with removal on the sixth press and a wait for
					// release of 53.
					if ((key == 53)){
						box(x,y,w,h);si=si+"М";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 53);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 53)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"Н";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 53)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"О";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 53)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"П";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 53)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'5';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 53)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {key=MainCanvas.lastKey;} while (key == 53);}}}}}
					}
					// Key 6: Р, С, Т, У, '6', with removal on the sixth press and a wait for
					// release of 54.
					if ((key == 54)){
						box(x,y,w,h);si=si+"Р";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 54);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 54)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"С";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 54)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"Т";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 54)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"У";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 54)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'6';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 54)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {key=MainCanvas.lastKey;} while (key == 54);}}}}}
					}
					// Key 7: Ф, Х, Ц, Ч, '7'; all Cyrillic letter keys carry four letters, so each
					// removal comes on the sixth press.
					if ((key == 55)){
						box(x,y,w,h);si=si+"Ф";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 55);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 55)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"Х";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 55)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"Ц";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 55)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"Ч";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 55)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'7';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 55)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {key=MainCanvas.lastKey;} while (key == 55);}}}}}
					}
					// Key 8: Ш, Щ, Ъ, Ы, '8', with repeats tracked in kc.
					if ((key == 56)){
						box(x,y,w,h);si=si+"Ш";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 56);
						Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 56)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"Щ";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 56)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"Ъ";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 56)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"Ы";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 56)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'8';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 56)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						while (MainCanvas.lastKey == 56) {}}}}}}
					}
					key=MainCanvas.lastKey;
					// Key 9: Ь, Э, Ю, Я, '9', with removal on the sixth press and a wait for
					// release of 57.
					if ((key == 57)){
						box(x,y,w,h);si=si+"Ь";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 57);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 57)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"Э";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 57)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"Ю";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 57)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"Я";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 57)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'9';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 57)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {key=MainCanvas.lastKey;} while (key == 57);}}}}}
					}
					// Key 0 appends a space; a second press within 500 ms replaces it with '\r',
					// and a third removes it and waits for release. denter removes such '\r'
					// characters from any text passed to it.
					if ((key == 48)){
						box(x,y,w,h);si=si+' ';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 48);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 48)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'\r';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 48)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {key=MainCanvas.lastKey;} while (key == 48);}}
					}
					if (((key == -8) | (key == -7) | (key == 42))){
						if ((si.length() > 0)){
							box(x,y,w,h);
							sub=si.substring(0,((si).length ()) - 1);si=new String(sub);
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
							do {key=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (key == -8);
							Thread.sleep(500);
						}
					}
					if ((key == 35)){cherrytext.reg=1;Thread.sleep(500);}
					// Same one-character maxlen trim as in the Latin blocks.
					if ((si.length() > maxlen)){si=si.substring(0,((si).length()) - 1);}
				}
				// Lower-case Cyrillic, with the same layout and а to я in place of the capitals;
				// its '#' sets reg back to 0 for the next call.
				if ((cherrytext.reg == 1)){
					// lower case Cyrillic
					key=MainCanvas.lastKey;
					if ((key == 49)){
						box(x,y,w,h);si=si+'.';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 49);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 49)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+',';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 49)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'!';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 49)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'?';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 49)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+';';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 49)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+':';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 49)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'-';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 49)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'1';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 49)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {key=MainCanvas.lastKey;} while (key == 49);}}}}}}}}
					}
					if ((key == 50)){
						box(x,y,w,h);si=si+"а";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 50);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 50)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"б";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 50)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"в";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 50)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"г";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 50)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'2';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 50)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();}}}}}
					}
					if ((key == 51)){
						box(x,y,w,h);si=si+"д";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 51);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 51)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"е";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 51)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"ж";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 51)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"з";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 51)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'3';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 51)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {key=MainCanvas.lastKey;} while (key == 51);}}}}}
					}
					if ((key == 52)){
						box(x,y,w,h);si=si+"и";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 52);
						Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 52)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"й";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 52)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"к";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 52)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"л";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 52)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'4';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 52)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						while (MainCanvas.lastKey == 52) {}}}}}}
					}
					key=MainCanvas.lastKey;
					if ((key == 53)){
						box(x,y,w,h);si=si+"м";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 53);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 53)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"н";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 53)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"о";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 53)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"п";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 53)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'5';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 53)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {key=MainCanvas.lastKey;} while (key == 53);}}}}}
					}
					if ((key == 54)){
						box(x,y,w,h);si=si+"р";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 54);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 54)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"с";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 54)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"т";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 54)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"у";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 54)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'6';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 54)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {key=MainCanvas.lastKey;} while (key == 54);}}}}}
					}
					if ((key == 55)){
						box(x,y,w,h);si=si+"ф";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 55);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 55)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"х";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 55)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"ц";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 55)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"ч";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 55)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'7';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 55)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {key=MainCanvas.lastKey;} while (key == 55);}}}}}
					}
					if ((key == 56)){
						box(x,y,w,h);si=si+"ш";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 56);
						Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 56)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"щ";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 56)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"ъ";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 56)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"ы";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 56)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'8';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);kc=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((kc == 56)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						while (MainCanvas.lastKey == 56) {}}}}}}
					}
					key=MainCanvas.lastKey;
					if ((key == 57)){
						box(x,y,w,h);si=si+"ь";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 57);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 57)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"э";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 57)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"ю";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 57)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+"я";
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 57)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'9';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 57)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {key=MainCanvas.lastKey;} while (key == 57);}}}}}
					}
					if ((key == 48)){
						box(x,y,w,h);si=si+' ';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {kc=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (kc == 48);
						Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 48)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);si=si+'\r';
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();Thread.sleep(500);key=MainCanvas.keyCode;MainCanvas.keyCode=0;
						if ((key == 48)){box(x,y,w,h);sub=si.substring(0,(si).length()-1);si=new String(sub);
						Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
						do {key=MainCanvas.lastKey;} while (key == 48);}}
					}
					if (((key == -8) | (key == -7) | (key == 42))){
						if ((si.length() > 0)){
							box(x,y,w,h);
							sub=si.substring(0,((si).length ()) - 1);si=new String(sub);
							Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();
							do {key=MainCanvas.keyCode;MainCanvas.keyCode=0;} while (key == -8);
							Thread.sleep(500);
						}
					}
					if ((key == 35)){cherrytext.reg=0;Thread.sleep(500);}
					if ((si.length() > maxlen)){si=si.substring(0,((si).length()) - 1);}
				}
			}
			// Every path through the maxlen > 0 block ends with this final redraw of si, and only
			// then is ret set, so the text returned matches what was last drawn.
			box(x,y,w,h);Lib_font32.format(si,0);Lib_font32.drawtextwindow();MainCanvas.gameCanvas.repaint();MainCanvas.gameCanvas.serviceRepaints();ret=new String(si);
		}
		// Returns "" when maxlen is 0 or below; otherwise a new String holding si.
		return ret;
	}
	// returns the num-th word of text; a word ends with a space
	public static String getword(String text,int num)throws Exception{
		// A num of 0 or less skips the loop and returns the empty String, and a num beyond the
		// last word also gives "".
		String ret = new String();
		String str= new String();
		// l is a 1-based position: substring(l-1, l) is the character at l, and substring(l, l+1)
		// peeks at the next one to decide whether the word has ended.
		int l=1;
		// Each round before num reads a word and drops it, so the result is the word from the last
		// round. Worked example: "ab cd " with num 2 reads "ab" in round 1, leaving l at 3, steps
		// l to 4 past the space, then reads "cd" and returns it.
		for (int q=1;q<= num;q++){
			// ret is cleared every round, which is why only the num-th word survives; str is
			// cleared too, so the while loop always runs at least once when entered.
			ret="";
			str="";
			// A word is read only while l < text.length(); otherwise this round yields "".
			if ((l<text.length())){
				// The loop stops when the peeked character is a space, so each word read must be
				// followed by a space: for "ab" with none, the peek runs past the end and
				// substring throws StringIndexOutOfBoundsException. A word always takes at least
				// one character, so in "a  b " the second word is " b".
				while ((str.compareTo(String.valueOf((char)32))!=0)){
					ret=ret+text.substring(l-1,(l));
					str=text.substring(l,l+1);
					l=l+1;
				}
			}
			// Skips the space that ended the word; when the l < length test failed, l still moves
			// on, so later rounds keep returning "".
			l=l+1;
		}
		return ret;
	}
	
	// returns the num-th part of text; a part ends with a '+'
	public static String getplus(String text,int num)throws Exception{
		// Same scan as getword with '+' (43) as the end mark: getplus("ab+cd+", 2) returns "cd".
		// Each part read must be followed by a '+', or the peek past the end throws
		// StringIndexOutOfBoundsException.
		String ret = new String();
		String str= new String();
		int l=1;
		for (int q=1;q<= num;q++){
			ret="";
			str="";
			if ((l<text.length())){
				while ((str.compareTo(String.valueOf((char)43))!=0)){
					ret=ret+text.substring(l-1,(l));str=text.substring(l,l+1);
					l=l+1;
				}
			}
			l=l+1;
		}
		return ret;
	}
	
	/**
	 * For each character of text, appends StringUtil.charCode of that one-character string followed by '+', the
	 * '+'-ended form getplus reads. Empty text gives "".
	 */
	public static String transcode(String text)throws Exception{
		// Worked example: for "ab" the loop runs twice; q=1 picks 'a' and q=2 picks 'b', and each
		// code is followed by '+'. Empty text skips the loop.
		String ret=new String();
		String str=new String();
		for (int q=1;q<= text.length();q++){
			// The space added to str is never selected, because q never exceeds text.length(); str
			// is always one character of text.
			str=text+(char)32;str=str.substring((q)-1,q);
			ret=ret+StringUtil.charCode(str,0);
			ret=ret+(char)43;
		}
		return ret;
	}
	
	/**
	 * Expects space-ended words, read by getword. The number of spaces sets how many words are
	 * read; for "72 105 ", the words "72" and "105" are passed to StringUtil.parseInt.
	 */
	public static String detranscode(String text)throws Exception{
		String ret=new String();
		// countsim is evaluated again at every loop test, so text is scanned for spaces once per
		// round. "72 105" without a trailing space has one space, so only "72" is read; text with
		// no space gives "".
		for (int q=1;q<= countsim(text,32);q++){
			// Each word goes through StringUtil.parseInt and is cast to char, and the characters
			// are joined in word order.
			char c=(char)StringUtil.parseInt(getword(text,q)); ret=ret+c;
		}return ret;
	}
	// counts the characters of text equal to the character with code num
	public static int countsim(String text,int num)throws Exception{
		// Worked example: countsim("a b c", 32) compares each one-character piece with a space and
		// returns 2. num is cast to char before the compare, and empty text returns 0.
		int ret=0;
		String str=new String();
		for (int q=1;q<= text.length();q++){
			str=text+(char)32;
			str=str.substring((q)-1,q);
			// compareTo between two one-character strings is 0 only when the characters are equal,
			// so this is an exact match on one character.
			if ((str.compareTo(String.valueOf((char)num)) == 0)){
				ret++;
			}
		}
		return ret;
	}
	// removes line breaks from text
	public static String denter(String text)throws Exception{
		// Both '\r' (13) and '\n' (10) are dropped, so "a\r\nb" becomes "ab"; every other
		// character, spaces included, is kept in order.
		String ret=new String();
		String str=new String();
		for (int q=1;q<= text.length();q++){
			str=text+(char)32;str=str.substring((q)-1,q);if (((str.compareTo(String.valueOf((char)13))== 0) | (str.compareTo(String.valueOf((char)10))== 0))){
				// For a line break ret is only copied, which leaves its content as it was.
				ret=new String(ret);
			}
			else{
				ret=ret+str;
			}
		}
		return ret;
	}
	
	/**
	 * Starts from whatever textbox1 already holds and passes it through textbox on each round, so
	 * characters gathered over many calls build up there. The loop has no pause of its own; any
	 * waiting happens inside textbox.
	 */
	public static String edit(int x,int y,int w,int h,int maxlen,int typ)throws Exception{
		// action starts at 0, which is not Canvas.FIRE, so at least one textbox call runs before
		// the exit test.
		int action=0;
		// runs until FIRE; the '5' key is not taken as FIRE
		while (action!=Canvas.FIRE){
			// The result replaces textbox1, which then feeds the next round, so a character added
			// in one call is kept for the next.
			textbox1=textbox(x,y,w,h,maxlen,typ,textbox1);
			MainCanvas.gameCanvas.repaint();
			MainCanvas.gameCanvas.serviceRepaints();
			// MainCanvas.lastKey is read after textbox has returned, so the exit test sees the key value at that
			// moment, not the key textbox handled.
			int key=MainCanvas.lastKey;
			action=key;
			// Trace: for key 53 action stays 53, which is not Canvas.FIRE, so editing goes on; for
			// key 0 action is 0; any other key is mapped by getGameAction, and only a key that
			// maps to FIRE ends the loop.
			if (key!=Canvas.KEY_NUM5){
				action=0;
				if (key!=0){
					action=MainCanvas.gameCanvas.getGameAction(key);
				}
			}
		}
		// The text is kept before the shared buffer is reset.
		String old=cherrytext.textbox1;
		cherrytext.textbox1="";
		return old;
	}
	
	/**
	 * Each call builds a new TextBox and a new ok Command and stores the box in
	 * GameMidlet.textBox, replacing any earlier one.
	 */
	public static String samp()throws Exception{
		// Shows a TextBox and blocks until GameMidlet.lastCommand becomes non-null, then returns the typed text and
		// shows MainCanvas.gameCanvas again.
		Command command;
		// txt is replaced by getString before it is returned, so its starting "" is never what
		// comes back.
		String txt= new String(""); 
		// Holds at most 200 characters of any kind.
		GameMidlet.textBox= new TextBox("Введите текст", "", 200, TextField.ANY);
		Display.getDisplay(GameMidlet.midlet).setCurrent(GameMidlet.textBox);//показываем бокс с командой
		// GameMidlet.currentDisplayable is set with every setCurrent here, so it always names the screen just shown.
		GameMidlet.currentDisplayable = GameMidlet.textBox;
		GameMidlet.textBox.setCommandListener(GameMidlet.midlet);//будем слушать нажатия
		// Any command ends the wait below, since only a non-null GameMidlet.lastCommand is tested;
		// which command was chosen is never examined.
		Command ok= new Command("ОК", Command.SCREEN,1);
		// The command is added through GameMidlet.currentDisplayable, which was set to the new
		// TextBox just above, so these steps must stay in this order for ok to land on the box.
		GameMidlet.currentDisplayable.addCommand(ok);
		// This busy wait has no sleep. GameMidlet.lastCommand must be set by another thread, or it never ends. It
		// is cleared once read, and a value already in GameMidlet.lastCommand on entry ends the wait at once.
		do {command=GameMidlet.lastCommand;}
		while (command==null);
		GameMidlet.lastCommand=null;
		// The text is read while the TextBox is still current, before the display goes back to
		// MainCanvas.gameCanvas.
		txt=GameMidlet.textBox.getString();
		// The game canvas becomes current again and GameMidlet.currentDisplayable is updated to
		// match, keeping the two in step as on entry.
		Display.getDisplay(GameMidlet.midlet).setCurrent(MainCanvas.gameCanvas);
		GameMidlet.currentDisplayable = MainCanvas.gameCanvas;
		return txt;
	}
	
}
