import de.galmeto.locale.Messages;
import de.galmeto.locale.ResourceBundleRuntime;

/**
 * Registers one bundle from the class path (this folder) and one from the directory dir/,
 * then prints messages in English and German.
 */
public class Example implements Messages {
	
	private final ResourceBundleRuntime runtime = ResourceBundleRuntime.createAndAdd("greetings").add("extra", "example/dir");
	
	@Override
	public ResourceBundleRuntime getResourceBundleRuntime() {
		return runtime;
	}
	
	public static void main(String[] args) {
		Example messages = new Example();
		for (String iso : new String[] {"en", "de"}) {
			System.out.println(messages.getString("welcome", iso, "Anna", 3));
			System.out.println(messages.getStringFromBundle("farewell", iso, "extra"));
			System.out.println(messages.getString("unknown", iso));
		}
	}
	
}
