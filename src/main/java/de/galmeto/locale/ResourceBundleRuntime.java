/*
 * Registry of bundle descriptions that builds and caches one ResourceBundleList per language code.
 * Lists are built on first request, and adding a bundle clears the cache so the next request for
 * any language reloads with the new bundle included.
 */
package de.galmeto.locale;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public class ResourceBundleRuntime {
	
	/**
	 * Both factories start a runtime holding one bundle, and add chains more.
	 */
	public static ResourceBundleRuntime createAndAdd(String bundleName,String bundlePath) {
		return new ResourceBundleRuntime(new ResourceBundleData(bundleName, bundlePath));
	}
	
	public static ResourceBundleRuntime createAndAdd(String bundleName) {
		return createAndAdd(bundleName,null);
	}
	
	private ArrayList<ResourceBundleData> data = new ArrayList<>();
	private HashMap<String,ResourceBundleList> resourceBundleMap = new HashMap<>();
	
	public ResourceBundleRuntime(ResourceBundleData... bundleDatas) {
		data.addAll(Arrays.asList(bundleDatas));
	}
	
	public ResourceBundleList getForLanguage(String langISO) {
		ResourceBundleList resourceBundles;
		// The cache is keyed by the raw code string, so "de" and "DE" get separate lists.
		if(resourceBundleMap.containsKey(langISO)) {
			resourceBundles = resourceBundleMap.get(langISO);
		} else {
			resourceBundles = new ResourceBundleList(data.toArray(new ResourceBundleData[0]) , new Locale(langISO));
			resourceBundleMap.put(langISO, resourceBundles);
		}
		
		return resourceBundles;
	}
	
	public ResourceBundleRuntime add(String bundleName,String bundlePath) {
		this.data.add(new ResourceBundleData(bundleName, bundlePath));
		// cached lists no longer contain all bundles
		resourceBundleMap.clear();
		return this;
	}
	
	public ResourceBundleRuntime add(String bundleName) {
		return add(bundleName, null);
	}
	
}
