import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

class Treasure{

  
  /**
     Prepares placing treasures in the rectangular area
     starting at x0,y0 and ending at mx,my.
       modes (how the second treasure of a pair is mirrored):
        0  not mirrored
        1  mirrored horizontally
        2  mirrored vertically
        3  mirrored horizontally and vertically
 */
  public Treasure(tanks p,int x0,int y0, int mx, int my, int mode){
    this.x0=x0;this.y0=y0;this.mx=mx-x0;this.my=my-y0;
    this.mode=mode;
    parent=p;
    cfill=9;cborder=10;
    w=parent.reader.treasureW;h=parent.reader.treasureH;
    xCords=new Vector(30);
    yCords=new Vector(30);
  }

  public void generateTreasures(int nr,int fillmode,int color,String mess){
    int fill1=0,fill2=0;
    pointer=0;
    if(fillmode==0){fill1=9;fill2=9;}
    if(fillmode==1){fill1=11;fill2=12;}
    if(color==0){
      for(int i=0;i<nr;i++){
	randomizeTreasure();
	drawTreasure(x,y,w,h,fill1,cborder);
	drawTreasure(mirr(x,1),mirr(y,2),w,h,fill2,cborder);
      }
    }
    if(color==1){
      for(int i=0;i<nr;i++){
	randomizeTreasure();
	drawTreasure(x,y,w,h,fill1,cborder);
      }
    }
    if(color==2){
      for(int i=0;i<nr;i++){
	randomizeTreasure();
	drawTreasure(x,y,w,h,fill2,cborder);
      }
    }
    if(parent.isClient){
      parent.cli.write(mess);
      parent.cli.read();
    }
    
    xCords=new Vector(30);
    yCords=new Vector(30);
   
  }

  /**
     stores treasure coordinates received as "x;y"
     */
  public void arrived(String s){
    try{
      ax=Integer.parseInt(s.substring(0,s.indexOf(";")));
      ay=Integer.parseInt(s.substring(s.indexOf(";")+1,s.length()));
      xCords.addElement(Integer.valueOf(ax));
      yCords.addElement(Integer.valueOf(ay));
    }
     catch(Exception e){
            System.out.println("Ex:"+e);
	  }
  }


  private void  randomizeTreasure(){
    int cx,cy;
    if(!parent.isServer){
      do{
        cx=(int)(Math.random()*mx)+x0;
        cy=(int)(Math.random()*my)+y0;
        trePoly1=new Polygon();
        trePoly1.addPoint(cx,cy);
        trePoly1.addPoint(cx+w,cy);
        trePoly1.addPoint(cx+w,cy+h);
        trePoly1.addPoint(cx,cy+h);
        trePoly2=new Polygon();
        trePoly2.addPoint(mirr(cx,1),mirr(cy,2));
        trePoly2.addPoint(mirr(cx,1)+w,mirr(cy,2));
        trePoly2.addPoint(mirr(cx,1)+w,mirr(cy,2)+h);
        trePoly2.addPoint(mirr(cx,1),mirr(cy,2)+h);
      } while(!isFreeForTreasure(cx,cy,trePoly2)||!isFreeForTreasure(mirr(cx,1),mirr(cy,2),trePoly1));
      x=cx;y=cy;
      if(parent.isClient){
	parent.cli.write("sgTITC"+(x)+";"+(y)+"\n");
	parent.cli.read();
      }
    }
    else{
     try{
      x=((Integer)(xCords.elementAt(pointer))).intValue();
      y=((Integer)(yCords.elementAt(pointer))).intValue();
      pointer++;
     }
     catch(Exception e){
            System.out.println("getutan"+e);
     }
    }
  }


  private int mirr(int v,int m){
    if(m==1){
      if(mode==0)return v;
      if(mode==1)return maxx-v;
      if(mode==2)return v;
      if(mode==3)return maxx-v;    
    }
    if(m==2){
      if(mode==0)return v;
      if(mode==1)return v;
      if(mode==2)return maxy-v;    
      if(mode==3)return maxy-v;    
    }
    return 0;
  }

