package calvovan.tabpanel;

import caltetro.JavaThread;

import java.awt.Component;

/**
 * <pre>
 * Csak útvonalat tároló TellaNexKimenet, amely a kimenetek útvonal
 * szerinti összehasonlítására szolgál.
 *
 * @see TellaNexKimenet
 * @see KimenetTabbedPane
 * </PRE>
 *
 */
public class TellaNexKimenetHasonlito extends Component implements TellaNexKimenet
{

	private String utvonal;

	public TellaNexKimenetHasonlito(String utvonal)
	{
		this.utvonal = utvonal;
	} // TellaNexKimenetHasonlito()

	public TellaNexKimenetHasonlito(TellaNexKimenet kimenet)
	{
		this(kimenet.getFileUtvonal());
	} // TellaNexKimenetHasonlito()

	public void nyelvReset()
	{
		;
	}

	public String getFileUtvonal()
	{
		return utvonal;
	} // getFileUtvonal()

	public void requestFocus()
	{
		;
	} // requestFocus()

	/**
	 * Null tells KimenetTabbedPane.bezar that no running thread has to be confirmed before
	 * closing.
	 */
	public JavaThread getJavaThread()
	{
		return null;
	} // getJavaThread()

	/**
	 * Equal to any output with the same path; the stored path must not be null.
	 */
	public boolean equals(Object o)
	{
		if (o instanceof TellaNexKimenet) {
			return utvonal.equals(((TellaNexKimenet) o).getFileUtvonal());
		}
		else {
			return false;
		}
	} // equals()

	public void torles()
	{
		;
	}

} // class TellaNexKimenetHasonlito
