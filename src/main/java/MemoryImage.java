/*
 * Holds a grid of integer pixel type flags indexed as Map[x][y] and provides shape drawing, flood
 * filling, terrain queries and painting on it. Shapes such as rectangles, ovals, circles, lines,
 * polygons and treasure boxes write one flag value into the cells they cover. Movement and flight
 * checks then read those flags to decide what blocks, slows or speeds up. paint turns each flag
 * into a coloured pixel on an AWT Graphics. Speeds, treasure colours and the treasure clash and
 * fly-over flags are instance state that callers set before the queries use them.
 */
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Polygon;

//This is just a supplementary class to imitate memory image pixels stored in array.
//Each element in array represents a pixel, also containing an ID flag of pixel type (for example 1, 2 - slow, etc...)
//Even when drawPolygon method is used, it still is stored and drawn here as those with flags of types (1, 2, 3, 4, etc.)

class MemoryImage
{
  /**
   * Sized mx by my at construction; cells start at 0, which getSpeed treats as normal ground and
   * paint leaves undrawn.
   */
  private int[][] Map;//pixel type flags
  public int mx;//x size of image in pixels
  public int my;//y size, the same as above

  public MemoryImage(int x, int y)//constructor that allocates memory for array needed
  {
    Map = new int[x][y];
    mx = x;
    my = y;
  }
  /**
   * Allocates a new array and copies cell by cell, so later edits to either image do not reach the
   * other.
   */
  public MemoryImage(MemoryImage mi)//copy constructor
  {
    mx = mi.mx;
    my = mi.my;
    Map = new int[mx][my];

    for(int x = 0; x < mx; x++)
    {
      for(int y = 0; y < my; y++)
      {
        Map[x][y] = mi.Map[x][y];
      }
    }
  }

  public void fillRect(int x, int y, int width, int height, int v)
  {
    //no bounds checking here

    for( int ix = x; ix < x+width; ix++ )
     for( int iy = y; iy < y+height; iy++ )
       Map[ix][iy] = v;

  }

  /**
   * Walks one quadrant: ay grows from 0 to the vertical radius, and ax shrinks until (ax,ay) lies
   * inside the ellipse equation ry²ax² + rx²ay² <= rx²ry². The rectangle 0..ax by 0..ay is then
   * mirrored into all four quadrants around the centre. The counter myfill cycles 0..fill across
   * every visited cell, and only the cell where it equals fill is written. So fill 0 writes every
   * cell, and fill 2 writes every third visited cell, which gives a dotted pattern. Cells outside
   * the image are skipped.
   */
  public void fillOval(int x, int y, int width, int height, int v, int fill, boolean solidcheck)
  {
    int cx = x+width/2;
    int cy = y+height/2;
    int ax = width/2;
    int ay = 0;
    int ry = height/2;
    int rx = width/2;
    int myfill = 0;

    while(ax > 0 && ay <= ry)
    {
      while(ry*ry*ax*ax + rx*rx*ay*ay > rx*rx*ry*ry) ax--;// step by step during drawing approach border and reduce X
      for( int yi = 0; yi <= ay; yi++)
      {
        for(int xi = 0; xi <= ax; xi++)
        {
            if(myfill == fill)
            {
              if(isInside(cx+xi, cy+yi)) Map[cx+xi][cy+yi] = v;
              if(isInside(cx-xi, cy+yi)) Map[cx-xi][cy+yi] = v;
              if(isInside(cx+xi, cy-yi)) Map[cx+xi][cy-yi] = v;
              if(isInside(cx-xi, cy-yi)) Map[cx-xi][cy-yi] = v;
            }
          myfill++; if(myfill>fill) myfill = 0;
        }
      }
      ay++;
    }
  }

