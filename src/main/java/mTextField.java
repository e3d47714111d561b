import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

class mTextField extends Canvas{


  public mTextField(int v){
    value=v;
  }

  public void setImage(Image im){
    image=im;
    w=image.getWidth(this)/10;
  }

  public void setValue(int v){
    value=v;
    paint(getGraphics());
  }

  public void paint(Graphics g){
    int x1,x2;
    if(image!=null){
      x1=w*(value/10);
      x2=w*(value%10);
      g.drawImage(image,0,0,w,h,x1,0,x1+w,h,this);
      g.drawImage(image,w,0,2*w,h,x2,0,x2+w,h,this);
    }
    else{
      g.setColor(Color.black);
      g.fillRect(0,0,getSize().width,getSize().height);
      g.setColor(Color.white);
      g.drawString("__",0,getSize().height/2);
    } 
  }

  int value;
  int w=15;
  final int h=20;
  Image image;
  
  
}
