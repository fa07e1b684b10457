/*
 * Wraps UpcReactiveApi so callers pass only a request object. Each method fills in appCode, and
 * for all but the avatar lookup also token, from the UpcConfig held since construction, and
 * returns the Feign call's Mono unchanged. The first constructor builds the Reactor Feign proxy
 * against config.getUpcServer(), and the second takes a proxy that is already built.
 */
package cn.com.pc.upc.client;

import cn.com.pc.upc.client.model.UpcImagePostRequest;
import cn.com.pc.upc.client.model.UpcImagePostResponse;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import feign.Request;
import feign.jackson.JacksonDecoder;
import feign.jackson.JacksonEncoder;
import feign.reactive.ReactorFeign;

import java.util.concurrent.TimeUnit;

import reactor.core.publisher.Mono;

/**
 * 响应式SDK客户端
 */
public class UpcReactiveClient {

	private UpcReactiveApi upcApi;

	/**
	 * Read on every call, so appCode and token must be set before any request is made.
	 */
	private UpcConfig config;

	public UpcReactiveClient(UpcConfig config) {
		this.config = config;
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.registerModule(new JavaTimeModule());
		// With JavaTimeModule registered, this writes java.time values in JSON bodies as ISO-8601
		// strings instead of numeric arrays.
		objectMapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
		this.upcApi = ReactorFeign.builder()
				.options(new Request.Options(3, TimeUnit.SECONDS, 12, TimeUnit.SECONDS, true))
				.decoder(new JacksonDecoder(objectMapper)).encoder(new JacksonEncoder(objectMapper))
				.errorDecoder(new UpcErrorDecoder()).target(UpcReactiveApi.class, config.getUpcServer());
	}

	/**
	 * Applies no codec or timeout settings, so the given proxy must already be fully configured.
	 */
	public UpcReactiveClient(UpcConfig config, UpcReactiveApi upcReactiveApi) {
		this.config = config;
		this.upcApi = upcReactiveApi;
	}

	/**
	 * 创建头像服务上传凭证
	 */
	public Mono<UpcGravatarPutResponse> createGravatarPut(UpcGravatarPutRequest request) throws UpcException {
		return upcApi.createGravatarPutObject(config.getAppCode(), config.getToken(), request);
	}

	/**
	 * 获取头像信息
	 */
	public Mono<UpcGravatarGetResponse> getGravatarInfo(UpcGravatarGetRequest request) throws UpcException {
		// Only appCode is passed, matching the tokenless endpoint.
		return upcApi.getGravatarInfo(config.getAppCode(), request);
	}

	/**
	 * 创建图片直传凭证
	 */
	public Mono<UpcImagePutResponse> createImagePut(UpcImagePutRequest request) throws UpcException {
		return upcApi.createImagePutObject(config.getAppCode(), config.getToken(), request);
	}

	/**
	 * 服务端上传图片
	 */
	public Mono<UpcImagePostResponse> createImagePost(UpcImagePostRequest request) throws UpcException {
		return upcApi.createImagePostObject(config.getAppCode(), config.getToken(), request);
	}

	/**
	 * 创建凭证上传
	 */
	public Mono<UpcCredentialPutResponse> createCredentialPut(UpcCredentialPutRequest request) throws UpcException {
		return upcApi.createCredentialPut(config.getAppCode(), config.getToken(), request);
	}

	/**
	 * 获取凭证文件信息
	 */
	public Mono<UpcCredentialGetResponse> createCredentialGet(UpcCredentialGetRequest request) throws UpcException {
		return upcApi.createCredentialGet(config.getAppCode(), config.getToken(), request);
	}
	
	/**
	 * 处理水印，自带水印，贴图水印，两个一起
	 */
	public Mono<UpcWatermarkProcessResponse> processWatermarkPost(UpcWatermarkProcessRequest request) throws UpcException {
		return upcApi.processWatermarkPost(config.getAppCode(), config.getToken(), request);
	}



}