  /**
   * Midpoint style circle fill around (x+width/2, y+width/2) with radius width/2. For each ay
   * below the shrinking ax, ax is cut back until ax²+ay² <= r². The cells from xi=yi to ax are
   * written in all eight octants by mirroring and by swapping x and y. With solidcheck false every
   * in-bounds cell is written. With solidcheck true only cells that currently hold 1 are written,
   * and each such write is counted on the tank.
   */
  public void fillCircle(int x, int y, int width, int v, int fill, boolean solidcheck, Tank tank)
  {
    int cx = x+width/2;
    int cy = y+width/2;
    int ax = width/2;
    int ay;
    int r  = width/2;
    int myfill = 0;

    for(ay = 0; ay < ax; ay++)
    {
      while(ax*ax + ay*ay > r*r) ax--;// reduce X-only dimension during "outside-area-approach" steps
                                    // fixing circumference radius at some level
      for( int yi = 0; yi <= ay; yi++)
      {
        // Starting xi at yi keeps to one octant; the swapped writes below cover the other half, so
        // each quadrant is filled from two mirrored triangles.
        for(int xi = yi ; xi <= ax; xi++)
        {
               if(isInside(cx+xi, cy+yi) && mayExplode(solidcheck, cx+xi, cy+yi, tank)) Map[cx+xi][cy+yi] = v;
               if(isInside(cx-xi, cy+yi) && mayExplode(solidcheck, cx-xi, cy+yi, tank)) Map[cx-xi][cy+yi] = v;
               if(isInside(cx+xi, cy-yi) && mayExplode(solidcheck, cx+xi, cy-yi, tank)) Map[cx+xi][cy-yi] = v;
               if(isInside(cx-xi, cy-yi) && mayExplode(solidcheck, cx-xi, cy-yi, tank)) Map[cx-xi][cy-yi] = v;

               if(isInside(cx+yi, cy+xi) && mayExplode(solidcheck, cx+yi, cy+xi, tank)) Map[cx+yi][cy+xi] = v;
               if(isInside(cx-yi, cy+xi) && mayExplode(solidcheck, cx-yi, cy+xi, tank)) Map[cx-yi][cy+xi] = v;
               if(isInside(cx+yi, cy-xi) && mayExplode(solidcheck, cx+yi, cy-xi, tank)) Map[cx+yi][cy-xi] = v;
               if(isInside(cx-yi, cy-xi) && mayExplode(solidcheck, cx-yi, cy-xi, tank)) Map[cx-yi][cy-xi] = v;
        }
      }
    }
  }

 public void drawPolygon(Polygon p, int val)
 {
     for(int i = 0; i < p.npoints-1; i++)
     {
        drawLine(p.xpoints[i], p.ypoints[i], p.xpoints[i+1], p.ypoints[i+1], val);
     }
     // Joins the last vertex back to the first so the outline is closed; the loop above only joins
     // neighbours i and i+1.
     drawLine(p.xpoints[0], p.ypoints[0], p.xpoints[p.npoints-1], p.ypoints[p.npoints-1], val);
 }

  public void drawLine(int x1, int y1, int x2, int y2, int v)
  {
      int ix, iy;

      // Endpoints are ordered by x, so the line is always stepped left to right and dy keeps its
      // sign. For example, (4,2) to (0,0) becomes minx 0, miny 0, maxx 4, maxy 2.
      int minx = x1 < x2 ? x1 : x2;
      int maxx = x1 < x2 ? x2 : x1;
      int miny = x1 < x2 ? y1 : y2;
      int maxy = x1 < x2 ? y2 : y1;
      int dx   = maxx - minx;
      int dy   = maxy - miny;

      ix = minx;
      if(dx >= Math.abs(dy)) // main direction by X
      {
      while(ix <= maxx)
      {
        // Integer interpolation truncates. For (0,0) to (4,2), dx 4 and dy 2, so ix 1, 2, 3, 4
        // give iy 0, 1, 1, 2, which is one cell per column.
        iy = dx == 0 ? miny : miny+((ix-minx)*dy)/dx;// a single point has dx == 0
        Map[ix][iy] = v;
        ix++;
      }
      return;
      }
       // main direction by Y
      miny = y1 < y2 ? y1 : y2;
      maxy = y1 < y2 ? y2 : y1;
      minx = y1 < y2 ? x1 : x2;
      maxx = y1 < y2 ? x2 : x1;
      dx   = maxx - minx;
      dy   = maxy - miny;

      // This branch is reached only when |dy| > dx, so it is steep. The endpoints are reordered by
      // y so dy is positive and every row gets exactly one cell.
      iy = miny;
      while(iy <= maxy)
      {
        ix = minx+((iy-miny)*dx)/dy;
        Map[ix][iy] = v;
        iy++;
      }
  }

  //*********************** fill polygons *********************************

  public void fillItup( int x, int y, int v)
  {
   // Scanline flood fill going upward: any cell already equal to v acts as the border, so an
   // outline drawn with the same value encloses the fill.
   if(!(x >= 0 && x < mx && y >= 0 && y < my)) return;
    if(Map[x][y] == v) return;
    Map[x][y] = v;
    int ix;
    // Extends the run left until a v cell or column 0. minx ends at the leftmost cell written, for
    // example seed x 5 with a border at 2 gives minx 3.
    for(ix = x; ix > 0; ix--)
        if(Map[ix-1][y] == v) break;
        else Map[ix-1][y] = v;
    int minx = ix;
    for(ix = x; ix < mx-1; ix++)
        if(Map[ix+1][y] == v) break;
        else Map[ix+1][y] = v;
    int maxx = ix;

    // Every cell of the run seeds the row above. Cells already v are skipped there, and the
    // callee's own check also stops repeats.
    for(ix = minx; ix <= maxx; ix++)
    {
        if(y > 0 && Map[ix][y-1] != v) fillItup(ix, y-1, v);//skip pixels already filled
    }
  }

