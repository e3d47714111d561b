/*
 * Builds a random, point-symmetric maze of wx by wy cells, with viz holding horizontal walls and
 * fugg vertical ones (1 is a wall, 0 is open). create repeats generate and the recursive fill in
 * checker and go until the finish is reachable from the start and enough cells are reachable. The
 * maze can be drawn as coloured lines, rendered with wall images into back, base and a MemoryImage
 * shadow, or saved to and loaded from LabData text lines.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

public class Labyrinth{

int[][] viz;
int[][] fugg; 
int wx;
int wy;
int startx;
int starty;
int finalx;
int finaly;
int[][] ch;
int sum;
boolean found;
Button b;

/**
 * Start and finish arrive 1-based and are stored 0-based. viz gets an extra row and fugg an extra
 * column for the far borders, so a 10x6 maze has viz 10x7 and fugg 11x6.
 */
public Labyrinth(int xi,int yi,int sx,int sy,int fx,int fy,int MO,int density,tanks P){

 parent=P;

 wx=xi;
 wy=yi;
 fugg=new int[wx+1][wy];
 viz=new int[wx][wy+1];
 startx=sx-1;
 starty=sy-1;
 finalx=fx-1;
 finaly=fy-1;
 longerthan=MO;
 this.density=density;
 }

public void generate(){

int temp,temp2; 
for(int i=1;i<=(wx/2);i++){
 for(int j=0;j<wy;j++){

  // An edge is a wall unless the draw in [0,density) is 0, so density 2 gives walls half the time.
  temp=(int) (Math.random()*density);
  if(temp!=0)temp=1;
  fugg[i][j]=temp;
  // Each value is mirrored through the centre: with wx=4 and wy=3, fugg[1][0] always equals
  // fugg[3][2]. Columns 0 and wx are set by the border loop.
  fugg[(wx-i)][(wy-j-1)]=temp; 
  }
 }

for(int i=0;i<=(wx/2);i++){
 for(int j=1;j<wy;j++){
  
  temp2=(int) (Math.random()*density);
  if(temp2!=0)temp2=1;
  viz[i][j]=temp2;
  viz[(wx-i-1)][(wy-j)]=temp2;

  }

 }


// The outer borders are closed last, overriding any random value, so go cannot step off the grid.
for(int i=0;i<wx;i++){
 viz[i][0]=1;
 viz[i][wy]=1; }
for(int i=0;i<wy;i++){
 fugg[0][i]=1;
fugg[wx][i]=1;}
	
}

public void draw(Graphics g){

 for(int i=0;i<wx;i++){
  for(int j=0;j<wy;j++){
   if(viz[i][j]==1) setWallColor(1,g); else setWallColor(0,g);
   g.drawLine(x0+i*dx,y0+j*dy,x0+(i+1)*dx,y0+j*dy);

   if(fugg[i][j]==1) setWallColor(1,g); else setWallColor(0,g);
   g.drawLine(x0+i*dx,y0+j*dy,x0+i*dx,y0+(j+1)*dy);

   if(fugg[i+1][j]==1) setWallColor(1,g); else setWallColor(0,g);
   g.drawLine(x0+(i+1)*dx,y0+j*dy,x0+(i+1)*dx,y0+(j+1)*dy);

   if(viz[i][j+1]==1) setWallColor(1,g); else setWallColor(0,g);
   g.drawLine(x0+i*dx,y0+(j+1)*dy,x0+(i+1)*dx,y0+(j+1)*dy); }}
}

public void setWallColor(int i,Graphics g){
 if(i==1)g.setColor(Color.red); else g.setColor(Color.white); }

/**
 * Loops until a single checker run both reached the finish and counted longer down to zero or
 * below, meaning at least longerthan cells were reachable from the start.
 */
public void create(){

 found=false;
 while(!found || longer>0){
 generate();
 checker();
 }}

public void checker(){

 ch=new int[wx][wy];
 sum=wx*wy;
 found=false;
 longer=longerthan;
 go(startx,starty,finalx,finaly);}

/**
 * This is a depth-first fill that moves right, left, down and up only through open edges. The
 * finish sets found and returns without being marked or counted, while the other branches keep
 * exploring and counting.
 */
public void go(int sx,int sy,int ex,int ey){
  if((sx>=0)&&(sy>=0)&&(sx<wx)&&(sy<wy)){

  if((sx==ex && sy==ey)){
   found=true;
   return;}
  else{
   if(sum==0)return;
   if(ch[sx][sy]==0){
    ch[sx][sy]=1;
    longer--;
    sum--;
    if(fugg[sx+1][sy]==0)go(sx+1,sy,ex,ey);

    if(fugg[sx][sy]==0)go(sx-1,sy,ex,ey);

    if(viz[sx][sy+1]==0)go(sx,sy+1,ex,ey);

    if(viz[sx][sy]==0)go(sx,sy-1,ex,ey);
   }
  }}
 }

