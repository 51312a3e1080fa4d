/*
 * Resolves a message key for a language against the bundles that a ResourceBundleRuntime loaded
 * for that language, then fills placeholders with MessageFormat. A named base bundle limits the
 * search to that bundle. Otherwise bundles are tried in registration order and the first one
 * containing the key wins.
 */
package de.galmeto.locale;

import java.text.MessageFormat;
import java.util.Objects;
import java.util.ResourceBundle;

public class MessagesCore {
	
	private static char KEY_NOT_AVAILABLE = '!';

	private MessagesCore() {
		throw new AssertionError();
	}
	
	protected static String getString(String key,String langISO,ResourceBundleRuntime resourceBundleRuntime,String baseName,Object... param) {
		validateIso(langISO);
		
		ResourceBundleList resourceBundles = resourceBundleRuntime.getForLanguage(langISO);
		String message = null;
		// A null or empty baseName means every bundle is searched.
		if(baseName != null && !baseName.isEmpty()) {
			message = searchMessageStringFromSingleBundle(key,baseName,resourceBundles);
		} else {
			message = searchMessageStringFromAllBundles(key,resourceBundles);
		}

		// unknown keys are returned wrapped in markers, e.g. "!key!"
		if(message == null) {
			message = KEY_NOT_AVAILABLE + key + KEY_NOT_AVAILABLE;
		}
		
		// Calling with no extra arguments passes an empty array, not null, so formatting still
		// runs unless null is passed explicitly; for example "Hi {0}" with "Ann" gives "Hi Ann".
		if(param == null) {
			return message;
		}
		return MessageFormat.format(message, param);
	}

	private static void validateIso(String langISO) {
		Objects.requireNonNull(langISO, "ISO code must not be null");
		if(langISO.isEmpty()) {
			throw new NullPointerException("ISO code must not be empty");
		}
	}
	
	private static String searchMessageStringFromAllBundles(String key,ResourceBundleList resourceBundles) {
		for (ResourceBundle resourceBundle : resourceBundles.getResourceBundles()) {
			if(resourceBundle.containsKey(key)) {
				return resourceBundle.getString(key);
			}
		}
		
		return null;
	}
	
	private static String searchMessageStringFromSingleBundle(String key,String baseName,ResourceBundleList resourceBundles) {
		ResourceBundle resourceBundle = resourceBundles.getResourceBundleWithName(baseName);
		
		// An unregistered bundle name raises an error, while a missing key only falls back to the
		// marker text.
		if (resourceBundle == null) {
			throw new IllegalStateException("Bundle '" + baseName + "' is not available");
		}
		
		if(resourceBundle.containsKey(key)) {
			return resourceBundle.getString(key);
		}
		
		return null;
	}
	
}
