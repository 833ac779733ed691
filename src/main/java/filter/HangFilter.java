/*
 * Filters a file chooser to sound files by lower-cased extension: .au, .wav, .mid, .rmf, .aif and
 * .aiff, plus every directory so that folders stay navigable. It extends KepFilter but overrides
 * both methods, so none of the image extensions are accepted.
 */
package filter;

import tellanex.Nyelv;

import java.io.File;

public class HangFilter extends KepFilter
{
  public boolean accept(File f)
  {
    String s=f.getName().toLowerCase();
    if(!f.isDirectory()&&!s.endsWith(".au")
                       &&!s.endsWith(".wav")
                       &&!s.endsWith(".mid")
                       &&!s.endsWith(".rmf")
                       &&!s.endsWith(".aif")
                       &&!s.endsWith(".aiff"))
      return false;
    else
      return true;
  }
	public String getDescription(){return Nyelv.get("FileFilter.Sound")+" (*.au; *.wav; *.mid; *.rmf; *.aif; *.aiff)";}
}
