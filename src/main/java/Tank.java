/*
 * Models one player's tank in a two-player applet game. It holds the tank's position, heading,
 * speed and a single bullet. It moves over a map buffer (MemoryImage) that decides which cells are
 * passable, flyable, checkpoints or treasure, and it paints itself and explosions into the
 * background, base and double-buffer graphics. Key input goes through Pressed/Released or setKeys
 * into buffered flags; Unbuffer copies them to the live flags, and Operate then turns, moves,
 * advances the bullet and fires, in that order. Hits, checkpoint laps and treasures are scored by
 * calling imShoted on the enemy tank set through setEnemy, and hits left are shown in the result
 * field and as a bar over the sprite.
 */
import java.applet.AudioClip;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;

class Tank
{
/**
 * Centre of the tank in map pixels, kept as floats so fractional speeds add up between frames.
 */
private float x,y;
/**
 * Position at the start of the current Operate step; imShoted puts a killed tank back here.
 */
private float vx,vy;
/**
 * Current signed speed per step. With acceleration it ramps between -dmaxmove and dmaxmove;
 * otherwise it is direction times dmaxmove.
 */
private float dmove;
/**
 * Heading as an index from 0 to mynrofRot-1, used in mySin/myCos and in the sprite sheet.
 */
private int angle;
/**
 * Heading of the bullet; it follows angle during flight only when rotateBullet is set.
 */
private int bullangle;
/**
 * One heading step in hundredths of a radian, so angle*dangle/100 gives radians in canMove.
 */
private float dangle;
private int mynrofRot;
private float bx,by;
private float vbx,vby;
/**
 * Where the bullet was last painted, so that spot can be restored from the background.
 */
private float paintfirevbx,paintfirevby;
/**
 * Pixels the bullet travels per FlyBullet call, which is also the path length canFly checks.
 */
private float rb;
/**
 * Where the sprite was last drawn; erasing uses this rather than x and y.
 */
private float paintvx,paintvy;
boolean letfire;
/**
 * True while the single bullet is in the air; Fire does nothing until it clears.
 */
private boolean fly;
private Graphics gg;
/**
 * Live key flags read by Operate; only Unbuffer writes them from the buffered s-prefixed flags.
 */
boolean up;
boolean down;
boolean left;
boolean right;
private MemoryImage memo;
final int tankw=15;
public Image back;
public Image base;
public Image tank;
private Image explim;
private Image shotim;
tanks parent;
Tank enemy;//*******************Referencja do obiektu przeciwnika//
boolean collate=false;
Graphics backgr;
Graphics basegr;
boolean killed=false;
boolean nowfire=false;
int deathindex;
/**
 * Frame delay counter shared by showDeath and showShoted. It is reset as soon as it passes 0, so
 * each call advances one frame.
 */
int dxi;
/**
 * Hits taken; the tank is killed once this exceeds nrofDeath.
 */
int nrofShots;
int nrofDeath;
mTextField result;
mTextField checkPoint;
String kindof;
Color bulletColor=new Color(0,0,0);
boolean shoted=false;
int shotedindex;
AudioClip bumm;
AudioClip fire;
AudioClip oh;
AudioClip explode;
AudioClip check;
AudioClip clash;
AudioClip count;
AudioClip treas;
boolean soundOn=true;
boolean canShot=true;
boolean isRace=false;
boolean isQuest=false;
boolean canwound=true;
boolean differentSpeeds=false;
int maxCheck;
int nowCheck=1;
/**
 * How many slow-down hits this tank has taken; getSpeedDiffrence compares it with the enemy's.
 */
int speeddiffrence;
int maxHitsCountedtoDifference;
float onehitmeans=0.1F;
int explradius=13;
Color backcolor=new Color(200,200,0);
Graphics dbgr;
boolean rotateBullet;
int commonTreasure;
int myTreasure=255;
boolean collectWithBullet=false;
float daccel;
float friction;
boolean accelEnabled=false;
float dmaxmove;
float speedAfterClash;
int destroyed;
boolean isDestroy;
int destroy1;
int mytreasure=1;
int enemytreasure=1;
int commontreasure=1;
final double firestartR=10.0;
float mySin[];
float myCos[];
/**
 * Point where canFly last found an obstacle; Explode centres on it rather than on its own
 * arguments.
 */
private int flyboundx,flyboundy;
boolean playClash;
boolean slideEnabled=false;
boolean slidetoright=false;
boolean slidetoleft=false;
boolean slideup=false;
boolean slidedown=false;
int maxslidewith=20;
/**
 * Signed sideways slide, kept within ±maxslidewith; a positive value slides toward the heading
 * plus a quarter turn.
 */
int slidewith;
int slideangle;
float slidediv=1;
int slidestep=1;
/**
 * Buffered key state written by the input handlers and setKeys, and copied to the live flags by
 * Unbuffer.
 */
boolean sleft;
boolean sright;
boolean sup;
boolean sdown;
boolean sfire;

float ySpeedRatio;

public Tank(tanks mparent,                         //referencja do apletu
		    int nrOfRot,                           //liczba orientacji czolgu
		    int px,                                //pozycja x
		    int py,                        //y
		    int pangle,                            //orientacja poczatkowa 
			int pmove,                                     
			int firer,                             //promien zasiegu ruchu pocisku
			MemoryImage mmemo,                     //referencja do bufora mapy
			Canvas g,                              //referencja canvas
			Image backimage,                       //background image gry
			Graphics grofback,                     //grafika images
			Image baseimage,                       //obrazek baseimage
			Graphics grofbase,                     //baseimage graphics
			Image mexplim,                         //obrazek explim
			int nrdeath,                           //liczba ile strzalow wytrzymuje czolg
			mTextField field,
            String pkind,
            Image pshot,
			mTextField pcheckpoint,
			String psoundsource,
			boolean pcanwound,
			boolean pdiffSped,
			int maxhitscount,
			float onehitm,
			boolean rotBull,
			int mt,
			int ct,
			boolean cwb,
			boolean accel,
			int speedafterclash,
			int dpaccel,
			int dfrict,
			int destroyarea,
			int tmy,
			int ten,
			int tcomm,
			boolean slideen,
			int slided,
			float yrat)
    {
	ySpeedRatio=yrat;

	// Copies settings, builds the sin/cos tables and derived speeds, and loads sounds from
	// sounds/<psoundsource>/ under the applet's document base; parent.dbgr and the canvas graphics
	// are read here.
	generateSin(nrOfRot);
	mytreasure=tmy;
	enemytreasure=ten;
	commontreasure=tcomm;
	destroyed=0;
	rotateBullet=rotBull;
	collectWithBullet=cwb;
	accelEnabled=accel;

	myTreasure=mt;
	commonTreasure=ct;

	x=px;
	y=py;
	vx=x;
	vy=y;
	paintvx=x;
	paintvy=y;
	dmove=pmove;
	dmaxmove=dmove;
	// speedafterclash is a percentage: 50 gives 0.5, so a blocked tank rebounds at half its speed.
	speedAfterClash=(float)(speedafterclash/100.0);
	// Acceleration and friction are percentages of top speed: pmove 4 with dpaccel 25 gives daccel
	// 4*25/100 = 1.0 per step.
	daccel=(float)(dmaxmove*dpaccel/100.0);
	friction=(float)(dmaxmove*dfrict/100.0);

	// With acceleration the tank starts at rest and builds up speed in Move.
	if(accelEnabled){
	    dmove=0;
	}


	angle=pangle;
	bullangle=angle;
	dangle=(float)(2*Math.PI*100.0/nrOfRot);
	mynrofRot=nrOfRot;

	sup=false;
	sdown=false;
	sleft=false;
	sright=false;
	fly=false;
	sfire=false;
	killed=false;
	nowfire=false;
	deathindex=0;
	nrofDeath=nrdeath;
	nrofShots=0;
	result=field;
	checkPoint=pcheckpoint;
	// The field shows hits left, which is nrofDeath+1 at the start.
	result.setValue(nrofDeath+1);
	checkPoint.setValue(0);
	rb=firer;
	gg=g.getGraphics();
	memo=mmemo;
	
	parent=mparent;
	explradius=13;
	soundOn=true;
	dbgr=parent.dbgr;
	playClash=true;
	kindof=pkind;
	explim=mexplim;
	shoted=false;
	shotedindex=0;
	shotim=pshot;
	canShot=true;
	isRace=false;
	maxCheck=0;
	nowCheck=1;
	canwound=pcanwound;
	speeddiffrence=0;
	differentSpeeds=pdiffSped;
	maxHitsCountedtoDifference=maxhitscount;
	onehitmeans=onehitm;
	isDestroy=false;
	destroy1=destroyarea;

	slideEnabled=slideen;
	// Move divides the sideways slide by this, so a larger slided gives a wider slide; pmove 4
	// with slided 50 gives 8.
	slidediv=100.0f*pmove/slided;

	
	back=backimage;
	backgr=grofback;
	base=baseimage;
	basegr=grofbase;
	
	tank=g.createImage(tankw*2,tankw*2);

	if(soundOn){
	    bumm=parent.getAudioClip(parent.getDocumentBase(),"sounds/"+psoundsource+"/bumm.au");
	    fire=parent.getAudioClip(parent.getDocumentBase(),"sounds/"+psoundsource+"/fire.au");
	    oh=parent.getAudioClip(parent.getDocumentBase(),"sounds/"+psoundsource+"/oh.au");
	    explode=parent.getAudioClip(parent.getDocumentBase(),"sounds/"+psoundsource+"/explode.au");
	    check=parent.getAudioClip(parent.getDocumentBase(),"sounds/"+psoundsource+"/check.au");
	    clash=parent.getAudioClip(parent.getDocumentBase(),"sounds/"+psoundsource+"/clash.au");
	    count=parent.getAudioClip(parent.getDocumentBase(),"sounds/"+psoundsource+"/count.au");
	    treas=parent.getAudioClip(parent.getDocumentBase(),"sounds/"+psoundsource+"/treasure.au");
	}

	}
    
