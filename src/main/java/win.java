/*
 * Applies a one-step bonus reward selected by i (1 to 6) and persists it. It first draws a city
 * background with a label for the bonus, then loads the saved record through connection and raises
 * one numeric field by 2 or 1. Next it rebuilds the record with only that field changed and saves
 * it in a loop until the save reports success. It finally blocks until a key is pressed and
 * released. The only state it shares is the static MainCanvas graphics, canvas and lastKey, and
 * the load must come before the rebuild because every unchanged field is copied out of the loaded
 * text.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds no fields and is never instantiated by the shown code; its only member is the static
 * execute entry point.
 */
public class win
{
/**
 * For i outside 1 to 6 no label is drawn, no field changes and no save happens, but the record is
 * still loaded and the key wait still runs. A missing image resource or a failure inside the load
 * or save helpers propagates out through the throws clause.
 */
public static void execute(int i)
    throws Exception
{String value;
// j receives the parsed field, record later receives a copy of the loaded text, and saved is
// rebuilt on each save attempt, so the initial values here are never read.
String record=new String();int j=0;String saved="";

// The background is reloaded from the application resources on every call and drawn at the
// top-left corner, covering whatever the previous screen left on the canvas.
MainCanvas.graphics.drawImage(Image.createImage("/city.png"),0,0,Graphics.TOP|Graphics.LEFT);
// Selects font setting 0 before any label is drawn, so the drawstring calls below use it.
Lib_font32.font(0);
// At most one label is drawn, always at x 5, y 200; the +2 and +1 amounts shown match the
// increments applied to fields 5 to 10 further down.
if(i==1) Lib_font32.drawstring("+2 ЛЕЧЕНИЕ",5,200);
if(i==2) Lib_font32.drawstring("+2 ЗАЩИТА ГОЛОВЫ",5,200);
if(i==3) Lib_font32.drawstring("+2 КУБ ДУШ",5,200);
if(i==4) Lib_font32.drawstring("+1 СФЕРА ДУШ",5,200);
if(i==5) Lib_font32.drawstring("+1 БРОНЯ",5,200);
if(i==6) Lib_font32.drawstring("+1 БЕРСЕРК",5,200);
// serviceRepaints blocks until the pending repaint has been processed, so the bonus screen is
// visible before the load call that follows.
MainCanvas.gameCanvas.repaint();
MainCanvas.gameCanvas.serviceRepaints();
// value holds the whole loaded record here. Below it is reused for the single new field value.
value=connection.load();//load///////////////////////////////////////////

// record keeps the loaded record, because value is overwritten by the first matching if below.
record=value;

// The bonus for i goes into field i + 4, so i 1 to 6 maps to fields 5 to 10. For example, with i 1
// and field 5 equal to "7", value becomes "9".
if(i==1){j=StringUtil.parseInt(cherrytext.getword(record,5));j+=2;value=String.valueOf(j);}
// With i 2 the bonus goes into field 6 and also adds 2, so a field 6 of "4" becomes "6".
if(i==2){j=StringUtil.parseInt(cherrytext.getword(record,6));j+=2;value=String.valueOf(j);}
if(i==3){j=StringUtil.parseInt(cherrytext.getword(record,7));j+=2;value=String.valueOf(j);}
// From i 4 onward the increment drops to 1, so a field 8 of "3" becomes "4".
if(i==4){j=StringUtil.parseInt(cherrytext.getword(record,8));j+=1;value=String.valueOf(j);}
if(i==5){j=StringUtil.parseInt(cherrytext.getword(record,9));j+=1;value=String.valueOf(j);}
// With i 6 the last adjustable field, field 10, is raised by 1; field 11 is never changed by this
// method.
if(i==6){j=StringUtil.parseInt(cherrytext.getword(record,10));j+=1;value=String.valueOf(j);}

// Requests a second repaint after the load and parse, flushing it before the save loop starts.
MainCanvas.gameCanvas.repaint();
MainCanvas.gameCanvas.serviceRepaints();

 // Each block below rebuilds fields 1 to 11 of record in order, joined by '+'. Only the field chosen
 // by i is replaced with value. The others are copied unchanged from the load.
 if(i==1){
// The loop repeats while connection.save returns 0, so the method stays here until a save
// succeeds. Because saved is rebuilt from scratch at the top of each pass, every retry writes the
// identical string.
do{//save///////////////////////////////////////////
// Field 1 is written first, followed by the first separator; each later field is preceded by
// exactly one '+'.
saved =new StringBuffer().append(cherrytext.getword(record,1)).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,2)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,3)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,4)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
// For i 1 the new value takes the fifth position in place of the loaded field 5.
saved=new StringBuffer().append(saved).append(value).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,6)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,7)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,8)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,9)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,10)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,11)).toString();
// Every record ends with the fixed tail "+0+e", making 13 '+'-separated fields in all. Anything in
// record after field 11 is not carried over.
saved=new StringBuffer().append(saved).append(new StringBuffer().append('+').append('0').append('+').append('e').toString()).toString();
}while(connection.save(saved)==0);//save///////////////////////////////////////////
 }
 // Identical to the i 1 block except that the new value lands in position 6.
 if(i==2){
do{//save///////////////////////////////////////////
saved =new StringBuffer().append(cherrytext.getword(record,1)).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,2)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,3)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,4)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,5)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
// Field 5 is copied unchanged here, and the increased value replaces field 6.
saved=new StringBuffer().append(saved).append(value).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,7)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,8)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,9)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,10)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,11)).toString();
// Adds the same fixed tail as every other block, so every saved record has the same 13-field shape
// whichever bonus was chosen.
saved=new StringBuffer().append(saved).append(new StringBuffer().append('+').append('0').append('+').append('e').toString()).toString();
}while(connection.save(saved)==0);//save///////////////////////////////////////////
 }
 // For i 3 the new value goes into position 7, and all other positions are copied from record.
 if(i==3){
do{//save///////////////////////////////////////////
saved =new StringBuffer().append(cherrytext.getword(record,1)).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,2)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,3)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,4)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,5)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,6)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
// The incremented field 7 is inserted here between the copied fields 6 and 8.
saved=new StringBuffer().append(saved).append(value).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,8)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,9)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,10)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,11)).toString();
saved=new StringBuffer().append(saved).append(new StringBuffer().append('+').append('0').append('+').append('e').toString()).toString();
}while(connection.save(saved)==0);//save///////////////////////////////////////////
 }
 // For i 4 the raised value, increased by 1, goes into position 8.
 if(i==4){
do{//save///////////////////////////////////////////
saved =new StringBuffer().append(cherrytext.getword(record,1)).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,2)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,3)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,4)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,5)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,6)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,7)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
// Replaces field 8 with the value computed earlier, for example "3" saved as "4".
saved=new StringBuffer().append(saved).append(value).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,9)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,10)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,11)).toString();
saved=new StringBuffer().append(saved).append(new StringBuffer().append('+').append('0').append('+').append('e').toString()).toString();
}while(connection.save(saved)==0);//save///////////////////////////////////////////
 }
 // For i 5 the raised value goes into position 9, and fields 10 and 11 follow unchanged.
 if(i==5){
do{//save///////////////////////////////////////////
saved =new StringBuffer().append(cherrytext.getword(record,1)).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,2)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,3)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,4)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,5)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,6)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,7)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,8)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
// Field 9 is replaced by value, the loaded field 9 plus 1.
saved=new StringBuffer().append(saved).append(value).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,10)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,11)).toString();
saved=new StringBuffer().append(saved).append(new StringBuffer().append('+').append('0').append('+').append('e').toString()).toString();
}while(connection.save(saved)==0);//save///////////////////////////////////////////
 }

 // For i 6 the new value goes into position 10, the last changeable field before field 11 and the
 // fixed tail.
 if(i==6){
do{//save///////////////////////////////////////////
saved =new StringBuffer().append(cherrytext.getword(record,1)).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,2)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,3)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,4)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,5)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,6)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,7)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,8)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,9)).toString();
saved=new StringBuffer().append(saved).append('+').toString();
// Field 10 is replaced by value, and field 11 is then copied unchanged just before the tail.
saved=new StringBuffer().append(saved).append(value).toString();
saved=new StringBuffer().append(saved).append('+').toString();
saved=new StringBuffer().append(saved).append(cherrytext.getword(record,11)).toString();
// The tail is appended after field 11 here as well, so this record keeps the same layout as the
// other five cases.
saved=new StringBuffer().append(saved).append(new StringBuffer().append('+').append('0').append('+').append('e').toString()).toString();
}while(connection.save(saved)==0);//save///////////////////////////////////////////
 }
// wait for a key press, then for its release
while(MainCanvas.lastKey==0){}while(MainCanvas.lastKey!=0){}
}
}
