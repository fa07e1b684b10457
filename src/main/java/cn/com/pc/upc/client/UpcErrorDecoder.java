/*
 * Feign calls this decoder for error responses; it turns each one into a UpcException that keeps
 * the HTTP status.
 */
package cn.com.pc.upc.client;

import feign.Response;
import feign.Util;
import feign.codec.ErrorDecoder;

import java.io.IOException;

/**
 * 把UPC服务的错误响应转换为UpcException，消息为响应体文本
 */
public class UpcErrorDecoder implements ErrorDecoder {

	@Override
	public Exception decode(String methodKey, Response response) {
		try {
			// A response with no body gives an empty message; if reading the body fails, the
			// status is kept and the IOException's message is used instead.
			String body = response.body() == null ? "" : Util.toString(response.body().asReader(Util.UTF_8));
			return new UpcException(response.status(), body);
		} catch (IOException e) {
			return new UpcException(response.status(), e.getMessage());
		}
	}
}
