/*
 * Replacement of the app's server, which can't be had here: a small working server on the JDK's
 * HTTP server that answers the app's two requests from the data file sugestoes.json. Start it as
 * the README says.
 */
package stubserver;

import com.belrifen.antara.android.listseparation.domain.DefaultRequestFilter;
import com.belrifen.antara.android.listseparation.domain.ListaSeparacaoDTO;
import com.belrifen.antara.android.listseparation.domain.ListaSeparacaoItemDTO;
import com.belrifen.antara.android.listseparation.domain.SugestaoOperacaoEstoqueList;
import com.belrifen.antara.android.listseparation.domain.SugestaoOperacaoEstoqueView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ListaSeparacaoServer {

    public static final String DATA = "stubs/server/sugestoes.json";

    /**
     * One entry of the data file: a company's suggestion and the barcodes of its volumes.
     */
    static class Sugestao {
        Integer cdEmpresa;
        SugestaoOperacaoEstoqueView sugestao;
        List<String> volumes;
    }

    private final Gson gson = new Gson();
    private final List<Sugestao> sugestoes;
    /** Lists saved without a validation message. */
    private final List<ListaSeparacaoDTO> listasSalvas = new ArrayList<>();

    private ListaSeparacaoServer(Path data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            sugestoes = gson.fromJson(reader, new TypeToken<List<Sugestao>>() {}.getType());
        }
    }

    /**
     * Usage: ListaSeparacaoServer [port [data file]]; port 8080 and DATA by default.
     */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = start(port, Paths.get(args.length > 1 ? args[1] : DATA));
        System.out.println("Serving on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /**
     * Starts the server on the loopback address; port 0 takes a free one.
     */
    public static HttpServer start(int port, Path data) throws IOException {
        ListaSeparacaoServer handler = new ListaSeparacaoServer(data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/sugestaoOperacaoEstoque/list",
                exchange -> handler.answer(exchange, DefaultRequestFilter.class, handler::list));
        server.createContext("/listaSeparacao/save",
                exchange -> handler.answer(exchange, ListaSeparacaoDTO.class, handler::save));
        server.start();
        return server;
    }

    private SugestaoOperacaoEstoqueList list(DefaultRequestFilter filter) {
        SugestaoOperacaoEstoqueList list = new SugestaoOperacaoEstoqueList();
        for (Sugestao s : sugestoes) {
            if (s.cdEmpresa.equals(filter.getCdEmpresa())) {
                list.getSugestoesList().add(s.sugestao);
            }
        }
        return list;
    }

    private ListaSeparacaoDTO save(ListaSeparacaoDTO lista) {
        List<String> volumes = new ArrayList<>();
        for (Sugestao s : sugestoes) {
            if (s.cdEmpresa.equals(lista.getCdEmpresa())
                    && s.sugestao.getIdSugestaoOperEstoque().equals(lista.getIdSugestaoOperacaoEstoque())) {
                volumes = s.volumes;
            }
        }
        for (ListaSeparacaoItemDTO item : lista.getListasSeparacoesItens()) {
            item.setTxValidacaoVolumeResult(volumes.contains(item.getTxBarcodeVolume()) ? null
                    : "Volume não pertence à sugestão " + lista.getIdSugestaoOperacaoEstoque());
        }
        if (!lista.hasErrors()) {
            listasSalvas.add(lista);
        }
        return lista;
    }

    /**
     * Reads the body as a {@code type}, answers {"result": ...}; a body it can't read gets HTTP
     * 400.
     */
    private <T> void answer(HttpExchange exchange, Class<T> type, Function<T, Object> action) throws IOException {
        int status = 200;
        String body;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            T request = gson.fromJson(reader, type);
            if (request == null) {
                throw new JsonParseException("corpo vazio");
            }
            JsonObject result = new JsonObject();
            result.add("result", gson.toJsonTree(action.apply(request)));
            body = result.toString();
        } catch (RuntimeException e) {
            status = 400;
            body = "Requisição inválida: " + e.getMessage();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type",
                (status == 200 ? "application/json" : "text/plain") + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
