/*
 * Supplies the file chooser's per-file icons from FilePanel.getRendererIcon and leaves names and
 * descriptions to the default view.
 */
package filter;

import java.io.File;

import javax.swing.Icon;
import javax.swing.filechooser.FileView;

import calvovan.filepanel.FilePanel;

public class FileChooserView extends FileView
{
  public Icon getIcon(File f){return FilePanel.getRendererIcon(f);}
}
