package cn.com.pc.upc.client;

import lombok.Data;

/**
 * UPC客户端配置
 */
@Data
public class UpcConfig {

	/**
	 * UPC服务地址，例如 http://upc.example.com
	 */
	private String upcServer;
	/**
	 * 应用代码
	 */
	private String appCode;
	/**
	 * 应用令牌
	 */
	private String token;
}
