package calvovan.tabpanel;

import java.awt.Component;

/**
 * <pre>
 * Csak útvonalat tároló TellaNexFile, amely a fileok útvonal szerinti
 * összehasonlítására szolgál.
 * </PRE>
 *
 * @see calvovan.tabpanel.TellaNexFile
 * @see calvovan.tabpanel.FileTabbedPane
 */
public class TellaNexFileHasonlito extends Component implements TellaNexFile
{

	private String utvonal;

	public TellaNexFileHasonlito(String utvonal)
	{
		this.utvonal = utvonal;
	} // TellaNexFileHasonlito()

	public TellaNexFileHasonlito(TellaNexFile file)
	{
		this(file.getFileUtvonal());
	} // TellaNexFileHasonlito()

	public void nyelvReset()
	{
		;
	}

	public void ujraRajzolas(boolean ujraParzolva)
	{
		;
	}

	public void setFileUtvonal(String utvonal)
	{
		this.utvonal=utvonal;
	} // setFileUtvonal()

	public String getFileUtvonal()
	{
		return utvonal;
	} // getFileUtvonal()

	public String toString()
	{
		return utvonal;
	}

	public void fokuszEldobas()
	{
	} // fokuszEldobas()

	/**
	 * Equal to any TellaNexFile with the same path; a null path here throws NullPointerException.
	 */
	public boolean equals(Object o)
	{
		if (o instanceof TellaNexFile) {
			return utvonal.equals(((TellaNexFile) o).getFileUtvonal());
		}
		else {
			return false;
		}
	} // equals()

	public int getKurzorPozicio()
	{
		return 1;
	} // getKurzorPozicio()

	public boolean isSzerkesztheto()
	{
		return false;
	}

	public boolean isJava()
	{
		return false;
	}

	public boolean isHtml()
	{
		return false;
	}

	/**
	 * Always reports URL regardless of the stored path.
	 */
	public boolean isURL()
	{
		return true;
	}

	public boolean isModosult()
	{
		return false;
	}

	public void elmentve()
	{
	}

} // class TellaNexFileHasonlito
