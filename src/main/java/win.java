import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Grants one of six stat bonuses, writes it into the saved record and then waits for a key press
 * and release before returning.
 */
public class win
{
/**
 * i picks the bonus and runs from 1 to 6. Any other value draws no bonus text and saves nothing,
 * but still waits for the key.
 */
public static void execute(int i)
    throws Exception
{String st,st1=new String();
String st2=new String();int j=0;String st5="";

MainCanvas.graphics.drawImage(Image.createImage("/city.png"),0,0,Graphics.TOP|Graphics.LEFT);
Lib_font32.font(0);
// Each caption states the same step that the matching block below adds to the field: +2 for i 1 to
// 3 and +1 for i 4 to 6.
if(i==1) Lib_font32.drawstring("+2 ЛЕЧЕНИЕ",5,200);
if(i==2) Lib_font32.drawstring("+2 ЗАЩИТА ГОЛОВЫ",5,200);
if(i==3) Lib_font32.drawstring("+2 КУБ ДУШ",5,200);
if(i==4) Lib_font32.drawstring("+1 СФЕРА ДУШ",5,200);
if(i==5) Lib_font32.drawstring("+1 БРОНЯ",5,200);
if(i==6) Lib_font32.drawstring("+1 БЕРСЕРК",5,200);
// serviceRepaints blocks until the paint is done, so the caption is on screen before the load call
// below can stall.
MainCanvas.gameCanvas.repaint();
MainCanvas.gameCanvas.serviceRepaints();
// st holds the whole loaded record here. Below it is reused for the single new field value.
st=connection.load();//load///////////////////////////////////////////

// st2 keeps the loaded record, because st is overwritten by the first matching if below.
st2=new String(st);

// The bonus for i goes into field i + 4, so i 1 to 6 maps to fields 5 to 10. For example, with i 1
// and field 5 equal to "7", st becomes "9".
if(i==1){j=StringUtil.parseInt(cherrytext.getword(st2,5));j+=2;st=new String(new StringBuffer().append(j).toString());}
if(i==2){j=StringUtil.parseInt(cherrytext.getword(st2,6));j+=2;st=new String(new StringBuffer().append(j).toString());}
if(i==3){j=StringUtil.parseInt(cherrytext.getword(st2,7));j+=2;st=new String(new StringBuffer().append(j).toString());}
if(i==4){j=StringUtil.parseInt(cherrytext.getword(st2,8));j+=1;st=new String(new StringBuffer().append(j).toString());}
if(i==5){j=StringUtil.parseInt(cherrytext.getword(st2,9));j+=1;st=new String(new StringBuffer().append(j).toString());}
if(i==6){j=StringUtil.parseInt(cherrytext.getword(st2,10));j+=1;st=new String(new StringBuffer().append(j).toString());}

// Repaint again once the load has finished, before the save loop, which can spin.
MainCanvas.gameCanvas.repaint();
MainCanvas.gameCanvas.serviceRepaints();

 // Each block below rebuilds fields 1 to 11 of st2 in order, joined by '+'. Only the field chosen
 // by i is replaced with st. The others are copied unchanged from the load.
 if(i==1){
// The loop repeats the build and the save until connection.save returns something other than 0.
// There is no retry limit, so a save that keeps returning 0 never lets this method return.
do{//save///////////////////////////////////////////
st5 =new StringBuffer().append(cherrytext.getword(st2,1)).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,2)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,3)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,4)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
// Field 5 is swapped for the new healing count.
st5=new StringBuffer().append(st5).append(st).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,6)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,7)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,8)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,9)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,10)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,11)).toString();
// Every record ends with the fixed tail "+0+e", making 13 '+'-separated fields in all. Anything in
// st2 after field 11 is not carried over.
st5=new StringBuffer().append(st5).append(new StringBuffer().append('+').append('0').append('+').append('e').toString()).toString();
}while(connection.save(st5)==0);//save///////////////////////////////////////////
 }
 if(i==2){
do{//save///////////////////////////////////////////
st5 =new StringBuffer().append(cherrytext.getword(st2,1)).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,2)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,3)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,4)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,5)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
// Field 6 is swapped for the new value for i 2.
st5=new StringBuffer().append(st5).append(st).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,7)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,8)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,9)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,10)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,11)).toString();
st5=new StringBuffer().append(st5).append(new StringBuffer().append('+').append('0').append('+').append('e').toString()).toString();
}while(connection.save(st5)==0);//save///////////////////////////////////////////
 }
 if(i==3){
do{//save///////////////////////////////////////////
st5 =new StringBuffer().append(cherrytext.getword(st2,1)).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,2)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,3)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,4)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,5)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,6)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
// Field 7 is swapped for the new value for i 3.
st5=new StringBuffer().append(st5).append(st).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,8)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,9)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,10)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,11)).toString();
st5=new StringBuffer().append(st5).append(new StringBuffer().append('+').append('0').append('+').append('e').toString()).toString();
}while(connection.save(st5)==0);//save///////////////////////////////////////////
 }
 if(i==4){
do{//save///////////////////////////////////////////
st5 =new StringBuffer().append(cherrytext.getword(st2,1)).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,2)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,3)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,4)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,5)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,6)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,7)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
// Field 8 is swapped for the new value for i 4.
st5=new StringBuffer().append(st5).append(st).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,9)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,10)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,11)).toString();
st5=new StringBuffer().append(st5).append(new StringBuffer().append('+').append('0').append('+').append('e').toString()).toString();
}while(connection.save(st5)==0);//save///////////////////////////////////////////
 }
 if(i==5){
do{//save///////////////////////////////////////////
st5 =new StringBuffer().append(cherrytext.getword(st2,1)).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,2)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,3)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,4)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,5)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,6)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,7)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,8)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
// Field 9 is swapped for the new value for i 5.
st5=new StringBuffer().append(st5).append(st).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,10)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,11)).toString();
st5=new StringBuffer().append(st5).append(new StringBuffer().append('+').append('0').append('+').append('e').toString()).toString();
}while(connection.save(st5)==0);//save///////////////////////////////////////////
 }

 if(i==6){
do{//save///////////////////////////////////////////
st5 =new StringBuffer().append(cherrytext.getword(st2,1)).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,2)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,3)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,4)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,5)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,6)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,7)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,8)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,9)).toString();
st5=new StringBuffer().append(st5).append('+').toString();
// Field 10 is swapped for the new value for i 6. Field 11 still follows unchanged.
st5=new StringBuffer().append(st5).append(st).toString();
st5=new StringBuffer().append(st5).append('+').toString();
st5=new StringBuffer().append(st5).append(cherrytext.getword(st2,11)).toString();
st5=new StringBuffer().append(st5).append(new StringBuffer().append('+').append('0').append('+').append('e').toString()).toString();
}while(connection.save(st5)==0);//save///////////////////////////////////////////
 }
// wait for a key press, then for its release
while(MainCanvas.lastKey==0){}while(MainCanvas.lastKey!=0){}
}
}
