/*
 * Shows a window for network setup. The user enters the server address and port and chooses to
 * create or destroy a server or a client. Each button handler first checks the parent's isServer
 * and isClient flags, so a program runs at most one role at a time through this window, and then
 * it builds, starts or closes the parent's server or Communicator. The layout pairs a label with a
 * control on each row. It reuses one GridBagConstraints object, and the handlers report progress
 * into the text area or through parent.net.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class NetFrame extends Frame implements WindowListener, ActionListener
{
  TextArea text;
  tanks parent;
  Button butt;
  Button cs;
  Button cc;
  Button ds;
  Button dc;

  TextField serverport;
  TextField serverip;
  TextField servertoport;

  Panel pan;
  GridBagLayout gbl;
  /**
   * Shared and changed between rows. setConstraints stores a copy, so later edits affect only the
   * components added after them.
   */
  GridBagConstraints gbc;

  Panel panel;


  public NetFrame(tanks p, String head, int w, int h, String ip, String port)
  {
    super(head);
    setSize(w, h);
    parent = p;
    gbl = new GridBagLayout();
    gbc = new GridBagConstraints();

    gbc.anchor = GridBagConstraints.NORTHWEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.insets = new Insets(0, 10, 10, 10);
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    panel = new Panel();
    add(panel);
    panel.setLayout(gbl);
    panel.setBackground(Color.gray);

    butt = new BButton("Close");

    cs = new BButton("Create Server");
    cc = new BButton("Connect to Server");
    ds = new BButton("Destroy Server");
    dc = new BButton("Destroy Client");

    text   = new TextArea();
    serverip = new TextField(ip, 16);
    serverport = new TextField(port, 5);

    addCompo(new Label("Server ip or name"), serverip);
    addCompo(new Label("Server port"), serverport);

    addCompo(new Label("Create server"), cs);
    addCompo(new Label("Connect to server"), cc);
    addCompo(new Label("Destroy server"), ds);
    addCompo(new Label("Destroy client"), dc);

    gbc.anchor = GridBagConstraints.WEST;
    gbc.gridwidth = GridBagConstraints.REMAINDER;
    gbc.weightx = 2;

    // The text area spans the row with weightx 2, using the settings made just above. The
    // following addCompo call resets anchor, gridwidth and weightx for the Close row.
    gbl.setConstraints(text, gbc);
    panel.add(text);
    addCompo(new Label(), butt);

    addWindowListener(this); butt.addActionListener(this);
    cs.addActionListener(this);
    cc.addActionListener(this);
    ds.addActionListener(this);
    dc.addActionListener(this);
    finishForm();
  }
  public void windowOpened(WindowEvent e) {}
  public void windowClosing(WindowEvent e){setVisible(false);}
  public void showIt(){setVisible(true);}
  public void hideIt(){setVisible(false);}
  public void windowClosed(WindowEvent e) {hideIt();}
  public void windowIconified(WindowEvent e) {}
  public void windowDeiconified(WindowEvent e) {}
  public void windowActivated(WindowEvent e) {}
  public void windowDeactivated(WindowEvent e) {}

  /**
   * Brings this window back and hides the console. It then logs the closure, force-closes the
   * client and clears the client role so a new connection can be tried.
   */
  public void clientRejected()
  {
    setVisible(true);
    parent.console.setVisible(false);
    parent.net("The connection was closed by the server");
    parent.cli.closeForced();
    parent.isClient = false;
  }

  public void closeServer()
  {
    try{parent.serv.server_socket.close();}catch(Exception e){parent.net("Error while closing server:"+e);}
   parent.net("Server closed");
  }

  public void actionPerformed(ActionEvent ev)
  {
     if (ev.getSource() == butt)
     {
         hideIt();
         dispose();
     }

     if(ev.getSource() == cs)
     {
        if(parent.isClient) {text.append("You are Client already !\n"); return;}
        if(parent.isServer) {text.append("You are Server already !\n"); return;}

        int port;try{port=Integer.parseInt(serverport.getText());}catch(NumberFormatException e){text.append("The port must be a number !\n");return;}
        // tryServer is set before the server is built, and start is called only if the flag is
        // still true after construction.
        parent.tryServer = true;

          text.append("Creating Server\n");
        parent.serv = new server(
        port, parent);
         if(parent.tryServer)
        {
            parent.isServer = true;
            parent.serv.start();
        }
     }

   if(ev.getSource() == dc)
   {
       if(!parent.isClient){parent.net("You are not a Client !");return;}
       parent.isClient = false;
       parent.net("Destroying client...");
       parent.cli.close();
       parent.net("Client destroyed !");
   }

    if(ev.getSource() == ds)
    {
        if(!parent.isServer){parent.net("You are not a Server !");return;}
        // With no reader the listening socket is closed at once. Otherwise the reader's
        // workAsServer flag is cleared and the role is dropped without closing the socket here.
        if(parent.serv.myreader == null)
        {
            closeServer();
            parent.net("Closing connection");
            parent.isServer = false;
        }
        else
        {
            parent.serv.myreader.workAsServer = false;
            parent.isServer = false;
        }
    }

    if(ev.getSource() == cc)
     {
        if(parent.isServer) {text.append("You are Server already !\n"); return;}
        if(parent.isClient) {text.append("You are Client already !\n"); return;}
        int port;try{port=Integer.parseInt(serverport.getText());}catch(NumberFormatException e){text.append("The port must be a number !\n");return;}
        text.append("Creating Client\n");
        parent.cli = new Communicator(
        port, serverip.getText(), parent);
        // The client role is set from the connect result, so a failed connect leaves isClient
        // false and no new game starts.
        parent.isClient = parent.cli.connect();
        if(parent.isClient)
        {
          parent.net("OK\n");
          parent.newGamePressed(false);
        }
     }

  }

    /**
     * Puts o1 in a single cell at weight 1 and o2 in the rest of the row, so each call adds one
     * label and control row.
     */
    private void addCompo(Component o1, Component o2)
    {
          gbc.anchor = GridBagConstraints.WEST;
          gbc.gridwidth=1;gbc.weightx=1;
          gbl.setConstraints(o1, gbc);
          panel.add(o1);
          gbc.gridwidth=GridBagConstraints.REMAINDER;
          gbl.setConstraints(o2, gbc);
          panel.add(o2);
    }

    public void finishForm()
    {
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
    }
   }
