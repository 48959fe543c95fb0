/*
 * Supplies the message bundle named by Constants.RESOURCE_BUNDLE for the default locale; as a
 * bundle itself it is backed by a static table and returns null for absent keys, which
 * ResourceBundle reports as missing.
 */
package com.ibm.websphere.dtx.j2ca;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

public class MResourceBundle extends ResourceBundle
{

	private static final Hashtable stringTable = new Hashtable();

	public MResourceBundle()
	{
		super();
	}

	public Enumeration getKeys()
	{
		return stringTable.keys();
	}

	protected Object handleGetObject(String key)
	{
		Object value = null;
		if (stringTable.containsKey(key))
			value = stringTable.get(key);
		return value;
	}

	public static ResourceBundle getBundle()
	{
		return ResourceBundle.getBundle(Constants.RESOURCE_BUNDLE, Locale.getDefault());
	}
}
