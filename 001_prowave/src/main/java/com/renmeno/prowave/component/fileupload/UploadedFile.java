package com.renmeno.prowave.component.fileupload;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 *
 * 파일 업로드 시, 파일과 관련된 정보를 캡슐화하는 interface를 정의한다.
 * <p>
 *
 *
 */
public interface UploadedFile extends Serializable{

	public byte[] getBytes() throws IOException;

	public InputStream getInputStream() throws IOException;

	public String getContentType();

	public String getName();

	public long getSize();
}