    /**
     * Turns by direction heading steps (Operate passes -1 or +1); with rotateBullet, a bullet in
     * flight turns too.
     */
    public void Rotate(int direction)
	{
	if(killed)return;

	angle+=direction;
	angle=normalizeAngle(angle);
	if(rotateBullet){
	    bullangle=angle;
	}

	}
    
    /**
     * Wraps an index that is one step out of range: with 32 headings, 32 becomes 0 and -1 becomes
     * 31.
     */
    public int normalizeAngle(int ang)
	{
	if(ang>=mynrofRot){
	    ang=0;
	}
	if(ang<0){
	    ang=ang+mynrofRot;
	}
	return ang;
	}
    
    /**
     * Updates speed from direction (+1 forward, -1 back, 0 none), then tries one step along the
     * heading; a killed tank's speed still changes, but the tank does not move.
     */
    public void Move(int direction)
	{
	if(accelEnabled){
	    dmove+=(direction*daccel);
	    // With no throttle, friction pulls speed toward zero without crossing it: speed 0.3 with
	    // friction 0.5 gives 0.
	    if(direction==0){
		if(dmove>0){
		    dmove-=friction;
		    if(dmove<0){
			dmove=0;}
		}
		if(dmove<0){
		    dmove+=friction;
		    if(dmove>0){
			dmove=0;}
		}

	    }

	    if(dmove>dmaxmove){
		dmove=dmaxmove;
	    }

	    if(dmove<-dmaxmove){
		dmove=-dmaxmove;
	    }


	}else{
	    dmove=direction*dmaxmove;
	}





	if(killed)return;
	
	// The step is speed times the slow-down factor times the terrain speed at the current pixel;
	// vertical motion is also scaled by ySpeedRatio.
	float lx=x+dmove*getSpeedDiffrence()*memo.getSpeed((int)x,(int)y)*myCos[angle];
	float ly=y+dmove*getSpeedDiffrence()*memo.getSpeed((int)x,(int)y)*mySin[angle]*ySpeedRatio;

	// Adds a sideways part along slideangle of size |slidewith*dmove|/slidediv; slideup reverses
	// its sign.
	if(slideEnabled){
	    int sign;
	    if(slideup){
		sign=-1;
	    }else{
		sign=1;
	    }
	    float nr=Math.abs(slidewith*dmove);
	    lx+=sign*(nr/slidediv)*getSpeedDiffrence()*memo.getSpeed((int)x,(int)y)*myCos[slideangle];
	    ly+=sign*(nr/slidediv)*getSpeedDiffrence()*memo.getSpeed((int)x,(int)y)*mySin[slideangle]*ySpeedRatio;
	}

        // Position, checkpoints and treasure change only when canMove accepts the whole new spot.
        if(canMove(lx,ly))
            {
	    x=lx;
	    y=ly;
	    if(isRace){checkIfCheckPoint();}
	    if(isQuest){checkIfTreasure((int)x,(int)y);}
            }else{
		if(soundOn){
		    if(playClash){
			// The clash sound plays only if the tank actually tried to go somewhere.
			if((lx!=x)||(ly!=y))
			    {
			    clash.stop();
			    clash.play();
			}
		    }
		}
		if(accelEnabled){
		    // Rebound: the speed is reversed and scaled, so 3 with speedAfterClash 0.5 becomes
		    // -1.5, and any slide is dropped.
		    dmove=-dmove*speedAfterClash;
		    slidewith=0;
		}
	    }
	}
    