  private boolean  isFreeForTreasure(int ax, int ay,Polygon p){

    int w2=w/2,h2=h/2;

    if(
      isFreePoint(ax,ay,p)&&
      isFreePoint(ax-w2,ay-h2,p)&&
      isFreePoint(ax-w2,ay+h2,p)&&
      isFreePoint(ax+w2,ay+h2,p)&&
      isFreePoint(ax+w2,ay-h2,p)
      ) return true;
    return false;
    
  }

  private boolean isFreePoint(int ax, int ay,Polygon p){

    if(mode!=0 && p.inside(ax,ay))return false;
    int v=parent.shadow.getValue(ax,ay);
    if(v==0)return true;
    return false;
  }


  private void drawTreasure(int x, int y,int w, int h,int fill,int border){

    parent.shadow.drawTreasure(x-w/2,y-h/2,w,h,fill,border);
    Image im=im0;
    Image imbase=im0b;
    switch(fill){
    case 9:
      im=im0;imbase=im0b;break;
    case 11:
      im=im1;imbase=im1b;break;
    case 12:
      im=im2;imbase=im2b;break;
    default:break;
    }
    Graphics backg=parent.commonBack.getGraphics(),baseg=parent.commonBase.getGraphics();
    backg.drawImage(im,x-w/2,y-h/2,x+w/2-1,y+h/2-1,0,0,w,h,parent);
    baseg.drawImage(imbase,x-w/2,y-h/2,x+w/2-1,y+h/2-1,0,0,w,h,parent);
    backg.dispose();baseg.dispose();
    parent.dbgr.drawImage(im,x-w/2,y-h/2,x+w/2-1,y+h/2-1,0,0,w,h,parent);
    parent.pggr.drawImage(im,x-w/2,y-h/2,x+w/2-1,y+h/2-1,0,0,w,h,parent);
 
  }

  public void setImages(String t0,String t1,String t2,String t0b,String t1b,String t2b){
    try {
      im0SRC=new URL(parent.getCodeBase(),"lands/"+parent.game+"/"+t0);
      im1SRC=new URL(parent.getCodeBase(),"lands/"+parent.game+"/"+t1);
      im2SRC=new URL(parent.getCodeBase(),"lands/"+parent.game+"/"+t2);
      im0bSRC=new URL(parent.getCodeBase(),"lands/"+parent.game+"/"+t0b);
      im1bSRC=new URL(parent.getCodeBase(),"lands/"+parent.game+"/"+t1b);
      im2bSRC=new URL(parent.getCodeBase(),"lands/"+parent.game+"/"+t2b);
    } catch (MalformedURLException e) {
      parent.err("TreasureImages? "+e);
    }
       
    try {
      im0=parent.fetchImage(im0SRC,0);
      im1=parent.fetchImage(im1SRC,0);
      im2=parent.fetchImage(im2SRC,0);
      im0b=parent.fetchImage(im0bSRC,0);
      im1b=parent.fetchImage(im1bSRC,0);
      im2b=parent.fetchImage(im2bSRC,0);
     }
    catch(Exception e){
      parent.err("TreasureImages? "+e);
    }
  }

  int x0,y0;
  int x,y;
  int mx,my;
  int mode;
  tanks parent;
  int w;
  int h;

  int cfill;
  int cborder;
  final int maxx=649;
  final int maxy=449;
  Image im0;
  Image im1;
  Image im2;
  Image im0b;
  Image im1b;
  Image im2b;
  URL im0SRC,im1SRC,im2SRC;
  URL im0bSRC,im1bSRC,im2bSRC;
  Polygon trePoly1;
  Polygon trePoly2;
  int ax,ay;
  Vector xCords,yCords;
  int pointer;

}
