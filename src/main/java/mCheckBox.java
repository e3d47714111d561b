import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

class mCheckBox extends Canvas implements MouseListener{
 
  
  mCheckBox(boolean v,tanks par){
    super();
    value=v;
    addMouseListener(this);
    parent=par;
  }

  public boolean getState(){
    return value;
  }

  public void setBounds(int mx,int my,int mw,int mh){
    super.setBounds(mx,my,mw,mh);
    px=mx;py=my;w=mw;h=mh;
  }

  public void setState(boolean v){
    value=v;
    paint(getGraphics());
    parent.checkBoxChanged(this);
  }


  public void setImage(Image im,Image  bk){
    image=im;
    back=bk;
  }

  public void paint(Graphics g){
    int x;
    if(image!=null){
      if(back!=null){
        g.drawImage(back,0,0,w,h,px,py,px+w,py+h,this);
      }
      else{
        g.setColor(Color.black);
        g.fillRect(0,0,w,h);
      }
      if(value){
        x=w;
      }
      else{
        x=0;
      }
      g.drawImage(image,0,0,w,h,x,0,x+w,h,this);
    }
    else{
      g.setColor(Color.black);
      g.fillRect(0,0,getSize().width,getSize().height);
    }
  }

  /**
   *  tells to the Canvas that it should redraw itself.
   */
  public void paintIt(){
    paint(getGraphics());
  }


  public void mouseClicked(MouseEvent ev){
    setState(!(getState()));
    paint(getGraphics());
  }

  public void mousePressed(MouseEvent ev){}
  public void mouseReleased(MouseEvent ev){}
  public void mouseEntered(MouseEvent ev){}
  public void mouseExited(MouseEvent ev){}

  boolean value=true;
  Image image;
  Image back;
  int w=15;
  int h=15;
  int px,py;
  tanks parent;
  
}