    public void setPosition(int px,int py)
	{
	vx=x;
	vy=y;
	x=px;
	y=py;
	}
    
    /**
     * Restores the background at the last drawn spot, then draws the sprite frame for the heading
     * and the bullet; skipped while killed or during the hit animation.
     */
    public void paint(Graphics g)
	{
	if(killed)return;
	if(shoted)return;
	
	int d=tankw;
	g.drawImage(back,(int)paintvx-d,(int)paintvy-d,(int)paintvx+d,(int)paintvy+d,(int)paintvx-d,(int)paintvy-d,(int)paintvx+d,(int)paintvy+d,Color.blue,null);
	// With 32 headings there are 8 per row, so angle 13 is row 1, column 5, read from source x 150
	// to 180 and y 30 to 60.
	int row=angle/(mynrofRot/4);
	int col=angle%(mynrofRot/4);
	g.drawImage(tank,(int)x-tankw,(int)y-tankw,(int)x+tankw,(int)y+tankw,col*d*2,row*d*2,(col+1)*d*2,(row+1)*d*2, parent);
	paintvx=x;
	paintvy=y;
	paintFire(g);
	}
    
    /**
     * Copies an 8 by 8 patch of im, centred on the point, back over the bullet's old spot; the x
     * and y parameters hide the fields.
     */
    public void delPrevBullet(float x,float y,Graphics g,Image im)
	{
	int d=4;
	g.drawImage(im,(int)x-d,(int)y-d,(int)x+d,(int)y+d,(int)x-d,(int)y-d,(int)x+d,(int)y+d,Color.blue,null);


	}
    
