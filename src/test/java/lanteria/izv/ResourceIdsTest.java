/*
 * Checks that aapt's generated R and the app's R agree field by field, reading each nested class
 * of the generated source with regular expressions.
 */
package lanteria.izv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * Every resource that aapt packed keeps the number that the hand-written R gives it.
 */
public class ResourceIdsTest {

	@Test
	public void everyPackedResourceHasTheNumberOfR() throws Exception {
		String packed = new String(Files.readAllBytes(Paths.get("target/aapt/gen/com/fentalia/lanteria/R.java")));
		// [^}]* ends a class body at its first brace, so a nested brace would cut it short.
		Matcher type = Pattern.compile("static final class (\\w+) \\{([^}]*)\\}").matcher(packed);
		int count = 0;
		while (type.find()) {
			Class<?> r = Class.forName("com.fentalia.lanteria.R$" + type.group(1));
			Matcher id = Pattern.compile("int (\\w+)=0x(\\w+);").matcher(type.group(2));
			while (id.find()) {
				// Parsed as unsigned, so IDs at or above 0x80000000 still compare as their int
				// value.
				assertEquals(type.group(1) + "." + id.group(1), r.getField(id.group(1)).getInt(null),
						Integer.parseUnsignedInt(id.group(2), 16));
				count++;
			}
		}
		// Guards against the patterns matching nothing and the test passing empty.
		assertTrue(count > 100);
	}
}
