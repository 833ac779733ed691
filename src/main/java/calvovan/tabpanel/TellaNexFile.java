package calvovan.tabpanel;

/**
 * <pre>
 * A FileTabbedPane-ben megnyitott fileok interfésze
 *
 * @see TellaNexFileHasonlito
 * @see FileTabbedPane
 * </PRE>
 */
public interface TellaNexFile
{

	public void nyelvReset();

	public void ujraRajzolas(boolean ujraParzolva);

	public void setFileUtvonal(String utvonal);

	public String getFileUtvonal();

	/**
	 * Implementations compare files by path, so a TellaNexFileHasonlito can stand in for an open
	 * file in a search.
	 */
	public boolean equals(Object o);

	public boolean isModosult();

	public void requestFocus();

	public void fokuszEldobas();

	public int getKurzorPozicio();

	public boolean isSzerkesztheto();

	public void elmentve();

	public boolean isJava();

	public boolean isHtml();

	/** URL-e a file útvonala */
	public boolean isURL();

	public String toString();

} // interface TellaNexFile
