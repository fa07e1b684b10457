package cn.com.pc.upc.client;

import lombok.Data;

/**
 * 凭证文件信息
 */
@Data
public class UpcCredentialGetResponse {
	/**
	 * 凭证文件ID
	 */
	private Long fileId;
	/**
	 * 文件地址
	 */
	private String url;
}
