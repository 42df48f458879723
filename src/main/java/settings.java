/*
 * Shows a settings form with three exclusive groups (sound, vibration, text input), waits for a
 * command, and on save writes each choice as "1" or "0" into record 1 of the "Sound", "Vibra" and
 * "Text" record stores. It then swaps in an empty form and returns the display to the game canvas.
 * getset reads the same records back as ints, so both methods must agree on store names, record id
 * 1 and the defaults.
 */
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.rms.RecordStore;

public class settings{

    static public void sett() throws Exception
    {
        Command save = new Command("Сохранить", Command.SCREEN,1);
        // Slot n-1 holds the handle of item n: groups sit in slots 0, 3 and 6, each followed by
        // its two choices.
        int[] items=new int[10];
        Command commandBack = new Command("Отмена", Command.EXIT,1);
        items[1-1]=FormUtil.appendGroup("Звук",Choice.EXCLUSIVE);
        items[2-1]=FormUtil.appendChoice(items[1-1],"Включить");
        items[3-1]=FormUtil.appendChoice(items[1-1],"Выключить");
        items[4-1]=FormUtil.appendGroup("Вибрация",Choice.EXCLUSIVE);
        items[5-1]=FormUtil.appendChoice(items[4-1],"Включить");
        items[6-1]=FormUtil.appendChoice(items[4-1],"Выключить");
        items[7-1]=FormUtil.appendGroup("Ввод текста",Choice.EXCLUSIVE);
        items[8-1]=FormUtil.appendChoice(items[7-1],"Стандарт");
        items[9-1]=FormUtil.appendChoice(items[7-1],"CherryText");
        Display.getDisplay(GameMidlet.midlet).setCurrent(GameMidlet.form); 
        GameMidlet.currentDisplayable=GameMidlet.form;
        GameMidlet.currentDisplayable.addCommand(save);
        GameMidlet.currentDisplayable.addCommand(commandBack);
        // wait until a command is pressed
        Command nextValue;
        // Spins until GameMidlet.lastCommand turns non-null, so some other thread has to set it.
        do{
        nextValue=GameMidlet.lastCommand;
        } while(nextValue==null);
        // Cleared so the next wait does not pick up this same command.
        GameMidlet.lastCommand=null;
        if (nextValue==save){
            RecordStore rs=RecordStoreUtil.open("Sound");
            // A next id of 1 means the store is empty, so record 1 is seeded before set overwrites
            // it; with no selection matched, the seeded "0" stays.
            if (RecordStoreUtil.nextId(rs)==1) items[10-1]=RecordStoreUtil.add(rs, "0");
            if (FormUtil.selectedIndex(items[1-1])==items[2-1]) RecordStoreUtil.set(rs, "1", 1);
            if (FormUtil.selectedIndex(items[1-1])==items[3-1]) RecordStoreUtil.set(rs, "0", 1);
            RecordStoreUtil.close(rs);
            RecordStore rs1=RecordStoreUtil.open("Vibra");
            if (RecordStoreUtil.nextId(rs1)==1) items[10-1]=RecordStoreUtil.add(rs1, "0");
            if (FormUtil.selectedIndex(items[4-1])==items[5-1]) RecordStoreUtil.set(rs1, "1", 1);
            if (FormUtil.selectedIndex(items[4-1])==items[6-1]) RecordStoreUtil.set(rs1, "0", 1);
            RecordStoreUtil.close(rs1);
            RecordStore rs2=RecordStoreUtil.open("Text");
            // Text input is seeded with "1", unlike sound and vibration.
            if (RecordStoreUtil.nextId(rs2)==1) items[10-1]=RecordStoreUtil.add(rs2, "1");
            if (FormUtil.selectedIndex(items[7-1])==items[8-1]) RecordStoreUtil.set(rs2, "0", 1);
            if (FormUtil.selectedIndex(items[7-1])==items[9-1]) RecordStoreUtil.set(rs2, "1", 1);
            RecordStoreUtil.close(rs2);
        }
        // A fresh empty form drops the settings items and this method's commands, and gets the
        // midlet as its listener again.
        GameMidlet.form = new Form(new String());
        GameMidlet.form.setCommandListener(GameMidlet.midlet);
        Display.getDisplay(GameMidlet.midlet).setCurrent(GameMidlet.form);
        GameMidlet.currentDisplayable=GameMidlet.form;
        Display.getDisplay(GameMidlet.midlet).setCurrent(MainCanvas.gameCanvas);
        GameMidlet.currentDisplayable=MainCanvas.gameCanvas;
    }
    
    /**
     * Any name other than "Sound", "Vibra" or "Text" matches no branch and returns 0.
     */
    public static int getset(String name) throws Exception{
        int i=0;
        if (name.compareTo("Sound")==0){
            RecordStore rs=RecordStoreUtil.open("Sound");
            if (RecordStoreUtil.nextId(rs)==1) RecordStoreUtil.add(rs, "0");
            i=StringUtil.parseInt(RecordStoreUtil.get(rs, 1));
            RecordStoreUtil.close(rs);
        }
        
        if (name.compareTo("Vibra")==0){
            RecordStore rs=RecordStoreUtil.open("Vibra");
            if (RecordStoreUtil.nextId(rs)==1) RecordStoreUtil.add(rs, "0");
            i=StringUtil.parseInt(RecordStoreUtil.get(rs, 1));
            RecordStoreUtil.close(rs);
        }
        
        if (name.compareTo("Text")==0){
            RecordStore rs=RecordStoreUtil.open("Text");
            // Must match the "1" default used by sett, or an unsaved text setting would read
            // differently.
            if (RecordStoreUtil.nextId(rs)==1) RecordStoreUtil.add(rs, "1");
            i=StringUtil.parseInt(RecordStoreUtil.get(rs, 1));
            RecordStoreUtil.close(rs);
        }
        return i;
    }
	
}
