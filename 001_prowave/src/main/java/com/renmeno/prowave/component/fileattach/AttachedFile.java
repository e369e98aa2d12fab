/*
 * Wraps an uploaded commons-fileupload FileItem, keeping its original name and content type in
 * serializable fields while the item itself is transient. Size, bytes and stream are read from the
 * item, with empty results when it is null, and writeFile copies it into a directory under a
 * chosen or derived name.
 */
package com.renmeno.prowave.component.fileattach;

import org.apache.commons.io.FilenameUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

import org.apache.commons.fileupload.FileItem;

public class AttachedFile implements Serializable{
	private static final long serialVersionUID = -6401426361519246442L;
	
	/**
	 * Transient, so after deserialization it is null until setFileItem supplies a new item.
	 */
	private transient FileItem fileItem = null;
	private String fileName = null;	
	private String contentType = null;

	public AttachedFile(FileItem fileItem) throws IOException
	{
		this.fileItem = fileItem;
		this.fileName = fileItem.getName();
		this.contentType = fileItem.getContentType(); 
	}
	

	/**
	 * With no item the result is a zero-length array; otherwise the preallocated array is replaced
	 * by the item's own contents.
	 */
	public byte[] getBytes() throws IOException  {
		//Get return value
		byte[] bytes = new byte[(int)getFileSize()];
		
		//Read the whole item		
		if(fileItem != null){
			bytes = fileItem.get();
		}
		
		return bytes;
	}

	public InputStream getInputStream() throws IOException  {
		return ((fileItem != null) ? fileItem.getInputStream() : new ByteArrayInputStream(new byte[0]));
	}

	public long getFileSize() {
		return (fileItem != null) ? fileItem.getSize() : 0;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}


	public FileItem getFileItem() {
		return fileItem;
	}

	public void setFileItem(FileItem fileItem) {
		this.fileItem = fileItem;
	}

	public void writeFile(File path, Boolean overwrite) throws Exception  {
		writeFile(path, getFileName(), overwrite);
	}
	
	public void writeFile(File path, String name, Boolean overwrite) throws Exception  {
		
		// Missing directories are created; an IOException follows if creation fails or the path
		// names a non-directory.
		if(!path.exists()) {
			if(!path.mkdirs()) {
				//Error is occurred
				throw new IOException();
			}
		} else if(!path.isDirectory()) {
			//Error is occurred
			throw new IOException();
		}
		
		File f = new File(path,name);
		// With overwrite false, an existing target is left untouched and nothing is written.
		if( !overwrite && f.exists() ) {
			return;
		}
		
		fileItem.write(new File(path,name));
	}

	/**
	 * 상대경로만 반환한다.
	 */
	public String getFileName() {
		// Strips any directory part, so "C:\docs\a.txt" gives "a.txt".
		return FilenameUtils.getName(fileName);
	}


	public String getAbsolutePath() {
		return fileName;
	}

	public void setAbsolutePath(String fileName) {
		this.fileName = fileName;
	}
}
