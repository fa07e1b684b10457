package cn.com.pc.upc.client;

import lombok.Data;

/**
 * 创建头像上传凭证响应
 */
@Data
public class UpcGravatarPutResponse {
	/**
	 * Passport ID
	 */
	private Long passportId;
	/**
	 * 上传地址
	 */
	private String uploadUrl;
}
