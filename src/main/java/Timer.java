class Timer extends Thread{

  tanks parent;
  int milliseconds;
  

  public Timer(int ms,tanks par){
   
    parent=par;
    milliseconds=ms;
    parent.timerIsAlive=true;
    
  }
  
  /**
     Calls the timer handler every period while the timer is alive.
  */
  public void run(){

    while(parent.timerIsAlive){
      try{
	sleep(milliseconds);
      }
      
      catch(InterruptedException e){}
      if(parent.runTimer && !(parent.isServer))parent.timerExec();
    }
      
  }
}
