/*
 * Accepts every file and directory; only the localized description with the *.* pattern sets it
 * apart.
 */
package filter;

import tellanex.Nyelv;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class OsszesFileFilter extends FileFilter
{
  public boolean accept(File f){return true;}
	public String getDescription(){return Nyelv.get("FileFilter.AllFile")+" (*.*)";}
}