// Creates memo giving MemoryImage-shadow, int bw,bh by the wall-strip 
public void creatememo(MemoryImage shadow,int wallw,int w1,int w2,int wallp) {

 // The gap per cell is what remains after all wall strips: bw=650, wx=10 and wallw=10 give
 // (650-110)/10 = 54 pixels.
 float spw=(float)(bw-(wx+1)*wallw)/wx,sph=(float)(bh-(wy+1)*wallw)/wy; // Width of space_inside_WALL_pair
 // File names come from setImages, so it must run first. A bad URL or a failed fetch is only
 // reported through parent.err, and drawing still goes ahead.
 try { im1SRC=new URL(parent.getCodeBase(),"lands/"+parent.game+"/"+w1h);
       im2SRC=new URL(parent.getCodeBase(),"lands/"+parent.game+"/"+w1v);
       im3SRC=new URL(parent.getCodeBase(),"lands/"+parent.game+"/"+w2h);
       im4SRC=new URL(parent.getCodeBase(),"lands/"+parent.game+"/"+w2v);
       im5SRC=new URL(parent.getCodeBase(),"lands/"+parent.game+"/"+w3h);
       im6SRC=new URL(parent.getCodeBase(),"lands/"+parent.game+"/"+w3v);
       im7SRC=new URL(parent.getCodeBase(),"lands/"+parent.game+"/"+w4h);
       im8SRC=new URL(parent.getCodeBase(),"lands/"+parent.game+"/"+w4v);

     } catch(MalformedURLException e) { parent.err("Wallimages? "+e); }
 try { im1=parent.fetchImage(im1SRC,0); im2=parent.fetchImage(im2SRC,0); im3=parent.fetchImage(im3SRC,0);
      im4=parent.fetchImage(im4SRC,0); im5=parent.fetchImage(im5SRC,0); im6=parent.fetchImage(im6SRC,0);
      im7=parent.fetchImage(im7SRC,0); im8=parent.fetchImage(im8SRC,0); 
     } catch(Exception e) { parent.err("Wallimages? "+e); }
  
  // With an inset, every edge is first painted at full width with w2. The later, thinner wall
  // strips filled with w1 then leave a w2 margin of wallp on each side.
  if(wallp!=0){
   drawWalls(0,w2,spw,sph,shadow,wallw,0);
   drawWalls(1,w2,spw,sph,shadow,wallw,0);
   }

  drawWalls(0,w2,spw,sph,shadow,wallw,wallp);
  drawWalls(1,w1,spw,sph,shadow,wallw,wallp); }

 public void drawWalls(int val,int fill,float spw,float sph,MemoryImage shadow,int wallw,int wallplus) {
  if(wallplus<0){parent.err("WallPlus<0"); return;}
  if(wallw<0){parent.err("WallWidth<0"); return;}
  // Corners run from 0..wx by 0..wy, and a horizontal edge exists only for x<wx. Each strip spans
  // spw plus two wall widths, so it overlaps the crossing strips at both ends.
  for(int x=0;x<=wx;x++)for(int y=0;y<=wy;y++) {
	   if(x<wx)if(viz[x][y]==val){ // VIZ
            Image vizim,atlohetoim;
	    if(val==1)vizim=im1; else vizim=im3;
	    if(val==1)atlohetoim=im5; else atlohetoim=im7;
	    // wallplus moves the shadow strip inward and thins it by twice that amount, so wallw=10
	    // and wallplus=3 give a 4-pixel strip starting 3 pixels in. The images always cover the
	    // full wall width.
	    shadow.fillRect((int)(x*(wallw+spw)),((int)(y*(wallw+sph)))+wallplus,((int)spw)+2*wallw,wallw-2*wallplus,fill);
	    back.drawImage(vizim,(int)(x*(wallw+spw)),(int)(y*(wallw+sph)),((int)(x*(wallw+spw)))+(int)spw+2*wallw,((int)(y*(wallw+sph)))+wallw,
 			   0,0,(int)spw+2*wallw,wallw,parent);
	    base.drawImage(atlohetoim,(int)(x*(wallw+spw)),(int)(y*(wallw+sph)),((int)(x*(wallw+spw)))+(int)spw+2*wallw,((int)(y*(wallw+sph)))+wallw,
			   0,0,(int)spw+2*wallw,wallw,parent);
				
	    }
	   if(y<wy)if(fugg[x][y]==val){
	    Image fuggim,atlohetoim;
	    if(val==1)fuggim=im2; else fuggim=im4;
	    if(val==1)atlohetoim=im6; else atlohetoim=im8;
	    shadow.fillRect((int)(x*(wallw+spw))+wallplus,(int)(y*(wallw+sph)),wallw-2*wallplus,((int)sph)+2*wallw,fill);
	    back.drawImage(fuggim,(int)(x*(wallw+spw)),(int)(y*(wallw+sph)),((int)(x*(wallw+spw)))+wallw,((int)(y*(wallw+sph)))+((int)sph)+2*wallw,
 			   0,0,wallw,((int)sph)+2*wallw,parent);
	    base.drawImage(atlohetoim,(int)(x*(wallw+spw)),(int)(y*(wallw+sph)),((int)(x*(wallw+spw)))+wallw,((int)(y*(wallw+sph)))+((int)sph)+2*wallw,
			   0,0,wallw,((int)sph)+2*wallw,parent);

	    }
	  }
 }

