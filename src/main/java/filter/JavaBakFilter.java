/*
 * Accepts directories and files ending in .java~, with case ignored; plain .java files are
 * rejected.
 */
package filter;

import tellanex.Nyelv;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class JavaBakFilter extends FileFilter
{
  public boolean accept(File f)
  {
    String s=f.getName().toLowerCase();
    if(!f.isDirectory()&&!s.endsWith(".java~")) return false;else return true;
  }
  public String getDescription(){return (Nyelv.get("FileFilter.JavaBak")+" (*.java~)");}
}
