/*
 * Callback whose one method, setScrollBar, receives two boolean flags, v and h.
 */
package calvovan.szoveg;

public interface ScrollBarListener
{
  public void setScrollBar(boolean v, boolean h);
}