public void setImages(String w1,String w2,String w3,String w4,String w5,String w6,String w7,String w8) { 
 w1h=w1; w1v=w2; w2h=w3; w2v=w4; w3h=w5; w3v=w6; w4h=w7; w4v=w8;
 parent.out(w1+""+w2+w3+w4+w5+w6+w7+w8); }

public void setGraphics(Graphics cback,Graphics cbase) {
 back=cback; base=cbase; }


public String asString() { return labAsString("_","|",".","."); }

// Even rows hold the horizontal walls (viz), odd rows the vertical ones (fugg)
public String labAsString(String hWall,String vWall,String hEmpty,String vEmpty) {
 // Produces 2*wy+1 lines, each wrapped as LabData>...<; with even lines holding wx horizontal
 // symbols and odd lines wx+1 vertical ones. With wx=2, an all-open even line reads "LabData> . .
 // <;".
 String ret="";
 for(int y=0;y<=2*wy;y++) {
  ret=ret.concat("LabData>");
  if(y/2*2==y) {
   ret=ret.concat(" ");
   int x=0; for(;x<wx;x++) if(viz[x][y/2]==1) ret=ret.concat(hWall+" "); else ret=ret.concat(hEmpty+" "); }
  else {
   int x=0;
   for(;x<wx+1;x++) {
    if(y/2<wy) { 
     if(fugg[x][y/2]==1) ret=ret.concat(vWall); else ret=ret.concat(vEmpty);
     if(x!=wx) ret=ret.concat(" "); }}}
  ret=ret.concat("<;"); ret=ret.concat("\n"); }
 return ret; }

/**
 * Reads LabData lines in order, sending rows alternately to viz and fugg. Any non-space character
 * other than '.' counts as a wall, so only '.' empties load back unchanged, and each row must fit
 * within wx or wx+1 symbols.
 */
public void fromString(String text) {
 int ord=0,fi=0,vi=0; String s=text;
 while(s.indexOf("LabData")!=-1) {
  int q=s.indexOf("LabData"); int w=s.indexOf("<;");
  String sl=s.substring(q,w);
  int e=s.indexOf("LabData",q+1);
  if(e!=-1) s=s.substring(e); else s="";

  sl=sl.substring(8);
  if(ord/2*2==ord) { int x=0;
   for(int i=0;i<sl.length();i++) if(sl.charAt(i)!=' ') { if(sl.charAt(i)=='.') viz[x][vi]=0; else viz[x][vi]=1; x++; }
   vi++; }
  else { int x=0;
   for(int i=0;i<sl.length();i++) if(sl.charAt(i)!=' ') { if(sl.charAt(i)=='.') fugg[x][fi]=0; else fugg[x][fi]=1; x++; }
   fi++; }
  ord++; }}

/**
 * x0, y0, dx and dy are used only by draw. density is always replaced in the constructor, and bw
 * by bh is the pixel board size that creatememo shares out.
 */
int x0=30;
int y0=30;
int dx=50;
int dy=50;
int density=2;
int longerthan;
int longer;
final int bw=650; final int bh=450;
Graphics back,base;
Image im1,im2,im3,im4,im5,im6,im7,im8;
String w1h,w1v,w2h,w2v,w3h,w3v,w4h,w4v;
URL im1SRC,im2SRC,im3SRC,im4SRC,im5SRC,im6SRC,im7SRC,im8SRC;
tanks parent;
}
