/*
 * Plays one animated, turn-based fight on the shared canvas and returns the player's updated
 * record as a '+'-separated string. getword reads fields out of these records, and countsim counts
 * a character. battle builds the player's stats from the info record, and the opponent's from
 * either a built-in monster name or another player's record. It then loops rounds every 500 ms,
 * drawing into MainCanvas.graphics, landing hits and applying item keys until a side's health
 * reaches zero. It relies on static state in MainCanvas (graphics, screenImage, gameCanvas,
 * random, lastKey, counters), and it overwrites counters[0].
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Has no fields; the only state it touches between calls is static state in MainCanvas, Lib_font32
 * and settings.
 */
public  class battles {
/**
 * Returns the num-th field (counting from 1) of text. A field ends at '+', a carriage return or a
 * space, and p is a 1-based cursor. The wanted field must be followed by a separator, because the
 * loop reads one character past each one it appends: getword("3+12", 2) reads past the end and
 * throws, which is why records end in "+e". Once the cursor reaches the last character, later
 * fields come back empty: getword("3+12+e", 3) gives "".
 */
public static String getword(String text,int num) throws Exception
{
   String word = "";
   String ch = "";
   int p = 1;
   int n;
   for (n = 1; n <= num; n++) {
      word = "";
      ch = "";

      // Если это не конец текста
      if ((p < text.length() ? -1: 0) != 0) {

         // Цикл сборки слова
         while ((ch.compareTo(String.valueOf(' ')) == 0 ? 0: -1) != 0) {
            // ch starts empty, so the first character is always appended. A space stops the loop
            // at its condition, while '\r' and '+' stop it through the breaks below.
            word = new StringBuffer().append(word).append(text.substring(p-1,
            p)).toString();
            // Looks one character ahead: with p 1-based, substring(p, p+1) is the character after
            // the one just appended, and this is the read that throws when no separator follows.
            ch = text.substring(p, p+1);
            p = p+1;
            if ((ch.compareTo(String.valueOf('\r')) == 0 ? -1: 0) != 0) {
               break;
            }
            if ((ch.compareTo(String.valueOf('+')) == 0 ? -1: 0) != 0) {
               break;
            }
         }
      }
      // p is at the separator; this steps past it, so getword("3+12+e", 2) gives "12".
      p = p+1;
   }
   return word;
}
/**
 * Counts the characters of text whose code equals sim. The appended space is never reached,
 * because i stops at text.length(), so countsim("Shotgun Guy", 32) is 1 and countsim("Imp", 32) is
 * 0.
 */
public static int countsim(String text,int sim) throws Exception
{
   String ch = new String();
   int i = 0;
   int count = 0;
   for (i = 1; text.length() >= i; i++) {
      ch = new StringBuffer().append(text).append(
      (char) 32).toString().substring(i-1,
      i);
      if ((ch.compareTo(String.valueOf(
            (char) sim)) == 0 ? -1: 0) != 0) {
         count = count+1;
      }
   }
   return count;
}
/**
 * Runs the fight in the calling thread, blocking on sleeps. login is only drawn on screen, and bg
 * picks the background. In info, field 1 is the class and field 2 the rank that scales every stat.
 * Fields 3 and 4 are totals that a win adds to, and fields 5 to 11 are the seven item counts.
 */
public static String battle(String login,String mons,String info,int bg) throws Exception
{
   String result = new String();
   int itemused = 0;
   // Every image slot starts as a 1x1 blank, so fightimg can still be drawn when bg is neither 1
   // nor 2. Index 3 of each four-slot array is never loaded or drawn.
   Image fightimg = Image.createImage(1, 1);
   Image[] monsimg = new Image[4];
   // MainCanvas.counters[0] serves as the loop index here, so any value a caller kept there is
   // overwritten.
   MainCanvas.counters[0] = 0;
   do {
      monsimg[MainCanvas.counters[0]] = Image.createImage(1, 1);
      MainCanvas.counters[0] = MainCanvas.counters[0]+1;
   } while (MainCanvas.counters[0] <= 3);
   Image[] marineimg = new Image[4];
   MainCanvas.counters[0] = 0;
   do {
      marineimg[MainCanvas.counters[0]] = Image.createImage(1, 1);
      MainCanvas.counters[0] = MainCanvas.counters[0]+1;
   } while (MainCanvas.counters[0] <= 3);
   Image[] playerimg = new Image[4];
   MainCanvas.counters[0] = 0;
   do {
      playerimg[MainCanvas.counters[0]] = Image.createImage(1, 1);
      MainCanvas.counters[0] = MainCanvas.counters[0]+1;
   } while (MainCanvas.counters[0] <= 3);
   Image[] hpimg = new Image[2];
   MainCanvas.counters[0] = 0;
   do {
      hpimg[MainCanvas.counters[0]] = Image.createImage(1, 1);
      MainCanvas.counters[0] = MainCanvas.counters[0]+1;
   } while (MainCanvas.counters[0] <= 1);

   // Очки жизни монстра
   int mhp = 0;

   // Атака, защита монстра
   int mat = 0;
   int mdef = 0;
   int[] items = new int[7];
   int hp = 0;
   Lib_font32.font(0);

   // !Рисуем город
   MainCanvas.graphics.drawImage(Image.createImage("/city.png"),
   0, 0, Graphics.TOP | Graphics.LEFT);
   Lib_font32.drawstring("Загрузка...",
   (MainCanvas.screenImage.getWidth()-
   Lib_font32.textwidth("Загрузка..."))/
   2,
   140);
   // Drawing goes to the offscreen graphics, and repaint followed by serviceRepaints shows it at
   // once, so the loading text is visible while the images below load.
   MainCanvas.gameCanvas.repaint();
   MainCanvas.gameCanvas.serviceRepaints();
   Image panel = Image.createImage("/panel.png");
   hpimg[1-1] = Image.createImage("/bar1.png");
   hpimg[2-1] = Image.createImage("/bar2.png");

   // Инициализация таблицы предметов
   for (int n = 1; n <= 7; n++) {
      // items[n-1] comes from field n+4, so items[0] is field 5 and items[6] is field 11. Item 7
      // (items[6]) also raises base stats and is the only count a win can set.
      items[n-1] =
      StringUtil.parseInt(
      getword(
      info,
      n+
      4));
   }

   // Итог битвы
   int outcome = 0;

   // Атака и защита игрока
   int pat = FixedMath.fromInt(((StringUtil.parseInt(getword(info, 2))+
   (10*items[7-1]))));
   // Attack and defense start equal, at rank plus ten per item 7; health is 1000 per rank plus
   // 1000 per item 7. With rank 3 and no item 7, both stats are fromInt(3) and hp is 3000.
   int pdef = FixedMath.fromInt(((StringUtil.parseInt(getword(info, 2))+
   (10*items[7-1]))));

   // Очки жизни игрока
   hp = ((1000*(StringUtil.parseInt(getword(info, 2))))+(
   (1000*(items[7-1]))));
   // Field 1 is tested once per value: classes 1 and 6 add 600 health, 2 and 5 add one defense,
   // and 3 and 4 add one attack. Any other value adds nothing.
   if ((StringUtil.parseInt(getword(info, 1)) != 1 ? 0: -1) !=
   0) {
      hp = hp+600;
   }
   if ((StringUtil.parseInt(getword(info, 1)) != 2 ? 0: -1) !=
   0) {
      pdef = pdef+FixedMath.fromInt(1);
   }
   if ((StringUtil.parseInt(getword(info, 1)) != 3 ? 0: -1) !=
   0) {
      pat = pat+FixedMath.fromInt(1);
   }
   if ((StringUtil.parseInt(getword(info, 1)) != 6 ? 0: -1) !=
   0) {
      hp = hp+600;
   }
   if ((StringUtil.parseInt(getword(info, 1)) != 5 ? 0: -1) !=
   0) {
      pdef = pdef+FixedMath.fromInt(1);
   }
   if ((StringUtil.parseInt(getword(info, 1)) != 4 ? 0: -1) !=
   0) {
      pat = pat+FixedMath.fromInt(1);
   }

   // Инициализация монстра
   if ((mons.compareTo("Zombie") != 0 ? 0: -1) !=
   0) {
      // Each built-in name sets fixed health, attack and defense. A mons that matches none of them
      // leaves mhp at 0, and that zero later marks the opponent as a player record.
      mhp = 1000;
      mat = FixedMath.fromInt(1, 89999);
      mdef = FixedMath.fromInt(1);
   }
   if ((mons.compareTo("Imp") != 0 ? 0: -1) != 0) {
      mhp = 2000;
      mat = FixedMath.fromInt(2, 90000);
      mdef = FixedMath.fromInt(2);
   }
   if ((mons.compareTo("Shotgun Guy") != 0 ? 0: -1) !=
   0) {
      mhp = 1700;
      mat = FixedMath.fromInt(2, 90000);
      mdef = FixedMath.fromInt(2);
   }
   if ((mons.compareTo("Demon") != 0 ? 0: -1) != 0) {
      mhp = 4000;
      mat = FixedMath.fromInt(4, 90000);
      mdef = FixedMath.fromInt(4);
   }
   if ((mons.compareTo("Baron") != 0 ? 0: -1) != 0) {
      mhp = 10000;
      mat = FixedMath.fromInt(10);
      mdef = FixedMath.fromInt(10);
   }
   // Any bg other than 1 or 2 keeps the blank background.
   if ((bg != 1 ? 0: -1) != 0) {
      fightimg = Image.createImage("/fight1.png");
   }
   if ((bg != 2 ? 0: -1) != 0) {
      fightimg = Image.createImage("/fight2.png");
   }

   // Изображение монстра
   if ((mons.compareTo("Zombie") != 0 ? 0: -1) !=
   0) {
      // Every fighter has three frames: indexes 0 and 1 alternate while it is alive, and index 2
      // is drawn 50 pixels lower once its health falls to its threshold.
      monsimg[1-1] = Image.createImage("/zombie.png");
      monsimg[2-1] = Image.createImage("/zombiea.png");
      monsimg[3-1] = Image.createImage("/zombieb.png");
   }
   if ((mons.compareTo("Imp") != 0 ? 0: -1) != 0) {
      monsimg[1-1] = Image.createImage("/imp.png");
      monsimg[2-1] = Image.createImage("/impa.png");
      monsimg[3-1] = Image.createImage("/impb.png");
   }
   if ((mons.compareTo("Shotgun Guy") != 0 ? 0: -1) !=
   0) {
      monsimg[1-1] = Image.createImage("/sgun.png");
      monsimg[2-1] = Image.createImage("/sguna.png");
      monsimg[3-1] = Image.createImage("/sgunb.png");
   }
   if ((mons.compareTo("Demon") != 0 ? 0: -1) != 0) {
      monsimg[1-1] = Image.createImage("/demon.png");
      monsimg[2-1] = Image.createImage("/demona.png");
      monsimg[3-1] = Image.createImage("/demonb.png");
   }
   if ((mons.compareTo("Baron") != 0 ? 0: -1) != 0) {
      monsimg[1-1] = Image.createImage("/baron.png");
      monsimg[2-1] = Image.createImage("/barona.png");
      monsimg[3-1] = Image.createImage("/baronb.png");
   }

   // Противник - другой игрок
   if ((mhp != 0 ? 0: -1) != 0) {
      monsimg[1-1] = Image.createImage("/marine0.png");
      monsimg[2-1] = Image.createImage("/marine0a.png");
      monsimg[3-1] = Image.createImage("/marine0b.png");
      // Reached only when mons matched no name. Opponent health is 1000 times word 3, plus word 6,
      // plus twice word 9; attack uses words 7 and 10 the same way, and defense uses words 8 and
      // 11. With words 3, 6 and 9 at 2, 100 and 50, mhp is 2200. mons must have a separator after
      // word 11.
      mhp = ((1000*(StringUtil.parseInt(((getword(mons, 3)))))))+
      (StringUtil.parseInt(((getword(mons, 6))))+(StringUtil.parseInt(((
      getword(mons, 9))))*2));
      mat = FixedMath.fromInt(((StringUtil.parseInt(getword(mons, 3))+
      (StringUtil.parseInt(((getword(mons, 7))))+((
      StringUtil.parseInt(((getword(mons, 10))))*2))))));
      mdef = FixedMath.fromInt(((StringUtil.parseInt(getword(mons, 3))+
      (StringUtil.parseInt(((getword(mons, 8))))+((
      StringUtil.parseInt(((getword(mons, 11))))*2))))));
   }
   marineimg[1-1] = Image.createImage("/marinea.png");
   marineimg[2-1] = Image.createImage("/marine.png");
   marineimg[3-1] = Image.createImage("/marineb.png");
   // The player's images are picked by the first character of info, so a class-3 record loads
   // "/marine3a.png", "/marine3.png" and "/marine3b.png".
   playerimg[1-1] = Image.createImage("/marine"+
   info.substring(0, 1)+"a.png");
   playerimg[2-1] = Image.createImage("/marine"+
   info.substring(0, 1)+".png");
   playerimg[3-1] = Image.createImage("/marine"+
   info.substring(0, 1)+"b.png");

   // !Начинаем бой
   do {

      // Рисуем фон
      MainCanvas.graphics.drawImage(fightimg, 0, 0, Graphics.TOP | Graphics.LEFT);

      // Вибра
      if ((settings.getset("Vibra") != 1 ? 0: -1) != 0)
      {
         // Vibrates once per round whenever the Vibra setting equals 1.
         Lib_vibra.vibrate(100);
      }

      // !Рисуем полоски здоровья
      int shake = (MainCanvas.random.nextInt() & Integer.MAX_VALUE)%10;
      // shake is 0 to 9, because masking with Integer.MAX_VALUE clears the sign bit before the
      // modulo. The second bar starts 176 pixels right of the first, so the join lies at 176,
      // minus shake, minus width*mhp/(hp+mhp). With hp 3000 and mhp 1000, that is a quarter of the
      // screen width left of 176.
      MainCanvas.graphics.drawImage(hpimg[1-1], 0-shake-
      (MainCanvas.screenImage.getWidth()*(mhp))/
      (hp+mhp),
      5, Graphics.TOP | Graphics.LEFT);
      MainCanvas.graphics.drawImage(hpimg[2-1], (0-shake-
      (MainCanvas.screenImage.getWidth()*(mhp))/
      (hp+mhp))+176,
      5, Graphics.TOP | Graphics.LEFT);
      Lib_font32.font(2);
      Lib_font32.drawstring(login, 2, 5);
      // A name with no space is drawn whole; otherwise only its first word is shown, so "Shotgun
      // Guy" appears as "Shotgun". The name is right-aligned with a 2-pixel margin.
      if ((countsim(mons,
      32) != 0 ? 0: -1) != 0) {
         Lib_font32.drawstring(mons,
         (MainCanvas.screenImage.getWidth()-
         Lib_font32.textwidth(mons))-
         2,
         5);
      }
      else {
         Lib_font32.drawstring(getword(mons, 1),
         (MainCanvas.screenImage.getWidth()-
         Lib_font32.textwidth(getword(mons, 1)))-
         2,
         5);
      }

      // Рисуем игроков.
      // Рисуем личинки
      int frame = (MainCanvas.random.nextInt() & Integer.MAX_VALUE)%2;
      // Each round runs six strike slots in a fixed order: player, monster, second marine, second
      // monster, third marine, third monster. A side's second and third slots act only while its
      // health is above 333 and 666, and each slot sees the health already lowered by the slots
      // before it.
      int dmg = 0;
      // A living player is drawn with a random one of two frames, then hits for ten times pat over
      // mdef. A fallen player is drawn with its third frame and does not strike.
      if ((hp <= 0 ? 0: -1) != 0) {
         if ((frame != 0 ? 0: -1) != 0) {
            MainCanvas.graphics.drawImage(playerimg[2-1], 26, 105
            , Graphics.TOP | Graphics.LEFT);
         }
         if ((frame != 1 ? 0: -1) != 0) {
            MainCanvas.graphics.drawImage(playerimg[1-1], 26, 105
            , Graphics.TOP | Graphics.LEFT);
         }

         // Атака игрока
         dmg = FixedMath.div(((pat)), mdef);
         dmg = FixedMath.mul(((FixedMath.fromInt(10))), dmg);
         // mhp is a plain int, so each hit converts it to fixed point, subtracts, and converts
         // back; no fraction of health is carried between hits.
         mhp = FixedMath.toInt(FixedMath.fromInt(mhp)-dmg);
      }
      else {
         MainCanvas.graphics.drawImage(playerimg[3-1], 26, 155,
         Graphics.TOP | Graphics.LEFT);
      }
      // This test sees mhp after the player's hit above, so a monster killed by that hit does not
      // strike in this slot.
      if ((mhp <= 0 ? 0: -1) != 0) {
         if ((frame != 0 ? 0: -1) != 0) {
            MainCanvas.graphics.drawImage(monsimg[1-1], 91, 105
            , Graphics.TOP | Graphics.LEFT);
         }
         if ((frame != 1 ? 0: -1) != 0) {
            MainCanvas.graphics.drawImage(monsimg[2-1], 91, 105
            , Graphics.TOP | Graphics.LEFT);
         }

         // Атака монстра
         dmg = FixedMath.div(((mat)), pdef);
         dmg = FixedMath.mul(((FixedMath.fromInt(10))), dmg);
         hp = FixedMath.toInt(FixedMath.fromInt(hp)-dmg);
      }
      else {
         MainCanvas.graphics.drawImage(monsimg[3-1], 91, 155,
         Graphics.TOP | Graphics.LEFT);
      }
      // A fresh random frame is shared by the second marine and the second monster.
      frame = (MainCanvas.random.nextInt() & Integer.MAX_VALUE)%2;
      // The second marine fights only while hp is above 333; at 333 or below it is drawn fallen.
      if ((hp <= 333 ? 0: -1) != 0) {
         if ((frame != 0 ? 0: -1) != 0) {
            MainCanvas.graphics.drawImage(marineimg[2-1], 8, 125
            , Graphics.TOP | Graphics.LEFT);
         }
         if ((frame != 1 ? 0: -1) != 0) {
            MainCanvas.graphics.drawImage(marineimg[1-1], 8, 125
            , Graphics.TOP | Graphics.LEFT);
         }

         // Атака игрока
         dmg = FixedMath.div(((pat)), mdef);
         dmg = FixedMath.mul(((FixedMath.fromInt(10))), dmg);
         mhp = FixedMath.toInt(FixedMath.fromInt(mhp)-dmg);
      }
      else {
         MainCanvas.graphics.drawImage(marineimg[3-1], 8, 175,
         Graphics.TOP | Graphics.LEFT);
      }
      if ((mhp <= 333 ? 0: -1) != 0) {
         if ((frame != 0 ? 0: -1) != 0) {
            MainCanvas.graphics.drawImage(monsimg[1-1], 101, 120
            , Graphics.TOP | Graphics.LEFT);
         }
         if ((frame != 1 ? 0: -1) != 0) {
            MainCanvas.graphics.drawImage(monsimg[2-1], 101, 120
            , Graphics.TOP | Graphics.LEFT);
         }

         // Атака монстра
         dmg = FixedMath.div(((mat)), pdef);
         dmg = FixedMath.mul(((FixedMath.fromInt(10))), dmg);
         hp = FixedMath.toInt(FixedMath.fromInt(hp)-dmg);
      }
      else {
         MainCanvas.graphics.drawImage(monsimg[3-1], 101, 170,
         Graphics.TOP | Graphics.LEFT);
      }
      // The third pair works the same way with a threshold of 666, so a side above 666 health
      // strikes three times a round.
      frame = (MainCanvas.random.nextInt() & Integer.MAX_VALUE)%2;
      if ((hp <= 666 ? 0: -1) != 0) {
         if ((frame != 0 ? 0: -1) != 0) {
            MainCanvas.graphics.drawImage(marineimg[2-1], 16, 145
            , Graphics.TOP | Graphics.LEFT);
         }
         if ((frame != 1 ? 0: -1) != 0) {
            MainCanvas.graphics.drawImage(marineimg[1-1], 16, 145
            , Graphics.TOP | Graphics.LEFT);
         }

         // Атака игрока
         dmg = FixedMath.div(((pat)), mdef);
         dmg = FixedMath.mul(((FixedMath.fromInt(10))), dmg);
         mhp = FixedMath.toInt(FixedMath.fromInt(mhp)-dmg);
      }
      else {
         MainCanvas.graphics.drawImage(marineimg[3-1], 16, 195,
         Graphics.TOP | Graphics.LEFT);
      }
      if ((mhp <= 666 ? 0: -1) != 0) {
         if ((frame != 0 ? 0: -1) != 0) {
            MainCanvas.graphics.drawImage(monsimg[1-1], 107, 148
            , Graphics.TOP | Graphics.LEFT);
         }
         if ((frame != 1 ? 0: -1) != 0) {
            MainCanvas.graphics.drawImage(monsimg[2-1], 107, 148
            , Graphics.TOP | Graphics.LEFT);
         }

         // Атака монстра
         dmg = FixedMath.div(((mat)), pdef);
         dmg = FixedMath.mul(((FixedMath.fromInt(10))), dmg);
         hp = FixedMath.toInt(FixedMath.fromInt(hp)-dmg);
      }
      else {
         MainCanvas.graphics.drawImage(monsimg[3-1], 107, 198,
         Graphics.TOP | Graphics.LEFT);
      }
      // outcome is set to 2 after it is set to 1, so when both sides fall in the same round, the
      // round counts as a loss.
      if ((mhp > 0 ? 0: -1) != 0) {
         outcome = 1;
      }
      if ((hp > 0 ? 0: -1) != 0) {
         outcome = 2;
      }
      // itemused allows one item per key press and is cleared only once no key is held, so
      // holding a key does not drain a stack.
      int key = MainCanvas.lastKey;
      // The key is read once per round from lastKey, so it must still be held when the round
      // reaches this point.
      if ((itemused != 0 ? 0: -1) != 0) {
         // Item 1 heals 500 only while hp is more than 500 below 1000 times the rank; with rank 3
         // it works under 2500. That limit leaves out the class and item-7 health bonuses.
         if ((key != Canvas.KEY_NUM1 ? 0: -1) != 0 && 
         ((hp < ((1000 * (StringUtil.parseInt(getword(info,
         2)))) - 500) ? -1
         : 0)) != 0 && ((items[1-1] > 0 ? -1: 0)) != 0) {
            items[1-1] = items[1-1]-1;
            hp = hp+500;
            itemused = 1;
         }
         // Item 4 heals 1000, and only while hp is more than 1000 below 1000 times the rank.
         if ((key != Canvas.KEY_NUM3 ? 0: -1) != 0 && 
         ((hp < ((1000 * (StringUtil.parseInt(getword(info,
         2)))) - 1000) ? -1
         : 0)) != 0 && ((items[4-1] > 0 ? -1: 0)) != 0) {
            items[4-1] = items[4-1]-1;
            hp = hp+1000;
            itemused = 1;
         }
         // Items 2 and 5 raise defense by 1 and 2, and items 3 and 6 raise attack by 1 and 2. The
         // gain applies from the next hit and lasts for the rest of the fight; item 7 has no key.
         if ((key != Canvas.KEY_NUM4 ? 0: -1) != 0) {
            if ((items[2-1] > 0 ? -1: 0) != 0) {
               items[2-1] = items[2-1]-1;
               pdef = pdef+FixedMath.fromInt(1);
               itemused = 1;
            }
         }
         if ((key != Canvas.KEY_NUM6 ? 0: -1) != 0) {
            if ((items[5-1] > 0 ? -1: 0) != 0) {
               items[5-1] = items[5-1]-1;
               pdef = pdef+FixedMath.fromInt(2);
               itemused = 1;
            }
         }
         if ((key != Canvas.KEY_NUM7 ? 0: -1) != 0) {
            if ((items[3-1] > 0 ? -1: 0) != 0) {
               items[3-1] = items[3-1]-1;
               pat = pat+FixedMath.fromInt(1);
               itemused = 1;
            }
         }
         if ((key != Canvas.KEY_NUM9 ? 0: -1) != 0) {
            if ((items[6-1] > 0 ? -1: 0) != 0) {
               items[6-1] = items[6-1]-1;
               pat = pat+FixedMath.fromInt(2);
               itemused = 1;
            }
         }
      }
      if ((key != 0 ? 0: -1) != 0) {
         itemused = 0;
      }

      // !Рисуем панель
      MainCanvas.graphics.drawImage(panel, 0,
      MainCanvas.screenImage.getHeight()-30, Graphics.TOP | Graphics.LEFT);
      Lib_font32.font(0);
      // Field 2 is centred 70 pixels left of the middle and field 4 53 pixels right of it, in the
      // 30-pixel panel at the bottom.
      Lib_font32.drawstring(getword(info,
      2), (MainCanvas.screenImage.getWidth()-
      Lib_font32.textwidth(getword(info,
      2)))/
      2-
      70,
      MainCanvas.screenImage.getHeight()-
      32);
      Lib_font32.drawstring(getword(info,
      4), ((MainCanvas.screenImage.getWidth()-
      Lib_font32.textwidth(getword(info,
      4)))/
      2)+
      53,
      MainCanvas.screenImage.getHeight()-
      32);
      Lib_font32.font(2);
      // Item counts form a grid: items 1 to 3 at x 47, items 4 to 6 at x 68 and item 7 at x 89, in
      // rows 31, 22 and 13 pixels above the bottom. These are the in-fight counts, lowered as
      // items are used.
      Lib_font32.drawstring(""+
      items[1-1],
      47,
      MainCanvas.screenImage.getHeight()-
      31);
      Lib_font32.drawstring(""+
      items[2-1],
      47,
      MainCanvas.screenImage.getHeight()-
      22);
      Lib_font32.drawstring(""+
      items[3-1],
      47,
      MainCanvas.screenImage.getHeight()-
      13);
      Lib_font32.drawstring(""+
      items[4-1],
      68,
      MainCanvas.screenImage.getHeight()-
      31);
      Lib_font32.drawstring(""+
      items[5-1],
      68,
      MainCanvas.screenImage.getHeight()-
      22);
      Lib_font32.drawstring(""+
      items[6-1],
      68,
      MainCanvas.screenImage.getHeight()-
      13);
      Lib_font32.drawstring(""+
      items[7-1],
      89,
      MainCanvas.screenImage.getHeight()-
      31);
      MainCanvas.gameCanvas.repaint();
      MainCanvas.gameCanvas.serviceRepaints();
      // Each round lasts at least 500 ms, and rounds repeat while outcome stays 0.
      Thread.sleep(500);
   } while ((outcome != 0 ? 0: -1) != 0);

   // Конец битвы

   // Рисуем фон
   MainCanvas.graphics.drawImage(fightimg, 0, 0, Graphics.TOP | Graphics.LEFT);

   // !Рисуем личинки,выжившие в битве.
   if ((hp <= 0 ? 0: -1) != 0) {
      // The final frame uses the same thresholds as the loop, but draws each living fighter with
      // its first frame and each fallen one with its third.
      MainCanvas.graphics.drawImage(playerimg[1-1], 26, 105, Graphics.TOP | Graphics.LEFT);
   }
   else {
      MainCanvas.graphics.drawImage(playerimg[3-1], 26, 155, Graphics.TOP | Graphics.LEFT);
   }
   if ((hp <= 333 ? 0: -1) != 0) {
      MainCanvas.graphics.drawImage(marineimg[1-1], 8, 125, Graphics.TOP | Graphics.LEFT);
   }
   else {
      MainCanvas.graphics.drawImage(marineimg[3-1], 8, 175, Graphics.TOP | Graphics.LEFT);
   }
   if ((hp <= 666 ? 0: -1) != 0) {
      MainCanvas.graphics.drawImage(marineimg[1-1], 16, 145, Graphics.TOP | Graphics.LEFT);
   }
   else {
      MainCanvas.graphics.drawImage(marineimg[3-1], 16, 195, Graphics.TOP | Graphics.LEFT);
   }
   if ((mhp <= 0 ? 0: -1) != 0) {
      MainCanvas.graphics.drawImage(monsimg[1-1], 91, 105, Graphics.TOP | Graphics.LEFT);
   }
   else {
      MainCanvas.graphics.drawImage(monsimg[3-1], 91, 155, Graphics.TOP | Graphics.LEFT);
   }
   if ((mhp <= 333 ? 0: -1) != 0) {
      MainCanvas.graphics.drawImage(monsimg[1-1], 101, 120, Graphics.TOP | Graphics.LEFT);
   }
   else {
      MainCanvas.graphics.drawImage(monsimg[3-1], 101, 175, Graphics.TOP | Graphics.LEFT);
   }
   if ((mhp <= 666 ? 0: -1) != 0) {
      MainCanvas.graphics.drawImage(monsimg[1-1], 107, 148, Graphics.TOP | Graphics.LEFT);
   }
   else {
      MainCanvas.graphics.drawImage(monsimg[3-1], 107, 198, Graphics.TOP | Graphics.LEFT);
   }
   Lib_font32.font(0);

   // !Итог битвы
   if ((hp <= mhp ? 0: -1) != 0) {
      // Победа is shown when hp ends above mhp; otherwise Поражение is shown.
      Lib_font32.drawstring("Победа",
      (MainCanvas.screenImage.getWidth()-
      Lib_font32.textwidth("Победа"))/
      2,
      5);
   }
   else {
      Lib_font32.drawstring("Поражение",
      (MainCanvas.screenImage.getWidth()-
      Lib_font32.textwidth("Поражение"))/
      2,
      5);
   }
   MainCanvas.gameCanvas.repaint();
   MainCanvas.gameCanvas.serviceRepaints();
   // Holds the result screen for 3 seconds before returning.
   Thread.sleep(3000);

   // Сброс значение монстра
   if ((mons.compareTo("Zombie") != 0 ? 0: -1) != 0) {
      // mhp is reset to the opponent's starting health, so the rewards below scale with the foe
      // that was beaten.
      mhp = 1000;
   }
   if ((mons.compareTo("Imp") != 0 ? 0: -1) != 0) {
      mhp = 2000;
   }
   if ((mons.compareTo("Shotgun Guy") != 0 ? 0: -1) !=
   0) {
      mhp = 1700;
   }
   if ((mons.compareTo("Demon") != 0 ? 0: -1) != 0) {
      mhp = 4000;
   }
   if ((mons.compareTo("Baron") != 0 ? 0: -1) != 0) {
      mhp = 10000;
   }
   // True when mhp is 0 or less. After a win this always holds for a player opponent, whose health
   // then becomes 1000 times word 3 of mons, without the item terms used at the start.
   if ((mhp > 0 ? 0: -1) != 0) {
      mhp = 1000*(StringUtil.parseInt(((getword(mons, 3)))));
   }

   // Победа
   if ((outcome != 1 ? 0: -1) != 0) {
      // Rank starts at "1", and each threshold that field 3 plus mhp/10 passes overrides it, so
      // the highest threshold passed decides. With field 3 at 2900 and a Demon (mhp 4000) the sum
      // is 3300, past 1000 and 3000, giving "3"; past 125000 gives "10".
      result = "1";

      // Ранк
      if (((StringUtil.parseInt(
      getword(
      info,
      3))+
      (mhp)/
      10) <= 1000 ? 0: -1) != 0) {
         result = "2";
      }
      if (((StringUtil.parseInt(
      getword(
      info,
      3))+
      (mhp)/
      10) <= 3000 ? 0: -1) != 0) {
         result = "3";
      }
      if (((StringUtil.parseInt(
      getword(
      info,
      3))+
      (mhp)/
      10) <= 7000 ? 0: -1) != 0) {
         result = "4";
      }
      if (((StringUtil.parseInt(
      getword(
      info,
      3))+
      (mhp)/
      10) <= 15000 ? 0: -1) != 0) {
         result = "5";
      }
      if (((StringUtil.parseInt(
      getword(
      info,
      3))+
      (mhp)/
      10) <= 30000 ? 0: -1) != 0) {
         result = "6";
      }
      if (((StringUtil.parseInt(
      getword(
      info,
      3))+
      (mhp)/
      10) <= 50000 ? 0: -1) != 0) {
         result = "7";
      }
      if (((StringUtil.parseInt(
      getword(
      info,
      3))+
      (mhp)/
      10) <= 75000 ? 0: -1) != 0) {
         result = "8";
      }
      if (((StringUtil.parseInt(
      getword(
      info,
      3))+
      (mhp)/
      10) <= 100000 ? 0: -1) != 0) {
         result = "9";
      }
      if (((StringUtil.parseInt(
      getword(
      info,
      3))+
      (mhp)/
      10) <= 125000 ? 0: -1) != 0) {
         result = "10";
      }
      
      // !Предметы
      if (((StringUtil.parseInt(
      getword(
      info,
      3))+
      (mhp)/
      10) <= 150000 ? 0: -1) != 0) {
         // Past 150000 the player also gets item 7, set to 1 rather than added to; otherwise the
         // count keeps the value read from field 11.
         items[7-1] = 1;
      }
      // The record order is class, rank, field 3 plus a fifth of the opponent's health, field 4
      // plus a tenth of it, the seven item counts, outcome and the closing "e", which gives
      // getword its trailing separator.
      result = getword(info, 1)+'+'+
      result+'+'+
      ((mhp)/5+StringUtil.parseInt(((getword(info,
      3)))))+'+'+
      ((mhp)/10+
      StringUtil.parseInt(((getword(info, 4)))))+'+'+
      items[1-1]+'+'+items[2-1]+'+'+items[3-1]+'+'+
      items[4-1]+'+'+items[5-1]+'+'+items[6-1]+'+'+
      items[7-1]+'+'+outcome+"+e";
   }
   else {
      // A loss returns this fixed record with values 1 to 12 and a closing e. It has the same
      // field count as a win record and carries none of the player's values.
      result = "1+2+3+4+5+6+7+8+9+10+11+12+e";
   }
   // For info "1+1+500+100+0+0+0+0+0+0+0+e" and a beaten Imp, the rank sum is 700, giving rank
   // "1". Field 3 becomes 900 and field 4 becomes 300, so the result is
   // "1+1+900+300+0+0+0+0+0+0+0+1+e".
   return result;
}
}
