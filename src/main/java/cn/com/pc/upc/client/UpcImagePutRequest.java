package cn.com.pc.upc.client;

import java.time.LocalDateTime;

import lombok.Builder;
import lombok.Data;

/**
 * 创建图片上传凭证请求
 */
@Data
@Builder
public class UpcImagePutRequest {

	/**
	 * Passport ID，可选的
	 */
	private Long passportId;
	/**
	 * 图片所属用户笔名
	 */
	private String nickName;
	/**
	 * 客户端的IP地址，当调用方本身是Java等服务时，由调用方主动设置
	 */
	private String clientIp;
	/**
	 * 文件扩展名，例如png，jpg,不需要包含前缀符号(.)
     */
	private String fileExt;
	/**
	 * 业务类型，例如：story
	 */
	private String bizType;

	/**
	 * 图片过期时间
	 */
	private LocalDateTime expireAt;
	/**
	 * 自带的水印文字
	 */
	private String watermarkText;
	/**
	 * 水印处理参数
	 */
	private Integer watermarkProcess;
}