  public void fillItdown( int x, int y, int v)
  {
    if(!(x >= 0 && x < mx && y >= 0 && y < my)) return;
    if(Map[x][y] == v) return;
    Map[x][y] = v;
    int ix;
    for(ix = x; ix > 0; ix--)
        if(Map[ix-1][y] == v) break;
        else Map[ix-1][y] = v;
    int minx = ix;
    for(ix = x; ix < mx-1; ix++)
        if(Map[ix+1][y] == v) break;
        else Map[ix+1][y] = v;
    int maxx = ix;

    for(ix = minx; ix <= maxx; ix++)
    {
        if(y < my-1 && Map[ix][y+1] != v) fillItdown(ix, y+1, v);//skip pixels already filled
    }
  }

  /**
   * The upward pass fills the seed row and the rows above it. The downward pass starts one row
   * lower, so the seed row is not scanned twice, and it still runs when the seed already held v.
   */
  public void fillIt( int x, int y, int v)
  {
    fillItup(x, y, v);
    fillItdown(x, y+1, v);
  }

  //*********************** draw treasure *********************************
  public void drawTreasure(int x, int y, int w, int h, int f, int b)
  {
        // Fills the box with f, then draws its outline in b over the outermost columns and rows
        // x..x+w-1 and y..y+h-1.
        fillRect(x, y, w, h, f);
        drawLine(x, y, x+w-1, y, b);
        drawLine(x, y, x, y+h-1, b);
        drawLine(x+w-1, y, x+w-1, y+h-1, b);
        drawLine(x, y+h-1, x+w-1, y+h-1, b);
  }

  /**
   * Out-of-bounds positions are never free. Values 1, 6 and 7 always block movement. Treasure
   * cells block only when the matching clash flag is set: tF for common treasure, and mt and et
   * for the tank's own and the enemy's treasure values. Coordinates are truncated to cell indices.
   */
  public boolean isFreeForMove(float x, float y, int mt, int et)
  {
      if(!(x >= 0 && y >= 0 && x < mx && y < my)) return false;
      int val = Map[(int) x][(int) y];

      if(val == 1) return false;//not free
      if(val == 6) return false;//not free
      if(val == 7) return false;//not free
      //each tank cann't exist on treasures image of other type

      if(clashWithCommonTrea && val == tF) return false;
      if(clashWithMyTrea && val == mt) return false;
      if(clashWithEnemyTrea && val == et) return false;

      return true;
  }

  public boolean isExploded(float x, float y)
  {
      if(!(x >= 0 && y >= 0 && x < mx && y < my)) return false;
      int val = Map[(int) x][(int) y];

      if(val == 4) return true;

      return false;
  }

  public boolean isFreeForFly(float x, float y, int mytreasure, int enemytreasure, int commontreasure)
  {
      if(!(x >= 0 && y >= 0 && x < mx && y < my)) return false;
      int v = Map[(int) x][(int) y];

      if(v == 1) return false;//not free
      if(v == 6) return false;//not free
      if(v == 8) return false;//not free

      // Value 8 blocks flight but not movement, and 7 blocks movement but not flight. Treasure
      // cells block flight unless the matching fly-over flag is true.
      if(!flyovercommon && v == commontreasure) return false;
      if(!flyoverenemy && v == enemytreasure) return false;
      if(!flyovermy && v == mytreasure) return false;

      return true;
  }

  public boolean isSolidObject(float x, float y)
  {
      if(!(x >= 0 && y >= 0 && x < mx && y < my)) return false;
      int val = Map[(int) x][(int) y];
      if(val == 6) return true;
      return false;
  }

  /**
   * Reads the cell without a bounds check. Unlisted values such as 1 or 6 through 99 keep
   * normalSpeed, and every value of 100 or more maps to checkSpeed.
   */
  public float getSpeed(int x, int y)
  {
    float v = normalSpeed;
    if(Map[x][y] == 0) v = normalSpeed;
    if(Map[x][y] == 2) v = slowSpeed;
    if(Map[x][y] == 3) v = fastSpeed;
    if(Map[x][y] == 4) v = ruinSpeed;
    if(Map[x][y] == 5) v = hyperSpeed;
    if(Map[x][y] >= 100) v = checkSpeed;

    return v;
  }


