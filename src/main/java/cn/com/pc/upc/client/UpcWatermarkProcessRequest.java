package cn.com.pc.upc.client;

import cn.com.pc.upc.client.model.CoverSource;

import lombok.Builder;
import lombok.Data;

/**
 * 处理水印请求
 */
@Data
@Builder
public class UpcWatermarkProcessRequest {

	/**
	 * 可以为空，如果为空，那么就要提供图片cover信息
	 */
	private Long imageId;
	
	/**
	 * 当imageId不传的时候需要提供
	 */
	private CoverSource coverSource;

	/**
	 * 贴图水印
	 */
	private ImageWatermarkProcess imageWatermarkProcess;
	
	/**
	 * 自带水印
	 */
	private TextWatermarkProcess textWatermarkProcess;
	
	/**
	 * 全功能水印处理
	 */
	private MixedWatermarkProcess mixedWatermarkProcess;

}
