/*
 * An unchecked error for a failed UPC call, holding its HTTP status and message.
 */
package cn.com.pc.upc.client;

import lombok.Getter;

/**
 * UPC服务返回的错误
 */
@Getter
public class UpcException extends RuntimeException {

	/**
	 * HTTP状态码
	 */
	private final int status;

	public UpcException(int status, String message) {
		super(message);
		this.status = status;
	}
}
