/*
 * Tests both UPC clients against a MockWebServer. Most tests queue one canned JSON answer per
 * call, make the call, and then fetch the recorded request with take. take checks the method, the
 * path and the query parameters, and the test then checks the parsed response. A new server and
 * config are built before each test and the server is shut down after it, so queued answers and
 * recorded requests never carry over from one test to the next. The blocking tests get values back
 * directly, while the reactive tests call block() to wait for each Mono.
 */
package cn.com.pc.upc.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.com.pc.upc.client.model.CoverSource;
import cn.com.pc.upc.client.model.Position;
import cn.com.pc.upc.client.model.UpcImagePostRequest;
import cn.com.pc.upc.client.model.UpcImagePostResponse;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Both clients, built as a caller builds them, against a MockWebServer on localhost.
 */
class UpcClientTest {

    /**
     * Created again for every test. It serves queued responses in the order they were queued, one
     * per request.
     */
    private MockWebServer server;

    /**
     * Points at the running server. The proxy test overwrites upcServer, which is harmless because
     * every test builds a new config.
     */
    private UpcConfig config;

    @BeforeEach
    void start() throws IOException {
        server = new MockWebServer();
        // Port 0 lets the operating system pick a free port, which getPort reads back below, so
        // tests never compete for a fixed port.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        config = new UpcConfig();
        config.setUpcServer("http://127.0.0.1:" + server.getPort());
        config.setAppCode("demo");
        // take expects every request to carry these values as the appCode and token query
        // parameters.
        config.setToken("secret");
    }

    @AfterEach
    void stop() throws IOException {
        server.shutdown();
    }

