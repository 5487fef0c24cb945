package mellatro;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Super-generic file filter for the file chooser. Only accepts files with
 * specified extensions. Still needs two variables in the constructor.
 */
public class GenericFileFilter extends FileFilter
{
	String	extension;
	
	String	description;
	
	public GenericFileFilter(String extension, String description)
	{
		super();
		// The dot is added so that "txt" matches "a.txt" but not "atxt".
		this.extension = "." + extension;
		this.description = description;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
	 */
	@Override
	public boolean accept(File f)
	{
		String filename = f.getName();
		// The match is case-sensitive. Directories always pass, so the user can browse into them.
		return f.isDirectory() || filename.endsWith(extension);
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.filechooser.FileFilter#getDescription()
	 */
	@Override
	public String getDescription()
	{
		return description;
	}
	
	public String getExtension()
	{
		return extension;
	}
	
}
