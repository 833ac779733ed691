package calvovan.tabpanel;

import caltetro.JavaThread;

/**
 * <pre>
 * A KimenetTabbedPane-ben megjelenő kimenetek interfésze
 *
 * @see KimenetTabbedPane
 * </PRE>
 *
 */
public interface TellaNexKimenet
{

	public void nyelvReset();

	public String getFileUtvonal();

	public void requestFocus();

	public JavaThread getJavaThread();

	/**
	 * Outputs are compared by path, so a TellaNexKimenetHasonlito can be used to find one.
	 */
	public boolean equals(Object o);

	public void torles();

} // interface TellaNexKimenet
