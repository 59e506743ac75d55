/*
 * Keeps quiz scores in memory and serves them over HTTP on 127.0.0.1. The insert handler parses
 * the query into a Score and appends it under the object's lock. It then reports the new entry's
 * place among scores with the same language and Flag, ranked by more correct answers and then by
 * shorter time, in Romanian, Russian or English. The display handler renders that same ranking as
 * an HTML table.
 */
package scoreserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the quiz's score server, which can't be had here. It keeps the scores in memory:
 * insert_score.php stores one and answers, in the player's language, with the player's place
 * among the scores of the same language and game (Flag), ranked by correct answers, then by the
 * shorter time; display_scores.php lists that game's scores in the same order as an HTML page.
 * Run: java stubs/server/scoreserver/ScoreServer.java PORT (it listens on 127.0.0.1).
 */
public class ScoreServer {

    static final class Score {
        final String language, name, flag;
        final int questions, correct;
        final double time;

        Score(Map<String, String> query) {
            language = query.get("language");
            name = query.get("Name");
            flag = query.get("Flag");
            questions = Integer.parseInt(query.get("TQuestion"));
            correct = Integer.parseInt(query.get("Correct"));
            time = Double.parseDouble(query.get("Time"));
        }
    }

    private static final Comparator<Score> RANKING =
            Comparator.comparingInt((Score s) -> -s.correct).thenComparingDouble(s -> s.time);

    private final List<Score> scores = new ArrayList<>();

    public static HttpServer start(int port) throws IOException {
        ScoreServer store = new ScoreServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/webservices/eng_trivia/insert_score.php", exchange ->
                reply(exchange, "text/plain", store.insert(new Score(query(exchange)))));
        server.createContext("/webservices/eng_trivia/display_scores.php", exchange -> {
            Map<String, String> query = query(exchange);
            reply(exchange, "text/html", store.display(query.get("language"), query.get("Flag")));
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Score server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private synchronized List<Score> ranked(String language, String flag) {
        List<Score> game = new ArrayList<>();
        for (Score score : scores) {
            if (score.language.equals(language) && score.flag.equals(flag)) {
                game.add(score);
            }
        }
        game.sort(RANKING);
        return game;
    }

    private String insert(Score score) {
        synchronized (this) {
            scores.add(score);
        }
        List<Score> game = ranked(score.language, score.flag);
        int place = game.indexOf(score) + 1;
        switch (score.language) {
            case "ROM":
                return "Mulțumim, " + score.name + "! Ești pe locul " + place + " din " + game.size()
                        + " la jocul de " + score.questions + " întrebări.";
            case "RUS":
                return "Спасибо, " + score.name + "! Ваше место: " + place + " из " + game.size()
                        + " в игре из " + score.questions + " вопросов.";
            default:
                return "Thank you, " + score.name + "! You are number " + place + " of " + game.size()
                        + " in the game of " + score.questions + " questions.";
        }
    }

    private String display(String language, String flag) {
        StringBuilder page = new StringBuilder("<html><body><table>");
        int place = 0;
        for (Score score : ranked(language, flag)) {
            page.append("<tr><td>").append(++place).append("</td><td>")
                    .append(score.name.replace("&", "&amp;").replace("<", "&lt;"))
                    .append("</td><td>").append(score.correct).append('/').append(score.questions)
                    .append("</td><td>").append(score.time).append("</td></tr>");
        }
        return page.append("</table></body></html>").toString();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void reply(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
