import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;

class sgFileReader{
  
    public sgFileReader(tanks par){
	parent=par;
    }
    
    public String ReadFile(String s){
	InputStream is=null;
	BufferedInputStream bis=null;
	URL landURL=null;
	StringBuffer sb=new StringBuffer();
	try{
	    landURL=new URL(parent.getCodeBase(),s);
	}
	catch(Exception e){
	    parent.err("URL "+e);
	}
	try{
	    is=landURL.openStream();
	}
	  
	catch(Exception e){
	    parent.err("file not found:"+e);
	}
	bis=new BufferedInputStream(is,64000);
	// bytes are kept signed, so accented characters map to the values handled in deI18N
	int ch=0;
	while(ch!=-1){
	    try{
		ch=bis.read();
	    }
	    catch(Exception e){
		parent.err("error while reading:"+s+" "+e);
		ch=-1;
	    }
	    if(ch!=-1)sb.append((char)(byte)ch);
	}
	
	try{
	    bis.close();
	}
	catch(Exception e){}
	return sb.toString();
    }
    public String deI18N(String s){
      StringBuffer sb=new StringBuffer();
      int v;
      for(int i=0; i < s.length();i++){
        v=s.charAt(i);
        if(v=='<'){
          StringBuffer tag=new StringBuffer();
          while(i<s.length() && s.charAt(i)!='>'){tag.append(s.charAt(i));i++;}
          tag.append('>');
          String tt=convertTag(tag.toString());
          sb.append(tt);
        }
        else{ 
	  char r=' ';
	  boolean skip=false;
	  switch (v){
	  case 10:
	    skip=true;
	    break;
	  case 13:
	    skip=true;
	    break;
	  case 65513:
	    r='e';
	    break;
	  case 65517:
	    r='i';
	    break;
	  case 65523:
	    r='o';
	    break;
	  case 65530:
	    r='u';
	    break;
	  case 65531:
	    r='u';
	    break;
	  case 65532:
	    r='u';
	    break;
	  case 65505:
	    r='a';
	    break;
	  case 65525:
	    r='o';
	    break;
	  case 65526:
	    r='o';
	    break;
	  default:
	    r=(char)v;
	    break;
	  }
	  if(!skip)sb.append(r);
        }
      }
      return sb.toString();
    }

    private String convertTag(String s){
	s=s.substring(1,s.length()-1);
	if(s.toUpperCase().equals("BR")) return "\n";
	if(s.toUpperCase().equals("P")) return "\n\n";
	return "";
    }
    
    tanks parent;
}
