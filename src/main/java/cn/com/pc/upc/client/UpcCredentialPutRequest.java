package cn.com.pc.upc.client;

import lombok.Builder;
import lombok.Data;

/**
 * 创建凭证文件上传请求
 */
@Data
@Builder
public class UpcCredentialPutRequest {
	/**
	 * Passport ID
	 */
	private Long passportId;
	/**
	 * 客户端的IP地址
	 */
	private String clientIp;
	/**
	 * 文件扩展名，例如pdf，不需要包含前缀符号(.)
	 */
	private String fileExt;
	/**
	 * 业务类型
	 */
	private String bizType;
}
