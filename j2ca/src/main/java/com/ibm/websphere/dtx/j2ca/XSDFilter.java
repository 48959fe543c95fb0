package com.ibm.websphere.dtx.j2ca;

import java.io.File;
import java.io.FilenameFilter;

/** 
 * XSDFilter accepts file names ending in .xsd, ignoring case.
 *
 */
public class XSDFilter implements FilenameFilter 
{
	public boolean accept(File dir, String name) 
	{
		boolean result = false;
		// A null name is rejected instead of throwing.
		if (name!=null) 
		{
			// Upper-casing makes the suffix test ignore case.
			name = name.toUpperCase();
			if (name.endsWith(".XSD")) 
				result = true; 
		}
		return result; 
	}
}
