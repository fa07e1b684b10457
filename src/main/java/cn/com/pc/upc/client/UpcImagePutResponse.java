package cn.com.pc.upc.client;

import lombok.Data;

/**
 * 创建图片直传凭证响应
 */
@Data
public class UpcImagePutResponse {
	/**
	 * 图片ID
	 */
	private Long imageId;
	/**
	 * 上传地址
	 */
	private String uploadUrl;
}
