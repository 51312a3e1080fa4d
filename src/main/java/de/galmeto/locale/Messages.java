/*
 * Mixin for message lookup: getString searches every bundle and getStringFromBundle searches only
 * the named one, both through MessagesCore with the implementer's runtime.
 */
package de.galmeto.locale;

public interface Messages {

	default String getString(String key,String langISO,Object... param) {
		return getStringFromBundle(key , langISO , null , param);
	}
	
	default String getStringFromBundle(String key,String langISO,String baseName,Object... param) {
		return MessagesCore.getString(key , langISO , getResourceBundleRuntime() , baseName , param);
	}
	
	ResourceBundleRuntime getResourceBundleRuntime();
	
}
