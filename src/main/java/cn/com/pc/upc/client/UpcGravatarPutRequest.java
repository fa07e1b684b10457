package cn.com.pc.upc.client;

import lombok.Builder;
import lombok.Data;

/**
 * 创建头像上传凭证请求
 */
@Data
@Builder
public class UpcGravatarPutRequest {
	/**
	 * Passport ID
	 */
	private Long passportId;
	/**
	 * 客户端的IP地址
	 */
	private String clientIp;
	/**
	 * 文件扩展名，例如png，jpg,不需要包含前缀符号(.)
	 */
	private String fileExt;
}
