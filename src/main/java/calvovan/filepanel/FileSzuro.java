/*
 * Decides which directory entries a listing keeps, by the lowercase ending of their names. Regular
 * files all pass when minden is set; otherwise one passes when an enabled category (Java source,
 * backup, class, archive, HTML, text, image, sound) matches, and mindenIsmert turns every category
 * on. The custom extensions from sajatString are checked last, for any entry.
 */
package calvovan.filepanel;

import java.io.File;
import java.io.FileFilter;
import java.util.StringTokenizer;
import java.util.Vector;

public class FileSzuro implements FileFilter {

    private boolean java;
    private boolean javaBak;
    private boolean javaClass;
    private boolean jarZip;
    private boolean html;
    private boolean txt;//text
    private boolean kep;
    private boolean hang;
    private boolean mindenIsmert;
    private boolean minden;
    private boolean sajat;
    private String sajatString;
    private Vector sajatVector = new Vector();

    public FileSzuro(boolean minden,
            boolean mindenIsmert,
            boolean java,
            boolean javaBak,
            boolean javaClass,
            boolean jarZip,
            boolean html,
            boolean txt,
            boolean kep,
            boolean hang,
            boolean sajat,
            String sajatString) {
        this.minden = minden;
        this.mindenIsmert = mindenIsmert;
        this.java = java;
        this.javaBak = javaBak;
        this.javaClass = javaClass;
        this.jarZip = jarZip;
        this.html = html;
        this.txt = txt;
        this.kep = kep;
        this.hang = hang;
        this.sajat = sajat;
        this.sajatString = sajatString;
        // A saját kiterjesztéseket kisbetűsen tároljuk
        if (sajat || mindenIsmert) {
            // sajatString is split on File.pathSeparator (";" on Windows, ":" elsewhere) and
            // lowercased once here, so "xml;PROPERTIES" on Windows yields xml and properties. It
            // is parsed only when sajat or mindenIsmert is set, the same condition under which
            // accept reads the list.
            StringTokenizer token = new StringTokenizer(sajatString, File.pathSeparator, false);
            while (token.hasMoreTokens()) {
                sajatVector.add(token.nextToken().toLowerCase());
            }
        }
    }

    public boolean accept(File file) {
        // The name is lowercased so REPORT.JAVA and report.java are treated alike.
        String filenev = file.getName().toLowerCase();
        boolean ok = false;
        // The categories apply only to regular files; directories and other entries reach the
        // custom check below with ok still false.
        if (file.isFile()) {
            if (minden) {
                ok = true;
            } else {
                // ha [minden ismert] vagy java
                if ((java || mindenIsmert)
                        && (filenev.endsWith(".java")
                        || filenev.endsWith(".jav"))) {
                    // Once ok is true, every later category test is skipped by its !ok guard.
                    ok = true;
                }
                // ha [minden ismert] vagy javaBak
                if (!ok && (javaBak || mindenIsmert)
                        && filenev.endsWith(".java~")) {
                    ok = true;
                }
                // ha [minden ismert] vagy javaClass
                if (!ok && (javaClass || mindenIsmert)
                        && filenev.endsWith(".class")) {
                    ok = true;
                }
                // ha [minden ismert] vagy jar/zip
                if (!ok && (jarZip || mindenIsmert)
                        && (filenev.endsWith(".jar")
                        || filenev.endsWith(".zip"))) {
                    ok = true;
                }
                // ha [minden ismert] vagy html
                if (!ok && (html || mindenIsmert)
                        && (filenev.endsWith(".html")
                        || filenev.endsWith(".htm"))) {
                    ok = true;
                }
                // ha [minden ismert] vagy txt
                if (!ok && (txt || mindenIsmert)
                        && filenev.endsWith(".txt")) {
                    ok = true;
                }
                // ha [minden ismert] vagy kep
                if (!ok && (mindenIsmert || kep)
                        && (filenev.endsWith(".gif")
                        || filenev.endsWith(".png")
                        || filenev.endsWith(".jpg")
                        || filenev.endsWith(".jpeg")
                        || filenev.endsWith(".jpe"))) {
                    ok = true;
                }
                // ha [minden ismert] vagy hang
                if (!ok && (mindenIsmert || hang)
                        && (filenev.endsWith(".au")
                        || filenev.endsWith(".rmf")
                        || filenev.endsWith(".aif")
                        || filenev.endsWith(".aiff")
                        || filenev.endsWith(".wav")
                        || filenev.endsWith(".mid"))) {
                    ok = true;
                }
            }
        }
        // ha [minden ismert] vagy sajat
        if (sajat || mindenIsmert) {
            // This check sits outside the isFile test, so a directory whose name ends in a custom
            // extension is accepted as well. The loop stops at the first match, e.g. report.xml
            // against the token xml.
            for (int j = 0; !ok && j < sajatVector.size(); j++) {
                ok = filenev.endsWith("." + sajatVector.get(j));
            }
        }
        return ok;
    }
}
