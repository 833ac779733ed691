package calvovan.filepanel;

import java.io.File;

/**
 * A fájlböngésző fájának és listájának (és a JDK súgó fájának) egy eleme
 */
public class FilePanelFile {

  private File file;

  public FilePanelFile(File file) {
    this.file = file;
  }

  public File getFile() {
    return file;
  }

  /** A fájl neve, gyökérnél (pl. "/" vagy "C:\") az útvonala: ebből épül fel a fa útvonala */
  public String toString() {
    String nev = file.getName();
    if (nev.length() == 0) {
      return file.getPath();
    }
    return nev;
  }

  /** A lista újrakijelöléséhez (setSelectedValue, indexOf) a fájl szerint hasonlít */
  public boolean equals(Object object) {
    if (object instanceof FilePanelFile) {
      return file.equals(((FilePanelFile)object).file);
    }
    return false;
  }

  public int hashCode() {
    // Hashes the wrapped File, matching equals, so two wrappers of the same path act as one key in
    // hash collections.
    return file.hashCode();
  }
}
