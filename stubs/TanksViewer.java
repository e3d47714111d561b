// Stand-in for the applet viewer (a browser's plug-in) that hosted sgTanks; it is not the real host.
// Each argument name=value is an applet parameter. The code base and document base are the folder
// this class is loaded from, where lands/, objects/, images/, sounds/ and help/ lie.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TanksViewer implements AppletStub, AppletContext {

  Map<String, String> parameters = new HashMap<String, String>();
  URL base = TanksViewer.class.getProtectionDomain().getCodeSource().getLocation();
  Frame frame = new Frame("sgTanks");
  tanks applet = new tanks();

  public static void main(String[] args) {
    start(args);
  }

  // Shows the game in its own window, then calls init() and start() as a browser does.
  public static tanks start(String... args) {
    TanksViewer viewer = new TanksViewer();
    for (String arg : args) {
      int eq = arg.indexOf('=');
      if (eq > 0) viewer.parameters.put(arg.substring(0, eq), arg.substring(eq + 1));
    }
    viewer.applet.setStub(viewer);
    viewer.frame.add(viewer.applet);
    viewer.frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { System.exit(0); }
    });
    viewer.appletResize(750, 520);
    viewer.frame.setVisible(true);
    viewer.applet.init();
    viewer.applet.start();
    return viewer.applet;
  }

  public boolean isActive() { return true; }
  public URL getDocumentBase() { return base; }
  public URL getCodeBase() { return base; }
  public String getParameter(String name) { return parameters.get(name); }
  public AppletContext getAppletContext() { return this; }

  public void appletResize(int width, int height) {
    applet.setPreferredSize(new Dimension(width, height));
    frame.pack();
  }

  public AudioClip getAudioClip(URL url) { return Applet.newAudioClip(url); }
  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
  public void showStatus(String status) { System.out.println(status); }

  // the rest of AppletContext, which sgTanks does not call
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return null; }
  public void showDocument(URL url) { }
  public void showDocument(URL url, String target) { }
  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return null; }
}
