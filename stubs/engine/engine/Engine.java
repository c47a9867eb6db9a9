/*
 * Stand-in for the native game engine (libALittleWar2 and libmegjb), which these machines can't
 * run. Under Robolectric the shadows beside this file take the natives that the Java side calls,
 * and record each call here, in order, where a test can read it.
 */
package engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Engine {
	public static final List<String> calls = new ArrayList<String>();

	static void record(String nativeName, Object... args) {
		calls.add(nativeName + Arrays.toString(args));
	}
}
