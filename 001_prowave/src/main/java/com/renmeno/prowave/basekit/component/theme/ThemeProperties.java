/*
 * Supplies theme settings to components. The enabled flag and theme name come from the
 * ProwaveConfig bound to the request's external context. The theme's resource URI is built from
 * that name through the MyFaces resource factory. Theme keys come from one static Properties
 * object that all callers share. getProperty loads the bundled file into it the first time it is
 * found empty. clear() empties it, so the next lookup loads it again.
 */
package com.renmeno.prowave.basekit.component.theme;

import org.apache.myfaces.renderkit.html.util.AddResourceFactory;
import com.renmeno.prowave.basekit.shared.config.ProwaveConfig;

import java.io.InputStream;
import java.util.Properties;

import javax.faces.context.FacesContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ThemeProperties {
	
	private ThemeProperties() {
		
	}

	private static final Log log = LogFactory.getLog(ThemeProperties.class);
	/**
	 * Shared by every thread and by both loadFile overloads. Each load merges keys into it, and a
	 * later file overwrites duplicate keys.
	 */
	static Properties prop = new Properties();
	
	public static boolean isEnabled(FacesContext facesContext) {
		return ProwaveConfig.getCurrentInstance(facesContext.getExternalContext()).isThemeEnabled();
	}
	
	public static String getName(FacesContext facesContext) {
		return ProwaveConfig.getCurrentInstance(facesContext.getExternalContext()).getThemeName();
	} 
	
 	public static String getUri(FacesContext facesContext) {
 		// For theme name "blue", the path passed is "/theme/blue/".
 		return AddResourceFactory.getInstance(facesContext).getResourceUri(facesContext, "/theme/"+ ThemeProperties.getName(facesContext) + "/");
 	}
	
	public static String getUri(FacesContext facesContext, boolean withContextPath) {
		return AddResourceFactory.getInstance(facesContext).getResourceUri(facesContext, "/theme/"+ ThemeProperties.getName(facesContext) + "/", withContextPath);
	}
	
	
	public static String getProperty(FacesContext facesContext, String key) {
		if (isEnabled(facesContext)) {
			// Locking prop lets only one caller run the first load. The lookup below runs after
			// the lock is released.
			synchronized (prop) {
				if (prop.isEmpty()) {
					loadFile("/com/renmeno/prowave/basekit/component/theme/resource/Theme.properties");
				}
			}
			return prop.getProperty(key);
		}
		// When theming is disabled, every key gives null and no file is read.
		return null;
	}
	
	public static void clear() {
		prop.clear();
	}
		
	/**
	 * Reads the file from the web application's resources, not the classpath. A missing file is
	 * only logged, and errors are printed rather than thrown.
	 */
	public static void loadFile(FacesContext facesContext, String path) {
		InputStream stream = null;	
		try {
			stream = facesContext.getExternalContext().getResourceAsStream( path );
			if (stream != null)
			{
				prop.load(stream);
				// The stream is set to null after closing so that the finally block does not close
				// it again.
				stream.close();
				stream = null;
				log.info("Loaded file:" + facesContext.getExternalContext().getResource(path).getPath());
			}
			else {
				log.info("Not Found File");			
			}
		}
		catch(Exception e) {
			e.printStackTrace();		
		}
		finally {
			if( stream != null ) {
				try { stream.close(); } catch(Exception e) { }
				stream = null;
			}
		}
	}
	
	public static void loadFile(String path) {
		InputStream stream = null;	
		try {
			// A path starting with "/" resolves from the classpath root.
			stream = ThemeProperties.class.getResourceAsStream(path);
			if (stream != null)
			{
				prop.load(stream);
				stream.close();
				stream = null;
				log.info("Loaded file:" + ThemeProperties.class.getResource(path).getPath());
			}
			else {
				log.info("Not Found File");			
			}
		}
		catch(Exception e) {
			e.printStackTrace();		
		}
		finally {
			if( stream != null ) {
				try { stream.close(); } catch(Exception e) { }
				stream = null;
			}
		}
	}
}
