/*
 * Holds, for one locale, the bundle of each registered ResourceBundleData in registration order,
 * and finds a bundle by base name.
 */
package de.galmeto.locale;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class ResourceBundleList {

	private List<ResourceBundle> resourceBundles = new ArrayList<>();
	private Locale locale;

	public ResourceBundleList(ResourceBundleData[] resourceBundleData, Locale locale) {
		this.locale = locale;
		for (ResourceBundleData bundleData : resourceBundleData) {
			// getBundle applies the usual locale fallback and throws MissingResourceException when
			// no bundle exists for the name, so one bad entry fails the whole list.
			resourceBundles.add(ResourceBundle.getBundle(bundleData.getBundleName(), locale,
					bundleData.getClassLoader()));
		}
	}

	public List<ResourceBundle> getResourceBundles() {
		return resourceBundles;

	}

	public ResourceBundle getResourceBundleWithName(String baseName) {
		for (ResourceBundle resourceBundle : resourceBundles) {
			if (resourceBundle.getBaseBundleName().equals(baseName)) {
				return resourceBundle;
			}
		}
		return null;
	}

	public Locale getLocale() {
		return locale;
	}
}
