/*
 * Accepts only regular files whose lower-cased name ends with the given extension, so the
 * extension must be lower case.
 */
package calvovan.filenezopanel;

import java.io.File;
import java.io.FileFilter;

public class FileSzuro implements FileFilter {
    private String kiterjesztes;

    public FileSzuro(String kiterjesztes) {
        this.kiterjesztes = kiterjesztes;
    }

    public boolean accept(File pathname) {
        String nev = pathname.getName().toLowerCase();
        return (pathname.isFile() && nev.endsWith(kiterjesztes));
    }
}
