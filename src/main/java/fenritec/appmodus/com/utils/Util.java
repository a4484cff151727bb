/*
 * Reads an EditText's text as a String without surrounding whitespace.
 */
package fenritec.appmodus.com.utils;

import android.widget.EditText;

public class Util {

	/**
	 * The typed text, trimmed.
	 */
	public static String getInput(EditText editText) {
		return editText.getText().toString().trim();
	}
}
