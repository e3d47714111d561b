import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class reader extends Thread {
   server s;
   InputStream input;
   OutputStream output;
   tanks parent;
   boolean workAsServer=true;

   public reader(server   s,
                 InputStream input,
                 OutputStream output,
                 tanks par
                 ) 
   {
     this.s=s;
     this.input = input;
     this.output = output;
     parent=par;
   }

   public void run() 
   {
     //Reads newline-terminated messages from the client and
     //dispatches them by their prefix until the client logs out.

      String string;
      char ch;
      setPriority(MIN_PRIORITY);
      boolean enter=true;
      StringBuffer sb;
      workAsServer=true;
      while(workAsServer){
	sb=new StringBuffer();
	while(enter){
	  string = s.read_net_input(input);
	  if(string==null){workAsServer=false;parent.isServer=false;break;}
	  ch=string.charAt(0);
	  if(ch=='\n')   {
	    enter=false;}
	  else   {
	    sb.append(ch);}
	  }
	String st=sb.toString();
	if(st.indexOf("sgTNreq")==0){
	  s.write_net_output(output,"sgTNack\n");
	  parent.netframe.setVisible(false);
	  parent.net("New game ack");
	  parent.labArrived=false;
	  parent.newGamePressed(false);
	}
	if(st.indexOf("sgTK")==0){
	  parent.netcounter++;
	  parent.tankom.Unbuffer();
	  s.write_net_output(output,parent.getCordsMsg(parent.tankom));
	  parent.setCordsMsg(parent.ellen,sb.toString());
	  parent.ellen.Unbuffer();
	  parent.timerExec();
	}
	if(st.indexOf("sgTLreq")==0){
	  parent.net("labyrinth request received");
	  parent.labString=parent.translate(st.substring(7),-10);
	  parent.labArrived=true;
	  parent.newGamePressed(false);
	}
	if(st.indexOf("sgTITC")==0){//initial treasures coordinates
	  s.write_net_output(output,"sgTITCack\n");
	  parent.treasurer.arrived(st.substring(6));
	}
	if(st.indexOf("sgTITOK")==0){//initial treasures complete
	  s.write_net_output(output,"sgTITOKack\n");
	  parent.initialTreasure();
	}
	if(st.indexOf("sgTRTOK")==0){//randomize treasures coordinates
	  s.write_net_output(output,"sgTTTOKack\n");
	  parent.timerGenerateTrea();
	}
	if(st.indexOf("sgTXcloseREQ")==0){
	  s.write_net_output(output,"sgTXcloseACK\n");
	  workAsServer=false;
	  parent.isServer=false;
	  parent.netframe.setVisible(true);
	  parent.net("The client logged out");
	}
	if(st.indexOf("sgTPreq")==0){
	  s.write_net_output(output,"sgTPack\n");
	  parent.newkind=st.substring(7);
	  parent.newGamePressed(false);
	}
	if(st.indexOf("sgTIC")==0){  //the tricky mans received from the client
	  s.write_net_output(output,"sgTICack\n");
	  parent.arrivedTrickyCords(st.substring(5));
	}
	if(st.indexOf("sgTT")==0){  //timer records request
	  int times;
	  try{
	    times=Integer.parseInt(st.substring(4).trim());
	  }
	  catch(NumberFormatException e){
	    parent.net("Invalid timer records request:"+e);
	    times=-1;
	  }
	  if(times>=0){
	    String res="";
	    if(!parent.acceptTimer) res="n";
	    parent.timerTimes=times;
	    s.write_net_output(output,"sgTT"+res+parent.timerTimes+"ok\n");
	    if(parent.acceptTimer) parent.timerExec();
	  }
	}
        enter=true;
      }//end while workAsServer
     
      try{
	output.close();
      }
	catch(IOException e){
	  parent.net("Eception while closing server:"+e);      
	}
      parent.netframe.setVisible(true);
      parent.net("Connection closed");
      parent.netframe.closeServer();
   }// end of run
}// end of reader
