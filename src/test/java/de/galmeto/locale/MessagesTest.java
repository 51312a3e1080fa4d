/*
 * Tests how Messages looks up and formats text through a ResourceBundleRuntime built from the
 * bundles first and second, and from files written to a temporary directory and jar. Each test
 * builds a runtime, wraps it in a lambda as the Messages caller, and checks which bundle and
 * locale file answers a key. Because fallback depends on the JVM default locale, that locale is
 * set to ROOT for the whole class and restored afterwards.
 */
package de.galmeto.locale;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MessagesTest {
	
	/**
	 * Default locale saved before any test runs, so restoreDefaultLocale can put it back.
	 */
	private static Locale defaultLocale;
	
	// the caller's part: it hands in its runtime
	private static Messages messages(ResourceBundleRuntime runtime) {
		return () -> runtime;
	}
	
	// The base file is the fallback only when the default locale has no file of its own.
	@BeforeAll
	static void fixDefaultLocale() {
		defaultLocale = Locale.getDefault();
		Locale.setDefault(Locale.ROOT);
	}
	
	@AfterAll
	static void restoreDefaultLocale() {
		Locale.setDefault(defaultLocale);
	}
	
	@Test
	void getStringSearchesAllBundlesInLanguageWithFallback() {
		Messages messages = messages(ResourceBundleRuntime.createAndAdd("first").add("second"));
		assertEquals("Hallo Welt", messages.getString("greeting", "de", "Welt"));
		// No file exists for fr, so the base file answers, and World fills the {0} placeholder.
		assertEquals("Hello World", messages.getString("greeting", "fr", "World"));
		assertEquals("base text", messages.getString("onlyBase", "de"));
		assertEquals("second text", messages.getString("onlySecond", "de"));
		// Both bundles define shared; the bundle added first wins.
		assertEquals("erste", messages.getString("shared", "de"));
		assertEquals("first", messages.getString("shared", "en"));
		// A null argument array leaves the pattern unformatted.
		assertEquals("Hello {0}", messages.getString("greeting", "en", (Object[]) null));
	}
	
	@Test
	void getStringFromBundleSearchesOnlyThatBundle() {
		Messages messages = messages(new ResourceBundleRuntime(new ResourceBundleData("first"), new ResourceBundleData("second")));
		assertEquals("second", messages.getStringFromBundle("shared", "en", "second"));
		// onlyBase exists only in first, so a search limited to second comes back marked.
		assertEquals("!onlyBase!", messages.getStringFromBundle("onlyBase", "en", "second"));
		// An empty bundle name searches all bundles, just as a null name does on the next line.
		assertEquals("second text", messages.getStringFromBundle("onlySecond", "en", ""));
		assertEquals("second text", messages.getStringFromBundle("onlySecond", "en", null));
		// An unregistered bundle name throws instead of returning a marked key.
		assertThrows(IllegalStateException.class, () -> messages.getStringFromBundle("shared", "en", "third"));
	}
	
	@Test
	void missingKeyComesBackMarked() {
		assertEquals("!nothing!", messages(ResourceBundleRuntime.createAndAdd("first")).getString("nothing", "de"));
	}
	
	@Test
	void nullOrEmptyIsoThrowsNullPointerException() {
		Messages messages = messages(ResourceBundleRuntime.createAndAdd("first"));
		assertThrows(NullPointerException.class, () -> messages.getString("shared", null));
		assertThrows(NullPointerException.class, () -> messages.getString("shared", ""));
	}
	
	@Test
	void unknownBundleNameFailsWhenLoaded() {
		Messages messages = messages(ResourceBundleRuntime.createAndAdd("missing"));
		// createAndAdd accepts the unknown name; the failure only appears at the first lookup.
		assertThrows(MissingResourceException.class, () -> messages.getString("shared", "en"));
	}
	
	@Test
	void bundlesLoadFromDirectoryAndJar(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("disk.properties"), "fromDisk=disk {0}\n");
		Files.writeString(dir.resolve("disk_de.properties"), "fromDisk=Platte {0}\n");
		Path jar = dir.resolve("bundles.jar");
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
			out.putNextEntry(new JarEntry("packed.properties"));
			out.write("fromJar=jar\n".getBytes());
		}
		
		// The second argument is a location, either a directory or a jar file.
		Messages messages = messages(ResourceBundleRuntime.createAndAdd("disk", dir.toString()).add("packed", jar.toString()));
		// The number 1 fills {0} in the German pattern "Platte {0}".
		assertEquals("Platte 1", messages.getString("fromDisk", "de", 1));
		assertEquals("disk 1", messages.getString("fromDisk", "en", 1));
		assertEquals("jar", messages.getStringFromBundle("fromJar", "de", "packed"));
	}
	
	@Test
	void languageListIsCachedUntilAdd() {
		ResourceBundleRuntime runtime = ResourceBundleRuntime.createAndAdd("first");
		ResourceBundleList list = runtime.getForLanguage("de");
		// Repeated requests for one language return the same cached list.
		assertSame(list, runtime.getForLanguage("de"));
		assertEquals(new Locale("de"), list.getLocale());
		assertEquals("first", list.getResourceBundleWithName("first").getBaseBundleName());
		assertNull(list.getResourceBundleWithName("second"));
		// second is not yet registered, so its key is marked.
		assertEquals("!onlySecond!", messages(runtime).getString("onlySecond", "de"));
		
		runtime.add("second");
		// add drops the cached list, so the next request builds a new one that includes second.
		assertNotSame(list, runtime.getForLanguage("de"));
		assertEquals("second text", messages(runtime).getString("onlySecond", "de"));
	}
	
}
