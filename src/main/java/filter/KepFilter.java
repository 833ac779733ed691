/*
 * Accepts directories and image files by lower-cased extension: .gif, .png, .jpg, .jpeg and .jpe.
 * HangFilter reuses it as a base class.
 */
package filter;

import tellanex.Nyelv;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class KepFilter extends FileFilter
{
  public boolean accept(File f)
  {
    String s=f.getName().toLowerCase();
    if(!f.isDirectory()&&!s.endsWith(".gif")&&!s.endsWith(".png")
                       &&!s.endsWith(".jpg")&&!s.endsWith(".jpeg")&&!s.endsWith(".jpe"))
      return false;
    else
      return true;
  }
  public String getDescription(){return (Nyelv.get("FileFilter.Image")+" (*.gif; *.png; *.jpg; *.jpeg; *.jpe)");}
}
