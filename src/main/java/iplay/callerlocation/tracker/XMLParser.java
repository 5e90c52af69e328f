/*
 * Fetches and reads XML in three steps that callers chain: getXmlFromUrl returns a response body
 * as text, getDomElement parses that text into a DOM, and getValue pulls one element's text out of
 * it. Failures are logged under the tag "XMLParser" and come back as null, or as "" for a missing
 * tag, so callers test the result instead of catching exceptions.
 */
package iplay.callerlocation.tracker;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class XMLParser {

	// the body of an HTTP GET of url, or null when it fails
	public String getXmlFromUrl(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try {
				// An HTTP error status such as 404 makes getInputStream throw an IOException, so
				// error pages also yield null rather than their body.
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				// Copies in 4096-byte chunks until read returns -1; a 10000-byte body, for
				// example, arrives as chunks of 4096, 4096 and 1808 bytes.
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
				// The bytes are decoded as UTF-8 whatever charset the response declares.
				return body.toString("UTF-8");
			} finally {
				// Runs after the return value is built and also when reading throws, so the
				// connection is released on both paths before the catch below logs.
				connection.disconnect();
			}
		} catch (IOException e) {
			Log.e("XMLParser", "GET " + url + " failed", e);
			return null;
		}
	}

	// the DOM of xml, or null when it does not parse
	public Document getDomElement(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			Log.e("XMLParser", "not XML", e);
			return null;
		}
	}

	// the text of item's first element named tag, "" when there is none
	public String getValue(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		// Searches all descendants, not only direct children, and takes just the first match;
		// getTextContent joins the text of any nested elements.
		return nodes.getLength() == 0 ? "" : nodes.item(0).getTextContent();
	}
}
