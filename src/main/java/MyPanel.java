import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

//Panel that draws a header image and a logo without calling the parent paint

class MyPanel extends Panel
{
    Image imhead, imlogo;

    public MyPanel()
    {
        super();
    }

    public void setImage(Image i, Image j)
    {
        imhead = i;
        imlogo = j;
    }

    /**
     * The logo sits at a fixed offset of 710,480 and does not follow the panel size.
     */
    public void paint(Graphics g)
    {
        if(imhead != null) g.drawImage(imhead, 0, 0, this);
        if(imlogo != null) g.drawImage(imlogo, 710, 480, this);
    }
}
