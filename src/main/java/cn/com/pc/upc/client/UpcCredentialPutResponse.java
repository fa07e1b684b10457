package cn.com.pc.upc.client;

import lombok.Data;

/**
 * 创建凭证文件上传响应
 */
@Data
public class UpcCredentialPutResponse {
	/**
	 * 凭证文件ID
	 */
	private Long fileId;
	/**
	 * 上传地址
	 */
	private String uploadUrl;
}
