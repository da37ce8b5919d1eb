package com.hp.lft.report.internal;

import com.hp.lft.report.ReportException;

import java.io.File;
import java.util.Date;
import java.util.Map;

import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class ReportUtils {
	/**
	 * The object cast to the type, or null when it is not one.
	 */
	public static <T> T as(Class<T> type, Object obj) {
		return type.isInstance(obj) ? type.cast(obj) : null;
	}

	public static boolean isNullOrEmpty(String value) {
		return value == null || value.isEmpty();
	}

	public static String join(String separator, Iterable<String> items) {
		return String.join(separator, items);
	}

	/**
	 * Drops a leading '[' and a trailing ']', so "[OK]" gives "OK".
	 */
	public static String trimBrackets(String value) {
		String trimmed = value.startsWith("[") ? value.substring(1) : value;
		return trimmed.endsWith("]") ? trimmed.substring(0, trimmed.length() - 1) : trimmed;
	}

	/**
	 * The key's value, or "" when it is missing or null.
	 */
	public static String getNotNullValueFromMap(Map<String, String> map, String key) {
		String value = map.get(key);
		return value != null ? value : "";
	}

	public static Date getCurrentDateTime() {
		return new Date();
	}

	public static void saveXml(Document doc, String path) throws ReportException {
		try {
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(new File(path)));
		} catch (TransformerException e) {
			throw new ReportException(String.format("Cannot write %s: %s", path, e.getMessage()));
		}
	}

	public static class Io {
		public static boolean directoryExists(String path) {
			return new File(path).isDirectory();
		}

		public static String getAbsolutePath(String path) {
			return new File(path).getAbsolutePath();
		}

		/**
		 * Joins the two parts; the backslashes of Constants' folder names become the platform's
		 * separator.
		 */
		public static String pathCombine(String first, String second) {
			return new File(first, second).getPath().replace('\\', File.separatorChar);
		}

		public static void createDirectory(String path) {
			new File(path).mkdirs();
		}

		public static void deleteDirectory(String path) {
			deleteRecursively(new File(path));
		}

		private static void deleteRecursively(File file) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					deleteRecursively(child);
				}
			}
			file.delete();
		}
	}
}