    public void paintFire(Graphics g)
	{
	
	if(fly){
	    delPrevBullet(paintfirevbx,paintfirevby,g,back);
	    g.setColor(bulletColor);
	    int e=2;
	    g.fillOval((int)bx-e,(int)by-e,2*e,2*e);
	    paintfirevbx=bx;
	    paintfirevby=by;


	}
	}
    /**
     * Erases the last drawn sprite with background and returns the top-left corner of the erased
     * 30 by 30 box.
     */
    public Point deletePreviousTank(Graphics g)
	{   
	int d=tankw;     
	int x1=(int)paintvx-d;
	int x2=(int)paintvx+d;
	int y1=(int)paintvy-d;
	int y2=(int)paintvy+d;

	g.drawImage(back,x1,y1,x2,y2,x1,y1,x2,y2,Color.blue,null);
	
	return new Point(x1,y1);
	}
    
    public void deletePreviousBullet(Graphics g,Image im)
	{

	delPrevBullet(paintfirevbx,paintfirevby,g,im);
	}
    
    /**
     * Draws the health bar as two lines along the top edge of the box, then either the death
     * animation or the sprite plus any hit animation; returns the box's top-left corner.
     */
    public Point paintActualTank(Graphics g)
	{

	int x1=(int)x-tankw;
	int y1=(int)y-tankw;
	paintLine(g,x1,y1,result.value);
	paintLine(g,x1,y1+1,result.value);
	if(killed)showDeath((int)x,(int)y);
	if(killed)return new Point(x1,y1);
	
	int row=angle/(mynrofRot/4);
	int col=angle%(mynrofRot/4);
	int d=tankw;
	g.drawImage(tank,x1,y1,(int)x+d,(int)y+d,col*d*2,row*d*2,(col+1)*d*2,(row+1)*d*2, parent);
	if(shoted)showShoted();
	paintvx=x;
	paintvy=y;
	return new Point(x1,y1);
	}
    
    /**
     * Draws a 20-pixel bar 5 pixels in from x1, green for val out of nrofDeath+1 and red for the
     * rest. With nrofDeath 3 and val 2, linex is 20*2/4-1 = 9, so green covers 5 to 14 and red 14
     * to 24; at full health linex is 19 and no red is drawn.
     */
    public void paintLine(Graphics g,int x1,int y1,int val)
	{
	int swidth=20;
	int startx=5;
	int linex=swidth*val/(nrofDeath+1)-1;
	g.setColor(Color.green);
	g.drawLine(x1+startx,y1,x1+linex+startx,y1);
	g.setColor(Color.red);
	if(linex!=swidth-1)
	    g.drawLine(x1+linex+startx,y1,x1+swidth+startx-1,y1);
	
	}

    
    public void paintActualBullet(Graphics g)
	{
	if(fly)
	    {
	    g.setColor(bulletColor);
	    int e=2;
	    g.fillOval((int)bx-e,(int)by-e,2*e,2*e);
	    paintfirevbx=bx;
	    paintfirevby=by;


	    }

	}
    /**
     * Joins x, y, heading and a letter for the key bits with no separators; up plus fire gives
     * bits 5 and the letter F.
     */
    String getStrCords()
	{
	return ""+(int)getX()+(int)getY()+getAngle()+(char)('A'+getKeys());
	}
    float getX()
	{
	return x;
	}
    float getY()
	{
	return y;
	}
    int getAngle()
	{
	return angle;
	}
    /**
     * Sets only the buffered flag, which takes effect at the next Unbuffer; unknown names are
     * ignored.
     */
    void Pressed(String s)
	{
	if(s.equals("left"))
	    {
	    sleft=true;
	    }
	if(s.equals("right"))
	    {
	    sright=true;
	    }
	if(s.equals("up"))
	    {
	    sup=true;
	    }
	if(s.equals("down"))
	    {
	    sdown=true;
	    }
	if(s.equals("fire"))
	    {
	    sfire=true;
	    }
	}
    void Released(String s)
	{
	if(s.equals("left"))
	    {

	    sleft=false;
	    }
	if(s.equals("right"))
	    {
	    sright=false ;
	    }
	if(s.equals("up"))
	    {
	    sup=false;  
	    }
	if(s.equals("down"))
	    {
	    sdown=false;
	    }
	if(s.equals("fire"))
	    {
	    sfire=false;
	    }
	}

