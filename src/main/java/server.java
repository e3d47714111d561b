import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

class server extends Thread  {
  ServerSocket server_socket;
  tanks parent;
  reader myreader;
  
  public server(int port,tanks p)   {
    //The server constructor creates a ServerSocket that
    //will accept connections on a given port.  
    parent=p;
    parent.net("Creating server on port :"+port);
    try            {
      server_socket = new ServerSocket(port);
    }
    catch (IOException e)            {
      parent.net("Error in server socket:"+e);
      parent.tryServer=false;
    }
  }

  public void run(){
    //When run the server waits to accept a new connection.
    //When one is made it creates a reader in 
    //service to that connection.  Then is goes back to 
    //wait for a new connection
    Socket socket;
    parent.net("Waiting for connection...");
    try   {
      while(true)   {
        socket = server_socket.accept();
        service_request(socket);
      }
    }
    catch (IOException e){
      parent.net("Error while waiting for connections: <"+e+">");
    }
  }
  
  public void service_request(Socket  socket){
    //Service_request extracts the i/o streams from the 
    //socket and uses them to create a reader
    //that will handle this connection.  Then it starts
    //a thread so that the reader will run independently.
    InputStream input;
    OutputStream output;
    try{
      // We get the input/output streams from the socket.
      input = socket.getInputStream();
      output = socket.getOutputStream();
    }
    catch(IOException e){
      parent.net("Unable to get i/o streams");
      return;
    }
    parent.net("Connected!"+socket.toString());
    // Here we create the reader to handle communications.
    myreader = new reader(this,input,output,parent);
    
    // Here we start a thread to run the reader.
    myreader.start();
  }

   String read_net_input_line(InputStream  input)   {
      //Reads one line from the network input.
      String line= "";
 
         
      String c = read_net_input(input);
      while (c.charAt(0)!='\n') {
         line=line+c;
         c = read_net_input(input);
      }

      return line;
   }
   
   String read_net_input(InputStream  input)   {
      //Reads one byte from the network input.
      try{
         byte[] bytes = new byte[1];
         int number_of_bytes = input.read(bytes,0,1);
         if(number_of_bytes>0){
            return new String(bytes,0,0,number_of_bytes);
         }
         else   {
            return null;
         }
      }
        catch(IOException e){
            return null;
      }
   }
   
   void write_net_output(OutputStream  output,String  string)   {
      //Write a string to the network output.
      int length = string.length();
      byte[]  byte_array = new byte[length];
      string.getBytes(0,length,byte_array,0);
   
      try{
         output.write(byte_array);
      }
      catch(IOException e){}
   }
   
   void write_net_output(OutputStream  output,char  ch){
      //Write a character to the network output.
      try{
	output.write(ch);
      }
      catch(IOException e){}
   }
}// end of Server
