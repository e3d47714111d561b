/*
 * Loads a playground description as text and then interprets it statement by statement. The text
 * comes either from land.xya in a directory resolved against the parent's code base, or straight
 * from a string passed in by the editor constructor. paint splits the text at semicolons, skips
 * empty statements and those starting with '#', and hands each command word and its argument tail
 * to draw. When i is 1, draw only paints RECT, OVAL and POLY shapes onto a Graphics. Otherwise it
 * paints shapes into the MemoryImage using the current fillWith terrain code, and records game
 * settings in this object's found flags and value fields, with some written directly into the
 * parent. split and splitinString return the n-th comma-separated argument as an int or as a
 * string.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;
import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

//Reads land.xya format (input w. BufferedInputStream) and sets initial values
class ReadLand {
    /**
     * Whole raw land text. paint works on a local copy, so the same text can be parsed more than
     * once, for example once per mode.
     */
    String st;
    tanks parent;
    Color bullColor;
    MemoryImage memo;
    /**
     * fillWith is the terrain code applied by every later RECT, OVAL, POLY and FILL in memory
     * mode. It carries over from one statement to the next, so statement order matters: after
     * SOLID, shapes fill with 6 until another terrain keyword appears. It starts at 1, the same
     * value MILD sets.
     */
    int x1, x2, y1, y2, a1, a2, radius, fillWith = 1;
    /**
     * Each found flag becomes true only when its command appears. Otherwise the matching value
     * field keeps its default. foundYSpeedRatio has no initializer, so it takes the field default,
     * false.
     */
    boolean foundcordinate1 = false, foundcordinate2 = false, foundexplradius =
            false,
            foundbulletcolor = false, foundnormalSpeed = false,
            foundfastSpeed = false, foundslowSpeed = false,
            foundhyperSpeed = false, foundruinSpeed = false,
            foundcheckSpeed = false, foundDieAfter = false,
            foundYSpeedRatio;
    /**
     * Speeds are stored as fractions: draw divides the percentage argument by 100, so NORMALSPEED
     * 150 gives 1.5.
     */
    float normalSpeed = 1, fastSpeed = 1, slowSpeed = 1, hyperSpeed = 1,
            ruinSpeed = 1, checkSpeed = 1, ySpeedRatio = 1;
    int dieAfter = 5;
    boolean foundSoundScheme1 = false, foundSoundScheme2 = false,
            foundCantWound = false, foundDifferentSpeed = false,
            foundObject1 = false, foundObject2 = false, foundCantShoot = false,
            foundRace = false;
    String soundscheme1, soundscheme2, Object1, Object2;
    boolean foundmaxHitsCount = false, foundoneHitMeans = false, foundQuest =
            false,
            foundCollectWB = false, foundAccelEnabled = false,
            foundDAccel = false, foundFriction = false, foundDestroy = false;
    int maxHitsCounted = 5, daccel = 10, friction = 3;
    float oneHitMeans = 0.1f;
    boolean foundBulletV = false, foundCantGuideBullet = false;
    /**
     * The ten GENERATELABYRINTH arguments in order. A field missing from the statement is stored
     * as -1, because that is what split returns past the end.
     */
    int[] lab = new int[10];
    /**
     * Highest number seen in any CHECKPOINT statement. It stays 0 if there are none.
     */
    int nrOfcheckPoints;
    /**
     * The five GENERATETREASURE arguments in order. Missing fields become -1.
     */
    int[] tre = new int[5];
    boolean foundSAC = false;
    /**
     * Width and height used by TREA, TRE1 and TRE2. TREASURESIZE changes them only for treasure
     * statements that come after it.
     */
    int treasureW = 20, treasureH = 20, commonTreasure = 9, clashSpeed = 50;
    /**
     * Fill codes passed to memo.drawTreasure. treasureF, treasureF1 or treasureF2 is chosen by the
     * keyword, and treasureB is always passed as the second code.
     */
    final int treasureF = 9, treasureF1 = 11, treasureF2 = 12, treasureB = 10;
    boolean foundDestroyArea = false;
    int destroyarea = 10000;
    int bulletV = 13;
    boolean foundStartingSpeed = false;
    int startingSpeed;
    boolean foundFlyOverEnemyTreasure = false,
            foundFlyOverMyTreasure = false,
            foundFlyOverCommonTreasure = false;
    boolean foundCounterImageFile = false;
    String counterfile;
    boolean foundCheckImageFile = false;
    String checkfile;
    boolean foundcreateLabir = false;
    /**
     * Terrain codes for labyrinth walls. LABYRINTHWALLS1 and LABYRINTHWALLS2 overwrite them with
     * whatever fillWith holds at that point.
     */
    int labwall1 = 6, labwall2 = 1;
    /**
     * Default wall image file names. Each is replaced by the matching WALLnHIMAGEFILE or
     * WALLnVIMAGEFILE statement.
     */
    String wall1himage = "wall1.jpg", wall1vimage = "wall1.jpg",
            wall2himage = "wall2.jpg", wall2vimage = "wall2.jpg",
            wall3himage = "wall3.jpg", wall3vimage = "wall3.jpg",
            wall4himage = "wall4.jpg", wall4vimage = "wall4.jpg";
    boolean foundDontPlayClash = false, foundClashWithMyTreasure = false,
            foundClashWithEnemyTreasure = false,
            foundClashWithCommonTreasure = false,
            foundGenerateTreasure = false, foundInitialTreasure = false,
            foundPutTreasure = false;
    String treasure0image = "trea0.jpg", treasure1image = "trea1.jpg",
            treasure2image = "trea2.jpg", treasure0bimage = "trea0b.jpg",
            treasure1bimage = "trea1b.jpg", treasure2bimage = "trea2b.jpg";
    boolean foundSlide = false, foundRandomPositions = false,
            foundTrickyStart = false;

    /**
     * Reads the whole file into st. Every failure is reported through parent.err instead of being
     * thrown. This constructor also replaces parent.playBacks with an empty Vector, so PLAYBACK
     * entries from a previous land do not carry over.
     */
    ReadLand(tanks inputtanks, String land, MemoryImage memo) {
        InputStream is = null;
        BufferedInputStream bis = null;
        URL landURL = null;
        fillWith = 1;
        parent = inputtanks;
        parent.playBacks = new Vector (10);
        this.memo = memo;
        StringBuffer sb = new StringBuffer();
        parent.showStatus("Loading playground ...");
        try {
            // The file is always named land.xya, inside the directory named by land and relative
            // to the code base.
            landURL = new URL(parent.getCodeBase(), land + "/land.xya");
        } catch (Exception e) {
            parent.err("URL " + e);
        }
        try {
            is = landURL.openStream();
        } catch (Exception e) {
            parent.err("file not found:" + e);
        }
        // Buffered with 64000 bytes, so the byte-by-byte reads below do not each hit the network
        // stream.
        bis = new BufferedInputStream(is, 64000);
        int value = 0;
        while (value != -1) {
            try {
                // Each byte becomes one char with no charset decoding, so bytes outside ASCII are
                // not decoded as characters.
                value = bis.read();
            } catch (Exception e) {
                parent.err("error while reading:" + e);
                // A read error ends the loop. Text read up to that point is kept in sb and still
                // becomes st.
                value = -1;
            }
            if (value != -1)
                sb.append((char) value);
        }
        try {
            // Errors on close are ignored, because the content has already been collected.
            bis.close();
        } catch (Exception e) {
        }
        st = sb.toString();
        parent.showStatus("Playground loaded.");
    }

    /**
     * fromEditor only selects this overload; its value is never read. No I/O happens here, and
     * parent.playBacks is not reset. A PLAYBACK statement parsed after this constructor therefore
     * needs parent.playBacks to already exist.
     */
    ReadLand(tanks inputtanks, String landText, MemoryImage memo, int fromEditor) {
        fillWith = 1;
        parent = inputtanks;
        this.memo = memo;
        parent.showStatus("Crating playground from editor...");
        st = new String(landText);
        parent.showStatus("Playground created from editor.");
    }

    /**
     * i selects the mode: 1 paints shapes onto g in colour c, and any other value builds the
     * MemoryImage and reads settings. g is only touched when it is non-null, so memory mode can
     * pass null for g.
     */
    void paint(Graphics g, int i, Color c) {
        String temp = st, sb;
        parent.showStatus("Parsing playground ...");
        parent.out("Parsing playground ...");
        while (temp.length() > 0) {
            // A last statement without a closing ';' gets one appended, so it is still processed
            // and the loop ends once temp is empty.
            if (temp.indexOf(";") == -1)
                temp = temp + ";";
            sb = temp.substring(0, temp.indexOf(";"));
            temp = temp.substring(temp.indexOf(";") + 1, temp.length());
            // Strips leading characters below 32, such as line breaks and tabs, so the next
            // statement starts at its keyword. Spaces are 32 and are not stripped. A statement
            // that begins with a space has an empty command and matches nothing.
            while (temp.length() > 0 && temp.charAt(0) < 32)
                temp = temp.substring(1, temp.length());
            // Statements whose first character is '#' are comments and are skipped.
            if (sb.length() > 0 && sb.charAt(0) != '#') {
                if (g != null)
                    g.setColor(c);
                // The command is the text up to the first space, or the whole statement if it has
                // no space. Matching in draw is case-insensitive through toUpperCase.
                int commandend = sb.indexOf(" ");
                if (commandend == -1)
                    commandend = sb.length();
                String command = sb.substring(0, commandend);
                // When there is no space, indexOf returns -1, so the tail becomes the whole
                // statement. A command like RACE therefore receives "RACE" as its tail. This is
                // harmless for commands that read no arguments.
                draw(command, sb.substring(sb.indexOf(" ") + 1, sb.length()), g,
                        i);
            }

        }
        parent.showStatus("Playground parsed.");
    }

    /**
     * Each keyword is tested separately without else, and keywords are distinct, so at most one
     * branch acts per statement. In mode 1, terrain keywords are ignored, so every shape is
     * painted in the single colour set by paint.
     */
    void draw(String command, String tail, Graphics g, int i) {
        if (i == 1) {
            if (command.toUpperCase().equals("RECT"))
                g.fillRect(split(tail, 1), split(tail, 2), split(tail, 3),
                        split(tail, 4));
            if (command.toUpperCase().equals("OVAL"))
                g.fillOval(split(tail, 1), split(tail, 2), split(tail, 3),
                        split(tail, 4));
            if (command.toUpperCase().equals("POLY")) {
                int x, y, n = 0;
                Polygon p = new Polygon();
                // Points are read in x,y pairs until split returns -1 past the end. For
                // "10,10,50,10,30,40", three points are added and the call for field 7 stops the
                // loop. A trailing odd number is dropped, and a literal -1 coordinate also ends
                // the list.
                while ((x = split(tail, n * 2 + 1)) != -1
                        && (y = split(tail, n * 2 + 2)) != -1) {
                    p.addPoint(x, y);
                    n++;
                }
                g.fillPolygon(p);
            }
        } else {
            if (command.toUpperCase().equals("FREE"))
                fillWith = 0;
            if (command.toUpperCase().equals("MILD"))
                fillWith = 1;
            if (command.toUpperCase().equals("SLOW"))
                fillWith = 2;
            if (command.toUpperCase().equals("FAST"))
                fillWith = 3;
            if (command.toUpperCase().equals("HYPER"))
                fillWith = 5;
            if (command.toUpperCase().equals("SOLID"))
                fillWith = 6;
            if (command.toUpperCase().equals("WATER"))
                fillWith = 7;
            if (command.toUpperCase().equals("HILL"))
                fillWith = 8;
            // Checkpoints are encoded as terrain 100 plus their number, so CHECKPOINT 3 makes the
            // following shapes fill with 103.
            if (command.toUpperCase().equals("CHECKPOINT")) {
                fillWith = 100+split(tail, 1);
                if (split(tail, 1) > nrOfcheckPoints)
                    nrOfcheckPoints = split(tail, 1);
            }
            if (command.toUpperCase().equals("RECT"))
                memo.fillRect(split(tail, 1), split(tail, 2), split(tail, 3),
                        split(tail, 4), fillWith);
            // Draws at the first two arguments with the current treasureW and treasureH, so any
            // TREASURESIZE statement must come before it.
            if (command.toUpperCase().equals("TREA"))
                memo.drawTreasure(split(tail, 1), split(tail, 2), treasureW,
                        treasureH, treasureF, treasureB);
            if (command.toUpperCase().equals("TRE1"))
                memo.drawTreasure(split(tail, 1), split(tail, 2), treasureW,
                        treasureH, treasureF1, treasureB);
            if (command.toUpperCase().equals("TRE2"))
                memo.drawTreasure(split(tail, 1), split(tail, 2), treasureW,
                        treasureH, treasureF2, treasureB);
            if (command.toUpperCase().equals("OVAL")) {
                // Equal width and height take the fillCircle path, with the third argument as its
                // size. Otherwise fillOval gets all four values.
                if (split(tail, 3) == split(tail, 4))
                    memo.fillCircle(split(tail, 1), split(tail, 2),
                            split(tail, 3), fillWith, 0, false, null);
                else

                    memo.fillOval(split(tail, 1), split(tail, 2), split(tail, 3),
                            split(tail, 4), fillWith, 0, false);
            }

            if (command.toUpperCase().equals("POLY")) {
                int x, y, n = 0;
                Polygon p = new Polygon();
                while ((x = split(tail, n * 2 + 1)) != -1
                        && (y = split(tail, n * 2 + 2)) != -1) {
                    p.addPoint(x, y);
                    n++;
                }
                memo.drawPolygon(p, fillWith);
            }
            // Fills from point x,y with the current fillWith.
            if (command.toUpperCase().equals("FILL"))
                memo.fillIt(split(tail, 1), split(tail, 2), fillWith);
            if (command.toUpperCase().equals("POS1")) {
                // Start data for the first position: the first three arguments go into x1, y1 and
                // a1. POS2 does the same for x2, y2 and a2.
                foundcordinate1 = true;
                x1 = split(tail, 1);
                y1 = split(tail, 2);
                a1 = split(tail, 3);
            }
            if (command.toUpperCase().equals("POS2")) {
                foundcordinate2 = true;
                x2 = split(tail, 1);
                y2 = split(tail, 2);
                a2 = split(tail, 3);
            }
            if (command.toUpperCase().equals("EXPLODE")) {
                foundexplradius = true;
                radius = split(tail, 1);
            }
            if (command.toUpperCase().equals("BULLETCOLOR")) {
                foundbulletcolor = true;
                // The three arguments are the red, green and blue components passed to Color.
                bullColor = new Color(split(tail, 1), split(tail, 2),
                        split(tail, 3));
            }

            if (command.toUpperCase().equals("NORMALSPEED")) {
                foundnormalSpeed = true;
                // Percent to fraction: NORMALSPEED 75 gives 0.75. The other speed commands and
                // YSPEEDRATIO use the same scale.
                normalSpeed = (float) (split(tail, 1) / 100.0);
                parent.out("NormalSpeed :" + normalSpeed);
            }
            if (command.toUpperCase().equals("FASTSPEED")) {
                foundfastSpeed = true;
                fastSpeed = (float) (split(tail, 1) / 100.0);
                parent.out("FastSpeed :" + fastSpeed);
            }
            if (command.toUpperCase().equals("SLOWSPEED")) {
                foundslowSpeed = true;
                slowSpeed = (float) (split(tail, 1) / 100.0);
                parent.out("SlowSpeed :" + slowSpeed);
            }
            if (command.toUpperCase().equals("HYPERSPEED")) {
                foundhyperSpeed = true;
                hyperSpeed = (float) (split(tail, 1) / 100.0);
                parent.out("HyperSpeed :" + hyperSpeed);
            }
            if (command.toUpperCase().equals("RUINSPEED")) {
                foundruinSpeed = true;
                ruinSpeed = (float) (split(tail, 1) / 100.0);
                parent.out("RuinSpeed :" + ruinSpeed);
            }
            if (command.toUpperCase().equals("CHECKSPEED")) {
                foundcheckSpeed = true;
                checkSpeed = (float) (split(tail, 1) / 100.0);
                parent.out("Speed at checkpoints:" + checkSpeed);
            }

            if (command.toUpperCase().equals("YSPEEDRATIO")) {
                foundYSpeedRatio = true;
                ySpeedRatio = (float) (split(tail, 1) / 100.0);
                parent.out("Y Speed ratio:" + ySpeedRatio);
            }

            if (command.toUpperCase().equals("DIEAFTER")) {
                foundDieAfter = true;
                // Overrides the default of 5.
                dieAfter = split(tail, 1);
                parent.out("Die after " + dieAfter + " hits");
            }
            if (command.toUpperCase().equals("CANTSHOOT")) {
                foundCantShoot = true;
                parent.out("Can't shoot");
            }
            if (command.toUpperCase().equals("RACE")) {
                foundRace = true;
                parent.out("Race");
            }
            if (command.toUpperCase().equals("SOUNDSCHEME1")) {
                foundSoundScheme1 = true;
                // Takes the first field as raw text with no trimming, so a space after the
                // command's separating space stays part of the name.
                soundscheme1 = splitinString(tail, 1);
            }
            if (command.toUpperCase().equals("SOUNDSCHEME2")) {
                foundSoundScheme2 = true;
                soundscheme2 = splitinString(tail, 1);
            }

            if (command.toUpperCase().equals("OBJECT1")) {
                foundObject1 = true;
                Object1 = splitinString(tail, 1);
            }
            if (command.toUpperCase().equals("OBJECT2")) {
                foundObject2 = true;
                Object2 = splitinString(tail, 1);
            }
            if (command.toUpperCase().equals("CANTWOUND"))
                foundCantWound = true;
            if (command.toUpperCase().equals("SPEEDDIFFERENCEENABLED"))
                foundDifferentSpeed = true;

            if (command.toUpperCase().equals("MAXHITSCOUNTED")) {
                foundmaxHitsCount = true;
                maxHitsCounted = split(tail, 1);
            }
            if (command.toUpperCase().equals("ONEHITMEANS")) {
                foundoneHitMeans = true;
                // Percent to fraction: ONEHITMEANS 10 gives 0.1f, which is also the default.
                oneHitMeans = split(tail, 1) / 100.0f;
            }
            if (command.toUpperCase().equals("QUEST")) {
                foundQuest = true;
                parent.out("Quest");
            }
            if (command.toUpperCase().equals("BULLETV")) {
                foundBulletV = true;
                bulletV = split(tail, 1);
            }

            if (command.toUpperCase().equals("CANTGUIDEBULLET"))
                foundCantGuideBullet = true;

            if (command.toUpperCase().equals("TREASURESIZE")) {
                // TREASURESIZE sets no found flag. Its only effect is on later treasure
                // statements.
                treasureW = split(tail, 1);
                treasureH = split(tail, 2);
            }
            if (command.toUpperCase().equals("COLLECTWITHBULLET"))
                foundCollectWB = true;

            if (command.toUpperCase().equals("ACCELENABLED"))
                foundAccelEnabled = true;
            if (command.toUpperCase().equals("SPEEDAFTERCLASH")) {
                foundSAC = true;
                clashSpeed = split(tail, 1);
            }

            if (command.toUpperCase().equals("ACCELERATION")) {
                foundDAccel = true;
                daccel = split(tail, 1);
            }
            if (command.toUpperCase().equals("FRICTION")) {
                foundFriction = true;
                friction = split(tail, 1);
            }
            if (command.toUpperCase().equals("DESTROY"))
                foundDestroy = true;
            if (command.toUpperCase().equals("DESTROYAREA")) {
                foundDestroyArea = true;
                destroyarea = split(tail, 1);
            }
            if (command.toUpperCase().equals("STARTINGSPEED")) {
                foundStartingSpeed = true;
                startingSpeed = split(tail, 1);
            }
            if (command.toUpperCase().equals("FLYOVERENEMYTREASURE"))
                foundFlyOverEnemyTreasure = true;
            if (command.toUpperCase().equals("FLYOVERMYTREASURE"))
                foundFlyOverMyTreasure = true;
            if (command.toUpperCase().equals("FLYOVERCOMMONTREASURE"))
                foundFlyOverCommonTreasure = true;
            if (command.toUpperCase().equals("COUNTERIMAGEFILE")) {
                foundCounterImageFile = true;
                counterfile = splitinString(tail, 1);
            }
            if (command.toUpperCase().equals("CHECKBOXIMAGEFILE")) {
                foundCheckImageFile = true;
                checkfile = splitinString(tail, 1);
            }
            if (command.toUpperCase().equals("GENERATELABYRINTH")) {
                foundcreateLabir = true;
                for (int y = 0; y < 10; y++)
                    lab[y] = split(tail, y + 1);
            }
            if (command.toUpperCase().equals("LABYRINTHWALLS1"))
                labwall1 = fillWith;
            if (command.toUpperCase().equals("LABYRINTHWALLS2"))
                labwall2 = fillWith;
            if (command.toUpperCase().equals("WALL1HIMAGEFILE"))
                wall1himage = splitinString(tail, 1);
            if (command.toUpperCase().equals("WALL1VIMAGEFILE"))
                wall1vimage = splitinString(tail, 1);
            if (command.toUpperCase().equals("WALL2HIMAGEFILE"))
                wall2himage = splitinString(tail, 1);
            if (command.toUpperCase().equals("WALL2VIMAGEFILE"))
                wall2vimage = splitinString(tail, 1);
            if (command.toUpperCase().equals("WALL3HIMAGEFILE"))
                wall3himage = splitinString(tail, 1);
            if (command.toUpperCase().equals("WALL3VIMAGEFILE"))
                wall3vimage = splitinString(tail, 1);
            if (command.toUpperCase().equals("WALL4HIMAGEFILE"))
                wall4himage = splitinString(tail, 1);
            if (command.toUpperCase().equals("WALL4VIMAGEFILE"))
                wall4vimage = splitinString(tail, 1);
            if (command.toUpperCase().equals("DONTPLAYCLASHSOUND"))
                foundDontPlayClash = true;
            if (command.toUpperCase().equals("CLASHWITHMYTREASURE"))
                foundClashWithMyTreasure = true;
            if (command.toUpperCase().equals("CLASHWITHENEMYTREASURE"))
                foundClashWithEnemyTreasure = true;
            if (command.toUpperCase().equals("CLASHWITHCOMMONTREASURE"))
                foundClashWithCommonTreasure = true;
            if (command.toUpperCase().equals("GENERATETREASURE")) {
                foundGenerateTreasure = true;
                for (int y = 0; y < 5; y++)
                    tre[y] = split(tail, y + 1);
            }
            if (command.toUpperCase().equals("INITIALTREASURES")) {
                foundInitialTreasure = true;
                // These values are written into the parent, not into this object, as soon as the
                // statement is parsed.
                parent.inittrnr = split(tail, 1);
                parent.inittrmode = split(tail, 2);
                parent.inittrcolor = split(tail, 3);
            }
            if (command.toUpperCase().equals("TIMERPUTTREASURES")) {
                foundPutTreasure = true;
                parent.puttrtime = split(tail, 1);
                parent.puttrnr = split(tail, 2);
                parent.puttrmax = split(tail, 3);
                parent.puttrmode = split(tail, 4);
                parent.puttrcolor = split(tail, 5);
                // Also switches on the parent's timed treasure placement.
                parent.timerPutTreasure = true;
            }
            if (command.toUpperCase().equals("TREASURE0IMAGEFILE"))
                treasure0image = splitinString(tail, 1);
            if (command.toUpperCase().equals("TREASURE1IMAGEFILE"))
                treasure1image = splitinString(tail, 1);
            if (command.toUpperCase().equals("TREASURE2IMAGEFILE"))
                treasure2image = splitinString(tail, 1);
            if (command.toUpperCase().equals("TREASURE0BIMAGEFILE"))
                treasure0bimage = splitinString(tail, 1);
            if (command.toUpperCase().equals("TREASURE1BIMAGEFILE"))
                treasure1bimage = splitinString(tail, 1);
            if (command.toUpperCase().equals("TREASURE2BIMAGEFILE"))
                treasure2bimage = splitinString(tail, 1);
            if (command.toUpperCase().equals("SLIDEWITH")) {
                foundSlide = true;
                parent.slidewith = split(tail, 1);
            }
            if (command.toUpperCase().equals("PLAYBACK"))
                parent.playBacks.addElement(splitinString(tail, 1));
            if (command.toUpperCase().equals("RANDOMPOSITIONS"))
                foundRandomPositions = true;
            if (command.toUpperCase().equals("TRICKYSTART"))
                foundTrickyStart = true;
        }
    }

    /**
     * Walks the comma-separated fields from 1 up to number and returns the last one parsed. A
     * field that Integer.parseInt rejects is reported and yields 0. Because parseInt does not
     * trim, split("10, 20", 2) hits " 20" and returns 0. Asking past the last field returns -1,
     * and number 0 returns 0.
     */
    int split(String tail, int number) {
        String t = tail;
        int ret = 0, end = 0;
        for (int i = 0; i < number; i++) {
            if (!t.equals("")) {
                end = (t.indexOf(",") == -1) ? t.length() : t.indexOf(",");
                try {
                    ret = Integer.parseInt(t.substring(0, end));
                } catch (Exception e) {
                    parent.err("Error at cordinates:>" + tail + "<" + e);
                    ret = 0;
                }
                if (end < t.length())
                    t = t.substring(end + 1, t.length());
                else
                    t = "";
            } else
                ret = -1;
        }
        return ret;
    }

    /**
     * Uses the same field walk as split but returns the text unparsed. Asking past the last field
     * returns an empty string.
     */
    String splitinString(String tail, int number) {
        String t = tail, ret = "";
        int end = 0;
        for (int i = 0; i < number; i++) {
            if (!t.equals("")) {
                end = (t.indexOf(",") == -1) ? t.length() : t.indexOf(",");
                ret = t.substring(0, end);
                if (end < t.length())
                    t = t.substring(end + 1, t.length());
                else
                    t = "";
            } else
                ret = "";
        }
        return ret;
    }

}