    /**
     * Builds up a sideways slide while turning in motion. A switch between forward and back, or
     * between left and right turns, first zeroes the slide and returns. Otherwise slidewith grows
     * by slidestep toward the turn, is clamped to ±maxslidewith, and decays when no turn key is
     * held; slideangle is set a quarter turn to that side.
     */
    private void slideit()
	{
	if(up&&!down)
	    if(slidedown)
		{slidewith=0;
	    slidedown=false;
	    return;
		}else{
		    slideup=true;
		}
	if(!up&&down)
	    if(slideup)
		{slidewith=0;
	    slideup=false;
	    return;
		}else{
		    slidedown=true;
		}

	if(left&&!right)
	    if(up||down)
		{

		    slidewith-=slidestep;
		    if(slidetoright)
			{
			slidewith=0;
			slidetoright=false;
			return;
			}else{
			    slidetoleft=true;
			}
		}
	if(!left&&right)
	    if((up)||(down))
		{

		slidewith+=slidestep;
		if(slidetoleft)
		    {
		    slidewith=0;
		    slidetoleft=false;
		    return;
		    }else{
			slidetoright=true;
		    }
		}
	if(slidewith<-maxslidewith)
	    slidewith=-maxslidewith;
	if(slidewith>maxslidewith)
	    slidewith=maxslidewith;
	if((!left)&&(!right))
	    {
	    if(slidewith<0)slidewith+=slidestep;
	    if(slidewith>0)slidewith-=slidestep;
	    }
	// With 32 headings, a positive slide at angle 30 gives 38, which wraps to 6.
	if(slidewith>0)slideangle=angle+mynrofRot/4;
	if(slidewith<0)slideangle=angle-mynrofRot/4;
	while(slideangle>mynrofRot-1)slideangle-=mynrofRot;
	while(slideangle<0)slideangle+=mynrofRot;
	}

    /**
     * Saves the position before the step, then applies slide, turning, movement, bullet flight and
     * firing, in that order, from the live flags; opposite keys held together cancel.
     */
    void Operate()
	{
	vx=x;
	vy=y;
	if(slideEnabled)slideit();
	if(left && !right)
	    {
	    Rotate(-1);
	    }
	if (!left && right)
	    {
	    Rotate(+1);
	    }
	
	if(up)
	    {
	    if(down)Move(0);
	    else Move(+1);
	    }
	else if(down)Move(-1);
	else Move(0);
	
	
	if(fly)FlyBullet();
	
	// A new shot needs the fire flag, no bullet in the air, and canShot.
	if(letfire && (!fly) && (canShot))Fire();
	}
    /**
     * Moves the bullet rb pixels along bullangle if canFly finds the path clear; otherwise stops
     * it, erases it and explodes at the obstacle.
     */
    public void FlyBullet()
		{

	    if(canFly(bx,by)){
		float abx=bx+rb*myCos[bullangle];
		float aby=by+rb*mySin[bullangle]*ySpeedRatio;
		vbx=bx;
		vby=by;
		bx=abx;
		by=aby;
		if(nowfire){nowfire=false;	}
	    }else{
		
		fly=false;
		delPrevBullet(bx,by,gg,back);
		Explode((int)bx,(int)by);
		// In destroy mode, once destroyed exceeds destroy1, that amount is taken off and the enemy
		// loses a hit.
		if(isDestroy)
		    if(destroyed>destroy1){
			destroyed-=destroy1;
			enemy.imShoted(true,false);

		    }
		}
 	}

    /**
     * Walks the next rb pixels one at a time and stops at the first blocked map cell, the enemy
     * tank within 15 pixels, or the enemy bullet within 4 pixels, storing that point in
     * flyboundx/flyboundy. A tank hit is reported to the enemy; a bullet hit ends both bullets and
     * explodes the enemy's at that point.
     */
    boolean canFly(float x,float y)
	{

	int ddx=0;
	int ddy=0;
	for(int r=0;r<=rb;r++){
	    ddx=(int)(x+r*myCos[bullangle]);
	    ddy=(int)(y+r*mySin[bullangle]*ySpeedRatio);
	    if(!memo.isFreeForFly(ddx,ddy,mytreasure,enemytreasure,commontreasure)){

		flyboundx=ddx;
		flyboundy=ddy;
		return false;
	    }
	    if(enemy.isSomebodyThere(ddx,ddy))
		{

		flyboundx=ddx;
		flyboundy=ddy;
		enemy.imShoted(false,false);
		return false;
		}
	    if(enemy.isBulletThere(ddx,ddy))
		{

		flyboundx=ddx;
		flyboundy=ddy;
		enemy.flyboundx=ddx;
		enemy.flyboundy=ddy;
		enemy.fly=false;
		enemy.Explode(ddx,ddy);
		return false;
		}

	}
	
	return true;
	}

