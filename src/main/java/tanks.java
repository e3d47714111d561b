/*
 * Runs a two-player tank game as an applet. init builds the console, help and network frames;
 * start launches a thread whose run lays out the UI, loads the land's images, builds the land
 * memory through ReadLand, and calls newGame. newGame resets every rule to its default, applies
 * the flags ReadLand found, creates and links the two Tank objects, and starts a Timer on this
 * applet; timerExec then advances one frame per tick. Each frame takes key state from the keyboard
 * handlers, a KeyRecorder replay or the network peer, moves both tanks, and repaints through a
 * double buffer. The shared state lives in fields: the drawing contexts pggr and dbgr, the
 * background images, shadow, and the network counters.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class tanks extends Applet
 implements KeyListener,Runnable,ActionListener,FocusListener,MouseListener,MouseMotionListener
{

	/**
	 * First player's tank; it is rebuilt by every newGame and linked to ellen through setEnemy.
	 */
	Tank tankom;
	Tank ellen;
	/**
	 * Only one Timer runs at a time: newGame stops and drops the old one before it creates the
	 * next.
	 */
	Timer tim;
	ReadLand reader;
	/**
	 * Land memory for the current game; tanks, labyrinth and treasures write into it during play.
	 */
	MemoryImage shadow;
	/**
	 * Untouched snapshot of shadow, taken in createMemos just after the land is read; refreshMemos
	 * restores shadow from it.
	 */
	MemoryImage copyofShadow;
	
	/**
	 * Startup sequence, and the order matters. The UI must exist first, because getBigImages draws
	 * the thumbnail through pggr. The big images must be loaded before the buffers, which take
	 * their sizes from them. createMemos must precede getSmallImages, which reads the reader flags
	 * and tank object names it sets.
	 */
	public void run() // initing thread
	{
		fullButt=new Button("sgTanks is running in full-screen mode.  Click here to bring it to front!");
		fullButt.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				desktop.requestFocus(); // give focus back to the desktop
			}
		});
		
		String ts;
		// A missing parameter keeps the field's default of 25; a value that does not parse also
		// falls back to 25.
		if ( (ts=getParameter("playbacktime"))!=null){
			try{
				playBackTime=Integer.parseInt(ts);
			}catch(Exception e){ playBackTime=25; }
		}
		
		
		// Any value of startfullscreen, even an empty one, selects the full-screen layout.
		if (getParameter("startfullscreen")==null)
			initonbrow();
		else
			initondesk();
			
		out("sgTanks running");
		tracker=null;
		tracker=new MediaTracker(this);
		getBigImages();
		// createImage uses the loaded image sizes. A failed load leaves backim or baseim null, and
		// these calls then throw.
		commonBack=createImage(backim.getWidth(this),backim.getHeight(this)); 
		commonBase=createImage(baseim.getWidth(this),baseim.getHeight(this)); 
		doubleBuffer=createImage(baseim.getWidth(this),baseim.getHeight(this)); 
		dbgr=doubleBuffer.getGraphics();
		
		createMemos();

		getSmallImages();
		newGame(false);
	} // endRun()

	/**
	 * The null check means repeated start calls spawn only one loader thread.
	 */
	public void start() {

		if (mainThread == null) 
		{
			mainThread = new Thread(this);
			mainThread.start();
	 	}
		System.out.println("void Start");
	}

	public void paint(Graphics g)	{
	}
	
	/**
	 * The console and frames are built here, before run, because out and err write to console from
	 * the first step of run.
	 */
	public void init() {
		//create UI
		setCursor( Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		setLayout(null);
		
		console=new TextFrame(this,"sgTanks Output",600,450);
		helpframe=new HelpFrame(this,"sgTanks Help",320,470);
		String s;
		
		if ( (s=getParameter("serverip"))==null)
			serverip="127.0.0.1";
		else serverip=s;
		if ( (s=getParameter("serverport"))==null)
			serverport="12321";
		else serverport=s;
		
		
		netframe=new NetFrame(this,"sgTanks NetConfig",300,550,serverip,serverport);
		resize(mywidth,myheight);
		
		desktop=new MyPanel();
		desktop.setLayout(null);
		
	
		
	}
	
	/**
	 * Browser layout: desktop sits directly in the applet at 750x520.
	 */
	public void initonbrow(){
		add(desktop);
		desktop.setBounds(0,0,mywidth,myheight);
		initComponents();
		fullscreen=false;	
	}
	/**
	 * Full-screen layout: the applet shows only fullButt, and desktop goes into a Progress window
	 * owned by the enclosing frame.
	 */
	public void initondesk(){
		add(fullButt);
		fullButt.setBounds(0,0,mywidth,myheight);
		f=(Frame)javax.swing.SwingUtilities.getWindowAncestor(this); // a window can only be focused while its owner frame shows
		pr=new Progress(f,this);
		pr.add(desktop);
		initComponents();
		fullscreen=true;
		
		
	}
	
	/**
	 * Moves desktop out of the Progress window back into the applet. pggr must be fetched again
	 * after the move, or painting would keep using the Graphics of the old placement.
	 */
	public void gotoBrowser(){ // from FullScreen
		// exit from Full Screen Mode and do all necessery actions.
		if (fullscreen==false) return;
		fullscreen=false;
		remove(fullButt);
		pr.remove(desktop);
		pr.setVisible(false);
		add(desktop);
		// Hiding desktop before setBounds and showing it after forces it to lay out again in its
		// new parent.
		desktop.setVisible(false);
		desktop.setBounds(0,0,mywidth,myheight);
		desktop.setVisible(true);
		pggr=PlayGround.getGraphics();
		play.requestFocus();
	}
	
	/**
	 * The Progress window is created once and afterwards only shown again. play and newg are taken
	 * off desktop and put back after desktop moves into the window.
	 */
	public void gotoFull(){
		if (fullscreen) return; // yet in fullscreen mode
		
		// otherwise we goto fullscreen
		fullscreen=true;
		
		if (f==null){
		f=(Frame)javax.swing.SwingUtilities.getWindowAncestor(this); // a window can only be focused while its owner frame shows
		
		pr=new Progress(f,this);
		}
		else { pr.setVisible(true); }
		
		desktop.remove(play);
		desktop.remove(newg);
		
		remove(desktop);
		add(fullButt);
		fullButt.setBounds(0,0,mywidth,myheight);
		
		pr.add(desktop);
		desktop.add(play);
		desktop.add(newg);
		pggr=PlayGround.getGraphics(); 
		play.requestFocus(); 
		
	}

	/**
	 * Toggles between the two layouts; F9 calls this.
	 */
	public void changeSite(){  //from Full Screen or from Own Window
		if (fullscreen) gotoBrowser();
		else gotoFull();
	}
	/**
	 * Placement is absolute because init set a null layout. readParameters runs before PlayGround
	 * exists, so game and the key bindings are set before run loads anything. The mouse listeners
	 * on desktop handle clicks on the title and on the land-info corner.
	 */
	public void initComponents(){ // inits every component
		desktop.add(play);				
		play.setBounds(10,10,70,30);
		play.addKeyListener(this);
		play.addFocusListener(this);
		play.setParent(this);

		desktop.add(newg);				
		newg.setBounds(670,10,70,30); 
		newg.addActionListener(this);
		newg.setParent(this);
		
		shot1=new mTextField(0);
		desktop.add(shot1);
		shot1.setBounds(10,70,30,20);
		
		shot2=new mTextField(0);
		desktop.add(shot2);
		shot2.setBounds(710,70,30,20);
		
		checkP1=new mTextField(0);
		desktop.add(checkP1);
		checkP1.setBounds(10,200,30,20);
		
		checkP2=new mTextField(0);
		desktop.add(checkP2);
		checkP2.setBounds(710,200,30,20);
		
		checkP1.setVisible(false);
		checkP2.setVisible(false);
		
		desktop.add(reParse);
		reParse.setBounds(550,5,15,15);
		
		desktop.add(paintLand);
		paintLand.setBounds(550,30,15,15);
		
		desktop.add(soundOn);
		soundOn.setBounds(100,30,15,15);
	
		readParameters();
		
		PlayGround=new MyCanvas(this);
		PlayGround.addKeyListener(this);
		PlayGround.setBounds(50,50,650,450);
		PlayGround.setBackground(backcolor);
		desktop.setBackground(backcolor);
		desktop.add(PlayGround);
		pggr=PlayGround.getGraphics();
		desktop.addMouseListener(this);
		desktop.addMouseMotionListener(this);
		creatorFr=new TextFrame(this,"sgTanks - Land info",400,300); 
		filereader=new sgFileReader(this);
		// The nosound parameter overrides the sound checkbox default of true.
		if (getParameter("nosound")!=null)
		{
			out("NoSound");
			soundOn.value=false;
			mySoundisOn=false;
		}
	}
	
	/**
	 * Treasure drip state: puttrnr is the number added per drop, trcount the running total, and
	 * trtimer counts ticks up to puttrtime.
	 */
	int puttrnr;
	int trcount;
	int trtimer;

	/**
	 * Adds puttrnr treasures using the put-treasure mode and colour; the string argument is passed
	 * through to generateTreasures.
	 */
	public void timerGenerateTrea()
	{

		treasurer.generateTreasures(puttrnr,puttrmode,puttrcolor,"sgTRTOK\n");
		
	}
	
	/**
	 * The first 60 ticks are a start countdown. A client exchanges tick counts with the server on
	 * each of them. Every 20th tick paints both tanks and every 10th-of-20 erases them, so they
	 * blink three times. The tick that makes timerTimes 60 paints them and stores their positions
	 * in tankomfelso1 and ellenfelso1, which the first real frame's doubleBufferer then uses as
	 * the previous positions.
	 */
	public void timerExec()
	{ // Called for every ~time miliseconds


		// If we havent synchronized our start - dont paint, track, or anything
		if (timerTimes<60)
		{
			if (isClient)
			{
				showStatus("Starting ...");
				cli.write(getTimerMsg());					
				cli.read();
			}
			
			timerTimes++;
			if (timerTimes%20==0) 
			{
				tankom.playCounterSound();
				tankomfelso1=tankom.paintActualTank(pggr);
				ellenfelso1=ellen.paintActualTank(pggr);
				if (reader.foundTrickyStart==false)
					{
					tankom.showString("P1",pggr);
					ellen.showString("P2",pggr);
					}
			}
			if (timerTimes%20==10&&reader.foundTrickyStart==false) 
			{
				tankom.deletePreviousTank(pggr);
				ellen.deletePreviousTank(pggr);
			}
			
			return;
		}
		
		
		// With the defaults from clearTreasurer (puttrtime 60, puttrnr 1, puttrmax 30), one
		// treasure is added every 60 ticks until 30 have been counted. A server counts but does
		// not generate treasures itself.
		if (timerPutTreasure)
		if (trcount< puttrmax)
		{
			trtimer++;
			if (trtimer==puttrtime)
			{
				trtimer=0;
				if (isServer==false) timerGenerateTrea();
				trcount+=puttrnr;
			}
		}

		// During replay, both tanks read their keys from the player, in the same order record.add
		// stored them: first tank, then second.
		if (playerPlaying){ 
			tankom.setKeys(player.getNext());
			ellen.setKeys(player.getNext());
			replayCounter++;
			}
		if (playerPlaying&&player.ends) playerPlaying=false;
		// get Cords of enemy
		if ( isClient&&!clientChoose)
		{
			// get my own cords			
			netcounter++;
			ellen.Unbuffer();
			cli.write(getCordsMsg(ellen));
			setCordsMsg(tankom,cli.read());
			tankom.Unbuffer();
		}
		
		boolean doit=true;
		// Both roles freeze the simulation until the peer's counter matches this one, so both
		// sides advance the same frame with the same keys.
		if ((isClient)&&netcounter!=othernetcounter)
			{
			// wait until next time
			doit=false;
			}
		if ((isServer)&&(netcounter!=othernetcounter))
			{
			doit=false;
			// wait until next time
			}
			
		if (doit) { // if donthavetowait
		
		// Only a local game calls Unbuffer for both tanks here; a client unbuffers around the
		// exchange above.
		if ((!isServer)&&(!isClient)){
		tankom.Unbuffer();
		ellen.Unbuffer();
		}
		SynchronizeSpeed();
		tankom.Operate();
		ellen.Operate(); // setting cords
		
		// Keys are recorded after Operate, one entry per tank per frame; killTank prints this
		// history.
		record.add(tankom.getKeys());
		record.add(ellen.getKeys());
		
		// The tanks are erased and repainted only in the off-screen buffer. doubleBufferer then
		// copies the changed area to the screen in one draw, and bullets are drawn straight onto
		// the screen afterwards.
		tankom.deletePreviousTank(dbgr);
		ellen.deletePreviousTank(dbgr);
		
		tankomfelso2=tankom.paintActualTank(dbgr);
		ellenfelso2=ellen.paintActualTank(dbgr);
		
		doubleBufferer(tankomfelso1,tankomfelso2,1);
		doubleBufferer(ellenfelso1,ellenfelso2,2);

		tankom.deletePreviousBullet(pggr,doubleBuffer);
		ellen.deletePreviousBullet(pggr,doubleBuffer);

		tankom.paintActualBullet(pggr);
		ellen.paintActualBullet(pggr);            
} // endif doit
	// Alternates the two replay-sign frames every playBackTime ticks. With 25, frame 0 shows at
	// ticks 0, 50, 100 and frame 1 at 25, 75.
	if (playerPlaying)
		{ if ((replayCounter%(playBackTime*2))==0) showReplaySign(0);
		  if ((replayCounter%(playBackTime*2))==(playBackTime)) showReplaySign(1);
		}
	} // end timertick

	
	/**
	 * Copies from doubleBuffer to the screen the box that covers both the previous and the new
	 * top-left of one tank, stretched 30 pixels past the larger corner. For example, p1=(100,50)
	 * and p2=(104,48) give x 100..134 and y 48..80. The new position then becomes that tank's
	 * previous one for the next frame; tank 1 means tankom, anything else ellen.
	 */
	private void doubleBufferer(Point p1,Point p2,int tank)
	{
	int tankomx1,tankomx2,tankomy1,tankomy2;
	int dt=30;
	if (p1.x<p2.x) { tankomx1=p1.x; tankomx2=p2.x+dt; }
	else { tankomx1=p2.x; tankomx2=p1.x+dt; }
	if (p1.y<p2.y) { tankomy1=p1.y; tankomy2=p2.y+dt; }
	else { tankomy1=p2.y; tankomy2=p1.y+dt; }
						
	pggr.drawImage(doubleBuffer,tankomx1,tankomy1,tankomx2,tankomy2,tankomx1,tankomy1,tankomx2,tankomy2,this);
	if (tank==1){
	tankomfelso1.x=p2.x;
	tankomfelso1.y=p2.y;
	}
	else { ellenfelso1.x=p2.x; ellenfelso1.y=p2.y; }
	}
		
	
	/**
	 * Reads the land into a fresh shadow the size of PlayGround. The source is the lands folder of
	 * game, or the editor text when createFromEditor is set. Treasure settings go back to their
	 * defaults before the reader paints, and the damage rules go back to their defaults, which
	 * newGame later overrides from the land flags.
	 */
	public void createMemos(){
		shadow=null;
		reader=null;
		shadow=new MemoryImage(PlayGround.getSize().width,PlayGround.getSize().height);
		if (createFromEditor==false)
		reader=new ReadLand(this,"lands/"+game,shadow);
		else reader=new ReadLand(this,editorLand,shadow,1);		
		clearTreasurer();
		slidewith=1;
		reader.paint(null,0,Color.red);
		// The Treasure object takes its first five values from reader.tre.
		treasurer=new Treasure(this,reader.tre[0],reader.tre[1],reader.tre[2],reader.tre[3],reader.tre[4]);
		copyofShadow=null;
		copyofShadow=new MemoryImage(shadow);
        // we need this to reset painting our own paints.
		tankObject1="tank";
		tankObject2="tank";
		// A land may name other object folders for the tanks; getSmallImages loads tank, explosion
		// and shot images from those folders.
		if (reader.foundObject1) tankObject1=reader.Object1;
		if (reader.foundObject2) tankObject2=reader.Object2;
		canWound=true;
		diffSpeed=false;
		maxHitsCounted=5;
		onehitMeans=0.1f;
	}
	
	/**
	 * Restores the land memory to its state right after loading, so marks made during the last
	 * game do not carry over.
	 */
	public void refreshMemos(){
		shadow=null;
		shadow=new MemoryImage(copyofShadow);
	}
	
	/**
	 * Resets all rules to their defaults and then applies each flag the reader found. It rebuilds
	 * the background, the tanks and their positions, repaints, and starts a new timer. playback
	 * selects the replay timer and makes timerExec read keys from the player.
	 */
	public void newGame(boolean playback){ // initializes game
		record=new KeyRecorder(); // new recorder
		netcounter=0; synccounter=0;
		playerPlaying=playback;
		out("new game");
		clearPartialTreasurer();
		checkP1.setVisible(false);
		checkP2.setVisible(false);
		newg.setLabel("New Game");
		runGame=true;
		soundScheme1="default";
		soundScheme2="default";
		clashspeed=50; daccel=10; friction=3;
		accelEnabled=false; collectWBullet=false; destroyA=10000; guideBullet=true; createLabyr=false;
		bulletV=13;
		trickyCoords=false;
		
		if (tim!=null) { tim.stop(); tim=null; }
		if (!playback)
		tim=new Timer(50,this);
		else {
			tim=new Timer(playBackTime,this);
			}
		// draw static background.
		commonBase.getGraphics().drawImage(baseim,0,0,this);
		// For a labyrinth land the labyrinth is drawn onto commonBack right after the background
		// image, and the buffer is filled from the result.
		if (reader.foundcreateLabir){
		commonBack.getGraphics().drawImage(backim,0,0,this); 
		createLabyr=true;
		generateLabyrinth();
		dbgr.drawImage(commonBack,0,0,this);}
		if (paintLand.getState()) {
			commonBack.getGraphics().drawImage(backim,0,0,this);
			shadow.paint(commonBack.getGraphics());
			shadow.paint(dbgr);
			dbgr.drawImage(commonBack,0,0,this);
			}
		else {
			if (createLabyr==false){
		commonBack.getGraphics().drawImage(backim,0,0,this);    
		dbgr.drawImage(backim,0,0,this);
		}		}
      
	// A server does not generate the initial treasures itself.
	if (reader.foundInitialTreasure&&!isServer)
	{
			initialTreasure(); 
	}

	if (reader.foundSoundScheme1) soundScheme1=reader.soundscheme1;
	if (reader.foundSoundScheme2) soundScheme2=reader.soundscheme2;
	if (reader.foundCantWound) canWound=false;
	if (reader.foundDifferentSpeed) diffSpeed=true;
	if (reader.foundmaxHitsCount) maxHitsCounted=reader.maxHitsCounted;
	if (reader.foundoneHitMeans) onehitMeans=reader.oneHitMeans;
	if (reader.foundBulletV) bulletV=reader.bulletV;
	if (reader.foundCantGuideBullet) guideBullet=false;
	if (reader.foundCollectWB&&reader.foundQuest) collectWBullet=true;
	if (reader.foundAccelEnabled) accelEnabled=true;
	if (reader.foundSAC) clashspeed=reader.clashSpeed;
	if (reader.foundDAccel) daccel=reader.daccel;
	if (reader.foundFriction) friction=reader.friction;
	if (reader.foundDestroyArea) destroyA=reader.destroyarea;
	// Treasure codes for each side; each tank gets its own "my" and "enemy" code and the shared
	// common code.
	t1enem=12; t2enem=11; t1my=11; t2my=12; tcomm=9;
	if (reader.foundFlyOverEnemyTreasure) shadow.flyoverenemy=true;
	if (reader.foundFlyOverMyTreasure) shadow.flyovermy=true;
	if (reader.foundFlyOverCommonTreasure) shadow.flyovercommon=true;
	tankom=null;
	ellen=null;
	shadow.tF=tcomm; shadow.tF1=t1my; shadow.tF2=t2my;
	shadow.clashWithMyTrea=false; shadow.clashWithEnemyTrea=false; shadow.clashWithCommonTrea=false;
	
	if (reader.foundClashWithMyTreasure) shadow.clashWithMyTrea=true;
	if (reader.foundClashWithEnemyTreasure) shadow.clashWithEnemyTrea=true;
	if (reader.foundClashWithCommonTreasure) shadow.clashWithCommonTrea=true;
	
	slideEnabled=false;
	if (reader.foundSlide) slideEnabled=true;
	if (reader.foundYSpeedRatio) yratio=reader.ySpeedRatio;
		else yratio=1.0f; // default
	
	tankom=new Tank(this,48,30,225,0,4,bulletV,
	shadow,PlayGround,commonBack,commonBack.getGraphics(),commonBase,commonBase.getGraphics(),
	explodeim1,4,shot1,game,shotim1,checkP1,
	soundScheme1,canWound,diffSpeed,
	maxHitsCounted,onehitMeans,guideBullet,
	t1my,tcomm,collectWBullet,
	accelEnabled,clashspeed,daccel,friction,destroyA,t1my,t1enem,tcomm,
	slideEnabled,slidewith,yratio
	);
	ellen=new Tank(this,48,620,225,24,4,bulletV,
	shadow,PlayGround,commonBack,commonBack.getGraphics(),commonBase,commonBase.getGraphics(),
	explodeim2,4,shot2,game,shotim2,checkP2,
	soundScheme2,canWound,diffSpeed,
	maxHitsCounted,onehitMeans,guideBullet,
	t2my,tcomm,collectWBullet,
	accelEnabled,clashspeed,daccel,friction,destroyA,t2my,t2enem,tcomm,
	slideEnabled,slidewith,yratio
	);
	if (reader.foundDontPlayClash) { tankom.playClash=false; ellen.playClash=false;}
	if (reader.foundStartingSpeed) { tankom.setStartingSpeed(reader.startingSpeed);
	ellen.setStartingSpeed(reader.startingSpeed); }
    tankom.setEnemy(ellen);
    ellen.setEnemy(tankom);

  
	if (reader.foundcordinate1) tankom.setCords(reader.x1,reader.y1,reader.a1);
	if (reader.foundcordinate2) ellen.setCords(reader.x2,reader.y2,reader.a2);
	// Positions are drawn at random until canMove accepts them; a land with no free spot would
	// loop here forever. A client then sends both positions, the second tank's first, and waits
	// for the reply; arrivedTrickyCords on the peer reads them in that order.
	if (reader.foundRandomPositions&&!(isServer)){
		// find two legal random positions
		int tempx,tempy;
		do{ tempx=(int)(Math.random()*650);
		tempy=(int)(Math.random()*450);
		}
			while (tankom.canMove(tempx,tempy)==false);
		tankom.setCords(tempx,tempy,tankom.getAngle());
		int x11=tempx;
		int y11=tempy;
		do{ tempx=(int)(Math.random()*650);
		tempy=(int)(Math.random()*450);
		}
			while (ellen.canMove(tempx,tempy)==false);
		ellen.setCords(tempx,tempy,ellen.getAngle());
		if (isClient){
		cli.write("sgTIC"+tempx+","+tempy+","+x11+","+y11+"\n");
		cli.read();
		}
	}
	if (reader.foundexplradius) { tankom.setExplRadius(reader.radius); ellen.setExplRadius(reader.radius); }
	if (reader.foundbulletcolor) { tankom.bulletColor=new Color(reader.bullColor.getRGB());
	ellen.bulletColor=new Color(reader.bullColor.getRGB());}
	if (reader.foundnormalSpeed){ shadow.setNormalSpeed(reader.normalSpeed); }
	if (reader.foundfastSpeed){ shadow.setFastSpeed(reader.fastSpeed); }
	if (reader.foundslowSpeed) { shadow.setSlowSpeed(reader.slowSpeed);}
	if (reader.foundhyperSpeed) shadow.setHyperSpeed(reader.hyperSpeed);
	if (reader.foundruinSpeed) shadow.setRuinSpeed(reader.ruinSpeed);
	if (reader.foundcheckSpeed) shadow.setCheckSpeed(reader.checkSpeed);
	if (reader.foundDieAfter) {tankom.setDieAfter(reader.dieAfter);
	ellen.setDieAfter(reader.dieAfter); }
	if (reader.foundCantShoot){ tankom.canShot=false ; ellen.canShot=false ; }
	if (reader.foundRace) { 
	tankom.isRace=true; 
	ellen.isRace=true; 
	checkP1.setVisible(true); checkP2.setVisible(true);
	tankom.maxCheck=reader.nrOfcheckPoints; ellen.maxCheck=reader.nrOfcheckPoints;
	checkP1.setValue(1); checkP2.setValue(1);
	
	}
	if (reader.foundQuest)
	{ tankom.isQuest=true; ellen.isQuest=true; }
	if (reader.foundDestroy)
	{ tankom.isDestroy=true; ellen.isDestroy=true; }
	
	tankom.tank=tankim1;
	ellen.tank=tankim2;


	// Painted synchronously through getGraphics so the new background is on screen before the
	// timer starts.
	desktop.paint(desktop.getGraphics());

	
	PlayGround.paint(pggr);
	
	play.setLabel("Play");
	play.requestFocus();
	showStatus("Playing "+game);
	timerTimes=0;
	tankom.setSound(mySoundisOn);
	ellen.setSound(mySoundisOn);
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	// timerTimes was zeroed just above, so every new game begins with the countdown.
	tim.start();
	} // end newgame
	
	
	/**
	 * Builds the five URLs for the land images under the code base. Each fetch blocks until the
	 * image loads. The thumbnail is drawn on a white frame at the centre of the play area first,
	 * so it shows while the larger images load. A failure is reported to the console, and the
	 * images after it are left unloaded.
	 */
	public void getBigImages()
	{

	try { 
		backSource=new URL(getCodeBase(),"lands/"+game+"/build.jpg"); 
		baseSource=new URL(getCodeBase(),"lands/"+game+"/ground.jpg"); 
		headSource=new URL(getCodeBase(),"lands/"+game+"/border.jpg"); 
		thumbSource=new URL(getCodeBase(),"lands/"+game+"/thumb.jpg"); 
		logoSource=new URL(getCodeBase(),"lands/"+game+"/logo.gif"); 
		
	
	}
		catch (MalformedURLException e) { err("Error getting image:"+e); }
	try {

	pggr.setColor(Color.white);
	pggr.fillRect(250,172,150,106);
	thumbim=fetchImage(thumbSource,0);
	pggr.drawImage(thumbim,253,175,this);
	
		
		backim=fetchImage(backSource,0);
		baseim=fetchImage(baseSource,0);
			headim=fetchImage(headSource,0);
			logoim=fetchImage(logoSource,0);
	
	}
	catch (Exception e) { err("Error getting image:"+e); }
	desktop.setImage(headim,logoim);	
	
	}
	
	/**
	 * Counter and checkbox images come from a land-chosen file when one is named, and otherwise
	 * from default.jpg and default.gif. The checkboxes use headim as their backdrop, so
	 * getBigImages must run first.
	 */
	public void getSmallImages()
	{
		
		counterimagefile="default.jpg";
		checkimagefile="default.gif";

	if (reader.foundCounterImageFile) { 
	counterimagefile=reader.counterfile; 
	out("Counter:"+counterimagefile); }
	
	if (reader.foundCheckImageFile) 
	{ checkimagefile=reader.checkfile; }
	
	 try { 
     tank1Source = new URL(getCodeBase(),"objects/"+tankObject1+"/tank.gif");
     explode1Source = new URL(getCodeBase(),"objects/"+tankObject1+"/explode.gif");
     shot1Source = new URL(getCodeBase(),"objects/"+tankObject1+"/shot.gif");
     
     tank2Source = new URL(getCodeBase(),"objects/"+tankObject2+"/tank.gif");
     explode2Source = new URL(getCodeBase(),"objects/"+tankObject2+"/explode.gif");
     shot2Source = new URL(getCodeBase(),"objects/"+tankObject2+"/shot.gif");
     
     counterSource = new URL(getCodeBase(),"images/counters/"+counterimagefile);
     checkSource = new URL(getCodeBase(),"images/checks/"+checkimagefile);
		replaySource = new URL(getCodeBase(),"images/replay.gif");
     } catch (MalformedURLException e) {
        err("Error getting image:"+e); 
      }

    try {
   replayim=fetchImage(replaySource,0); 
    	tankim1=fetchImage(tank1Source,0); 
			explodeim1=fetchImage(explode1Source,0);
			shotim1=fetchImage(shot1Source,0);

   tankim2=fetchImage(tank2Source,0); 
			explodeim2=fetchImage(explode2Source,0);
			shotim2=fetchImage(shot2Source,0);
		
			counterim=fetchImage(counterSource,0);
			checkim=fetchImage(checkSource,0);
			
			shot1.setImage(counterim);
			shot2.setImage(counterim);
			checkP1.setImage(counterim);
			checkP2.setImage(counterim);
			reParse.setImage(checkim,headim);
			paintLand.setImage(checkim,headim);
			soundOn.setImage(checkim,headim);
			reParse.paintIt();
			paintLand.paintIt();
			soundOn.paintIt();
	} catch (Exception e)
		{ err("Error getting image:"+e); }
	}

	/**
	 * A client first asks the peer, and a refusal returns before the timer is stopped, so the
	 * current game carries on. The land is reloaded only when the chosen land differs from the
	 * current one or reParse is checked; otherwise only the land memory is restored. A server
	 * stops taking timer messages while this runs.
	 */
	public void newGamePressed(boolean playback)
	{
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			if (isServer) acceptTimer=false;
			if (isClient){
			 //send new game req request
			 cli.write("sgTNreq\n");
			 net("New game req");
			 //wait until receive ok, or negationreply
			 String res=cli.read();
			 if (res.indexOf("sgTNack")!=0)
			 {
			 	err("New game request refused:"+res+"<");
			 	return;
			 }
			 netframe.setVisible(false);
			}
			tim.stop();
			console.clear();
			if ((game.equals(newkind)==false)||(reParse.getState()==true))
		{
				if (isClient)
				{
					//send loading request
			    // wait until will be ok'd. !!
			    net("Requesting new ground "+newkind);
					cli.write("sgTPreq"+newkind+"\n");
					// Busy-waits, reading lines until the exact acknowledgement arrives; any other
					// line is dropped.
					while (isClient && cli.read().equals("sgTPack")==false) {}
					net("Acknowledged");
				}
		
		play.setLabel("Loading");
		game=newkind;
		out("Entering "+game);
		
		getBigImages();
		createMemos();
		getSmallImages();
		}
		play.setLabel("Refreshing");
		refreshMemos();
        newGame(playback);
		if (isServer) acceptTimer=true;
		}
		
	public void keyTyped(KeyEvent e) { }
	/**
	 * Escape closes the land chooser. While the chooser is open, every other key is ignored.
	 */
	public void	keyPressed(KeyEvent e)
	{
	int code=e.getKeyCode();
	if ((code==KeyEvent.VK_ESCAPE)&&(openedChooser))	chooserClose();
	if (openedChooser) return;
	
	if (code==p1left)	tankom.Pressed("left");
	if (code==p1right)	tankom.Pressed("right");
	if (code==p1up)	tankom.Pressed("up");
	if (code==p1down)       tankom.Pressed("down");
	if (code==p1fire)       tankom.Pressed("fire");
	if (code==p2left)	ellen.Pressed("left");
	if (code==p2right)	ellen.Pressed("right");
	if (code==p2up)	ellen.Pressed("up");
	if (code==p2down)       ellen.Pressed("down");
	if (code==p2fire)       ellen.Pressed("fire");
	// F8 paints the land memory on the screen; paintedShadow holds whatever shadow.paint returns,
	// and while it is false, F8 does nothing.
	if (code==KeyEvent.VK_F8&& paintedShadow==true)
		{
			paintedShadow=false;
			paintedShadow=shadow.paint(pggr); 
			
		}
	if (code==KeyEvent.VK_F7) PlayGround.paint(pggr);
	if (code==KeyEvent.VK_F6) openEditor();
	if ( code==KeyEvent.VK_F5) openButtons();
	// f2push is cleared only on key release, so holding F2 down starts only one new game. Neither
	// F2 nor F3 works on a server.
	if ( (code==KeyEvent.VK_F2)&&(isServer==false)&&(f2push==false))
		{ newGamePressed(false); f2push=true; }   
        if ((code==KeyEvent.VK_F3)&&(isServer==false)) chooserOpen();
		if (code==KeyEvent.VK_F4) showConsole();
		if (code==KeyEvent.VK_F9) changeSite();
		if (code==KeyEvent.VK_F10) playRecord();	
		if (code==KeyEvent.VK_F11) showNetFrame();
		if (code==KeyEvent.VK_F1) helpframe.setVisible(true);				
	} 
	public void	keyReleased(KeyEvent e)
	{
	int code=e.getKeyCode();
	
	if (code==p1left)       tankom.Released("left");
	if (code==p1right)      tankom.Released("right");
	if (code==p1up)      	tankom.Released("up");
	if (code==p1down)       tankom.Released("down");
	if (code==p1fire)       tankom.Released("fire");
	if (code==p2left)	ellen.Released("left");
	if (code==p2right)	ellen.Released("right");
	if (code==p2up)	ellen.Released("up");
	if (code==p2down)       ellen.Released("down");
	if (code==p2fire)       ellen.Released("fire");
	if (code==KeyEvent.VK_F2) f2push=false;
	}
	
	/**
	 * Releases every control of both tanks, so a key held when focus left does not stay pressed.
	 */
	private void resetKeys() // for focusLost compat
	{
		tankom.Released("left");
        	tankom.Released("right");
        	tankom.Released("up");
        	tankom.Released("down");
        	tankom.Released("fire");
        	ellen.Released("left");
        	ellen.Released("right");
        	ellen.Released("up");
        	ellen.Released("down");
        	ellen.Released("fire");
	
	}	
	
	public void stop() {
	}
	
	/**
	 * Stops the game. The key record is printed only for lands without random positions,
	 * generated, initial or put treasure, or a labyrinth; those draw content at start that the
	 * record does not hold.
	 */
	public void killTank(Tank m)
	{
		System.out.println("killed "+m);
		if ((reader.foundRandomPositions||reader.foundGenerateTreasure||reader.foundInitialTreasure||
		reader.foundPutTreasure||reader.foundcreateLabir)==false)// pre-cond
		{
		out("the recording of this match is:");
		out(record.getHistory());
		out("You may want to copy-paste it into a new text file, and add a 'PlayBack filename.ext' to your land.xya file in order to be able to play back this match. Don't forget to remove the starting @ sign !!!");
		}
		tim.stop();
	}
	
	public void actionPerformed(ActionEvent ev)
	{
		String command=ev.getActionCommand();	
		if (command.equals("New Game")&&(!isServer)) newGamePressed(false);
	}
	
	/**
	 * Every image goes to tracker ID 0, and waitForID blocks the calling thread until all images
	 * under that ID have loaded, so loads run one after another.
	 */
	Image fetchImage(URL imageURL, int trackerClass)
		throws InterruptedException {
		tellLoadingMsg(imageURL);
		Image image = getImage(imageURL);
		tracker.addImage(image, trackerClass);
		tracker.waitForID( trackerClass );
		return image;
	}


	void tellLoadingMsg (URL file) {
			showStatus("loading "+file.toExternalForm());
					}

	/**
	 * Counts land1, land2, ... up to the first missing index; nr ends one past the last. With
	 * land1 and land2 set, nr is 3, which is the chooser's entry count once classic and both lands
	 * are added. A gap in the numbering hides the lands after it.
	 */
	private void readParameters()
	{
		String s;
		int nr=1;
		while ( (s=getParameter("land"+nr))!=null)
		{
			nr++;
		}
		chooser=new Chooser(nr,this);
		chooser.adds("classic");
		nr=1;
		while ( (s=getParameter("land"+nr))!=null)
		{
			if (s!=null) chooser.adds(s);
			nr++;
		}
		if ((s=getParameter("lang"))==null) lang="eng";
		else lang=s;
		// startwith overrides the default land classic; newkind starts equal to it, so the first
		// New Game does not reload.
		if ( (s=getParameter("startwith"))!=null ) game=s;
		newkind=game;
		getKeyParams();
		
		chooser.setBounds(50,50,650,450);
		chooser.setVisible(false);
		desktop.add(chooser);
	}

	private void setSound()
	{
		tankom.setSound(mySoundisOn);
		ellen.setSound(mySoundisOn);
	}
	
	int synccounter;
	int DecDiffInterval=20;
	/**
	 * Removes the part of the two speed differences that both tanks share, and every 21 calls
	 * lowers each remaining positive value by 1. For example, 5 and 3 become 2 and 0.
	 */
	private void SynchronizeSpeed()
	{
		int p1=tankom.speeddiffrence;
		int p2=ellen.speeddiffrence;
		// look for mutually same diffrence
		int min = p1<p2 ? p1:p2;
		p1-=min; p2-=min;
		tankom.speeddiffrence=p1; ellen.speeddiffrence=p2;
		synccounter++;
		if (synccounter>DecDiffInterval){ synccounter=0; if (tankom.speeddiffrence>0) tankom.speeddiffrence--;
			if (ellen.speeddiffrence>0) ellen.speeddiffrence--;
			
		}

	}
	
	
	/**
	 * Focus on play resumes the game and repaints over the pause box; losing it releases all keys
	 * and draws the pause box.
	 */
	public void focusGained(FocusEvent ev)
	{
	if (ev.getComponent()==play)
		    {
		    	// restart
		    	runTimer=true;
		    	runGame=true;
		    	paintSuspend(false);
		    	PlayGround.paint(PlayGround.getGraphics());
		    }
	}
	
	public void focusLost(FocusEvent ev)
	{
		if (ev.getComponent()==play)
		    {
		    	// stop
		        resetKeys(); // reset pressed keys
		   		runTimer=false;
		    	runGame=false;
		    	paintSuspend(true);
		    }
	}
	/**
	 * openedButtons and openedEditor are only read here, so the frames they open must set them.
	 */
	public void openButtons()
	{
		if (!openedButtons) { buttonsWin=new ButtonsFrame(this);
		buttonsWin.setVisible(true); }
		else buttonsWin.requestFocus();
		
	}
	
	public void openEditor()
	{
		if (!openedEditor) { editorWin=new EditorFrame(this); 
		 editorWin.setText(reader.st);
		editorWin.setVisible(true); }
		else editorWin.requestFocus();
		
	}
	

	/**
	 * Each binding changes only when its parameter is present, and getKey keeps the old code for a
	 * name it does not know.
	 */
	private void getKeyParams(){
		String s;
		if ( (s=getParameter("p1left"))!=null) p1left=
		getKey(p1left,s);
		if ( (s=getParameter("p1right"))!=null) p1right=
		getKey(p1right,s); 
		if ( (s=getParameter("p1up"))!=null) p1up=
		getKey(p1up,s);
		if ( (s=getParameter("p1down"))!=null) p1down=
		getKey(p1down,s);
		if ( (s=getParameter("p1fire"))!=null) p1fire=
		getKey(p1fire,s);
		
		if ( (s=getParameter("p2left"))!=null) p2left=
		getKey(p2left,s);
		if ( (s=getParameter("p2right"))!=null) p2right=
		getKey(p2right,s);
		if ( (s=getParameter("p2up"))!=null) p2up=
		getKey(p2up,s);
		if ( (s=getParameter("p2down"))!=null) p2down=
		getKey(p2down,s);
		if ( (s=getParameter("p2fire"))!=null) p2fire=
		getKey(p2fire,s);
	}
	
	/**
	 * Matching ignores case: "n5" gives VK_NUMPAD5 and "space" gives VK_SPACE. An unknown name
	 * such as "F1" returns old unchanged.
	 */
	private int getKey(int old,String s)
	{
		int val=old;
		
		if (s.toUpperCase().equals("A")) val=KeyEvent.VK_A;
		if (s.toUpperCase().equals("B")) val=KeyEvent.VK_B;
		if (s.toUpperCase().equals("C")) val=KeyEvent.VK_C;
		if (s.toUpperCase().equals("D")) val=KeyEvent.VK_D;
		if (s.toUpperCase().equals("E")) val=KeyEvent.VK_E;
		if (s.toUpperCase().equals("F")) val=KeyEvent.VK_F;
		if (s.toUpperCase().equals("G")) val=KeyEvent.VK_G;
		if (s.toUpperCase().equals("H")) val=KeyEvent.VK_H;
		if (s.toUpperCase().equals("I")) val=KeyEvent.VK_I;
		if (s.toUpperCase().equals("J")) val=KeyEvent.VK_J;
		if (s.toUpperCase().equals("K")) val=KeyEvent.VK_K;
		if (s.toUpperCase().equals("L")) val=KeyEvent.VK_L;
		if (s.toUpperCase().equals("M")) val=KeyEvent.VK_M;
		if (s.toUpperCase().equals("N")) val=KeyEvent.VK_N;
		if (s.toUpperCase().equals("O")) val=KeyEvent.VK_O;
		if (s.toUpperCase().equals("P")) val=KeyEvent.VK_P;
		if (s.toUpperCase().equals("Q")) val=KeyEvent.VK_Q;
		if (s.toUpperCase().equals("R")) val=KeyEvent.VK_R;
		if (s.toUpperCase().equals("S")) val=KeyEvent.VK_S;
		if (s.toUpperCase().equals("T")) val=KeyEvent.VK_T;
		if (s.toUpperCase().equals("U")) val=KeyEvent.VK_U;
		if (s.toUpperCase().equals("V")) val=KeyEvent.VK_V;
		if (s.toUpperCase().equals("W")) val=KeyEvent.VK_W;
		if (s.toUpperCase().equals("X")) val=KeyEvent.VK_X;
		if (s.toUpperCase().equals("Y")) val=KeyEvent.VK_Y;
		if (s.toUpperCase().equals("Z")) val=KeyEvent.VK_Z;
		
		if (s.toUpperCase().equals("1")) val=KeyEvent.VK_1;
		if (s.toUpperCase().equals("2")) val=KeyEvent.VK_2;
		if (s.toUpperCase().equals("3")) val=KeyEvent.VK_3;
		if (s.toUpperCase().equals("4")) val=KeyEvent.VK_4;
		if (s.toUpperCase().equals("5")) val=KeyEvent.VK_5;
		if (s.toUpperCase().equals("6")) val=KeyEvent.VK_6;
		if (s.toUpperCase().equals("7")) val=KeyEvent.VK_7;
		if (s.toUpperCase().equals("8")) val=KeyEvent.VK_8;
		if (s.toUpperCase().equals("9")) val=KeyEvent.VK_9;
		if (s.toUpperCase().equals("0")) val=KeyEvent.VK_0;
		
		if (s.toUpperCase().equals("N1")) val=KeyEvent.VK_NUMPAD1;
		if (s.toUpperCase().equals("N2")) val=KeyEvent.VK_NUMPAD2;
		if (s.toUpperCase().equals("N3")) val=KeyEvent.VK_NUMPAD3;
		if (s.toUpperCase().equals("N4")) val=KeyEvent.VK_NUMPAD4;
		if (s.toUpperCase().equals("N5")) val=KeyEvent.VK_NUMPAD5;
		if (s.toUpperCase().equals("N6")) val=KeyEvent.VK_NUMPAD6;
		if (s.toUpperCase().equals("N7")) val=KeyEvent.VK_NUMPAD7;
		if (s.toUpperCase().equals("N8")) val=KeyEvent.VK_NUMPAD8;
		if (s.toUpperCase().equals("N9")) val=KeyEvent.VK_NUMPAD9;
		if (s.toUpperCase().equals("N0")) val=KeyEvent.VK_NUMPAD0;
		
		if (s.toUpperCase().equals("-")) val=KeyEvent.VK_MINUS;
		if (s.toUpperCase().equals("=")) val=KeyEvent.VK_EQUALS;
		if (s.toUpperCase().equals(";")) val=KeyEvent.VK_SEMICOLON;
		if (s.toUpperCase().equals(",")) val=KeyEvent.VK_COMMA;
		if (s.toUpperCase().equals("/")) val=KeyEvent.VK_SLASH;
		if (s.toUpperCase().equals("SHIFT")) val=KeyEvent.VK_SHIFT;
		if (s.toUpperCase().equals("CONTROL")) val=KeyEvent.VK_CONTROL;
		if (s.toUpperCase().equals("SPACE")) val=KeyEvent.VK_SPACE;
		if (s.toUpperCase().equals("UP")) val=KeyEvent.VK_UP;
		if (s.toUpperCase().equals("DOWN")) val=KeyEvent.VK_DOWN;
		if (s.toUpperCase().equals("LEFT")) val=KeyEvent.VK_LEFT;
		if (s.toUpperCase().equals("RIGHT")) val=KeyEvent.VK_RIGHT;
		if (s.toUpperCase().equals("ENTER")) val=KeyEvent.VK_ENTER;
		if (s.toUpperCase().equals("DELETE")) val=KeyEvent.VK_DELETE;
		if (s.toUpperCase().equals("END")) val=KeyEvent.VK_END;
		if (s.toUpperCase().equals("PAGEDOWN")) val=KeyEvent.VK_PAGE_DOWN;
		if (s.toUpperCase().equals("INSERT")) val=KeyEvent.VK_INSERT;
		if (s.toUpperCase().equals("HOME")) val=KeyEvent.VK_HOME;
		if (s.toUpperCase().equals("PAGEUP")) val=KeyEvent.VK_PAGE_UP;		
		return val;
	
	}
	
	/**
	 * The pause box is every second pixel of the area x 250..399, y 200..249; the text is centred
	 * on x=325, the middle of that area. Nothing is drawn while the editor is open.
	 */
	public void paintSuspend(boolean b)
	{
		if (openedEditor) return;
		if (b)
		{
		pggr.setFont(new Font("Arial", Font.BOLD, 14));
        String mess="sgTanks paused";
		pggr.setColor(Color.black);
        //paint a box
                for (int x=250;x<400;x+=2)
                    for (int y=200;y<250;y+=2)
                        pggr.drawLine(x,y,x,y);
		pggr.setColor(Color.white);
		pggr.drawString(mess,325-pggr.getFontMetrics().stringWidth(mess)/2,225);
		}else
		{ PlayGround.paint(pggr); }
	}
	
	/**
	 * Only the sound checkbox has an effect; it applies the new state to both tanks and returns
	 * focus to the play button.
	 */
	public void checkBoxChanged(mCheckBox s)
	{
		if (s==soundOn)
		{
			mySoundisOn=soundOn.getState();
			setSound();
			play.requestFocus();
		}
	}
	
	/**
	 * The chooser cannot open over the editor. Opening it releases all keys, hides the play area
	 * and sets clientChoose, which makes timerExec skip the network key exchange until
	 * chooserClose.
	 */
	private void chooserOpen()
	{
		if (openedChooser) return;
		if (openedEditor)
		{
			err("The Editor Frame is opened! You must close it before you change the land !");
			return;
		}
		runTimer=false;
		tankom.Released("left");
		tankom.Released("right");
		tankom.Released("up");
		tankom.Released("down");
		tankom.Released("fire");
		ellen.Released("left");
		ellen.Released("right");
		ellen.Released("up");
		ellen.Released("down");
		ellen.Released("fire");
		chooser.addKeyListener(this);
		PlayGround.setVisible(false);
		openedChooser=true;
		chooser.setVisible(true);
		clientChoose=true;
	}
	
	private void chooserClose()
	{
		chooser.setVisible(false);
		PlayGround.setVisible(true);
		openedChooser=false;
		chooser.removeKeyListener(this);
		play.requestFocus();
		runTimer=true;
		clientChoose=false;
	}
	
	// shifts every character of s by n
	public String translate(String s,int n)
	{
		// For example, "ab" with n=10 gives "kl"; a negative n shifts back.
		StringBuffer sb=new StringBuffer();
		for (int i=0;i<s.length();i++)
			sb.append((char)(s.charAt(i)+n));
		return sb.toString();
	}
	
	/**
	 * Without a network the labyrinth is created locally. A client creates it, sends it shifted by
	 * 10 characters and waits for a reply. A server does not create one: it uses the received
	 * labString and returns early if none has arrived, skipping the images and the memory marks.
	 */
	public void generateLabyrinth()
	{
		out("Generating Labyrinth");
		lb=new Labyrinth(reader.lab[0],reader.lab[1],reader.lab[2],reader.lab[3],reader.lab[4],reader.lab[5],
		reader.lab[6],reader.lab[7],this);
		if (!isServer) lb.create();
		if (isClient)
		{
			cli.write("sgTLreq"+translate(lb.asString(),10)+"\n");
			net("Sending labyrinth data...");
			String re=cli.read();
			net("Received:"+re);
		}
		if (isServer)
		{
			if (!labArrived) return;
			serv.write_net_output(serv.myreader.output,"sgTLack\n");
			lb.fromString(labString);
		}
		out("Labyrinth:\n");
		out(lb.asString());
		lb.setImages(reader.wall1himage,reader.wall1vimage,reader.wall2himage,reader.wall2vimage,reader.wall3himage,
		reader.wall3vimage,reader.wall4himage,reader.wall4vimage);
		lb.setGraphics(commonBack.getGraphics(),commonBase.getGraphics());
		lb.creatememo(shadow,reader.lab[8],reader.labwall1,reader.labwall2,reader.lab[9]);
	}
	
	/**
	 * The treasure images must be set before generating, because generateTreasures may draw at
	 * once.
	 */
	public void initialTreasure()
	{
		treasurer.setImages(reader.treasure0image,reader.treasure1image,reader.treasure2image,reader.treasure0bimage,
		reader.treasure1bimage,reader.treasure2bimage);
		treasurer.generateTreasures(inittrnr,inittrmode,inittrcolor,"sgTITOK\n");
	}
	
	public void showConsole()
	{
		console.show();
	}
	
	/**
	 * out logs to stdout and the console; err also brings the console forward; net writes to the
	 * network frame instead.
	 */
	public void out(String s)
	{
		System.out.println(s);
		console.writeln(s);
	}
	
	public void err(String s)
	{
		System.out.println(s);
		console.writeln(s);
		console.showIt();
	}
	
	public void net(String s)
	{
		System.out.println(s);
		netframe.text.append(s+"\n");
	}
	
	/**
	 * Defaults for a land that sets no treasure rules: 10 initial treasures, then 1 every 60 ticks
	 * up to 30, with the timed drip switched off.
	 */
	public void clearTreasurer()
	{
		inittrnr=10;
		inittrmode=0;
		inittrcolor=0;
		puttrtime=60;
		puttrmax=30;
		puttrmode=0;
		puttrcolor=0;
		puttrnr=1;
		trcount=0;
		trtimer=0;
		timerPutTreasure=false;
	}
	
	/**
	 * Resets only the drip progress and keeps the land's treasure settings, so a repeated new game
	 * drips again from zero.
	 */
	public void clearPartialTreasurer()
	{
		trcount=0;
		trtimer=0;
	}
	
	/**
	 * Clicking the title area opens the land chooser (not on a server); clicking the bottom-right
	 * 30x30 box shows the land info in the current language.
	 */
	public void mouseClicked(MouseEvent ev)
	{
		if (titleRect.inside(ev.getX(),ev.getY())&&!isServer) chooserOpen();
		if (creatorinfoRect.inside(ev.getX(),ev.getY())) creatorOpen();
	}
	
	public void creatorOpen()
	{
		creatorFr.setVisible(true);
		creatorFr.setText(filereader.ReadFile("lands/"+game+"/landinfo."+lang));
	}
	
	public void mousePressed(MouseEvent ev) { }
	public void mouseReleased(MouseEvent ev) { }
	public void mouseEntered(MouseEvent ev) { }
	public void mouseExited(MouseEvent ev) { }
	/**
	 * A drag counts as a click at each point it passes, so it can also open these frames.
	 */
	public void mouseDragged(MouseEvent ev) { mouseClicked(ev); }
	public void mouseMoved(MouseEvent ev) { }
	
	public void playRecord()
	{
		playerPlaying=false;
		selectorF=new SelectorFrame(this,"sgPlayBack Selector",200,400);
		selectorF.setData(playBacks);
		selectorF.showIt();
	}
	
	/**
	 * Loads the chosen record from the current land's folder, then starts a new game in replay
	 * mode with the replay timer.
	 */
	public void startPlayBack(String s)
	{
		sgFileReader fr=new sgFileReader(this);
		player=new KeyRecorder();
		player.setHistory(fr.ReadFile("lands/"+game+"/"+s));
		player.startPlaying();
		selectorF.hideIt();
		selectorF.dispose();
		replayCounter=0;
		newGamePressed(true);
		out("PlayBack : "+s);
		showStatus("PlayBack : "+s);
	}
	
	/**
	 * In full screen the browser status line is not visible, so the text goes into a black bar at
	 * the top of the Progress window.
	 */
	public void showStatus(String s)
	{
		if (!fullscreen) super.showStatus(s);
		else
		{
			Graphics prg=pr.getGraphics();
			prg.setColor(Color.black);
			prg.fillRect(10,8,640,20);
			prg.setFont(new Font("Arial",Font.PLAIN,12));
			prg.setColor(Color.white);
			prg.drawString(s,10,20);
		}
	}
	
	/**
	 * Restores the top-left 50x50 area from the base image, draws over it the v-th 50-pixel-wide
	 * slice of the replay image (v=1 uses x 50..100), and copies the result to the screen and the
	 * double buffer.
	 */
	public void showReplaySign(int v)
	{
		if (replayim!=null)
		{
			commonBack.getGraphics().drawImage(commonBase,0,0,50,50,0,0,50,50,this);
			commonBack.getGraphics().drawImage(replayim,0,0,50,50,v*50,0,(v+1)*50,50,this);
			pggr.drawImage(commonBack,0,0,50,50,0,0,50,50,this);
			dbgr.drawImage(commonBack,0,0,50,50,0,0,50,50,this);
		}
	}
	
	public void showNetFrame()
	{
		netframe.setVisible(true);
	}
	
	/**
	 * Tick count sent to the server during the countdown, one per line.
	 */
	public String getTimerMsg()
	{
		return "sgTT"+timerTimes+"\n";
	}
	
	/**
	 * The role letter is S for a server and C for a client, followed by the frame counter, a
	 * semicolon and the keys as one character, 65+keys; a key value of 2 is sent as 'C'.
	 */
	public String getCordsMsg(Tank t)
	{
		String c="";
		if (isServer) c="S";
		if (isClient) c="C";
		return "sgTK"+c+netcounter+";"+(char)(65+t.getKeys())+"\n";
	}
	
	/**
	 * Reads the counter between index 5 and the semicolon, past the four-character prefix and the
	 * role letter, and decodes the key character by subtracting 65. A message with the wrong
	 * prefix is only logged, so othernetcounter keeps its old value and the frame stays frozen
	 * until a valid one arrives.
	 */
	public void setCordsMsg(Tank t,String m)
	{
		if (m.indexOf("sgTK")!=0)
		{
			err("Unknown package format:>"+m+"<");
		}
		else
		{
			int d=m.indexOf(";");
			othernetcounter=Integer.parseInt(m.substring(5,d));
			t.setKeys((char)(m.charAt(d+1)-65));
		}
	}
	
	/**
	 * Parses "x1,y1,x2,y2". The peer sent its second tank's position first, so those first two
	 * values go to ellen and the last two to tankom. A field that fails to parse leaves it and the
	 * fields after it at 30,225 and 620,225.
	 */
	public void arrivedTrickyCords(String s)
	{
		System.out.println(s);
		int i=s.indexOf(',');
		String x1=s.substring(0,i);
		s=s.substring(i+1);
		i=s.indexOf(',');
		String y1=s.substring(0,i);
		s=s.substring(i+1);
		i=s.indexOf(',');
		String x2=s.substring(0,i);
		String y2=s.substring(i+1);
		int xx1=30;
		int yy1=225;
		int xx2=620;
		int yy2=225;
		try{
			xx1=Integer.parseInt(x1);
			yy1=Integer.parseInt(y1);
			xx2=Integer.parseInt(x2);
			yy2=Integer.parseInt(y2);
		}catch(Exception e){ System.out.println("ex at tricky cords over ip "+e); }
		trickyCoords=false;
		tankom.setCords(xx2,yy2,tankom.getAngle());
		ellen.setCords(xx1,yy1,ellen.getAngle());
	}
	
	MyPanel desktop;
	/**
	 * Applet size, also used for desktop and fullButt.
	 */
	final int mywidth=750;
	final int myheight=520;
		
	BButton play=new BButton("Init");
	BButton newg=new BButton("New Game");
	
	mTextField shot1;
	mTextField shot2;
	
	mTextField checkP1;
	mTextField checkP2;
	
	mCheckBox reParse=new mCheckBox(false,this);
	mCheckBox paintLand=new mCheckBox(false,this);
	mCheckBox soundOn=new mCheckBox(true,this);
	
	MyCanvas PlayGround;
	
	Thread mainThread;
	
	
	Color backcolor=new Color(100,100,100);	
	
	//Images:
	MediaTracker tracker;
	Image backim;
	URL backSource;
	
	Image baseim;
	URL baseSource;
	
	Image headim;
	URL headSource;
	
	Image thumbim;
	URL thumbSource;
	
	Image logoim;
	URL logoSource;
	
	Image counterim;
	URL counterSource;
	
	Image checkim;
	URL checkSource;
	
	Image tankim1;
	URL  tank1Source;
	
	Image explodeim1;
	URL explode1Source;
	
	Image shotim1;
	URL shot1Source;
	
	Image tankim2;
	URL  tank2Source;
	
	Image explodeim2;
	URL explode2Source;
	
	Image shotim2;
	URL shot2Source;

	int timerTimes;
	
	String soundScheme1="default";
	String soundScheme2="default";
	
	String tankObject1="tank";
	String tankObject2="tank";
	
	Image commonBack;
	Image commonBase;
	Image doubleBuffer;
	Graphics dbgr;
	Graphics pggr;
	
	boolean mySoundisOn=true;
	boolean f2push=false;
	boolean canWound=true;
	boolean diffSpeed=false;
	int maxHitsCounted=5;
	float onehitMeans=0.1f;
	String game="classic"; // path const.
	String newkind=game;
	
	boolean runTimer=true;
	
	ButtonsFrame buttonsWin;
	boolean openedButtons=false;
	
	
	EditorFrame editorWin;
	boolean openedEditor=false;
		
	int p1left=KeyEvent.VK_A;
	int p1right=KeyEvent.VK_D;
	int p1up=KeyEvent.VK_W;
	int p1down=KeyEvent.VK_S;
	int p1fire=KeyEvent.VK_CONTROL;
	
	int p2left=KeyEvent.VK_LEFT;
	int p2right=KeyEvent.VK_RIGHT;
	int p2up=KeyEvent.VK_UP;
	int p2down=KeyEvent.VK_DOWN;
	int p2fire=KeyEvent.VK_SHIFT;
	
	boolean createFromEditor=false;
	String editorLand;
	
	/**
	 * Top-left of each tank as last copied to the screen (felso1) and as painted this frame
	 * (felso2); doubleBufferer covers both.
	 */
	Point tankomfelso1=new Point(0,0);
	Point tankomfelso2=new Point(0,0);
	
	Point ellenfelso1=new Point(0,0);
	Point ellenfelso2=new Point(0,0);

	boolean runGame=true;

	int bulletV=13;
	boolean guideBullet=true;
	boolean collectWBullet=false;
	boolean accelEnabled=false;
	int clashspeed;
	
	int daccel;
	int friction;

	boolean paintedShadow=true;
	
	int destroyA;
	
	int t1enem;
	int t2enem;
	int t1my;
	int t2my;
	int tcomm;

	boolean timerIsAlive=false;
	
	
	String counterimagefile="default.jpg";
	String checkimagefile="default.gif";
	
	Chooser chooser;
	boolean openedChooser=false;
	boolean createLabyr=false;
	
	TextFrame console;
	
	Treasure treasurer;
	int inittrnr;
	int inittrmode;
	int inittrcolor;
	int puttrtime;
	int puttrmax;
	int puttrmode;
	int puttrcolor;
	
	
	boolean timerPutTreasure;

	int slidewith;
	boolean slideEnabled=false;

	String lang="";
	
	/**
	 * Click areas on desktop: the title strip and the land-info corner.
	 */
	Rectangle titleRect=new Rectangle(270,0,230,50);
	Rectangle creatorinfoRect=new Rectangle(710,480,30,30);
	
	TextFrame creatorFr;
	sgFileReader filereader;
	
	Frame f;
	Progress pr;
	int xt=10;
	boolean fullscreen=false;
	Button fullButt;

	KeyRecorder record;
	KeyRecorder player;
	boolean playerPlaying=false;
	
	Vector playBacks;
	SelectorFrame selectorF;
	
	/**
	 * Timer argument for replays; the playbacktime parameter can override it.
	 */
	int playBackTime=25;
	URL replaySource;
	Image replayim;
	
	int replayCounter;
	
	server serv;
	NetFrame netframe;
	HelpFrame helpframe;
	
	Communicator cli;
	boolean isClient;
	boolean isServer;
	boolean tryServer;
	
	/**
	 * Frame counter of this side; othernetcounter is the peer's, taken from its last key message;
	 * timerExec runs a frame only when they are equal.
	 */
	int netcounter;
	int othernetcounter;
	boolean canResponde;
	boolean acceptTimer=true;
	boolean clientChoose=false;
	
	boolean labArrived;
	String labString;
	Labyrinth lb;
	boolean trickyCoords=false;
	String serverip;
	String serverport;
	
	float yratio;
	
}
