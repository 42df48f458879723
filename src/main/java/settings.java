import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

public class settings{

    static public void sett() throws Exception
    {
        Command Save = new Command("Сохранить", Command.SCREEN,1);
        int[] g=new int[10];
        Command commandBack = new Command("Отмена", Command.EXIT,1);
        g[1-1]=FS.Lj("Звук",1);
        g[2-1]=FS.I(g[1-1],"Включить");
        g[3-1]=FS.I(g[1-1],"Выключить");
        g[4-1]=FS.Lj("Вибрация",1);
        g[5-1]=FS.I(g[4-1],"Включить");
        g[6-1]=FS.I(g[4-1],"Выключить");
        g[7-1]=FS.Lj("Ввод текста",1);
        g[8-1]=FS.I(g[7-1],"Стандарт");
        g[9-1]=FS.I(g[7-1],"CherryText");
        Display.getDisplay(GameMidlet.midlet).setCurrent(GameMidlet.form); 
        GameMidlet.currentDisplayable=(Displayable)GameMidlet.form;
        GameMidlet.currentDisplayable.addCommand(Save);
        GameMidlet.currentDisplayable.addCommand(commandBack);
        // wait until a command is pressed
        Command nextValue;
        do{
        nextValue=GameMidlet.lastCommand;
        } while(nextValue==null);
        GameMidlet.lastCommand=null;
        if (nextValue==Save){
            RecordStore rs=RS.j("Sound");
            if (RS.Lja(rs)==1) g[10-1]=RS.L(rs, "0");
            if (FS.L(g[1-1])==g[2-1]) RS.L(rs, "1", 1);
            if (FS.L(g[1-1])==g[3-1]) RS.L(rs, "0", 1);
            RS.L(rs);
            RecordStore rs1=RS.j("Vibra");
            if (RS.Lja(rs1)==1) g[10-1]=RS.L(rs1, "0");
            if (FS.L(g[4-1])==g[5-1]) RS.L(rs1, "1", 1);
            if (FS.L(g[4-1])==g[6-1]) RS.L(rs1, "0", 1);
            RS.L(rs1);
            RecordStore rs2=RS.j("Text");
            if (RS.Lja(rs2)==1) g[10-1]=RS.L(rs2, "1");
            if (FS.L(g[7-1])==g[8-1]) RS.L(rs2, "0", 1);
            if (FS.L(g[7-1])==g[9-1]) RS.L(rs2, "1", 1);
            RS.L(rs2);
        }
        GameMidlet.form = new Form(new String());
        GameMidlet.form.setCommandListener(GameMidlet.midlet);
        Display.getDisplay(GameMidlet.midlet).setCurrent(GameMidlet.form);
        GameMidlet.currentDisplayable=(Displayable)GameMidlet.form;
        Display.getDisplay(GameMidlet.midlet).setCurrent(MainCanvas.gameCanvas);
        GameMidlet.currentDisplayable=MainCanvas.gameCanvas;
    }
    
    public static int getset(String tit) throws Exception{
        int i=0;
        if (tit.compareTo("Sound")==0){
            RecordStore rs=RS.j("Sound");
            if (RS.Lja(rs)==1) RS.L(rs, "0");
            i=StringUtil.parseInt(RS.j(rs, 1));
            RS.L(rs);
        }
        
        if (tit.compareTo("Vibra")==0){
            RecordStore rs=RS.j("Vibra");
            if (RS.Lja(rs)==1) RS.L(rs, "0");
            i=StringUtil.parseInt(RS.j(rs, 1));
            RS.L(rs);
        }
        
        if (tit.compareTo("Text")==0){
            RecordStore rs=RS.j("Text");
            if (RS.Lja(rs)==1) RS.L(rs, "1");
            i=StringUtil.parseInt(RS.j(rs, 1));
            RS.L(rs);
        }
        return i;
    }
	
}