    /**
     * Accepts a spot only if the centre, a point 11 pixels ahead and four points 8 pixels out are
     * all passable for this tank, and the enemy is not within 15 pixels. The four offsets, ±90 and
     * ±214, are added to angle*dangle, so they are in hundredths of a radian; these probes ignore
     * ySpeedRatio.
     */
    boolean canMove(float x,float y)
	{
	if(memo.isFreeForMove(x,y,myTreasure,enemytreasure))
	    if(memo.isFreeForMove((int)(x+(11)*Math.cos(angle*dangle/100.0)),(int)(y+(11)*Math.sin(angle*dangle/100.0)),myTreasure,enemytreasure))
		if(memo.isFreeForMove((int)(x+(8)*Math.cos((angle*dangle-90)/100.0)),(int)(y+(8)*Math.sin((angle*dangle-90)/100.0)),myTreasure,enemytreasure))
		    if(memo.isFreeForMove((int)(x+(8)*Math.cos((angle*dangle+90)/100.0)),(int)(y+(8)*Math.sin((angle*dangle+90)/100.0)),myTreasure,enemytreasure))
			if(memo.isFreeForMove((int)(x+(8)*Math.cos((angle*dangle+214)/100.0)),(int)(y+(8)*Math.sin((angle*dangle+214)/100.0)),myTreasure,enemytreasure))
			    if(memo.isFreeForMove((int)(x+(8)*Math.cos((angle*dangle-214)/100.0)),(int)(y+(8)*Math.sin((angle*dangle-214)/100.0)),myTreasure,enemytreasure))
				if(!enemy.isSomebodyThere((int)x,(int)y))
				    return true;
	return false;
	}
    
    public void paintIt(Graphics g)
	{
	g.drawImage(back,0,0,null);
	}
    /**
     * Launches the bullet firestartR pixels ahead of the centre along the current heading and
     * fixes bullangle to it.
     */
    public void Fire()
	{
	if(killed)return;
	if(!fly)
	    {
	    bullangle=angle;
	    fly=true;
	    if(soundOn){
		fire.stop();
		fire.play();
	    }
	    bx=(float)(x+firestartR*myCos[bullangle]);
	    by=(float)(y+firestartR*mySin[bullangle]);
	    vbx=bx;
	    vby=by;

	    nowfire=true;
	    }
	}
    /**
     * Works at flyboundx/flyboundy, not at its arguments. Unless that spot is solid, it marks a
     * circle in the map. It then copies each exploded pixel of the surrounding square from base
     * into back and refreshes the square on the canvas and the double buffer.
     */
    public void Explode(int sx,int sy)
	{

	if(collectWithBullet)checkIfTreasure(flyboundx,flyboundy);
	int r=explradius;
	int ex=flyboundx;
	int ey=flyboundy;
	if(soundOn){
	    bumm.stop();
	    bumm.play();
	}
	if(!memo.isSolidObject(ex,ey))
	    memo.fillCircle(ex-r/2,ey-r/2,r,4,0,true,this);


	// With explradius 13, r/2 is 6, so offsets run from -6 to 5.
	for(int xi=-r/2;xi<r/2;xi++)
	    for(int yi=-r/2;yi<r/2;yi++)
		if(memo.isExploded(ex+xi,ey+yi))
		{
		backgr.drawImage(base,ex+xi,ey+yi,ex+xi+1,ey+yi+1,ex+xi,ey+yi,ex+xi+1,ey+yi+1,Color.white,null);
		}

	gg.drawImage(back,ex-r/2,ey-r/2,ex+r/2,ey+r/2,ex-r/2,ey-r/2,ex+r/2,ey+r/2,Color.green,null);
	dbgr.drawImage(back,ex-r/2,ey-r/2,ex+r/2,ey+r/2,ex-r/2,ey-r/2,ex+r/2,ey+r/2,Color.green,null);

	}
    /**
     * Steps out from (sx, sy) along bullangle, one pixel of radius at a time, and returns the
     * first point the map rejects for flight; the start point is tested first.
     */
    Point getBound(int sx,int sy)
	{
	int ddx=0;
	int ddy=0;
	int r=1;

	Point p=new Point();
	
	while(memo.isFreeForFly(sx+ddx,sy+ddy,mytreasure,enemytreasure,commontreasure))
	    {
	    ddx=(int)(r*myCos[bullangle]);
	    ddy=(int)(r*mySin[bullangle]);
	    r++;
	    }
	p.x=sx+ddx;
	p.y=sy+ddy;
	return p;
	}
    /**
     * Must be set before Operate, since movement, bullets and scoring all read enemy.
     */
    public void setEnemy(Tank e)
	{
	    enemy=e;
	}
    /**
     * Hit test against a circle of radius 15 around the centre; a point exactly on the edge does
     * not count.
     */
    private boolean isSomebodyThere(int x,int y)
	{

	int r=15;
	float dx=getX()-x;
	float dy=getY()-y;
	if(dx*dx+dy*dy<r*r)
	    return true;
	return false;
	}

