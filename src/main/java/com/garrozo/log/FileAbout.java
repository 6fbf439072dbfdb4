/*
 * Reports whether a file or directory exists at the given path.
 */
package com.garrozo.log;

import java.io.File;

public class FileAbout {
	public static boolean IsExistFile(String PathFileName) {
		return (new File(PathFileName)).exists();
	}
}
