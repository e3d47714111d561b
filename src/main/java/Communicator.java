/*
 * Holds a TCP connection to a host and port, writes strings as raw bytes, and reads newline-ended
 * lines one byte at a time. Status and errors are reported through the parent's net method.
 * connect must succeed before any read or write, because that is where the streams are set. A lost
 * or failed read notifies the parent's net frame and yields a sentinel that ends the current line.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

class Communicator {

	public Communicator(int portNum,String host,tanks p) {
	  port = portNum;
	  ip = host;
	  parent = p;
	}

	public boolean connect() {
		parent.net("Connecting ...");
		okTrans = true;
		try {
			server = new Socket(ip,port);
			parent.net("Creating client..");
		} catch(IOException e) {
			parent.net("Ex at new Socket:"+e);
			parent.net("Network Error : "+e); return false;
		}
		
		try {
			netinput = server.getInputStream();
			netoutput = server.getOutputStream();
			parent.net("..");
		} catch (IOException e) {
			parent.net("Ex at ioStreams:"+e);
			parent.net("Network Error : "+e); return false;
		}
		return true;
	}

	void write_net_output(OutputStream output, String string) {
		int length = string.length();
    	byte []b = new byte[length];
    	for (int index = 0; index < string.length(); index++) {
    		// Each character is cut to its low 8 bits, so only characters up to 255 come through
    		// unchanged.
    		b[index] = (byte) string.charAt(index);
		}
    	try {
    		output.write(b);
    	} catch (IOException e) {
    		parent.net("Network Error : "+e);
    		parent.net("Ex at write :"+e);
    	}
  	}
	
	void write(String s) {		
		if(!parent.isClient)
			parent.net("write but Not Client");
		// ready is false only while a write is in progress.
		ready = false;
		write_net_output(netoutput, s);
		ready = true;
  	}
  	
	
	void write(StringBuffer s) {
		ready = false;
		write_net_output(netoutput, new String(s));
  		ready = true;
  	}
  	
	void write_net_output(OutputStream output, char ch) {
    	try {
    		output.write(ch);
    	} catch (IOException e) {
    		parent.net("Network Error : "+e);
    	}
  	}

  	void close() {
  		// Sends the close request and waits for one reply line before closing the socket.
  		try {write("sgTXcloseREQ\n");read();} catch (Exception e) { parent.net("Error while sending bye-bye:"+e);}
  		try { server.close(); } catch (Exception e) { parent.net("Error while closing client:"+e);}
    	parent.net("Connection closed"); 
  	}
  	
  	void closeForced() {
  	    try { server.close(); } catch (Exception e) { parent.net("Error while closing client:"+e);}
    	parent.net("Connection closed"); 
  	}

	String read_net_input_line(InputStream input) {
		String line = "";
    	String c = read_net_input(input);
    	// The newline ends the loop and is not appended; the lost-connection sentinel also
    	// contains one, so on failure the partial line read so far is returned.
    	while (goForward(c)) {
    		line += c;
			c = read_net_input(input);
		}
    	return line;
  	}
  	
  	public boolean goForward(String line) {
  		boolean ret = true;
  		if(line.indexOf("\n")!=-1){
  			ret = false;
            okTrans = true;
  		}
  		return ret; 
  	}

	String read_net_input(InputStream input) {
    	try {
    		byte b[] = new byte[1];
      		int number_of_bytes = input.read(b, 0, 1);
      		
      		if (number_of_bytes > 0) {
      			// Masking with 0xFF turns a signed byte such as -23 into 233 before it becomes a
      			// character.
      			return String.valueOf((char) (b[0] & 0xFF));
      		} else {
      			// A result of 0 or -1, the end of the stream, tells the parent's net frame that
      			// the client was rejected.
      			parent.netframe.clientRejected();
      			return "sgTconnlost\n";
      		}
      		
    	} catch (IOException e) {
    		parent.net("Network Error : "+e);
    		parent.netframe.clientRejected();
    	}
    	return "sgTconnlost\n";
  	}

	String read() {
    	return read_net_input_line(netinput);	
  	}
  	
    	
	Socket server;
	int port;
	InputStream netinput;
	OutputStream netoutput;
	boolean ready = true;
    boolean okTrans = true;
    String ip;
    tanks parent;
}
