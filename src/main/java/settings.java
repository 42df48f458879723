import javax.microedition.lcdui.Choice;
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
        g[1-1]=FormUtil.appendGroup("Звук",Choice.EXCLUSIVE);
        g[2-1]=FormUtil.appendChoice(g[1-1],"Включить");
        g[3-1]=FormUtil.appendChoice(g[1-1],"Выключить");
        g[4-1]=FormUtil.appendGroup("Вибрация",Choice.EXCLUSIVE);
        g[5-1]=FormUtil.appendChoice(g[4-1],"Включить");
        g[6-1]=FormUtil.appendChoice(g[4-1],"Выключить");
        g[7-1]=FormUtil.appendGroup("Ввод текста",Choice.EXCLUSIVE);
        g[8-1]=FormUtil.appendChoice(g[7-1],"Стандарт");
        g[9-1]=FormUtil.appendChoice(g[7-1],"CherryText");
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
            RecordStore rs=RecordStoreUtil.open("Sound");
            if (RecordStoreUtil.nextId(rs)==1) g[10-1]=RecordStoreUtil.add(rs, "0");
            if (FormUtil.selectedIndex(g[1-1])==g[2-1]) RecordStoreUtil.set(rs, "1", 1);
            if (FormUtil.selectedIndex(g[1-1])==g[3-1]) RecordStoreUtil.set(rs, "0", 1);
            RecordStoreUtil.close(rs);
            RecordStore rs1=RecordStoreUtil.open("Vibra");
            if (RecordStoreUtil.nextId(rs1)==1) g[10-1]=RecordStoreUtil.add(rs1, "0");
            if (FormUtil.selectedIndex(g[4-1])==g[5-1]) RecordStoreUtil.set(rs1, "1", 1);
            if (FormUtil.selectedIndex(g[4-1])==g[6-1]) RecordStoreUtil.set(rs1, "0", 1);
            RecordStoreUtil.close(rs1);
            RecordStore rs2=RecordStoreUtil.open("Text");
            if (RecordStoreUtil.nextId(rs2)==1) g[10-1]=RecordStoreUtil.add(rs2, "1");
            if (FormUtil.selectedIndex(g[7-1])==g[8-1]) RecordStoreUtil.set(rs2, "0", 1);
            if (FormUtil.selectedIndex(g[7-1])==g[9-1]) RecordStoreUtil.set(rs2, "1", 1);
            RecordStoreUtil.close(rs2);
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
            RecordStore rs=RecordStoreUtil.open("Sound");
            if (RecordStoreUtil.nextId(rs)==1) RecordStoreUtil.add(rs, "0");
            i=StringUtil.parseInt(RecordStoreUtil.get(rs, 1));
            RecordStoreUtil.close(rs);
        }
        
        if (tit.compareTo("Vibra")==0){
            RecordStore rs=RecordStoreUtil.open("Vibra");
            if (RecordStoreUtil.nextId(rs)==1) RecordStoreUtil.add(rs, "0");
            i=StringUtil.parseInt(RecordStoreUtil.get(rs, 1));
            RecordStoreUtil.close(rs);
        }
        
        if (tit.compareTo("Text")==0){
            RecordStore rs=RecordStoreUtil.open("Text");
            if (RecordStoreUtil.nextId(rs)==1) RecordStoreUtil.add(rs, "1");
            i=StringUtil.parseInt(RecordStoreUtil.get(rs, 1));
            RecordStoreUtil.close(rs);
        }
        return i;
    }
	
}
