/*
 * Accepts directories and any file ending in .jar or .zip regardless of case, for choosing
 * archives in a file chooser.
 */
package filter;

import tellanex.Nyelv;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class JarZipFilter extends FileFilter
{
  public boolean accept(File f)
  {
    String s=f.getName().toLowerCase();
    if(!f.isDirectory()&&!s.endsWith(".jar")&&!s.endsWith(".zip"))
      return false;
    else
      return true;
  }
	public String getDescription(){return (Nyelv.get("FileFilter.JarZip")+" (*.jar; *.zip)");}
}
