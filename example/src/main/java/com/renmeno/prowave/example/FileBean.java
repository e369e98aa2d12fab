/*
 * Takes the uploaded files when the binding sets them. For each file, it appends the name, size in
 * bytes and content decoded as UTF-8 to a running text that the page shows.
 */
package com.renmeno.prowave.example;

import java.io.IOException;
import java.util.Iterator;

import com.renmeno.prowave.component.fileattach.AttachedFile;
import com.renmeno.prowave.component.fileattach.AttachedFiles;

/** Receives the files of the file attach field and tells what came. */
public class FileBean {
	private AttachedFiles files;
	private String received = "";

	public AttachedFiles getFiles() {
		return files;
	}

	public void setFiles(AttachedFiles files) throws IOException {
		this.files = files;
		// The received text grows with each call and is not reset here, so every upload adds to
		// the earlier entries.
		for (Iterator it = files.getFiles().iterator(); it.hasNext();) {
			AttachedFile file = (AttachedFile) it.next();
			received += file.getFileName() + " (" + file.getFileSize() + " bytes: " + new String(file.getBytes(), "UTF-8") + ") ";
		}
	}

	public String getReceived() {
		return received;
	}
}
