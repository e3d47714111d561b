/**
 * Stores key codes shifted up by 65 (code 0 becomes 'A'), exports them between '@' marks, and
 * replays them in order, returning 0 and setting ends when none are left.
 */
class KeyRecorder {
 public KeyRecorder() {}
 StringBuffer s=new StringBuffer(); int idx; boolean ends=false;
 
 public void add(char key) { s.append((char)(65+key)); }
 
 public String getHistory() {
  return "@"+s+"@"; }

 public void setHistory(String history) {
  s=new StringBuffer(history); }
 
 public void startPlaying() {
  idx=0; }
 
 public char getNext() {
  if (idx>=s.length()) { ends=true; return (char)0; }
  char c=(char)(s.charAt(idx)-65); idx+=1; return c; }
}
