/*
 * Holds a collection of AttachedFile items and writes each of them to a given directory in
 * iteration order.
 */
package com.renmeno.prowave.component.fileattach;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class represents a List of file information
 */
public class AttachedFiles implements Serializable 
{
	private static final long serialVersionUID = -6401426361519246443L;
	private static final Log log = LogFactory.getLog(AttachedFiles.class);
	private Collection files = new ArrayList();
	
	
	public AttachedFiles(){
	}
	
	public Collection getFiles() {
		return files;
	}
	/**
	 * Replaces the backing collection. Every element in it must be an AttachedFile, or writeFiles
	 * throws ClassCastException.
	 */
	public void setFiles(Collection files) {
		this.files = files;
	}

	
	/**
	 * Stops at the first file whose write fails. Files earlier in the iteration remain written.
	 */
	public void writeFiles(File path, Boolean overwrite) throws Exception  
	{		
		Iterator itr = files.iterator();
		while(itr.hasNext()) 
		{
			AttachedFile file = (AttachedFile) itr.next();
			file.writeFile(path,overwrite);
		}
	}


	public void addFile(AttachedFile file) 
	{
		files.add(file);
	}
}