  /**
   * Plots each flagged cell as a one-pixel line in its colour. Value 0 and values 13 through 99
   * are not drawn, so the background shows through. It returns true in every case.
   */
  public boolean paint(Graphics g)
  {
    for(int ix = 0; ix < mx; ix++)
    {
      for(int iy = 0; iy < my; iy++)
      {
       if (Map[ix][iy]==1)
       {
        g.setColor(Color.green);
        g.drawLine(ix,iy,ix,iy);
       }
       if (Map[ix][iy]==2)
       {
        g.setColor(Color.yellow);
        g.drawLine(ix,iy,ix,iy);
       }	
       if (Map[ix][iy]==3)
       {

        g.setColor(Color.red);
        g.drawLine(ix,iy,ix,iy);
       }

       if (Map[ix][iy]==4)
       {
        g.setColor(Color.gray);
        g.drawLine(ix,iy,ix,iy);
       }


       if (Map[ix][iy]==5)
       {
        g.setColor(Color.cyan);
        g.drawLine(ix,iy,ix,iy);
       }

       if (Map[ix][iy]==6)
       {
        g.setColor(Color.black);
        g.drawLine(ix,iy,ix,iy);
       }

       if (Map[ix][iy]==7)
       {
        g.setColor(Color.blue);
        g.drawLine(ix,iy,ix,iy);
       }

       if (Map[ix][iy]==8)
       {
        g.setColor(Color.pink);
        g.drawLine(ix,iy,ix,iy);
       }

       if (Map[ix][iy]==9)
       {
        g.setColor(treasureFill);
        g.drawLine(ix,iy,ix,iy);
       }

       if (Map[ix][iy]==10)
       {
        g.setColor(treasureBorder);
        g.drawLine(ix,iy,ix,iy);
       }

       if (Map[ix][iy]==11)
       {
        g.setColor(treasureFill1);
        g.drawLine(ix,iy,ix,iy);
       }

       if (Map[ix][iy]==12)
       {
        g.setColor(treasureFill2);
        g.drawLine(ix,iy,ix,iy);
       }

       if (Map[ix][iy] >= 100)
       {
    	   // Shade for values of 100 and up: 103 gives col 120, a pink. 107 gives 280, which wraps
    	   // to 280 % 255 = 25.
    	   int col = (Map[ix][iy] -100) * 40;
    	   if(col < 0) col = 0;
    	   if(col > 255) col = col %255;
        g.setColor(new Color(255, col, col));
        g.drawLine(ix,iy,ix,iy);
       }
      }
    }
       return true;
  }

  private boolean mayExplode(boolean checkit, int x, int y, Tank destroyer)
  {
      // Without the check every cell may be written. With it, only cells holding 1 may be written.
      if(!checkit) return true;
      int mapxy = Map[x][y];
      if(mapxy == 1)
      {
          // Counts on the tank passed to fillCircle; every write over a cell holding 1 adds one.
          destroyer.destroyed++;
          return true;
      }
      return false;
  }

  private boolean isInside(int x, int y)
  {
    if(x >= 0 && x < mx && y >= 0 && y < my) return true;
    return false;
  }

  public void setNormalSpeed(double v)
  {
    normalSpeed = (float) v;//identify speeds
  }

  public void setFastSpeed(double v)
  {
    fastSpeed = (float) v;//identify speeds
  }

  public void setSlowSpeed(double v)
  {
    slowSpeed = (float) v;//identify speeds
  }

  public void setRuinSpeed(double v)
  {
    ruinSpeed = (float) v;//identify speeds
  }

  public void setHyperSpeed(double v)
  {
    hyperSpeed = (float) v;//identify speeds
  }

  public void setCheckSpeed(double v)
  {
    checkSpeed = (float) v;//identify speeds
  }

  public int getValue(double x, double y)
  {
    return Map[(int) x][(int) y];
  }

  private float normalSpeed = 1f;//identify speeds
  private float slowSpeed = 0.5f;
  private float fastSpeed = 1.5f;
  private float hyperSpeed = 5f;
  private float ruinSpeed = 0.4f;
  private float checkSpeed = 1f;
  Color treasureFill       = new Color(240,   30, 220);
  Color treasureBorder     = new Color(  0,    0,   0);
  Color treasureFill1      = new Color(255,  255, 255);
  Color treasureFill2      = new Color(200,  200, 200);
  /**
   * isFreeForMove compares against tF as the common treasure value.
   */
  int tF, tF1, tF2;

  /**
   * All three start false, so by default no treasure cell blocks movement.
   */
  boolean clashWithMyTrea = false;
  boolean clashWithEnemyTrea = false;
  boolean clashWithCommonTrea = false;
  
  /**
   * All three start false, so by default every treasure cell passed to isFreeForFly blocks flight.
   */
  boolean flyovermy = false;
  boolean flyoverenemy = false;
  boolean flyovercommon = false;
}
