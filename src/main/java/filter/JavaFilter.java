/*
 * Accepts directories and Java source files named .java or .jav in any letter case, with a
 * localized description.
 */
package filter;

import tellanex.Nyelv;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class JavaFilter extends FileFilter
{
  public boolean accept(File f)
  {
    String s=f.getName().toLowerCase();
    if(!f.isDirectory()&&!s.endsWith(".java")&&!s.endsWith(".jav")) return false;else return true;
  }
  public String getDescription(){return (Nyelv.get("FileFilter.Java")+" (*.java; *.jav)");}
}
