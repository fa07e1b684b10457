package cn.com.pc.upc.client;

import lombok.Builder;
import lombok.Data;

/**
 * 获取凭证文件信息请求
 */
@Data
@Builder
public class UpcCredentialGetRequest {
	/**
	 * 凭证文件ID
	 */
	private Long fileId;
}
