/*
 * Describes one bundle to load: its base name plus a class loader chosen once at construction.
 * Without a path, the loader is the one that loaded MessagesCore. With a path, a URLClassLoader
 * rooted at that file or directory lets bundles be loaded from outside the classpath.
 */
package de.galmeto.locale;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

public class ResourceBundleData {
	
	private String bundleName;
	private String bundlePath; //optional
	private ClassLoader classLoader = null;

	public ResourceBundleData(String bundleName) {
		this(bundleName, null);
	}
	
	public ResourceBundleData(String bundleName, String bundlePath) {
		this.bundleName = bundleName;
		this.bundlePath = bundlePath;
		classLoader = initClassLoader();
	}

	private ClassLoader initClassLoader() {
		if(bundlePath == null || bundlePath.isEmpty()) {
			return MessagesCore.class.getClassLoader();
		}
		
		File file = new File(bundlePath);
		URL url = null;
		try {
			url = file.toURI().toURL();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		URL[] urls = {url};
		
		return new URLClassLoader(urls);
	}

	public ClassLoader getClassLoader() {
		return classLoader;
	}


	public String getBundleName() {
		return bundleName;
	}

}
