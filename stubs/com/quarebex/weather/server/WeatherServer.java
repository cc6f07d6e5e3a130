/*
 * Stand-in for the weather service (www.weather.com.cn/data/) that the weather screen and the widget ask by
 * city code: BASE + CODE + ".html" answers the forecast {"weatherinfo":{city, temp1-3, weather1-3,
 * img_title1-3, wind1-3, index_d}}, BASE + "sk/" + CODE + ".html" the current temperature
 * {"weatherinfo":{city, temp}}; an unknown code gets 404.
 * The data file is a UTF-8 properties file, one group of lines per city code:
 *   101270101.city=成都
 *   101270101.temp1=20℃~12℃      (and temp2, temp3, weather1-3, img_title1-3, wind1-3, index_d)
 *   101270101.temp=16            (the current temperature)
 * A bare line "CODE=TEXT" answers both requests for CODE with TEXT as it is (e.g. "101000000=" answers empty).
 * Run: java stubs/com/quarebex/weather/server/WeatherServer.java DATA_FILE PORT
 * then set the app's weather address to http://127.0.0.1:PORT/ (preferences "settings"/"weather_url").
 */
package com.quarebex.weather.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WeatherServer implements HttpHandler {

    private static final String[] FORECAST = { "city", "temp1", "temp2", "temp3", "weather1", "weather2",
            "weather3", "img_title1", "img_title2", "img_title3", "wind1", "wind2", "wind3", "index_d" };
    private static final String[] CURRENT = { "city", "temp" };
    private static final Pattern PATH = Pattern.compile(".*?/(sk/)?([^/]+)\\.html");

    private final Properties data = new Properties();
    private final HttpServer server;

    /** Serves dataFile on the loopback address; port 0 picks a free port (see getPort). */
    public WeatherServer(File dataFile, int port) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8);
        try {
            data.load(reader);
        } finally {
            reader.close();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
        String body = null;
        if (m.matches()) {
            String code = m.group(2);
            body = data.getProperty(code);
            if (body == null && data.getProperty(code + ".city") != null) {
                body = answer(code, m.group(1) == null ? FORECAST : CURRENT);
            }
        }
        byte[] bytes = (body == null ? "" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String answer(String code, String[] fields) {
        StringBuilder json = new StringBuilder("{\"weatherinfo\":{\"cityid\":\"").append(code).append('"');
        for (String field : fields) {
            String value = data.getProperty(code + "." + field);
            if (value != null) {
                json.append(",\"").append(field).append("\":\"")
                        .append(value.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
        }
        return json.append("}}").toString();
    }

    public static void main(String[] args) throws IOException {
        WeatherServer server = new WeatherServer(new File(args[0]), Integer.parseInt(args[1]));
        server.start();
        System.out.println("weather stand-in on http://127.0.0.1:" + server.getPort() + "/");
    }
}
