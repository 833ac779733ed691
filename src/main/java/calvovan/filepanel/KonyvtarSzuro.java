package calvovan.filepanel;

import java.io.File;
import java.io.FileFilter;

/**
 * Csak a könyvtárak szűréséhez
 */
public class KonyvtarSzuro implements FileFilter {
  
  /** Csak a könyvtárakat fogadja el */
  public boolean accept(File f) {
    if (f.isDirectory()) {
      return true;
    }
    return false;
  }
}
