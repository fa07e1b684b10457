/*
 * Declares the UPC service endpoints as a Feign interface whose methods each return a Reactor
 * Mono. appCode and, in all but one call, token are put into the query string of the request line,
 * while each @QueryMap argument adds its request object's properties as further query parameters.
 * Only the watermark call sends its request as a JSON body. The interface is package-private and
 * is reached through UpcReactiveClient, which supplies the base URL, codecs and error decoder.
 */
package cn.com.pc.upc.client;

import cn.com.pc.upc.client.model.UpcImagePostRequest;
import cn.com.pc.upc.client.model.UpcImagePostResponse;

import feign.Headers;
import feign.Param;
import feign.QueryMap;
import feign.RequestLine;

import reactor.core.publisher.Mono;

/**
 * UPC服务接口
 */
@Headers("Accept: application/json")
interface UpcReactiveApi {

	@RequestLine("POST /api/gravatar?appCode={appCode}&token={token}")
	Mono<UpcGravatarPutResponse> createGravatarPutObject(@Param("appCode") String appCode,
			@Param("token") String token, @QueryMap UpcGravatarPutRequest upcGravatarPutRequest);

	/**
	 * Unlike every other call, this lookup sends only appCode and no token.
	 */
	@RequestLine("GET /api/gravatar?appCode={appCode}")
	Mono<UpcGravatarGetResponse> getGravatarInfo(@Param("appCode") String appCode, @QueryMap UpcGravatarGetRequest upcGravatarGetRequest);

	/**
	 * The request's fields, including expireAt, travel as query parameters through the query map
	 * encoder, not through the JSON encoder.
	 */
	@RequestLine("POST /api/images?appCode={appCode}&token={token}")
	Mono<UpcImagePutResponse> createImagePutObject(@Param("appCode") String appCode, @Param("token") String token,
			@QueryMap UpcImagePutRequest upcImagePutRequest);

	@RequestLine("POST /api/images/post?appCode={appCode}&token={token}")
	Mono<UpcImagePostResponse> createImagePostObject(@Param("appCode") String appCode,
			@Param("token") String token, @QueryMap UpcImagePostRequest upcImagePostRequest);

	@RequestLine("POST /api/credentials?appCode={appCode}&token={token}")
	Mono<UpcCredentialPutResponse> createCredentialPut(@Param("appCode") String appCode,
			@Param("token") String token, @QueryMap UpcCredentialPutRequest upcCredentialPutRequest);

	@RequestLine("GET /api/credentials?appCode={appCode}&token={token}")
	Mono<UpcCredentialGetResponse> createCredentialGet(@Param("appCode") String appCode,
			@Param("token") String token, @QueryMap UpcCredentialGetRequest upcCredentialGetRequest);
	
	/**
	 * Content-Type here is added to the interface-level Accept header, and the one parameter
	 * without an annotation becomes the body written by the configured encoder.
	 */
	@RequestLine("POST /api/process/watermark?appCode={appCode}&token={token}")
	@Headers("Content-Type: application/json")
	Mono<UpcWatermarkProcessResponse> processWatermarkPost(@Param("appCode") String appCode,
			@Param("token") String token, UpcWatermarkProcessRequest upcWatermarkProcessRequest);


}