    private void answer(String json) {
        // Only the JSON Content-Type and the body are set, so the status stays at MockWebServer's
        // default of 200. The next request the client sends consumes this answer.
        server.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(json));
    }

    /**
     * Takes the next request and checks its method, path, app code and token (null: none sent).
     */
    private RecordedRequest take(String method, String path, String token) throws InterruptedException {
        // Waits at most five seconds for the client's request, so a client that never sends one
        // fails the test instead of hanging it.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals(method, request.getMethod());
        HttpUrl url = request.getRequestUrl();
        // encodedPath leaves out the query, so only the path is compared here; query values are
        // read separately through queryParameter, which decodes them.
        assertEquals(path, url.encodedPath());
        assertEquals("demo", url.queryParameter("appCode"));
        // queryParameter returns null when the parameter is absent, so passing null asserts that
        // no token was sent at all.
        assertEquals(token, url.queryParameter("token"));
        return request;
    }

    @Test
    void createGravatarPut() throws Exception {
        answer("{\"passportId\":7,\"uploadUrl\":\"http://up/g/7.png\"}");
        UpcGravatarPutResponse response = new UpcClient(config).createGravatarPut(UpcGravatarPutRequest.builder()
                .passportId(7L).clientIp("10.0.0.1").fileExt("png").build());
        HttpUrl url = take("POST", "/api/gravatar", "secret").getRequestUrl();
        // Numbers travel as decimal text in the query, so 7L arrives as "7".
        assertEquals("7", url.queryParameter("passportId"));
        assertEquals("10.0.0.1", url.queryParameter("clientIp"));
        assertEquals("png", url.queryParameter("fileExt"));
        assertEquals(7L, response.getPassportId());
        assertEquals("http://up/g/7.png", response.getUploadUrl());
    }

    @Test
    void getGravatarInfoSendsNoToken() throws Exception {
        answer("{\"passportId\":7,\"url\":\"http://up/g/7.png\"}");
        UpcGravatarGetResponse response = new UpcClient(config).getGravatarInfo(UpcGravatarGetRequest.builder()
                .passportId(7L).build());
        // Unlike the other lookups checked here, the gravatar lookup carries appCode but no token.
        assertEquals("7", take("GET", "/api/gravatar", null).getRequestUrl().queryParameter("passportId"));
        assertEquals(7L, response.getPassportId());
        assertEquals("http://up/g/7.png", response.getUrl());
    }

    @Test
    void createImagePut() throws Exception {
        answer("{\"imageId\":11,\"uploadUrl\":\"http://up/i/11.jpg\"}");
        UpcImagePutResponse response = new UpcClient(config).createImagePut(UpcImagePutRequest.builder()
                .passportId(7L).nickName("tom").fileExt("jpg").bizType("story").watermarkProcess(1).build());
        HttpUrl url = take("POST", "/api/images", "secret").getRequestUrl();
        assertEquals("7", url.queryParameter("passportId"));
        assertEquals("tom", url.queryParameter("nickName"));
        assertEquals("jpg", url.queryParameter("fileExt"));
        assertEquals("story", url.queryParameter("bizType"));
        // The int 1 given to watermarkProcess arrives as the text "1".
        assertEquals("1", url.queryParameter("watermarkProcess"));
        assertEquals(11L, response.getImageId());
        assertEquals("http://up/i/11.jpg", response.getUploadUrl());
    }

    @Test
    void createImagePost() throws Exception {
        answer("{\"imageId\":12,\"uploadUrl\":\"http://up/i/12.gif\"}");
        // This request type comes from the model package and is filled through setters rather than
        // a builder; fields left unset, such as passportId, are not checked.
        UpcImagePostRequest request = new UpcImagePostRequest();
        request.setFileExt("gif");
        request.setWatermarkText("hello");
        UpcImagePostResponse response = new UpcClient(config).createImagePost(request);
        HttpUrl url = take("POST", "/api/images/post", "secret").getRequestUrl();
        assertEquals("gif", url.queryParameter("fileExt"));
        assertEquals("hello", url.queryParameter("watermarkText"));
        assertEquals(12L, response.getImageId());
        assertEquals("http://up/i/12.gif", response.getUploadUrl());
    }

    @Test
    void createCredentialPut() throws Exception {
        answer("{\"fileId\":21,\"uploadUrl\":\"http://up/c/21.pdf\"}");
        UpcCredentialPutResponse response = new UpcClient(config).createCredentialPut(UpcCredentialPutRequest.builder()
                .passportId(7L).clientIp("10.0.0.1").fileExt("pdf").bizType("id").build());
        HttpUrl url = take("POST", "/api/credentials", "secret").getRequestUrl();
        assertEquals("7", url.queryParameter("passportId"));
        assertEquals("10.0.0.1", url.queryParameter("clientIp"));
        assertEquals("pdf", url.queryParameter("fileExt"));
        assertEquals("id", url.queryParameter("bizType"));
        assertEquals(21L, response.getFileId());
        assertEquals("http://up/c/21.pdf", response.getUploadUrl());
    }

    @Test
    void createCredentialGetSendsToken() throws Exception {
        answer("{\"fileId\":21,\"url\":\"http://up/c/21.pdf\"}");
        UpcCredentialGetResponse response = new UpcClient(config).createCredentialGet(UpcCredentialGetRequest.builder()
                .fileId(21L).build());
        // Reading a credential must carry the token, unlike reading a gravatar.
        assertEquals("21", take("GET", "/api/credentials", "secret").getRequestUrl().queryParameter("fileId"));
        assertEquals(21L, response.getFileId());
        assertEquals("http://up/c/21.pdf", response.getUrl());
    }

    @Test
    void processWatermarkPostSendsJson() throws Exception {
        answer("{\"imageId\":11,\"url\":\"http://up/i/11.jpg\"}");
        UpcWatermarkProcessResponse response = new UpcClient(config).processWatermarkPost(watermark());
        RecordedRequest request = take("POST", "/api/process/watermark", "secret");
        // assertEquals compares the whole header, so it must be exactly application/json, with no
        // charset suffix.
        assertEquals("application/json", request.getHeader("Content-Type"));
        // The body is parsed as JSON rather than compared as text, so field order and spacing
        // don't matter. Enums are expected by name and nested builders as nested objects; for
        // example, imageWatermarkProcess.g holds "SE".
        JsonNode body = new ObjectMapper().readTree(request.getBody().readUtf8());
        assertEquals(11L, body.get("imageId").asLong());
        assertEquals("COVER_SOURCE_TRUE", body.get("coverSource").asText());
        assertEquals("upc", body.get("textWatermarkProcess").get("text").asText());
        assertEquals(5L, body.get("imageWatermarkProcess").get("watermarkId").asLong());
        assertEquals("SE", body.get("imageWatermarkProcess").get("g").asText());
        assertEquals(11L, response.getImageId());
        assertEquals("http://up/i/11.jpg", response.getUrl());
    }

    /**
     * Used by both the blocking and the reactive watermark tests, which both check its imageId 11
     * in the request body.
     */
    private static UpcWatermarkProcessRequest watermark() {
        return UpcWatermarkProcessRequest.builder().imageId(11L).coverSource(CoverSource.COVER_SOURCE_TRUE)
                .textWatermarkProcess(TextWatermarkProcess.builder().text("upc").build())
                .imageWatermarkProcess(ImageWatermarkProcess.builder().watermarkId(5L).g(Position.SE).build())
                .build();
    }

    @Test
    void errorStatusRaisesUpcException() {
        // No Content-Type is set, because the error decoder reads the body as plain text whatever
        // its type.
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"message\":\"bad token\"}"));
        UpcException e = assertThrows(UpcException.class, () -> new UpcClient(config)
                .createCredentialGet(UpcCredentialGetRequest.builder().fileId(1L).build()));
        assertEquals(401, e.getStatus());
        // The message is the raw body text, braces included, because UpcErrorDecoder does not
        // parse the JSON.
        assertEquals("{\"message\":\"bad token\"}", e.getMessage());
    }

    @Test
    void proxiedClientSendsThroughProxy() throws Exception {
        answer("{\"fileId\":21,\"url\":\"http://up/c/21.pdf\"}");
        // upcServer now names a different host, while the client below connects to the mock server
        // as its proxy host and port.
        config.setUpcServer("http://upc.example");
        UpcCredentialGetResponse response = new UpcClient(config, "127.0.0.1", server.getPort())
                .createCredentialGet(UpcCredentialGetRequest.builder().fileId(21L).build());
        // The request is checked here through its full request line instead of through take.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("upc.example", request.getHeader("Host"));
        // Through an HTTP proxy the request line holds the absolute URL. This assertion also fixes
        // the query order: appCode, then token, then the request's own field.
        assertEquals("GET http://upc.example/api/credentials?appCode=demo&token=secret&fileId=21 HTTP/1.1",
                request.getRequestLine());
        assertEquals(21L, response.getFileId());
    }

    @Test
    void reactiveGravatarCalls() throws Exception {
        // One client serves several calls in turn. Each answer is queued just before its call, and
        // each request is taken just after block() returns.
        UpcReactiveClient client = new UpcReactiveClient(config);
        answer("{\"passportId\":7,\"uploadUrl\":\"http://up/g/7.jpg\"}");
        assertEquals("http://up/g/7.jpg", client.createGravatarPut(UpcGravatarPutRequest.builder()
                .passportId(7L).fileExt("jpg").build()).block().getUploadUrl());
        assertEquals("jpg", take("POST", "/api/gravatar", "secret").getRequestUrl().queryParameter("fileExt"));
        answer("{\"passportId\":7,\"url\":\"http://up/g/7.jpg\"}");
        assertEquals("http://up/g/7.jpg", client.getGravatarInfo(UpcGravatarGetRequest.builder()
                .passportId(7L).build()).block().getUrl());
        // The reactive gravatar lookup likewise sends no token.
        assertEquals("7", take("GET", "/api/gravatar", null).getRequestUrl().queryParameter("passportId"));
    }

    @Test
    void reactiveImageCalls() throws Exception {
        UpcReactiveClient client = new UpcReactiveClient(config);
        answer("{\"imageId\":11,\"uploadUrl\":\"http://up/i/11.jpg\"}");
        // Only fileExt is set, and only fileExt is checked in the request.
        assertEquals(11L, client.createImagePut(UpcImagePutRequest.builder().fileExt("jpg").build())
                .block().getImageId());
        assertEquals("jpg", take("POST", "/api/images", "secret").getRequestUrl().queryParameter("fileExt"));
        answer("{\"imageId\":12,\"uploadUrl\":\"http://up/i/12.png\"}");
        UpcImagePostRequest request = new UpcImagePostRequest();
        request.setFileExt("png");
        assertEquals("http://up/i/12.png", client.createImagePost(request).block().getUploadUrl());
        assertEquals("png", take("POST", "/api/images/post", "secret").getRequestUrl().queryParameter("fileExt"));
        answer("{\"imageId\":13,\"url\":\"http://up/i/13.jpg\"}");
        // The answer's imageId 13 differs from the 11 sent by watermark(). That shows the returned
        // value is parsed from the response, while the request body holds 11.
        assertEquals(13L, client.processWatermarkPost(watermark()).block().getImageId());
        RecordedRequest watermark = take("POST", "/api/process/watermark", "secret");
        assertEquals("application/json", watermark.getHeader("Content-Type"));
        assertEquals(11L, new ObjectMapper().readTree(watermark.getBody().readUtf8()).get("imageId").asLong());
    }

    @Test
    void reactiveCredentialCalls() throws Exception {
        UpcReactiveClient client = new UpcReactiveClient(config);
        answer("{\"fileId\":21,\"uploadUrl\":\"http://up/c/21.pdf\"}");
        assertEquals(21L, client.createCredentialPut(UpcCredentialPutRequest.builder().fileExt("pdf")
                .bizType("id").build()).block().getFileId());
        assertEquals("id", take("POST", "/api/credentials", "secret").getRequestUrl().queryParameter("bizType"));
        answer("{\"fileId\":21,\"url\":\"http://up/c/21.pdf\"}");
        assertEquals("http://up/c/21.pdf", client.createCredentialGet(UpcCredentialGetRequest.builder()
                .fileId(21L).build()).block().getUrl());
        assertEquals("21", take("GET", "/api/credentials", "secret").getRequestUrl().queryParameter("fileId"));
    }

    @Test
    void reactiveErrorStatusRaisesUpcException() {
        server.enqueue(new MockResponse().setResponseCode(404).setBody("{\"message\":\"no avatar\"}"));
        // assertThrows needs the UpcException type itself, so the reactive client's failure must
        // come out of block() unwrapped, with the decoder's status and body.
        UpcException e = assertThrows(UpcException.class, () -> new UpcReactiveClient(config)
                .getGravatarInfo(UpcGravatarGetRequest.builder().passportId(8L).build()).block());
        assertEquals(404, e.getStatus());
        assertEquals("{\"message\":\"no avatar\"}", e.getMessage());
    }
}