    /**
     * If the enemy cannot wound and increment is false, the hit only slows this tank, by at most
     * maxHitsCountedtoDifference steps more than the enemy, and starts the hit animation.
     * Otherwise the hit is counted and the field updated; with nrofDeath 3, the fourth hit shows
     * 0, kills the tank and moves it back to its position before the step. treasure mutes the hit
     * sound.
     */
    public void imShoted(boolean increment,boolean treasure)
	{
	if(killed)return;

	if((!enemy.canwound)&&((!increment)))
	    {
	    if(speeddiffrence-enemy.speeddiffrence<maxHitsCountedtoDifference)
		speeddiffrence++;
	    shoted=true;
	    return;
	    }
	if((enemy.canwound)||(increment))
	    nrofShots++;
	if(soundOn&&(!treasure)){
	    oh.stop();
	    oh.play();
	}
	result.setValue(nrofDeath-nrofShots+1);

	if(nrofShots>nrofDeath)
	    {
	    if(soundOn){
		explode.stop();
		explode.play();
	    }
	    killed=true;
	    x=vx;
	    y=vy;
	    }else{
		shoted=true;
		}

	}
    
    /**
     * Draws one of 10 explim frames per call into the double buffer, each tankw*2 wide; after the
     * last frame the parent removes the tank.
     */
    public void showDeath(int lx,int ly)
	{
    if(deathindex<10)
	    {
	    int i=deathindex;
	    dbgr.drawImage(explim,lx-tankw,ly-tankw,lx+tankw,ly+tankw,i*tankw*2,0,(i+1)*tankw*2,tankw*2,null);
	    dxi++;
	    if(dxi>0)
		{
		deathindex++;
		dxi=0;
		}
	    }
	else
	    {
	    parent.killTank(this);
	    }

	}
 /**
  * Plays 5 frames from shotim, then clears shoted so the plain sprite is drawn again.
  */
 public void showShoted()
	{
    if(shotedindex<5)
	    {
	    int i=shotedindex;
	    dbgr.drawImage(shotim,(int)x-tankw,(int)y-tankw,(int)x+tankw,(int)y+tankw,i*tankw*2,0,(i+1)*tankw*2,tankw*2,null);
	    dxi++;
	    if(dxi>0)
		{
		shotedindex++;
		dxi=0;
		}
	    }
	else
	    {
	    shotedindex=0;	    
	    shoted=false;
	    }

	}
    /**
     * Map values above 100 mark checkpoint number value-100. Checkpoints count only in order: from
     * 1 to 2, on up to maxCheck, then from maxCheck back to 1, which completes a lap and takes a
     * hit off the enemy. With maxCheck 4 the order is 1, 2, 3, 4, 1; touching any other checkpoint
     * changes nothing.
     */
    private void checkIfCheckPoint()
	{
	int check=memo.getValue(x,y);
	if(check>100){
	    check-=100;

	    if((nowCheck>1)&&(nowCheck<maxCheck)&&(check==nowCheck+1))
		{
		nowCheck++;
		checkPoint.setValue(nowCheck);
		playCheckSound();
		return;
		}
	    if((nowCheck==1)&&(check==nowCheck+1))
		{
		nowCheck++;
		checkPoint.setValue(nowCheck);
		playCheckSound();
		return;
		}
	    if((nowCheck==maxCheck)&&(check==1))
		{
		nowCheck=1;
		checkPoint.setValue(nowCheck);
		enemy.imShoted(true,false);
		playCheckSound();
		return;
		}
	}

	}
    public void playCheckSound()
	{
	if(soundOn){
	    check.stop();
	    check.play();
	}
	}
    public void playCounterSound()
	{
	if(soundOn){
	    count.stop();
	    count.play();
	}
	}
    /**
     * Also sets the previous and last painted positions to the new spot, so erasing and the death
     * rollback use it.
     */
    public void setCords(int nx,int ny,int an)
	{
	x=nx;
	y=ny;
	vx=x;
	vy=y;
	paintvx=x;
	paintvy=y;
	angle=an;
	bullangle=angle;
	}
    /**
     * Only radii from 1 to 99 are accepted; others leave the current radius.
     */
    public void setExplRadius(int r)
	{
	if((r>0)&&(r<100))
	    explradius=r;
	}
    /**
     * True only while the bullet flies and lies strictly within 4 pixels of the point.
     */
    public boolean isBulletThere(int x,int y)
	{

	float dx=bx-x;
	float dy=by-y;
	float r=4.0F;
	if((dx*dx+dy*dy<r*r)&&fly)
	    return true;
	return false;

	}

