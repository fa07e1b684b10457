package cn.com.pc.upc.client;

import lombok.Data;

/**
 * 处理水印响应
 */
@Data
public class UpcWatermarkProcessResponse {
	/**
	 * 图片ID
	 */
	private Long imageId;
	/**
	 * 打水印后的图片地址
	 */
	private String url;
}
