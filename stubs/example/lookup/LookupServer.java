// Stand-in for the number lookup server that First.URLPHP and DataActivity.URLPHP name, which
// can't be had here (see README). For phone.php?number=N it computes the answer from N: the first
// four of its last ten digits are looked up in a small table of mobile series.
// Run alone: java stubs/example/lookup/LookupServer.java PORT
package example.lookup;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class LookupServer {
	// series -> circle, operator, service
	private static final HashMap<String, String[]> SERIES = new HashMap<String, String[]>();
	static {
		SERIES.put("9820", new String[] {"Mumbai", "Vodafone", "GSM"});
		SERIES.put("9810", new String[] {"Delhi", "Airtel", "GSM"});
		SERIES.put("9212", new String[] {"Delhi", "Tata Indicom", "CDMA"});
		SERIES.put("9830", new String[] {"Kolkata", "Vodafone", "GSM"});
		SERIES.put("9840", new String[] {"Chennai", "Airtel", "GSM"});
		SERIES.put("9845", new String[] {"Karnataka", "Airtel", "GSM"});
		SERIES.put("9849", new String[] {"Andhra Pradesh", "Airtel", "GSM"});
		SERIES.put("9829", new String[] {"Rajasthan", "Airtel", "GSM"});
		SERIES.put("9825", new String[] {"Gujarat", "Vodafone", "GSM"});
		SERIES.put("9436", new String[] {"North East", "BSNL", "GSM"});
	}

	public static String answer(String number) {
		String digits = number.replaceAll("[^0-9]", "");
		String mobile = digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
		String[] series = mobile.length() >= 4 ? SERIES.get(mobile.substring(0, 4)) : null;
		if (series == null) {
			series = new String[] {"Not Allotted", "", ""};
		}
		return "<mobile_details><mobile_no>" + mobile + "</mobile_no><state>State: " + series[0]
				+ "</state><provider>" + series[1] + "</provider><service>" + series[2]
				+ "</service><exist>" + (series[1].isEmpty() ? "no" : "yes") + "</exist></mobile_details>";
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			String number = "";
			for (String pair : query == null ? new String[0] : query.split("&")) {
				if (pair.startsWith("number=")) {
					number = URLDecoder.decode(pair.substring(7), StandardCharsets.UTF_8);
				}
			}
			boolean found = exchange.getRequestURI().getPath().endsWith("/phone.php");
			byte[] body = (found ? answer(number) : "not found").getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", found ? "text/xml" : "text/plain");
			exchange.sendResponseHeaders(found ? 200 : 404, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]));
		System.out.println("lookup server on 127.0.0.1:" + server.getAddress().getPort());
	}
}
