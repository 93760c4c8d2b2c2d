/*
 * Reads properties files two ways: readProperty parses a file afresh and re-decodes the value as
 * GBK, while loadStream or loadFile fill one shared static Properties that getProperty reads. All
 * members are static, so every getInstance caller shares that table and each load replaces what
 * the previous one put there.
 */
package com.drarivik.AndroidBench.update;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class PropertiesReader
{
	private static PropertiesReader instance = null;
	private static Properties props;
	
    public static synchronized PropertiesReader getInstance()
    {
        if (instance == null)
            instance = new PropertiesReader();
        return instance;
    }
    
    public static String readProperty(String filePath, String tag)
    {
    	if (filePath == null || tag == null)
    	{
    		return "";
    	}
    	
    	if ("".equals(filePath.trim()) || "".equals(tag.trim()))
    	{
    		return "";
    	}
    	
    	Properties props = new Properties();
    	BufferedInputStream inputStream = null;
    	String value = "";
    	
    	try
    	{
    		inputStream = new BufferedInputStream(new FileInputStream(filePath));	
			props.load(inputStream);
			value = props.getProperty(tag);
			if(value == null)
			{
				return "";
			}
			// Properties.load decodes bytes as ISO-8859-1, so re-encoding restores the raw file
			// bytes, which are then read as GBK text.
			value = new String(value.getBytes("ISO-8859-1") , "GBK");
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return "";
		}
		finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				}
				catch (IOException  e)
				{
					e.printStackTrace();
				}
			}
		}
    	
    	return value;
    	
    }
       
    public static void loadStream(InputStream is)
    {
    	props = new Properties();
    	try {
			props.load(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    
    public static void loadFile(String filePath)
    {
    	BufferedInputStream bi=null;
    	// Assigned before opening, so a missing file leaves an empty table and getProperty returns
    	// null.
    	props = new Properties();
    	try {
			bi = new BufferedInputStream(new FileInputStream(filePath));
			props.load(bi);
			bi.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    }
    public static String getProperty(String s)
    {
    	// Needs a prior loadStream or loadFile, since props is only assigned there.
    	return props.getProperty(s);
    }
}
