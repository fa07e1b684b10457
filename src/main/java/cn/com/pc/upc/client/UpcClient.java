/*
 * Wraps the UPC Feign interface so callers pass only request objects: each public method reads
 * appCode and token from the shared UpcConfig and forwards to the matching UpcApi call, returning
 * its decoded response. The constructors differ only in how that UpcApi is obtained: built over
 * OkHttp, built through an HTTP proxy, or supplied ready-made. Both builder paths share the same
 * Jackson setup, timeouts and error decoder.
 */
package cn.com.pc.upc.client;

import cn.com.pc.upc.client.model.UpcImagePostRequest;
import cn.com.pc.upc.client.model.UpcImagePostResponse;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import feign.Client;
import feign.Feign;
import feign.Request;
import feign.jackson.JacksonDecoder;
import feign.jackson.JacksonEncoder;
import feign.okhttp.OkHttpClient;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.util.concurrent.TimeUnit;

public class UpcClient {

    /**
     * Feign proxy that every call goes through; it is set once in a constructor and never
     * replaced.
     */
    private UpcApi upcApi;

    /**
     * Supplies the server address, read only when a proxy is built, and the appCode and token,
     * which are read afresh on every call rather than stored here.
     */
    private UpcConfig config;

    public UpcClient(UpcConfig config) {
        this.config = config;
        // JavaTimeModule lets Jackson read and write java.time values, and disabling timestamps
        // writes them as ISO-8601 text instead of numbers.
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.registerModule(new JavaTimeModule());
        objectMapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        // Connect timeout 3 s, read timeout 12 s, redirects followed; responses with a non-2xx
        // status go to UpcErrorDecoder instead of the JSON decoder.
        upcApi = Feign.builder()
                .client(new OkHttpClient())
                .encoder(new JacksonEncoder(objectMapper))
                .options(new Request.Options(3, TimeUnit.SECONDS, 12, TimeUnit.SECONDS, true))
                .decoder(new JacksonDecoder(objectMapper))
                .errorDecoder(new UpcErrorDecoder())
                .target(UpcApi.class, config.getUpcServer());
    }

    /**
     * Uses the given UpcApi as is, so config.getUpcServer() is never read. Because UpcApi is
     * package-private, only code in this package can name the type to supply one.
     */
    public UpcClient(UpcConfig config, UpcApi upcApi) {
        this.config = config;
        this.upcApi = upcApi;
    }

    /**
     * Same setup as the first constructor, but requests leave through an HTTP proxy at ip:port
     * using Feign's built-in client instead of OkHttp; a null port fails when it is unboxed for
     * InetSocketAddress.
     */
    public UpcClient(UpcConfig config, String ip, Integer port) {
        this.config = config;
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.registerModule(new JavaTimeModule());
        objectMapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        SocketAddress address = new InetSocketAddress(ip, port);
        Proxy proxy = new Proxy(Proxy.Type.HTTP, address);
        // The two nulls are the SSL socket factory and hostname verifier, so HTTPS connections
        // keep the platform defaults.
        Client client = new Client.Proxied(null, null, proxy);
        upcApi = Feign.builder()
                .client(client)
                .encoder(new JacksonEncoder(objectMapper))
                .options(new Request.Options(3, TimeUnit.SECONDS, 12, TimeUnit.SECONDS, true))
                .decoder(new JacksonDecoder(objectMapper))
                .errorDecoder(new UpcErrorDecoder())
                .target(UpcApi.class, config.getUpcServer());
    }

    public UpcGravatarPutResponse createGravatarPut(UpcGravatarPutRequest upcGravatarPutRequest) throws UpcException {
        return upcApi.createGravatarPutObject(config.getAppCode(),
                config.getToken(),
                upcGravatarPutRequest);
    }

    /**
     * Sends only appCode; the configured token is not passed to this endpoint.
     */
    public UpcGravatarGetResponse getGravatarInfo(UpcGravatarGetRequest upcGravatarGetRequest) throws UpcException {
        return upcApi.createGetGravatarInfo(config.getAppCode(),
                upcGravatarGetRequest
        );
    }

    public UpcImagePutResponse createImagePut(UpcImagePutRequest upcImagePutRequest) throws UpcException {
        return upcApi.createImagePutObject(config.getAppCode(),
                config.getToken(),
                upcImagePutRequest);
    }


    public UpcImagePostResponse createImagePost(UpcImagePostRequest upcImagePostRequest) throws UpcException {
        return upcApi.createImagePostObject(config.getAppCode(),
                config.getToken(),
                upcImagePostRequest);
    }

    public UpcCredentialPutResponse createCredentialPut(UpcCredentialPutRequest upcCredentialPutRequest) throws UpcException {
        return upcApi.createCredentialPut(config.getAppCode(),
                config.getToken(),
                upcCredentialPutRequest);
    }

    public UpcCredentialGetResponse createCredentialGet(UpcCredentialGetRequest upcCredentialGetRequest) throws UpcException {
        return upcApi.createCredentialGet(config.getAppCode(),
                config.getToken(),
                upcCredentialGetRequest);
    }

    /**
     * Unlike the other calls, this request is serialized as a JSON body by the ObjectMapper set up
     * in the constructor, so its field names and date format follow that mapper.
     */
    public UpcWatermarkProcessResponse processWatermarkPost(UpcWatermarkProcessRequest upcWatermarkProcessRequest) throws UpcException {
        return upcApi.processWatermarkPost(config.getAppCode(),
                config.getToken(),
                upcWatermarkProcessRequest);
    }


}
