// A local stand-in for the Bill.com API, written from this project's calls only (util/BillDotComUtil.doLogin and the
// Crud calls of the Vendor, Store, ChartOfAccount, PaymentTerm, Ajax and InvoiceDetails controllers); it is not the
// vendor's API and answers only what those callers send and read. It keeps the objects it is sent in memory.
// Run: java -cp <project classpath> stubs/BillDotComStub.java <port>   (then url=http://localhost:<port>/)

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BillDotComStub {

	private static final ObjectMapper MAPPER = new ObjectMapper();
	private static final Pattern CRUD = Pattern
			.compile(".*/Crud/(Create|Update|Delete|Undelete|Read)/(Vendor|Department|ChartOfAccount|PaymentTerm|Bill)");

	// The default HttpServer executor is the single dispatcher thread, so plain maps suffice
	private static final Set<String> sessions = new HashSet<>();
	private static final Map<String, Map<String, Map<String, Object>>> stores = new HashMap<>();
	private static long sequence = 0;

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", BillDotComStub::handle);
		server.start();
		System.out.println("Bill.com stand-in listening on port " + port);
	}

	private static void handle(HttpExchange exchange) {
		try (exchange) {
			Map<String, Object> answer;
			try {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				answer = answer(exchange.getRequestURI().getPath(), form(body));
			} catch (Exception e) {
				answer = error("BAD_REQUEST", e.toString());
			}
			System.out.println(exchange.getRequestURI().getPath() + " -> " + answer.get("response_message"));
			byte[] bytes = MAPPER.writeValueAsBytes(answer);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static Map<String, String> form(String body) {
		Map<String, String> fields = new HashMap<>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return fields;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> answer(String path, Map<String, String> form) throws Exception {
		if (path.endsWith(".json"))
			path = path.substring(0, path.length() - 5);
		if (path.endsWith("/Login")) {
			if (form.get("userName") == null || form.get("password") == null || form.get("orgId") == null
					|| form.get("devKey") == null)
				return error("BAD_LOGIN", "userName, password, orgId and devKey are required");
			String sessionId = UUID.randomUUID().toString().replace("-", "");
			sessions.add(sessionId);
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("sessionId", sessionId);
			return ok(data);
		}
		Matcher m = CRUD.matcher(path);
		if (!m.matches())
			return error("NO_SUCH_CALL", "Unknown call " + path);
		if (!sessions.contains(form.get("sessionId")))
			return error("BAD_SESSION", "Session is missing or unknown");
		if (form.get("data") == null)
			return error("BAD_REQUEST", "Form field data is missing");
		String op = m.group(1), type = m.group(2);
		Map<String, Object> data = MAPPER.readValue(form.get("data"), Map.class);
		Map<String, Map<String, Object>> objects = stores.computeIfAbsent(type, t -> new LinkedHashMap<>());
		long now = System.currentTimeMillis();

		if (op.equals("Create")) {
			Map<String, Object> obj = (Map<String, Object>) data.get("obj");
			if (obj == null)
				return error("BAD_REQUEST", "obj is missing");
			obj.values().removeIf(Objects::isNull);
			String id = type.substring(0, 3).toUpperCase() + String.format("%012d", ++sequence);
			obj.put("id", id);
			obj.putIfAbsent("isActive", "1");
			obj.put("createdTime", now);
			obj.put("updatedTime", now);
			if (type.equals("Bill")) {
				double due = 0;
				for (Map<String, Object> line : (List<Map<String, Object>>) obj.getOrDefault("billLineItems", List.of()))
					if (line.get("amount") instanceof Number)
						due += ((Number) line.get("amount")).doubleValue();
				obj.put("dueAmount", due);
				obj.put("approvalStatus", "0");
			}
			objects.put(id, obj);
			return ok(obj);
		}

		Map<String, Object> sent = op.equals("Update") ? (Map<String, Object>) data.get("obj") : data;
		Object id = sent == null ? null : sent.get("id");
		Map<String, Object> stored = objects.get(id);
		if (stored == null)
			return error("NO_SUCH_ID", type + " with id " + id + " not found");
		if (op.equals("Update")) {
			sent.values().removeIf(Objects::isNull);
			sent.keySet().removeAll(List.of("id", "createdTime", "dueAmount", "approvalStatus"));
			stored.putAll(sent);
		} else if (op.equals("Delete")) {
			stored.put("isActive", "2");
		} else if (op.equals("Undelete")) {
			stored.put("isActive", "1");
		}
		if (!op.equals("Read"))
			stored.put("updatedTime", now);
		return ok(stored);
	}

	private static Map<String, Object> ok(Map<String, Object> data) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("response_message", "Success");
		answer.put("response_data", data);
		return answer;
	}

	private static Map<String, Object> error(String code, String message) {
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("error_code", code);
		data.put("error_message", message);
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("response_message", "Error");
		answer.put("response_data", data);
		return answer;
	}

}