    /**
     * The tank dies on the v-th hit, and the field shows v.
     */
    public void setDieAfter(int v)
	{
	nrofDeath=v-1;
	result.setValue(nrofDeath+1);
	}
    public void setSound(boolean v)
	{
	soundOn=v;

	}
    public void showString(String s,Graphics g)
	{
	g.setFont(new Font("Arial",Font.BOLD,14));
	g.setColor(Color.white);
	g.drawString(s,(int)x-tankw/3,(int)y+tankw/3);
	}
    /**
     * Returns 1 unless differentSpeeds is on. A tank with more slow-down hits than its enemy moves
     * at 1 minus the capped difference times onehitmeans: 3 against 1, with cap 5 and 0.1 per hit,
     * gives 0.8. The less-hit tank keeps 1.
     */
    private float getSpeedDiffrence()
	{

	if(!differentSpeeds)return 1;
	int diff=Math.abs(speeddiffrence-enemy.speeddiffrence);
	if(diff>maxHitsCountedtoDifference)diff=maxHitsCountedtoDifference;
	if(speeddiffrence<enemy.speeddiffrence)diff=0;
	return 1-diff*onehitmeans;
	
	}
    /**
     * Collects the treasure under the point if its map value is commonTreasure or myTreasure. It
     * clears the treasure's w by h area in the map, restores base pixels into back, repaints the
     * area on the double buffer and the play ground, and takes a silent hit off the enemy. Points
     * outside 0..649 by 0..449 are ignored.
     */
    private void checkIfTreasure(int cx,int cy)
	{
	if((cx<0)||(cx>624+25)||(cy<0)||(cy>400+49))
	    return;
	if((memo.getValue(cx,cy)==commonTreasure)||(memo.getValue(cx,cy)==myTreasure))
	    {
	    int mx=cx;
	    int my=cy;
	    int w=parent.reader.treasureW;
	    int h=parent.reader.treasureH;
	    
		// find the top-left corner of the treasure, marked with value 10
		while((memo.getValue(mx,my)!=10)&&(mx>0))mx--;
		while((memo.getValue(mx+1,my)!=10)&&(my>0))my--;
		memo.fillRect(mx,my,w,h,0);
		for (int xi=0;xi<w+1;xi++)
		    for(int yi=0;yi<h+1;yi++)
			{
			backgr.drawImage(base,mx+xi,my+yi,mx+xi+1,my+yi+1,mx+xi,my+yi,mx+xi+1,my+yi+1,Color.white,null);
			}
		dbgr.drawImage(back,mx,my,mx+w,my+h,mx,my,mx+w,my+h,Color.white,null);
		// A fresh graphics context is taken from the play ground and disposed after this one draw.
		Graphics pg=parent.PlayGround.getGraphics();
		pg.drawImage(back,mx,my,mx+w,my+h,mx,my,mx+w,my+h,Color.white,null);
		pg.dispose();
		enemy.imShoted(true,true);
		if(soundOn){
		    treas.stop();
		    treas.play();
		}
	}
	

	}
				       
    /**
     * Sets speed to v percent of top speed, so 50 with top speed 4 gives 2; values above 100 are
     * cut to top speed.
     */
    public void setStartingSpeed(int v)
	{
	dmove=dmaxmove*v/100.0F;
	if(dmove>dmaxmove)
	    dmove=dmaxmove;
	}
    /**
     * Entry i holds sin and cos of 2πi/n. With 32 headings, index 8 is a quarter turn (cos 0, sin
     * 1), which points down the screen because AWT y grows downward.
     */
    private void generateSin(int n)
	{
	mySin=new float[n];
	myCos=new float[n];

	for(int i=0;i<n;i++){
	    mySin[i]=(float)(Math.sin(2*Math.PI/n*i));
	    myCos[i]=(float)(Math.cos(2*Math.PI/n*i));
	}
	}
    /**
     * Packs the live flags into bits: left 16, right 8, up 4, down 2, fire 1; left plus up gives
     * 20.
     */
    public char getKeys()

	{

	char r=0;

	if(left)
	    r+=16;

	if(right)
	    r+=8;

	if(up)

	    r+=4;

	if(down)

	    r+=2;

	if(letfire)

	    r+=1;

	return r;
	}

    /**
     * Reverse of getKeys, but it writes the buffered flags, so the keys apply at the next
     * Unbuffer.
     */
    public void setKeys(char v)
	{


	if((v & 16)==0)

	    {

	    sleft=false;

	    }

	else {sleft=true;}

	if((v & 8)==0)

	    {

	    sright=false;

	    }

	else {sright=true;}

	if((v & 4)==0)

	    {sup=false;

	    }

	else {sup=true;}


	if((v & 2)==0)

	    {

	    sdown=false;

	    }

	else {sdown=true;}

	if((v & 1)==0)
	    {

	    sfire=false;

	    }

	else {sfire=true;}

	}
    /**
     * Copies buffered input to the live flags in one step, so a whole Operate call sees one key
     * state.
     */
    public void Unbuffer()
	{

	left=sleft;
	right=sright;
	up=sup;
	down=sdown;
	letfire=sfire;
	
	}

}
