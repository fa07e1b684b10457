/*
 * Declares the UPC service's HTTP endpoints, which Feign turns into a working client proxy;
 * UpcClient builds that proxy against the configured server and supplies appCode and token on each
 * call. The {appCode} and {token} placeholders in each request line are filled from the matching
 * @Param arguments, and the interface-level Accept header goes out with every call. Request
 * objects marked @QueryMap are sent as extra query parameters built from their fields, while the
 * watermark request alone travels as a JSON body.
 */
package cn.com.pc.upc.client;

import cn.com.pc.upc.client.model.UpcImagePostRequest;
import cn.com.pc.upc.client.model.UpcImagePostResponse;

import feign.Headers;
import feign.Param;
import feign.QueryMap;
import feign.RequestLine;

/**
 * UPC 服务接口的 Feign 定义
 */
@Headers("Accept: application/json")
interface UpcApi {

    /**
     * A POST with no body: the request object's fields become query parameters next to appCode and
     * token.
     */
    @RequestLine("POST /api/gravatar?appCode={appCode}&token={token}")
    UpcGravatarPutResponse createGravatarPutObject(@Param("appCode") String appCode,
                                                   @Param("token") String token,
                                                   @QueryMap UpcGravatarPutRequest upcGravatarPutRequest);

    /**
     * The only endpoint with no token parameter, so its query string carries appCode plus the
     * request's fields.
     */
    @RequestLine("GET /api/gravatar?appCode={appCode}")
    UpcGravatarGetResponse createGetGravatarInfo(@Param("appCode") String appCode,
                                                 @QueryMap UpcGravatarGetRequest upcGravatarGetRequest);

    @RequestLine("POST /api/images?appCode={appCode}&token={token}")
    UpcImagePutResponse createImagePutObject(@Param("appCode") String appCode,
                                             @Param("token") String token,
                                             @QueryMap UpcImagePutRequest upcImagePutRequest);

    @RequestLine("POST /api/images/post?appCode={appCode}&token={token}")
    UpcImagePostResponse createImagePostObject(@Param("appCode") String appCode,
                                                     @Param("token") String token,
                                                     @QueryMap UpcImagePostRequest upcImagePostRequest);

    @RequestLine("POST /api/credentials?appCode={appCode}&token={token}")
    UpcCredentialPutResponse createCredentialPut(@Param("appCode") String appCode,
                                                 @Param("token") String token,
                                                 @QueryMap UpcCredentialPutRequest upcCredentialPutRequest);

    @RequestLine("GET /api/credentials?appCode={appCode}&token={token}")
    UpcCredentialGetResponse createCredentialGet(@Param("appCode") String appCode,
                                                 @Param("token") String token,
                                                 @QueryMap UpcCredentialGetRequest upcCredentialGetRequest);

    @RequestLine("POST /api/process/watermark?appCode={appCode}&token={token}")
    @Headers("Content-Type: application/json")
    UpcWatermarkProcessResponse processWatermarkPost(@Param("appCode") String appCode,
                                                     @Param("token") String token,
                                                     UpcWatermarkProcessRequest upcWatermarkProcessRequest);
}
