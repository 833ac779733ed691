package calvovan.szoveg;

/**
   Eseménykezelő egy szöveg feldolgozása utáni meret módosulására...
 */
public interface JavaTextMeretListener
{
  /**
   * Reports the content size in pixels once the text has been laid out.
   */
  public void setMeret(int szelesseg, int hosszusag);
}
