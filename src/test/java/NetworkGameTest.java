/*
 * Plays a game between two local games over loopback. connect makes the first game the server and
 * the second a client; the tests then check that the client's keys move P2 in the server's game,
 * and that the link ends on both sides whether the client leaves with dc or its socket breaks.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.net.ServerSocket;
import org.junit.Test;

public class NetworkGameTest {
  // two games on a free loopback port: the first creates the server, the second connects to it
  static tanks[] connect() throws Exception {
    int port;
    // Port 0 makes the system pick a free port, and the socket is closed again before the games
    // use the port.
    try (ServerSocket free = new ServerSocket(0)) { port = free.getLocalPort(); }
    tanks server = GameDriver.start("serverip=127.0.0.1", "serverport=" + port);
    tanks client = GameDriver.start("serverip=127.0.0.1", "serverport=" + port);
    GameDriver.press(server, KeyEvent.VK_F11);
    GameDriver.push(server.netframe.cs);
    assertTrue(server.isServer);
    GameDriver.press(client, KeyEvent.VK_F11);
    // dc on a game that is not yet connected has to say so, which shows the client starts
    // unconnected.
    GameDriver.push(client.netframe.dc);
    assertTrue(client.netframe.text.getText().contains("You are not a Client !"));
    // a click on the NetConfig window takes the focus: the game pauses, its timer keeps off the link
    client.focusLost(new FocusEvent(client.play, FocusEvent.FOCUS_LOST));
    GameDriver.push(client.netframe.cc);
    assertTrue(client.isClient);
    client.focusGained(new FocusEvent(client.play, FocusEvent.FOCUS_GAINED));
    // Both games are taken past the count-down before the tests drive them.
    GameDriver.pastCountDown(client);
    GameDriver.pastCountDown(server);
    return new tanks[] {server, client};
  }

  @Test
  public void theClientPlaysP2OnTheServersGameUntilItLeaves() throws Exception {
    tanks[] games = connect();
    tanks server = games[0], client = games[1];
    try {
      // UP is pressed on the client, and P2 in the server's game must leave its starting x 620.
      GameDriver.hold(client, KeyEvent.VK_UP, "P2 to move on the server", () -> server.ellen.getX() < 600);
      assertTrue(client.ellen.getX() < 600);

      client.focusLost(new FocusEvent(client.play, FocusEvent.FOCUS_LOST));
      GameDriver.push(client.netframe.dc);
      assertFalse(client.isClient);
      // After the client leaves, the server has to clear isServer and close its socket.
      GameDriver.waitFor("the server to close", () -> !server.isServer && server.serv.server_socket.isClosed());
    } finally {
      GameDriver.close(server, client);
    }
  }

  @Test
  public void aLinkThatBreaksWithoutLeavingEndsBothSidesAndTheGamesGoOn() throws Exception {
    tanks[] games = connect();
    tanks server = games[0], client = games[1];
    try {
      // Breaks the client's link without the leave step that dc takes.
      client.cli.closeForced();
      GameDriver.waitFor("the client to drop the link", () -> !client.isClient);
      assertTrue(client.netframe.text.getText().contains("Network Error : java.net.SocketException"));
      GameDriver.waitFor("the server to close", () -> !server.isServer && server.serv.server_socket.isClosed());
      // The server's reader thread must have ended along with the link.
      assertFalse(server.serv.myreader.isAlive());
      int ticks = client.record.s.length();
      // A growing recording shows that the client's game keeps running without the link.
      GameDriver.waitFor("the client's game to go on", () -> client.record.s.length() > ticks);
    } finally {
      GameDriver.close(server, client);
    }
  }
}
