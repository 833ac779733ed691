/*
 * Lets a file chooser show only directories and files whose lower-cased name ends in .html or
 * .htm, so a name ending in .HTM matches too.
 */
package filter;

import tellanex.Nyelv;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class HtmlFilter extends FileFilter
{
  public boolean accept(File f)
  {
    String s=f.getName().toLowerCase();
    if(!f.isDirectory()&&!s.endsWith(".html")&&!s.endsWith(".htm"))
      return false;
    else
      return true;
  }
	public String getDescription(){return Nyelv.get("FileFilter.Html")+"(*.html; *.htm)";}
}
